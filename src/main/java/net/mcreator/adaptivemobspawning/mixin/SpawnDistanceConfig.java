/*
 * Builds a common config spec with an enabled flag and a minimum and maximum horizontal distance
 * for each of four spawn zones, plus a debug flag, and answers per-zone queries from it. The
 * static block defines every value holder before SPEC is built. The lookups read config values
 * through get(), so they only give loaded values once the spec has been registered and loaded.
 * isDistanceAllowed combines the enabled flag and both bounds into the single check the spawn
 * handler uses.
 */
package net.mcreator.adaptivemobspawning.mixin;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class SpawnDistanceConfig {
    public static final ModConfigSpec SPEC;

    /**
     * Distance bounds are in blocks, measured horizontally. The spec only keeps them non-negative
     * and does not require a zone's minimum to be at most its maximum, so a minimum above the
     * maximum leaves that zone with no allowed distance.
     */
    public static final ModConfigSpec.IntValue SURFACE_MIN_DISTANCE;
    public static final ModConfigSpec.IntValue SURFACE_MAX_DISTANCE;
    public static final ModConfigSpec.IntValue STONE_MIN_DISTANCE;
    public static final ModConfigSpec.IntValue STONE_MAX_DISTANCE;
    public static final ModConfigSpec.IntValue DEEPSLATE_MIN_DISTANCE;
    public static final ModConfigSpec.IntValue DEEPSLATE_MAX_DISTANCE;
    public static final ModConfigSpec.IntValue OCEAN_MIN_DISTANCE;
    public static final ModConfigSpec.IntValue OCEAN_MAX_DISTANCE;

    public static final ModConfigSpec.BooleanValue SURFACE_ENABLED;
    public static final ModConfigSpec.BooleanValue STONE_ENABLED;
    public static final ModConfigSpec.BooleanValue DEEPSLATE_ENABLED;
    public static final ModConfigSpec.BooleanValue OCEAN_ENABLED;
    public static final ModConfigSpec.BooleanValue DEBUG;

    static {
        var builder = new ModConfigSpec.Builder();

        // Each push/pop pair opens a section, so every zone uses the same keys enabled,
        // min_distance and max_distance under its own name.
        builder.push("surface");
        SURFACE_ENABLED = builder.comment("Enable the SURFACE spawn zone.").define("enabled", true);
        SURFACE_MIN_DISTANCE = builder.comment("Minimum horizontal X/Z distance from a player.").defineInRange("min_distance", 24, 0, Integer.MAX_VALUE);
        SURFACE_MAX_DISTANCE = builder.comment("Maximum horizontal X/Z distance from a player.").defineInRange("max_distance", 64, 0, Integer.MAX_VALUE);
        builder.pop();

        builder.push("stone");
        STONE_ENABLED = builder.comment("Enable the STONE spawn zone.").define("enabled", true);
        STONE_MIN_DISTANCE = builder.comment("Minimum horizontal X/Z distance from a player.").defineInRange("min_distance", 16, 0, Integer.MAX_VALUE);
        STONE_MAX_DISTANCE = builder.comment("Maximum horizontal X/Z distance from a player.").defineInRange("max_distance", 48, 0, Integer.MAX_VALUE);
        builder.pop();

        builder.push("deepslate");
        DEEPSLATE_ENABLED = builder.comment("Enable the DEEPSLATE spawn zone.").define("enabled", true);
        DEEPSLATE_MIN_DISTANCE = builder.comment("Minimum horizontal X/Z distance from a player.").defineInRange("min_distance", 16, 0, Integer.MAX_VALUE);
        DEEPSLATE_MAX_DISTANCE = builder.comment("Maximum horizontal X/Z distance from a player.").defineInRange("max_distance", 48, 0, Integer.MAX_VALUE);
        builder.pop();

        builder.push("ocean");
        OCEAN_ENABLED = builder.comment("Enable the OCEAN spawn zone.").define("enabled", true);
        OCEAN_MIN_DISTANCE = builder.comment("Minimum horizontal X/Z distance from a player.").defineInRange("min_distance", 24, 0, Integer.MAX_VALUE);
        OCEAN_MAX_DISTANCE = builder.comment("Maximum horizontal X/Z distance from a player.").defineInRange("max_distance", 64, 0, Integer.MAX_VALUE);
        builder.pop();

        builder.push("debug");
        DEBUG = builder.comment("Print spawn-zone decisions to the server log.").define("enabled", false);
        builder.pop();

        SPEC = builder.build();
    }

    private SpawnDistanceConfig() {
    }

    /**
     * UNKNOWN always reports disabled, whatever the config holds.
     */
    public static boolean isEnabled(SpawnZone zone) {
        return switch (zone) {
            case SURFACE -> SURFACE_ENABLED.get();
            case STONE -> STONE_ENABLED.get();
            case DEEPSLATE -> DEEPSLATE_ENABLED.get();
            case OCEAN -> OCEAN_ENABLED.get();
            case UNKNOWN -> false;
        };
    }

    public static int getMinDistance(SpawnZone zone) {
        return switch (zone) {
            case SURFACE -> SURFACE_MIN_DISTANCE.get();
            case STONE -> STONE_MIN_DISTANCE.get();
            case DEEPSLATE -> DEEPSLATE_MIN_DISTANCE.get();
            case OCEAN -> OCEAN_MIN_DISTANCE.get();
            // Paired with -1 as the maximum, this gives UNKNOWN an empty range.
            case UNKNOWN -> Integer.MAX_VALUE;
        };
    }

    public static int getMaxDistance(SpawnZone zone) {
        return switch (zone) {
            case SURFACE -> SURFACE_MAX_DISTANCE.get();
            case STONE -> STONE_MAX_DISTANCE.get();
            case DEEPSLATE -> DEEPSLATE_MAX_DISTANCE.get();
            case OCEAN -> OCEAN_MAX_DISTANCE.get();
            case UNKNOWN -> -1;
        };
    }

    /**
     * Takes the squared distance so callers need no square root, and both bounds are inclusive.
     * With SURFACE at 24 and 64, a squared distance of 900 (30 blocks) lies within 576 to 4096 and
     * is allowed.
     */
    public static boolean isDistanceAllowed(SpawnZone zone, double horizontalDistanceSquared) {
        if (!isEnabled(zone)) {
            return false;
        }
        // Bounds are widened to double before squaring, so a bound near Integer.MAX_VALUE cannot
        // overflow int arithmetic.
        double min = getMinDistance(zone);
        double max = getMaxDistance(zone);
        return horizontalDistanceSquared >= min * min && horizontalDistanceSquared <= max * max;
    }
}
