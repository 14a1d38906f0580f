// Stand-in for Minecraft's client Frustum: plain (everything counts as visible).
package net.minecraft.client.renderer.culling;

import org.joml.Matrix4f;

import net.minecraft.world.phys.AABB;

public class Frustum {
    private double camX;
    private double camY;
    private double camZ;

    public Frustum(Matrix4f frustum, Matrix4f projection) {
    }
}
