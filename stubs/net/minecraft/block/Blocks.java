// Stand-in for Minecraft 1.16.5's Blocks: the vanilla blocks that the mod and the host use.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class Blocks {
	public static final Block field_150350_a = new Block(AbstractBlock.Properties.func_200945_a(Material.field_151579_a));
	public static final Block field_150348_b = new Block(AbstractBlock.Properties.func_200945_a(Material.field_151576_e));
	public static final Block field_150338_P = new Block(AbstractBlock.Properties.func_200945_a(Material.field_151585_k));
	public static final Block field_150337_Q = new Block(AbstractBlock.Properties.func_200945_a(Material.field_151585_k));
}
