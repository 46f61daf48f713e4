// Stand-in for Fabric API's server play networking: keeps one receiver per payload type.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
   private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

   /**
    * Replaces an earlier receiver; Fabric keeps the first and returns false.
    */
   public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
      RECEIVERS.put(type, handler);
   }

   /** What the integrated server does with a payload that reached it from the player's client. */
   @SuppressWarnings("unchecked")
   public static <T extends CustomPacketPayload> void receive(T payload, ServerPlayer player) {
      PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
      if (handler != null) handler.receive(payload, new Context(player));
   }

   public interface PlayPayloadHandler<T extends CustomPacketPayload> {
      void receive(T payload, Context context);
   }

   public record Context(ServerPlayer player) {
   }
}
