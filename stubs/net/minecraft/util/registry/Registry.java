// Stand-in for Minecraft 1.16.5's Registry: entries by name, in the order they came.
package net.minecraft.util.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.feature.template.IRuleTestType;

public class Registry<T> {
	/**
	 * Starts empty here, unlike Minecraft's, which already holds the vanilla rule test types.
	 */
	public static final Registry<IRuleTestType<?>> field_218363_D = new Registry<>();
	private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

	public static <V, T extends V> T func_218322_a(Registry<V> registry, ResourceLocation name, T value) {
		if (name == null)
			throw new IllegalArgumentException("Can't register " + value + " without a name");
		registry.entries.put(name, value);
		return value;
	}

	public Set<ResourceLocation> func_148742_b() {
		return Collections.unmodifiableSet(entries.keySet());
	}

	public T func_82594_a(ResourceLocation name) {
		return entries.get(name);
	}
}
