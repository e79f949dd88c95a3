package net.minecraft;

/** Stand-in for Minecraft 1.21's PacketCodec (intermediary class_9139). */
public interface class_9139<B, V> {
	V decode(B buffer);

	void encode(B buffer, V value);
}
