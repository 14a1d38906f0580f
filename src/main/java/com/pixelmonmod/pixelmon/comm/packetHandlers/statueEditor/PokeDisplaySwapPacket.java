/*
 * Handles a client's choice of party Pokémon to place in a display block, swapping it with
 * whatever the display already holds. The message carries the block position and a party slot; a
 * negative slot means nothing was chosen. On the server the sender must hold the display's lock.
 * The chosen Pokémon then moves into the display and its party slot is emptied. Any Pokémon
 * previously on show returns to the party with its original form and palette restored, and the
 * lock is released.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class PokeDisplaySwapPacket extends AbstractPixelmonPacket {

    private BlockPos pos;
    /**
     * Party slot to take from; a negative value skips the swap and only releases the lock.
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
        buffer.m_130064_(this.pos);
        buffer.writeInt(this.newSlot);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.newSlot = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            PokeDisplayTileEntity tileEntity = (PokeDisplayTileEntity) sender.m_9236_().m_7702_(this.pos);
            PlayerPartyStorage party = StorageProxy.getPartyNow(sender);

            // Server side check if the tileentity is actually locked
            if (!tileEntity.isLockedBy(sender)) {
                // A sender who does not hold the lock leaves the display, the party and the lock
                // as they were.
                return;
            }
            // An empty party slot also gives null, which likewise skips straight to unlocking.
            Pokemon chosenPoke = this.newSlot >= 0 ? party.get(this.newSlot) : null;
            if (chosenPoke != null) {
                Pokemon previouslyStoredPoke = tileEntity.getStoredPoke().orElse(null);
                // The original form and palette are read before the display receives the new
                // Pokémon, so they belong to the Pokémon being returned.
                String previousOriginalForm = tileEntity.getOriginalForm();
                String previousOriginalPalette = tileEntity.getOriginalPalette();
                // Move the chosen party Pokémon into the display.
                tileEntity.setStoredPoke(chosenPoke);
                party.set(this.newSlot, null);
                if (previouslyStoredPoke != null) {
                    if (previousOriginalForm != null) {
                        previouslyStoredPoke.setForm(previousOriginalForm);
                    }
                    if (previousOriginalPalette != null) {
                        previouslyStoredPoke.setPalette(previousOriginalPalette);
                    }
                    // The returned Pokémon is added only after the chosen slot has been cleared,
                    // so one party slot has just been freed.
                    party.add(previouslyStoredPoke);
                }
            }
            // This way the tileentity is free to access again
            tileEntity.setLocked(null);
        });
    }
}
