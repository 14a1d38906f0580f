/*
 * Lets a permitted ServerPlayer edit a statue. Using the item on a StatueEntity sends the statue's
 * m_20148_ value in an UpdateClientEditingStatuePacket, then opens the StatueEditor screen.
 * checkPermission needs both the items config switch and the pixelmon.chisel.use permission. It is
 * public static, so it can be called without an instance.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.UpdateClientEditingStatuePacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * Opens the statue editor when used on a statue, for players with pixelmon.chisel.use while the
 * items config allows chisels.
 */
public class ChiselItem extends PixelmonItem {

    public ChiselItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    public static boolean checkPermission(ServerPlayer player) {
        // The config is checked first, so && skips the permission lookup when chisels are
        // disabled.
        return PixelmonConfigProxy.getItems().isAllowChisels() && PlayerHelper.hasPermission(player, "pixelmon.chisel.use");
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // All three tests must pass. A non-server player, a target that is not a statue, or a
        // failed check returns PASS instead of SUCCESS.
        if (player instanceof ServerPlayer editor && target instanceof StatueEntity statue && checkPermission(editor)) {
            // The packet naming the statue is sent before the packet that opens the screen.
            NetworkHelper.sendPacket(new UpdateClientEditingStatuePacket(statue.m_20148_()), editor);
            OpenScreenPacket.open(editor, EnumGuiScreen.StatueEditor);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
}
