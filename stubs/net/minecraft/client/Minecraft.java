// Stand-in for Minecraft 1.16.5's Minecraft client: no player has joined.
package net.minecraft.client;

import net.minecraft.client.entity.player.ClientPlayerEntity;

public class Minecraft {
	private static final Minecraft field_71432_P = new Minecraft();
	public ClientPlayerEntity field_71439_g;

	public static Minecraft func_71410_x() {
		return field_71432_P;
	}
}
