/*
 * Sorts a position into a spawn zone, checking the ocean case first and then Y bands. Dimensions
 * other than the overworld get UNKNOWN.
 */
package net.mcreator.adaptivemobspawning.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SpawnZoneDetector {
    private static final int DEEPSLATE_BOUNDARY_Y = 0;

    private SpawnZoneDetector() {
    }

    public static SpawnZone getZone(ServerLevel level, BlockPos pos) {
        if (!level.dimension().equals(Level.OVERWORLD)) {
            return SpawnZone.UNKNOWN;
        }

        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();

        // Counts as OCEAN only at or above the ocean floor; a position under the floor of an ocean
        // biome falls through to the Y bands.
        if (isOceanBiome(level, pos)) {
            int oceanFloorY = level.getHeight(Heightmap.Types.OCEAN_FLOOR, x, z);
            if (y >= oceanFloorY) {
                return SpawnZone.OCEAN;
            }
        }

        level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

        if (y >= 64) {
            return SpawnZone.SURFACE;
        }

        // Y of 64 and up is SURFACE, 1 to 63 is STONE, and 0 or below is DEEPSLATE: y = 0 gives
        // DEEPSLATE and y = 1 gives STONE.
        if (y > DEEPSLATE_BOUNDARY_Y) {
            return SpawnZone.STONE;
        }

        return SpawnZone.DEEPSLATE;
    }

    private static boolean isOceanBiome(ServerLevel level, BlockPos pos) {
       return level.getBiome(pos).is(BiomeTags.IS_OCEAN);
    }
}
