// Stand-in for Minecraft's set of permissions that a player holds.
package net.minecraft.server.permissions;

public interface PermissionSet {
   boolean hasPermission(Permission permission);
}
