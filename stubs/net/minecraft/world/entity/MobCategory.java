// Plain stand-in for Minecraft's MobCategory: the game cannot be had here.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER(128),
    CREATURE(128);

    private final int despawnDistance;

    MobCategory(int despawnDistance) {
        this.despawnDistance = despawnDistance;
    }

    public int getDespawnDistance() {
        return despawnDistance;
    }
}
