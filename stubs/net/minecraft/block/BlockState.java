// Stand-in for Minecraft 1.16.5's BlockState.
package net.minecraft.block;

import java.util.Map;
import java.util.Random;

import net.minecraft.state.Property;
import net.minecraft.state.StateHolder;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.server.ServerWorld;

public class BlockState extends StateHolder<Block, BlockState> {
	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
		super(block, values);
	}

	@Override
	protected BlockState create(Map<Property<?>, Comparable<?>> values) {
		return new BlockState(field_235892_c_, values);
	}

	public Block func_177230_c() {
		return field_235892_c_;
	}

	public BlockState func_185907_a(Rotation rot) {
		return field_235892_c_.func_185499_a(this, rot);
	}

	/** Where the model is moved to within its block; no block here has an offset type, so nowhere. */
	public Vector3d func_191059_e(IBlockReader world, BlockPos pos) {
		return Vector3d.field_186680_a;
	}

	public int func_185906_d() {
		return field_235892_c_.field_235684_aB_.lightLevel.applyAsInt(this);
	}

	public boolean func_204519_t() {
		return field_235892_c_.field_235684_aB_.ticksRandomly;
	}

	public void func_227034_b_(ServerWorld world, BlockPos pos, Random random) {
		field_235892_c_.func_225542_b_(this, world, pos, random);
	}
}
