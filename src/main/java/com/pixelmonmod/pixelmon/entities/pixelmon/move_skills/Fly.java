/*
 * Builds the fly move skill for Fly, Bounce and Sky Drop, used with no target. The user's owner
 * must be present and have m_20202_() null. The owner is sent to the level from m_8963_() and the
 * position from m_8961_(), centred on the block. If either is missing, the server's m_129783_()
 * level and its m_220360_() position are used instead. The Pokémon is retrieved afterwards.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Fly takes the owner to where they respawn (their bed, or the world spawn), with the Pokémon.
 */
public class Fly {
    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("fly")
                .sprite(MoveSkillHelper.sprite("fly"))
                .setDefaultCooldownTicks(1200)
                .setAnyMoves("Fly", "Bounce", "Sky Drop")
                .setBehaviourNoTarget((PixelmonEntity user) -> {
                    ServerPlayer owner = MoveSkillHelper.owner(user);
                    if (owner == null || owner.m_20202_() != null) {
                        return -1;
                    }
                    ServerLevel level = owner.m_20194_().m_129880_(owner.m_8963_());
                    BlockPos target = owner.m_8961_();
                    // If either part is missing, both are switched to the fallback, so level and
                    // position always come from the same source.
                    if (level == null || target == null) {
                        level = owner.m_20194_().m_129783_();
                        target = level.m_220360_();
                    }
                    owner.m_8999_(level, target.m_123341_() + 0.5D, target.m_123342_(), target.m_123343_() + 0.5D, owner.m_146908_(), owner.m_146909_());
                    user.retrieve();
                    return 1200;
                });
    }
}
