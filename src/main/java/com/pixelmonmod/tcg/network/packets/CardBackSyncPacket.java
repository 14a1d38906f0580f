/*
 * Server-to-client packet that stamps a card back ID onto the item in one inventory slot of the
 * local player. encode and decode must keep the slot-then-string order.
 */
package com.pixelmonmod.tcg.network.packets;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.api.accessors.TCGItems;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class CardBackSyncPacket extends AbstractTCGPacket {
    private int slot;
    private String id;

    public CardBackSyncPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public CardBackSyncPacket(int slot, String id) {
        this();
        this.slot = slot;
        this.id = id;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(slot);
        buffer.m_130070_(this.id);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.slot = buffer.readInt();
        this.id = buffer.m_130277_();
    }

    /**
     * The work is queued even though sync is false, so the inventory is touched on the client main
     * thread. Nothing happens unless the slot holds a card_back item. If the item has no tag, one
     * is created first so CardBackID can be set.
     */
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        context.enqueueWork(() -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (stack != ItemStack.f_41583_ && stack.m_41720_() == TCGItems.card_back) {
                if (stack.m_41783_() == null) stack.m_41751_(new CompoundTag());
                CompoundTag tag = stack.m_41783_();
                tag.m_128359_("CardBackID", this.id);
            }
        });
    }
}
