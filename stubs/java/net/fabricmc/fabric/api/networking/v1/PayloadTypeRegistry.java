package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Stand-in for Fabric API's PayloadTypeRegistry: the codec of each client-to-server payload id. */
public final class PayloadTypeRegistry<B> {
	private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>();

	private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new ConcurrentHashMap<>();

	private PayloadTypeRegistry() {
	}

	public static PayloadTypeRegistry<class_9129> playC2S() {
		return PLAY_C2S;
	}

	/**
	 * Fabric's register returns the registered payload type; here it returns nothing.
	 */
	public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
		if (this.codecs.putIfAbsent(id.comp_2242(), codec) != null) {
			throw new IllegalArgumentException("Packet type " + id.comp_2242() + " is already registered!");
		}
	}

	/**
	 * Fabric's public API has no such lookup.
	 */
	@SuppressWarnings("unchecked")
	public <T extends class_8710> class_9139<B, T> codec(class_2960 id) {
		class_9139<B, T> codec = (class_9139<B, T>) this.codecs.get(id);
		if (codec == null) {
			throw new IllegalArgumentException("Packet type " + id + " is not registered");
		}
		return codec;
	}
}
