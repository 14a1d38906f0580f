/*
 * Carries everything the client needs to build a TeamSelectScreen; the handler opens the screen
 * with this packet as its source, and the screen reads the values through the getters. Encode
 * writes the id, the disabled reasons after a byte count, the hide flag, the opponent team list,
 * the rules, and then showRules and closeable. Decode reads them in exactly that order, so a field
 * added to one method must be added to the other at the same position.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection;

import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.client.gui.battles.rules.TeamSelectScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Opens the team selection screen before a battle: the selection's id, why each of the six party
 * slots cannot be chosen (empty string: it can), the opponent's team (species names, unless it is
 * hidden), the battle's rules and whether they are shown, and whether the screen may be closed.
 * Sent wrapped in CheckRulesVersionFixed.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ShowTeamSelectPacket extends AbstractPixelmonPacket {
    private int id;
    /**
     * Six empty strings, so a packet built without arguments treats every party slot as
     * selectable.
     */
    private String[] disabled = new String[]{"", "", "", "", "", ""};
    private List<String> opponentTeam = new ArrayList<>();
    private boolean hideOpponentTeam;
    private BattleRules rules;
    private boolean showRules;
    private boolean closeable;

    public ShowTeamSelectPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public ShowTeamSelectPacket(int id, String[] disabled, List<String> opponentTeam, boolean hideOpponentTeam, BattleRules rules, boolean showRules, boolean closeable) {
        this();
        this.id = id;
        this.disabled = disabled;
        // A hidden team is not sent at all.
        this.opponentTeam = hideOpponentTeam ? new ArrayList<>() : opponentTeam;
        this.hideOpponentTeam = hideOpponentTeam;
        this.rules = rules;
        this.showRules = showRules;
        this.closeable = closeable;
    }

    public int getId() {
        return this.id;
    }

    public String[] getDisabled() {
        return this.disabled;
    }

    public List<String> getOpponentTeam() {
        return this.opponentTeam;
    }

    public boolean isHideOpponentTeam() {
        return this.hideOpponentTeam;
    }

    public BattleRules getRules() {
        return this.rules;
    }

    public boolean isShowRules() {
        return this.showRules;
    }

    public boolean isCloseable() {
        return this.closeable;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.id);
        // The length goes first as a single byte, so decode can size its array before reading the
        // reasons.
        buffer.writeByte(this.disabled.length);
        for (String reason : this.disabled) {
            // A null reason is sent as an empty string, which the receiving side reads as a
            // selectable slot.
            buffer.m_130070_(reason == null ? "" : reason);
        }
        buffer.writeBoolean(this.hideOpponentTeam);
        // When hideOpponentTeam is set, the constructor has already emptied the list, so no names
        // are sent.
        buffer.m_236828_(this.opponentTeam, FriendlyByteBuf::m_130070_);
        // The rules sit between the team and the two trailing flags, and decode fills a new
        // BattleRules at the same point.
        this.rules.encodeInto(buffer);
        buffer.writeBoolean(this.showRules);
        buffer.writeBoolean(this.closeable);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.id = buffer.readInt();
        this.disabled = new String[buffer.readByte()];
        for (int i = 0; i < this.disabled.length; i++) {
            this.disabled[i] = buffer.m_130277_();
        }
        this.hideOpponentTeam = buffer.readBoolean();
        this.opponentTeam = buffer.m_236838_(ArrayList::new, FriendlyByteBuf::m_130277_);
        this.rules = new BattleRules();
        this.rules.decodeInto(buffer);
        this.showRules = buffer.readBoolean();
        this.closeable = buffer.readBoolean();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void handlePacket(CustomPayloadEvent.Context context) {
        // The new screen replaces whatever is open, and it is given the whole packet rather than
        // separate field values.
        Minecraft.m_91087_().m_91152_(new TeamSelectScreen(this));
    }
}
