// Stand-in for Minecraft 1.16.5's ClientPlayerEntity.
package net.minecraft.client.entity.player;

public class ClientPlayerEntity {
}
