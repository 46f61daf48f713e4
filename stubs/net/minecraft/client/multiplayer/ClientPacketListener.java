// Stand-in for Minecraft's client connection to the integrated server; the server, a stand-in too,
// prints each command that reaches it.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
   public final ServerPlayer serverPlayer;

   public ClientPacketListener(ServerPlayer serverPlayer) {
      this.serverPlayer = serverPlayer;
   }

   public void sendCommand(String command) {
      System.out.println("[server] command: " + command);
   }
}
