// Stand-in for Fabric API's client play networking: sends a payload through its registered codec
// to the integrated server, as the client's player.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
   @SuppressWarnings("unchecked")
   public static void send(CustomPacketPayload payload) {
      StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec =
         (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) PayloadTypeRegistry.serverboundPlay().codec(payload.type());
      if (codec == null) throw new IllegalArgumentException("Payload type not registered: " + payload.type().id());
      RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
      codec.encode(buf, payload);
      // Here the server's receiver runs at once, inside this call; Fabric sends a packet that the
      // server handles later.
      ServerPlayNetworking.receive(codec.decode(buf), Minecraft.getInstance().player.connection.serverPlayer);
   }
}
