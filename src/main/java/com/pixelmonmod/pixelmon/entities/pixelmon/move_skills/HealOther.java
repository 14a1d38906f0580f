/*
 * Builds the heal_other skill. A Pokémon knowing one of four healing moves restores a quarter of
 * another Pokémon's max HP, and always at least one point.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

/**
 * A healing move used on another Pokémon restores a quarter of its HP.
 */
public class HealOther {
    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("heal_other")
                .sprite(MoveSkillHelper.sprite("heal_other"))
                .setDefaultCooldownTicks(600)
                .setAnyMoves("Heal Pulse", "Floral Healing", "Life Dew", "Pollen Puff")
                .setBehaviour(MoveSkill.TargetType.POKEMON, (PixelmonEntity user, PixelmonEntity target) -> {
                    Pokemon pokemon = target.getPokemon();
                    // A missing Pokemon, full HP or a fainted target ends with -1 and nothing
                    // changes.
                    if (pokemon == null || pokemon.hasFullHealth() || pokemon.isFainted()) {
                        return -1;
                    }
                    // Max health 40 adds 10. Max health 3 gives 3/4 = 0 in integer division, which
                    // Math.max raises to 1.
                    pokemon.setHealth(pokemon.getHealth() + Math.max(1, pokemon.getMaxHealth() / 4));
                    // Copies the stored health to the entity through m_21153_, then sends an HP
                    // update.
                    target.m_21153_(pokemon.getHealth());
                    target.update(EnumUpdateType.HP);
                    return 600;
                });
    }
}
