/*
 * Sends every registered theme deck from the server to a client in batches of about ten. The list
 * from ThemeDecks.getAll is split into groups, and each group is sent as one packet whose last
 * flag is true only for the final group. sync delivers them to a player directly, while
 * SyncThemeDecksTask gives them to a configuration consumer. Each deck's JSON is written as two
 * strings, which decode joins, parses with ThemeDecks.GSON and registers immediately. Handling the
 * final packet sends a FinishSyncDataEntryPacket for the task type back over the connection.
 */
package com.pixelmonmod.tcg.network.sync;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.FinishSyncDataEntryPacket;
import com.pixelmonmod.tcg.api.accessors.ThemeDecks;
import com.pixelmonmod.tcg.api.card.ThemeDeck;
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
public class SyncThemeDecksPacket extends AbstractTCGPacket
{
    /*
     * List of registered theme decks.
     */
    private List<ThemeDeck> themeDecks;
    /*
     * Whether this is the last packet in a set of packets
     */
    private boolean last;

    /**
     * Receiving-side constructor; the two-argument constructor chains here so both share the same
     * super arguments.
     */
    public SyncThemeDecksPacket()
    {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    /**
     * Sending-side constructor; unlike the card and card set packets it is public, and it keeps
     * the given list reference as it is.
     */
    public SyncThemeDecksPacket(List<ThemeDeck> themeDecks, boolean last)
    {
        this();

        this.themeDecks = themeDecks;
        this.last = last;
    }

    public static void sync(ServerPlayer player) {
        List<ThemeDeck> themeDecks = ThemeDecks.getAll();
        // Group count is the number of decks divided by ten, floored, but at least one, so an
        // empty registry still produces one empty packet flagged last.
        int groups = Math.max(1, themeDecks.size() / 10);
        // Example: 25 decks give 2 groups of size 12, so the first packet holds indices 0–11.
        int size = themeDecks.size() / groups;
        for (int group = 0; group < groups; group++) {
            List<ThemeDeck> sublist = Lists.newArrayList();
            // The final group reads to the end of the list; with 25 decks it takes indices 12–24,
            // thirteen decks.
            if (group + 1 == groups) {
                for (int index = size * group; index < themeDecks.size(); index++) {
                    sublist.add(themeDecks.get(index));
                }
            }
            else {
                for (int index = size * group; index < size * (group + 1); index++) {
                    sublist.add(themeDecks.get(index));
                }
            }
            // Only the final group's packet has last = true, which drives the finish reply in
            // handlePacket.
            NetworkHelper.sendPacket(player, new SyncThemeDecksPacket(sublist, group + 1 == groups));
        }
    }

    @Override
    public void decode(FriendlyByteBuf buf)
    {
        // Read order mirrors encode: the flag, then the count, then two strings per deck.
        this.last = buf.readBoolean();

        this.themeDecks = Lists.newArrayList();

        int size = buf.readInt();

        for (int i = 0; i < size; i++) {
            // JSON is sent in two halves
            String json = buf.m_130277_();
            // The halves are joined in the order encode wrote them, rebuilding the full JSON
            // before parsing.
            json += buf.m_130277_();

            // Decks are registered here while decoding, so handlePacket only has the completion
            // step.
            ThemeDecks.register(ThemeDecks.GSON.fromJson(json, ThemeDeck.class));
        }
    }

    @Override
    public void encode(FriendlyByteBuf buf)
    {
        buf.writeBoolean(this.last);
        buf.writeInt(themeDecks.size());
        for (ThemeDeck themeDeck : themeDecks) {
            // The split index is half the length, floored: an 8-character JSON gives two
            // 4-character halves, and a 7-character one gives 3 and 4.
            int len = themeDeck.getJson().length() / 2;
            String left = themeDeck.getJson().substring(0, len);
            String right = themeDeck.getJson().substring(len);

            buf.m_130070_(left);
            buf.m_130070_(right);
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context)
    {
        if (this.last) {
            // The reply names SyncThemeDecksTask's TYPE over the same connection that delivered
            // the batches.
            Pixelmon.network.send(new FinishSyncDataEntryPacket(SyncThemeDecksTask.TYPE.f_290885_()), context.getConnection());
        }
    }

    /**
     * Configuration-phase form of sync: the batching is the same, but each packet is converted by
     * NetworkHelper.toClientBoundVanillaPacket and passed to the consumer.
     */
    public static class SyncThemeDecksTask implements ConfigurationTask
    {
        /**
         * This object is both returned by m_293172_ and named in the finish reply, so the two stay
         * matched.
         */
        public static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type("pixelmon:sync_theme_decks_task");

        @Override
        public void m_293075_(Consumer<Packet<?>> consumer)
        {
            // The batching here repeats sync line for line, so a change to the group size of ten
            // must be made in both places.
            List<ThemeDeck> themeDecks = ThemeDecks.getAll();
            int groups = Math.max(1, themeDecks.size() / 10);
            int size = themeDecks.size() / groups;
            for (int group = 0; group < groups; group++) {
                List<ThemeDeck> sublist = Lists.newArrayList();
                if (group + 1 == groups) {
                    for (int index = size * group; index < themeDecks.size(); index++) {
                        sublist.add(themeDecks.get(index));
                    }
                }
                else {
                    for (int index = size * group; index < size * (group + 1); index++) {
                        sublist.add(themeDecks.get(index));
                    }
                }
                consumer.accept(NetworkHelper.toClientBoundVanillaPacket(new SyncThemeDecksPacket(sublist, group + 1 == groups)));
            }
        }

        @Override
        public Type m_293172_()
        {
            return TYPE;
        }
    }
}
