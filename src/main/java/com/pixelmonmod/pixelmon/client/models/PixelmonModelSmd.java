/*
 * An entity model backed by one ValveStudioModel in theModel, which must be set before any
 * animation method runs.
 */
package com.pixelmonmod.pixelmon.client.models;

import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

import net.minecraft.world.entity.Entity;

/**
 * An entity model drawn from one Valve model.
 */
public abstract class PixelmonModelSmd<T extends Entity> extends PixelmonModelBase<T> {
    public ValveStudioModel theModel;
    /**
     * Defaults; PixelmonSmdFactory.createModel overwrites this and movementThreshold with the
     * factory's values.
     */
    public float animationIncrement = 1.0F;
    public float movementThreshold = 0.3F;

    public PixelmonModelSmd() {
    }

    public ValveStudioModel getTheModel() {
        return this.theModel;
    }

    protected void updateAnimation(IncrementingVariable incVar) {
        // Sets up the current animation from the incrementing variable, then applies it to the
        // model.
        this.theModel.setupAnimation(this.theModel.getCurrentAnimation(), incVar);
        this.theModel.animate();
    }

    protected void setAnimation(AnimationType animType) {
        this.theModel.setAnimation(animType);
    }
}
