// Stand-in for Minecraft 1.16.5's OreFeature: a vein, placed plainly.
package net.minecraft.world.gen.feature;

import java.util.Random;

import com.mojang.serialization.Codec;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;

public class OreFeature extends Feature<OreFeatureConfig> {
	public OreFeature(Codec<OreFeatureConfig> codec) {
		super(codec);
	}

	/**
	 * Walks the config's size of steps from the position to neighbouring blocks, and places the
	 * config's state at each step where the config's target accepts the block standing there.
	 */
	@Override
	public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, OreFeatureConfig config) {
		boolean placed = false;
		// A random walk here; Minecraft's OreFeature fills blobs along a random line, so its veins
		// differ in shape and block count.
		for (int step = 0; step < config.field_202443_c; step++) {
			if (config.field_202442_b.func_215181_a(world.func_180495_p(pos), rand))
				placed |= world.func_180501_a(pos, config.field_202444_d, 2);
			pos = pos.func_177982_a(rand.nextInt(3) - 1, rand.nextInt(3) - 1, rand.nextInt(3) - 1);
		}
		return placed;
	}
}
