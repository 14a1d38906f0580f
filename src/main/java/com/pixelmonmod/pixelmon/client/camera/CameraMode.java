package com.pixelmonmod.pixelmon.client.camera;

/**
 * What the camera entity is following.
 */
public enum CameraMode {
    Battle,
    Evolution
}
