/*
 * Builds the scare skill for three moves or the Intimidate ability. Every other wild, unowned,
 * non-battling, non-boss Pokémon below the user's level is removed with m_146870_. Only those in
 * the user's bounding box, grown by m_82400_ with RANGE, are affected.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

/**
 * Roar and Scary Face send the weaker wild Pokémon around away.
 */
public class Scare {
    public static final double RANGE = 16;

    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("scare")
                .sprite(MoveSkillHelper.sprite("scare"))
                .setDefaultCooldownTicks(1200)
                .setAnyMoves("Roar", "Scary Face", "Whirlwind")
                .setAnyAbilities("Intimidate")
                .setBehaviourNoTarget((PixelmonEntity user) -> {
                    int level = user.getPokemon().getPokemonLevel();
                    List<PixelmonEntity> scared = user.m_9236_().m_6443_(PixelmonEntity.class, user.m_20191_().m_82400_(RANGE),
                            wild -> wild != user && !wild.hasOwner() && wild.battleController == null && !wild.isBossPokemon() && wild.getPokemon().getPokemonLevel() < level);
                    // Returns -1 when nobody qualifies, so nothing is removed.
                    if (scared.isEmpty()) {
                        return -1;
                    }
                    scared.forEach(PixelmonEntity::m_146870_);
                    return 1200;
                });
    }
}
