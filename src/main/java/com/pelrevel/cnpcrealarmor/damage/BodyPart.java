/*
 * Hit locations, each with a label for debug output and the equipment slots whose armor it counts.
 */
package com.pelrevel.cnpcrealarmor.damage;

import net.minecraft.class_1304;

public enum BodyPart {
    HEAD("head", new class_1304[] {class_1304.field_6169}),
    CHEST("chest", new class_1304[] {class_1304.field_6174}),
    /**
     * LEGS covers two slots, so a leg hit sums and wears both items.
     */
    LEGS("legs", new class_1304[] {class_1304.field_6172, class_1304.field_6166}),
    UNKNOWN("unknown", new class_1304[] {
            class_1304.field_6169,
            class_1304.field_6174,
            class_1304.field_6172,
            class_1304.field_6166
    });

    private final String displayName;
    private final class_1304[] armorSlots;

    BodyPart(String displayName, class_1304[] armorSlots) {
        this.displayName = displayName;
        this.armorSlots = armorSlots;
    }

    public String displayName() {
        return displayName;
    }

    /**
     * Returns the enum's own array, which every caller and result shares, so it must not be
     * modified.
     */
    public class_1304[] armorSlots() {
        return armorSlots;
    }
}
