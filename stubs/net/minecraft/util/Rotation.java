// Stand-in for Minecraft 1.16.5's Rotation: quarter turns clockwise about the vertical axis.
package net.minecraft.util;

public enum Rotation {
	NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

	public Direction func_185831_a(Direction facing) {
		if (facing == Direction.UP || facing == Direction.DOWN)
			return facing;
		for (int turn = 0; turn < ordinal(); turn++)
			facing = facing.func_176746_e();
		return facing;
	}
}
