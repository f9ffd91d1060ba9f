// Stand-in for Minecraft 1.16.5's ClientWorld: the client's world, which draws the particles added to it.
package net.minecraft.client.world;

import net.minecraft.particles.IParticleData;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;

public class ClientWorld extends World {
	public ClientWorld(RegistryKey<World> dimension) {
		super(dimension);
	}

	@Override
	public void func_195594_a(IParticleData particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		show(particle, x, y, z);
	}
}
