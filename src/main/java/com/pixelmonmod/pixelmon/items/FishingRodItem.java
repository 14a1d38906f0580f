package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.entities.projectiles.HookEntity;
import com.pixelmonmod.pixelmon.enums.items.EnumRodType;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A fishing rod that fishes up Pokémon; the rod type decides which ones. Using it casts a hook,
 * using it again while the hook is out reels it in, which wears the rod when something bites.
 */
public class FishingRodItem extends PixelmonItem {

    public final EnumRodType rodType;

    public FishingRodItem(EnumRodType rodType) {
        super(new Item.Properties().m_41487_(1).m_41503_(64));
        this.rodType = rodType;
    }

    public EnumRodType getRodType() {
        return this.rodType;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!world.f_46443_) {
            // Only this player's hooks within 64 blocks are found. A hook farther away is missed,
            // so a second hook is cast while the first is still out.
            List<HookEntity> hooks = world.m_6443_(HookEntity.class, player.m_20191_().m_82400_(64.0D), hook -> hook.m_37168_() == player);
            if (!hooks.isEmpty()) {
                // Every hook found is removed, not just the first one.
                for (HookEntity hook : hooks) {
                    // Reeling in what bites wears the rod.
                    if (hook.getHookState() == HookEntity.STATE_BITE) {
                        // One point of wear per biting hook; hooks in any other state are removed
                        // with no wear.
                        stack.m_41622_(1, player, p -> p.m_21190_(hand));
                    }
                    hook.m_142687_(Entity.RemovalReason.DISCARDED);
                }
            } else {
                // A new hook is cast only when the player had no hook in range.
                world.m_7967_(new HookEntity(world, player, this.rodType));
            }
        }
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }
}
