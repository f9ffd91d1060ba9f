// Stand-in for Minecraft 1.16.5's ChunkGenerator: nothing here reads it.
package net.minecraft.world.gen;

public abstract class ChunkGenerator {
}
