/*
 * Server-to-client packet that rewrites the card data on a card item in one of the local player's
 * inventory slots, looked up by card code. The wire order is slot, code, holo, and decode reads
 * the fields back in that same order.
 */
package com.pixelmonmod.tcg.network.packets;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.accessors.TCGItems;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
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
public class CardSyncPacket extends AbstractTCGPacket {
    private int slot;
    private String code;
    private boolean holo;

    public CardSyncPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public CardSyncPacket(int slot, String code, boolean holo) {
        this();
        this.slot = slot;
        this.code = code;
        this.holo = holo;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(slot);
        buffer.m_130070_(this.code);
        buffer.writeBoolean(holo);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.slot = buffer.readInt();
        this.code = buffer.m_130277_();
        this.holo = buffer.readBoolean();
    }

    /**
     * Queued onto the client main thread, and it returns early if there is no local player yet.
     * Only a card item in the slot is touched, and a tag is created if absent. An unknown code,
     * where fromCode returns null, leaves the stack unchanged; otherwise the card writes itself
     * into that tag.
     */
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        context.enqueueWork(() -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player == null) return;
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (stack != ItemStack.f_41583_ && stack.m_41720_() == TCGItems.card) {
                if (stack.m_41783_() == null) stack.m_41751_(new CompoundTag());
                ImmutableCard card = Cards.fromCode(this.code);
                if (card != null) card.write(stack.m_41783_());
            }
        });
    }
}
