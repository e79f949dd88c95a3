/*
 * Checks the armor arithmetic for supported NPCs against worked numbers from the vanilla formula:
 * taken = damage × (1 − min(20, max(armor/5, armor − 4·damage/(toughness+8)))/25). It covers which
 * entities and sources get armor, how ArmorStatSource picks armor and toughness, split armor by
 * body part, and durability wear. Each test gets a fresh Arena with the default config.
 */
package com.pelrevel.cnpcrealarmor.damage;

import static com.pelrevel.cnpcrealarmor.damage.Arena.armor;
import static com.pelrevel.cnpcrealarmor.damage.Arena.at;
import static com.pelrevel.cnpcrealarmor.damage.Arena.hit;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;
import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig.ArmorStatSource;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

import org.junit.jupiter.api.Test;

class ArmorDamageTest {
	private final Arena arena = new Arena();

	/**
	 * Puts slotArmor[0] on the head and slotArmor[1] on the chest, so at least two values are
	 * required.
	 */
	private class_1309 npc(double... slotArmor) {
		class_1309 npc = at(new class_1309(Arena.EASY_NPC, this.arena.world), 0, 0, 0);
		npc.method_5673(class_1304.field_6169, armor(class_1304.field_6169, slotArmor[0]));
		npc.method_5673(class_1304.field_6174, armor(class_1304.field_6174, slotArmor[1]));
		return npc;
	}

	@Test
	void wornArmorProtectsSupportedNpcsOnly() {
		class_1309 zombie = new class_1309(Arena.ZOMBIE, this.arena.world);
		zombie.method_5673(class_1304.field_6174, armor(class_1304.field_6174, 8));

		// Head armor 5 against damage 4: max(1, 5 − 16/8 = 3) = 3, so 4 × (1 − 3/25) = 3.52.
		assertEquals(3.52F, hit(npc(5, 0), Arena.melee(null), 4), 1.0E-4F);
		// A bare NPC takes the full damage, and so does the armored zombie, whose type is
		// unsupported.
		assertEquals(4.0F, hit(new class_1309(Arena.EASY_NPC, this.arena.world), Arena.melee(null), 4), 1.0E-4F);
		assertEquals(4.0F, hit(zombie, Arena.melee(null), 4), 1.0E-4F);
		// The outOfWorld source with this tag keeps the full 4 despite 13 armor.
		assertEquals(4.0F, hit(npc(5, 8), new class_1282("outOfWorld", null, null, null, class_8103.field_42241), 4), 1.0E-4F);
	}

	@Test
	void statSourceModesAndToughness() {
		// The modes run in order, each on a fresh NPC, with toughness on for the first three only.
		float[] taken = new float[4];
		ArmorStatSource[] modes = {ArmorStatSource.AUTO, ArmorStatSource.VANILLA_ATTRIBUTE, ArmorStatSource.INVENTORY_SCAN, ArmorStatSource.AUTO};
		for (int i = 0; i < modes.length; i++) {
			CnpcRealArmorConfig.ARMOR_STAT_SOURCE.set(modes[i]);
			CnpcRealArmorConfig.ENABLE_ARMOR_TOUGHNESS.set(i < 3);
			class_1309 npc = npc(0, 4);
			// The attribute base armor is 8, while the worn chest item gives 4 and the legs item
			// gives toughness 2.
			npc.method_5996(class_5134.field_23724).method_6192(8);
			npc.method_5673(class_1304.field_6166, Arena.piece(class_1304.field_6166, class_5134.field_23725, 2));
			taken[i] = hit(npc, Arena.melee(null), 10);
		}

		// Attribute armor 8 with the items' toughness 2; attributes alone; items alone; toughness off.
		assertEquals(8.4F, taken[0], 1.0E-4F);
		// AUTO: armor 8 with toughness 2 gives 8 − 40/10 = 4, so 8.4. Attributes alone have no
		// toughness: 8 − 5 = 3, so 8.8. Items alone: armor 4 and toughness 2 give max(0.8, 0), so
		// 10 × 0.968 = 9.68. With toughness off, AUTO matches attributes alone.
		assertEquals(8.8F, taken[1], 1.0E-4F);
		assertEquals(9.68F, taken[2], 1.0E-4F);
		assertEquals(8.8F, taken[3], 1.0E-4F);
	}

	@Test
	void splitArmorCountsOnlyTheHitBodyPart() {
		CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE.set(true);
		// The melee source below carries position y 1.7, a head hit. The arrow at y 1.0 moving
		// along +x strikes the chest.
		class_1297 shooter = at(new class_1297(Arena.ZOMBIE, this.arena.world), -10, 1.7, 0);
		class_1297 arrow = at(new class_1297(Arena.ARROW, this.arena.world), -2, 1.0, 0);
		arrow.method_18799(new class_243(3, 0, 0));

		// Only the head's 5 counts, giving 3.52; the chest's 8 is ignored.
		assertEquals(3.52F, hit(npc(5, 8), new class_1282("mob", shooter, shooter, new class_243(0, 1.7, 0)), 4), 1.0E-4F);
		// Only the chest's 8 counts: 8 − 2 = 6, so 4 × 0.76 = 3.04. The arrow's own path wins over
		// the shooter's position.
		assertEquals(3.04F, hit(npc(5, 8), new class_1282("arrow", arrow, shooter, null), 4), 1.0E-4F);
	}

	@Test
	void wearIsOnePerFourDamageOnTheHitSlotsOnly() {
		CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE.set(true);
		class_1309 npc = npc(5, 8);
		class_1282 headHit = new class_1282("mob", null, null, new class_243(0, 1.7, 0));

		// The 10-point hit wears 2 (10/4 rounded down) and the 3-point hit still wears 1, for 3 in
		// all. The chest is untouched because only the head was hit.
		hit(npc, headHit, 10);
		hit(npc, headHit, 3);

		assertEquals(3, npc.method_6118(class_1304.field_6169).method_7919());
		assertEquals(0, npc.method_6118(class_1304.field_6174).method_7919());
		// With damageArmorItems off, a further hit adds no wear.
		CnpcRealArmorConfig.DAMAGE_ARMOR_ITEMS.set(false);
		hit(npc, headHit, 10);
		assertEquals(3, npc.method_6118(class_1304.field_6169).method_7919());

		CnpcRealArmorConfig.DAMAGE_ARMOR_ITEMS.set(true);
		// This NPC's level is constructed with true, and hurtArmor leaves its item unworn even
		// when called directly.
		class_1309 clientNpc = new class_1309(Arena.EASY_NPC, new class_1937(true));
		clientNpc.method_5673(class_1304.field_6169, armor(class_1304.field_6169, 5));
		ArmorDurabilityHandler.hurtArmor(clientNpc, ArmorCalculator.calculate(clientNpc, headHit, 10, BodyPart.HEAD), headHit);
		assertEquals(0, clientNpc.method_6118(class_1304.field_6169).method_7919());
	}
}
