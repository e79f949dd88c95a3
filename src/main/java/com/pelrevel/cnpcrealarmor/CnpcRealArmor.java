/*
 * Mod entry point: it runs the legacy migration, loads the config file into the shared static
 * settings, registers the config update packet, and adds the mod's commands each time commands are
 * registered.
 */
package com.pelrevel.cnpcrealarmor;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CnpcRealArmor implements ModInitializer {
	public static final String MOD_ID = "dochi_real_armor";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LegacyConfigMigrator.migrate();
		CnpcRealArmorConfig.SPEC.load();
		ConfigUpdateNetwork.register();
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> CnpcRealArmorEvents.register(dispatcher));
	}
}
