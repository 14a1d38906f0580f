package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/**
 * The boss of a raid den: one dynamaxed Pokémon with shields fighting up to four players.
 */
public class RaidPixelmonParticipant extends BattleParticipant {

    public final RaidData raid;
    public int shields = 0;
    public int shieldHealth = 0;

    public RaidPixelmonParticipant(RaidData raid, Pokemon boss) {
        super(null, 1);
        this.raid = raid;
        this.loadParty(java.util.List.of(boss));
    }

    @Override
    public Component getName() {
        return this.allPokemon.length > 0 ? this.allPokemon[0].getNickname() : Component.m_237113_("Raid");
    }

    @Override
    public boolean isRaid() {
        return true;
    }

    /** Whether participant may dynamax this turn (the raid's rotation decides). */
    public boolean canDynamax(BattleParticipant participant) {
        return this.bc != null && this.bc.dynamaxController != null && this.bc.dynamaxController.canDynamax(participant);
    }

    @Override
    @Nullable
    public MoveChoice getMove(PixelmonWrapper pw) {
        return this.getBattleAI().getNextMove(pw);
    }

    @Override
    public void endBattle(BattleEndCause cause) {
        for (PixelmonWrapper pw : this.allPokemon) {
            pw.resetOnSwitch();
        }
        // The raiders win when the battle ends normally with the boss fainted.
        this.raid.endBattle(this.bc, !cause.abnormal() && !this.hasMorePokemon(), this.allPokemon[0].pokemon, this.bc.getOpponents(this));
    }
}
