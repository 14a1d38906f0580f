/*
 * Entry hazard that damages each Pokémon entering its side by a share of its max HP, scaled by
 * type effectiveness. The type comes from getHazardType, which subclasses can override, and the
 * protected constructor lets them pass their own status type.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Pokémon entering the side lose 1/8 of max HP times the effectiveness of Rock against them. */
public class StealthRock extends EntryHazard {

    public StealthRock() {
        this(StatusType.StealthRock);
    }

    protected StealthRock(StatusType type) {
        super(type, 1);
    }

    @Override
    protected EntryHazard getNewInstance() {
        return new StealthRock();
    }

    @Override
    protected String getFirstLayerMessage() {
        return "pixelmon.effect.stealthrock";
    }

    /** The type whose effectiveness scales the damage. */
    protected Element getHazardType() {
        return Element.ROCK;
    }

    @Override
    public boolean affectsAirborne() {
        return true;
    }

    @Override
    protected void applyHazardEffect(PixelmonWrapper pw) {
        float effectiveness = Element.getTotalEffectiveness(pw.getTypes(), this.getHazardType(), false);
        // Damage is max HP times effectiveness over 8, truncated: 200 max HP against a 2x weakness
        // gives 200*2/8 = 50, and 0.5x gives 12.
        int damage = (int) (pw.getMaxHealth() * effectiveness / 8);
        // A result truncated to 0, or an effectiveness of 0, sends no message and deals nothing.
        if (damage > 0) {
            pw.bc.sendToAll("pixelmon.status.hurtbystealthrock", pw.getNickname());
            pw.doBattleDamage(pw, damage, DamageTypeEnum.HAZARD);
        }
    }
}
