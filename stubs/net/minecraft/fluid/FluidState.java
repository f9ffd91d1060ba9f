// Stand-in for Minecraft 1.16.5's FluidState.
package net.minecraft.fluid;

public class FluidState {
}
