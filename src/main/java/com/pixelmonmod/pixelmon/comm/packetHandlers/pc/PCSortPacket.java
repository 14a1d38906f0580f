package com.pixelmonmod.pixelmon.comm.packetHandlers.pc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.pc.sorting.PCSortingLogic;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class PCSortPacket extends AbstractPixelmonPacket {
    /**
     * Sorting starts at this box and overflows into later boxes, wrapping around after the last
     * one.
     */
    int boxNumber; // boxNumber to begin sorting on, will fill rest of boxes
    PCSortingLogic sorter;
    boolean ascending;

    public PCSortPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public PCSortPacket(int boxNumber, PCSortingLogic sorter, boolean ascending) {
        super(PacketDirection.PLAY_SERVER, true);
        this.boxNumber = boxNumber;
        this.sorter = sorter;
        this.ascending = ascending;
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.boxNumber);
        buf.m_130070_(Objects.requireNonNull(this.sorter.getRegistryName()).toString());
        buf.writeBoolean(this.ascending);
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.boxNumber = buf.readInt();
        // An unknown registry name leaves sorter null, and handlePacket then ignores the packet.
        this.sorter =  PixelmonRegistry.getPcSortingLogicTypes().getValue(ResourceLocationHelper.of(buf.m_130277_()));
        this.ascending = buf.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (this.sorter == null) return;
        PCStorage storage = StorageProxy.getPCForPlayerNow(context.getSender());
        // Rejects a box index outside 0 to getBoxCount()-1 before any sorting.
        if (storage == null || this.boxNumber < 0 || this.boxNumber >= storage.getBoxCount()) return;
        sort(storage, this.boxNumber, this.sorter, this.ascending);
    }

    /**
     * Sorts PC accordingly to the given comparison method
     *
     * @param storage   PC to be rearranged
     * @param boxNumber The boxNumber to begin sorting from
     * @param compareFn Pokemon compare method
     */
    public void sort(PCStorage storage, int boxNumber, PCSortingLogic compareFn, boolean ascending) {
        Pokemon[] pokemonAndNull = storage.getBox(boxNumber).getAll();
        // There are nulls sprinkled in so we need to get rid of those before sorting
        Pokemon[] pokemon = Arrays.stream(pokemonAndNull).filter(Objects::nonNull).toArray(Pokemon[]::new);
        // Only the Pokemon in the start box are sorted, with nulls already filtered out.
        Arrays.sort(pokemon, compareFn.comparator(ascending));
        for (int i = 0; i < pokemon.length; i++) {
            StoragePosition prev = pokemon[i].getPosition();
            // Uses 30 slots per box: with 5 boxes, starting at box 4, index 31 goes to box (4+1)%5
            // = 0, slot 1.
            StoragePosition target = new StoragePosition((boxNumber + i / 30) % storage.getBoxCount(), i % 30);
            Pokemon toPokemon = storage.get(target);

            // Both pokemonStorages function on spawned entities, so we need to retrieve them here, otherwise
            // the two will duplicate, causing issues down the line
            if (pokemon[i] != null) {
                // Both Pokemon are recalled before the transfer so their spawned entities are not
                // duplicated.
                pokemon[i].ifEntityExists(pixelmonEntity -> pixelmonEntity.retrieve("Forced"));
            }
            if (toPokemon != null) {
                toPokemon.ifEntityExists(pixelmonEntity -> pixelmonEntity.retrieve("Forced"));
            }
            // Each transfer moves Pokemon i from its current position into the target slot;
            // toPokemon, if any, was recalled first.
            storage.transfer(Objects.requireNonNull(pokemon[i].getStorage()), prev, target);
        }
    }
}
