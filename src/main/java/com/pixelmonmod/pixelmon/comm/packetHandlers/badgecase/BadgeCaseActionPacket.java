/*
 * Handles, on the server, a change to the badges in the badge case held in a given hand. The
 * current list is read from the case with OpenBadgeCasePacket.getBadges. One badge is then added
 * from an inventory slot or removed at a list index, and the list is written back with setBadges.
 * The sender then gets a new OpenBadgeCasePacket so the screen shows the result.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.badgecase;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.BadgeCaseItem;
import com.pixelmonmod.pixelmon.items.BadgeItem;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player puts a badge from an inventory slot into the badge case in their hand, or takes the
 * badge at an index out of it. The screen is refreshed afterwards.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class BadgeCaseActionPacket extends AbstractPixelmonPacket {
    private InteractionHand hand = InteractionHand.MAIN_HAND;
    private Action action;
    private int index;

    public BadgeCaseActionPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public BadgeCaseActionPacket(InteractionHand hand, Action action, int index) {
        this();
        this.hand = hand;
        this.action = action;
        this.index = index;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130068_(this.hand);
        buffer.m_130068_(this.action);
        buffer.writeInt(this.index);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.hand = buffer.m_130066_(InteractionHand.class);
        this.action = buffer.m_130066_(Action.class);
        this.index = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        ItemStack badgeCase = player.m_21120_(this.hand);
        if (!(badgeCase.m_41720_() instanceof BadgeCaseItem)) {
            return;
        }
        // getBadges builds a new list, so the edits below change nothing on the item until
        // setBadges writes the list back.
        List<ItemStack> badges = OpenBadgeCasePacket.getBadges(badgeCase);
        // Every action other than ADD takes the remove path.
        if (this.action == Action.ADD) {
            ItemStack stack = player.m_150109_().m_8020_(this.index);
            if (!(stack.m_41720_() instanceof BadgeItem)) {
                return;
            }
            // Only one badge is split off the slot's stack; the rest of the stack stays in the
            // inventory.
            badges.add(stack.m_41620_(1));
        } else {
            // The index is checked against the list before removing, so an out-of-range index
            // leaves both the case and the inventory unchanged.
            if (this.index < 0 || this.index >= badges.size()) {
                return;
            }
            ItemStack badge = badges.remove(this.index);
            // A removed badge that does not fit in the inventory is dropped instead of being
            // discarded.
            if (!player.m_150109_().m_36054_(badge)) {
                player.m_36176_(badge, false);
            }
        }
        // The list is written back before the reply is built, because the reply reads the badges
        // from the case's tag.
        OpenBadgeCasePacket.setBadges(badgeCase, badges);
        this.reply(context, new OpenBadgeCasePacket(this.hand, badgeCase));
    }

    public enum Action {
        ADD,
        REMOVE
    }
}
