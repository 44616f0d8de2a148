// Plain stand-in for Minecraft's Holder of a biome: the game cannot be had here.
package net.minecraft.core;

public interface Holder {
    boolean is(String tag);
}
