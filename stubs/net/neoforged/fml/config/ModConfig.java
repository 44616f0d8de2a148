// Plain stand-in for NeoForge's ModConfig: the loader cannot be had here.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type {
        COMMON
    }
}
