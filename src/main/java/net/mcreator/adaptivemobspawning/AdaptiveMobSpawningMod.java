/*
 * Constructing the mod calls SpawnDistanceConfigRegistrar.register, which binds its common config
 * file.
 */
package net.mcreator.adaptivemobspawning;

import net.neoforged.fml.common.Mod;

@Mod("adaptive_mob_spawning")
public class AdaptiveMobSpawningMod {

    public AdaptiveMobSpawningMod() {
        SpawnDistanceConfigRegistrar.register();
    }
}
