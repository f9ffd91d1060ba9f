// Stand-in for Minecraft 1.16.5's OreFeatureConfig: what a vein replaces, with what, and how much.
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.block.BlockState;
import net.minecraft.world.gen.feature.template.RuleTest;

public class OreFeatureConfig implements IFeatureConfig {
	/**
	 * An empty codec here; Minecraft's CODEC reads and writes the target, state and size.
	 */
	public static final Codec<OreFeatureConfig> field_236566_a_ = new Codec<OreFeatureConfig>() {
	};
	public final RuleTest field_202442_b;
	public final int field_202443_c;
	public final BlockState field_202444_d;

	public OreFeatureConfig(RuleTest target, BlockState state, int size) {
		this.field_202442_b = target;
		this.field_202443_c = size;
		this.field_202444_d = state;
	}
}
