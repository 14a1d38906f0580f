/*
 * Evolution condition that passes when any move in the Pokémon's moveset has the stored attack
 * name; the name defaults to the empty string.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Objects;

import net.minecraft.network.chat.MutableComponent;

public class MoveCondition extends EvoCondition {

    public String attackName = "";

    public MoveCondition() {
        super("move");
    }

    public MoveCondition(String attackName) {
        this();
        this.attackName = attackName;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // Null entries are skipped, and the loop returns at the first match; Objects.equals is
        // used so a null attack name does not throw.
        for (Attack move : pixelmon.getPokemon().getMoveset().attacks) {
            if (move != null && Objects.equals(move.getActualMove().getAttackName(), this.attackName))
                return true;
        }
        return false;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.move", this.attackName);
    }
}
