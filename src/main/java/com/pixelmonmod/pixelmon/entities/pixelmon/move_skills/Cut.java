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
 * Cut fells the block the Pokémon faces when an axe would (a log, and the logs of the same kind above it: the tree), or cuts leaves and plants.
 */
public class Cut {
    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("cut")
                .sprite(MoveSkillHelper.sprite("cut"))
                .setDefaultCooldownTicks(200)
                .setRange(4)
                .setAnyMoves("Cut", "Fury Cutter", "Slash", "Leaf Blade", "Air Slash")
                .setBehaviour(MoveSkill.TargetType.BLOCK, (PixelmonEntity user, Tuple<BlockPos, Direction> target) -> {
                    Level level = user.m_9236_();
                    BlockPos pos = target.m_14418_();
                    BlockState state = level.m_8055_(pos);
                    // Air, and blocks outside all three tags, are refused with -1.
                    if (state.m_60795_() || !(state.m_204336_(BlockTags.f_144280_) || state.m_204336_(BlockTags.f_13035_) || state.m_204336_(BlockTags.f_278394_))) {
                        return -1;
                    }
                    // The whole trunk above the log comes down with it.
                    BlockPos up = pos;
                    // Starts at pos itself, so the target counts among the 32. Each step moves by
                    // m_7494_ while the Block stays the same as the target's. A 5-log trunk breaks
                    // 5 blocks, and the first different block stops it.
                    for (int i = 0; i < 32 && level.m_8055_(up).m_60734_() == state.m_60734_(); i++) {
                        MoveSkillHelper.breakBlock(level, up);
                        up = up.m_7494_();
                    }
                    MoveSkillHelper.breakBlock(level, pos);
                    return 200;
                });
    }
}
