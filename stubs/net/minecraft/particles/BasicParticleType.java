// Stand-in for Minecraft 1.16.5's BasicParticleType: a particle with no settings.
package net.minecraft.particles;

public class BasicParticleType implements IParticleData {
}
