/*
 * Server-bound request from a poke display editor that either moves one party Pokémon into the
 * display block at pos or only ends the edit. The handler runs its work through enqueueWork and
 * does nothing unless the sender holds the display's lock. When the sender does hold it, the lock
 * is cleared at the end whether or not a swap happened.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class PokeDisplaySwapPacket extends AbstractPixelmonPacket {

    private BlockPos pos;
    /**
     * Party slot whose Pokémon goes on display, or -1 to end the edit without swapping.
     */
    private int newSlot;

    public PokeDisplaySwapPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public PokeDisplaySwapPacket(BlockPos pos, int newSlot) {
        this();
        this.pos = pos;
        this.newSlot = newSlot;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130064_(pos);
        buffer.writeInt(newSlot);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        pos = buffer.m_130135_();
        newSlot = buffer.readInt();
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // The block entity at pos is cast without a type check, so pos must point at a poke
            // display.
            PokeDisplayTileEntity tileEntity = (PokeDisplayTileEntity) sender.m_9236_().m_7702_(pos);
            PlayerPartyStorage party = StorageProxy.getPartyNow(sender);

            if (!tileEntity.isLockedBy(sender)) {
                return;
            }

            if (newSlot != -1) {
                // Any Pokémon already on display goes back to the party first, so it is not lost
                // when the new one takes its place.
                tileEntity.getStoredPoke().ifPresent(party::add);
                tileEntity.setStoredPoke(party.get(newSlot));
                // Clearing the slot after handing its Pokémon to the display moves it rather than
                // leaving it in both places.
                party.set(newSlot, null);
            }

            tileEntity.setLocked(null);
        });
    }
}
