/*
 * Builds the teleport skill. It moves the owning ServerPlayer to the spawn position of the level
 * given by m_129783_ and keeps its two rotation values. It then calls retrieve on the user.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Teleport takes the owner back to the world's spawn.
 */
public class Teleport {
    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("teleport")
                .sprite(MoveSkillHelper.sprite("teleport"))
                .setDefaultCooldownTicks(1200)
                .setAnyMoves("Teleport")
                .setBehaviourNoTarget((PixelmonEntity user) -> {
                    ServerPlayer owner = MoveSkillHelper.owner(user);
                    if (owner == null) {
                        return -1;
                    }
                    // The destination level comes from m_129783_ on m_20194_, whatever level the
                    // owner is in.
                    ServerLevel level = owner.m_20194_().m_129783_();
                    BlockPos spawn = level.m_220360_();
                    // x and z get 0.5 added and y is passed unchanged. The owner's m_146908_ and
                    // m_146909_ are passed back so its facing is kept.
                    owner.m_8999_(level, spawn.m_123341_() + 0.5D, spawn.m_123342_(), spawn.m_123343_() + 0.5D, owner.m_146908_(), owner.m_146909_());
                    user.retrieve();
                    return 1200;
                });
    }
}
