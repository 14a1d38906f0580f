/*
 * Builds the ignite skill for five fire moves, with one behaviour for any living creature and one
 * for Pokémon. Both call m_20254_ with SECONDS and return the 400 also set as the default
 * cooldown. They differ only in that a Pokémon in battle is refused.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.world.entity.LivingEntity;

/**
 * A fire move sets the targeted creature alight for a few seconds.
 */
public class Ignite {
    /**
     * Both behaviours pass this to m_20254_, so changing it changes both.
     */
    public static final int SECONDS = 4;

    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("ignite")
                .sprite(MoveSkillHelper.sprite("ignite"))
                .setDefaultCooldownTicks(400)
                .setAnyMoves("Ember", "Flamethrower", "Fire Blast", "Flame Wheel", "Fire Spin")
                .setBehaviour(MoveSkill.TargetType.MISC_ENTITY, (PixelmonEntity user, LivingEntity target) -> {
                    // A null target, or one for which m_5825_ is true, gets -1 and no effect.
                    if (target == null || target.m_5825_()) {
                        return -1;
                    }
                    target.m_20254_(SECONDS);
                    return 400;
                })
                .setBehaviour(MoveSkill.TargetType.POKEMON, (PixelmonEntity user, PixelmonEntity target) -> {
                    // Unlike the creature case, a Pokémon with a battleController is also refused.
                    if (target == null || target.m_5825_() || target.battleController != null) {
                        return -1;
                    }
                    target.m_20254_(SECONDS);
                    return 400;
                });
    }
}
