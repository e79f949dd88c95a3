package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Stand-in for Minecraft 1.21's ItemStack (intermediary class_1799): attribute modifiers per slot,
 * a protection enchantment level, max damage and damage. A stack that breaks becomes empty.
 */
public class class_1799 {
	public static final class_1799 field_8037 = new class_1799(0);

	private final int maxDamage;
	private final List<SlotModifier> modifiers = new ArrayList<>();
	private int damage;
	private int protection;
	private boolean broken;

	public class_1799(int maxDamage) {
		this.maxDamage = maxDamage;
	}

	/**
	 * Minecraft has no such helpers; modifiers and enchantments come from components.
	 */
	public class_1799 withModifier(class_1304 slot, class_6880<class_1320> attribute, double value, class_1322.class_1323 operation) {
		this.modifiers.add(new SlotModifier(slot, attribute, new class_1322(class_2960.method_60655("minecraft", "armor." + slot.method_5923()), value, operation)));
		return this;
	}

	public class_1799 withProtection(int level) {
		this.protection = level;
		return this;
	}

	public int protection() {
		return this.protection;
	}

	public boolean method_7960() {
		return this == field_8037 || this.broken;
	}

	public boolean method_7963() {
		return this.maxDamage > 0;
	}

	public int method_7919() {
		return this.damage;
	}

	/**
	 * Minecraft also lets Unbreaking skip points and spares creative players; here every call adds
	 * the full amount.
	 */
	public void method_7970(int amount, class_1309 entity, class_1304 slot) {
		if (!method_7963()) {
			return;
		}
		this.damage += amount;
		if (this.damage >= this.maxDamage) {
			this.broken = true;
		}
	}

	public void method_57354(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
		for (SlotModifier modifier : this.modifiers) {
			if (modifier.slot == slot) {
				consumer.accept(modifier.attribute, modifier.modifier);
			}
		}
	}

	private record SlotModifier(class_1304 slot, class_6880<class_1320> attribute, class_1322 modifier) {
	}
}
