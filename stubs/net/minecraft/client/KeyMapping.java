// Stand-in for Minecraft's key mapping: counts presses of its key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class KeyMapping {
   private final int key;
   private int clickCount;

   public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
      // Only the key is kept here; Minecraft's keeps the name and category too.
      this.key = key;
   }

   public void click(int pressedKey) {
      if (pressedKey == key) clickCount++;
   }

   public boolean consumeClick() {
      if (clickCount == 0) return false;
      clickCount--;
      return true;
   }

   public record Category(Identifier id) {
   }
}
