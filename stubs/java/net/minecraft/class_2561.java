package net.minecraft;

import com.mojang.brigadier.Message;

/** Stand-in for Minecraft 1.21's Text (intermediary class_2561). */
public interface class_2561 extends Message, class_5348 {
	static class_5250 method_43470(String literal) {
		return new class_5250(literal, null);
	}

	static class_5250 method_43471(String key) {
		return new class_5250(null, key);
	}

	class_5250 method_27661();
}
