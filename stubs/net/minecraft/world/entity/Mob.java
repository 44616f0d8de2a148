// Plain stand-in for Minecraft's Mob: the game cannot be had here.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

public class Mob extends Entity {
    private final EntityType type;

    public Mob(EntityType type) {
        this.type = type;
    }

    public EntityType getType() {
        return type;
    }

    /** The stand-in world has no light for the mob's own rules to read, so they accept. */
    public boolean checkSpawnRules(ServerLevel level, MobSpawnType spawnType) {
        return true;
    }

    /** The stand-in world has no other entities to obstruct the mob, so it is unobstructed. */
    public boolean checkSpawnObstruction(ServerLevel level) {
        return true;
    }
}
