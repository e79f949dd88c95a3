package net.minecraft;

import java.util.UUID;

/**
 * Stand-in for Minecraft 1.21's Entity (intermediary class_1297): type, level, position, movement,
 * look angles and a 0.6 by 1.8 bounding box standing on its position.
 */
public class class_1297 {
	private final class_1299<?> type;
	private final class_1937 world;
	private final UUID uuid = UUID.randomUUID();
	private class_243 pos = class_243.field_1353;
	private class_243 velocity = class_243.field_1353;
	private float yaw;
	private float pitch;

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
	}

	public class_1299<?> method_5864() {
		return this.type;
	}

	public class_1937 method_37908() {
		return this.world;
	}

	public String method_5845() {
		return this.uuid.toString();
	}

	/**
	 * Minecraft gives a custom name or the type's translated name here; this stub gives the
	 * literal registry id.
	 */
	public class_2561 method_5476() {
		return class_2561.method_43470(String.valueOf(class_7923.field_41177.method_10221(this.type)));
	}

	public void method_5814(double x, double y, double z) {
		this.pos = new class_243(x, y, z);
	}

	public class_243 method_19538() {
		return this.pos;
	}

	public class_243 method_18798() {
		return this.velocity;
	}

	public void method_18799(class_243 velocity) {
		this.velocity = velocity;
	}

	public class_238 method_5829() {
		return new class_238(this.pos.field_1352 - 0.3, this.pos.field_1351, this.pos.field_1350 - 0.3,
			this.pos.field_1352 + 0.3, this.pos.field_1351 + 1.8, this.pos.field_1350 + 0.3);
	}

	/**
	 * Minecraft takes eye height from the entity type's dimensions; here it is fixed at 1.62.
	 */
	public class_243 method_33571() {
		return this.pos.method_1019(new class_243(0.0, 1.62, 0.0));
	}

	public void method_36456(float yaw) {
		this.yaw = yaw;
	}

	public void method_36457(float pitch) {
		this.pitch = pitch;
	}

	/** The unit look vector from yaw and pitch in degrees; yaw 0 looks toward +z. */
	public class_243 method_5720() {
		double pitchRadians = Math.toRadians(this.pitch);
		double yawRadians = Math.toRadians(-this.yaw);
		return new class_243(Math.sin(yawRadians) * Math.cos(pitchRadians), -Math.sin(pitchRadians), Math.cos(yawRadians) * Math.cos(pitchRadians));
	}

	public double method_5858(class_1297 other) {
		return this.pos.method_1025(other.pos);
	}

	public boolean method_5687(int level) {
		return false;
	}
}
