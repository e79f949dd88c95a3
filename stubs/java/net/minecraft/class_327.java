package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.21's TextRenderer (intermediary class_327): every glyph is 6 pixels wide,
 * a line is 9 pixels high, and wrapping breaks between words (or inside a word too long for a line).
 */
public class class_327 {
	public static final int GLYPH_WIDTH = 6;

	public final int field_2000 = 9;

	public int method_27525(class_5348 text) {
		return text.getString().length() * GLYPH_WIDTH;
	}

	public int method_30880(class_5481 text) {
		return text.asString().length() * GLYPH_WIDTH;
	}

	public List<class_5481> method_1728(class_5348 text, int width) {
		int perLine = Math.max(1, width / GLYPH_WIDTH);
		List<class_5481> lines = new ArrayList<>();
		StringBuilder line = new StringBuilder();
		for (String word : text.getString().split(" ")) {
			if (line.length() > 0 && line.length() + 1 + word.length() > perLine) {
				String done = line.toString();
				lines.add(() -> done);
				line.setLength(0);
			}
			if (line.length() > 0) {
				line.append(' ');
			}
			line.append(word);
			while (line.length() > perLine) {
				String done = line.substring(0, perLine);
				lines.add(() -> done);
				line.delete(0, perLine);
			}
		}
		String last = line.toString();
		lines.add(() -> last);
		return lines;
	}
}
