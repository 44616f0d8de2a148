/*
 * Checks SpawnZoneDetector.getZone at the heights where one zone gives way to another: on land,
 * over an ocean floor and in the nether.
 */
package net.mcreator.adaptivemobspawning.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class SpawnZoneDetectorTest {
    @Test
    void zonesAtTheirEdges() {
        // Ocean west of x 0 with its floor at 40, land east of it.
        ServerLevel level = new ServerLevel(Level.OVERWORLD, 0L, (x, z) -> x < 0 ? 40 : 70, (x, z) -> x < 0 ? 63 : 70, (x, z) -> x < 0);

        // On land the zone turns from STONE to SURFACE between y 63 and 64, well below the
        // column's surface at 70.
        assertEquals(SpawnZone.SURFACE, SpawnZoneDetector.getZone(level, new BlockPos(5, 64, 0)));
        assertEquals(SpawnZone.STONE, SpawnZoneDetector.getZone(level, new BlockPos(5, 63, 0)));
        assertEquals(SpawnZone.STONE, SpawnZoneDetector.getZone(level, new BlockPos(5, 1, 0)));
        // Y 0 is the first deepslate height, while y 1 is still stone.
        assertEquals(SpawnZone.DEEPSLATE, SpawnZoneDetector.getZone(level, new BlockPos(5, 0, 0)));
        // In an ocean column, the floor height 40 is OCEAN and one block lower is STONE.
        assertEquals(SpawnZone.OCEAN, SpawnZoneDetector.getZone(level, new BlockPos(-5, 40, 0)));
        assertEquals(SpawnZone.STONE, SpawnZoneDetector.getZone(level, new BlockPos(-5, 39, 0)));
        ServerLevel nether = new ServerLevel("minecraft:the_nether", 0L, (x, z) -> 70, (x, z) -> 70, (x, z) -> false);
        assertEquals(SpawnZone.UNKNOWN, SpawnZoneDetector.getZone(nether, new BlockPos(5, 70, 0)));
    }
}
