package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.21's ClientPlayNetworkHandler (intermediary class_634): the link to the joined server. */
public class class_634 {
	private final class_3222 serverPlayer;

	public class_634(class_3222 serverPlayer) {
		this.serverPlayer = serverPlayer;
	}

	public class_3222 serverPlayer() {
		return this.serverPlayer;
	}

	public MinecraftServer server() {
		return ((class_3218) this.serverPlayer.method_37908()).method_8503();
	}
}
