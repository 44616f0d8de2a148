// Plain stand-in for Minecraft's EntityType: the game cannot be had here.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class EntityType {
    private final MobCategory category;
    private final boolean canSpawnFarFromPlayer;
    private final float width;
    private final float height;

    public EntityType(MobCategory category, boolean canSpawnFarFromPlayer, float width, float height) {
        this.category = category;
        this.canSpawnFarFromPlayer = canSpawnFarFromPlayer;
        this.width = width;
        this.height = height;
    }

    public MobCategory getCategory() {
        return category;
    }

    public boolean canSpawnFarFromPlayer() {
        return canSpawnFarFromPlayer;
    }

    public AABB getSpawnAABB(double x, double y, double z) {
        double half = width / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + height, z + half);
    }
}
