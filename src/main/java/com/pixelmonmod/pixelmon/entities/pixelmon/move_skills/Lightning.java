/*
 * Builds the lightning skill for four electric moves aimed at a block within range 16. It creates
 * a LightningBolt, places it by the targeted position and adds it to the user's level.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Tuple;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.phys.Vec3;

/**
 * Thunder calls a lightning bolt down on the block the Pokémon faces.
 */
public class Lightning {
    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("lightning")
                .sprite(MoveSkillHelper.sprite("lightning"))
                .setDefaultCooldownTicks(1200)
                .setRange(16)
                .setAnyMoves("Thunder", "Thunderbolt", "Zap Cannon", "Bolt Strike")
                .setBehaviour(MoveSkill.TargetType.BLOCK, (PixelmonEntity user, Tuple<BlockPos, Direction> target) -> {
                    // The bolt comes from EntityType.f_20465_ for the user's level. A null result
                    // ends with -1 before anything is placed.
                    LightningBolt bolt = EntityType.f_20465_.m_20615_(user.m_9236_());
                    if (bolt == null) {
                        return -1;
                    }
                    // Takes the position from the target tuple and applies m_7494_ to it before
                    // placing.
                    BlockPos pos = target.m_14418_().m_7494_();
                    // Only the x and z given to Vec3 get 0.5 added. The y value is used as it is.
                    bolt.m_146884_(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D));
                    user.m_9236_().m_7967_(bolt);
                    return 1200;
                });
    }
}
