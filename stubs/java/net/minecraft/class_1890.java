package net.minecraft;

/** Stand-in for Minecraft 1.21's EnchantmentHelper (intermediary class_1890): protection points of worn items. */
public final class class_1890 {
	private class_1890() {
	}

	/** The summed protection levels; a source that bypasses armor still counts them, as protection does. */
	public static int method_8219(Iterable<class_1799> equipment, class_1282 source) {
		int total = 0;
		for (class_1799 stack : equipment) {
			if (!stack.method_7960()) {
				total += stack.protection();
			}
		}
		return total;
	}
}
