/*
 * Passes when at least one move in the Pokémon's moveset has the stored element type, and
 * describes the condition by the type's localized name. Both overloads walk the moveset's attacks
 * array the same way.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class MoveTypeCondition extends EvoCondition {
    public Element type;

    public MoveTypeCondition() {
        super("moveType");
        // The type used when none is given, so a no-argument instance requires a DRAGON move.
        this.type = Element.DRAGON;
    }

    public MoveTypeCondition(Element type) {
        this();
        this.type = type;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        Moveset moveset = pixelmon.getPokemon().getMoveset();

        for (Attack a : moveset.attacks) {
            // Uses getMove rather than getActualMove, unlike MoveCondition. Null slots are
            // skipped, and a moveset holding one DRAGON move passes when type is DRAGON.
            if (a != null && a.getMove().getAttackType() == this.type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        Moveset moveset = pokemon.getMoveset();

        for (Attack a : moveset.attacks) {
            if (a != null && a.getMove().getAttackType() == this.type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.movetype", type.getLocalizedName());
    }
}
