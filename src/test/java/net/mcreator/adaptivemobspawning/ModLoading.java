package net.mcreator.adaptivemobspawning;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;

/** Loads the mod as the loader does, with its config file in {@code configDir} holding {@code toml}. */
public final class ModLoading {
    public static void load(Path configDir, String toml) throws IOException {
        // Name matches <modid>-<type>.toml, the file the container binds.
        Files.writeString(configDir.resolve("adaptive_mob_spawning-common.toml"), toml);
        // Listed before construction, or the registrar registers nothing.
        ModList.load(new ModContainer("adaptive_mob_spawning", configDir));
        new AdaptiveMobSpawningMod();
    }
}
