package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PixelmonTradeEvent;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.PixelmonStatsData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.RegisterTraderPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.SetSelectedStatsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.SetTradeTargetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.TradeReadyPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The two players using a trade machine; the first to use it waits for the second. Once both are
 * registered each picks a party slot to offer, and when both say they are ready the two Pokémon
 * change parties (trade evolutions then run).
 */
public class TradeMachineTileEntity extends BlockEntity {

    /** The machine each trading player is registered at. */
    private static final Map<UUID, TradeMachineTileEntity> MACHINES = new ConcurrentHashMap<>();

    @Nullable
    public ServerPlayer player1;
    @Nullable
    public ServerPlayer player2;

    private int slot1 = -1;
    private int slot2 = -1;
    private boolean ready1;
    private boolean ready2;

    public TradeMachineTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.TRADE_MACHINE.get(), pos, state);
    }

    /** The machine the player is trading at, or null. */
    @Nullable
    public static TradeMachineTileEntity getTradeMachine(ServerPlayer player) {
        if (player == null) {
            return null;
        }
        TradeMachineTileEntity machine = MACHINES.get(player.m_20148_());
        // Players are compared by reference. An entry whose machine no longer holds this exact
        // ServerPlayer object, even one with the same UUID, is stale: it is dropped and null is
        // returned.
        if (machine != null && machine.player1 != player && machine.player2 != player) {
            MACHINES.remove(player.m_20148_());
            return null;
        }
        return machine;
    }

    /** Adds the player; true once two different players are registered. */
    public boolean registerPlayer(ServerPlayer player) {
        // A slot is taken when it is empty, when its player's m_213877_ is true, or when it
        // already holds this player, so registering twice does not fill the second slot.
        if (this.player1 == null || this.player1.m_213877_() || this.player1 == player) {
            this.player1 = player;
        } else if (this.player2 == null || this.player2.m_213877_() || this.player2 == player) {
            this.player2 = player;
        } else {
            // Both slots hold other players, so the machine is full and no map entry is made.
            return false;
        }
        MACHINES.put(player.m_20148_(), this);
        // Any change in who is at the machine clears both offers and both ready states.
        this.resetSelections();
        // This is true only for two distinct players. One player can hold both slots, and that
        // does not count as a pair.
        return this.player1 != null && this.player2 != null && this.player1 != this.player2;
    }

    /** Picks the party slot the player offers; the partner is shown it and both must confirm again. */
    public void selectPokemon(ServerPlayer player, int slot) {
        ServerPlayer partner = this.getPartner(player);
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party == null ? null : party.get(slot);
        // Eggs and untradeable Pokémon cannot be offered. Picking one sets the player's offer to
        // -1 rather than keeping the previous one.
        boolean valid = pokemon != null && !pokemon.isEgg() && !pokemon.isUntradeable();
        if (player == this.player1) {
            this.slot1 = valid ? slot : -1;
        } else if (player == this.player2) {
            this.slot2 = valid ? slot : -1;
        } else {
            return;
        }
        // A new pick unreadies both sides, so nobody trades on an offer they have not seen.
        this.ready1 = false;
        this.ready2 = false;
        // The partner is no longer ready: the player's own screen is told too.
        NetworkHelper.sendPacket(new TradeReadyPacket(false), player);
        if (valid) {
            PixelmonStatsData stats = new PixelmonStatsData(pokemon);
            NetworkHelper.sendPacket(new SetSelectedStatsPacket(stats), player);
            if (partner != null) {
                NetworkHelper.sendPacket(new SetTradeTargetPacket(pokemon, stats), partner);
            }
        } else if (partner != null) {
            // The partner's view is cleared with the same packet that is sent when this side
            // leaves.
            NetworkHelper.sendPacket(new SetTradeTargetPacket(true), partner);
        }
    }

    /** Sets the player's ready state; the trade runs once both have picked and are ready. */
    public void setReady(ServerPlayer player, boolean ready) {
        if (player == this.player1) {
            this.ready1 = ready;
        } else if (player == this.player2) {
            this.ready2 = ready;
        } else {
            // A player in neither slot changes nothing.
            return;
        }
        ServerPlayer partner = this.getPartner(player);
        if (partner != null) {
            NetworkHelper.sendPacket(new TradeReadyPacket(ready), partner);
        }
        // Being ready without a valid pick on both sides only waits; the trade needs both flags
        // and both slots.
        if (this.ready1 && this.ready2 && this.slot1 >= 0 && this.slot2 >= 0) {
            this.trade();
        }
    }

    /** The player leaves the machine; the partner's trade screen is told there is no partner. */
    public void removePlayer(ServerPlayer player) {
        // The partner is looked up before the slot is emptied, because getPartner could no longer
        // find them afterwards.
        ServerPlayer partner = this.getPartner(player);
        MACHINES.remove(player.m_20148_());
        if (player == this.player1) {
            this.player1 = null;
        } else if (player == this.player2) {
            this.player2 = null;
        }
        this.resetSelections();
        if (partner != null) {
            NetworkHelper.sendPacket(new SetTradeTargetPacket(true), partner);
            NetworkHelper.sendPacket(new RegisterTraderPacket(null, false), partner);
        }
    }

    private void trade() {
        ServerPlayer one = this.player1;
        ServerPlayer two = this.player2;
        PlayerPartyStorage party1 = StorageProxy.getPartyNow(one);
        PlayerPartyStorage party2 = StorageProxy.getPartyNow(two);
        if (party1 == null || party2 == null) {
            return;
        }
        Pokemon pokemon1 = party1.get(this.slot1);
        Pokemon pokemon2 = party2.get(this.slot2);
        // If a slot was emptied after it was picked, the trade does nothing.
        if (pokemon1 == null || pokemon2 == null) {
            return;
        }
        // A cancelled Pre event stops the trade and clears both offers; nothing has moved yet.
        if (Pixelmon.EVENT_BUS.post(new PixelmonTradeEvent.Pre(one, two, pokemon1, pokemon2))) {
            this.resetSelections();
            return;
        }
        // Sent-out entities are recalled before the parties change, so none stays out under its
        // former owner.
        pokemon1.ifEntityExists(PixelmonEntity::retrieve);
        pokemon2.ifEntityExists(PixelmonEntity::retrieve);
        // Each Pokémon lands in the slot its counterpart left. With slot1 2 and slot2 0, player
        // one's slot 2 receives player two's slot-0 Pokémon.
        party1.set(this.slot1, pokemon2);
        party2.set(this.slot2, pokemon1);
        // Received by trade, each is registered as caught in its new owner's Pokédex.
        Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(one, pokemon2, PokemonReceivedEvent.Constants.TRADE));
        Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(two, pokemon1, PokemonReceivedEvent.Constants.TRADE));
        this.resetSelections();
        // Both start afresh with the same partner: no offer on either side.
        NetworkHelper.sendPacket(new RegisterTraderPacket(two.m_20148_(), party2.countAblePokemon() > 1), one);
        NetworkHelper.sendPacket(new RegisterTraderPacket(one.m_20148_(), party1.countAblePokemon() > 1), two);

        // Trade evolutions need the entity (e.g. "traded for Shelmet"), checked with the other side.
        PixelmonEntity received2 = pokemon2.getOrSpawnPixelmon(one);
        // A Pokémon that does not evolve is taken back in at once; one that evolves stays out.
        if (received2 != null && !received2.testTradeEvolution(pokemon1.getSpecies())) {
            received2.retrieve();
        }
        PixelmonEntity received1 = pokemon1.getOrSpawnPixelmon(two);
        if (received1 != null && !received1.testTradeEvolution(pokemon2.getSpecies())) {
            received1.retrieve();
        }
        // Post is fired only after both evolution checks.
        Pixelmon.EVENT_BUS.post(new PixelmonTradeEvent.Post(one, two, pokemon1, pokemon2));
    }

    @Nullable
    private ServerPlayer getPartner(ServerPlayer player) {
        if (player == this.player1) {
            return this.player2;
        }
        return player == this.player2 ? this.player1 : null;
    }

    private void resetSelections() {
        this.slot1 = -1;
        this.slot2 = -1;
        this.ready1 = false;
        this.ready2 = false;
    }

    /**
     * This drops both players' map entries and all offers; neither player's screen is sent
     * anything.
     */
    public void clear() {
        if (this.player1 != null) {
            MACHINES.remove(this.player1.m_20148_());
        }
        if (this.player2 != null) {
            MACHINES.remove(this.player2.m_20148_());
        }
        this.player1 = null;
        this.player2 = null;
        this.resetSelections();
    }
}
