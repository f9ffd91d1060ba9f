// Stand-in for Minecraft 1.16.5's World: a dimension's block states by position, and the particles
// it was given to show.
package net.minecraft.world;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;

public abstract class World implements IBlockDisplayReader {
	public static final RegistryKey<World> field_234918_g_ = new RegistryKey<>(new ResourceLocation("overworld"));
	public static final RegistryKey<World> field_234919_h_ = new RegistryKey<>(new ResourceLocation("the_nether"));
	/** Each particle that this world showed, by type and position. */
	public final List<Map.Entry<IParticleData, Vector3d>> particles = new ArrayList<>();
	private final RegistryKey<World> dimension;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();

	protected World(RegistryKey<World> dimension) {
		this.dimension = dimension;
	}

	public RegistryKey<World> func_234923_W_() {
		return dimension;
	}

	@Override
	public BlockState func_180495_p(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
	}

	/**
	 * Always stores and returns true, with the flags ignored; Minecraft's World returns false
	 * outside its build height and uses the flags to choose block updates and sends to clients.
	 */
	public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos, state);
		return true;
	}

	/** Adds a particle on a client; a server draws none. */
	public void func_195594_a(IParticleData particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
	}

	protected void show(IParticleData particle, double x, double y, double z) {
		particles.add(new AbstractMap.SimpleImmutableEntry<>(particle, new Vector3d(x, y, z)));
	}
}
