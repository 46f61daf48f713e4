// Stand-in for Fabric API's payload type registry: keeps each payload type with its codec.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
   private static final PayloadTypeRegistry SERVERBOUND_PLAY = new PayloadTypeRegistry();
   private final Map<CustomPacketPayload.Type<?>, StreamCodec<RegistryFriendlyByteBuf, ?>> codecs = new HashMap<>();

   public static PayloadTypeRegistry serverboundPlay() {
      return SERVERBOUND_PLAY;
   }

   public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec) {
      // A repeated type replaces its codec in this stub; Fabric's registry throws instead.
      codecs.put(type, codec);
   }

   public StreamCodec<RegistryFriendlyByteBuf, ?> codec(CustomPacketPayload.Type<?> type) {
      return codecs.get(type);
   }
}
