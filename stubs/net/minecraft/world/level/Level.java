// Plain stand-in for Minecraft's Level: the game cannot be had here. A dimension is named by its id.
package net.minecraft.world.level;

public class Level {
    public static final String OVERWORLD = "minecraft:overworld";

    private final String dimension;

    public Level(String dimension) {
        this.dimension = dimension;
    }

    public String dimension() {
        return dimension;
    }
}
