/*
 * MaxGuard is a Protect variant that blocks whatever Protect's check blocks, plus a fixed list of
 * extra moves. Only moves carrying a Feint effect get through it. No move penetrates it, and
 * canBeRemoved reports false.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Feint;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class MaxGuard extends Protect {
    public MaxGuard() {
        super(StatusType.MaxGuard);
    }

    @Override
    protected boolean addStatus(PixelmonWrapper user) {
        // A new MaxGuard is added rather than a plain Protect, so these overrides apply to the
        // holder.
        return user.addStatus(new MaxGuard(), user);
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        // The effects checked belong to the incoming attacker's current move.
        for (EffectBase e : user.attack.getMove().effects) {
            if (e instanceof Feint) return false; // Feint pierces max guard
        }

        return protectVariationBlocksAttack(pokemon, user, user.attack);
    }

    @Override
    public boolean isPenetratedByMove(Attack move) {
        // Max Guard is not penetrated by any move.
        return false;
    }

    @Override
    public boolean protectVariationBlocksAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a) {
        // Protect's own rules are checked first. The listed moves are then blocked as well, even
        // where Protect would let them through.
        boolean blockedByNormalProtect = super.protectVariationBlocksAttack(pokemon, user, a);
        boolean extraBlocks = a.isAttack(AttackRegistry.BLOCK, AttackRegistry.FLOWER_SHIELD, AttackRegistry.GEAR_UP,
                AttackRegistry.MAGNETIC_FLUX, AttackRegistry.PHANTOM_FORCE, AttackRegistry.PSYCH_UP, AttackRegistry.TEATIME,
                AttackRegistry.SHADOW_FORCE, AttackRegistry.ANCIENT_SHADOW_FORCE, AttackRegistry.TRANSFORM);
        return blockedByNormalProtect || extraBlocks;
    }

    @Override
    public boolean canBeRemoved() {
        return false;
    }
}
