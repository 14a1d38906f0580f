package com.pixelmonmod.pixelmon.client.camera.target;

import net.minecraft.world.entity.Entity;

/**
 * Adapts one entity as a camera target, reading its coordinates live on each call.
 */
public class CameraTargetEntity implements CameraTarget {

    private final Entity entity;

    public CameraTargetEntity(Entity e) {
        this.entity = e;
    }

    @Override
    public double getX() {
        return entity.m_20185_();
    }

    @Override
    public double getY() {
        return entity.m_20186_();
    }

    @Override
    public double getZ() {
        return entity.m_20189_();
    }

    @Override
    public boolean isValidTarget() {
        // A null entity gives false here, whereas the coordinate getters use the entity without
        // any null check.
        return entity != null && entity.m_6084_();
    }

    @Override
    public Object getTargetData() {
        return entity;
    }
}
