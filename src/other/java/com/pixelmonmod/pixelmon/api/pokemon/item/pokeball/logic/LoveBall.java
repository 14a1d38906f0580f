/*
 * Gives an 8 catch multiplier in battle when the thrower fields a Pokémon of the target's species
 * with a compatible gender. After a capture, it applies a valentine palette when the Pokémon's
 * gender properties offer one.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public class LoveBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        double ballBonus = type.getCatchBonus();
        if (mode == PokeBallMode.BATTLE) {
            BattleController bc = BattleRegistry.getBattle(thrower);
            if (bc == null) return ballBonus;
            // Only the participant whose entity is the thrower is examined. The break ends the
            // scan once that participant's Pokémon have all failed, so other participants are
            // never compared.
            for (BattleParticipant p : bc.participants) {
                if (p.getEntity() == thrower) {
                    for (PixelmonWrapper pw : p.controlledPokemon) {
                        // Species is matched by comparing the target species' name with the
                        // wrapper's Pokémon name. Gender is matched by calling isCompatible on the
                        // target's gender.
                        if (pokemon.getSpecies().getName().equals(pw.getPokemonName()) && pokemon.getGender().isCompatible(pw.getGender())) {
                            return 8D;
                        }
                    }
                    break;
                }
            }
        }
        return ballBonus;
    }

    @Override
    public void doAfterEffect(PokeBall type, @Nullable  PokeBallEntity entity, PixelmonEntity pixelmon) {
        // The name test ignores case, and the return keeps the first matching palette in list
        // order.
        for (PaletteProperties palette : pixelmon.getGenderProperties().getPalettes()) {
            if (palette.getName().equalsIgnoreCase("valentine")) {
                pixelmon.getPokemon().setPalette(palette);
                return;
            }
        }
    }
}
