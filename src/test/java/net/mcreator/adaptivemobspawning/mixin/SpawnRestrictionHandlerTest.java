/*
 * Posts MobSpawnEvent.PositionCheck events for mobs in small test worlds and checks what
 * SpawnRestrictionHandler does with them. A natural monster spawn in the overworld is approved in
 * place when inside its zone's distance band, moved into the band, or failed. Other spawns are
 * left alone, and debug mode prints each decision. Each test first loads the mod's config from its
 * own temp folder, while the handler stays registered on the shared static bus for the whole
 * class.
 */
package net.mcreator.adaptivemobspawning.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import net.mcreator.adaptivemobspawning.ModLoading;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent.PositionCheck;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent.PositionCheck.Result;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpawnRestrictionHandlerTest {
    private static final EntityType ZOMBIE = new EntityType(MobCategory.MONSTER, false, 0.6F, 1.95F);

    @TempDir
    Path dir;

    @BeforeAll
    static void registerHandler() {
        // Registered once for the class, because the bus is a static field shared by every test.
        NeoForge.EVENT_BUS.register(SpawnRestrictionHandler.class);
    }

    /** Solid land with its surface at 70 and a player at x 0, z 0 on each given height. */
    private static ServerLevel level(String dimension, int... playerHeights) {
        // The fixed seed gives the level the same random source on each run; with both heights at
        // 70, y 70 is open and every block below it is rock.
        ServerLevel level = new ServerLevel(dimension, 1L, (x, z) -> 70, (x, z) -> 70, (x, z) -> false);
        for (int y : playerHeights) {
            ServerPlayer player = new ServerPlayer();
            player.moveTo(0.5D, y, 0.5D, 0.0F, 0.0F);
            level.players().add(player);
        }
        return level;
    }

    private static PositionCheck post(ServerLevel level, EntityType type, MobSpawnType spawnType, int x, int y) {
        Mob mob = new Mob(type);
        // Yaw 45 and pitch 10 let assertAt check that a moved mob keeps its rotation.
        mob.moveTo(x + 0.5D, y, 0.5D, 45.0F, 10.0F);
        // post returns the event itself, so its result and the possibly moved mob can be read once
        // the handler has run.
        return NeoForge.EVENT_BUS.post(new PositionCheck(mob, level, spawnType));
    }

    private static void assertAt(PositionCheck event, Result result, double x, double y) {
        Mob mob = event.getEntity();
        assertEquals(result, event.getResult());
        assertEquals(x, mob.getX());
        assertEquals(y, mob.getY());
        assertEquals(45.0F, mob.getYRot());
        assertEquals(10.0F, mob.getXRot());
    }

    private static double distanceToOrigin(Mob mob) {
        // Horizontal distance only; height is ignored.
        return Math.hypot(mob.getX() - 0.5D, mob.getZ() - 0.5D);
    }

    @Test
    void approvesMovesOrFailsASpawn() throws Exception {
        ModLoading.load(dir, "");

        // A spawn 30 blocks away lies inside the default surface band of 24 to 64, so it stays put
        // and the result is untouched.
        assertAt(post(level(Level.OVERWORLD, 70), ZOMBIE, MobSpawnType.NATURAL, 30, 70), Result.DEFAULT, 30.5D, 70.0D);

        // A spawn 200 blocks away is outside the band, yet the result stays DEFAULT: the mob is
        // moved instead, keeping y 70 on this flat land.
        PositionCheck moved = post(level(Level.OVERWORLD, 70), ZOMBIE, MobSpawnType.NATURAL, 200, 70);
        assertEquals(Result.DEFAULT, moved.getResult());
        assertEquals(70.0D, moved.getEntity().getY());
        double distance = distanceToOrigin(moved.getEntity());
        assertTrue(distance >= 24 && distance <= 64, "moved into the surface band: " + distance);

        // A player in solid rock: no stone spot is fit anywhere.
        assertAt(post(level(Level.OVERWORLD, 30), ZOMBIE, MobSpawnType.NATURAL, 200, 30), Result.FAIL, 200.5D, 30.0D);
    }

    @Test
    void leavesOtherSpawnsAlone() throws Exception {
        ModLoading.load(dir, "");
        ServerLevel empty = level(Level.OVERWORLD);

        // A spawner spawn, a creature and a nether spawn all stay where they were, even with no
        // player about.
        assertAt(post(empty, ZOMBIE, MobSpawnType.SPAWNER, 200, 70), Result.DEFAULT, 200.5D, 70.0D);
        assertAt(post(empty, new EntityType(MobCategory.CREATURE, false, 0.9F, 1.4F), MobSpawnType.NATURAL, 200, 70), Result.DEFAULT, 200.5D, 70.0D);
        assertAt(post(level("minecraft:the_nether"), ZOMBIE, MobSpawnType.NATURAL, 200, 70), Result.DEFAULT, 200.5D, 70.0D);
    }

    @Test
    void bandBeyondTheDespawnDistanceGivesNoCandidate() throws Exception {
        // Both surface bounds lie above the monster category's despawn distance of 128.
        ModLoading.load(dir, "[surface]\nmin_distance = 200\nmax_distance = 300\n");

        // The zombie may not spawn far from players, and every spot in the band lies past 128, so
        // the spawn is expected to fail where it stands.
        assertAt(post(level(Level.OVERWORLD, 70), ZOMBIE, MobSpawnType.NATURAL, 30, 70), Result.FAIL, 30.5D, 70.0D);
        // The same size of mob, of a type allowed to spawn far from players, is moved to at least
        // 200 blocks.
        PositionCheck farSpawner = post(level(Level.OVERWORLD, 70), new EntityType(MobCategory.MONSTER, true, 0.6F, 1.95F), MobSpawnType.NATURAL, 30, 70);
        assertEquals(Result.DEFAULT, farSpawner.getResult());
        assertTrue(distanceToOrigin(farSpawner.getEntity()) >= 200);
    }

    @Test
    void debugPrintsEachDecisionOnlyWhenOn() throws Exception {
        ModLoading.load(dir, "[debug]\nenabled = true\n");
        String printed = printedBy(() -> {
            post(level(Level.OVERWORLD, 70), ZOMBIE, MobSpawnType.NATURAL, 30, 70);
            post(level(Level.OVERWORLD, 70), ZOMBIE, MobSpawnType.NATURAL, 200, 70);
            post(level(Level.OVERWORLD, 30), ZOMBIE, MobSpawnType.NATURAL, 200, 30);
            post(level(Level.OVERWORLD), ZOMBIE, MobSpawnType.NATURAL, 200, 70);
        });
        assertTrue(printed.contains("[SpawnZones] Player zone: SURFACE | Spawn zone: SURFACE | Distance: 30.00 | Allowed: true"), printed);
        assertTrue(printed.contains("[SpawnZones] Retried rejected spawn | Player zone: SURFACE | Spawn zone: SURFACE"), printed);
        // The mob at x 200.5 and the player at 0.5 are 200.00 apart; both are in rock at y 30, so
        // both zones are STONE.
        assertTrue(printed.contains("[SpawnZones] Player zone: STONE | Spawn zone: STONE | Distance: 200.00 | Allowed: false"), printed);
        assertTrue(printed.contains("[SpawnZones] Player zone: NONE | Spawn zone: SURFACE | Distance: N/A | Allowed: false"), printed);

        ModLoading.load(dir, "[debug]\nenabled = false\n");
        // The same no-player spawn that printed a line above now prints nothing.
        assertEquals("", printedBy(() -> post(level(Level.OVERWORLD), ZOMBIE, MobSpawnType.NATURAL, 200, 70)));
    }

    private static String printedBy(Runnable spawns) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            spawns.run();
        } finally {
            // Restored in finally, so a throwing spawn does not leave System.out captured for
            // later tests.
            System.setOut(out);
        }
        return printed.toString();
    }
}
