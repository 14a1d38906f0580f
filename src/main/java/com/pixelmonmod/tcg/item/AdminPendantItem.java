/*
 * Item whose tooltip gets three gray translated lore lines and whose use spawns a chatting NPC one
 * block above the user's block position. The NPC is built from random villager data with a random
 * texture from that data and given its default AI. It is tagged TCGTrader in its persistent data
 * before it is added to the level.
 */
package com.pixelmonmod.tcg.item;

import com.pixelmonmod.pixelmon.entities.npcs.NPCChatting;
import com.pixelmonmod.pixelmon.entities.npcs.registry.GeneralNPCData;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ServerNPCRegistry;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class AdminPendantItem extends Item {

    public AdminPendantItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public void m_7373_(ItemStack itemStack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(itemStack, worldIn, tooltip, flagIn);
        tooltip.add(Component.m_237115_("item.tcg.pendant.lore1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.tcg.pendant.lore2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.tcg.pendant.lore3").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn)
    {
        // Only a ServerPlayer using the main hand spawns an NPC; the other hand or a client-side
        // player falls through to the default use result.
        if (playerIn instanceof ServerPlayer && handIn == InteractionHand.MAIN_HAND) {
            NPCChatting npc = new NPCChatting(playerIn.m_9236_());
            GeneralNPCData generalNPCData = ServerNPCRegistry.villagers.getRandom();
            npc.init(generalNPCData);
            npc.initDefaultAI();
            npc.setCustomSteveTexture(generalNPCData.getRandomTexture());
            // The position is the centre of the player's block, raised by one: a player at block
            // (10, 64, -3) gives (10.5, 65, -2.5).
            npc.m_6034_((float) playerIn.m_20183_().m_123341_() + 0.5f, playerIn.m_20183_().m_123342_() + 1, (float) playerIn.m_20183_().m_123343_() + 0.5f);
            npc.m_21530_();
            npc.getPersistentData().m_128379_("TCGTrader", true);
            playerIn.m_9236_().m_7967_(npc);
            // The held stack is returned as it is, so using the pendant does not shrink it.
            return InteractionResultHolder.m_19090_(playerIn.m_21120_(handIn));
        }
        return super.m_7203_(worldIn, playerIn, handIn);
    }

}
