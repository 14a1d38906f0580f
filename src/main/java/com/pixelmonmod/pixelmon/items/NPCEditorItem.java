package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.entity.npc.NPCTracker;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.client.gui.npc.editor.NPCPresetSelectorScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.SendTrackedNPCsOpenScreenPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * The NPC editor: used on an NPC it opens that NPC's editor (NPC handles it), used on a block it
 * opens the preset list to create a new NPC standing there, used in the air it opens the tracker
 * of the NPCs the server tracks. Creative players only, and with pixelmon.npceditor.use while the
 * items config keeps the editor to operators.
 */
public class NPCEditorItem extends PixelmonItem {

    public NPCEditorItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    public static boolean checkPermission(ServerPlayer player) {
        // With the config's op-only flag set, only the permission node counts; otherwise m_7500_
        // alone decides.
        return PixelmonConfigProxy.getItems().isNpcEditorOpOnly() ? PlayerHelper.hasPermission(player, "pixelmon.npceditor.use") : player.m_7500_();
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        // A use with no player, or by one failing m_7500_, passes so the click is handled as
        // usual.
        if (player == null || !player.m_7500_()) {
            return InteractionResult.PASS;
        }
        if (context.m_43725_().f_46443_) {
            BlockPos pos = context.m_8083_();
            // The NPC stands on top of the clicked block, centred: x and z +0.5, y +1. Block (3,
            // 64, -2) gives (3.5, 65, -1.5).
            Vec3 position = new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D);
            // DistExecutor keeps the Minecraft and screen classes from being loaded on a dedicated
            // server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Minecraft.m_91087_().m_91152_(new NPCPresetSelectorScreen(position)));
        }
        return InteractionResult.SUCCESS;
    }

    /** A click on an NPC is the NPC's (it opens its editor on the server), not a use in the air as well. */
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return target instanceof NPC ? InteractionResult.m_19078_(player.m_9236_().f_46443_) : InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        if (!player.m_7500_()) {
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        }
        // The tracker list is only sent by the server and only to a player passing
        // checkPermission. Others still get a success with no screen.
        if (player instanceof ServerPlayer serverPlayer && checkPermission(serverPlayer)) {
            NetworkHelper.sendPacket(serverPlayer, new SendTrackedNPCsOpenScreenPacket(NPCTracker.getAll()));
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), world.f_46443_);
    }
}
