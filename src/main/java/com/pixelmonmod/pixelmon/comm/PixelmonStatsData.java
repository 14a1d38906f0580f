/*
 * Carries a Pokémon's level and six permanent stats between server and client. The Pokémon
 * constructor takes a snapshot of them, writePacketData puts them on a buffer, and readPacketData
 * fills an empty instance from one. Both methods must keep the same field order and widths, or
 * every value after a mismatch is read wrong.
 */
package com.pixelmonmod.pixelmon.comm;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

import net.minecraft.network.FriendlyByteBuf;

/**
 * A Pokémon's level and permanent stats, as shown on the client (trade machine, level up).
 */
public class PixelmonStatsData {
    public int level;
    public int HP;
    public int Attack;
    public int Defence;
    public int SpecialAttack;
    public int SpecialDefence;
    public int Speed;

    public PixelmonStatsData() {
    }

    /**
     * Values are copied as ints, so later changes to the Pokémon do not reach this object.
     */
    public PixelmonStatsData(Pokemon pokemon) {
        this.level = pokemon.getPokemonLevel();
        this.HP = pokemon.getStats().get(BattleStatsType.HP);
        this.Attack = pokemon.getStats().get(BattleStatsType.ATTACK);
        this.Defence = pokemon.getStats().get(BattleStatsType.DEFENSE);
        this.SpecialAttack = pokemon.getStats().get(BattleStatsType.SPECIAL_ATTACK);
        this.SpecialDefence = pokemon.getStats().get(BattleStatsType.SPECIAL_DEFENSE);
        this.Speed = pokemon.getStats().get(BattleStatsType.SPEED);
    }

    public void writePacketData(FriendlyByteBuf buffer) {
        // Only two bytes go out for the level; readShort sign-extends, so it must stay within
        // -32768 to 32767 to come back unchanged.
        buffer.writeShort(this.level);
        // Each stat takes four bytes.
        buffer.writeInt(this.HP);
        buffer.writeInt(this.Attack);
        buffer.writeInt(this.Defence);
        buffer.writeInt(this.SpecialAttack);
        buffer.writeInt(this.SpecialDefence);
        buffer.writeInt(this.Speed);
    }

    public void readPacketData(FriendlyByteBuf buffer) {
        this.level = buffer.readShort();
        this.HP = buffer.readInt();
        this.Attack = buffer.readInt();
        this.Defence = buffer.readInt();
        this.SpecialAttack = buffer.readInt();
        this.SpecialDefence = buffer.readInt();
        this.Speed = buffer.readInt();
    }
}
