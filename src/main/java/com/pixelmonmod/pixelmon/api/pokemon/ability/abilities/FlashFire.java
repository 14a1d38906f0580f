/*
 * Absorbs Fire moves from other Pokémon and, once one is absorbed, gives the holder's own Fire
 * moves 1.5x power. The boost is held in a per-instance flag, which is why needNewInstance is
 * true. Losing the ability or switching out clears the flag.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Fire moves do not hurt the holder; after one hits it, its own Fire moves have 1.5x power. */
public class FlashFire extends AbstractAbility {

    /**
     * Set when a Fire move is absorbed and cleared on ability loss or switch-out; transient, so it
     * is not kept with saved data.
     */
    private transient boolean activated = false;

    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // && binds tighter than ||, so a Fire status move passes unless it is Will-O-Wisp; the
        // holder's own Fire moves always pass.
        if (attack.getType() != Element.FIRE || user == pokemon || attack.getAttackCategory() == AttackCategory.STATUS && !attack.isAttack(AttackRegistry.WILL_O_WISP)) {
            return true;
        }
        // Absorbing sets the boost and returns false, so the attack does not reach the holder.
        this.activated = true;
        pokemon.bc.sendToAll("pixelmon.abilities.flashfire", pokemon.getNickname());
        return false;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Example: with the flag set, a 90-power Fire move gets 135.
        return new int[]{this.activated && attack.getType() == Element.FIRE ? (int) (power * 1.5) : power, accuracy};
    }

    @Override
    public void onAbilityLost(PixelmonWrapper pokemon) {
        this.activated = false;
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        this.activated = false;
    }
}
