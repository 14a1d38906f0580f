/*
 * Keeps the holder free of burns and scales move power by type. allowsStatus refuses a new Burn
 * and has its own message hook. The switch-in and repeated hooks remove a burn already present.
 * The two power hooks double the power of Water moves the holder uses and halve the power of Fire
 * moves aimed at it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** The holder cannot be burned; its Water moves do double damage and Fire moves do half damage to it. */
public class WaterBubble extends AbstractAbility {

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Only Burn is refused; every other status type is allowed.
        return !(status == StatusType.Burn);
    }

    @Override
    public void allowsStatusMessage(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // The message names the holder by nickname and does not look at which status was refused.
        pokemon.bc.sendToAll("pixelmon.abilities.waterbubble", pokemon.getNickname());
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // allowsStatus only stops new burns, so a burn the Pokémon already carries is cleared when
        // it enters.
        newPokemon.removeStatus(StatusType.Burn);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // Clears any burn present each time the repeated hook fires.
        pokemon.removeStatus(StatusType.Burn);
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Example: a Water move of power 80 becomes 160; accuracy is returned unchanged.
        return new int[]{attack.getType() == Element.WATER ? power * 2 : power, accuracy};
    }

    @Override
    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Integer division rounds down: a Fire move of power 75 becomes 37.
        return new int[]{attack.getType() == Element.FIRE ? power / 2 : power, accuracy};
    }
}
