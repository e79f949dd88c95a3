package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.21's ServerWorld (intermediary class_3218): a server level and its players. */
public class class_3218 extends class_1937 {
	private final MinecraftServer server;
	private final List<class_3222> players = new ArrayList<>();

	public class_3218(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	public MinecraftServer method_8503() {
		return this.server;
	}

	public List<class_3222> method_18456() {
		return this.players;
	}
}
