package net.minecraft;

import java.util.Set;

/**
 * Stand-in for Minecraft 1.21's DamageSource (intermediary class_1282): a message id, the direct
 * entity (for example a projectile), the attacker, an optional position and the tags of its type.
 */
public class class_1282 {
	private final String msgId;
	private final class_1297 direct;
	private final class_1297 attacker;
	private final class_243 position;
	private final Set<class_6862<class_1282>> tags;

	@SafeVarargs
	public class_1282(String msgId, class_1297 direct, class_1297 attacker, class_243 position, class_6862<class_1282>... tags) {
		this.msgId = msgId;
		this.direct = direct;
		this.attacker = attacker;
		this.position = position;
		this.tags = Set.of(tags);
	}

	public String method_5525() {
		return this.msgId;
	}

	public class_1297 method_5526() {
		return this.direct;
	}

	public class_1297 method_5529() {
		return this.attacker;
	}

	public class_243 method_5510() {
		return this.position;
	}

	public boolean method_48789(class_6862<class_1282> tag) {
		return this.tags.contains(tag);
	}
}
