/*
 * Builds the rock_smash skill for a block within range 4. A block for which m_60795_ is false and
 * which carries tag f_144282_ is broken, and its item is dropped. Sometimes a wild Pokémon from
 * the rocksmash spawn sets is then tried at that spot.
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
 * Rock Smash breaks the rock the Pokémon faces (a block a pickaxe would mine); now and then a wild Pokémon of the rocksmash spawn sets was hiding in it.
 */
public class RockSmash {
    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("rock_smash")
                .sprite(MoveSkillHelper.sprite("rock_smash"))
                .setDefaultCooldownTicks(300)
                .setRange(4)
                .setAnyMoves("Rock Smash", "Brick Break", "Rock Climb")
                .setBehaviour(MoveSkill.TargetType.BLOCK, (PixelmonEntity user, Tuple<BlockPos, Direction> target) -> {
                    Level level = user.m_9236_();
                    BlockPos pos = target.m_14418_();
                    BlockState state = level.m_8055_(pos);
                    // Both checks must pass. Any other block returns -1 and stays in place.
                    if (state.m_60795_() || !(state.m_204336_(BlockTags.f_144282_))) {
                        return -1;
                    }
                    MoveSkillHelper.breakBlock(level, pos);
                    // A value from m_188501_ on the user's random source below 0.3F tries a spawn
                    // at the broken block. The result of spawnFrom is not checked, so a failed
                    // spawn still returns 300.
                    if (user.m_217043_().m_188501_() < 0.3F) {
                        MoveSkillHelper.spawnFrom("rocksmash", user, pos);
                    }
                    return 300;
                });
    }
}
