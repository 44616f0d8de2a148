// Plain stand-in for Minecraft's Heightmap: the game cannot be had here.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    public enum Types {
        OCEAN_FLOOR,
        MOTION_BLOCKING_NO_LEAVES
    }
}
