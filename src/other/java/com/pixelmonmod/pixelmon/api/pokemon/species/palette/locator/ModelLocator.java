/*
 * Describes how to build one model: a factory type, string pairs that name model resources with
 * fallbacks, twelve transform and animation values, and a predicate that decides when the model
 * applies. init turns the pairs into resources and creates a model holder from a factory set up
 * with the current values. getModel runs init on first use.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator;

import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.models.ModelFactoryFactory;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelHolder;
import com.pixelmonmod.pixelmon.client.models.PixelmonSmdFactory;

import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class ModelLocator {

    private final ModelFactoryFactory factoryType;
    /**
     * Each pair is a first and a second location as strings; init converts them into pqcRL in the
     * same order.
     */
    private final List<Pair<String, String>> pqc;
    private float xRotation = 0.0f;
    private float yRotation = 24f;
    private float zRotation = 0.0f;
    private float rotateAngleX = -(float) Math.PI / 2f;
    private float rotateAngleY = 0.0f;
    private float movementThreshold = 0.3f;
    private float animationIncrement = 1.0f;
    private float xOffset = 0.0f;
    private float yOffset = 0.0f;
    private float zOffset = 0.0f;
    private float transparency = 0.0f;
    private float transparency2 = 0.0f;
    /**
     * Built only by init.
     */
    private transient ResourceWithFallback[] pqcRL;

    @OnlyIn(Dist.CLIENT)
    private transient PixelmonModelHolder<?> modelHolder;
    private ModelPredicate predicate;

    public ModelLocator(ModelFactoryFactory factoryType, ModelPredicate predicate, List<Pair<String, String>> pqc) {
        this.factoryType = factoryType;
        this.predicate = predicate;
        this.pqc = pqc;
    }

    public void init() {
        // pqcRL must be filled before getFactory runs, since that method hands it to the factory
        // type; this is why the holder is built last.
        this.pqcRL = new ResourceWithFallback[this.pqc.size()];
        for (int i = 0; i < this.pqc.size(); ++i) {
            pqcRL[i] = ResourceWithFallback.from(ResourceLocationHelper.of(this.pqc.get(i).getFirst()), ResourceLocationHelper.of(this.pqc.get(i).getSecond())).ensureTexture();
        }

        // The values reach the factory as floats at this point, so setters called afterwards do
        // not change the factory given to this holder until init runs again.
        modelHolder = new PixelmonModelHolder<>(this.getFactory());
    }

    public ModelFactoryFactory getFactoryType() {
        return factoryType;
    }

    @OnlyIn(Dist.CLIENT)
    public PixelmonModelHolder<?> getModel() {
        if (this.modelHolder == null) {
            this.init();
        }
        return this.modelHolder;
    }

    public List<Pair<String, String>> getPQCs() {
        return this.pqc;
    }

    public PixelmonSmdFactory getFactory() {
        // Asks the factory type for a factory over the resolved resources, then applies all twelve
        // values in one call.
        return this.factoryType.get(pqcRL).setValues(xRotation, yRotation, zRotation, rotateAngleX, rotateAngleY, movementThreshold, animationIncrement, xOffset, yOffset, zOffset, transparency, transparency2);
    }

    public void setXRotation(float xRotation) {
        this.xRotation = xRotation;
    }

    public void setYRotation(float yRotation) {
        this.yRotation = yRotation;
    }

    public void setZRotation(float zRotation) {
        this.zRotation = zRotation;
    }

    public void setRotateAngleX(float rotateAngleX) {
        this.rotateAngleX = rotateAngleX;
    }

    public void setRotateAngleY(float rotateAngleY) {
        this.rotateAngleY = rotateAngleY;
    }

    public void setMovementThreshold(float movementThreshold) {
        this.movementThreshold = movementThreshold;
    }

    public void setAnimationIncrement(float animationIncrement) {
        this.animationIncrement = animationIncrement;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setZOffset(float zOffset) {
        this.zOffset = zOffset;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public void setTransparency2(float transparency2) {
        this.transparency2 = transparency2;
    }

    public ModelPredicate getPredicate() {
        return this.predicate;
    }

    public void setPredicate(ModelPredicate predicate) {
        this.predicate = predicate;
    }

    /**
     * Returns true if any resolved resource is using its fallback. It reads pqcRL, so init must
     * have run first.
     */
    public boolean usingFallback() {
        for (ResourceWithFallback rl : this.pqcRL) {
            if (!rl.usingFallback()) continue;
            return true;
        }
        return false;
    }
}
