package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BattleAIMode;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Synchronize;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/**
 * Wild Pokémon in battle, each usually with its entity in the world. The AI picks its moves (the
 * battle config's wild AI mode, AGGRESSIVE for bosses).
 */
public class WildPixelmonParticipant extends BattleParticipant {

    /** Ticks after a battle in which the wild Pokémon starts no new one (20 seconds). */
    private static final int AGGRESSION_TIMER = 400;

    /** Whether the other side may flee from this battle. */
    public boolean allowFlee = true;

    public WildPixelmonParticipant(PixelmonEntity... pixelmon) {
        this(true, pixelmon);
    }

    public WildPixelmonParticipant(boolean allowFlee, PixelmonEntity... pixelmon) {
        // The first entity stands for the participant. With no entities, one slot is still
        // controlled.
        super(pixelmon.length > 0 ? pixelmon[0] : null, pixelmon.length == 0 ? 1 : pixelmon.length);
        this.allowFlee = allowFlee;
        List<PixelmonWrapper> wrappers = new ArrayList<>();
        // Null entries are skipped, but each wrapper keeps its original array position. [a, null,
        // b] gives positions 0 and 2.
        for (int i = 0; i < pixelmon.length; i++) {
            if (pixelmon[i] != null) {
                wrappers.add(new PixelmonWrapper(this, pixelmon[i], i));
            }
        }
        // allPokemon is set directly here, not through loadParty.
        this.allPokemon = wrappers.toArray(new PixelmonWrapper[0]);
    }

    public WildPixelmonParticipant(Pokemon... pokemon) {
        super(null, pokemon.length == 0 ? 1 : pokemon.length);
        this.loadParty(Lists.newArrayList(pokemon));
    }

    /** The first Pokémon (the one on the field in a single battle). */
    public PixelmonWrapper asWrapper() {
        // Falls back to the first Pokémon when none is controlled. There must be at least one.
        return this.controlledPokemon.isEmpty() ? this.allPokemon[0] : this.controlledPokemon.get(0);
    }

    @Override
    public Component getName() {
        if (this.allPokemon.length > 0) {
            return this.allPokemon[0].getNickname();
        }
        return Component.m_237115_("pixelmon.battletext.wildpokemon");
    }

    @Override
    public boolean isWild() {
        return true;
    }

    @Override
    public void preBattleChecks() {
        super.preBattleChecks();
        // Only a missing AI or an AI of exactly the RandomAI class is replaced. A subclass of
        // RandomAI, or any other AI, is kept.
        if (this.battleAI == null || this.battleAI.getClass() == com.pixelmonmod.pixelmon.battles.controller.ai.RandomAI.class) {
            boolean boss = false;
            for (PixelmonWrapper pw : this.allPokemon) {
                if (pw.entity != null && pw.entity.getBossTier().isBoss()) {
                    boss = true;
                }
            }
            BattleAIMode mode = boss ? PixelmonConfigProxy.getBattle().getBattleAIBoss() : PixelmonConfigProxy.getBattle().getBattleAIWild();
            // DEFAULT means RANDOM for wild Pokémon.
            if (mode == BattleAIMode.DEFAULT) {
                mode = BattleAIMode.RANDOM;
            }
            this.setBattleAI(mode.createAI(this));
        }
        // A player's lead with Synchronize gives the wild Pokémon its nature (the battle config's chance).
        for (BattleParticipant opponent : this.getOpponents()) {
            List<PixelmonWrapper> lead = opponent.getFirstPokemon();
            // Each player opponent with a Synchronize lead rolls separately, so with several such
            // players the last successful roll sets the nature.
            if (opponent instanceof PlayerParticipant && !lead.isEmpty() && lead.get(0).getAbility() instanceof Synchronize
                    && RandomHelper.getRandomChance(PixelmonConfigProxy.getBattle().getSynchronizeChance())) {
                for (PixelmonWrapper pw : this.allPokemon) {
                    pw.pokemon.setNature(lead.get(0).pokemon.getBaseNature());
                    // Stats are recalculated because the nature changes them.
                    pw.getBattleStats().recalculate();
                }
            }
        }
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
            pw.writeToNBT();
            // Fainted Pokémon, and those without an entity, are not released or given the timer.
            if (pw.entity != null && pw.isAlive()) {
                pw.entity.endBattle();
                // It starts no new battle until the timer has run out (ExecuteActionGoal waits for it).
                pw.entity.setAggressionTimer(AGGRESSION_TIMER);
            }
        }
        // Fled from, or the player lost against it: it leaves the world when the spawning config says so.
        if (PixelmonConfigProxy.getSpawning().isDespawnOnFleeOrLoss() && (cause == BattleEndCause.FLEE
                || this.getOpponents().stream().anyMatch(opponent -> opponent instanceof PlayerParticipant && opponent.isDefeated))) {
            for (PixelmonWrapper pw : this.allPokemon) {
                if (pw.entity != null) {
                    pw.entity.m_146870_();
                }
            }
        }
        // Beaten (the battle ended normally with every Pokémon of this side fainted): it drops its items
        // for each player that beat it, on the drop screen that opens as the battle screen closes.
        if (!cause.abnormal() && !this.hasMorePokemon() && this.entity instanceof PixelmonEntity pixelmon) {
            for (BattleParticipant opponent : this.getOpponents()) {
                // Players who were defeated get no drops.
                if (opponent instanceof PlayerParticipant player && !player.isDefeated) {
                    pixelmon.dropItems(player.player);
                }
            }
        }
    }

    @Override
    public int getPrizeMoney() {
        // Wild battles never pay prize money.
        return 0;
    }
}
