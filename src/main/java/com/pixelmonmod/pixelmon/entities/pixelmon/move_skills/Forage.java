/*
 * Builds the forage move skill for Dig, Rototiller and Mud Sport, aimed at a block within range 4
 * that carries one of three block tags. The block stays in place. A stack of its block's m_5456_()
 * is built and, when the config's forage chance succeeds, given to the owner through
 * DropItemHelper. The skill returns -1 for air, an untagged block, an empty stack or no owner.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Tuple;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Forage digs through dirt, leaves or plants the Pokémon faces and, as often as the forage chance
 * says, turns up a piece of it for its owner.
 */
public class Forage {
    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("forage")
                .sprite(MoveSkillHelper.sprite("forage"))
                .setDefaultCooldownTicks(600)
                .setRange(4)
                .setAnyMoves("Dig", "Rototiller", "Mud Sport")
                .setBehaviour(MoveSkill.TargetType.BLOCK, (PixelmonEntity user, Tuple<BlockPos, Direction> target) -> {
                    Level level = user.m_9236_();
                    BlockPos pos = target.m_14418_();
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60795_() || !(state.m_204336_(BlockTags.f_144274_) || state.m_204336_(BlockTags.f_13035_) || state.m_204336_(BlockTags.f_278394_))) {
                        return -1;
                    }
                    net.minecraft.world.item.ItemStack found = new net.minecraft.world.item.ItemStack(state.m_60734_().m_5456_());
                    // An empty stack by m_41619_(), or a missing owner, returns -1 before the
                    // chance is rolled.
                    if (found.m_41619_() || MoveSkillHelper.owner(user) == null) {
                        return -1;
                    }
                    // The forage chance (external moves config) decides whether anything turns up.
                    if (RandomHelper.getRandomChance(PixelmonConfigProxy.getExternalMoves().getForageChance())) {
                        com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper.giveItemStack(MoveSkillHelper.owner(user), found, false);
                    }
                    // 600 is returned whether or not the roll gave anything.
                    return 600;
                });
    }
}
