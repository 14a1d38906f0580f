/*
 * Builds the analyse_pokemon move skill for a Pokémon knowing Foresight, Odor Sleuth, Miracle Eye
 * or Psychic, targeting a Pokémon within range 16. The behaviour sends the user's owner, taken
 * from MoveSkillHelper.owner, the target's name, level, nature and ability.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.level.ServerPlayer;

/**
 * Foresight and the like tell the owner what the targeted Pokémon is: its species, level, nature
 * and ability.
 */
public class AnalysePokemon {
    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("analyse_pokemon")
                .sprite(MoveSkillHelper.sprite("analyse_pokemon"))
                .setDefaultCooldownTicks(100)
                .setRange(16)
                .setAnyMoves("Foresight", "Odor Sleuth", "Miracle Eye", "Psychic")
                .setBehaviour(MoveSkill.TargetType.POKEMON, (PixelmonEntity user, PixelmonEntity target) -> {
                    ServerPlayer owner = MoveSkillHelper.owner(user);
                    if (owner == null || target.getPokemon() == null) {
                        // Returns -1 with no message when there is no owner or the target has no
                        // Pokémon. Otherwise it returns 100, the same value as the default
                        // cooldown ticks.
                        return -1;
                    }
                    Pokemon pokemon = target.getPokemon();
                    ChatHandler.sendChat(owner, "pixelmon.moveskill.analyse", pokemon.getTranslatedName(), pokemon.getPokemonLevel(),
                            pokemon.getNature().getTranslatedName(), pokemon.getAbility().getTranslatedName());
                    return 100;
                });
    }
}
