package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Gluttony;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Ripen;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** A berry: food outside battle, planted on soil; in battle a held berry is eaten when its condition is met (the plain berries have no battle effect). */
public class BerryItem extends HeldItem {

    protected final BerryType berry;

    public BerryItem(Item.Properties properties, EnumHeldItems type, BerryType berry) {
        super(type, properties);
        this.berry = berry;
    }

    public BerryType getBerry() {
        return this.berry;
    }

    @Override
    public boolean isBerry() {
        return true;
    }

    /** Used on top of the soils an apricorn is planted in, the berry plants its berry plant as an apricorn does; used elsewhere, as before. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        BlockState ground = level.m_8055_(context.m_8083_());
        BlockPos pos = context.m_8083_().m_7494_();
        // Any failed check falls back to the ordinary item use. Planting needs a berry type, the
        // UP face, planting allowed in the general config, one of four ground blocks, and passing
        // checks on the position above for the level and the player.
        if (this.berry == null || context.m_43719_() != Direction.UP || !PixelmonConfigProxy.getGeneral().isAllowPlanting()
                || !(ground.m_60713_(Blocks.f_50440_) || ground.m_60713_(Blocks.f_50493_) || ground.m_60713_(Blocks.f_50335_) || ground.m_60713_(Blocks.f_50195_))
                || !level.m_46859_(pos) || !player.m_36204_(pos, Direction.UP, stack)) {
            return super.m_6225_(context);
        }
        if (!level.f_46443_) {
            // The plant is the berry type's sapling block, placed at pos, one block above the
            // clicked one.
            BlockState state = this.berry.getSaplingBlock().m_49966_();
            level.m_7731_(pos, state, 3);
            state.m_60734_().m_6402_(level, pos, state, player, stack);
            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /** How strong the berry is for pw (Ripen doubles it). */
    protected static int getMultiplier(PixelmonWrapper pw) {
        // With Ripen, effects double: a Leppa gives 20 PP instead of 10 and an Oran heals 20 HP
        // instead of 10.
        return pw.getBattleAbility() instanceof Ripen ? 2 : 1;
    }

    /** The HP fraction (0..1) at or below which a pinch berry is eaten (Gluttony: half). */
    protected static float getPinchThreshold(PixelmonWrapper pw) {
        // With 100 max HP a pinch berry triggers at 25 HP, or at 50 with Gluttony.
        return pw.getBattleAbility() instanceof Gluttony ? 0.5f : 0.25f;
    }

    /** The holder eats its berry now if it may: the effect, then the berry is used up. */
    public boolean useBerry(PixelmonWrapper pw) {
        // Refuses outside battle, when fainted, when this berry is no longer the held item
        // (already eaten, taken or swapped), or when canEatBerry forbids it. The false result lets
        // callers leave damage or stats unchanged.
        if (pw.bc == null || pw.isFainted() || pw.getHeldItem() != this || !HeldItem.canEatBerry(pw)) {
            return false;
        }
        pw.bc.sendToAll("pixelmon.helditems.eatberry", pw.getNickname(), this.getLocalizedName());
        // The effect runs while the berry is still held. ateBerry is set before consumeItem
        // empties the slot.
        this.eatBerry(pw);
        pw.ateBerry = true;
        pw.consumeItem();
        return true;
    }
}
