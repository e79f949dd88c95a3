package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.21's LivingEntity (intermediary class_1309): health, its own attribute
 * values (set by whoever spawns it; worn items do not change them), an item per equipment slot,
 * and the host's part of a hit. The damage and knockback methods keep their plain names because
 * the mod's mixins target them by name and nothing remaps.
 */
public class class_1309 extends class_1297 {
	private final Map<class_1320, class_1324> attributes = new HashMap<>();
	private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
	private float health = 20.0F;

	public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
		super(type, world);
	}

	public float method_6032() {
		return this.health;
	}

	public class_1324 method_5996(class_6880<class_1320> attribute) {
		return this.attributes.computeIfAbsent(attribute.comp_349(), ignored -> new class_1324());
	}

	public double method_45325(class_6880<class_1320> attribute) {
		return method_5996(attribute).method_6194();
	}

	public int method_6096() {
		return class_3532.method_15375((float) method_45325(class_5134.field_23724));
	}

	public class_1799 method_6118(class_1304 slot) {
		return this.equipment.getOrDefault(slot, class_1799.field_8037);
	}

	public void method_5673(class_1304 slot, class_1799 stack) {
		this.equipment.put(slot, stack);
	}

	/** Armor, then protection, then the health loss. Nothing happens on the client side. */
	public boolean hurt(class_1282 source, float amount) {
		if (method_37908().method_8608()) {
			return false;
		}
		float damage = getDamageAfterMagicAbsorb(source, getDamageAfterArmorAbsorb(source, amount));
		this.health -= damage;
		return damage > 0.0F;
	}

	protected float getDamageAfterArmorAbsorb(class_1282 source, float amount) {
		if (source.method_48789(class_8103.field_42241)) {
			return amount;
		}
		return class_1280.method_5496(this, amount, source, method_6096(), (float) method_45325(class_5134.field_23725));
	}

	protected float getDamageAfterMagicAbsorb(class_1282 source, float amount) {
		List<class_1799> armor = new ArrayList<>();
		for (class_1304 slot : class_1304.values()) {
			armor.add(method_6118(slot));
		}
		int protection = class_1890.method_8219(armor, source);
		return protection <= 0 ? amount : amount * (1.0F - Math.min(protection, 20) / 25.0F);
	}

	/** Pushes the entity away from x, z, shortened by its knockback resistance attribute. */
	public void knockback(double strength, double x, double z) {
		strength *= 1.0 - method_45325(class_5134.field_23718);
		if (strength <= 0.0) {
			return;
		}
		class_243 velocity = method_18798();
		class_243 push = new class_243(x, 0.0, z).method_1029().method_1021(strength);
		method_18799(new class_243(velocity.field_1352 / 2.0 - push.field_1352, velocity.field_1351, velocity.field_1350 / 2.0 - push.field_1350));
	}
}
