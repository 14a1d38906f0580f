/*
 * Plays effects at set ticks without moving the Pokémon. Each tick looks up the effect keyed by
 * the current tick count and sends it to the battle's players as a particle packet, then advances
 * the count. tick returns true once durationTicks is reached, which ends the animation; ticks
 * without an entry only count.
 */
package com.pixelmonmod.pixelmon.battles.attacks.animations;

import com.pixelmonmod.pixelmon.api.attackAnimations.AttackAnimation;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PlayBattleParticleSystemPacket;

import java.util.HashMap;
import java.util.Map;

/**
 * An animation that plays effects at given ticks without moving the Pokémon.
 */
public class AttackAnimationStationary extends AttackAnimation {
    /** The effects by the tick they start on. */
    public Map<Integer, AttackAnimationData> effects = new HashMap<>();
    public int durationTicks = 20;
    public boolean groundedStartPosition = false;
    public boolean groundedEndPosition = false;

    @Override
    public boolean tick() {
        AttackAnimationData effect = this.effects.get(this.ticks);
        // The tick still counts when there is no effect, or when the dimension, target or battle
        // controller is unset.
        if (effect != null && this.dimension != null && this.target != null && this.user.bc != null) {
            this.user.bc.sendToPlayers(new PlayBattleParticleSystemPacket(this, this.attack, effect, this.groundedStartPosition, this.groundedEndPosition));
        }
        this.ticks++;
        // With the default 20, the effect at key 0 goes out on the first call, and the twentieth
        // call returns true.
        return this.ticks >= this.durationTicks;
    }
}
