/*
 * Defines an empty client-to-server packet whose arrival alone requests a flight toggle. Its codec
 * writes no bytes and always decodes to the shared INSTANCE, which the private constructor keeps
 * unique, and TYPE is keyed by welvoro:fly_toggle.
 */
package com.welvoro;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public class FlyTogglePayload implements CustomPacketPayload {
   public static final Identifier ID = ExampleMod.id("fly_toggle");
   public static final CustomPacketPayload.Type<FlyTogglePayload> TYPE = new CustomPacketPayload.Type<>(ID);
   public static final FlyTogglePayload INSTANCE = new FlyTogglePayload();
   public static final StreamCodec<RegistryFriendlyByteBuf, FlyTogglePayload> CODEC = StreamCodec.unit(INSTANCE);

   private FlyTogglePayload() {
   }

   @Override
   public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
      return TYPE;
   }
}
