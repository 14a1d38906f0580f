/*
 * Builds the explode move skill for Explosion, Self-Destruct and Misty Explosion, which needs no
 * target. It breaks the blocks within a sphere of RADIUS around the user's block position. It then
 * sets the Pokémon's health to 0, retrieves it as fainted and returns 2400, the same as its
 * default cooldown.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.events.PokemonRetrievedEvent;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Self-Destruct / Explosion: the blocks around the Pokémon are blown apart and the Pokémon
 * faints.
 */
public class Explode {
    public static final int RADIUS = 2;

    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("explode")
                .sprite(MoveSkillHelper.sprite("explode"))
                .setDefaultCooldownTicks(2400)
                .setAnyMoves("Explosion", "Self-Destruct", "Misty Explosion")
                .setBehaviourNoTarget((PixelmonEntity user) -> {
                    Level level = user.m_9236_();
                    BlockPos center = user.m_20183_();
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                                BlockPos pos = center.m_7918_(dx, dy, dz);
                                // Unbreakable blocks (negative hardness) stay.
                                if (dx * dx + dy * dy + dz * dz <= RADIUS * RADIUS && level.m_8055_(pos).m_60800_(level, pos) >= 0) {
                                    MoveSkillHelper.breakBlock(level, pos);
                                }
                            }
                        }
                    }
                    // Health is set to 0 before retrieve, so the Pokémon leaves the world with
                    // none left.
                    user.getPokemon().setHealth(0);
                    user.retrieve(PokemonRetrievedEvent.Constants.FAINTED);
                    return 2400;
                });
    }
}
