/*
 * Builds the dig move skill for Pokémon knowing Dig. A block target within range 4 is broken
 * through MoveSkillHelper.breakBlock if it carries either block tag f_144283_ or f_144274_.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Tuple;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Dig digs out the block the Pokémon faces when a shovel would.
 */
public class Dig {
    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("dig")
                .sprite(MoveSkillHelper.sprite("dig"))
                .setDefaultCooldownTicks(200)
                .setRange(4)
                .setAnyMoves("Dig")
                .setBehaviour(MoveSkill.TargetType.BLOCK, (PixelmonEntity user, Tuple<BlockPos, Direction> target) -> {
                    Level level = user.m_9236_();
                    BlockPos pos = target.m_14418_();
                    BlockState state = level.m_8055_(pos);
                    // Air by m_60795_(), or a block with neither tag, returns -1 and nothing is
                    // broken. A broken block returns 200, matching the default cooldown ticks.
                    if (state.m_60795_() || !(state.m_204336_(BlockTags.f_144283_) || state.m_204336_(BlockTags.f_144274_))) {
                        return -1;
                    }
                    MoveSkillHelper.breakBlock(level, pos);
                    return 200;
                });
    }
}
