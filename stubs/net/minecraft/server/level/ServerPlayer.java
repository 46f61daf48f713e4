// Stand-in for Minecraft's player on the integrated server; it prints what the game would send to the client.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.entity.player.Abilities;

public class ServerPlayer {
   private final Abilities abilities = new Abilities();
   private final PermissionSet permissions;

   public ServerPlayer(PermissionSet permissions) {
      this.permissions = permissions;
   }

   public PermissionSet permissions() {
      return permissions;
   }

   public Abilities getAbilities() {
      return abilities;
   }

   public void onUpdateAbilities() {
      System.out.println("[server] abilities: mayfly=" + abilities.mayfly + " flying=" + abilities.flying);
   }

   public void sendSystemMessage(Component message) {
      System.out.println("[chat] " + message.getString());
   }
}
