package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

/**
 * Stand-in for Fabric API's ClientPlayNetworking: send encodes the payload with its registered codec
 * and delivers the bytes over the client's connection to the server it joined.
 */
public final class ClientPlayNetworking {
	private ClientPlayNetworking() {
	}

	public static void send(class_8710 payload) {
		class_634 connection = class_310.method_1551().method_1562();
		if (connection == null) {
			throw new IllegalStateException("Cannot send packets when not in game!");
		}
		class_2960 id = payload.method_56479().comp_2242();
		class_9129 buffer = new class_9129();
		PayloadTypeRegistry.playC2S().<class_8710>codec(id).encode(buffer, payload);
		ServerPlayNetworking.receive(connection.server(), connection.serverPlayer(), id, buffer);
	}
}
