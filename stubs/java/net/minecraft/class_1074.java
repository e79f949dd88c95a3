package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import standin.MixinAgent;

/**
 * Stand-in for Minecraft 1.21's I18n (intermediary class_1074): en_us translations read from
 * assets/MODID/lang/en_us.json of every mod the stand-in loader finds on the class path.
 */
public final class class_1074 {
	private static Map<String, String> translations;

	private class_1074() {
	}

	/**
	 * Minecraft returns "Format error: " plus the text on a bad format string; here String.format
	 * throws IllegalFormatException.
	 */
	public static String method_4662(String key, Object... args) {
		String translation = translations().getOrDefault(key, key);
		return args.length == 0 ? translation : String.format(translation, args);
	}

	private static synchronized Map<String, String> translations() {
		if (translations == null) {
			translations = new HashMap<>();
			ClassLoader loader = class_1074.class.getClassLoader();
			try {
				for (JsonObject mod : MixinAgent.mods()) {
					String id = mod.get("id").getAsString();
					URL lang = loader.getResource("assets/" + id + "/lang/en_us.json");
					if (lang != null) {
						try (Reader reader = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
							JsonParser.parseReader(reader).getAsJsonObject().entrySet()
								.forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
						}
					}
				}
			}
			catch (IOException exception) {
				throw new IllegalStateException("Unable to read translations", exception);
			}
		}
		return translations;
	}
}
