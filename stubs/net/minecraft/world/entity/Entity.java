// Plain stand-in for Minecraft's Entity: the game cannot be had here. Holds what players and mobs share.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;

public abstract class Entity {
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;

    /**
     * Only stores these; the game's moveTo also updates old position, rotation and bounding box.
     */
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public int getBlockY() {
        return Mth.floor(y);
    }

    public BlockPos blockPosition() {
        return new BlockPos(Mth.floor(x), getBlockY(), Mth.floor(z));
    }
}
