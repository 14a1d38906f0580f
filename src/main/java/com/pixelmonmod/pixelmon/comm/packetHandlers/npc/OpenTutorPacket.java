/*
 * Server-to-client packet that opens the tutor screen for one Pokémon. It carries an int slot
 * value, the NPC's UUID, a title, a list of learnable moves and a set of learn types. encode
 * writes these as slot, UUID, title, move list, learn types, and decode must read them in exactly
 * that order. On the client, the decoded move list goes into the static TutorScreen.moveList
 * before a new TutorScreen is shown. That way the screen sees the list from this packet.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BaseStatsLearnType;
import com.pixelmonmod.pixelmon.api.tutor.LearnableMove;
import com.pixelmonmod.pixelmon.client.gui.npc.TutorScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class OpenTutorPacket extends AbstractPixelmonPacket {

    /**
     * Sent as an int and passed unchanged to the TutorScreen constructor.
     */
    private int pokemon;
    private UUID npc;
    private List<LearnableMove> learnableMoves;
    /**
     * Starts empty so that a packet built with the four-argument constructor still has a set to
     * encode. decode replaces it with the received set.
     */
    private EnumSet<BaseStatsLearnType> learnTypes = EnumSet.noneOf(BaseStatsLearnType.class);

    private Component title;

    public OpenTutorPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    /**
     * Leaves learnTypes at its empty default.
     */
    public OpenTutorPacket(int pokemon, NPC npc, List<LearnableMove> learnableMoves, Component title) {
        super(PacketDirection.PLAY_CLIENT, true);

        this.pokemon = pokemon;
        this.npc = npc.m_20148_();
        this.learnableMoves = learnableMoves;
        this.title = title;
    }

    public OpenTutorPacket(int pokemon, NPC npc, List<LearnableMove> learnableMoves, EnumSet<BaseStatsLearnType> learnTypes, Component title) {
        super(PacketDirection.PLAY_CLIENT, true);

        this.pokemon = pokemon;
        this.npc = npc.m_20148_();
        this.learnableMoves = learnableMoves;
        this.learnTypes = learnTypes;
        this.title = title;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.pokemon = buf.readInt();
        this.npc = buf.m_130259_();
        this.title = buf.m_130238_();

        // Each list element is rebuilt by creating an empty LearnableMove and letting it decode
        // itself. This mirrors the encode lambda that calls learnableMove.encode.
        this.learnableMoves = buf.m_236838_(ArrayList::new, buffer -> {
            LearnableMove learnableMove = new LearnableMove();
            learnableMove.decode(buffer);
            return learnableMove;
        });

        // The set is read with the enum class, matching the class passed when encode writes it.
        this.learnTypes = buf.m_247336_(BaseStatsLearnType.class);

    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.pokemon);
        buf.m_130077_(this.npc);
        buf.m_130083_(title);

        buf.m_236828_(this.learnableMoves, (buffer, learnableMove) -> learnableMove.encode(buffer));

        buf.m_245616_(this.learnTypes, BaseStatsLearnType.class);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The move list is handed over through a static field, so it must be set before the screen
        // on the next line is created.
        TutorScreen.moveList = this.learnableMoves;
        Minecraft.m_91087_().m_91152_(new TutorScreen(pokemon, npc, title));
    }
}
