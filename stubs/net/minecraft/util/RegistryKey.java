// Stand-in for Minecraft 1.16.5's RegistryKey: the key of a registry entry, such as a dimension.
package net.minecraft.util;

public class RegistryKey<T> {
	private final ResourceLocation location;

	public RegistryKey(ResourceLocation location) {
		this.location = location;
	}

	@Override
	public String toString() {
		// Prints only the location; Minecraft's RegistryKey also prints its registry's name, as
		// ResourceKey[registry / location].
		return "ResourceKey[" + location + "]";
	}
}
