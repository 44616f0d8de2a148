// Plain stand-in for Minecraft's SpawnPlacements: the game cannot be had here.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public final class SpawnPlacements {
    /** A spot is fit when its block is open and the one below is solid. */
    public static boolean isSpawnPositionOk(EntityType type, ServerLevel level, BlockPos pos) {
        // Ignores the type; Minecraft applies each type's placement.
        return !level.isSolid(pos.getX(), pos.getY(), pos.getZ()) && level.isSolid(pos.getX(), pos.getY() - 1, pos.getZ());
    }

    /** The stand-in world has no light or difficulty for the type's rules to read, so they accept. */
    public static boolean checkSpawnRules(EntityType type, ServerLevel level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return true;
    }
}
