// Stand-in for Minecraft 1.16.5's Block: builds its states through func_206840_a and keeps its
// default state.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.fluid.FluidState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.state.StateContainer;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockDisplayReader;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class Block extends AbstractBlock implements IItemProvider {
	protected final StateContainer<Block, BlockState> field_176227_L;
	private BlockState defaultState;

	public Block(AbstractBlock.Properties properties) {
		super(properties);
		StateContainer.Builder<Block, BlockState> builder = new StateContainer.Builder<>(this);
		func_206840_a(builder);
		field_176227_L = builder.func_235882_a_(BlockState::new);
		func_180632_j(field_176227_L.func_177621_b());
	}

	/** A box given in sixteenths of a block. */
	public static VoxelShape func_208617_a(double x1, double y1, double z1, double x2, double y2, double z2) {
		return VoxelShapes.func_197873_a(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
	}

	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
	}

	protected final void func_180632_j(BlockState state) {
		defaultState = state;
	}

	public final BlockState func_176223_P() {
		return defaultState;
	}

	public BlockState func_196258_a(BlockItemUseContext context) {
		return func_176223_P();
	}

	/** Whether skylight passes down through the block: through one that is not solid. */
	public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
		// This stub decides by the not-solid flag alone; Minecraft looks at the block's shape and
		// its fluid instead.
		return !field_235684_aB_.solid;
	}

	/** A client display tick. */
	public void func_180655_c(BlockState state, World world, BlockPos pos, Random random) {
	}

	public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidState) {
		return false;
	}

	/** The block's item, or null where it has none. */
	@Override
	public Item func_199767_j() {
		// Minecraft gives the air item, not null, for a block that has no item.
		return Item.field_179220_a.get(this);
	}
}
