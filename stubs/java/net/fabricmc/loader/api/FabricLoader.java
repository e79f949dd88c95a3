package net.fabricmc.loader.api;

import java.nio.file.Path;

/**
 * Stand-in for Fabric Loader's FabricLoader: the config directory is config/ under the game
 * directory, which the system property standin.gameDir sets (the working directory by default).
 */
public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getGameDir() {
		return Path.of(System.getProperty("standin.gameDir", "")).toAbsolutePath();
	}

	public Path getConfigDir() {
		return getGameDir().resolve("config");
	}
}
