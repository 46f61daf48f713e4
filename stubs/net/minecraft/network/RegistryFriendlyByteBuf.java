// Stand-in for Minecraft's packet buffer; the mod's only payload writes nothing into it.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
}
