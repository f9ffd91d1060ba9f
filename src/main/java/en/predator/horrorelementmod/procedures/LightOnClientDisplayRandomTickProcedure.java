/*
 * Reads a world and integer block coordinates from the map, moves to the block's centre, and emits
 * the particle one of two ways depending on the world's class.
 */
package en.predator.horrorelementmod.procedures;

import java.util.Map;

import net.minecraft.particles.ParticleTypes;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

/**
 * Shows the light's flicker at its block. LightOnBlock runs it from its server tick and from its
 * client display tick: a server world sends the particles to its players, a client world adds
 * them itself.
 */
public class LightOnClientDisplayRandomTickProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		World world = (World) dependencies.get("world");
		// The coordinates must be Integers; a missing key fails on unboxing with a
		// NullPointerException. For example, x = 3 gives 3.5.
		double x = (Integer) dependencies.get("x") + 0.5;
		double y = (Integer) dependencies.get("y") + 0.5;
		double z = (Integer) dependencies.get("z") + 0.5;
		if (world instanceof ServerWorld)
			((ServerWorld) world).func_195598_a(ParticleTypes.field_197631_x, x, y, z, 4, 0.25, 0.25, 0.25, 0);
		else
			world.func_195594_a(ParticleTypes.field_197631_x, x, y, z, 0, 0, 0);
	}
}
