package com.pixelmonmod.pixelmon.battles.attacks.animations;

import com.pixelmonmod.pixelmon.battles.attacks.animations.particles.EffectType;

import net.minecraft.network.FriendlyByteBuf;

/**
 * The data of one visual effect of an animation (sent to the client, which plays it).
 */
public abstract class AttackAnimationData {

    public abstract EffectType getEffectType();

    public abstract void writeToByteBuffer(FriendlyByteBuf buffer);

    public abstract AttackAnimationData readFromByteBuffer(FriendlyByteBuf buffer);
}
