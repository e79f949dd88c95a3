package com.pelrevel.cnpcrealarmor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2561;

import standin.Host;

/** The stand-in game the tests share: started once through the host, config reset to the defaults. */
public final class TestGame {
	public static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir();
	public static final Path JSON = CONFIG_DIR.resolve("dochi_real_armor.json");
	public static final String DEFAULTS = "{\"enableVanillaArmor\":true,\"enableArmorToughness\":true,\"enableProtectionEnchantments\":true,"
		+ "\"enableArmorKnockbackResistance\":true,\"overrideCompanionArmor\":false,\"enableSplitNpcArmorDamage\":false,\"damageArmorItems\":true,"
		+ "\"debugDamageMessages\":false,\"enableCustomNpcs\":true,\"enableEasyNpc\":true,\"enableDochiNpc\":true,"
		+ "\"armorStatSource\":\"AUTO\",\"resistanceOrder\":\"CNPC_RESISTANCE_THEN_VANILLA_ARMOR\"}";

	private TestGame() {
	}

	/** Starts the server side once and puts the default config in the file and in effect. */
	public static void startWithDefaults() {
		try {
			Host.startServer();
			Files.createDirectories(CONFIG_DIR);
			Files.writeString(JSON, DEFAULTS);
		}
		catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
		CnpcRealArmorConfig.SPEC.load();
	}

	public static String read(Path path) {
		try {
			return Files.readString(path);
		}
		catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	/** What the action logs (the log goes to standard error). */
	public static String logOf(Runnable action) {
		PrintStream standardError = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			action.run();
		}
		finally {
			System.setErr(standardError);
		}
		return log.toString();
	}

	public static class_2168 source(List<class_2561> feedback, int level) {
		return new class_2168(feedback::add, level);
	}
}
