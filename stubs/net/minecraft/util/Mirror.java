// Stand-in for Minecraft 1.16.5's Mirror: LEFT_RIGHT flips north and south, FRONT_BACK west and east.
package net.minecraft.util;

public enum Mirror {
	NONE, LEFT_RIGHT, FRONT_BACK;

	/** The rotation that mirrors this facing: a half turn where the mirror flips its axis. */
	public Rotation func_185800_a(Direction facing) {
		boolean alongZ = facing == Direction.NORTH || facing == Direction.SOUTH;
		boolean alongX = facing == Direction.WEST || facing == Direction.EAST;
		return this == LEFT_RIGHT && alongZ || this == FRONT_BACK && alongX ? Rotation.CLOCKWISE_180 : Rotation.NONE;
	}
}
