/*
 * Server-to-client packet that sets the coin name stored under CoinID on a coin item in the local
 * player's inventory. It is written and read as slot, then name.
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
public class CoinSyncPacket extends AbstractTCGPacket {
    private int slot;
    private String name;

    public CoinSyncPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public CoinSyncPacket(int slot, String name) {
        this();
        this.slot = slot;
        this.name = name;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(slot);
        buffer.m_130070_(this.name);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.slot = buffer.readInt();
        this.name = buffer.m_130277_();
    }
    
    /**
     * Queued to the client main thread before the inventory is read. Any other item in the slot,
     * or the empty stack constant, is left alone. A tag is created first when the coin has none.
     */
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        context.enqueueWork(() -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (stack != ItemStack.f_41583_ && stack.m_41720_() == TCGItems.coin) {
                if (stack.m_41783_() == null) stack.m_41751_(new CompoundTag());
                CompoundTag tag = stack.m_41783_();
                tag.m_128359_("CoinID", this.name);
            }
        });
    }
}
