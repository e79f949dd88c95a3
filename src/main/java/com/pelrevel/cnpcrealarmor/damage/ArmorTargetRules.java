/*
 * Decides from the registry namespace of an entity's type whether armor handling applies, passing
 * that namespace and the current config toggles to NpcTargetPolicy.
 */
package com.pelrevel.cnpcrealarmor.damage;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ArmorTargetRules {
    private static final String CUSTOM_NPCS = "customnpcs";
    private static final String EASY_NPC = "easy_npc";

    private ArmorTargetRules() {
    }

    public static boolean isSupported(class_1309 entity) {
        // The policy checks the namespace of the type id from class_7923.field_41177; a null id
        // means unsupported.
        class_2960 entityId = class_7923.field_41177.method_10221(entity.method_5864());
        if (entityId == null) {
            return false;
        }

        return NpcTargetPolicy.supported(
            entityId.method_12836(),
            CnpcRealArmorConfig.ENABLE_CUSTOM_NPCS.get(),
            CnpcRealArmorConfig.ENABLE_EASY_NPC.get(),
            CnpcRealArmorConfig.ENABLE_DOCHI_NPC.get()
        );
    }

    /**
     * Uses the same lookup, but the policy gets only the two toggles it needs here; a null id
     * gives false.
     */
    public static boolean usesVanillaBoundary(class_1309 entity) {
        class_2960 entityId = class_7923.field_41177.method_10221(entity.method_5864());
        return entityId != null && NpcTargetPolicy.usesVanillaBoundary(
            entityId.method_12836(),
            CnpcRealArmorConfig.ENABLE_EASY_NPC.get(),
            CnpcRealArmorConfig.ENABLE_DOCHI_NPC.get()
        );
    }
}
