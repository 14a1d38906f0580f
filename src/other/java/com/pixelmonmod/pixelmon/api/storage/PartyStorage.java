/*
 * Holds up to six party Pokemon for a UUID, plus an optional temporary party that, while present,
 * stands in for the real one in reads, writes, swaps, counts and iteration. Temporary mode is on
 * exactly when tempParty is non-null. setInTemporaryMode switches it and sends SetTempMode and
 * per-slot packets to getPlayersToUpdate, which this class answers with an empty list. Mutators
 * mark the storage for saving, point each stored Pokemon back at its slot through setStorage, and
 * notify listeners. NBT writes both parties plus a flag and a colour, and reading fills them
 * asynchronously on the save scheduler.
 */
package com.pixelmonmod.pixelmon.api.storage;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ClientSetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.SetTempMode;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.tools.Quadstate;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;

/**
 * Holds multiple {@link Pokemon} for a {@link java.util.UUID}
 *
 * Standard array index 0 to 5
 *
 */
public class PartyStorage extends PokemonStorage {
  
  public static final int MAX_PARTY = 6;
  
  protected Pokemon[] party = new Pokemon[MAX_PARTY];
  /**
   * Non-null means temporary mode is on; when set, it always has MAX_PARTY slots.
   */
  protected Pokemon[] tempParty = null;
  protected Color tempPartyColor;

  /**
   * Reused by get(int) so that slot lookups allocate no StoragePosition; get only reads its order.
   */
  protected transient StoragePosition cachePosition = new StoragePosition(-1, 0);

  public PartyStorage(UUID uuid) {
    super(uuid);
  }
  
  public boolean inTemporaryMode() {
    return tempParty != null;
  }
  
  public void copyToTemporaryMode(Color color) {
    Pokemon[] clonedParty = new Pokemon[MAX_PARTY];
    // Each member is copied with PokemonFactory.copy, and empty slots stay null, so changes to the
    // temporary party do not reach the originals.
    for (int i = 0; i < party.length; i++) {
      Pokemon pokemon = party[i];
      if (pokemon != null) {
        clonedParty[i] = PokemonFactory.copy(pokemon);
      }
    }
    setInTemporaryMode(true, color, clonedParty);
  }
  
  public void enterTemporaryMode() {
    this.enterTemporaryMode(Color.RED);
  }
  
  public void enterTemporaryMode(Color color) {
    setInTemporaryMode(true, color);
  }

  @OnlyIn(Dist.CLIENT)
  public void setInTemporaryModeClient(boolean tempMode, Color color) {
    // Client-side only: no packets are sent, and an existing temporary array is kept rather than
    // replaced.
    if (tempMode) {
      if (tempParty == null) {
        tempParty = new Pokemon[MAX_PARTY];
      }
      tempPartyColor = color;
    } else {
      tempParty = null;
      tempPartyColor = null;
    }
  }
  
  /**
   * If tempParty is null, {@link #inTemporaryMode()} will return false.
   * Set the temp party for temporary gyms/etc. Pass false to set back to original party.
   * Pass values in pokemons to populate the first spots in the temp party.
   */
  public void setInTemporaryMode(boolean tempMode, Color color, Pokemon... pokemons) {
    // The mode packet goes out before any state changes.
    for(ServerPlayer player : this.getPlayersToUpdate()) {
      NetworkHelper.sendPacket(new SetTempMode(tempMode, color), player);
    }
    this.tempPartyColor = color;
    if (tempMode) {
      tempParty = new Pokemon[MAX_PARTY];
      // Calling with no varargs gives an empty, non-null array, so all six slots are sent as
      // empty. Entries past the sixth are ignored.
      if (pokemons != null) {
        for (int i = 0; i < MAX_PARTY; i++) {
          if (pokemons.length > i) {
            tempParty[i] = pokemons[i];
          }
          for(ServerPlayer player : this.getPlayersToUpdate()) {
            NetworkHelper.sendPacket(new ClientSetPacket(this, new StoragePosition(-1, i), tempParty[i]), player);
          }
        }
      }
    } else {
      // Clearing the colour sends one more mode packet. Listeners then see each original slot,
      // because get no longer reads the temporary array.
      tempParty = null;
      setTempPartyColor(null);
      for (int i = 0; i < MAX_PARTY; i++) {
        notifyListeners(new StoragePosition(-1, i), this.get(i));
      }
    }
  }

  public void setTempPartyColor(Color tempPartyColor) {
    this.tempPartyColor = tempPartyColor;
    for(ServerPlayer player : this.getPlayersToUpdate()) {
      NetworkHelper.sendPacket(new SetTempMode(this.inTemporaryMode(), tempPartyColor), player);
    }
  }

  public Color getTempPartyColor() {
    // Lazily defaults to cyan, which also sends a mode packet as a side effect; writeToNBT relies
    // on this while in temporary mode.
    if (this.tempPartyColor == null) {
      this.setTempPartyColor(Color.CYAN);
    }
    return this.tempPartyColor;
  }

  @Override
  public Pokemon[] getAll() {
    if (inTemporaryMode()) {
      // Returns a shallow copy, so callers cannot change slots through the array but do share the
      // Pokemon objects.
      return Arrays.copyOf(tempParty, MAX_PARTY);
    }
    return Arrays.copyOf(party, MAX_PARTY);
  }
  
  public Pokemon[] getOriginalParty() {
    return Arrays.copyOf(party, MAX_PARTY);
  }
  
  @Override
  public CompoundTag writeToNBT(CompoundTag nbt) {
    // Empty slots are left out; readFromNBT treats a missing key as an empty slot.
    for(int i = 0; i < MAX_PARTY; i++) {
      if (party[i] != null) {
        nbt.m_128365_("party" + i, party[i].writeToNBT(new CompoundTag()));
      }
    }
    nbt.m_128379_("TempPartyEnabled", inTemporaryMode());
    if (inTemporaryMode()) {
      for(int i = 0; i < tempParty.length; i++) {
        if (tempParty[i] != null) {
          nbt.m_128365_("TempParty" + i, tempParty[i].writeToNBT(new CompoundTag()));
        }
      }
      // Stored as an ARGB int. new Color(int) on read ignores the alpha bits, so the colour comes
      // back fully opaque.
      nbt.m_128405_("TempPartyColor", getTempPartyColor().getRGB());
    }
    return nbt;
  }

  @Override
  public CompletableFuture<? extends PartyStorage> readFromNBT(CompoundTag nbt) {
    return CompletableFuture.runAsync(() -> {
      // Runs on the save scheduler, and the future completes with this storage. Temporary party
      // state is left untouched when the stored flag is false.
      for(int i = 0; i < MAX_PARTY; i++) {
        if (nbt.m_128441_("party" + i)) {
          party[i] = PokemonFactory.create(nbt.m_128469_("party" + i));
          party[i].setStorage(this, new StoragePosition(-1, i));
        } else {
          party[i] = null;
        }
      }
      if (nbt.m_128471_("TempPartyEnabled")) {
        tempParty = new Pokemon[MAX_PARTY];
        for (int i = 0; i < MAX_PARTY; i++) {
          if (nbt.m_128441_("TempParty" + i)) {
            tempParty[i] = PokemonFactory.create(nbt.m_128469_("TempParty" + i));
            tempParty[i].setStorage(this, new StoragePosition(-1, i));
          } else {
            tempParty[i] = null;
          }
        }
        tempPartyColor = new Color(nbt.m_128451_("TempPartyColor"));
      }
    }, StorageProxy.getSaveScheduler().getScheduler()).thenApply( unused -> this);
  }

  @Nullable
  @Override
  public StoragePosition getFirstEmptyPosition() {
    // Scans the active party only, and returns null when all six slots are filled.
    for (int i = 0; i < MAX_PARTY; i++) {
      if (inTemporaryMode() && tempParty[i] == null || !inTemporaryMode() && party[i] == null) {
        return new StoragePosition(-1, i);
      }
    }
    return null;
  }

  /**
   * Sets the data not respecting temp party
   */
  public void setOriginal(int slot, Pokemon pokemon) {
    setOriginal(new StoragePosition(-1, slot), pokemon);
  }

  /**
   * Sets the data not respecting temp party
   */
  public void setOriginal(StoragePosition position, Pokemon pokemon) {
    // Writes the real party even in temporary mode, and listeners are told about that slot while
    // get still returns the temporary member there.
    party[position.order] = pokemon;
    setNeedsSaving();
    if (pokemon != null) {
      pokemon.setStorage(this, position);
    }
    notifyListeners(position, pokemon);
  }
  
  @Override
  public void set(StoragePosition position, Pokemon pokemon) {
    // The order is not range-checked; any value outside 0 to 5 throws
    // ArrayIndexOutOfBoundsException.
    if (inTemporaryMode()) {
      tempParty[position.order] = pokemon;
      setNeedsSaving();
      if (pokemon != null) { 
        pokemon.setStorage(this, position);
      }
      notifyListeners(position, pokemon);
      return;
    }

    party[position.order] = pokemon;
    setNeedsSaving();
    if (pokemon != null) {
      pokemon.setStorage(this, position);
    }
    notifyListeners(position, pokemon);
  }

  /**
   * Sets pokemon to the slot
   */
  public void set(int slot, Pokemon pokemon) {
    set(new StoragePosition(-1, slot), pokemon);
  }

  /**
   * Gets the pokemon at the StoragePosition's order value
   * @return null if empty or if the order is out of range.
   */
  @Nullable
  @Override
  public Pokemon get(StoragePosition position) {
    // Both arrays have MAX_PARTY slots, so checking against party's length also bounds tempParty.
    if (position.order >= 0 && position.order < party.length) {
      if (inTemporaryMode()) {
        return tempParty[position.order];
      }
      return party[position.order];
    }
    return null;
  }

  @Nullable
  public Pokemon get(int slot) {
    return get(cachePosition.set(-1, slot));
  }

  /**
   * Gets the pokemon with pokemonUUID
   * @return null if none is found
   */
  public Pokemon get(UUID pokemonUUID) {
    // An unknown UUID gives slot -1, which get(int) treats as out of range, so the result is null.
    return get(getSlot(pokemonUUID));
  }

  /**
   * Finds the slot of pokemon
   * @param pokemon
   * @return -1 if the pokemon isn't in the party
   */
  public int getSlot(Pokemon pokemon) {
    return getSlot(pokemon.getUUID());
  }

  /**
   * Finds the slot of pokemonUUID
   * @return -1 if the pokemon isn't in the party
   */
  public int getSlot(UUID pokemonUUID) {
    for(int i = 0; i < MAX_PARTY; i++) {
      // In temporary mode each slot is tried in the temporary party first and then in the original
      // party, so a UUID held only by the original party still yields its slot.
      if (inTemporaryMode() && tempParty[i] != null && Objects.equals(tempParty[i].getUUID(), pokemonUUID)) {
        return i;
      } else if (party[i] != null && Objects.equals(party[i].getUUID(), pokemonUUID)) {
        return i;
      }
    }
    return -1;
  }
  
  /**
   * The active team of pokemon that are not null or eggs.
   */
  public List<Pokemon> getTeam() {
    // Fainted members are kept here; only empty slots and eggs are dropped.
    List<Pokemon> team = Lists.newArrayListWithCapacity(MAX_PARTY);
    for (Pokemon pokemon : inTemporaryMode()? tempParty : party) {
      if (pokemon != null && !pokemon.isEgg()) {
        team.add(pokemon);
      }
    }
    return team;
  }
  
  /**
   * Eggs are not healed because getTeam leaves them out.
   */
  public void heal() {
    for (Pokemon pokemon : getTeam()) {
      pokemon.heal();
    }
  }

  @Override
  public void swap(StoragePosition position1, StoragePosition position2) {
    // Both orders must be in 0 to 5. Swapping a slot with itself changes nothing but still marks
    // saving and notifies listeners twice.
    if (inTemporaryMode()) {
      Pokemon temp = tempParty[position1.order];
      tempParty[position1.order] = tempParty[position2.order];
      tempParty[position2.order] = temp;
      setNeedsSaving();
      if (tempParty[position1.order] != null) {tempParty[position1.order].setStorage(this, position1);}
      if (tempParty[position2.order] != null) {tempParty[position2.order].setStorage(this, position2);}
      notifyListeners(position1, tempParty[position1.order]);
      notifyListeners(position2, tempParty[position2.order]);
      return;
    }

    Pokemon temp = party[position1.order];
    party[position1.order] = party[position2.order];
    party[position2.order] = temp;
    setNeedsSaving();
    if (party[position1.order] != null) {party[position1.order].setStorage(this, position1);}
    if (party[position2.order] != null) {party[position2.order].setStorage(this, position2);}
    notifyListeners(position1, party[position1.order]);
    notifyListeners(position2, party[position2.order]);
  }

  public void swap(int slot1, int slot2) {
    swap(new StoragePosition(-1, slot1), new StoragePosition(-1, slot2));
  }

  /**
   * Gets the position of pokemon in this storage
   *
   * @return null if there is no matches
   */
  @Override
  public StoragePosition getPosition(Pokemon pokemon) {
    // A slot matches on the same object or an equal UUID.
    if (inTemporaryMode()) {
      for (int i = 0; i < MAX_PARTY; i++) {
        if (tempParty[i] == pokemon || (tempParty[i] != null && tempParty[i].getUUID().equals(pokemon.getUUID()))) {
          return new StoragePosition(-1, i);
        }
      }
      return null;
    }

    for (int i = 0; i < MAX_PARTY; i++) {
      if (party[i] == pokemon || (party[i] != null && party[i].getUUID().equals(pokemon.getUUID()))) {
        return new StoragePosition(-1, i);
      }
    }
    return null;
  }

  @Override
  public List<ServerPlayer> getPlayersToUpdate() {
    return new ArrayList<>();
  }

  @Override
  public File getFile() {
    // Resolves to pokemon/<uuid>.pk inside a directory taken from the running server, so a server
    // must be active.
    return new File(ServerLifecycleHooks.getCurrentServer().m_129880_(Level.f_46428_).m_8895_().f_78146_, "pokemon/" + uuid.toString() + ".pk");
  }

  /**
   * Gets the number of pokemon in this party that can battle (isn't an egg or fainted)
   */
  public int countAblePokemon() {
    int c = 0;
    // Counts the active party, using canBattle for each member.
    for (Pokemon pokemon : inTemporaryMode() ? tempParty : party) {
      if (pokemon != null && pokemon.canBattle()) {
        c++;
      }
    }
    return c;
  }

  /**
   * Gets the highest level
   *
   * @return at least level 1, up to level 100
   */
  public int getHighestLevel() {
    // Starts at 1, and eggs count here, unlike the average and lowest levels.
    int lvl = 1;
    for (Pokemon pokemon : inTemporaryMode() ? tempParty : party) {
      if (pokemon != null) {
        lvl = Math.max(lvl, pokemon.getPokemonLevel());
      }
    }
    return lvl;
  }

  /**
   * Gets the average level excluding eggs
   *
   * @return at least level 1, up to level 100
   */
  public int getAverageLevel() {
    float c = 0;
    int levelSum = 0;
    for (Pokemon pokemon : inTemporaryMode() ? tempParty : party) {
      if (pokemon != null && !pokemon.isEgg()) {
        c += 1;
        levelSum += pokemon.getPokemonLevel();
      }
    }
    if (c == 0) {
      return 1;
    }
    // Float division truncated to int: levels 10 and 11 give 21 / 2.0 = 10.5, which returns 10. An
    // empty or all-egg party returns 1.
    return (int) (levelSum / c);
  }

  /**
   * Gets the lowest level
   *
   * @return 1 (Eggs aren't counted) to 100
   */
  public int getLowestLevel() {
    // With no non-egg member, the result stays at 100.
    int level = 100;
    for (Pokemon pokemon : inTemporaryMode() ? tempParty : party) {
      if (pokemon != null && !pokemon.isEgg() && pokemon.getPokemonLevel() < level) {
        level = pokemon.getPokemonLevel();
      }
    }
    return level;
  }

  /**
   * Gets the first pokemon that can battle in the player's party
   *
   * @return the pokemon that can battle
   */
  public Pokemon getFirstAblePokemon() {
    return findOne(pk -> {
      PixelmonEntity pixelmon = pk.getPixelmonEntity().orElse(null); // sending out pokemon

      // Skips a Pokemon whose spawned entity is already in a battle.
      return (pixelmon == null || pixelmon.battleController == null) && pk.canBattle();
    });
  }

  /**
   * Gets the first pokemon that can battle or be used for assists in the player's party
   *
   * @return the pokemon that can battle
   */
  public Pokemon getFirstBattleReadyPokemon() {
    // Requires that no wrapper is obtained for the Pokemon from its player, as well as canBattle.
    return findOne(pokemon -> (pokemon == null || pokemon.getPixelmonWrapperFromPlayer().isEmpty()) && pokemon.canBattle());
  }

  /**
   * Gets the first pixelmon in the player's party and sends it out
   *
   * @return null if no pixelmon can battle
   */
  public PixelmonEntity getAndSendOutFirstAblePokemon(Entity parent) {
    Pokemon pokemon = getFirstAblePokemon();
    if (pokemon == null) {
      return null;
    }
    return pokemon.getOrSpawnPixelmon(parent);
  }

  public Quadstate isOldGen(ResourceKey<Level> dimension) {
    boolean oldGenDimension = PixelmonConfigProxy.getGeneral().getOldGenDimensions().contains(dimension.m_135782_().toString());
    boolean bothGenDimension = PixelmonConfigProxy.getGeneral().getBothGenDimensions().contains(dimension.m_135782_().toString());
    boolean relaxedRules = PixelmonConfigProxy.getBattle().isRelaxedBattleGimmickRules();
    // For a player party only the mega item decides, and the dimension and battle config values go
    // unused: NONE when it cannot special evolve, otherwise its mega ability.
    if (this instanceof PlayerPartyStorage pps) {
      return pps.getMegaItem().canSpecialEvolve() ? Quadstate.valueOf(pps.getMegaItem().canMega()) : Quadstate.NONE;
    } else {
      // Dimensions are matched by their location string. A both-gen dimension or relaxed battle
      // rules give BOTH.
      return bothGenDimension || relaxedRules ? Quadstate.BOTH : Quadstate.valueOf(oldGenDimension);
    }
  }

  @NotNull
  @Override
  public Iterator<Pokemon> iterator() {
    // Iterates the active array, null slots included.
    return Arrays.stream(inTemporaryMode() ? tempParty : party).iterator();
  }
  
  @Override
  public void clear() {
    // Goes through set, so in temporary mode only the temporary party is cleared, and each slot is
    // marked for saving and notified.
    for (int i = 0; i < MAX_PARTY; i++) {
      set(i, null);
    }
  }
}
