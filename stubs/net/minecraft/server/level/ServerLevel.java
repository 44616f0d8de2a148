// Plain stand-in for Minecraft's ServerLevel: the game cannot be had here. Its world is the data that the
// example or a test gives: per-column heights for the two heightmaps, the ocean-biome columns, open caves
// and the players. Sea level is 63 and the build floor -64.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.IntBinaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    private final IntBinaryOperator oceanFloor;
    private final IntBinaryOperator surface;
    private final BiPredicate<Integer, Integer> ocean;
    private final List<AABB> caves = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final RandomSource random;

    public ServerLevel(String dimension, long seed, IntBinaryOperator oceanFloor, IntBinaryOperator surface,
                       BiPredicate<Integer, Integer> ocean) {
        super(dimension);
        this.oceanFloor = oceanFloor;
        this.surface = surface;
        this.ocean = ocean;
        this.random = new RandomSource(seed);
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        return (type == Heightmap.Types.OCEAN_FLOOR ? oceanFloor : surface).applyAsInt(x, z);
    }

    public Holder getBiome(BlockPos pos) {
        return tag -> tag.equals(BiomeTags.IS_OCEAN) && ocean.test(pos.getX(), pos.getZ());
    }

    public List<ServerPlayer> players() {
        return players;
    }

    public RandomSource getRandom() {
        return random;
    }

    /**
     * Fixed for every dimension here, unlike Minecraft, where the dimension type sets it.
     */
    public int getMinBuildHeight() {
        return -64;
    }

    /**
     * Fixed here; in Minecraft the dimension's generator settings set it.
     */
    public int getSeaLevel() {
        return 63;
    }

    /** Opens every block inside the box, below the surface too. */
    public void openCave(AABB box) {
        caves.add(box);
    }

    /** A block is solid below its column's ocean-floor height, unless a cave opens it; above, it is air or water. */
    public boolean isSolid(int x, int y, int z) {
        return y < oceanFloor.applyAsInt(x, z) && caves.stream().noneMatch(cave -> cave.contains(x + 0.5D, y + 0.5D, z + 0.5D));
    }

    public boolean noCollision(AABB box) {
        for (int x = Mth.floor(box.minX); x < box.maxX; x++) {
            for (int y = Mth.floor(box.minY); y < box.maxY; y++) {
                for (int z = Mth.floor(box.minZ); z < box.maxZ; z++) {
                    if (isSolid(x, y, z)) return false;
                }
            }
        }
        return true;
    }
}
