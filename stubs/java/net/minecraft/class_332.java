package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for Minecraft 1.21's DrawContext (intermediary class_332): fills, outlines, text and a
 * scissor stack, drawn headless onto a BufferedImage.
 */
public class class_332 {
	private final BufferedImage image;
	private final Graphics2D graphics;
	private final Deque<Rectangle> scissors = new ArrayDeque<>();

	public class_332(int width, int height) {
		this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		this.graphics = this.image.createGraphics();
		this.graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 10));
	}

	public BufferedImage image() {
		return this.image;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		this.graphics.setColor(new Color(color, true));
		// Coordinates are raw pixels here; Minecraft's fill goes through the matrix stack
		// transform.
		this.graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	public void method_49601(int x, int y, int width, int height, int color) {
		method_25294(x, y, x + width, y + 1, color);
		method_25294(x, y + height - 1, x + width, y + height, color);
		method_25294(x, y + 1, x + 1, y + height - 1, color);
		method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
	}

	public int method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
		String string = text.asString();
		if (shadow) {
			this.graphics.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
			drawString(string, x + 1, y + 1);
		}
		this.graphics.setColor(new Color(color, true));
		drawString(string, x, y);
		// Minecraft's drawText adds one to this end x when shadowed; this stub does not.
		return x + font.method_30880(text);
	}

	private void drawString(String string, int x, int y) {
		for (int i = 0; i < string.length(); i++) {
			this.graphics.drawString(string.substring(i, i + 1), x + i * class_327.GLYPH_WIDTH, y + 8);
		}
	}

	public void method_44379(int x1, int y1, int x2, int y2) {
		Rectangle area = new Rectangle(x1, y1, x2 - x1, y2 - y1);
		if (!this.scissors.isEmpty()) {
			area = area.intersection(this.scissors.peek());
		}
		this.scissors.push(area);
		this.graphics.setClip(area);
	}

	public void method_44380() {
		// An empty stack throws NoSuchElementException here, not Minecraft's IllegalStateException
		// underflow.
		this.scissors.pop();
		this.graphics.setClip(this.scissors.peek());
	}

	/** Draws what is batched; this stand-in draws at once, so there is nothing left to flush. */
	public void method_51452() {
	}
}
