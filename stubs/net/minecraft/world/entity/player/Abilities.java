// Stand-in for Minecraft's player abilities: flight only.
package net.minecraft.world.entity.player;

public class Abilities {
   public boolean mayfly;
   public boolean flying;
}
