/*
 * Shared fixture for the damage tests. The entity types the tests spawn are registered once as
 * static fields. Each Arena instance resets the config to defaults and creates a new server level.
 * The helpers place entities, build worn items that carry one attribute modifier for a slot, make
 * melee damage sources, and measure how much health a hit removes.
 */
package com.pelrevel.cnpcrealarmor.damage;

import com.pelrevel.cnpcrealarmor.TestGame;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

import noppes.npcs.entity.EntityCustomNpc;

import standin.Host;

/** A fresh server level per test, where the tests spawn entities of registered types and hit them. */
final class Arena {
	/**
	 * The tests treat easy_npc and customnpcs entities as supported, and use the minecraft zombie
	 * as the unsupported comparison.
	 */
	static final class_1299<class_1309> EASY_NPC = class_1299.register("easy_npc", "npc");
	static final class_1299<class_1309> ZOMBIE = class_1299.register("minecraft", "zombie");
	static final class_1299<EntityCustomNpc> CUSTOM_NPC = class_1299.register("customnpcs", "customnpc");
	static final class_1299<class_1297> ARROW = class_1299.register("minecraft", "arrow");

	final class_3218 world;

	Arena() {
		// Resets the config before the level exists, so every test class instance starts with the
		// default options.
		TestGame.startWithDefaults();
		this.world = new class_3218(Host.server());
	}

	/**
	 * Returns the same entity so placement can be chained inside a spawn expression.
	 */
	static <T extends class_1297> T at(T entity, double x, double y, double z) {
		entity.method_5814(x, y, z);
		return entity;
	}

	/**
	 * The modifier applies only while the item is in the given slot.
	 */
	static class_1799 piece(class_1304 slot, class_6880<class_1320> attribute, double value) {
		return new class_1799(100).withModifier(slot, attribute, value, class_1322.class_1323.field_6328);
	}

	static class_1799 armor(class_1304 slot, double value) {
		return piece(slot, class_5134.field_23724, value);
	}

	static class_1282 melee(class_1297 attacker) {
		// The attacker is both the direct and the causing entity, and a null attacker gives a hit
		// with no attacker; the position argument stays null.
		return new class_1282("mob", attacker, attacker, null);
	}

	/** Deals the hit through the entity's own hurt and returns the health it lost. */
	static float hit(class_1309 target, class_1282 source, float amount) {
		// Reading health before and after, rather than trusting the hurt result, measures what
		// reached health after armor.
		float before = target.method_6032();
		target.hurt(source, amount);
		return before - target.method_6032();
	}
}
