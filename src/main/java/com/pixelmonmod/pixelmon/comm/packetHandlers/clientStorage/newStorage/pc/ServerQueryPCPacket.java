/*
 * Runs a PC search on the server for a client's text query and replies with
 * ClientQueryResultsPCPacket under the same search id. handlePacket normalises the query and skips
 * blank ones. search first collects matches for the query parsed as a Pokémon specification, then
 * adds matches by name, and finally drops eggs.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

import org.apache.commons.lang3.StringUtils;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ServerQueryPCPacket extends AbstractPixelmonPacket
{
    private int searchId;
    private String query;

    public ServerQueryPCPacket()
    {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ServerQueryPCPacket(int searchId, String query)
    {
        super(PacketDirection.PLAY_SERVER, true);
        this.searchId = searchId;
        this.query = query;
    }

    @Override
    public void encode(FriendlyByteBuf buf)
    {
        buf.writeShort(searchId);
        buf.m_130070_(query);
    }

    @Override
    public void decode(FriendlyByteBuf buf)
    {
        this.searchId = buf.readShort();
        this.query = buf.m_130277_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context)
    {
        // Collapses runs of spaces into one and lowercases the text, so "Pika   CHU" becomes "pika
        // chu" before search splits it on single spaces.
        String query = this.query.replaceAll(" +", " ").toLowerCase(Locale.ROOT);
        if (StringUtils.isBlank(query))
        {
            // No reply packet is sent for a blank query.
            return; // empty search query
        }
        PCStorage pc = StorageProxy.getPCForPlayerNow(context.getSender());
        List<Pokemon> results = search(pc, query);
        reply(context, new ClientQueryResultsPCPacket(searchId, results));
    }

    public List<Pokemon> search(PokemonStorage storage, String query) {
        List<Pokemon> results = new ArrayList<>();
        List<String> names = new ArrayList<>();
        names.add(query);
        // The whole query and each of its words are tried. For "pika char", the names "pika char",
        // "pika" and "char" are checked, and a Pokémon that matches any one of them is included.
        names.addAll(Arrays.asList(query.split(" ")));
        ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(query);
        // A query that does not parse as a specification adds nothing here, and only the name
        // matching below applies.
        parseAttempt.ifSuccessful(spec -> results.addAll(storage.findAll(spec)));
        // findAll finishes before addAll runs, so results.contains sees only the specification
        // matches. This stops a Pokémon from being added twice.
        results.addAll(storage.findAll(pokemon -> {
            if (results.contains(pokemon)) {
                return false;
            }
            for (String name : names) {
                String speciesName = pokemon.getSpecies().getName();
                if (pokemon.getDisplayName().getString().toLowerCase(Locale.ROOT).contains(name) || speciesName.toLowerCase(Locale.ROOT).contains(name) || speciesName.contains(name)) {
                    return true;
                }
            }
            return false;
        }));
        // Eggs are removed after both passes, so an egg is left out even when it matched the
        // specification.
        results.removeIf(PokemonBase::isEgg);
        return results;
    }
}
