/*
 * Rebuilds the client's species registry from the server's full species list. sync splits
 * PixelmonSpecies.getAll() into groups and sends one packet per group, marking only group 0 as
 * first. encode writes the first flag, a count and each species' JSON, and decode reads them back
 * in the same order into new Species objects. On the client, handlePacket adds the species and
 * rebuilds the Pokedex after every group.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.pixelmon.api.pokemon.species.Pokedex;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from server to client only. The species list is split across several packets; the first one
 * clears the client registry and each one adds its own part of the list.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncSpeciesPacket extends AbstractPixelmonPacket {

    private List<Species> species;
    private boolean first;

    public SyncSpeciesPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    private SyncSpeciesPacket(List<Species> species, boolean first) {
        this();
        this.species = species;
        this.first = first;
    }

    public static void sync(ServerPlayer player) {
        List<Species> species = PixelmonSpecies.getAll();
        // Groups hold about 100 species, with at least one group. With 1025 species there are 10
        // groups of 102, and the last takes indices 918 to 1024, 107 species. With 50 species one
        // group holds all of them, and with none a single empty packet marked first is still sent.
        int groups = Math.max(1, species.size() / 100);
        int size = species.size() / groups;
        for (int group = 0; group < groups; group++) {
            List<Species> sublist = Lists.newArrayList();
            if (group + 1 == groups) {
                for (int i = size * group; i < species.size(); i++) {
                    sublist.add(species.get(i));
                }
            } else {
                for (int i = size * group; i < size * (group + 1); i++) {
                    sublist.add(species.get(i));
                }
            }
            NetworkHelper.sendPacket(player, new SyncSpeciesPacket(sublist, group == 0));
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.first = buffer.readBoolean();
        this.species = Lists.newArrayList();
        int count = buffer.readInt();
        for (int i = 0; i < count; i++) {
            String json = buffer.m_130277_() + buffer.m_130277_();
            this.species.add(Species.GSON.fromJson(json, Species.class));
        }
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.first);
        buffer.writeInt(this.species.size());
        for (Species species : this.species) {
            // Each JSON is sent as two strings split at the halfway index, so a 9-character JSON
            // is written as 4 then 5 characters; decode joins two reads per species to undo this.
            int length = species.getJson().length() / 2;
            String firstHalf = species.getJson().substring(0, length);
            String secondHalf = species.getJson().substring(length);
            buffer.m_130070_(firstHalf);
            buffer.m_130070_(secondHalf);
        }
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        // Only the first group's packet invalidates the registry, so the later groups add to the
        // species it brought instead of clearing them.
        if (this.first) {
            RegistryManager.invalidateRegistry(Species.class);
        }
        for (Species species : this.species) {
            PixelmonSpecies.addSpecies(species);
        }
        // The Pokedex is reset and loaded again after every group, so it reflects the species
        // added so far.
        Pokedex.resetPokedex();
        Pokedex.loadPokedex();
    }
}
