/*
 * Holds what is needed to build one model: a factory type, a list of string pairs naming
 * resources, and twelve float tuning values. init turns each pair into a resource with fallback,
 * then builds a client-side model holder from getFactory, which hands those resources and all
 * twelve floats to the factory type. getModel builds the holder lazily on first use, so the
 * setters only reach the holder if they are called before then or before another init.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.gender;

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
    private final List<Pair<String, String>> pqc;
    private float xRotation = 0F;
    private float yRotation = 24F;
    private float zRotation = 0F;
    private float rotateAngleX = (float) -Math.PI / 2F;
    private float rotateAngleY = 0F;
    private float movementThreshold = 0.3F;
    private float animationIncrement = 1F;
    private float xOffset = 0F;
    private float yOffset = 0F;
    private float zOffset = 0F;
    private float transparency = 0F;
    private float transparency2 = 0F;
    /**
     * Parallel to pqc: entry i is built by init from pair i. Being transient, it is skipped by
     * serialization and stays null until init runs.
     */
    private transient ResourceWithFallback[] pqcRL;

    /**
     * Null until init runs; getModel uses that null as its signal to build the holder. The field
     * exists only on the client, as the annotation marks.
     */
    @OnlyIn(Dist.CLIENT)
    private transient PixelmonModelHolder<?> modelHolder;

    public ModelLocator(ModelFactoryFactory factoryType, List<Pair<String, String>> pqc) {
        this.factoryType = factoryType;
        this.pqc = pqc;
    }

    /**
     * Rebuilds both derived fields from scratch, so calling it again replaces any earlier holder.
     * pqcRL must be filled before the last line, because getFactory reads it.
     */
    public void init() {
        pqcRL = new ResourceWithFallback[pqc.size()];
        for (int i = 0; i < pqc.size(); i++) {
            pqcRL[i] = ResourceWithFallback.from(ResourceLocationHelper.of(pqc.get(i).getFirst()), ResourceLocationHelper.of(pqc.get(i).getSecond())).ensureTexture();
        }
        modelHolder = new PixelmonModelHolder<>(getFactory());
    }

    public ModelFactoryFactory getFactoryType() {
        return factoryType;
    }

    @OnlyIn(Dist.CLIENT)
    public PixelmonModelHolder<?> getModel() {
        if (modelHolder == null) {
            init();
        }
        return modelHolder;
    }

    public List<Pair<String, String>> getPQCs() {
        return pqc;
    }

    /**
     * Each call asks factoryType for a factory over pqcRL and passes the current values in field
     * order. Values set after the holder is built are not seen by it unless init runs again.
     */
    public PixelmonSmdFactory getFactory() {
        return factoryType.get(pqcRL).setValues(xRotation, yRotation, zRotation, rotateAngleX, rotateAngleY, movementThreshold, animationIncrement, xOffset, yOffset, zOffset, transparency, transparency2);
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
}
