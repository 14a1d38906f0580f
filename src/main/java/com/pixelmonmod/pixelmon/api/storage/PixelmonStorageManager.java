/*
 * Caches each player's party and PC storage in concurrent maps keyed by player UUID, loading any
 * missing storage asynchronously through the save adapter. A lookup checks the loaded map first,
 * then a pending record in waitingToLoad, and only then starts a new load, so requests made while
 * a load is pending reuse its future. Login events start or reuse loads, then refresh names and
 * push the PC to its viewers. Logout drops the pending record and both cached storages, and
 * schedules a save for each storage it removed.
 */
package com.pixelmonmod.pixelmon.api.storage;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.TickHandler;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountManager;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PixelmonStorageManager implements StorageManager, BankAccountManager {

  protected final Map<UUID, PlayerPartyStorage> parties = Maps.newConcurrentMap();
  protected final Map<UUID, PCStorage> pcs = Maps.newConcurrentMap();
  /**
   * Pending loads per player UUID. An entry stays until logout, so a later lookup may get back a
   * future that has already completed.
   */
  protected final Map<UUID, PlayerDataLoading> waitingToLoad = Maps.newConcurrentMap();

  public PixelmonStorageManager() {}

  @Override
  public CompletableFuture<PlayerPartyStorage> getParty(UUID uuid) {
    PlayerPartyStorage playerPartyStorage = parties.get(uuid);
    if (playerPartyStorage != null) {
      return CompletableFuture.completedFuture(playerPartyStorage);
    }
    PlayerDataLoading playerDataLoading = waitingToLoad.get(uuid);
    if (playerDataLoading != null && playerDataLoading.getPartyFuture() != null) {
      return playerDataLoading.getPartyFuture();
    }
    // Requests only the party, leaving the PC future null. loadData merges this with any pending
    // record, so a PC load already running is kept.
    return loadData(uuid, true, false).getPartyFuture();
  }

  @Override
  public CompletableFuture<PCStorage> getPCForPlayer(UUID uuid) {
    PCStorage pc = pcs.get(uuid);
    if (pc != null) {
      return CompletableFuture.completedFuture(pc);
    }
    PlayerDataLoading playerDataLoading = waitingToLoad.get(uuid);
    if (playerDataLoading != null && playerDataLoading.getPcFuture() != null) {
      return playerDataLoading.getPcFuture();
    }
    return loadData(uuid, false, true).getPcFuture();
  }
  
  @Override
  public Iterable<PokemonStorage> getAllCachedStorages() {
    // Snapshot at call time: a player with both a party and a PC contributes two entries.
    List<PokemonStorage> allStorages = Lists.newArrayListWithCapacity(parties.size() + pcs.size());
    allStorages.addAll(parties.values());
    allStorages.addAll(pcs.values());
    return allStorages;
  }
  
  @Override
  public void clearAll() {
    // Only the two caches are emptied. Nothing is saved here, and the records in waitingToLoad are
    // kept.
    pcs.clear();
    parties.clear();
  }

  @Override
  public CompletableFuture<? extends BankAccount> getBankAccount(UUID uuid) {
    // The party storage itself serves as the player's bank account.
    return getParty(uuid);
  }

  @Override
  public CompletableFuture<? extends BankAccount> getBankAccount(ServerPlayer player) {
    return getBankAccount(player.m_20148_());
  }

  @SubscribeEvent(priority = EventPriority.HIGHEST)
  public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
    // Runs once the party is available, at once if it is already cached, or else on whatever
    // thread completes the load.
    getParty(event.getEntity().m_20148_()).whenComplete((playerPartyStorage, throwable) -> {
      playerPartyStorage.tryUpdatePlayerName();

      // A starter is queued only when all of these hold: the party is empty, no starter was picked
      // yet, starter-on-join is enabled in config, and the owning player can be resolved.
      if (playerPartyStorage.countAll() == 0 && !playerPartyStorage.starterPicked && PixelmonConfigProxy.getGeneral().isStarterOnJoin() && playerPartyStorage.getPlayer() != null) {
        TickHandler.registerStarterList(playerPartyStorage.getPlayer());
      }
    });

    getPCForPlayer(event.getEntity().m_20148_()).whenComplete((pcStorage, throwable) -> {
      // Binds the PC to the player's UUID and display name before sending its contents to each
      // player that should see it.
      pcStorage.setPlayer(event.getEntity().m_20148_(), event.getEntity().m_7755_().getString());

      for (ServerPlayer player  : pcStorage.getPlayersToUpdate()) {
        initializePCForPlayer(player, pcStorage);
      }
    });
  }

  @SubscribeEvent(priority = EventPriority.HIGHEST)
  public void onPlayerLogin(PlayerEvent.LoadFromFile event) {
    if (!(event.getEntity() instanceof ServerPlayer)) {
      return;
    }
    UUID uuid = event.getEntity().m_20148_();
    PlayerPartyStorage party = parties.get(uuid);
    PCStorage pc = pcs.get(uuid);
    // We're logged in, if we don't have these already, load them
    if (party != null) {
      party.tryUpdatePlayerName();
    }
    if (pc != null) {
      initializePCForPlayer((ServerPlayer)event.getEntity(), pc);
      pc.setPlayer(uuid, event.getEntity().m_7755_().getString());
    }
    if (pc == null || party == null) {
      // Each flag asks for a load only of a storage that is not cached.
      loadData(uuid, party == null, pc == null);
    }
  }

  protected PlayerDataLoading loadData(UUID uuid, boolean party, boolean pc) {
    // For each requested storage, the save adapter is fetched on the common pool and the load then
    // runs on the save scheduler's executor. When it finishes, the result is put into that
    // storage's cache map. A false flag leaves that future null.
    PlayerDataLoading loading = new PlayerDataLoading(party ? CompletableFuture.supplyAsync(StorageProxy::getSaveAdapter)
            .thenComposeAsync(saveAdapter -> saveAdapter.load(uuid, PlayerPartyStorage.class), StorageProxy.getSaveScheduler().getScheduler())
            .whenComplete((playerPartyStorage, throwable) -> parties.put(uuid, playerPartyStorage)) : null,
            pc ? CompletableFuture.supplyAsync(StorageProxy::getSaveAdapter)
                    .thenComposeAsync(saveAdapter -> saveAdapter.load(uuid, PCStorage.class), StorageProxy.getSaveScheduler().getScheduler())
                    .whenComplete((pcStorage, throwable) -> pcs.put(uuid, pcStorage)) : null);

    // If no record exists, the new one is stored as is. Otherwise the two are combined: each
    // storage requested now takes the new future, and each other storage keeps the previous one.
    // For example, with a PC load pending, a getParty call stores a record holding the new party
    // future and the old PC future. The stored record is returned.
    return waitingToLoad.merge(uuid, loading, (previous, current) -> new PlayerDataLoading(
            current.getPartyFuture() != null ? current.getPartyFuture() : previous.getPartyFuture(),
            current.getPcFuture() != null ? current.getPcFuture() : previous.getPcFuture()));
  }

  @SubscribeEvent(priority = EventPriority.LOWEST)
  public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
    // Lowest priority lets other logout handlers still reach the cached storages before they are
    // removed here.
    waitingToLoad.remove(event.getEntity().m_20148_());

    PlayerPartyStorage party = parties.remove(event.getEntity().m_20148_());
    PCStorage pc = pcs.remove(event.getEntity().m_20148_());
    if (party != null) {
      StorageProxy.getSaveScheduler().save(party);
    }
    if (pc != null) {
      StorageProxy.getSaveScheduler().save(pc);
    }
  }

  /**
   * Immutable pair of load futures; either one is null when that storage was not requested.
   */
  public static class PlayerDataLoading {
    protected final CompletableFuture<PlayerPartyStorage> partyFuture;
    protected final CompletableFuture<PCStorage> pcFuture;

    protected PlayerDataLoading(CompletableFuture<PlayerPartyStorage> partyFuture, CompletableFuture<PCStorage> pcFuture) {
      this.partyFuture = partyFuture;
      this.pcFuture = pcFuture;
    }
    
    public CompletableFuture<PlayerPartyStorage> getPartyFuture() {
      return partyFuture;
    }

    public CompletableFuture<PCStorage> getPcFuture() {
      return pcFuture;
    }
  }
}
