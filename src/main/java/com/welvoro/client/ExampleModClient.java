package com.welvoro.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.welvoro.ExampleMod;
import com.welvoro.client.screen.QuickMenuScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

/**
 * Client-side initializer for WelvoRo.
 *
 * Registers the keybinding (K) that opens the Quick Menu and
 * attaches a client tick listener to check for keypress.
 */
public class ExampleModClient implements ClientModInitializer {
   /**
    * Static so the tick listener registered below can read it after initialization.
    */
   private static KeyMapping openMenuKey;

   @Override
   public void onInitializeClient() {
      // Registering through Fabric adds the K binding to the controls list, where players can
      // rebind it.
      openMenuKey = KeyMappingHelper.registerKeyMapping(
         new KeyMapping(
            "key.welvoro.open_menu",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_K,
            new KeyMapping.Category(
               ExampleMod.id("mod")
            )
         )
      );

      // Listen for client ticks and check if the keybinding was pressed.
      ClientTickEvents.END_CLIENT_TICK.register(client -> {
         if (openMenuKey.consumeClick()) {
            // consumeClick() returns true once per key press and resets the click counter.
            // setScreen() opens our custom screen, taking focus from the game world.
            client.setScreen(new QuickMenuScreen());
         }
      });
   }
}
