/*
 * Screens natural overworld monster spawns by spawn zone and by horizontal distance from players,
 * and tries to move a rejected mob before denying it. A spawn is accepted when some player shares
 * the mob's zone, that zone is enabled and the distance is inside its range. Otherwise random
 * positions are sampled around players and kept only if they match the player's zone, the range
 * and the vanilla placement checks. If none passes, the mob's original pose is restored and the
 * spawn fails.
 */
package net.mcreator.adaptivemobspawning.mixin;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent;

@EventBusSubscriber(modid = "adaptive_mob_spawning", bus = EventBusSubscriber.Bus.GAME)
public final class SpawnRestrictionHandler {
    private static final int RETRY_ATTEMPTS_PER_PLAYER = 48;
    private static final double TWO_PI = Math.PI * 2.0D;

    private SpawnRestrictionHandler() {
    }

    /**
     * Spawns other than natural overworld monsters are left untouched, and so is a mob whose
     * position has no zone.
     */
    @SubscribeEvent
    public static void onPositionCheck(MobSpawnEvent.PositionCheck event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (event.getSpawnType() != MobSpawnType.NATURAL) return;

        Mob mob = event.getEntity();
        if (mob.getType().getCategory() != MobCategory.MONSTER) return;
        if (!level.dimension().equals(Level.OVERWORLD)) return;

        SpawnZone spawnZone = SpawnZoneDetector.getZone(level, mob.blockPosition());
        if (spawnZone == SpawnZone.UNKNOWN) return;

        // One matching player is enough to accept the spawn. Players in another zone are ignored
        // here, however close they are.
        for (ServerPlayer player : level.players()) {
            SpawnZone playerZone = SpawnZoneDetector.getZone(level, player.blockPosition());
            if (playerZone != spawnZone) continue;
            if (!SpawnDistanceConfig.isEnabled(playerZone)) continue;

            double horizontalDistanceSquared = horizontalDistanceSquared(mob.getX(), mob.getZ(), player.getX(), player.getZ());
            if (!SpawnDistanceConfig.isDistanceAllowed(playerZone, horizontalDistanceSquared)) continue;

            logDecision(playerZone, spawnZone, horizontalDistanceSquared, true);
            return;
        }

        // A successful relocation returns without setting a result, so the check goes on with the
        // mob at its new position.
        if (tryRelocateRejectedSpawn(level, mob)) return;

        logRejectedSpawn(level, mob, spawnZone);
        event.setResult(MobSpawnEvent.PositionCheck.Result.FAIL);
    }

    /**
     * Returns true after moving the mob to a position that passes every check. On false the mob
     * ends where it began.
     */
    private static boolean tryRelocateRejectedSpawn(ServerLevel level, Mob mob) {
        List<ServerPlayer> players = level.players();
        if (players.isEmpty()) return false;

        // The pose is saved because each trial moves the mob, and it must be put back if all
        // trials fail.
        double originalX = mob.getX();
        double originalY = mob.getY();
        double originalZ = mob.getZ();
        float originalYRot = mob.getYRot();
        float originalXRot = mob.getXRot();
        RandomSource random = level.getRandom();
        // A random starting index, wrapped by the modulo below, visits each player once: with
        // three players and a start of 2, the order is 2, 0, 1.
        int firstPlayerIndex = random.nextInt(players.size());

        for (int playerOffset = 0; playerOffset < players.size(); playerOffset++) {
            ServerPlayer player = players.get((firstPlayerIndex + playerOffset) % players.size());
            SpawnZone playerZone = SpawnZoneDetector.getZone(level, player.blockPosition());
            if (!SpawnDistanceConfig.isEnabled(playerZone)) continue;

            for (int attempt = 0; attempt < RETRY_ATTEMPTS_PER_PLAYER; attempt++) {
                BlockPos candidatePos = getCandidatePosition(level, mob, player, playerZone, random);
                // Null means this player's zone has no usable distance range, so further tries
                // would fail too.
                if (candidatePos == null) break;

                SpawnZone candidateZone = SpawnZoneDetector.getZone(level, candidatePos);
                // A sampled point may fall in another zone, for example an ocean biome or a
                // surface height below 64, and is then dropped.
                if (candidateZone != playerZone) continue;

                // Measured from the block centre, where the mob will stand. Flooring in the
                // sampler can push this slightly out of range, and the next check catches that.
                double horizontalDistanceSquared = horizontalDistanceSquared(
                        candidatePos.getX() + 0.5D,
                        candidatePos.getZ() + 0.5D,
                        player.getX(),
                        player.getZ()
                );
                if (!SpawnDistanceConfig.isDistanceAllowed(playerZone, horizontalDistanceSquared)) continue;

                // The mob is moved before validation because the vanilla checks read its current
                // position.
                mob.moveTo(
                        candidatePos.getX() + 0.5D,
                        candidatePos.getY(),
                        candidatePos.getZ() + 0.5D,
                        random.nextFloat() * 360.0F,
                        0.0F
                );

                // A failed check leaves the mob at the candidate until the next trial or the final
                // restore moves it again.
                if (isVanillaNaturalSpawnValid(level, mob)) {
                    logRetriedSpawn(playerZone, candidateZone, horizontalDistanceSquared);
                    return true;
                }
            }
        }

        mob.moveTo(originalX, originalY, originalZ, originalYRot, originalXRot);
        return false;
    }

    /**
     * Returns a random point around the player within the zone's distance range, with a Y suited
     * to the zone, or null when the range is empty.
     */
    private static BlockPos getCandidatePosition(ServerLevel level, Mob mob, ServerPlayer player, SpawnZone zone, RandomSource random) {
        int minDistance = Math.max(0, SpawnDistanceConfig.getMinDistance(zone));
        int maxDistance = Math.max(minDistance, SpawnDistanceConfig.getMaxDistance(zone));

        // Keep resampled spawns inside normal mob spawning/despawn range.
        if (!mob.getType().canSpawnFarFromPlayer()) {
            maxDistance = Math.min(maxDistance, mob.getType().getCategory().getDespawnDistance() - 1);
        }
        // An empty range can happen here: if the despawn distance were 40, the cap of 39 falls
        // below a minimum of 48.
        if (maxDistance < minDistance) return null;

        // Picks a whole distance in the inclusive range: for 16 and 48, nextInt(33) yields 0 to
        // 32, giving 16 to 48 blocks.
        int distance = minDistance + random.nextInt(maxDistance - minDistance + 1);
        double angle = random.nextDouble() * TWO_PI;
        int x = Mth.floor(player.getX() + Math.cos(angle) * distance);
        int z = Mth.floor(player.getZ() + Math.sin(angle) * distance);

        int y = switch (zone) {
            case SURFACE -> level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            case OCEAN -> getOceanCandidateY(level, player, x, z, random);
            // Takes the player's Y plus or minus up to 4, clamped to 1 through 63, which is the
            // band the detector calls STONE.
            case STONE -> Mth.clamp(
                    player.getBlockY() + random.nextInt(9) - 4,
                    1,
                    63
            );
            // Clamped to the band at or below 0 that the detector calls DEEPSLATE, one block above
            // the build floor.
            case DEEPSLATE -> Mth.clamp(
                    player.getBlockY() + random.nextInt(9) - 4,
                    level.getMinBuildHeight() + 1,
                    0
            );
            // The retry loop skips UNKNOWN as never enabled, so this case only completes the
            // switch.
            case UNKNOWN -> player.getBlockY();
        };

        return new BlockPos(x, y, z);
    }

    /**
     * With an ocean floor of 40, a player at 55 and sea level 63, the result lies between 40 and
     * 55. A player below the floor pins it to the floor.
     */
    private static int getOceanCandidateY(ServerLevel level, ServerPlayer player, int x, int z, RandomSource random) {
        int oceanFloorY = level.getHeight(Heightmap.Types.OCEAN_FLOOR, x, z);
        int maxY = Math.max(oceanFloorY, Math.min(player.getBlockY(), level.getSeaLevel()));
        return oceanFloorY + random.nextInt(maxY - oceanFloorY + 1);
    }

    /**
     * All five checks must pass, in order. They read the mob's current position, so the mob must
     * already be moved there.
     */
    private static boolean isVanillaNaturalSpawnValid(ServerLevel level, Mob mob) {
        BlockPos pos = mob.blockPosition();
        return SpawnPlacements.isSpawnPositionOk(mob.getType(), level, pos)
                && SpawnPlacements.checkSpawnRules(mob.getType(), level, MobSpawnType.NATURAL, pos, level.getRandom())
                && level.noCollision(mob.getType().getSpawnAABB(mob.getX(), mob.getY(), mob.getZ()))
                && mob.checkSpawnRules(level, MobSpawnType.NATURAL)
                && mob.checkSpawnObstruction(level);
    }

    private static void logDecision(SpawnZone playerZone, SpawnZone spawnZone, double horizontalDistanceSquared, boolean allowed) {
        if (!SpawnDistanceConfig.DEBUG.get()) return;

        System.out.println(
                "[SpawnZones] Player zone: " + playerZone
                        + " | Spawn zone: " + spawnZone
                        + " | Distance: " + String.format("%.2f", Math.sqrt(horizontalDistanceSquared))
                        + " | Allowed: " + allowed
        );
    }

    private static void logRetriedSpawn(SpawnZone playerZone, SpawnZone spawnZone, double horizontalDistanceSquared) {
        if (!SpawnDistanceConfig.DEBUG.get()) return;

        System.out.println(
                "[SpawnZones] Retried rejected spawn"
                        + " | Player zone: " + playerZone
                        + " | Spawn zone: " + spawnZone
                        + " | Distance: " + String.format("%.2f", Math.sqrt(horizontalDistanceSquared))
                        + " | Allowed: true"
        );
    }

    /**
     * Reports the nearest player by horizontal distance together with that player's zone, or a
     * line with no player when the level has none.
     */
    private static void logRejectedSpawn(ServerLevel level, Mob mob, SpawnZone spawnZone) {
        if (!SpawnDistanceConfig.DEBUG.get()) return;

        ServerPlayer nearestPlayer = null;
        double nearestDistanceSquared = Double.MAX_VALUE;
        SpawnZone nearestZone = SpawnZone.UNKNOWN;

        for (ServerPlayer player : level.players()) {
            double distanceSquared = horizontalDistanceSquared(mob.getX(), mob.getZ(), player.getX(), player.getZ());
            if (distanceSquared < nearestDistanceSquared) {
                nearestDistanceSquared = distanceSquared;
                nearestPlayer = player;
                nearestZone = SpawnZoneDetector.getZone(level, player.blockPosition());
            }
        }

        if (nearestPlayer != null) {
            logDecision(nearestZone, spawnZone, nearestDistanceSquared, false);
        } else {
            System.out.println(
                    "[SpawnZones] Player zone: NONE"
                            + " | Spawn zone: " + spawnZone
                            + " | Distance: N/A"
                            + " | Allowed: false"
            );
        }
    }

    /**
     * Ignores Y and stays squared to compare against squared bounds; offsets of 3 and 4 give 25.
     */
    private static double horizontalDistanceSquared(double firstX, double firstZ, double secondX, double secondZ) {
        double dx = firstX - secondX;
        double dz = firstZ - secondZ;
        return dx * dx + dz * dz;
    }
}
