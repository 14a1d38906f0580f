/*
 * Sends every registered attack from the server to the client in batches of about 100, either
 * through sync during play or through SyncMovesTask during configuration, with both using the same
 * split. Each packet holds a flag marking the final batch, followed by each attack's JSON and
 * resource location. Decoding parses each attack and adds it to AttackRegistry at once, so the
 * moves list stays empty on the client. Only the final batch's handler reloads default move
 * skills, refreshes ClientProxy.moveSkills and replies with a FinishSyncDataEntryPacket, so the
 * earlier batches need to have been decoded before it.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.CommonProxy;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.client.ClientProxy;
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
public class SyncMovesPacket extends AbstractPixelmonPacket {

    // region: Instance Fields
    private List<ImmutableAttack> moves;
    /**
     * True only for the final batch; handlePacket returns early for every earlier batch.
     */
    private boolean last;
    // endregion

    // region: Instance Fields/Constructors
    public SyncMovesPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    /**
     * Private, so batches are built only by sync and SyncMovesTask, which set the last flag
     * consistently.
     */
    private SyncMovesPacket(List<ImmutableAttack> moves, boolean last) {
        this();
        this.moves = moves;
        this.last = last;
    }
    // endregion

    // region: Methods
    public static void sync(ServerPlayer player) {
        List<ImmutableAttack> moves = AttackRegistry.getAllAttacks();
        // The group count is size / 100 rounded down, but at least 1, and size is the number of
        // moves per group. For example, 250 moves gives 2 groups of 125. With 0 moves there is
        // still 1 empty group flagged as last, so the client still finishes.
        int groups = Math.max(1, moves.size() / 100);
        int size = moves.size() / groups;
        for (int group = 0; group < groups; group++) {
            List<ImmutableAttack> sublist = Lists.newArrayList();
            // The final group runs to moves.size() so that rounding in size never drops attacks;
            // for example, 301 moves gives 3 groups of 100, and the last group takes indices 200
            // to 300, which is 101 attacks.
            if (group + 1 == groups) {
                for (int i = size * group; i < moves.size(); i++) {
                    sublist.add(moves.get(i));
                }
            } else {
                for (int i = size * group; i < size * (group + 1); i++) {
                    sublist.add(moves.get(i));
                }
            }
            NetworkHelper.sendPacket(player, new SyncMovesPacket(sublist, group + 1 == groups));
        }
    }
    // endregion

    // region: Packet Methods
    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Reads in encode's order: the flag, the count, then the JSON string and resource location
        // for each attack.
        last = buffer.readBoolean();
        this.moves = Lists.newArrayList();
        int count = buffer.readInt();
        for (int i = 0; i < count; i++) {
            String json = buffer.m_130277_();
            ImmutableAttack attack = AttackRegistry.GSON.fromJson(json, ImmutableAttack.class);
            // The raw JSON is kept on the parsed attack so it can be written out again as is.
            attack.setJson(json);
            attack.setResourceLocation(buffer.m_130281_());
            // Each attack is registered during decode instead of being collected into moves.
            AttackRegistry.addAttack(attack, attack.getResourceLocation(), attack.getJson());
        }
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(last);
        buffer.writeInt(moves.size());
        for (ImmutableAttack attack : moves) {
            buffer.m_130070_(attack.getJson());
            buffer.m_130085_(attack.getResourceLocation());
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Earlier batches registered their attacks while decoding, so only the final batch
        // finishes the sync.
        if (!last) return;

        CommonProxy.loadDefaultMoveSkills();
        // Cleared and then refilled from MoveSkill so the client list matches the freshly loaded
        // defaults, with no leftover entries.
        ClientProxy.moveSkills.clear();
        ClientProxy.moveSkills.addAll(MoveSkill.getAllMoveSkills());
        reply(context, new FinishSyncDataEntryPacket(SyncMovesTask.TYPE.f_290885_()));
    }
    // endregion

    // region: Static Classes
    public static class SyncMovesTask implements ConfigurationTask {

        // region: Static Fields
        public static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type("pixelmon:sync_moves_task");
        // endregion

        // region: Methods
        @Override
        public void m_293075_(Consumer<Packet<?>> consumer) {
            // Repeats the batching done in sync, so the two must change together; here each batch
            // goes to the consumer as a vanilla client-bound packet.
            List<ImmutableAttack> moves = AttackRegistry.getAllAttacks();
            int groups = Math.max(1, moves.size() / 100);
            int size = moves.size() / groups;
            for (int group = 0; group < groups; group++) {
                List<ImmutableAttack> sublist = Lists.newArrayList();
                if (group + 1 == groups) {
                    for (int i = size * group; i < moves.size(); i++) {
                        sublist.add(moves.get(i));
                    }
                } else {
                    for (int i = size * group; i < size * (group + 1); i++) {
                        sublist.add(moves.get(i));
                    }
                }
                consumer.accept(NetworkHelper.toClientBoundVanillaPacket(new SyncMovesPacket(sublist, group + 1 == groups)));
            }
        }

        @Override
        public ConfigurationTask.Type m_293172_() {
            return TYPE;
        }
        // endregion
    }
    // endregion
}
