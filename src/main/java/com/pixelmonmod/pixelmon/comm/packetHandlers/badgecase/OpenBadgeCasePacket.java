/*
 * Opens the badge case screen on the client with the badges stored in a badge case item, and holds
 * the helpers that read and write that list. The badges live in the item's tag as a list of
 * item-stack tags under BADGES_KEY. getBadges and setBadges convert between that tag list and
 * ItemStack lists, and the server-side constructor uses getBadges. handlePacket opens a
 * BadgeCaseScreen with the hand and the badges it received.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.badgecase;

import com.pixelmonmod.pixelmon.client.gui.badgecase.BadgeCaseScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Opens (or refreshes) the badge case screen for the badge case in a hand, with the badges in it.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class OpenBadgeCasePacket extends AbstractPixelmonPacket {
    /** The list of badges in a badge case's tag. */
    public static final String BADGES_KEY = "Badges";

    private InteractionHand hand = InteractionHand.MAIN_HAND;
    private List<ItemStack> badges = new ArrayList<>();

    public OpenBadgeCasePacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public OpenBadgeCasePacket(InteractionHand hand, ItemStack badgeCase) {
        this();
        this.hand = hand;
        this.badges = getBadges(badgeCase);
    }

    /**
     * The badges kept in a badge case, in order.
     */
    public static List<ItemStack> getBadges(ItemStack badgeCase) {
        List<ItemStack> badges = new ArrayList<>();
        // A case with no tag has no badges and yields an empty list; the list is new on every
        // call, so changing it does not change the item.
        if (badgeCase.m_41782_()) {
            // Entries are read as compound tags, and each becomes one ItemStack, kept in list
            // order.
            ListTag list = badgeCase.m_41783_().m_128437_(BADGES_KEY, Tag.f_178207_);
            for (int i = 0; i < list.size(); i++) {
                badges.add(ItemStack.m_41712_(list.m_128728_(i)));
            }
        }
        return badges;
    }

    public static void setBadges(ItemStack badgeCase, List<ItemStack> badges) {
        ListTag list = new ListTag();
        for (ItemStack badge : badges) {
            // Each badge is saved into a fresh compound tag, in the order of the given list.
            list.add(badge.m_41739_(new CompoundTag()));
        }
        // The whole list under BADGES_KEY is replaced, and the item's tag is created if it has
        // none; an empty list still writes an empty entry.
        badgeCase.m_41784_().m_128365_(BADGES_KEY, list);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130068_(this.hand);
        buffer.m_236828_(this.badges, FriendlyByteBuf::m_130055_);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.hand = buffer.m_130066_(InteractionHand.class);
        this.badges = buffer.m_236838_(ArrayList::new, FriendlyByteBuf::m_130267_);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Setting the screen replaces whatever is open, which is how a refresh after a change
        // shows the new list.
        net.minecraft.client.Minecraft.m_91087_().m_91152_(new BadgeCaseScreen(this.hand, this.badges));
    }
}
