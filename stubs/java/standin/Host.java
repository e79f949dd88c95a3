package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;

/**
 * The stand-in host, the Fabric Loader's part and a dedicated server's console: it calls the
 * entrypoints named in each fabric.mod.json, builds the server's commands through the command
 * callback, then runs each line typed on standard input as the operator console. With the argument
 * "client" it starts the client side instead and shows the Mod Menu config screen. Run it with the
 * java agent (MixinAgent) so the mods' mixins are applied.
 */
public final class Host {
	private static MinecraftServer server;
	private static CommandDispatcher<class_2168> dispatcher;
	private static boolean clientStarted;

	private Host() {
	}

	public static void main(String[] arguments) throws IOException {
		if (arguments.length > 0 && arguments[0].equals("client")) {
			showConfigScreen(Path.of(arguments.length > 1 ? arguments[1] : "config-screen.png"));
			return;
		}
		startServer();
		System.out.println("Server started; type commands, for example: dochi_real_armor status");
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = console.readLine()) != null; ) {
			if (!line.isBlank()) {
				System.out.println(runCommand(line, console()));
			}
		}
	}

	/**
	 * The client side with Mod Menu: shows the config screen of each modmenu entrypoint over the mod
	 * list screen, and writes what it draws to a PNG file.
	 */
	private static void showConfigScreen(Path png) throws IOException {
		startClient();
		class_310 client = class_310.method_1551();
		class_437 modList = new class_437(class_2561.method_43470("Mods")) {
		};
		client.method_1507(modList);
		for (ModMenuApi api : entrypoints("modmenu", ModMenuApi.class)) {
			client.method_1507(api.getModConfigScreenFactory().create(modList));
		}
		class_332 graphics = new class_332(client.scaledWidth, client.scaledHeight);
		client.field_1755.method_25394(graphics, -1, -1, 0.0F);
		ImageIO.write(graphics.image(), "png", png.toFile());
		System.out.println("Config screen written to " + png.toAbsolutePath());
	}

	/** Calls the main entrypoints and registers the server's commands, once. */
	public static synchronized void startServer() throws IOException {
		if (server != null) {
			return;
		}
		if (!MixinAgent.failures().isEmpty()) {
			throw new IllegalStateException("Mixins failed to apply: " + MixinAgent.failures());
		}
		entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		server = new MinecraftServer();
		dispatcher = new CommandDispatcher<>();
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25420);
	}

	/** Starts the server side, then calls the client entrypoints, once. */
	public static synchronized void startClient() throws IOException {
		startServer();
		if (!clientStarted) {
			clientStarted = true;
			entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		}
	}

	public static MinecraftServer server() {
		return server;
	}

	/** The server console: every permission level, feedback printed to standard output. */
	public static class_2168 console() {
		return new class_2168(message -> System.out.println(message.getString()), 4);
	}

	/**
	 * Runs one command line for a source, then the server tasks it queued. Returns the result count,
	 * or the syntax error's message.
	 */
	public static String runCommand(String line, class_2168 source) {
		try {
			return "result " + dispatcher.execute(line, source);
		}
		catch (CommandSyntaxException exception) {
			return exception.getMessage();
		}
		finally {
			server.runTasks();
		}
	}

	/** Makes the entrypoint objects of one kind named in every fabric.mod.json, in order. */
	public static <T> List<T> entrypoints(String kind, Class<T> type) throws IOException {
		List<T> entrypoints = new ArrayList<>();
		for (JsonObject mod : MixinAgent.mods()) {
			JsonArray names = mod.getAsJsonObject("entrypoints").getAsJsonArray(kind);
			for (JsonElement name : names == null ? new JsonArray() : names) {
				try {
					entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
				}
				catch (ReflectiveOperationException exception) {
					throw new IllegalStateException("Unable to create entrypoint " + name, exception);
				}
			}
		}
		return entrypoints;
	}
}
