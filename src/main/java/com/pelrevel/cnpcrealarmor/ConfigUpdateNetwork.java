/*
 * Carries config toggles from a client to the server. send encodes an option id and flag into a
 * client-to-server payload, and the server receiver applies it on the server thread and saves the
 * config. register runs from the common initializer, so the payload type is known on both sides.
 */
package com.pelrevel.cnpcrealarmor;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ConfigUpdateNetwork {
	private ConfigUpdateNetwork() {
	}

	public static void register() {
		PayloadTypeRegistry.playC2S().register(UpdateBoolean.TYPE, UpdateBoolean.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(UpdateBoolean.TYPE, ConfigUpdateNetwork::handleUpdateBoolean);
	}

	/**
	 * Uses client networking, so it can only be called on a client that is connected to a server.
	 */
	public static void send(ConfigOption option, boolean enabled) {
		ClientPlayNetworking.send(new UpdateBoolean(option.id(), enabled));
	}

	private static void handleUpdateBoolean(UpdateBoolean payload, ServerPlayNetworking.Context context) {
		// Work is queued onto the server thread, so the change and the save happen there rather
		// than on the network thread.
		context.server().execute(() -> {
			// Only operators may change the server config
			if (!context.player().method_5687(2)) {
				return;
			}
			// Unknown ids are dropped without feedback.
			ConfigOption option = ConfigOption.byId(payload.optionId());
			if (option == null) {
				return;
			}
			option.value().set(payload.enabled());
			CnpcRealArmorConfig.SPEC.save();
		});
	}

	public record UpdateBoolean(String optionId, boolean enabled) implements class_8710 {
		public static final class_8710.class_9154<UpdateBoolean> TYPE = new class_8710.class_9154<>(class_2960.method_60655(CnpcRealArmor.MOD_ID, "config_update"));
		public static final class_9139<class_9129, UpdateBoolean> CODEC = new class_9139<>() {
			@Override
			public UpdateBoolean decode(class_9129 buffer) {
				// Reads the fields in the order encode writes them. Ids longer than 32 characters
				// fail; the longest id, customnpcs, has 10.
				return new UpdateBoolean(buffer.method_10800(32), buffer.readBoolean());
			}

			@Override
			public void encode(class_9129 buffer, UpdateBoolean payload) {
				buffer.method_10788(payload.optionId(), 32);
				buffer.method_52964(payload.enabled());
			}
		};

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return TYPE;
		}
	}
}
