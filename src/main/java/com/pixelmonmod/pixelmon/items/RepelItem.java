/*
 * Applies the repel effect for the length set by the item's EnumRepel, announces it in chat and
 * takes one item, all only when world.f_46443_ is false.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.init.registry.EffectRegistration;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Keeps aggressive wild Pokémon away for a while (the pixelmon:repel effect on the player).
 */
public class RepelItem extends PixelmonItem {

    /**
     * Fixed per registered item; its ticks field alone sets how long the effect lasts.
     */
    public final EnumRepel type;

    public RepelItem(EnumRepel type) {
        super(new Item.Properties());
        this.type = type;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!world.f_46443_) {
            // Amplifier 0, and both boolean flags of the effect instance are false.
            player.m_7292_(new MobEffectInstance(EffectRegistration.REPEL.get(), this.type.ticks, 0, false, false));
            ChatHandler.sendChat(player, "pixelmon.items.repel.used", this.getLocalizedName());
            // The stack shrinks by one unless player.m_7500_() is true.
            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }
        }
        // Both sides answer SUCCESS with the same stack, whose count may already be one lower.
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }

    public enum EnumRepel {
        /**
         * Durations are seconds times 20 ticks: 100 * 20 gives 2000 ticks, 200 * 20 gives 4000 and
         * 250 * 20 gives 5000.
         */
        REPEL(100 * 20),
        SUPER_REPEL(200 * 20),
        MAX_REPEL(250 * 20);

        public final int ticks;

        EnumRepel(int ticks) {
            this.ticks = ticks;
        }
    }
}
