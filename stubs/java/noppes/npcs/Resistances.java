package noppes.npcs;

import net.minecraft.class_1282;

/**
 * Stand-in for Custom NPCs' Resistances: a damage multiplier per kind of hit. Explosions go by the
 * message id, projectiles by a direct entity other than the attacker, and the rest count as melee.
 */
public class Resistances {
	public float melee = 1.0F;
	public float projectile = 1.0F;
	public float explosion = 1.0F;

	public float applyResistance(class_1282 source, float damage) {
		if (source.method_5525().startsWith("explosion")) {
			return damage * this.explosion;
		}
		if (source.method_5526() != null && source.method_5526() != source.method_5529()) {
			return damage * this.projectile;
		}
		return damage * this.melee;
	}
}
