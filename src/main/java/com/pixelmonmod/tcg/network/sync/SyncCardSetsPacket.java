/*
 * Sends every registered card set from the server to a client in batches and registers them on the
 * receiving side. The list from CardSets.getAll is cut into groups of about five, each wrapped in
 * one packet whose last flag is true only for the final group. sync sends those packets straight
 * to a player, while SyncCardSetsTask hands the same packets to a configuration consumer. Each set
 * travels as its JSON split into two strings, which decode joins and parses with CardSets.GSON.
 * Handling the packet flagged last makes the client reply with a FinishSyncDataEntryPacket naming
 * the task type.
 */
package com.pixelmonmod.tcg.network.sync;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.FinishSyncDataEntryPacket;
import com.pixelmonmod.tcg.api.accessors.CardSets;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.api.util.helper.NetworkHelper;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncCardSetsPacket extends AbstractTCGPacket
{
    /*
     * List of sets
     */
    private List<CardSet> cardSets;
    /*
     * Whether this is the last packet in a set of packets
     */
    private boolean last;

    /**
     * Receiving-side constructor; the fields stay null until decode fills them, and the private
     * constructor chains here so both share the same super arguments.
     */
    public SyncCardSetsPacket()
    {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    /**
     * Sending-side constructor; it keeps the given sublist reference as it is.
     */
    private SyncCardSetsPacket(List<CardSet> cardSets, boolean last) {
        this();

        this.cardSets = cardSets;
        this.last = last;
    }

    public static void sync(ServerPlayer player) {
        List<CardSet> cardSets = CardSets.getAll();
        // Group count is the number of sets divided by five, floored, but at least one, so an
        // empty registry still yields one empty packet flagged last.
        int groups = Math.max(1, cardSets.size() / 5);
        // Example: 17 sets give 3 groups of size 5, so groups 0 and 1 take indices 0–4 and 5–9.
        int size = cardSets.size() / groups;
        for (int group = 0; group < groups; group++) {
            List<CardSet> sublist = Lists.newArrayList();
            // The final group runs to the end of the list and absorbs the remainder; with 17 sets
            // it takes indices 10–16, seven sets.
            if (group + 1 == groups) {
                for (int index = size * group; index < cardSets.size(); index++) {
                    sublist.add(cardSets.get(index));
                }
            }
            else {
                for (int index = size * group; index < size * (group + 1); index++) {
                    sublist.add(cardSets.get(index));
                }
            }
            // Only the final group's packet carries last = true, and that flag is what triggers
            // the finish reply in handlePacket.
            NetworkHelper.sendPacket(player, new SyncCardSetsPacket(sublist, group + 1 == groups));
        }
    }

    @Override
    public void decode(FriendlyByteBuf buf)
    {
        // Read order must mirror encode exactly: the flag, then the count, then two strings per
        // set.
        this.last = buf.readBoolean();

        this.cardSets = Lists.newArrayList();

        int size = buf.readInt();
        for (int i = 0; i < size; i++) {
            // JSON is sent in two halves
            String json = buf.m_130277_();
            // The halves are joined in the order encode wrote them, which rebuilds the full JSON
            // before Gson parses it.
            json += buf.m_130277_();
            cardSets.add(CardSets.GSON.fromJson(json, CardSet.class));
        }
    }

    @Override
    public void encode(FriendlyByteBuf buf)
    {
        buf.writeBoolean(this.last);

        buf.writeInt(cardSets.size());
        for (CardSet cardSet : cardSets) {
            // The split point is half the length, floored: a 7-character JSON gives a 3-character
            // left part and a 4-character right part, and joining them restores it exactly.
            int len = cardSet.getJson().length() / 2;
            String left = cardSet.getJson().substring(0, len);
            String right = cardSet.getJson().substring(len);

            buf.m_130070_(left);
            buf.m_130070_(right);
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context)
    {
        // Sets are registered here when the packet is handled, whereas the card and theme deck
        // syncs register while decoding.
        for (CardSet cardSet : this.cardSets) {
            CardSets.register(cardSet);
        }

        if (this.last)
        {
            // The reply carries SyncCardSetsTask's TYPE back over the same connection, tying this
            // batch series to that task.
            Pixelmon.network.send(new FinishSyncDataEntryPacket(SyncCardSetsTask.TYPE.f_290885_()), context.getConnection());
        }
    }

    /**
     * Configuration-phase form of sync: the batching is the same, but each packet is converted
     * with NetworkHelper.toClientBoundVanillaPacket and passed to the consumer instead of being
     * sent to a player.
     */
    public static class SyncCardSetsTask implements ConfigurationTask
    {
        /**
         * This one object is both returned by m_293172_ and named in the finish reply, so the two
         * stay matched.
         */
        public static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type("pixelmon:sync_card_sets_task");

        @Override
        public void m_293075_(Consumer<Packet<?>> consumer)
        {
            // The batching here repeats sync line for line, so any change to group size or
            // splitting must be made in both places.
            List<CardSet> cardSets = CardSets.getAll();
            int groups = Math.max(1, cardSets.size() / 5);
            int size = cardSets.size() / groups;
            for (int group = 0; group < groups; group++) {
                List<CardSet> sublist = Lists.newArrayList();
                if (group + 1 == groups) {
                    for (int index = size * group; index < cardSets.size(); index++) {
                        sublist.add(cardSets.get(index));
                    }
                }
                else {
                    for (int index = size * group; index < size * (group + 1); index++) {
                        sublist.add(cardSets.get(index));
                    }
                }
                consumer.accept(NetworkHelper.toClientBoundVanillaPacket(new SyncCardSetsPacket(sublist, group + 1 == groups)));
            }
        }

        @Override
        public Type m_293172_()
        {
            return TYPE;
        }
    }
}
