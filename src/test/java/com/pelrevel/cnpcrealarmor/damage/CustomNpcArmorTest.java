/*
 * Checks armor on EntityNPCInterface NPCs. It covers companions, body parts taken from model
 * scale, the order of the NPC's own resistances against armor, and protection enchantments that
 * can be switched off for these NPCs only.
 */
package com.pelrevel.cnpcrealarmor.damage;

import static com.pelrevel.cnpcrealarmor.damage.Arena.armor;
import static com.pelrevel.cnpcrealarmor.damage.Arena.at;
import static com.pelrevel.cnpcrealarmor.damage.Arena.hit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;
import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig.ResistanceOrder;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import noppes.npcs.entity.EntityCustomNpc;
import noppes.npcs.entity.EntityNPCInterface;
import noppes.npcs.roles.RoleInterface;

import org.junit.jupiter.api.Test;

class CustomNpcArmorTest {
	private final Arena arena = new Arena();

	/**
	 * Places the NPC at the origin and equips one armor item in the given slot.
	 */
	private EntityNPCInterface npc(EntityNPCInterface npc, class_1304 slot, double armor) {
		at(npc, 0, 0, 0).method_5673(slot, armor(slot, armor));
		return npc;
	}

	private EntityNPCInterface npc(class_1304 slot, double armor) {
		return npc(new EntityNPCInterface(Arena.CUSTOM_NPC, this.arena.world), slot, armor);
	}

	@Test
	void customNpcsWearArmorButCompanionsOnlyWithTheOverride() {
		EntityNPCInterface companion = npc(class_1304.field_6174, 8);
		// With this role the NPC gets no armor until OVERRIDE_COMPANION_ARMOR is set.
		companion.role = new RoleInterface(6);

		// Chest armor 8 against damage 4: 8 − 2 = 6, so 4 × 0.76 = 3.04.
		assertEquals(3.04F, hit(npc(class_1304.field_6174, 8), Arena.melee(null), 4), 1.0E-4F);
		assertEquals(4.0F, hit(companion, Arena.melee(null), 4), 1.0E-4F);
		CnpcRealArmorConfig.OVERRIDE_COMPANION_ARMOR.set(true);
		assertEquals(3.04F, hit(companion, Arena.melee(null), 4), 1.0E-4F);
	}

	@Test
	void customNpcBodyPartFollowsItsModelProportions() {
		CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE.set(true);
		// 65 % of the height: chest on default proportions, head with a head twice as tall.
		class_1282 source = new class_1282("mob", null, null, new class_243(0, 1.17, 0));
		EntityCustomNpc bigHead = new EntityCustomNpc(Arena.CUSTOM_NPC, this.arena.world);
		// Doubling the head's scaleY makes the head band reach down to the hit height.
		bigHead.modelData.head.scaleY = 2.0F;

		// Default proportions put the hit in the chest band, so the head's 5 armor is ignored and
		// the full 4 goes through.
		assertEquals(4.0F, hit(npc(new EntityCustomNpc(Arena.CUSTOM_NPC, this.arena.world), class_1304.field_6169, 5), source, 4), 1.0E-4F);
		// The head's 5 armor counts here: 3.52.
		assertEquals(3.52F, hit(npc(bigHead, class_1304.field_6169, 5), source, 4), 1.0E-4F);
	}

	@Test
	void resistanceOrderAndNoCarryIntoTheNextHit() {
		EntityNPCInterface npc = npc(class_1304.field_6174, 10);
		// The expected values fit a melee resistance of 0.5 halving the damage.
		npc.resistances.melee = 0.5F;

		// Resistance first: 10 becomes 5, then armor 10 gives max(2, 10 − 20/8 = 7.5), so 5 × 0.7
		// = 3.5.
		assertEquals(3.5F, hit(npc, Arena.melee(null), 10), 1.0E-4F);
		CnpcRealArmorConfig.RESISTANCE_ORDER.set(ResistanceOrder.VANILLA_ARMOR_THEN_CNPC_RESISTANCE);
		// Armor first: max(2, 10 − 40/8 = 5) gives 10 × 0.8 = 8, which is then halved to 4.
		assertEquals(4.0F, hit(npc, Arena.melee(null), 10), 1.0E-4F);
		// No delayed resistance remains on the NPC after the hit.
		assertFalse(DelayedResistanceContext.has(npc));
		CnpcRealArmorConfig.RESISTANCE_ORDER.set(ResistanceOrder.CNPC_RESISTANCE_THEN_VANILLA_ARMOR);
		// Switching back gives 3.5 again, so nothing carried over from the previous order.
		assertEquals(3.5F, hit(npc, Arena.melee(null), 10), 1.0E-4F);
	}

	@Test
	void protectionEnchantmentsSwitchOffForCustomNpcsOnly() {
		EntityNPCInterface npc = npc(class_1304.field_6174, 0);
		class_1309 other = at(new class_1309(Arena.ZOMBIE, this.arena.world), 0, 0, 0);
		// Both entities wear the same protection 4 head item.
		npc.method_5673(class_1304.field_6169, new class_1799(100).withProtection(4));
		other.method_5673(class_1304.field_6169, new class_1799(100).withProtection(4));

		// Protection 4 removes 16%: 10 becomes 8.4. The chest item's 0 armor changes nothing.
		assertEquals(8.4F, hit(npc, Arena.melee(null), 10), 1.0E-4F);
		CnpcRealArmorConfig.ENABLE_PROTECTION_ENCHANTMENTS.set(false);
		assertEquals(10.0F, hit(npc, Arena.melee(null), 10), 1.0E-4F);
		// Turning the option off leaves the zombie's protection in force.
		assertEquals(8.4F, hit(other, Arena.melee(null), 10), 1.0E-4F);
	}
}
