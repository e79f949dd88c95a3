package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Fabric API's ServerPlayNetworking: the receiver of each payload id. receive is the
 * host's side: it decodes an arriving packet with the registered codec and hands it on.
 */
public final class ServerPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

	private ServerPlayNetworking() {
	}

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
	}

	/** Returns false when no receiver is registered for the id; the packet is then dropped. */
	@SuppressWarnings("unchecked")
	public static <T extends class_8710> boolean receive(MinecraftServer server, class_3222 player, class_2960 id, class_9129 buffer) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(id);
		if (handler == null) {
			return false;
		}
		T payload = PayloadTypeRegistry.playC2S().<T>codec(id).decode(buffer);
		handler.receive(payload, new Context() {
			@Override
			public MinecraftServer server() {
				return server;
			}

			@Override
			public class_3222 player() {
				return player;
			}
		});
		return true;
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public interface Context {
		MinecraftServer server();

		class_3222 player();
	}
}
