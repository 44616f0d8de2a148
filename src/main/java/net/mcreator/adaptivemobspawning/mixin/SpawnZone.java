/*
 * Spawn zones the detector assigns; UNKNOWN is returned outside the overworld.
 */
package net.mcreator.adaptivemobspawning.mixin;

public enum SpawnZone {
    SURFACE,
    STONE,
    DEEPSLATE,
    OCEAN,
    UNKNOWN
}
