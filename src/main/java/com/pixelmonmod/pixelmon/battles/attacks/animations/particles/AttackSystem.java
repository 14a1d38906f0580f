/*
 * Abstract particle system for attack animations that holds the animation data, start and end
 * entity IDs, and start and end positions. The five-argument setData fills all of them at once and
 * returns the instance, so creation can be chained. The two-argument execute then forwards to the
 * ParticleSystem execute, using the start position's first three elements plus fixed 0f and false.
 * startPos must therefore be set, with at least three elements, before execute runs.
 */
package com.pixelmonmod.pixelmon.battles.attacks.animations.particles;

import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationData;
import com.pixelmonmod.pixelmon.client.particle.ParticleSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;

public abstract class AttackSystem<T extends AttackAnimationData> extends ParticleSystem implements AttackEffectContract {
    private T data;
    private int startID;
    private int endID;
    private float[] startPos;
    private float[] endPos;

    /**
     * The data argument is cast to T without a check, so a wrong subtype only fails later, where
     * getData's result is used as T. The position arrays are stored as given, not copied.
     */
    public AttackSystem<T> setData(AttackAnimationData data, int startID, float[] startPos, int endID, float[] endPos) {
        this.data = (T)data;
        this.startID = startID;
        this.endID = endID;
        this.startPos = startPos;
        this.endPos = endPos;
        return this;
    }

    /**
     * A null startPos throws here, and an array shorter than three throws an index exception.
     */
    public void execute(Minecraft mc, Level world) {
        this.execute(mc, world, this.startPos[0], this.startPos[1], this.startPos[2], 0f, false);
    }

    public T getData() {
        return this.data;
    }

    public int getStartID() {
        return this.startID;
    }

    public int getEndID() {
        return this.endID;
    }

    public float[] getStartPos() {
        return this.startPos;
    }

    public float[] getEndPos() {
        return this.endPos;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setStartID(int startID) {
        this.startID = startID;
    }

    public void setEndID(int endID) {
        this.endID = endID;
    }

    public void setStartPos(float[] startPos) {
        this.startPos = startPos;
    }

    public void setEndPos(float[] endPos) {
        this.endPos = endPos;
    }
}
