/*
 * Copies a config file from its legacy name to the current name in the Fabric config directory,
 * only when the current file is absent, and logs the result.
 */
package com.pelrevel.cnpcrealarmor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.loader.api.FabricLoader;

final class LegacyConfigMigrator {
    private static final String LEGACY_NAME = "cnpc_real_armor-common.toml";
    private static final String CURRENT_NAME = "dochi_real_armor-common.toml";

    private LegacyConfigMigrator() {
    }

    static void migrate() {
        // Absolute and normalized so the startsWith checks below compare paths in the same form.
        Path configDirectory = FabricLoader.getInstance().getConfigDir().toAbsolutePath().normalize();
        Path legacy = configDirectory.resolve(LEGACY_NAME).normalize();
        Path current = configDirectory.resolve(CURRENT_NAME).normalize();

        // Only copy inside the config directory, never overwrite an existing current config
        if (!legacy.startsWith(configDirectory) || !current.startsWith(configDirectory)
                || Files.exists(current) || !Files.isRegularFile(legacy)) {
            return;
        }

        try {
            // COPY_ATTRIBUTES keeps file attributes such as timestamps; without REPLACE_EXISTING,
            // a file created after the exists check makes this throw instead of being overwritten.
            Files.copy(legacy, current, StandardCopyOption.COPY_ATTRIBUTES);
            CnpcRealArmor.LOGGER.info("Migrated legacy config {} to {}", legacy, current);
        } catch (IOException exception) {
            // Failure is only logged, so the caller carries on without a migrated config.
            CnpcRealArmor.LOGGER.warn("Unable to migrate legacy config {}", legacy, exception);
        }
    }
}
