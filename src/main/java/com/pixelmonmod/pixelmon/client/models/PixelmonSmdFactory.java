/*
 * Holds a model resource and placement values and builds a new model instance from them on each
 * createModel call. setValues fills in the values, and createModel reads them, so values left
 * unset are 0. Each build loads the Valve model and wraps it in an Impl with a single body part.
 * It then copies the placement, angles, transparency, movement threshold and animation increment
 * onto that body and model.
 */
package com.pixelmonmod.pixelmon.client.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModelLoader;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Builds the model of a Pokémon from its .pqc file and the placement values of its locator.
 */
public class PixelmonSmdFactory {
    /**
     * The first resource given, or null when none was.
     */
    protected ResourceWithFallback model;
    protected float xRotation;
    protected float yRotation;
    protected float zRotation;
    protected float rotateAngleX;
    protected float rotateAngleY;
    protected float movementThreshold;
    protected float animationIncrement;
    protected float xOffset;
    protected float yOffset;
    protected float zOffset;
    protected float transparency;
    protected float transparency2;

    public PixelmonSmdFactory(ResourceWithFallback... resources) {
        this.model = resources.length > 0 ? resources[0] : null;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public PixelmonSmdFactory setValues(float xRotation, float yRotation, float zRotation, float rotateAngleX, float rotateAngleY, float movementThreshold, float animationIncrement, float xOffset, float yOffset, float zOffset, float transparency, float transparency2) {
        this.xRotation = xRotation;
        this.yRotation = yRotation;
        this.zRotation = zRotation;
        this.rotateAngleX = rotateAngleX;
        this.rotateAngleY = rotateAngleY;
        this.movementThreshold = movementThreshold;
        this.animationIncrement = animationIncrement;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.zOffset = zOffset;
        this.transparency = transparency;
        this.transparency2 = transparency2;
        return this;
    }

    protected ValveStudioModel loadModel(ResourceLocation location) {
        return ValveStudioModelLoader.INSTANCE.loadModel(null, location);
    }

    public <T extends AbstractClientEntity> PixelmonModelSmd<T> createModel() {
        Impl<T> impl = new Impl<>(this, this.loadModel(this.model.get()));
        // Placement goes on the body rather than the Valve model, so it moves everything the body
        // draws.
        impl.body.m_104227_(this.xRotation, this.yRotation, this.zRotation);
        impl.body.f_104203_ = this.rotateAngleX;
        impl.body.f_104204_ = this.rotateAngleY;
        impl.body.setTransparent(this.transparency);
        // Copied onto each new model, so a later setValues does not change models already built.
        impl.movementThreshold = this.movementThreshold;
        impl.animationIncrement = this.animationIncrement;
        return impl;
    }

    /**
     * The model a factory creates: one body part holding the Valve model.
     */
    public static class Impl<T extends AbstractClientEntity> extends PixelmonModelSmd<T> {
        protected final PixelmonSmdFactory factory;
        protected PixelmonModelRenderer body;
        protected MultiBufferSource buffer;

        /**
         * The same Valve model serves as theModel for animation and as the body's custom part for
         * drawing, so animating it changes what the body draws.
         */
        public Impl(PixelmonSmdFactory factory, ValveStudioModel model) {
            this.factory = factory;
            this.theModel = model;
            this.body = new PixelmonModelRenderer(this, "body");
            this.body.addCustomModel(new ModelCustomWrapper(model));
        }

        /**
         * Applies to everything the body draws.
         */
        public void setScale(float scale) {
            this.body.scale = scale;
        }

        public void setBuffer(MultiBufferSource buffer) {
            this.buffer = buffer;
        }

        @Override
        public void render(Entity entity, PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            // Drawing depends only on the body, so its placement, rotation, scale and transparency
            // apply; the entity passed in plays no part.
            this.body.m_104306_(matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
