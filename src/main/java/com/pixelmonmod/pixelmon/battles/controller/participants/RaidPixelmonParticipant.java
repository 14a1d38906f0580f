package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.BattlePackets;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.battles.tasks.RaidShieldsTask;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/**
 * The boss of a raid den: one dynamaxed Pokémon with shields fighting up to four players.
 */
public class RaidPixelmonParticipant extends BattleParticipant {

    public final RaidData raid;
    /** The shields still up, and the health left in the current one. */
    public int shields = 0;
    public int shieldHealth = 0;
    /** The shields go up once a raid. */
    private boolean shieldsRaised = false;

    public RaidPixelmonParticipant(RaidData raid, Pokemon boss) {
        // No entity, and one controlled slot for the boss.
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

    /** The boss enters Dynamaxed (Gigantamaxed with the factor and a G-Max form) and stays so. */
    @Override
    public void checkAndHandleBossTier(PixelmonWrapper wrapper) {
        wrapper.startDynamax(BattlePackets.canGigantamax(wrapper));
    }

    /**
     * Damage to the boss. While its shields are up, a direct hit wears down the current shield
     * instead and goes no further when it breaks it; other damage is stopped. The hit that would
     * take the boss below half its HP stops at half and raises the raid's shields.
     */
    public int shieldDamage(PixelmonWrapper boss, int damage, DamageTypeEnum damageType) {
        // While any shield is up, every hit deals 0 to the boss. Only direct hits wear down the
        // shield.
        if (this.shields > 0) {
            if (damageType.isDirect()) {
                this.shieldHealth -= damage;
                // Damage beyond the current shield is lost. With 50 shield health, a hit of 80
                // breaks that shield and the other 30 goes nowhere. The next shield starts at 10%
                // of max HP.
                if (this.shieldHealth <= 0) {
                    this.shields--;
                    this.shieldHealth = this.shields > 0 ? boss.getPercentMaxHealth(10) : 0;
                }
                this.sendShields(boss);
            }
            return 0;
        }
        int half = boss.getMaxHealth() / 2;
        // Shields go up at most once, on the hit that would cross half HP. Max 400, health 260,
        // damage 100: the hit deals 60 and leaves the boss at 200.
        if (!this.shieldsRaised && this.raid.getShields() > 0 && boss.getHealth() - damage < half) {
            this.shieldsRaised = true;
            this.shields = this.raid.getShields();
            this.shieldHealth = boss.getPercentMaxHealth(10);
            this.sendShields(boss);
            return Math.max(0, boss.getHealth() - half);
        }
        return damage;
    }

    private void sendShields(PixelmonWrapper boss) {
        // No packet is sent while the controller simulates turns.
        if (!this.bc.simulateMode) {
            this.bc.broadcastPacket(new RaidShieldsTask(boss.getPokemonUUID(), this.shields, this.shieldHealth));
        }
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
            pw.resetBattleEvolution();
        }
        // The raiders win when the battle ends normally with the boss fainted.
        this.raid.endBattle(this.bc, !cause.abnormal() && !this.hasMorePokemon(), this.allPokemon[0].pokemon, this.bc.getOpponents(this));
    }
}
