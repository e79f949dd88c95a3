/*
 * Turns on OptionalDrmUi, then looks up an external client API by reflection and registers a
 * config tab with it. The registered supplier creates a new proxy tab each time it is called. If a
 * class or method is missing or the call fails, a warning is logged and the error does not
 * propagate.
 */
package com.pelrevel.cnpcrealarmor.client;

import com.pelrevel.cnpcrealarmor.CnpcRealArmor;

import java.util.function.Supplier;

import net.minecraft.class_1074;

final class DrmConfigIntegration {
    private DrmConfigIntegration() {
    }

    static void register() {
        // Runs before the lookup, so it takes effect even when registration fails.
        OptionalDrmUi.enable();
        try {
            var apiType = Class.forName("net.dochi.gameeditor.api.client.DochiRpgMakerClientApi");
            var tabType = Class.forName("net.dochi.gameeditor.api.client.DochiConfigTab");
            var contextType = Class.forName("net.dochi.gameeditor.api.client.DochiConfigTabContext");
            Supplier<Object> factory = () -> DochiRealArmorDrmConfigTab.create(tabType, contextType);
            // registerConfigTab is static, so it is invoked with a null receiver.
            apiType.getMethod("registerConfigTab", String.class, String.class, int.class, Supplier.class)
                    .invoke(null, "dochi_real_armor:main",
                            class_1074.method_4662("dochi_real_armor.config.tab"), 220, factory);
        } catch (ReflectiveOperationException | LinkageError exception) {
            CnpcRealArmor.LOGGER.warn("[dochi_real_armor] DRM config tab API unavailable; standalone config remains available");
        }
    }
}
