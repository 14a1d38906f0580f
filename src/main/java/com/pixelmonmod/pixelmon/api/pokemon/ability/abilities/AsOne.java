package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Combines Unnerve (foes cannot eat berries) with Chilling Neigh or Grim Neigh (Glastrier: Attack, Spectrier: Special Attack after a knock out). */
public class AsOne extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // This hook only sends the message.
        newPokemon.bc.sendToAll("pixelmon.abilities.asone", newPokemon.getNickname());
    }

    @Override
    public void onFoeFaint(PixelmonWrapper pokemon, PixelmonWrapper fainted, PixelmonWrapper source) {
        // Only a knock out caused by the holder itself, and only while it is still standing.
        if (source == pokemon && pokemon.isAlive()) {
            // Any form whose name contains "shadow" gains Special Attack; every other form gains
            // Attack.
            boolean shadow = pokemon.getForm().getName().toLowerCase().contains("shadow");
            pokemon.getBattleStats().modifyStat(1, shadow ? BattleStatsType.SPECIAL_ATTACK : BattleStatsType.ATTACK, pokemon, false);
        }
    }
}
