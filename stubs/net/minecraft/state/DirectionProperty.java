// Stand-in for Minecraft 1.16.5's DirectionProperty.
package net.minecraft.state;

import java.util.Arrays;

import net.minecraft.util.Direction;

public class DirectionProperty extends Property<Direction> {
	public DirectionProperty(String name, Direction... allowedValues) {
		super(name, Arrays.asList(allowedValues));
	}
}
