// Plain stand-in for NeoForge's ModContainer: the loader cannot be had here.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    final String modId;
    private final Path configDir;

    public ModContainer(String modId, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
    }

    /** Binds the spec to {@code <modid>-<type>.toml} in the config folder. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        spec.bind(configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
