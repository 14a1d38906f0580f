// Stand-in for Minecraft's client Camera: plain (the view position and rotation; no rendering).
package net.minecraft.client;

import javax.annotation.Nullable;

import org.joml.Quaternionf;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    @Nullable
    private Entity entity;
    private float xRot;
    private float yRot;
    private final Quaternionf rotation = new Quaternionf(0.0F, 0.0F, 0.0F, 1.0F);
    private boolean detached;

    public Vec3 m_90583_() {
        return this.position;
    }

    @Nullable
    public Entity m_90592_() {
        return this.entity;
    }

    public Quaternionf m_253121_() {
        return this.rotation;
    }

    public void setup(Entity entity, boolean detached) {
        this.entity = entity;
        this.detached = detached;
        // The entity's feet position; the game adds eye height and moves a detached camera back
        // from it.
        this.position = entity.m_20182_();
        this.xRot = entity.m_146909_();
        this.yRot = entity.m_146908_();
        this.rotation.rotationYXZ(-this.yRot * ((float) Math.PI / 180F), this.xRot * ((float) Math.PI / 180F), 0.0F);
    }
}
