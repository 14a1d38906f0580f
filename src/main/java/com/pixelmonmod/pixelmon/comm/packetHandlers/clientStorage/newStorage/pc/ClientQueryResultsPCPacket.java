/*
 * Returns the result of a PC search to the client as box and slot positions instead of full
 * Pokémon data. encode writes the search id, the result count and then each result's slot order,
 * with a negative box marker inserted whenever the box changes from the previous entry. decode
 * reverses this and resolves each position against the client's open PC, so that PC must already
 * be set when the packet arrives. handlePacket passes the list to the PC screen's search only if
 * the ids still match.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.gui.pc.PCScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ClientQueryResultsPCPacket extends AbstractPixelmonPacket
{
    /**
     * The id from the ServerQueryPCPacket this replies to; it lets the client drop replies to
     * older searches.
     */
    private int searchId;
    private List<Pokemon> results;

    public ClientQueryResultsPCPacket()
    {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public ClientQueryResultsPCPacket(int searchId, List<Pokemon> data)
    {
        super(PacketDirection.PLAY_CLIENT, true);
        this.searchId = searchId;
        this.results = data;
    }

    @Override
    public void encode(FriendlyByteBuf buf)
    {
        buf.writeShort(searchId);
        buf.writeShort(results.size());
        // Starting at -1 makes the first entry write a marker for any box index of 0 or above.
        int box = -1;

        for (int i = 0; i < results.size(); i++)
        {
            Pokemon pokemon = results.get(i);
            if (box != pokemon.getPosition().box)
            {
                box = pokemon.getPosition().box;
                // Box b is written as -b - 1, so box 0 becomes -1 and every marker is negative,
                // which keeps markers apart from slot orders of 0 or more. For example, results at
                // box 0 slot 5, box 0 slot 7 and box 2 slot 1 are written as -1, 5, 7, -3, 1 after
                // the id and the count 3.
                buf.writeShort(-box - 1);
            }
            buf.writeShort(pokemon.getPosition().order);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buf)
    {
        searchId = buf.readShort();
        results = new ArrayList<>();
        // length counts Pokémon, not shorts, so a marker and the slot after it are read in one
        // iteration.
        int length = buf.readShort();
        int box = -1; // will overwrite value

        for (int i = 0; i < length; i++)
        {
            int x = buf.readShort();
            int order = x;
            if (x < 0)
            {
                // Undoes the encoding: -3 gives box 2, and the slot comes in the next short. A
                // non-negative x is already the slot and keeps the previous box.
                box = -x - 1;
                order = buf.readShort();
            }
            results.add(ClientStorageManager.openPC().get(box, order));
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context)
    {
        if (PCScreen.search == null || PCScreen.search.searchId != searchId)
        {
            return; // search reply no longer relevant
        }
        PCScreen.search.rearrangeBoxes(results);
    }
}
