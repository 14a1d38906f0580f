/*
 * Sends a battle challenge to the client: a query index, the opponent's UUID and six strings for
 * the sender's party slots. encode and decode move these fields in one fixed order, and the client
 * handler stores the packet on AcceptDenyScreen, then shows a new screen of that kind for the
 * query index.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.client.gui.battles.AcceptDenyScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class BattleQueryPacket extends AbstractPixelmonPacket {
    public UUID opponentUUID;
    public int queryIndex;
    /**
     * One entry per party slot. All six start as empty strings, so a packet made with the
     * no-argument constructor can still be encoded.
     */
    public String[] pokeballs = new String[]{"", "", "", "", "", ""};

    public BattleQueryPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public BattleQueryPacket(int queryIndex, UUID opponentUUID, PlayerPartyStorage teamSelectList) {
        super(PacketDirection.PLAY_CLIENT, true);
        this.queryIndex = queryIndex;
        this.opponentUUID = opponentUUID;
        // Expects getAll() to hold at least six entries. A filled slot becomes its ball's name,
        // with a leading "!" if fainted, so a fainted Pokémon in a ball named "ball" is sent as
        // "!ball".
        for (int i = 0; i < 6; ++i) {
            if (teamSelectList.getAll()[i] != null) {
                this.pokeballs[i] = teamSelectList.getAll()[i].getBall().getName();

                if (teamSelectList.getAll()[i].isFainted()) {
                    this.pokeballs[i] = "!" + this.pokeballs[i];
                }
            } else {
                this.pokeballs[i] = "";
            }
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.queryIndex = buffer.readInt();
        this.opponentUUID = buffer.m_130259_();
        for (int i = 0; i < 6; ++i) {
            this.pokeballs[i] = buffer.m_130277_();
        }
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.queryIndex);
        buffer.m_130077_(this.opponentUUID);
        for (int i = 0; i < 6; ++i) {
            buffer.m_130070_(this.pokeballs[i]);
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Set before the screen is built, since the screen itself receives only the query index.
        AcceptDenyScreen.opponent = this;
        Minecraft.m_91087_().m_91152_(new AcceptDenyScreen(this.queryIndex));
    }
}
