/*
 * Base for camera movement strategies: each subclass repositions the camera entity it was given
 * within its world and reacts to mouse deltas and wheel steps.
 */
package com.pixelmonmod.pixelmon.client.camera.movement;

import com.pixelmonmod.pixelmon.client.camera.CameraEntity;

import net.minecraft.world.level.Level;

/**
 * How a camera entity moves around its target.
 */
public abstract class CameraMovement {
    protected final Level world;
    protected final CameraEntity camera;

    public CameraMovement(Level world, CameraEntity camera) {
        this.world = world;
        this.camera = camera;
    }

    public abstract void updatePosition();

    public abstract void handleMouseMovement(double dx, double dy, int dwheel);

    /**
     * Empty by default, so strategies without keyboard control need not override it.
     */
    public void handleKeyboardInput() {
    }
}
