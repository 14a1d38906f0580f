package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.PartyFaintRespawnEvent;
import com.pixelmonmod.pixelmon.api.events.PokemonRetrievedEvent;
import com.pixelmonmod.pixelmon.api.rules.PixelmonGameRules;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.blocks.tileentity.TradeMachineTileEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SyncSpectatorRangePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.SendEntireDayCarePacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Follows players joining and leaving: a battle a player left behind is ended (and the trade machine left) and the Pokémon they had out
 * are called back, the party is sent to
 * a joining player, and the "always have" mega ring and Dynamax band settings are applied on login.
 */
public class PixelmonPlayerTracker {

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // A battle still registered for a player who is only now joining cannot go on.
        BattleController bc = BattleRegistry.getBattle(player);
        if (bc != null) {
            bc.endBattle(BattleEndCause.PLAYER_LOGIN);
        }

        // Without a party, nothing further is sent or unlocked.
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party == null) {
            return;
        }
        // Nothing else sends the party (slots and balance), its day care and its Pokédex to a joining player's client.
        party.sendCacheToPlayer(player);
        NetworkHelper.sendPacket(new SendEntireDayCarePacket(party.getDayCare()), player);
        party.playerPokedex.update();
        NetworkHelper.sendPacket(new SyncSpectatorRangePacket(PixelmonConfigProxy.getGraphics().getSpectatorRangeBlocks()), player);
        // The mega ring and Dynamax band are unlocked only when missing, so the unlock does not
        // repeat on every login.
        if (PixelmonConfigProxy.getGeneral().isAlwaysHaveMegaRing() && !party.getMegaItemsUnlocked().canMega()) {
            party.unlockMega(true);
        }
        if (PixelmonConfigProxy.getGeneral().isAlwaysHaveDynamaxBand() && !party.getMegaItemsUnlocked().canDynamax()) {
            party.unlockDynamax(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        BattleController bc = BattleRegistry.getBattle(player);
        // A spectator leaving only stops watching; a participant leaving ends the battle.
        if (bc != null && bc.hasSpectator(player)) {
            bc.removeSpectator(player);
        } else if (bc != null) {
            bc.endBattle(BattleEndCause.PLAYER_QUIT);
        }
        // The Pokémon the player had out go back into their balls with them.
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party != null) {
            party.retrieveAll(PokemonRetrievedEvent.Constants.FORCED);
        }
        // The player is also taken out of any trade machine they were using.
        TradeMachineTileEntity machine = TradeMachineTileEntity.getTradeMachine(player);
        if (machine != null) {
            machine.removePlayer(player);
        }
    }

    /**
     * A player who fainted with their whole party (the partyFaintRespawn rule) respawns with the party healed.
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The party is healed only when it holds Pokémon, none of them can fight, and the game
        // rule is on; an empty party is left alone.
        if (party != null && party.countPokemon() > 0 && party.countAblePokemon() == 0 && player.m_9236_().m_46469_().m_46207_(PixelmonGameRules.PARTY_FAINT_RESPAWN)) {
            party.heal();
            // The Post event is sent only after healing.
            Pixelmon.EVENT_BUS.post(new PartyFaintRespawnEvent.Post(player));
        }
    }
}
