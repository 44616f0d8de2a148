// Plain stand-in for Minecraft's BiomeTags: the game cannot be had here.
package net.minecraft.tags;

public final class BiomeTags {
    public static final String IS_OCEAN = "minecraft:is_ocean";
}
