/*
 * Activates the holder's Paradox-boost ability through the item at three points in a battle. After
 * the holder switches in, any ability that is a ParadoxBoostAbility is triggered unless the holder
 * already has the ParadoxBoost status. On a terrain change, a Quark Drive holder is triggered when
 * the new terrain is not Electric Terrain. On a weather change, a Protosynthesis holder is
 * triggered when the new weather is not Sunny. Each path passes the holder to the ability's
 * activateViaItem, and any other ability gets nothing.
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
import net.minecraft.world.item.Rarity;

public class BoosterEnergyItem extends HeldItem {

    public BoosterEnergyItem() {
        super(EnumHeldItems.boosterEnergy, new Item.Properties().m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public void applyPostSwitchEffect(PixelmonWrapper newPokemon) {
        this.activateSwitchEffect(newPokemon);
    }

    private void activateSwitchEffect(PixelmonWrapper newPokemon) {
        Ability ability = newPokemon.pokemon.getAbility();
        // Holders that already have the ParadoxBoost status are skipped, so the switch-in path
        // activates only while no boost is in place.
        if (ability instanceof ParadoxBoostAbility && !newPokemon.hasStatus(StatusType.ParadoxBoost)) {
            ParadoxBoostAbility boostAbility = (ParadoxBoostAbility)ability;
            boostAbility.activateViaItem(newPokemon);

        }
    }
    @Override
    public void onTerrainSwitch(BattleController bc, PixelmonWrapper user, Terrain terrain) {
        Ability ability = user.pokemon.getAbility();
        if (ability instanceof QuarkDrive && terrain.type != StatusType.ElectricTerrain) {
            QuarkDrive boostAbility = (QuarkDrive)ability;
            boostAbility.activateViaItem(user);
        }
    }

    @Override
    public void onWeatherSwitch(BattleController bc, PixelmonWrapper user, Weather weather) {
        Ability ability = user.pokemon.getAbility();
        if (ability instanceof Protosynthesis && weather.type != StatusType.Sunny) {
            Protosynthesis boostAbility = (Protosynthesis)ability;
            boostAbility.activateViaItem(user);
        }
    }

}
