/*
 * Client-bound level-up report: the server side takes UUID, display name and level from the
 * Pokémon and stores the two stat snapshots it is given, and the fields travel in that order. On
 * the client, handlePacket passes the whole packet to the battle manager while a battle is
 * running, and the manager reads it through the getters. Otherwise it builds a chat line from the
 * name and level alone, leaving the stat snapshots unused.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.PixelmonStatsData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A party Pokémon reached a new level: its name, the level and its stats before and after. In a
 * battle the battle screen shows the stats; otherwise the player gets a chat line.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class LevelUpPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private Component name;
    private int level;
    private PixelmonStatsData statsBefore;
    private PixelmonStatsData statsAfter;

    public LevelUpPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public LevelUpPacket(Pokemon pokemon, PixelmonStatsData statsBefore, PixelmonStatsData statsAfter) {
        this();
        this.pokemonUUID = pokemon.getUUID();
        this.name = pokemon.getDisplayName();
        // The level is captured at construction; later changes to the Pokémon are not reflected in
        // the packet.
        this.level = pokemon.getPokemonLevel();
        this.statsBefore = statsBefore;
        this.statsAfter = statsAfter;
    }

    public UUID getPokemonUUID() {
        return this.pokemonUUID;
    }

    public Component getName() {
        return this.name;
    }

    public int getLevel() {
        return this.level;
    }

    public PixelmonStatsData getStatsBefore() {
        return this.statsBefore;
    }

    public PixelmonStatsData getStatsAfter() {
        return this.statsAfter;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        buffer.m_130083_(this.name);
        // The level travels as a two-byte short, which bounds it at 32767.
        buffer.writeShort(this.level);
        this.statsBefore.writePacketData(buffer);
        this.statsAfter.writePacketData(buffer);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        this.name = buffer.m_130238_();
        this.level = buffer.readShort();
        // Each snapshot is a new PixelmonStatsData filled by readPacketData, in the same order as
        // the two writePacketData calls.
        this.statsBefore = new PixelmonStatsData();
        this.statsBefore.readPacketData(buffer);
        this.statsAfter = new PixelmonStatsData();
        this.statsAfter.readPacketData(buffer);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // A battle manager whose battleEnded is set counts as no battle, so a level-up after a
        // battle has ended goes to chat instead.
        if (ClientProxy.battleManager != null && !ClientProxy.battleManager.battleEnded) {
            ClientProxy.battleManager.levelUp(this);
        } else if (Minecraft.m_91087_().f_91074_ != null) {
            Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237110_("pixelmon.stats.levelup", this.name, this.level));
        }
    }
}
