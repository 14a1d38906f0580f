/*
 * Sends every species from PixelmonSpecies to a client in chunks of roughly 100, either straight
 * to a player through sync or as a configuration task feeding a sender. Each species travels as
 * its JSON text split into two strings. The client adds the decoded species as each chunk is
 * handled. When the chunk flagged last arrives, the client resets and reloads the Pokédex, then
 * replies with FinishSyncDataEntryPacket carrying the task type.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.species.Pokedex;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.FinishSyncDataEntryPacket;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncSpeciesPacket extends AbstractPixelmonPacket {

    /**
     * Species in this chunk: set by the private constructor when sending, and rebuilt from JSON by
     * decode.
     */
    private List<Species> species;
    /**
     * True only for the final chunk; it gates the Pokédex rebuild and the reply.
     */
    private boolean last;

    public SyncSpeciesPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    private SyncSpeciesPacket(List<Species> species, boolean last) {
        this();
        this.species = species;
        this.last = last;
    }

    public static void sync(ServerPlayer player) {
        List<Species> species = PixelmonSpecies.getAll();

        // Gives at least one group, otherwise the size divided by 100, floored. 199 species give
        // one packet of 199; 250 give two of 125.
        int groups = Math.max(1, species.size() / 100);
        int size = species.size() / groups;

        for (int group = 0; group < groups; ++group) {
            List<Species> sublist = Lists.newArrayList();

            // The last group takes everything from its start to the end, so the division remainder
            // is not dropped.
            if (group + 1 == groups) {
                for (int i = size * group; i < species.size(); ++i) {
                    sublist.add(species.get(i));
                }
            } else {
                for (int i = size * group; i < size * (group + 1); ++i) {
                    sublist.add(species.get(i));
                }
            }

            NetworkHelper.sendPacket(player, new SyncSpeciesPacket(sublist, group + 1 == groups));
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Here the flag comes first, unlike the Poké Ball packet. Decode and encode must keep the
        // same order: flag, count, then two strings per species.
        this.last = buffer.readBoolean();
        this.species = Lists.newArrayList();
        int count = buffer.readInt();
        for (int i = 0; i < count; ++i) {
            String json = buffer.m_130277_() + buffer.m_130277_();
            this.species.add(Species.GSON.fromJson(json, Species.class));
        }
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.last);
        buffer.writeInt(this.species.size());
        for (Species species : this.species) {
            // Splits at half the JSON length, floored; decode concatenates the two halves back
            // into the original text.
            int length = species.getJson().length() / 2;
            String firstHalf = species.getJson().substring(0, length);
            String secondHalf = species.getJson().substring(length);
            buffer.m_130070_(firstHalf);
            buffer.m_130070_(secondHalf);
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        for (Species species : this.species) {
            PixelmonSpecies.addSpecies(species);
        }

        // The Pokédex reset and reload run once, after the final chunk's species have been added,
        // and only then is the task acknowledged.
        if (this.last) {
            Pokedex.resetPokedex();
            Pokedex.loadPokedex();

            reply(context, new FinishSyncDataEntryPacket(SyncSpeciesTask.TYPE.f_290885_()));
        }
    }

    /**
     * Configuration-phase variant: the same chunking as sync, with each packet wrapped for the
     * given sender.
     */
    public static class SyncSpeciesTask implements ConfigurationTask {

        /**
         * Task identity whose f_290885_() value the client sends back in
         * FinishSyncDataEntryPacket.
         */
        public static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type("pixelmon:sync_species_task");

        @Override
        public void m_293075_(Consumer<Packet<?>> sender) {
            List<Species> species = PixelmonSpecies.getAll();

            int groups = Math.max(1, species.size() / 100);
            int size = species.size() / groups;

            for (int group = 0; group < groups; ++group) {
                List<Species> sublist = Lists.newArrayList();

                if (group + 1 == groups) {
                    for (int i = size * group; i < species.size(); ++i) {
                        sublist.add(species.get(i));
                    }
                } else {
                    for (int i = size * group; i < size * (group + 1); ++i) {
                        sublist.add(species.get(i));
                    }
                }

                sender.accept(NetworkHelper.toClientBoundVanillaPacket(new SyncSpeciesPacket(sublist, (group + 1) == groups)));
            }
        }

        @Override
        public ConfigurationTask.Type m_293172_() {
            return TYPE;
        }

    }

}
