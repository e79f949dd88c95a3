package net.minecraft;

/** Stand-in for Minecraft 1.21's World (intermediary class_1937): a level on the client or the server side. */
public class class_1937 {
	private final boolean client;

	public class_1937(boolean client) {
		this.client = client;
	}

	public boolean method_8608() {
		return this.client;
	}
}
