/*
 * Lets an Eiscue in its ice_face form take one physical hit for no damage, dropping to noice_face,
 * and restores the ice form when hail or snow is present on switch-in or starts later. Every hook
 * returns early for any other species. The damage hook and the two restore hooks share state only
 * through the Pokémon's form. A fresh instance is requested per holder. The capability flags bar
 * copying, swapping, disabling and transformed use, while still letting the ability be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Snow;
import com.pixelmonmod.pixelmon.battles.status.Weather;

public class IceFace extends AbstractAbility {

    @Override
    public int modifyDamageIncludeFixed(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (!target.getSpecies().is(PixelmonSpecies.EISCUE)) return damage;
        if(target.getForm().isForm("ice_face") && attack.getAttackCategory() == AttackCategory.PHYSICAL) {
            // In simulate mode the hit still scores zero, but the form stays unbroken and no
            // message is sent, so trial calculations do not use up the ice.
            if(!target.bc.simulateMode) {
                target.bc.sendToAll("pixelmon.abilities.iceface.protected", target.getNickname());
                target.setForm("noice_face");
            }
            return 0;
        }
        return damage;
    }

    @Override
    public void applyPostSwitchEffect(PixelmonWrapper newPokemon) {
        if (!newPokemon.getSpecies().is(PixelmonSpecies.EISCUE)) return;
        // Weather is read only outside simulate mode, so simulated switches never change form.
        if (!newPokemon.bc.simulateMode) {
            Weather weather = newPokemon.bc.globalStatusController.getWeather();
            if (weather instanceof Hail || weather instanceof Snow) {
                repair(newPokemon);
            }
        }
    }

    @Override
    public void onWeatherChange(PixelmonWrapper pw, Weather weather) {
        if (!pw.getSpecies().is(PixelmonSpecies.EISCUE)) return;
        if (!pw.bc.simulateMode) {
            // Reform if Hail or Snow started
            if (weather instanceof Hail || weather instanceof Snow) {
                repair(pw);
            }
        }
    }

    @Override
    public boolean needNewInstance() {
        return true;
    }

    private void repair(PixelmonWrapper pw) {
        // Fainted Pokémon and those still in ice_face are left alone, which keeps the restore
        // message from repeating.
        if (pw.getForm().isForm("noice_face") && !pw.isFainted()) {
            pw.bc.sendToAll("pixelmon.abilities.iceface.restore", pw.getNickname());
            pw.setForm("ice_face");
        }
    }

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public boolean canBeEntrained() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeDisabled() {
        return false;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }

    @Override
    public boolean worksWithTransformedPokemon() {
        return false;
    }
}
