package com.pixelmonmod.pixelmon.battles.attacks.animations;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.animations.particles.EffectType;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;

/**
 * The data of one visual effect of an animation (sent to the client, which plays it).
 */
public abstract class AttackAnimationData {

    /** The move, its power and its type as used, set on the client before the effect is played. */
    @Nullable
    protected transient ImmutableAttack attack;
    protected transient int power;
    @Nullable
    protected transient Element type;

    public abstract EffectType getEffectType();

    /** The kind of effect sent with the data (null: nothing to send). */
    @Nullable
    public EffectType getEffectEnum() {
        return this.getEffectType();
    }

    public abstract void writeToByteBuffer(FriendlyByteBuf buffer);

    /**
     * StatChangeData returns a new object and leaves the one it is called on unchanged.
     */
    public abstract AttackAnimationData readFromByteBuffer(FriendlyByteBuf buffer);

    /**
     * Must run before createSystem on the client. These three fields are transient, so Gson
     * neither writes nor reads them.
     */
    public void initFromAttack(ImmutableAttack attack, int power, Element type) {
        this.attack = attack;
        this.power = power;
        this.type = type;
    }

    /** Builds and starts the effect's particles on the client between the two positions; nothing by default. */
    public void createSystem(Minecraft mc, int startID, float[] start, int endID, float[] end) {
    }
}
