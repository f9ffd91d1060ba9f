// Stand-in for Minecraft 1.16.5's Direction.
package net.minecraft.util;

public enum Direction {
	DOWN, UP, NORTH, SOUTH, WEST, EAST;

	/** The opposite direction: DOWN and UP, NORTH and SOUTH, WEST and EAST stand in pairs. */
	public Direction func_176734_d() {
		return values()[ordinal() ^ 1];
	}

	/** A quarter turn clockwise, seen from above. */
	public Direction func_176746_e() {
		switch (this) {
			case NORTH:
				return EAST;
			case EAST:
				return SOUTH;
			case SOUTH:
				return WEST;
			case WEST:
				return NORTH;
			default:
				throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		}
	}
}
