package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.21's MutableText (intermediary class_5250): a literal or a translation
 * key, then appended siblings, with one formatting.
 */
public class class_5250 implements class_2561 {
	private final String literal;
	private final String key;
	private final List<class_2561> siblings = new ArrayList<>();
	private class_124 formatting;

	class_5250(String literal, String key) {
		this.literal = literal;
		this.key = key;
	}

	public class_5250 method_10852(class_2561 sibling) {
		this.siblings.add(sibling);
		return this;
	}

	public class_5250 method_27693(String literal) {
		return method_10852(class_2561.method_43470(literal));
	}

	public class_5250 method_27692(class_124 formatting) {
		// This replaces earlier formatting; Minecraft adds to the style, keeping both.
		this.formatting = formatting;
		return this;
	}

	@Override
	public class_5250 method_27661() {
		class_5250 copy = new class_5250(this.literal, this.key);
		copy.siblings.addAll(this.siblings);
		copy.formatting = this.formatting;
		return copy;
	}

	@Override
	public String getString() {
		StringBuilder builder = new StringBuilder(this.key != null ? class_1074.method_4662(this.key) : this.literal);
		for (class_2561 sibling : this.siblings) {
			builder.append(sibling.getString());
		}
		return builder.toString();
	}

	@Override
	public String toString() {
		// Minecraft's toString shows structure, not plain text.
		return getString();
	}
}
