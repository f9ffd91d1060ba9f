// Stand-in for Minecraft 1.16.5's Property: a named property of a state and the values it allows.
package net.minecraft.state;

import java.util.Collection;
import java.util.Collections;

/**
 * Equality here is identity, since equals is not overridden; Minecraft's Property counts two
 * properties equal when their value class and name match.
 */
public abstract class Property<T extends Comparable<T>> {
	private final String name;
	private final Collection<T> allowedValues;

	protected Property(String name, Collection<T> allowedValues) {
		this.name = name;
		this.allowedValues = Collections.unmodifiableCollection(allowedValues);
	}

	public Collection<T> func_177700_c() {
		return allowedValues;
	}

	@Override
	public String toString() {
		return name;
	}
}
