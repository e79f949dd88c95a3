/*
 * Decides, from an entity namespace and three config flags, which NPC mods are handled and which
 * go through the vanilla armor path. Unknown namespaces give false, and a null namespace throws in
 * the switch.
 */
package com.pelrevel.cnpcrealarmor.damage;

public final class NpcTargetPolicy {
    private NpcTargetPolicy() {
    }

    public static boolean supported(String namespace, boolean customNpcs, boolean easyNpc, boolean dochiNpc) {
        return switch (namespace) {
            case "customnpcs" -> customNpcs;
            case "easy_npc" -> easyNpc;
            case "dochi_npc" -> dochiNpc;
            default -> false;
        };
    }

    /**
     * Only easy_npc and dochi_npc can return true here, never customnpcs, and a null namespace
     * gives false.
     */
    public static boolean usesVanillaBoundary(String namespace, boolean easyNpc, boolean dochiNpc) {
        return ("easy_npc".equals(namespace) && easyNpc)
                || ("dochi_npc".equals(namespace) && dochiNpc);
    }
}
