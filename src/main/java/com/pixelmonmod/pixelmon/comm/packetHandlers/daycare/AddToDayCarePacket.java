/*
 * Handles a client request to move two party Pokémon into a day care box on the server. The client
 * constructor sets the three ints, encode writes them, and decode reads them back in the same
 * order on the server. There, handlePacket resolves the sender's party and the box, checks both
 * slots against the parents the day care already records, and posts a cancellable pre event. It
 * then empties the slots, fills the box, replies with the box state and posts a post event.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.daycare.event.DayCareEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Objects;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Represents a request from the client to move two party Pokémon as parents into a {@link DayCareBox}.
 */
@PacketInfo(value = NetworkDirection.PLAY_TO_SERVER)
public class AddToDayCarePacket extends AbstractPixelmonPacket {

    private int boxId;
    /**
     * slotOne must hold the day care's parent one and slotTwo its parent two, so a request with
     * the two slots swapped fails the check.
     */
    private int slotOne;
    private int slotTwo;

    /**
     * Constructor used by Forge when registering packets.
     */
    public AddToDayCarePacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public AddToDayCarePacket(int boxId, int slotOne, int slotTwo) {
        this();
        this.boxId = boxId;
        this.slotOne = slotOne;
        this.slotTwo = slotTwo;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.boxId);
        buffer.writeInt(this.slotOne);
        buffer.writeInt(this.slotTwo);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.boxId = buffer.readInt();
        this.slotOne = buffer.readInt();
        this.slotTwo = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(context.getSender().m_20148_());
        if (party == null) {
            return;
        }
        // orElse(null) turns an empty Optional into the null check below, so a box index with no
        // box ends the request silently.
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(this.boxId).orElse(null);
        if (dayCareBox == null) {
            return;
        }

        // Both party slots must hold the parents registered with the day care
        Pokemon parentOne = party.get(this.slotOne);
        Pokemon parentTwo = party.get(this.slotTwo);
        // An empty slot or a UUID that differs from the recorded parent in either position ends
        // handling before any event fires or any state changes.
        if (parentOne == null || parentTwo == null
                || !Objects.equals(party.getDayCare().getParentOne(), parentOne.getUUID())
                || !Objects.equals(party.getDayCare().getParentTwo(), parentTwo.getUUID())) {
            return;
        }

        // Post the event
        DayCareEvent.PrePokemonAdd preEvent = new DayCareEvent.PrePokemonAdd(party.getPlayer(), party,
                parentOne, parentTwo, party.getDayCare().getEgg());
        // post returns true when a listener cancels the event, which leaves the party and box
        // untouched.
        if (Pixelmon.EVENT_BUS.post(preEvent)) {
            return;
        }

        // Remove the parents from the player's party
        party.set(this.slotOne, null);
        party.set(this.slotTwo, null);

        // Add the parents to the DayCare and update the client
        dayCareBox.addDayCare(preEvent.getParentOne(), preEvent.getParentTwo(), preEvent.getChildCreated());
        this.reply(context, new UpdateDayCareBoxPacket(dayCareBox));

        // Post the post event
        Pixelmon.EVENT_BUS.post(new DayCareEvent.PostPokemonAdd(party.getPlayer(), party, preEvent.getParentOne(),
                preEvent.getParentTwo(), preEvent.getChildCreated()));
    }
}
