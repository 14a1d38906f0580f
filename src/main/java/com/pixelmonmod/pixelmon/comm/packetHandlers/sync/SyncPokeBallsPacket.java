/*
 * Sends the server's full Poké Ball registry to a client in chunks of roughly 100 entries. It can
 * send straight to a player through sync, or run as a configuration task that hands the packets to
 * a sender. Each ball travels as its JSON text split into two strings, and the client registers
 * the balls of each chunk as that packet is handled. Only the chunk flagged last makes the client
 * reply with FinishSyncDataEntryPacket carrying the task type's f_290885_() value.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.FinishSyncDataEntryPacket;
import com.pixelmonmod.pixelmon.init.loaders.PixelmonLoaders;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncPokeBallsPacket extends AbstractPixelmonPacket {

    /**
     * Balls carried by this chunk: set by the private constructor when sending, and rebuilt from
     * JSON by decode on the receiving side.
     */
    private List<PokeBall> pokeballs;
    /**
     * True only on the final chunk of a sync; it is passed to the search-tree reload and decides
     * whether the client replies.
     */
    private boolean last;

    public SyncPokeBallsPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    private SyncPokeBallsPacket(List<PokeBall> pokeballs, boolean last) {
        this();
        this.pokeballs = pokeballs;
        this.last = last;
    }

    public static void sync(ServerPlayer player) {
        List<PokeBall> pokeballs = PokeBallRegistry.getAll();

        // The chunk count is the registry size divided by 100, floored, but at least 1, so an
        // empty or small registry still yields one packet. With 250 balls, groups is 2 and size is
        // 125; with 0 balls, one empty packet is sent with last set.
        int groups = Math.max(1, pokeballs.size() / 100);
        int size = pokeballs.size() / groups;

        for (int group = 0; group < groups; ++group) {
            List<PokeBall> sublist = Lists.newArrayList();

            // The final group runs to the end of the list to pick up the remainder left by integer
            // division. With 350 balls, size is 116 and the last group takes indices 232 to 349,
            // which is 118 entries.
            if (group + 1 == groups) {
                for (int i = size * group; i < pokeballs.size(); ++i) {
                    sublist.add(pokeballs.get(i));
                }
            } else {
                for (int i = size * group; i < size * (group + 1); ++i) {
                    sublist.add(pokeballs.get(i));
                }
            }

            // The flag is true only for the final group, the one that triggers the client's reply.
            NetworkHelper.sendPacket(player, new SyncPokeBallsPacket(sublist, group + 1 == groups));
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Reads in exactly the order encode writes: the count, then two strings per ball joined
        // back into one JSON text, then the last flag.
        this.pokeballs = Lists.newArrayList();
        int count = buffer.readInt();
        for (int i = 0; i < count; ++i) {
            String json = buffer.m_130277_() + buffer.m_130277_();
            this.pokeballs.add(PokeBallRegistry.GSON.fromJson(json, PokeBall.class));
        }
        this.last = buffer.readBoolean();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.pokeballs.size());
        for (PokeBall pokeball : this.pokeballs) {
            // The JSON is split at half its length, floored, so a 9-character text gives a first
            // half of 4 and a second of 5. Decode restores it by plain concatenation.
            int length = pokeball.getJson().length() / 2;
            String firstHalf = pokeball.getJson().substring(0, length);
            String secondHalf = pokeball.getJson().substring(length);
            buffer.m_130070_(firstHalf);
            buffer.m_130070_(secondHalf);
        }
        buffer.writeBoolean(this.last);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Balls are registered chunk by chunk as packets are handled, so the registry holds the
        // full set only once the last chunk is in.
        for (PokeBall ball : this.pokeballs) {
            PokeBallRegistry.register(ball);
        }

        PixelmonLoaders.tryReloadSearchTrees(this.last);

        // Only the final chunk replies, so there is one acknowledgement per sync however many
        // chunks were sent.
        if (this.last) {
            reply(context, new FinishSyncDataEntryPacket(SyncPokeBallsTask.TYPE.f_290885_()));
        }
    }

    /**
     * Configuration-phase form of sync with the same chunking, except that each packet is wrapped
     * by toClientBoundVanillaPacket and given to the supplied sender instead of being sent to a
     * player.
     */
    public static class SyncPokeBallsTask implements ConfigurationTask {

        /**
         * Identity of this task; handlePacket puts its f_290885_() value in the
         * FinishSyncDataEntryPacket reply.
         */
        public static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type("pixelmon:sync_poke_balls_task");

        @Override
        public void m_293075_(Consumer<Packet<?>> sender) {
            List<PokeBall> pokeballs = PokeBallRegistry.getAll();

            int groups = Math.max(1, pokeballs.size() / 100);
            int size = pokeballs.size() / groups;

            for (int group = 0; group < groups; ++group) {
                List<PokeBall> sublist = Lists.newArrayList();

                if (group + 1 == groups) {
                    for (int i = size * group; i < pokeballs.size(); ++i) {
                        sublist.add(pokeballs.get(i));
                    }
                } else {
                    for (int i = size * group; i < size * (group + 1); ++i) {
                        sublist.add(pokeballs.get(i));
                    }
                }

                sender.accept(NetworkHelper.toClientBoundVanillaPacket(new SyncPokeBallsPacket(sublist, (group + 1) == groups)));
            }
        }

        @Override
        public ConfigurationTask.Type m_293172_() {
            return TYPE;
        }
    }
}
