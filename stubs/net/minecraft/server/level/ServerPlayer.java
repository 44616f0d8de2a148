// Plain stand-in for Minecraft's ServerPlayer: the game cannot be had here.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

public class ServerPlayer extends Entity {
}
