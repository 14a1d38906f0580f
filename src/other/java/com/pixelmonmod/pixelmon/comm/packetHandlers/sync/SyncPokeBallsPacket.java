/*
 * Sends every PokeBall in PokeBallRegistry from server to client in groups of about a hundred,
 * flagging the final group. Each ball travels as its JSON text split into two halves, which decode
 * joins and parses with PokeBallRegistry.GSON. On the client, handlePacket registers each parsed
 * ball with PokeBallRegistry and then calls PixelmonLoaders.tryReloadSearchTrees with the flag.
 * The split in encode, the join in decode and the flag set by sync must agree.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.init.loaders.PixelmonLoaders;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncPokeBallsPacket extends AbstractPixelmonPacket {

    private List<PokeBall> pokeballs;
    /**
     * True only for the packet carrying the final group; it is passed on to tryReloadSearchTrees
     * on the client.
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

        // Same grouping as the move sync: integer division picks the group count, at least 1, and
        // the last group takes any remainder; with 305 balls, groups is 3, size 101, and the
        // packets hold 101, 101 and 103.
        int groups = Math.max(1, pokeballs.size() / 100);
        int size = pokeballs.size() / groups;
        for( int group = 0; group < groups; ++group) {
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
            // group + 1 == groups holds only on the final iteration, so exactly one packet has
            // last set; with an empty registry that single packet carries no balls but still has
            // last true.
            NetworkHelper.sendPacket(player, new SyncPokeBallsPacket(sublist, group + 1 == groups));
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokeballs = Lists.newArrayList();

        int count = buffer.readInt();
        for (int i = 0; i < count; ++i) {
            // The two reads, joined in the order encode wrote them, rebuild the full JSON text.
            String json = buffer.m_130277_() + buffer.m_130277_();
            this.pokeballs.add(PokeBallRegistry.GSON.fromJson(json, PokeBall.class));
        }
        // Read after all balls because encode writes the flag last.
        this.last = buffer.readBoolean();
     }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.pokeballs.size());
        // Each json is written as two halves
        for(PokeBall pokeball : this.pokeballs) {
            // Integer division puts any odd character into the second half: a 7-character JSON
            // gives halves of 3 and 4.
            int length = pokeball.getJson().length() / 2;;
            String firstHalf = pokeball.getJson().substring(0, length);
            String secondHalf = pokeball.getJson().substring((length));
            buffer.m_130070_(firstHalf);
            buffer.m_130070_(secondHalf);
        }
        buffer.writeBoolean(this.last);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        for(PokeBall pokeball : this.pokeballs) {
            PokeBallRegistry.register(pokeball);
        }
        // Each packet registers its own balls, but only the packet with last set tells the reload
        // call that the set is complete.
        PixelmonLoaders.tryReloadSearchTrees(this.last);
    }

}
