package com.pixelmonmod.pixelmon.client.camera.target;

import net.minecraft.world.phys.Vec3;

/**
 * A point the camera follows, with its coordinates, a validity check and the underlying object.
 */
public interface CameraTarget {

    double getX();

    double getY();

    double getZ();

    default Vec3 get() {
        return new Vec3(getX(), getY(), getZ());
    }

    boolean isValidTarget();

    Object getTargetData();
}
