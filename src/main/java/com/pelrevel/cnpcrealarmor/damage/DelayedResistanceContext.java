/*
 * Carries an NPC's Resistances from delay(), where they are set aside, to the later armor
 * calculation, so they apply after armor instead of before it. Entries live in a per-thread
 * identity map, so delay() and applyAndClearDetailed() must run on the same thread. Each entry is
 * removed when used, so it applies at most once. An emptied map is removed from the ThreadLocal so
 * the thread keeps no leftover map.
 */
package com.pelrevel.cnpcrealarmor.damage;

import java.util.IdentityHashMap;

import net.minecraft.class_1282;
import net.minecraft.class_1304;

import noppes.npcs.Resistances;
import noppes.npcs.entity.EntityNPCInterface;

public final class DelayedResistanceContext {
    /**
     * IdentityHashMap keys by object identity, so two NPCs that compare equal still keep separate
     * entries.
     */
    private static final ThreadLocal<IdentityHashMap<EntityNPCInterface, Resistances>> DELAYED =
            ThreadLocal.withInitial(IdentityHashMap::new);

    private DelayedResistanceContext() {
    }

    public static void delay(EntityNPCInterface npc, Resistances resistances) {
        // A second delay for the same NPC replaces the first.
        DELAYED.get().put(npc, resistances);
    }

    public static boolean has(EntityNPCInterface npc) {
        return DELAYED.get().containsKey(npc);
    }

    /**
     * Shortcut with no armor stage: input and armorOutput both equal amount, with empty stats and
     * UNKNOWN slots.
     */
    public static float applyAndClear(EntityNPCInterface npc, class_1282 source, float amount) {
        ArmorCalculationResult result = applyAndClearDetailed(
                npc,
                source,
                amount,
                amount,
                ArmorStats.EMPTY,
                BodyPart.UNKNOWN,
                BodyPart.UNKNOWN.armorSlots(),
                false,
                false
        );
        return result.output();
    }

    public static ArmorCalculationResult applyAndClearDetailed(
            EntityNPCInterface npc,
            class_1282 source,
            float input,
            float armorOutput,
            ArmorStats stats,
            BodyPart bodyPart,
            class_1304[] slots,
            boolean bypassesArmor,
            boolean vanillaArmorApplied
    ) {
        IdentityHashMap<EntityNPCInterface, Resistances> map = DELAYED.get();
        Resistances resistances = map.remove(npc);
        cleanupIfEmpty(map);
        // Without a pending entry, output is armorOutput; otherwise resistances act on the
        // post-armor amount, so if armor turns 10 into 6, the resistance applies to 6.
        float output = resistances == null ? armorOutput : resistances.applyResistance(source, armorOutput);
        return new ArmorCalculationResult(
                input,
                armorOutput,
                output,
                stats,
                bodyPart,
                slots,
                bypassesArmor,
                vanillaArmorApplied,
                resistances != null
        );
    }

    public static void clear(EntityNPCInterface npc) {
        IdentityHashMap<EntityNPCInterface, Resistances> map = DELAYED.get();
        map.remove(npc);
        cleanupIfEmpty(map);
    }

    private static void cleanupIfEmpty(IdentityHashMap<EntityNPCInterface, Resistances> map) {
        if (map.isEmpty()) {
            // The next DELAYED.get() builds a fresh map through withInitial.
            DELAYED.remove();
        }
    }
}
