/*
 * Carries a snapshot of one player's trainer card from server to client. The server-side
 * constructor copies the name, colour, six party slots, Pokédex counts, wins, losses and balance
 * from the player and their party storage. encode and decode then move the fields in one fixed
 * order. On the client, handlePacket passes the whole packet to the trainer card screen only if
 * that screen is the one open; otherwise the packet is dropped.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.client.gui.trainerCard.TrainerCardScreen;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.math.BigDecimal;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A player's trainer card: name, card colour, party, Pokédex counts, battle record and money. The
 * open trainer card screen shows it.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class TrainerCardPacket extends AbstractPixelmonPacket {
    public UUID playerUUID;
    public String name;
    public int color;
    /**
     * Always six entries, one per party slot; empty slots stay null.
     */
    public Pokemon[] party = new Pokemon[6];
    public int seen;
    public int caught;
    public int wins;
    public int losses;
    /**
     * Starts at ZERO so a packet is never left holding null money before the constructor or decode
     * sets it.
     */
    public BigDecimal money = BigDecimal.ZERO;

    public TrainerCardPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public TrainerCardPacket(ServerPlayer player, PlayerPartyStorage storage) {
        this();
        this.playerUUID = player.m_20148_();
        this.name = player.m_7755_().getString();
        // Reads the colour that TrainerCardColorPacket stored under the same key.
        this.color = player.getPersistentData().m_128451_(TrainerCardColorPacket.COLOR_KEY);
        for (int i = 0; i < 6; i++) {
            this.party[i] = storage.get(i);
        }
        this.seen = storage.playerPokedex.countSeen();
        this.caught = storage.playerPokedex.countCaught();
        this.wins = storage.stats.getWins();
        this.losses = storage.stats.getLosses();
        this.money = storage.getBalance();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.playerUUID);
        buffer.m_130070_(this.name);
        buffer.writeInt(this.color);
        for (Pokemon pokemon : this.party) {
            // Each slot gets a presence flag first, so decode knows whether Pokémon data follows;
            // an empty slot costs one boolean.
            buffer.writeBoolean(pokemon != null);
            if (pokemon != null) {
                pokemon.writeToByteBuffer(buffer, EnumUpdateType.CLIENT);
            }
        }
        buffer.writeInt(this.seen);
        buffer.writeInt(this.caught);
        buffer.writeInt(this.wins);
        buffer.writeInt(this.losses);
        // Money travels as plain decimal text without an exponent, and decode rebuilds it with new
        // BigDecimal, so the numeric value arrives exact.
        buffer.m_130070_(this.money.toPlainString());
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.playerUUID = buffer.m_130259_();
        this.name = buffer.m_130277_();
        this.color = buffer.readInt();
        for (int i = 0; i < 6; i++) {
            // A present slot gets a fresh Pokemon with a random UUID, which readFromByteBuffer
            // then fills from the bytes encode wrote for the CLIENT update type.
            this.party[i] = buffer.readBoolean() ? PokemonFactory.create(UUID.randomUUID()).readFromByteBuffer(buffer, EnumUpdateType.CLIENT) : null;
        }
        this.seen = buffer.readInt();
        this.caught = buffer.readInt();
        this.wins = buffer.readInt();
        this.losses = buffer.readInt();
        this.money = new BigDecimal(buffer.m_130277_());
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (Minecraft.m_91087_().f_91080_ instanceof TrainerCardScreen screen) {
            screen.setTrainerCard(this);
        }
    }
}
