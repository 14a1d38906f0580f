/*
 * Carries what the client needs to begin spectating a battle: the battle index, rules, the team
 * and allies lists, the UUIDs of battling Pokémon, the opposing battlers, the battle type and the
 * UUID being spectated. On arrival, the client battle manager starts a battle with these values
 * and records the spectate target. It then queues the switch into spectate mode as deferred work
 * instead of running it inside the handler.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class StartSpectatePacket extends AbstractPixelmonPacket {

    private int battleIndex;
    private BattleRules rules;
    private List<PixelmonClientData> team;
    private List<PixelmonClientData> allies;
    private List<UUID> battlingPokemon;
    private List<PixelmonClientData> opponentBattlingPokemon;
    /**
     * Defaults to SINGLE, which stays in place on an instance built with the no-argument
     * constructor until decode replaces it.
     */
    private BattleType battleType = BattleType.SINGLE;
    private UUID spectateTarget;

    public StartSpectatePacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public StartSpectatePacket(int battleIndex, BattleRules rules, List<PixelmonClientData> team, List<PixelmonClientData> allies, List<UUID> battlingPokemon, List<PixelmonClientData> opponentBattlingPokemon, BattleType battleType, UUID spectateTarget) {
        this();
        this.battleIndex = battleIndex;
        this.rules = rules;
        this.team = team;
        this.allies = allies;
        this.battlingPokemon = battlingPokemon;
        this.opponentBattlingPokemon = opponentBattlingPokemon;
        this.battleType = battleType;
        this.spectateTarget = spectateTarget;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Fields are read in exactly the order encode writes them, so adding or moving a field
        // means changing both methods together.
        this.battleIndex = buffer.readInt();
        // The rules are built empty and then filled from the buffer in place.
        this.rules = new BattleRules();
        this.rules.decodeInto(buffer);
        // Each list entry is a fresh client data object filled from the buffer, done the same way
        // for team, allies and opponent battlers.
        this.team = buffer.m_236838_(ArrayList::new, buf -> {
            PixelmonClientData data = new PixelmonClientData();
            data.decodeFrom(buf);
            return data;
        });
        this.allies = buffer.m_236838_(ArrayList::new, buf -> {
            PixelmonClientData data = new PixelmonClientData();
            data.decodeFrom(buf);
            return data;
        });
        this.battlingPokemon = buffer.m_236838_(ArrayList::new, FriendlyByteBuf::m_130259_);
        this.opponentBattlingPokemon = buffer.m_236838_(ArrayList::new, buf -> {
            PixelmonClientData data = new PixelmonClientData();
            data.decodeFrom(buf);
            return data;
        });
        this.battleType = buffer.m_130066_(BattleType.class);
        this.spectateTarget = buffer.m_130259_();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.battleIndex);
        this.rules.encodeInto(buffer);
        buffer.m_236828_(this.team, (buf, data) -> data.encodeInto(buf));
        buffer.m_236828_(this.allies, (buf, data) -> data.encodeInto(buf));
        buffer.m_236828_(this.battlingPokemon, FriendlyByteBuf::m_130077_);
        buffer.m_236828_(this.opponentBattlingPokemon, (buf, data) -> data.encodeInto(buf));
        buffer.m_130068_(this.battleType);
        buffer.m_130077_(this.spectateTarget);
    }


    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Starts the battle with both boolean flags false and both int arguments zero, passing the
        // decoded lists straight through.
        ClientProxy.battleManager.startBattle(battleIndex, false, false, 0, 0, rules, team, allies, battlingPokemon, opponentBattlingPokemon, battleType);
        // Set before the deferred call is queued, so the target is already in place when the
        // spectate start runs.
        ClientProxy.battleManager.spectatingUUID = this.spectateTarget;
        // Handed to the context's enqueueWork, which Forge runs on the main game thread, unlike
        // the two steps above that run directly in the handler.
        context.enqueueWork(() -> ClientProxy.battleManager.startSpectate());
    }
    
}
