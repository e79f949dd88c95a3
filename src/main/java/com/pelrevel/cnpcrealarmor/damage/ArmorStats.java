/*
 * Holds armor, toughness and knockback resistance; EMPTY is all zeros with no armor stack.
 */
package com.pelrevel.cnpcrealarmor.damage;

public record ArmorStats(float armor, float toughness, double knockbackResistance, boolean hasArmorStack) {
    public static final ArmorStats EMPTY = new ArmorStats(0.0F, 0.0F, 0.0D, false);
}
