// Stand-in for Minecraft's named permissions; only the one the mod asks for.
package net.minecraft.server.permissions;

public final class Permissions {
   public static final Permission COMMANDS_GAMEMASTER = new Permission() {
   };
}
