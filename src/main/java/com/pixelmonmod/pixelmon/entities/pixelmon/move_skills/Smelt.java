/*
 * Builds the smelt skill. It takes the item form of the targeted block and searches the server's
 * recipes of type f_44108_ for one whose first ingredient accepts it. It then removes the block
 * and drops a copy of that recipe's result at the block's centre. No item form, no server, or no
 * matching recipe each return -1 and leave the block in place.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.Tuple;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A fire Pokémon smelts the block it faces (an ore) where it is: the block becomes what a furnace
 * makes of it.
 */
public class Smelt {
    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("smelt")
                .sprite(MoveSkillHelper.sprite("smelt"))
                .setDefaultCooldownTicks(600)
                .setAnyMoves("Heat Wave", "Overheat", "Eruption", "Lava Plume")
                .setBehaviour(MoveSkill.TargetType.BLOCK, (PixelmonEntity user, Tuple<BlockPos, Direction> target) -> {
                    Level level = user.m_9236_();
                    BlockPos pos = target.m_14418_();
                    BlockState state = level.m_8055_(pos);
                    // Only the block's item form is tested. A block without one gives a stack for
                    // which m_41619_ is true.
                    ItemStack input = new ItemStack(state.m_60734_().m_5456_());
                    if (input.m_41619_() || level.m_7654_() == null) {
                        return -1;
                    }
                    @SuppressWarnings({"unchecked", "rawtypes"})
                    List<RecipeHolder<?>> smelting = level.m_7654_().m_129894_().m_44013_((RecipeType) RecipeType.f_44108_);
                    for (RecipeHolder<?> holder : smelting) {
                        Recipe<?> recipe = holder.f_291008_();
                        // Only the first ingredient is tested, and recipes without one are
                        // skipped. The loop stops at the first match, so list order decides
                        // between two recipes that both accept the input.
                        if (!recipe.m_7527_().isEmpty() && recipe.m_7527_().get(0).test(input)) {
                            ItemStack result = recipe.m_8043_(RegistryAccess.f_243945_).m_41777_();
                            level.m_7471_(pos, false);
                            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, result));
                            return 600;
                        }
                    }
                    return -1;
                });
    }
}
