// Stand-in for Minecraft's input constants: a letter key's code is its upper-case character.
package com.mojang.blaze3d.platform;

public class InputConstants {
   public static final int KEY_K = 75;

   public enum Type {
      KEYSYM
   }
}
