/*
 * Asks the server to take back the Pokémon of one day-care box. The server acts only when the box
 * exists, is not empty, has begun breeding and is at least 100 percent complete. It then calls
 * returnToStorage and replies with an UpdateDayCareBoxPacket carrying the box.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class WithdrawDayCareBoxPacket extends AbstractPixelmonPacket {
    private int boxId;
    public WithdrawDayCareBoxPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public WithdrawDayCareBoxPacket(int boxId) {
        this();
        this.boxId = boxId;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(boxId);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.boxId = buffer.readInt();
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        ServerPlayer sender = context.getSender();
        PlayerDayCare dayCare = StorageProxy.getPartyNow(sender).getDayCare();
        if (dayCare == null) {
            return;
        }
        DayCareBox dayCareBox = dayCare.getOrCreateBox(boxId).orElse(null);
        // Every failed check ends handling without a reply. For example, a box at 99.5 percent is
        // refused, while one at exactly 100.0 passes.
        if (dayCareBox == null || dayCareBox.isEmpty() || !dayCareBox.hasBreedingBegun() || dayCareBox.getPercentComplete() < 100.0) {
            return;
        }
        // Storage is updated before the reply is built, so the client receives the box as it is
        // after returnToStorage.
        dayCareBox.returnToStorage();
        this.reply(context, new UpdateDayCareBoxPacket(dayCareBox));
    }
}
