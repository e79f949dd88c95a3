package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Part of the stand-in Fabric Loader: a java agent that boots the real Mixin library with the
 * mixin configs of every fabric.mod.json on the class path, then runs Mixin's transformer on each
 * class the system class loader defines. The side is the system property standin.side (SERVER by
 * default). The JVM drops an exception thrown by a transformer, so failures are kept here.
 */
public final class MixinAgent {
	private static final List<String> FAILURES = Collections.synchronizedList(new ArrayList<>());
	private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/",
		"com/google/", "org/slf4j/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/", "standin/"};

	private MixinAgent() {
	}

	public static void premain(String arguments, Instrumentation instrumentation) throws ReflectiveOperationException, IOException {
		MixinBootstrap.init();
		for (JsonObject mod : mods()) {
			for (JsonElement config : mod.getAsJsonArray("mixins")) {
				Mixins.addConfiguration(config.getAsString());
			}
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.valueOf(System.getProperty("standin.side", "SERVER")));
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				return loader == ClassLoader.getSystemClassLoader() && redefined == null && name != null ? MixinAgent.transform(name, bytes) : null;
			}
		});
	}

	private static byte[] transform(String name, byte[] bytes) {
		for (String prefix : SKIPPED) {
			if (name.startsWith(prefix)) {
				return null;
			}
		}
		String className = name.replace('/', '.');
		try {
			byte[] transformed = StandInMixinService.transformer().transformClassBytes(className, className, bytes);
			return transformed == bytes ? null : transformed;
		}
		catch (Throwable failure) {
			FAILURES.add(className + ": " + failure);
			failure.printStackTrace();
			return null;
		}
	}

	/** The classes whose mixins failed to apply; such a class was loaded unchanged. */
	public static List<String> failures() {
		return List.copyOf(FAILURES);
	}

	/** The fabric.mod.json of every mod on the class path. */
	public static List<JsonObject> mods() throws IOException {
		List<JsonObject> mods = new ArrayList<>();
		for (Enumeration<URL> files = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"); files.hasMoreElements(); ) {
			try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
				mods.add(JsonParser.parseReader(reader).getAsJsonObject());
			}
		}
		return mods;
	}
}
