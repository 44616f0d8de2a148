/*
 * Checks the config as the mod loads it: a common TOML file is read, out-of-range or mistyped
 * values take their defaults, and the file is rewritten in full. It also checks that no file
 * appears without the mod's container, and how isDistanceAllowed judges a squared distance against
 * a zone's band.
 */
package net.mcreator.adaptivemobspawning.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.mcreator.adaptivemobspawning.ModLoading;
import net.mcreator.adaptivemobspawning.SpawnDistanceConfigRegistrar;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpawnDistanceConfigTest {
    /**
     * A new folder for each test, so the empty listing in the registrar test sees no file left by
     * another test.
     */
    @TempDir
    Path dir;

    @Test
    void loadingTheModBindsTheConfigToItsFile() throws Exception {
        // Stone min -1 is out of range, and ocean enabled is a string rather than a boolean.
        ModLoading.load(dir, "[surface]\nmax_distance = 80\n[stone]\nmin_distance = -1\n[ocean]\nenabled = \"no\"\n");

        assertEquals(80, SpawnDistanceConfig.getMaxDistance(SpawnZone.SURFACE));
        assertEquals(16, SpawnDistanceConfig.getMinDistance(SpawnZone.STONE), "out of range falls back");
        assertTrue(SpawnDistanceConfig.isEnabled(SpawnZone.OCEAN), "wrong type falls back");
        String written = Files.readString(dir.resolve("adaptive_mob_spawning-common.toml"));
        assertTrue(written.contains("[deepslate]") && written.contains("#Print spawn-zone decisions to the server log."));
    }

    @Test
    void registrarRegistersNothingWithoutTheModsContainer() throws Exception {
        ModList.load(new ModContainer("other_mod", dir));
        // Only another mod's container is loaded, so register finds none for this mod and binds no
        // file.
        SpawnDistanceConfigRegistrar.register();

        try (var files = Files.list(dir)) {
            assertEquals(0, files.count());
        }
    }

    @Test
    void distanceBandRules() throws Exception {
        ModLoading.load(dir, "[stone]\nenabled = false\n[deepslate]\nmin_distance = 50\nmax_distance = 10\n");

        // These are squared distances: the default surface band is 24 to 64 inclusive, so 24² and
        // 64² pass while 23.9² and 64.1² fail.
        assertTrue(SpawnDistanceConfig.isDistanceAllowed(SpawnZone.SURFACE, 24 * 24));
        assertTrue(SpawnDistanceConfig.isDistanceAllowed(SpawnZone.SURFACE, 64 * 64));
        assertFalse(SpawnDistanceConfig.isDistanceAllowed(SpawnZone.SURFACE, 23.9 * 23.9));
        assertFalse(SpawnDistanceConfig.isDistanceAllowed(SpawnZone.SURFACE, 64.1 * 64.1));
        assertFalse(SpawnDistanceConfig.isDistanceAllowed(SpawnZone.STONE, 30 * 30), "disabled zone");
        assertFalse(SpawnDistanceConfig.isDistanceAllowed(SpawnZone.UNKNOWN, 30 * 30));
        assertFalse(SpawnDistanceConfig.isDistanceAllowed(SpawnZone.DEEPSLATE, 30 * 30), "min above max");
    }
}
