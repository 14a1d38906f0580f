/*
 * Builds the flash move skill for Pokémon knowing Flash. With no target, it gives the user's owner
 * a MobEffects.f_19611_ effect for DURATION ticks and returns DURATION.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Flash lights the way: the owner sees in the dark for a minute.
 */
public class Flash {
    /**
     * 1200 ticks is a minute at 20 ticks per second. The same value serves as the effect length,
     * the default cooldown and the return value.
     */
    public static final int DURATION = 1200;

    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("flash")
                .sprite(MoveSkillHelper.sprite("flash"))
                .setDefaultCooldownTicks(DURATION)
                .setAnyMoves("Flash")
                .setBehaviourNoTarget((PixelmonEntity user) -> {
                    ServerPlayer owner = MoveSkillHelper.owner(user);
                    if (owner == null) {
                        return -1;
                    }
                    owner.m_7292_(new MobEffectInstance(MobEffects.f_19611_, DURATION));
                    return DURATION;
                });
    }
}
