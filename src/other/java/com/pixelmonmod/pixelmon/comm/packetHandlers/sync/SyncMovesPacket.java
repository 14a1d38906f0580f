/*
 * Sends every attack in AttackRegistry to a client in groups of roughly a hundred. sync splits the
 * list and sends one packet per group; each attack travels as its stored JSON text followed by its
 * resource location. decode rebuilds each attack with AttackRegistry.GSON and adds it to the
 * client's AttackRegistry straight away, and handlePacket then reloads default move skills and
 * refills ClientProxy.moveSkills from MoveSkill.moveSkills.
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

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncMovesPacket extends AbstractPixelmonPacket {

    /**
     * Filled only on the sending side; decode creates an empty list and never adds to it, since
     * decoded attacks go straight to AttackRegistry.
     */
    private List<ImmutableAttack> moves;

    public SyncMovesPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    private SyncMovesPacket(List<ImmutableAttack> moves) {
        this();
        this.moves = moves;
    }

    public static void sync(ServerPlayer player) {
        List<ImmutableAttack> moves = AttackRegistry.getAllAttacks();

        // Integer division sets group count and size: with 250 moves, groups is 2 and size 125;
        // with 0 to 199 moves, groups is 1 and that single packet carries everything.
        int groups = Math.max(1, moves.size() / 100);
        int size = moves.size() / groups;
        for( int group = 0; group < groups; ++group) {
            List<ImmutableAttack> sublist = Lists.newArrayList();
            // The last group runs to the end of the list to pick up the remainder: with 350 moves,
            // groups is 3, size 116, and the last group takes indices 232 to 349, which is 118
            // moves.
            if (group + 1 == groups) {
                for (int i = size * group; i < moves.size(); ++i) {
                    sublist.add(moves.get(i));
                }
            } else {
                for (int i = size * group; i < size * (group + 1); ++i) {
                    sublist.add(moves.get(i));
                }
            }
            NetworkHelper.sendPacket(player, new SyncMovesPacket(sublist));
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.moves = Lists.newArrayList();

        int count = buffer.readInt();
        for (int i = 0; i < count; ++i) {
            String json = buffer.m_130277_();
            ImmutableAttack attack = AttackRegistry.GSON.fromJson(json, ImmutableAttack.class);
            // The raw JSON and resource location must be set on the attack before addAttack,
            // because both arguments are read back from it.
            attack.setJson(json);
            attack.setResourceLocation(buffer.m_130281_());
            AttackRegistry.addAttack(attack, attack.getResourceLocation(), attack.getJson());
        }
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.moves.size());
        for (ImmutableAttack attack : this.moves) {
            buffer.m_130070_(attack.getJson());
            buffer.m_130085_(attack.getResourceLocation());
        }
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        // Runs once per received packet, so with several groups the move skills are reloaded and
        // the client list rebuilt each time.
        CommonProxy.loadDefaultMoveSkills();
        ClientProxy.moveSkills.clear();
        ClientProxy.moveSkills.addAll(MoveSkill.moveSkills);
    }
}
