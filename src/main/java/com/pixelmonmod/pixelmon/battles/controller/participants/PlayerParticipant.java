package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.PartyFaintRespawnEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.rules.PixelmonGameRules;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.ai.TacticalAI;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PlayerDeathPacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import com.pixelmonmod.pixelmon.enums.EnumMegaItemsUnlocked;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;

/**
 * A player in battle with Pokémon from their party. The player picks the moves on the battle
 * screen; the choice arrives by packet and is put on the Pokémon through the controller. While
 * the battle's turn time rule runs out (or the player is away), the player's AI chooses.
 */
public class PlayerParticipant extends BattleParticipant {

    public ServerPlayer player;
    /** Pokémon that took part and gain experience (by UUID of the wrapper's Pokémon). */
    public List<PixelmonWrapper> participatedPokemon = new ArrayList<>();
    public int payDay = 0;
    public boolean hasAmuletCoin = false;
    public boolean hasHappyHour = false;
    /** The player has chosen for this turn. */
    public boolean ready = false;
    /** The player closed the battle screen to walk around (RequestToggleFreeMoveInBattlePacket). */
    public boolean freeToMove = false;
    /** The player was asked to choose a fainted Pokémon to revive (EnforcedReviveTask); one EnforcedRevivePacket answers it. */
    public boolean revivePending = false;

    public PlayerParticipant(ServerPlayer player, Pokemon... startingPokemon) {
        this(player, Lists.newArrayList(startingPokemon), startingPokemon.length == 0 ? 1 : startingPokemon.length);
    }

    public PlayerParticipant(ServerPlayer player, List<Pokemon> startingPokemon, int numControlledPokemon) {
        super(player, numControlledPokemon);
        this.player = player;
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        List<Pokemon> team = new ArrayList<>(startingPokemon);
        if (party != null) {
            for (Pokemon pokemon : party.getAll()) {
                if (pokemon != null && !team.contains(pokemon) && !pokemon.isEgg()) {
                    team.add(pokemon);
                }
            }
        }
        this.loadParty(team);
    }

    public PlayerParticipant(ServerPlayer player, List<Pokemon> team, boolean exact, int numControlledPokemon) {
        super(player, numControlledPokemon);
        this.player = player;
        this.loadParty(team);
    }

    @Override
    @Nullable
    public ServerPlayer getPlayer() {
        return this.player;
    }

    @Override
    public Component getName() {
        return this.player.m_7755_();
    }

    @Override
    public MutableComponent getDisplayName() {
        return this.player.m_5446_().m_6881_();
    }

    @Override
    public PlayerPartyStorage getStorage() {
        return StorageProxy.getPartyNow(this.player);
    }

    @Override
    public boolean isPlayer() {
        return true;
    }

    @Override
    public boolean canFlee() {
        return true;
    }

    @Override
    public void preBattleChecks() {
        super.preBattleChecks();
        if (!(this.battleAI instanceof TacticalAI)) {
            this.setBattleAI(new TacticalAI(this));
        }
    }

    @Override
    @Nullable
    public MoveChoice getMove(PixelmonWrapper pw) {
        return null;
    }

    /**
     * Asks the player for the actions of this turn. Until the player has answered the controller
     * waits; the controller gives the choice to the AI when the turn time is up.
     */
    @Override
    public void selectAction() {
        this.ready = false;
        this.wait = true;
        // A Pokémon bound to its move (Solar Beam's second turn, a recharge) has nothing to choose.
        if (this.controlledPokemon.stream().allMatch(pw -> pw.isFainted() || pw.attack != null && pw.attack.doesPersist(pw) || pw.skipsTurn())) {
            this.chooseForPlayer();
            return;
        }
        this.bc.requestPlayerAction(this);
    }

    /** The player's choices are complete. */
    public void setReady() {
        this.ready = true;
        this.wait = false;
    }

    /** The AI chooses for the player (turn time ran out or the player cannot answer). */
    public void chooseForPlayer() {
        super.selectAction();
        this.setReady();
    }

    @Override
    public void endBattle(BattleEndCause cause) {
        for (PixelmonWrapper pw : this.controlledPokemon) {
            pw.resetOnSwitch();
            pw.resetBattleEvolution();
        }
        // In a battle against players, consumed held items come back when the battle config says so.
        boolean returnItems = PixelmonConfigProxy.getBattle().isReturnHeldItems() && this.getOpponents().stream().allMatch(BattleParticipant::isPlayer);
        for (PixelmonWrapper pw : this.allPokemon) {
            pw.resetBattleEvolution();
            if (returnItems) {
                pw.enableReturnHeldItemIfConsumed();
            }
            pw.writeToNBT();
        }
        // Every Pokémon still out, fainted ones too (a lost battle takes them off controlledPokemon).
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw.entity != null) {
                this.retrieveEntityDuringBattleUnlessRiding(pw);
            }
        }
        if (this.payDay > 0 && !cause.abnormal() && cause != BattleEndCause.FLEE && cause != BattleEndCause.FORFEIT && this.hasMorePokemon()) {
            int multiplier = 1;
            if (this.hasAmuletCoin) {
                multiplier *= PixelmonConfigProxy.getPokeDollars().getAmuletCoinMultiplier();
            }
            if (this.hasHappyHour) {
                multiplier *= PixelmonConfigProxy.getBattle().getHappyHourMultiplier();
            }
            this.payDay *= multiplier;
            PlayerPartyStorage storage = this.getStorage();
            if (storage != null) {
                storage.add(this.payDay);
            }
            ChatHandler.sendBattleMessage(this.player, "pixelmon.effect.paydayend", this.getName(), this.payDay);
        }
        PlayerPartyStorage storage = this.getStorage();
        if (storage != null) {
            storage.updatePartyCache();
        }
        // With the partyFaintRespawn rule, a player whose whole party fainted faints too: the client leaves the battle
        // view for the faint screen, whose Respawn brings the player back (PixelmonPlayerTracker.onPlayerRespawn).
        if (storage != null && !cause.abnormal() && storage.countPokemon() > 0 && storage.countAblePokemon() == 0
                && this.player.m_9236_().m_46469_().m_46207_(PixelmonGameRules.PARTY_FAINT_RESPAWN) && !Pixelmon.EVENT_BUS.post(new PartyFaintRespawnEvent.Pre(this.player))) {
            NetworkHelper.sendPacket(new PlayerDeathPacket(), this.player);
            this.player.m_6469_(this.player.m_269291_().m_269341_(), Float.MAX_VALUE);
            OpenScreenPacket.open(this.player, EnumGuiScreen.Faint);
        }
    }

    @Override
    public void givePlayerExp(PixelmonWrapper faintedPokemon) {
        if (faintedPokemon == null) {
            return;
        }
        int exp = Math.max(1, faintedPokemon.getPokemonLevelNum() / 5);
        this.player.m_6756_(exp);
    }

    @Override
    public boolean canMegaEvolve() {
        if (this.bc != null && this.bc.isRaid()) {
            return false;
        }
        PlayerPartyStorage storage = this.getStorage();
        // A participant that has already dynamaxed cannot also mega evolve.
        return storage != null && storage.getMegaItemsUnlocked().canMega() && this.dynamax == null;
    }

    @Override
    public boolean canDynamax() {
        if (this.bc != null && this.bc.isRaid()) {
            BattleParticipant bp = this.getOpponents().isEmpty() ? null : this.getOpponents().get(0);
            if (bp instanceof RaidPixelmonParticipant rpp) {
                return rpp.canDynamax(this);
            }
        }
        PlayerPartyStorage storage = this.getStorage();
        return storage != null && storage.getMegaItemsUnlocked().canDynamax() && this.dynamax == null;
    }

    public EnumMegaItemsUnlocked getMegaItemsUnlocked() {
        PlayerPartyStorage storage = this.getStorage();
        return storage == null ? EnumMegaItemsUnlocked.None : storage.getMegaItemsUnlocked();
    }
}
