package net.minecraft;

/**
 * Stand-in for Minecraft 1.21's MinecraftClient (intermediary class_310): the font, the shown
 * screen in a window of a fixed scaled size, and the local player and connection, both null until
 * join is called.
 */
public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public final class_327 field_1772 = new class_327();
	public class_746 field_1724;
	public class_437 field_1755;
	private class_634 connection;
	public int scaledWidth = 640;
	public int scaledHeight = 360;

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_634 method_1562() {
		return this.connection;
	}

	/** Joins a server as the given server-side player; null leaves the world. */
	public void join(class_3222 serverPlayer) {
		this.connection = serverPlayer == null ? null : new class_634(serverPlayer);
		this.field_1724 = serverPlayer == null ? null : new class_746(new class_1937(true));
	}

	public void method_1507(class_437 screen) {
		this.field_1755 = screen;
		if (screen != null) {
			screen.method_25423(this, this.scaledWidth, this.scaledHeight);
		}
	}
}
