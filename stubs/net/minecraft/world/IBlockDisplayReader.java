// Stand-in for Minecraft 1.16.5's IBlockDisplayReader.
package net.minecraft.world;

public interface IBlockDisplayReader extends IBlockReader {
}
