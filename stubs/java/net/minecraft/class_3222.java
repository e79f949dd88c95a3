package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.21's ServerPlayerEntity (intermediary class_3222): a named player in a
 * server level with an operator permission level, keeping the chat lines it receives.
 */
public class class_3222 extends class_1309 implements class_2165 {
	private final String name;
	private final int permissionLevel;
	public final List<class_2561> receivedMessages = new ArrayList<>();

	public class_3222(class_3218 world, String name, int permissionLevel) {
		super(class_1299.field_6097, world);
		this.name = name;
		this.permissionLevel = permissionLevel;
		world.method_18456().add(this);
	}

	@Override
	public class_2561 method_5476() {
		return class_2561.method_43470(this.name);
	}

	@Override
	public boolean method_5687(int level) {
		return this.permissionLevel >= level;
	}

	@Override
	public void method_43496(class_2561 message) {
		this.receivedMessages.add(message);
	}
}
