// Stand-in for Minecraft 1.16.5's BlockItemUseContext: a block being placed, by a placer facing
// some way.
package net.minecraft.item;

import net.minecraft.util.Direction;

public class BlockItemUseContext {
	private final Direction placerFacing;

	public BlockItemUseContext(Direction placerFacing) {
		this.placerFacing = placerFacing;
	}

	/** The placer's horizontal facing. */
	public Direction func_195992_f() {
		return placerFacing;
	}
}
