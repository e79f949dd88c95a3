package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.class_3218;

/**
 * Stand-in for Minecraft 1.21's dedicated server: one overworld level and the server thread's task
 * queue. Tasks handed to execute run at the next tick.
 */
public class MinecraftServer implements Executor {
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final class_3218 overworld = new class_3218(this);

	public class_3218 method_30002() {
		return this.overworld;
	}

	@Override
	public void execute(Runnable task) {
		this.tasks.add(task);
	}

	/** Runs the queued tasks on the calling thread, as one server tick would. */
	public void runTasks() {
		for (Runnable task; (task = this.tasks.poll()) != null; ) {
			task.run();
		}
	}
}
