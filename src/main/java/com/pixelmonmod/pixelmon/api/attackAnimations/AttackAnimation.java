package com.pixelmonmod.pixelmon.api.attackAnimations;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * An animation played for a move between its user and target. It is made ready by
 * {@link #initialize} when the move is used; the battle sends it to the clients watching.
 */
public abstract class AttackAnimation {
    /**
     * The transient fields describe one use of the move. They are left out when the animation is
     * serialized.
     */
    public transient ResourceKey<Level> dimension;
    public transient PixelmonWrapper user;
    public transient PixelmonWrapper target;
    public transient Attack attack;
    /**
     * An ID of -1 means there is no entity on that side.
     */
    public transient int startID = -1;
    public transient int endID = -1;
    public transient float[] userPos = new float[3];
    public transient float[] targetPos = new float[3];
    public transient Element effectiveType = Element.NORMAL;
    public transient int ticks = 0;

    public void initialize(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        this.user = user;
        this.target = target;
        this.attack = attack;
        // The effective type starts as the move's own type.
        this.effectiveType = attack.getType();
        // A user without an entity keeps startID -1 and a position of zeros.
        if (user.entity != null) {
            this.dimension = user.entity.m_9236_().m_46472_();
            this.startID = user.entity.m_19879_();
            this.userPos = new float[]{(float) user.entity.m_20185_(), (float) user.entity.m_20186_(), (float) user.entity.m_20189_()};
        }
        if (target != null && target.entity != null) {
            // The target's dimension is used only when the user gave none.
            if (this.dimension == null) {
                this.dimension = target.entity.m_9236_().m_46472_();
            }
            this.endID = target.entity.m_19879_();
            this.targetPos = new float[]{(float) target.entity.m_20185_(), (float) target.entity.m_20186_(), (float) target.entity.m_20189_()};
        }
    }

    /** One tick of the animation; true once it is over. */
    public boolean tick() {
        // The base animation ends after its first tick. Subclasses that run longer override this.
        this.ticks++;
        return true;
    }
}
