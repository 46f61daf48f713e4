/*
 * Registers the server side of the flight toggle. The empty payload type is registered for
 * serverbound play traffic, then a global receiver flips the sending player's flight abilities
 * whenever that payload arrives. The id helper builds identifiers in the mod's namespace, used by
 * the payload and the client key category.
 */
package com.welvoro;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.entity.player.Abilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExampleMod implements ModInitializer {
   public static final String MOD_ID = "welvoro";
   public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

   @Override
   public void onInitialize() {
      PayloadTypeRegistry.serverboundPlay().register(FlyTogglePayload.TYPE, FlyTogglePayload.CODEC);
      ServerPlayNetworking.registerGlobalReceiver(FlyTogglePayload.TYPE, (payload, context) -> {
         ServerPlayer player = context.player();
         // Players without game-master command permission are ignored, with no change and no
         // reply.
         if (!player.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER)) return;
         Abilities abilities = player.getAbilities();
         abilities.mayfly = !abilities.mayfly;
         // Flying follows mayfly, so enabling lifts the player into flight at once and disabling
         // also drops them out of it.
         abilities.flying = abilities.mayfly;
         player.onUpdateAbilities();
         player.sendSystemMessage(Component.literal(abilities.mayfly ? "Flight enabled" : "Flight disabled"));
      });

      LOGGER.info("Hello Fabric world!");
   }

   public static Identifier id(String path) {
      return Identifier.fromNamespaceAndPath(MOD_ID, path);
   }
}
