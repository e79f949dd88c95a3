/*
 * Checks the debug damage line and knockback resistance for supported NPCs. The debug line goes to
 * the attacking player when there is one, otherwise to players within 64 blocks, and it stops when
 * the option is turned off. Worn knockback resistance reduces knockback only for supported types.
 */
package com.pelrevel.cnpcrealarmor.damage;

import static com.pelrevel.cnpcrealarmor.damage.Arena.armor;
import static com.pelrevel.cnpcrealarmor.damage.Arena.at;
import static com.pelrevel.cnpcrealarmor.damage.Arena.hit;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class DebugMessageAndKnockbackTest {
	private final Arena arena = new Arena();

	private class_1309 npc() {
		class_1309 npc = at(new class_1309(Arena.EASY_NPC, this.arena.world), 0, 0, 0);
		// Chest armor 8 against a 10-point hit: 8 − 40/8 = 3, so 10 × 0.88 = 8.8, matching the
		// message.
		npc.method_5673(class_1304.field_6174, armor(class_1304.field_6174, 8));
		return npc;
	}

	@Test
	void debugLineGoesToTheAttackingPlayerElseToPlayersWithin64Blocks() {
		CnpcRealArmorConfig.DEBUG_DAMAGE_MESSAGES.set(true);
		// The attacker stands 100 away from the NPC at the origin, near stands 63 away and far 65.
		class_3222 attacker = at(new class_3222(this.arena.world, "Steve", 0), 100, 0, 0);
		class_3222 near = at(new class_3222(this.arena.world, "Alex", 0), 63, 0, 0);
		class_3222 far = at(new class_3222(this.arena.world, "Sam", 0), 65, 0, 0);

		hit(npc(), Arena.melee(attacker), 10);
		assertEquals(1, attacker.receivedMessages.size());
		// Without split armor the hit part is unknown and all four slots count.
		assertEquals("[Dochi Real Armor] Steve -> easy_npc:npc hit=unknown slots=head+chest+legs+feet source=mob damage=10.00 -> 8.80",
			attacker.receivedMessages.get(0).getString());
		// With an attacker present only the attacker is told, even though near is within range.
		assertEquals(List.of(), near.receivedMessages);

		hit(npc(), Arena.melee(null), 10);
		// With no attacker, only players within 64 blocks receive the line.
		assertEquals(1, near.receivedMessages.size());
		assertEquals(List.of(), far.receivedMessages);

		CnpcRealArmorConfig.DEBUG_DAMAGE_MESSAGES.set(false);
		hit(npc(), Arena.melee(attacker), 10);
		// Still one message, so turning the option off stops further lines.
		assertEquals(1, attacker.receivedMessages.size());
	}

	@Test
	void wornKnockbackResistanceShortensKnockbackOfSupportedEntitiesOnly() {
		class_1309 npc = npc();
		// The head item gives 0.5 knockback resistance.
		npc.method_5673(class_1304.field_6169, Arena.piece(class_1304.field_6169, class_5134.field_23718, 0.5));
		class_1309 zombie = new class_1309(Arena.ZOMBIE, this.arena.world);
		zombie.method_5673(class_1304.field_6169, Arena.piece(class_1304.field_6169, class_5134.field_23718, 0.5));
		class_1309 resistant = npc();
		// Attribute base 0.8, plus a worn item giving 0.2.
		resistant.method_5996(class_5134.field_23718).method_6192(0.8);
		resistant.method_5673(class_1304.field_6169, Arena.piece(class_1304.field_6169, class_5134.field_23718, 0.2));

		// Strength 1 pushes along −x, so the x velocity is −1 × (1 − resistance).
		npc.knockback(1.0, 1.0, 0.0);
		zombie.knockback(1.0, 1.0, 0.0);
		resistant.knockback(1.0, 1.0, 0.0);

		// A resistance of 0.5 halves the push.
		assertEquals(-0.5, npc.method_18798().field_1352, 1.0E-9);
		// The zombie's worn resistance is ignored, so it gets the full −1.0.
		assertEquals(-1.0, zombie.method_18798().field_1352, 1.0E-9);
		// −0.2 matches a resistance of 0.8 alone, not 0.8 plus 0.2.
		assertEquals(-0.2, resistant.method_18798().field_1352, 1.0E-9);
	}
}
