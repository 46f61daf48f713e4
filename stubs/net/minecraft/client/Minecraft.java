// Stand-in for the Minecraft client: its player, the open screen, key presses and the client tick.
// The game itself and its renderer are not rebuilt.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
   private static Minecraft instance;
   public LocalPlayer player;
   public Screen screen;

   public Minecraft() {
      instance = this;
   }

   public static Minecraft getInstance() {
      return instance;
   }

   /** Opens a screen at the window's size (854 x 480), or closes the open one with null. */
   public void setScreen(Screen screen) {
      this.screen = screen;
      if (screen != null) screen.init(this, 854, 480);
   }

   /** A key press reaches the key mappings only while no screen is open. */
   public void keyPress(int key) {
      if (screen == null) KeyMappingHelper.MAPPINGS.forEach(mapping -> mapping.click(key));
   }

   public void tick() {
      ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
   }
}
