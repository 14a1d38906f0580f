/*
 * Sends every registered card from the server to a client in batches of about fifty. The list from
 * Cards.getAll is split into groups, each wrapped in one packet whose last flag is set only for
 * the final group. Packets go out either through sync to a player or through SyncCardsTask to a
 * configuration consumer. Each card is written as its JSON in two strings, and decode joins them,
 * parses the card with Cards.GSON and registers it at once. When the packet flagged last is
 * handled, the client reloads search trees and answers with a FinishSyncDataEntryPacket for the
 * task type.
 */
package com.pixelmonmod.tcg.network.sync;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.FinishSyncDataEntryPacket;
import com.pixelmonmod.pixelmon.init.loaders.PixelmonLoaders;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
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
public class SyncCardsPacket extends AbstractTCGPacket
{
    /*
     * List of registered cards.
     */
    private List<ImmutableCard> cards;
    /*
     * Whether this is the last packet in a set of packets
     */
    private boolean last;

    /**
     * Receiving-side constructor; the private constructor chains here so both paths share the same
     * super arguments.
     */
    public SyncCardsPacket()
    {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    private SyncCardsPacket(List<ImmutableCard> cards, boolean last) {
        this();

        this.cards = cards;
        this.last = last;
    }

    public static void sync(ServerPlayer player) {
        List<ImmutableCard> cards = Cards.getAll();
        // At least one group, so zero cards still send one empty packet flagged last; any count
        // under 100 fits in a single packet.
        int groups = Math.max(1, cards.size() / 50);
        // Example: 149 cards give 2 groups of size 74, so the first packet holds indices 0–73.
        int size = cards.size() / groups;
        for (int group = 0; group < groups; group++) {
            List<ImmutableCard> sublist = Lists.newArrayList();
            // The final group runs to the end of the list; with 149 cards it takes indices 74–148,
            // seventy-five cards.
            if (group + 1 == groups) {
                for (int index = size * group; index < cards.size(); index++) {
                    sublist.add(cards.get(index));
                }
            }
            else {
                for (int index = size * group; index < size * (group + 1); index++) {
                    sublist.add(cards.get(index));
                }
            }
            // Only the final packet is flagged last, which is what starts the finish step in
            // handlePacket.
            NetworkHelper.sendPacket(player, new SyncCardsPacket(sublist, group + 1 == groups));
        }
    }

    @Override
    public void decode(FriendlyByteBuf buf)
    {
        // Cards are registered straight from the buffer as each one is parsed rather than
        // collected into this list.
        this.cards = Lists.newArrayList();

        int size = buf.readInt();

        for (int i = 0; i < size; i++) {
            // JSON is sent in two halves
            String json = buf.m_130277_();
            // The two halves are joined in the order encode wrote them, restoring the full JSON.
            json += buf.m_130277_();
            Cards.register(Cards.GSON.fromJson(json, ImmutableCard.class));
        }

        // In this packet the flag comes after the entries, matching encode; changing the order on
        // only one side would misread the buffer.
        this.last = buf.readBoolean();
    }

    @Override
    public void encode(FriendlyByteBuf buf)
    {
        buf.writeInt(cards.size());
        for (ImmutableCard card : cards) {
            // Splitting at half the length, floored, means a 7-character JSON becomes 3 and 4
            // characters, which join back exactly.
            int len = card.getJson().length() / 2;
            String left = card.getJson().substring(0, len);
            String right = card.getJson().substring(len);

            buf.m_130070_(left);
            buf.m_130070_(right);
        }

        buf.writeBoolean(this.last);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context)
    {
        // Registration has already happened in decode, so only the final packet has anything left
        // to do.
        if (this.last)
        {
            // Inside this branch the argument passed is always true.
            PixelmonLoaders.tryReloadSearchTrees(this.last);
            // The reply names SyncCardsTask's TYPE over the same connection that delivered the
            // batches.
            Pixelmon.network.send(new FinishSyncDataEntryPacket(SyncCardsTask.TYPE.f_290885_()), context.getConnection());
        }
    }

    /**
     * Configuration-phase form of sync: the same batching, with each packet converted by
     * NetworkHelper.toClientBoundVanillaPacket and handed to the consumer.
     */
    public static class SyncCardsTask implements ConfigurationTask
    {
        /**
         * The same object is returned by m_293172_ and named in the finish reply.
         */
        public static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type("pixelmon:sync_cards_task");

        @Override
        public void m_293075_(Consumer<Packet<?>> consumer)
        {
            // This repeats the batching in sync, so the group size of fifty must be changed in
            // both places.
            List<ImmutableCard> cards = Cards.getAll();
            int groups = Math.max(1, cards.size() / 50);
            int size = cards.size() / groups;
            for (int group = 0; group < groups; group++) {
                List<ImmutableCard> sublist = Lists.newArrayList();
                if (group + 1 == groups) {
                    for (int index = size * group; index < cards.size(); index++) {
                        sublist.add(cards.get(index));
                    }
                }
                else {
                    for (int index = size * group; index < size * (group + 1); index++) {
                        sublist.add(cards.get(index));
                    }
                }
                consumer.accept(NetworkHelper.toClientBoundVanillaPacket(new SyncCardsPacket(sublist, group + 1 == groups)));
            }
        }

        @Override
        public Type m_293172_()
        {
            return TYPE;
        }
    }
}
