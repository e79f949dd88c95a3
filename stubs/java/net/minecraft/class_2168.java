package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for Minecraft 1.21's ServerCommandSource (intermediary class_2168): an output and a permission level. */
public class class_2168 {
	private final class_2165 output;
	private final int level;

	public class_2168(class_2165 output, int level) {
		this.output = output;
		this.level = level;
	}

	public boolean method_9259(int level) {
		return this.level >= level;
	}

	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		this.output.method_43496(feedback.get());
	}
}
