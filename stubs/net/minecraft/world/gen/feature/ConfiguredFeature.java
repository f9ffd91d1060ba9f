// Stand-in for Minecraft 1.16.5's ConfiguredFeature: a feature with its config and its placements.
package net.minecraft.world.gen.feature;

import java.util.Iterator;
import java.util.Random;
import java.util.function.BiFunction;
import java.util.stream.Stream;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.IDecoratable;

public class ConfiguredFeature<FC extends IFeatureConfig, F extends Feature<FC>> implements IDecoratable<ConfiguredFeature<?, ?>> {
	public final F field_222737_a;
	public final FC field_222738_b;
	private final BiFunction<Random, BlockPos, Stream<BlockPos>> placement;

	public ConfiguredFeature(F feature, FC config) {
		this(feature, config, (rand, pos) -> Stream.of(pos));
	}

	private ConfiguredFeature(F feature, FC config, BiFunction<Random, BlockPos, Stream<BlockPos>> placement) {
		this.field_222737_a = feature;
		this.field_222738_b = config;
		this.placement = placement;
	}

	@Override
	public ConfiguredFeature<?, ?> func_227228_a_(BiFunction<Random, BlockPos, Stream<BlockPos>> outer) {
		// Keeps the same feature and config; in Minecraft a placed feature becomes a decorated
		// feature whose config holds the inner feature and the placement.
		return new ConfiguredFeature<>(field_222737_a, field_222738_b, (rand, pos) -> outer.apply(rand, pos).flatMap(at -> placement.apply(rand, at)));
	}

	/** Runs the placements from this position, then the feature at each position they give. */
	public boolean func_242765_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos) {
		boolean placed = false;
		for (Iterator<BlockPos> at = placement.apply(rand, pos).iterator(); at.hasNext();)
			placed |= field_222737_a.func_241855_a(world, generator, rand, at.next(), field_222738_b);
		return placed;
	}
}
