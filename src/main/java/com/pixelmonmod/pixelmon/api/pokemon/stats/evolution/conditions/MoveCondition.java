/*
 * Passes when any known move of the Pokémon has exactly the stored attack name. It scans the
 * moveset's attacks array and skips empty slots. The description shows the stored name as is.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Objects;

import net.minecraft.network.chat.MutableComponent;

public class MoveCondition extends EvoCondition {
    public String attackName;

    public MoveCondition() {
        super("move");
        // Starts as an empty string rather than null, so a default instance describes an empty
        // name.
        this.attackName = "";
    }

    public MoveCondition(String attackName) {
        this();
        this.attackName = attackName;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        for (Attack move : pixelmon.getPokemon().getMoveset().attacks) {
            // Compares the name from getActualMove with String equality, so case matters; null
            // slots are skipped.
            if (move != null && Objects.equals(move.getActualMove().getAttackName(), this.attackName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        for (Attack move : pokemon.getMoveset().attacks) {
            if (move != null && Objects.equals(move.getActualMove().getAttackName(), this.attackName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.move", attackName);
    }
}
