// Plain stand-in for NeoForge's MobSpawnEvent: the loader cannot be had here. Its events go on the served bus.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class MobSpawnEvent extends Event {
    private final Mob mob;
    private final Level level;

    /**
     * Holds only mob and level; NeoForge's event also stores spawn coordinates, and PositionCheck
     * a spawner.
     */
    protected MobSpawnEvent(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public Mob getEntity() {
        return mob;
    }

    public Level getLevel() {
        return level;
    }

    public static class PositionCheck extends MobSpawnEvent {
        private final MobSpawnType spawnType;
        private Result result = Result.DEFAULT;

        public PositionCheck(Mob mob, Level level, MobSpawnType spawnType) {
            super(mob, level);
            this.spawnType = spawnType;
        }

        public MobSpawnType getSpawnType() {
            return spawnType;
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public enum Result {
            SUCCEED,
            DEFAULT,
            FAIL
        }
    }
}
