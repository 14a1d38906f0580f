/*
 * Turns one fainted Pokémon into EXP and EV rewards. awardExp picks the receivers: each attacker
 * on an eligible team gets full weight, and each non-attacker gets half weight when the owner has
 * an activated Exp All or the Pokémon holds an Exp Share. calcExp then applies EVs, recomputes
 * stats and finally computes EXP. Event bus posts let listeners cancel or change EV doubling and
 * EV gain, and adjust the capture combo EXP modifier.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.events.battles.CatchComboEvent;
import com.pixelmonmod.pixelmon.api.events.battles.EVGainEvent;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.species.evs.EVYields;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PermanentStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PokemonLevel;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.LevelingEvolution;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetPokemonBattleDataPacket;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ExpAllItem;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.EVAdjusting;
import com.pixelmonmod.pixelmon.storage.playerData.CaptureCombo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public final class Experience {
    /**
     * Gives EXP and EVs to every non-losing player or test team for one fainted Pokémon; a null
     * Pokémon, raids and battles with leveling disabled award nothing, nor does a player's or NPC
     * trainer's Pokémon when the battle config turns PvP or trainer experience off.
     */
    public static void awardExp(List<BattleParticipant> participants, BattleParticipant losingTeamOwner, PixelmonWrapper faintedPokemon) {
        if (faintedPokemon == null) {
        } else if (faintedPokemon.bc.isRaid()) {
        } else if (faintedPokemon.bc.isLevelingDisabled()) {
        } else if (faintedPokemon.getParticipant().isPlayer() ? !PixelmonConfigProxy.getBattle().isAllowPVPExperience() : faintedPokemon.getParticipant().isTrainer() && !PixelmonConfigProxy.getBattle().isAllowTrainerExperience()) {
        } else {
            for(BattleParticipant teamOwner : participants) {
                // Compares teams, not participants, so the loser and all its allies are excluded.
                if (teamOwner.team == losingTeamOwner.team) {
                    continue;
                }

                // Only player and test teams earn rewards; every other participant type is
                // skipped.
                if (!(teamOwner instanceof PlayerParticipant) && !(teamOwner instanceof TestParticipant)) {
                    continue;
                }

                boolean hasExpAll = false;
                if (teamOwner instanceof PlayerParticipant) {
                    PlayerParticipant player = (PlayerParticipant)teamOwner;
                    // Gathers two of the player's inventory item lists and looks for an activated
                    // Exp All; one match is enough.
                    ArrayList<ItemStack> items = new ArrayList<>();
                    items.addAll(player.player.m_150109_().f_35974_);
                    items.addAll(player.player.m_150109_().f_35976_);

                    for(ItemStack item : items) {
                        if (item != null && item.m_41720_() instanceof ExpAllItem && item.m_41782_() && ExpAllItem.isActivated(item)) {
                            hasExpAll = true;
                            break;
                        }
                    }

                    player.givePlayerExp(faintedPokemon);
                }

                Set<PixelmonWrapper> attackers = faintedPokemon.getAttackers();

                // Only this owner's attackers get scale 1.0. Attackers are also excluded from the
                // 0.5 share below, so no Pokémon is rewarded twice for one faint.
                for(PixelmonWrapper pw : attackers) {
                    if (pw.getParticipant() == teamOwner) {
                        calcExp(faintedPokemon, pw, 1.0);
                    }
                }

                for(PixelmonWrapper pw : teamOwner.allPokemon) {
                    if (!attackers.contains(pw)) {
                        boolean getsExp = false;
                        // Exp All covers the whole team. Otherwise only the Pokémon's current held
                        // item is checked for Exp Share, unlike calcExp, which reads
                        // initialCopyOfPokemon.
                        if (hasExpAll) {
                            getsExp = true;
                        } else if (pw.getHeldItem().getHeldItemType() == EnumHeldItems.expShare) {
                            getsExp = true;
                        }

                        if (getsExp) {
                            calcExp(faintedPokemon, pw, 0.5);
                        }
                    }
                }
            }

        }
    }

    /**
     * Fainted receivers get nothing. A null fainted Pokémon is tolerated: it yields zero EVs, zero
     * base EXP and level 0, so the EXP works out to 0.
     */
    private static void calcExp(PixelmonWrapper faintedPokemon, PixelmonWrapper expReceiver, double scaleFactor) {
        if (expReceiver.isFainted()) {
        } else if (faintedPokemon != null && faintedPokemon.bc.isRaid()) {
        } else {
            HeldItem heldItem = expReceiver.initialCopyOfPokemon.getHeldItemAsItemHeld();
            EnumHeldItems heldItemType = heldItem.getHeldItemType();
            PokemonLevel pokemonLevel = expReceiver.getPokemonLevel();
            EVYields evYields = faintedPokemon == null ? EVYields.zero() : faintedPokemon.getForm().getEVYields();
            // An EV-adjusting item with type NONE doubles every yield unless a Pre listener
            // cancels. With a stat type, it instead adds 8 to that stat's yield.
            if (heldItemType == EnumHeldItems.evAdjusting) {
                EVAdjusting item = (EVAdjusting)heldItem;
                if (item.type == BattleStatsType.NONE) {
                    EVGainEvent.DoubleYieldEvent.Pre preDouble = new EVGainEvent.DoubleYieldEvent.Pre(expReceiver.pokemon, evYields);
                    if (!Pixelmon.EVENT_BUS.post(preDouble)) {
                        evYields = evYields.doubleYields();
                        EVGainEvent.DoubleYieldEvent.Post postDouble = new EVGainEvent.DoubleYieldEvent.Post(expReceiver.pokemon, evYields);
                        Pixelmon.EVENT_BUS.post(postDouble);
                    }
                } else {
                    evYields = evYields.addToYield(item.type, 8);
                }
            }

            // Pokérus doubles again after the item step. A NONE item on an infected Pokémon
            // therefore quadruples the yield when no listener cancels, so 2 Attack becomes 8.
            if (PixelmonConfigProxy.getPokerus().isEnabled() && expReceiver.getPokerus().filter(pokerus -> pokerus.type != PokerusStrain.UNINFECTED).isPresent()) {
                EVGainEvent.DoubleYieldEvent.Pre preDouble = new EVGainEvent.DoubleYieldEvent.Pre(expReceiver.pokemon, evYields);
                if (!Pixelmon.EVENT_BUS.post(preDouble)) {
                    evYields = evYields.doubleYields();
                    EVGainEvent.DoubleYieldEvent.Post postDouble = new EVGainEvent.DoubleYieldEvent.Post(expReceiver.pokemon, evYields);
                    Pixelmon.EVENT_BUS.post(postDouble);
                }
            }

            PermanentStats permanentStats = expReceiver.getStats();
            EVGainEvent.Pre preGain = new EVGainEvent.Pre(expReceiver.pokemon, evYields);
            if (!Pixelmon.EVENT_BUS.post(preGain)) {
                // Pre listeners may replace the yields, so the gain is read back from the event
                // rather than from evYields.
                permanentStats.getEVs().gainEV(preGain.getEvYields());
                EVGainEvent.Post postGain = new EVGainEvent.Post(expReceiver.pokemon, preGain.getEvYields());
                Pixelmon.EVENT_BUS.post(postGain);
            }

            int beforeHP = permanentStats.getHP();
            // Stats are recomputed after the EV gain at the current level. If max HP rises,
            // current HP keeps its fraction, rounded up: 30 of 60 with max rising to 64 gives
            // ceil(0.5 × 64) = 32.
            permanentStats.setLevelStats(expReceiver.getNature(), expReceiver.getForm(), pokemonLevel.getPokemonLevel());
            if (permanentStats.getHP() > beforeHP) {
                expReceiver.setHealth((int)Math.ceil((double)expReceiver.getHealth() / (double)beforeHP * (double)permanentStats.getHP()));
                expReceiver.updateHPIncrease();
            }

            expReceiver.update(new EnumUpdateType[]{EnumUpdateType.HP, EnumUpdateType.Stats});
            // At or above the battle's level cap, EVs and stats are still updated but no EXP is
            // given.
            if (expReceiver.getPokemonLevelNum() >= expReceiver.bc.rules.getOrDefault(BattleRuleRegistry.LEVEL_CAP)) {
            } else {
                double battleBonus = 1.0;
                if (faintedPokemon != null && !faintedPokemon.getParticipant().isWild()) {
                    battleBonus = 1.5;
                }

                double ownerBonus = 1.0;
                BattleParticipant expReceiverParticipant = expReceiver.getParticipant();
                Entity expReceiversOwner;
                if ((expReceiversOwner = expReceiverParticipant.getEntity()) != null) {
                    // The bonus is 1.5 when the original trainer UUID differs from the owning
                    // entity's UUID; with no owner entity it stays 1.0.
                    ownerBonus = Objects.equals(expReceiver.getOriginalTrainer(), expReceiversOwner.m_20148_()) ? 1.0 : 1.5;
                }

                double baseExp;
                if (faintedPokemon != null) {
                    baseExp = (double)faintedPokemon.getForm().getSpawn().getBaseExp();
                } else {
                    baseExp = 0.0;
                }

                double eggMultiplier = heldItemType == EnumHeldItems.luckyEgg ? 1.5 : 1.0;
                double faintedLevel = faintedPokemon != null ? (double)faintedPokemon.getPokemonLevelNum() : 0.0;
                float captureCombo = 1.0F;
                if (expReceiverParticipant instanceof PlayerParticipant) {
                    PlayerParticipant participant = (PlayerParticipant)expReceiverParticipant;
                    if (participant.getStorage().getExpCharm().isActive()) {
                        // The Exp Charm and config modifier are folded into scaleFactor, so they
                        // also multiply the 0.5 share.
                        scaleFactor *= PixelmonConfigProxy.getCharms().getExpCharmMultiplier();
                    }
                    CaptureCombo combo = participant.getStorage().transientData.captureCombo;
                    // The combo bonus applies when the combo species matches the fainted one; a
                    // null fainted Pokémon is compared with MISSINGNO. Otherwise the base bonus
                    // applies, and a value of exactly 1.0 skips the event.
                    boolean getsCombo = combo.getCurrentSpecies() != null && combo.getCurrentSpecies().is(faintedPokemon != null ? faintedPokemon.getSpecies() : PixelmonSpecies.MISSINGNO.getValueUnsafe());
                    captureCombo = getsCombo ? combo.getExpBouns() : combo.getBaseExpBonus();
                    if (captureCombo != 1.0F) {
                        CatchComboEvent.ComboExperienceBonus event = new CatchComboEvent.ComboExperienceBonus(participant.player, captureCombo);
                        Pixelmon.EVENT_BUS.post(event);
                        captureCombo = event.getExperienceModifier();
                    }
                }

                scaleFactor *= (double)PixelmonConfigProxy.getBattle().getExpModifier();
                // Example: a non-wild foe (1.5), owner bonus 1.0, base 64, no egg, combo 1.0,
                // level 10, and scale and modifier 1.0 give 1.5 × 64 × 10 / 7 ≈ 137.1.
                double exp = battleBonus * ownerBonus * baseExp * eggMultiplier * (double)captureCombo * faintedLevel * scaleFactor / 7.0;

                // The 1.2 boost applies at most once, when any leveling evolution's level is
                // already reached. So 137.1 becomes about 164.6, which the int cast below
                // truncates to 164.
                for(Evolution e : expReceiver.getForm().getEvolutions()) {
                    if (e instanceof LevelingEvolution && pokemonLevel.getPokemonLevel() >= ((LevelingEvolution)e).getPokemonLevel()) {
                        exp *= 1.2;
                        break;
                    }
                }

                pokemonLevel.awardEXP(expReceiver.bc, (int)exp, ExperienceGainType.BATTLE);
                // Once the battle has ended, the HP refresh and the team data packet are skipped.
                if (!expReceiver.bc.battleEnded) {
                    expReceiver.updateHPIncrease();
                    expReceiverParticipant.sendPacket(new SetPokemonBattleDataPacket(PixelmonClientData.convertToGUI(expReceiverParticipant.getTeamPokemon()), false));
                }

            }
        }
    }
}
