// Plain stand-in for NeoForge's ModList: the loader cannot be had here. The host puts in the loaded mods' containers.
package net.neoforged.fml;

import java.util.List;
import java.util.Optional;

public final class ModList {
    private static ModList instance = new ModList(List.of());

    private final List<ModContainer> containers;

    private ModList(List<ModContainer> containers) {
        this.containers = containers;
    }

    public static ModList get() {
        return instance;
    }

    /** Replaces the loaded mods with these containers, as the loader does once it has found them. */
    public static void load(ModContainer... containers) {
        instance = new ModList(List.of(containers));
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return containers.stream().filter(container -> container.modId.equals(modId)).findFirst();
    }
}
