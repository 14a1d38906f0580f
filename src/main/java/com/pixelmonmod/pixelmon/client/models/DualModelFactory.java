/*
 * Builds a model from two Valve models drawn by one body. The first resource is loaded as in the
 * parent, and the second is added to the same body as an extra custom part. Placement and
 * animation values from setValues are then copied onto the new model.
 */
package com.pixelmonmod.pixelmon.client.models;

import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

/**
 * A factory for a Pokémon made of two Valve models drawn with one texture.
 */
public class DualModelFactory extends PixelmonSmdFactory {
    /**
     * The second resource, or null when only one was given.
     */
    protected ResourceWithFallback model2;

    public DualModelFactory(ResourceWithFallback... resources) {
        super(resources);
        this.model2 = resources.length > 1 ? resources[1] : null;
    }

    @Override
    public <T extends AbstractClientEntity> PixelmonModelSmd<T> createModel() {
        Impl<T> impl = new Impl<>(this, this.loadModel(this.model.get()));
        ValveStudioModel second = this.loadModel(this.model2.get());
        // Both models hang off the same body, so they share its placement, rotation and scale.
        impl.body.addCustomModel(new ModelCustomWrapper(second));
        impl.body.m_104227_(this.xRotation, this.yRotation, this.zRotation);
        impl.body.f_104203_ = this.rotateAngleX;
        impl.body.f_104204_ = this.rotateAngleY;
        impl.movementThreshold = this.movementThreshold;
        impl.animationIncrement = this.animationIncrement;
        return impl;
    }
}
