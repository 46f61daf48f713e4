// Stand-in for Minecraft's permission: something a player's permission set holds or not.
package net.minecraft.server.permissions;

public interface Permission {
}
