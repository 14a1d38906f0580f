/*
 * Booster energy held item that drives the item-based activation of paradox-boost abilities. The
 * switch-in and post-switch hooks both lead into activateSwitchEffect, which acts only for a
 * ParadoxBoostAbility not already boosted. Terrain and weather changes separately activate
 * QuarkDrive when the new terrain isn't electric and Protosynthesis when the new weather isn't
 * sunny.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.ParadoxBoostAbility;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Protosynthesis;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.QuarkDrive;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Terrain;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

public class BoosterEnergyItem extends HeldItem {

    public BoosterEnergyItem() {
        super(EnumHeldItems.boosterEnergy, new Item.Properties());
    }

    @Override
    public void applyPostSwitchEffect(PixelmonWrapper newPokemon) {
        // Called with no turn check, so this is the path that can fire on turn 0.
        this.activateSwitchEffect(newPokemon);
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // On turn 0 the switch-in hook does nothing, leaving activation to applyPostSwitchEffect.
        if (newPokemon.bc.turn != 0) {
            this.activateSwitchEffect(newPokemon);
        }
    }

    private void activateSwitchEffect(PixelmonWrapper newPokemon) {
        Ability ability = newPokemon.pokemon.getAbility();
        // Abilities that are not a ParadoxBoostAbility get nothing from the item here.
        if (ability instanceof ParadoxBoostAbility) {
            // Don't activate again if already boosted
            if (!newPokemon.hasStatus(StatusType.ParadoxBoost)) {
                ParadoxBoostAbility boostAbility = (ParadoxBoostAbility) ability;
                boostAbility.activateViaItem(newPokemon);
            }
        }
    }

    @Override
    public void onTerrainSwitch(BattleController bc, PixelmonWrapper user, Terrain terrain) {
        Ability ability = user.pokemon.getAbility();
        if (ability instanceof QuarkDrive) {
            // Any terrain type other than ElectricTerrain activates QuarkDrive; this path makes no
            // ParadoxBoost status check.
            if (terrain.type != StatusType.ElectricTerrain) {
                QuarkDrive boostAbility = (QuarkDrive) ability;
                boostAbility.activateViaItem(user);
            }
        }
    }

    @Override
    public void onWeatherSwitch(BattleController bc, PixelmonWrapper user, Weather weather) {
        Ability ability = user.pokemon.getAbility();
        if (ability instanceof Protosynthesis) {
            // Likewise, any weather type other than Sunny activates Protosynthesis for the holder.
            if (weather.type != StatusType.Sunny) {
                Protosynthesis boostAbility = (Protosynthesis) ability;
                boostAbility.activateViaItem(user);
            }
        }
    }
}
