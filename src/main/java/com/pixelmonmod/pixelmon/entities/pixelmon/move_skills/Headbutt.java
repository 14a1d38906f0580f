/*
 * Builds the headbutt move skill for Pokémon knowing Headbutt, aimed at a block within range 4
 * that carries either of two block tags. It asks MoveSkillHelper.spawnFrom for a spawn from the
 * headbutt set at that block, without breaking the block.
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
 * Headbutt shakes the tree the Pokémon faces; a wild Pokémon of the headbutt spawn sets may fall out.
 */
public class Headbutt {
    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("headbutt")
                .sprite(MoveSkillHelper.sprite("headbutt"))
                .setDefaultCooldownTicks(300)
                .setRange(4)
                .setAnyMoves("Headbutt")
                .setBehaviour(MoveSkill.TargetType.BLOCK, (PixelmonEntity user, Tuple<BlockPos, Direction> target) -> {
                    Level level = user.m_9236_();
                    BlockPos pos = target.m_14418_();
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60795_() || !(state.m_204336_(BlockTags.f_144280_) || state.m_204336_(BlockTags.f_13035_))) {
                        return -1;
                    }
                    // A null spawn returns 100 rather than the 300 returned after a spawn. Air or
                    // an untagged block returns -1 before any spawn is tried.
                    if (MoveSkillHelper.spawnFrom("headbutt", user, pos) == null) {
                        return 100;
                    }
                    return 300;
                });
    }
}
