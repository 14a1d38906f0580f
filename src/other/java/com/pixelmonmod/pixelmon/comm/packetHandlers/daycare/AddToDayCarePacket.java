/*
 * Handles a request to place two party Pokémon into a numbered day care box. It finds the sender's
 * party and the box, and checks that both slots hold the Pokémon the day care already records as
 * its parents. A pre-add event can then cancel the request. Otherwise both slots are cleared, the
 * parents and child held by that event are added to the box, the updated box is sent back, and a
 * post-add event fires.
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
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client to the server to move two party Pokémon into a {@link DayCareBox}.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class AddToDayCarePacket extends AbstractPixelmonPacket
{
    /**
     * The box number and two party slot indices travel as three ints, in this order.
     */
    private int boxId;
    private int slotOne;
    private int slotTwo;

    public AddToDayCarePacket()
    {
        super(PacketDirection.PLAY_SERVER);
    }

    public AddToDayCarePacket(final int boxId, final int slotOne, final int slotTwo)
    {
        this();

        this.boxId = boxId;
        this.slotOne = slotOne;
        this.slotTwo = slotTwo;
    }

    @Override
    public void encode(FriendlyByteBuf buffer)
    {
        buffer.writeInt(boxId);
        buffer.writeInt(slotOne);
        buffer.writeInt(slotTwo);
    }

    @Override
    public void decode(FriendlyByteBuf buffer)
    {
        this.boxId = buffer.readInt();
        this.slotOne = buffer.readInt();
        this.slotTwo = buffer.readInt();
    }

    @Override
    protected void handlePacket(final NetworkEvent.Context context)
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(context.getSender().m_20148_());
        // With no party or no box found, handling ends without a reply.
        if (party == null) {
            return;
        }

        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(boxId).orElse(null);
        if (dayCareBox == null) {
            return;
        }

        Pokemon parentOne = party.get(slotOne);
        Pokemon parentTwo = party.get(slotTwo);

        // Both slots must be filled and must match, in order, the parent UUIDs the day care holds.
        // Swapping the two slots fails this check, and any mismatch returns silently.
        if (parentOne == null || parentTwo == null ||
                !Objects.equals(party.getDayCare().getParentOne(), parentOne.getUUID()) ||
                !Objects.equals(party.getDayCare().getParentTwo(), parentTwo.getUUID()))
        {
            return;
        }

        DayCareEvent.PrePokemonAdd preEvent = new DayCareEvent.PrePokemonAdd(party.getPlayer(), party, parentOne, parentTwo, party.getDayCare().getEgg());
        // Under the Forge event bus convention, post returns true when the event was cancelled, so
        // the party is left untouched.
        if (Pixelmon.EVENT_BUS.post(preEvent)) {
            return;
        }

        // The slots are cleared only after every check and the pre-event have passed, so a
        // rejected request never removes a Pokémon.
        party.set(slotOne, null);
        party.set(slotTwo, null);

        // Parents and child are read back from the pre-event rather than the local variables. Any
        // value a listener changes there is what gets added and what the post event reports.
        dayCareBox.addDayCare(preEvent.getParentOne(), preEvent.getParentTwo(), preEvent.getChildCreated());

        reply(context, new UpdateDayCareBoxPacket(dayCareBox));

        Pixelmon.EVENT_BUS.post(new DayCareEvent.PostPokemonAdd(party.getPlayer(), party, preEvent.getParentOne(), preEvent.getParentTwo(), preEvent.getChildCreated()));
    }
}
