/*
 * Config-driven checks on which NPCs get this mod's armor and which get split-body handling.
 */
package com.pelrevel.cnpcrealarmor.damage;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;

import noppes.npcs.entity.EntityCustomNpc;
import noppes.npcs.entity.EntityNPCInterface;

public final class CnpcEntityRules {
    private static final int ROLE_COMPANION = 6;

    private CnpcEntityRules() {
    }

    public static boolean usesExtensionArmor(EntityNPCInterface npc) {
        if (!CnpcRealArmorConfig.ENABLE_CUSTOM_NPCS.get()) {
            return false;
        }
        // A null role counts as non-companion; companions, with role type ROLE_COMPANION, are
        // included only when the companion override is on.
        boolean companion = npc.role != null && npc.role.getType() == ROLE_COMPANION;
        return !companion || CnpcRealArmorConfig.OVERRIDE_COMPANION_ARMOR.get();
    }

    public static boolean supportsHumanoidSplitArmor(EntityNPCInterface npc) {
        // Only EntityCustomNpc supports per-part hits.
        return npc instanceof EntityCustomNpc;
    }
}
