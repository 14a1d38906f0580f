/*
 * Sends a client's choice of mega item to the server, which equips it on the sender's party when
 * allowed. The enum ordinal travels as an int, and decode turns values outside the enum's range
 * into null, which makes handlePacket ignore the packet. Equipping also needs canEquipMegaItem on
 * the party storage.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.enums.EnumMegaItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(value = NetworkDirection.PLAY_TO_SERVER)
public class SetMegaItemPacket extends AbstractPixelmonPacket {
    private EnumMegaItem megaItem;

    public SetMegaItemPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public SetMegaItemPacket(EnumMegaItem item) {
        super(PacketDirection.PLAY_SERVER);

        this.megaItem = item;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        int index = buffer.readInt();
        this.megaItem = index < 0 || index >= EnumMegaItem.values().length ? null : EnumMegaItem.values()[index];
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Throws if megaItem is null, so only the one-argument constructor with a non-null item
        // gives a packet that can be encoded.
        buffer.writeInt(this.megaItem.ordinal());
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context ctx) {
        if (this.megaItem == null) return;
        ServerPlayer player = ctx.getSender();
        PlayerPartyStorage storage = StorageProxy.getPartyNow(player);

        // && binds tighter than ||, so each capability check pairs with its own unlock flag.
        // EnumMegaItem.None needs neither unlock flag, but it still needs canEquipMegaItem.
        if (storage.canEquipMegaItem() &&
                (this.megaItem.canEvolve() && storage.getMegaItemsUnlocked().canMega() ||
                        this.megaItem.canDynamax() && storage.getMegaItemsUnlocked().canDynamax() ||
                        this.megaItem == EnumMegaItem.None))
            storage.setMegaItem(this.megaItem, false);
    }
}
