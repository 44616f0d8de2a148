// Plain stand-in for Minecraft's RandomSource: the game cannot be had here.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public RandomSource(long seed) {
        super(seed);
    }
}
