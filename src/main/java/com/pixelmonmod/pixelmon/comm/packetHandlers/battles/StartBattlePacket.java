/*
 * Builds the start-of-battle snapshot for one participant on the server, and on the client passes
 * every field to the battle manager's startBattle. The participant constructor gathers the AFK
 * settings from config and the battle's index, raid flag, rules and type. It also gathers the
 * participant's full team, the on-field Pokémon of the other allies, the UUIDs of the
 * participant's own on-field Pokémon and the opposing on-field Pokémon. Nothing on the wire labels
 * the fields, so encode and decode must keep one order.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.config.AFKHandlerConfig;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Starts a battle on a player's client: the battle's index and rules, the AFK timer settings, the
 * player's whole team, the allies' Pokémon on the field, which of the player's Pokémon are on the
 * field and the opposing Pokémon on the field.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class StartBattlePacket extends AbstractPixelmonPacket {
    private int battleIndex;
    private boolean afkOn;
    private boolean raid;
    private int afkActivate;
    private int afkTurn;
    private BattleRules rules;
    private List<PixelmonClientData> team;
    private List<PixelmonClientData> allies;
    private List<UUID> battlingPokemon;
    private List<PixelmonClientData> opponentBattlingPokemon;
    /**
     * SINGLE is only the starting value; both constructors with arguments and decode overwrite it.
     */
    private BattleType battleType = BattleType.SINGLE;

    public StartBattlePacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public StartBattlePacket(int battleIndex, boolean afkOn, boolean raid, int afkActivate, int afkTurn, BattleRules rules, List<PixelmonClientData> team, List<PixelmonClientData> allies, List<UUID> battlingPokemon, List<PixelmonClientData> opponentBattlingPokemon, BattleType battleType) {
        this();
        this.battleIndex = battleIndex;
        this.afkOn = afkOn;
        this.raid = raid;
        this.afkActivate = afkActivate;
        this.afkTurn = afkTurn;
        this.rules = rules;
        this.team = team;
        this.allies = allies;
        this.battlingPokemon = battlingPokemon;
        this.opponentBattlingPokemon = opponentBattlingPokemon;
        this.battleType = battleType;
    }

    /**
     * The packet for one participant of the battle, the AFK timer as configured.
     */
    public StartBattlePacket(BattleController bc, BattleParticipant participant) {
        this();
        AFKHandlerConfig afk = PixelmonConfigProxy.getAFKHandler();
        this.battleIndex = bc.battleIndex;
        this.afkOn = afk.isEnabled();
        this.raid = bc.isRaid();
        this.afkActivate = afk.getAfkActivateSeconds();
        this.afkTurn = afk.getAfkTimerTurnSeconds();
        this.rules = bc.rules;
        // Arrays.asList returns a fixed-size view of an array, so copying it into a new ArrayList
        // gives a separate, growable list.
        this.team = new ArrayList<>(Arrays.asList(PixelmonClientData.convertToGUI(Arrays.asList(participant.allPokemon))));
        List<PixelmonWrapper> allyPokemon = new ArrayList<>();
        for (BattleParticipant ally : participant.getAllies()) {
            // This reference check keeps the participant's own Pokémon out of allies should
            // getAllies include the participant itself. Those Pokémon are already sent through
            // team and battlingPokemon.
            if (ally != participant) {
                allyPokemon.addAll(ally.controlledPokemon);
            }
        }
        this.allies = new ArrayList<>(Arrays.asList(PixelmonClientData.convertToGUI(allyPokemon)));
        this.battlingPokemon = new ArrayList<>();
        // Only UUIDs are sent for the participant's own on-field Pokémon, because their full data
        // already travels in team.
        for (PixelmonWrapper pw : participant.controlledPokemon) {
            this.battlingPokemon.add(pw.getPokemonUUID());
        }
        this.opponentBattlingPokemon = new ArrayList<>(Arrays.asList(PixelmonClientData.convertToGUI(bc.getOpponentPokemon(participant))));
        this.battleType = bc.getBattleType();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.battleIndex);
        buffer.writeBoolean(this.afkOn);
        buffer.writeBoolean(this.raid);
        buffer.writeInt(this.afkActivate);
        buffer.writeInt(this.afkTurn);
        // The rules write their own layout, and decode reads it back with decodeInto on a new
        // BattleRules. Both sides of BattleRules must agree, or every field after the rules is
        // misread.
        this.rules.encodeInto(buffer);
        // The four lists follow in a fixed order: team, allies, on-field UUIDs, opponents. Each
        // entry encodes itself, and decode reads each list back in the same position.
        buffer.m_236828_(this.team, (buf, data) -> data.encodeInto(buf));
        buffer.m_236828_(this.allies, (buf, data) -> data.encodeInto(buf));
        buffer.m_236828_(this.battlingPokemon, FriendlyByteBuf::m_130077_);
        buffer.m_236828_(this.opponentBattlingPokemon, (buf, data) -> data.encodeInto(buf));
        buffer.m_130068_(this.battleType);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.battleIndex = buffer.readInt();
        this.afkOn = buffer.readBoolean();
        this.raid = buffer.readBoolean();
        this.afkActivate = buffer.readInt();
        this.afkTurn = buffer.readInt();
        // The empty constructor leaves rules null, so a fresh BattleRules must exist before
        // decodeInto can fill it.
        this.rules = new BattleRules();
        this.rules.decodeInto(buffer);
        this.team = buffer.m_236838_(ArrayList::new, StartBattlePacket::readData);
        this.allies = buffer.m_236838_(ArrayList::new, StartBattlePacket::readData);
        this.battlingPokemon = buffer.m_236838_(ArrayList::new, FriendlyByteBuf::m_130259_);
        this.opponentBattlingPokemon = buffer.m_236838_(ArrayList::new, StartBattlePacket::readData);
        this.battleType = buffer.m_130066_(BattleType.class);
    }

    /**
     * Each entry is decoded into its own new PixelmonClientData, so no two list entries share an
     * object.
     */
    private static PixelmonClientData readData(FriendlyByteBuf buffer) {
        PixelmonClientData data = new PixelmonClientData();
        data.decodeFrom(buffer);
        return data;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // All eleven decoded values are passed in the same order as the full constructor's
        // parameters.
        ClientProxy.battleManager.startBattle(this.battleIndex, this.afkOn, this.raid, this.afkActivate, this.afkTurn, this.rules, this.team, this.allies, this.battlingPokemon, this.opponentBattlingPokemon, this.battleType);
    }
}
