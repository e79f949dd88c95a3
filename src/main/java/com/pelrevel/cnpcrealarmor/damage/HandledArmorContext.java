/*
 * Tracks, per thread, one pending damage mark per NPC so a matching later check succeeds only
 * once. mark overwrites any earlier mark; consumeIfMatching removes it only when source and amount
 * match; clear drops it.
 */
package com.pelrevel.cnpcrealarmor.damage;

import java.util.IdentityHashMap;

import net.minecraft.class_1282;

import noppes.npcs.entity.EntityNPCInterface;

public final class HandledArmorContext {
    /**
     * Keys are compared by NPC identity, not equals.
     */
    private static final ThreadLocal<IdentityHashMap<EntityNPCInterface, Entry>> HANDLED = ThreadLocal.withInitial(IdentityHashMap::new);
    private static final float EPSILON = 0.0001F;

    private HandledArmorContext() {
    }

    public static void mark(EntityNPCInterface npc, class_1282 source, float amount) {
        HANDLED.get().put(npc, new Entry(source, amount));
    }

    public static boolean consumeIfMatching(EntityNPCInterface npc, class_1282 source, float amount) {
        IdentityHashMap<EntityNPCInterface, Entry> map = HANDLED.get();
        Entry entry = map.get(npc);
        // Source must be the same instance; amounts match within 0.0001, e.g. 5.0 against 5.00005
        // matches.
        if (entry == null || entry.source != source || Math.abs(entry.amount - amount) > EPSILON) {
            cleanupIfEmpty(map);
            return false;
        }

        map.remove(npc);
        cleanupIfEmpty(map);
        return true;
    }

    public static void clear(EntityNPCInterface npc) {
        IdentityHashMap<EntityNPCInterface, Entry> map = HANDLED.get();
        map.remove(npc);
        cleanupIfEmpty(map);
    }

    private static void cleanupIfEmpty(IdentityHashMap<EntityNPCInterface, Entry> map) {
        if (map.isEmpty()) {
            // Removes the thread's empty map so the next get creates a fresh one.
            HANDLED.remove();
        }
    }

    private record Entry(class_1282 source, float amount) {
    }
}
