/*
 * Registers the common config spec from SpawnDistanceConfig with this mod's container, so the
 * spawn-distance values can be loaded from a config file.
 */
package net.mcreator.adaptivemobspawning;

import net.mcreator.adaptivemobspawning.mixin.SpawnDistanceConfig;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;

public class SpawnDistanceConfigRegistrar {

    private static final String MODID = "adaptive_mob_spawning";

    public static void register() {
        // Does nothing if no container with this id is loaded.
        ModList.get().getModContainerById(MODID)
                .ifPresent(container -> container.registerConfig(
                        ModConfig.Type.COMMON,
                        SpawnDistanceConfig.SPEC
                ));
    }
}
