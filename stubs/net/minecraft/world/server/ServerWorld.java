// Stand-in for Minecraft 1.16.5's ServerWorld.
package net.minecraft.world.server;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;

public class ServerWorld extends World implements ISeedReader {
	public ServerWorld(RegistryKey<World> dimension) {
		super(dimension);
	}

	@Override
	public ServerWorld func_201672_e() {
		return this;
	}

	/** Sends particles to the players, who show them; returns how many players it reached, none here. */
	public <T extends IParticleData> int func_195598_a(T type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
		// Records one particle at the centre, ignoring count, offsets and speed, which Minecraft
		// packs into the packet it sends to players.
		show(type, x, y, z);
		return 0;
	}

	/** One random tick at this position: it reaches the block only where the block ticks randomly. */
	public void randomTick(BlockPos pos, Random random) {
		BlockState state = func_180495_p(pos);
		if (state.func_204519_t())
			state.func_227034_b_(this, pos, random);
	}
}
