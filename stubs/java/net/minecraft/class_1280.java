package net.minecraft;

/** Stand-in for Minecraft 1.21's DamageUtil (intermediary class_1280): the armor formula. */
public final class class_1280 {
	private class_1280() {
	}

	public static float method_5496(class_1309 armorWearer, float damage, class_1282 source, float armor, float toughness) {
		float toughnessFactor = 2.0F + toughness / 4.0F;
		float armorLeft = (float) class_3532.method_15350(armor - damage / toughnessFactor, armor * 0.2F, 20.0F);
		return damage * (1.0F - armorLeft / 25.0F);
	}
}
