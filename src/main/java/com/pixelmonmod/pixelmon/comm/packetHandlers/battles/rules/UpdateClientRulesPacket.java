/*
 * Syncs the server's battle clause list to a client. The no-argument constructor copies every
 * registered clause into two parallel lists of ids and descriptions, together with the server's
 * rules version. Encode writes the version, a count and then id and description pairs, and decode
 * rebuilds the lists from them. On the client, the handler registers each clause id not yet known
 * and then reports the version to CheckRulesVersion.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules;

import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClause;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClauseRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The server's battle clauses (id and description) and the version of that list. The client adds
 * the clauses it does not know, so rules naming them can be read and shown.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UpdateClientRulesPacket extends AbstractPixelmonPacket {
    private int version;
    /**
     * ids and descriptions are parallel: entry i of one belongs with entry i of the other, and
     * encode and the handler both index them together.
     */
    private List<String> ids = new ArrayList<>();
    private List<String> descriptions = new ArrayList<>();

    /**
     * Built on the server, the packet holds the server's whole clause list.
     */
    public UpdateClientRulesPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
        this.version = CheckRulesVersion.getServerVersion();
        for (BattleClause clause : BattleClauseRegistry.getClauseList()) {
            this.ids.add(clause.getID());
            // A missing description becomes an empty string, so encode never has a null to write.
            this.descriptions.add(clause.getDescription() == null ? "" : clause.getDescription());
        }
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.version);
        buffer.writeInt(this.ids.size());
        for (int i = 0; i < this.ids.size(); i++) {
            buffer.m_130070_(this.ids.get(i));
            buffer.m_130070_(this.descriptions.get(i));
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.version = buffer.readInt();
        // Fresh lists drop whatever the constructor collected, so only what the buffer holds
        // survives.
        this.ids = new ArrayList<>();
        this.descriptions = new ArrayList<>();
        int size = buffer.readInt();
        for (int i = 0; i < size; i++) {
            this.ids.add(buffer.m_130277_());
            this.descriptions.add(buffer.m_130277_());
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        for (int i = 0; i < this.ids.size(); i++) {
            // Clauses the client already knows are left as they are, including their description.
            if (!BattleClauseRegistry.isClause(this.ids.get(i))) {
                BattleClauseRegistry.register(new BattleClause(this.ids.get(i)).setDescription(this.descriptions.get(i)));
            }
        }
        // The version is reported only after the loop, once every new clause is registered.
        CheckRulesVersion.onRulesUpdated(this.version, context);
    }
}
