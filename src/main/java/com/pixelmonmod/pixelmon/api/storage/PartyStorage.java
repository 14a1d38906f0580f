/*
 * Holds a six-slot Pokemon party plus an optional temporary party that, while present, takes the
 * place of the original for reads, writes, swaps and team queries. Mutators write a slot, mark the
 * storage for saving, record the slot on the Pokemon through setStorage, then notify listeners.
 * Entering or leaving temporary mode is also pushed as packets to every tracking player. Saving
 * writes both arrays to NBT, and loading rebuilds them on the save scheduler and hands back this
 * storage through a future.
 */
package com.pixelmonmod.pixelmon.api.storage;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ClientSetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.SetTempMode;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStorageTypes;
import com.pixelmonmod.pixelmon.tools.Quadstate;

import java.awt.Color;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class PartyStorage extends PokemonStorage {
	/**
	 * Box index shared by every party position, so positions differ only by their order value, 0
	 * to 5.
	 */
	public static final int PARTY_BOX_INDEX = -1;
	public static final int MAX_PARTY = 6;

	protected Pokemon[] party = new Pokemon[MAX_PARTY];
	/**
	 * Null means temporary mode is off; inTemporaryMode and most accessors branch on this
	 * reference alone.
	 */
	protected Pokemon[] tempParty = null;
	protected Color tempPartyColor;
	protected Entity entity;
	/**
	 * Reused by get(int) instead of allocating a position per call; each call overwrites its
	 * value.
	 */
	protected transient StoragePosition cachePosition = new StoragePosition(PARTY_BOX_INDEX, 0);

	public PartyStorage(UUID uuid) {
		super(PixelmonStorageTypes.PARTY, uuid);
	}

	public PartyStorage(ResourceLocation storageType, UUID uuid) {
		super(storageType, uuid);
	}

	public Entity getEntity() {
		return entity;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	@Override
	public void encode(FriendlyByteBuf buffer) {
		// Each of the six slots gets a presence flag, and filled slots then get the UUID before
		// the Pokemon data, the order decode reads them back in. Only the original party is sent,
		// never the temporary one.
		for (Pokemon p : party) {
			buffer.writeBoolean(p != null);

			if (p != null) {
				buffer.m_130077_(p.getUUID());
				p.writeToByteBuffer(buffer, EnumUpdateType.CLIENT);
			}
		}
	}

	@Override
	public void decode(FriendlyByteBuf buf) {
		// Reads exactly MAX_PARTY flags to match encode; a slot whose flag is false keeps whatever
		// it held before.
		for (int i = 0; i < MAX_PARTY; i++) {
			boolean hasPokemon = buf.readBoolean();
			if (hasPokemon) {
				UUID uuid = buf.m_130259_();
				Pokemon pokemon = PokemonFactory.create(uuid);
				pokemon.readFromByteBuffer(buf, EnumUpdateType.CLIENT);
				party[i] = pokemon;
			}
		}
	}

	public boolean inTemporaryMode() {
		return tempParty != null;
	}

	/**
	 * Each Pokemon is copied through PokemonFactory, so changes made during temporary mode land on
	 * the copies and the original party is left as it was.
	 */
	public void copyToTemporaryMode(Color color) {
		Pokemon[] clonedParty = new Pokemon[MAX_PARTY];
		for (int i = 0; i < party.length; i++) {
			Pokemon pokemon = party[i];
			if (pokemon != null) {
				clonedParty[i] = PokemonFactory.copy(pokemon);
			}
		}
		setInTemporaryMode(true, color, clonedParty);
	}

	public void enterTemporaryMode() {
		enterTemporaryMode(Color.RED);
	}

	public void enterTemporaryMode(Color color) {
		setInTemporaryMode(true, color);
	}

	@OnlyIn(Dist.CLIENT)
	public void setInTemporaryModeClient(boolean tempMode, Color color) {
		if (tempMode) {
			if (tempParty == null) tempParty = new Pokemon[MAX_PARTY];
			tempPartyColor = color;
		} else {
			tempParty = null;
			tempPartyColor = null;
		}
	}

	/**
	 * Order matters when leaving: tempParty is cleared before get(i) runs, so listeners are sent
	 * the original party. When entering with three Pokemon, slots 3 to 5 stay null but all six
	 * slots are still sent to each tracking player. A null array sends no slot packets, while
	 * enterTemporaryMode passes an empty array and so sends six empty slots.
	 */
	public void setInTemporaryMode(boolean tempMode, Color color, Pokemon... pokemons) {
		for (ServerPlayer serverPlayer : trackingPlayers())
			NetworkHelper.sendPacket(new SetTempMode(tempMode, color), serverPlayer);
		tempPartyColor = color;
		if (tempMode) {
			tempParty = new Pokemon[MAX_PARTY];
			if (pokemons != null) {
				for (int i = 0; i < MAX_PARTY; i++) {
					if (pokemons.length > i)
						tempParty[i] = pokemons[i];
					for (ServerPlayer serverPlayer : trackingPlayers())
						NetworkHelper.sendPacket(new ClientSetPacket(this, new StoragePosition(PARTY_BOX_INDEX, i), tempParty[i]), serverPlayer);
				}
			}
		} else {
			tempParty = null;
			// Goes through the setter, so tracking players get a second SetTempMode packet, this
			// time with a null color.
			setTempPartyColor(null);
			for (int i = 0; i < MAX_PARTY; i++)
				notifyListeners(new StoragePosition(PARTY_BOX_INDEX, i), get(i));
		}
	}

	public void setTempPartyColor(Color tempPartyColor) {
		this.tempPartyColor = tempPartyColor;
		for (ServerPlayer serverPlayer : trackingPlayers())
			NetworkHelper.sendPacket(new SetTempMode(inTemporaryMode(), tempPartyColor), serverPlayer);
	}

	public Color getTempPartyColor() {
		// A missing color defaults to cyan on first read, and that default is broadcast to
		// tracking players; writeToNBT reaches this path too.
		if (tempPartyColor == null) setTempPartyColor(Color.CYAN);
		return tempPartyColor;
	}

	@Override
	public Pokemon[] getAll() {
		// Returns a copy, so writing into the returned array does not change the party.
		if (inTemporaryMode()) return Arrays.copyOf(tempParty, MAX_PARTY);
		return Arrays.copyOf(party, MAX_PARTY);
	}

	@Override
	public StoragePosition[] getAllPositions() {
		StoragePosition[] positions = new StoragePosition[MAX_PARTY];
		for (int i = 0; i < MAX_PARTY; i++)
			positions[i] = new StoragePosition(PARTY_BOX_INDEX, i);
		return positions;
	}

	@Override
	public int maxSize() {
		return MAX_PARTY;
	}

	/**
	 * Always the original party, even while a temporary party is active.
	 */
	public Pokemon[] getOriginalParty() {
		return Arrays.copyOf(party, MAX_PARTY);
	}

	@Override
	public CompoundTag writeToNBT(CompoundTag nbt) {
		// Empty slots write no key, and readFromNBT treats a missing key as an empty slot.
		for (int i = 0; i < MAX_PARTY; i++)
			if (party[i] != null)
				nbt.m_128365_("party" + i, party[i].writeToNBT(new CompoundTag()));
		nbt.m_128379_("TempPartyEnabled", inTemporaryMode());
		if (inTemporaryMode()) {
			for (int i = 0; i < tempParty.length; i++)
				if (tempParty[i] != null)
					nbt.m_128365_("TempParty" + i, tempParty[i].writeToNBT(new CompoundTag()));
			// getRGB packs alpha too, but the int Color constructor used when loading ignores
			// alpha, so a loaded color is always opaque.
			nbt.m_128405_("TempPartyColor", getTempPartyColor().getRGB());
		}
		return nbt;
	}

	@Override
	public CompletableFuture<? extends PartyStorage> readFromNBT(CompoundTag nbt) {
		// Runs on the save scheduler's executor and completes with this storage. When
		// TempPartyEnabled is false, tempParty is left untouched rather than cleared.
		return CompletableFuture.runAsync(() -> {
			for (int i = 0; i < MAX_PARTY; i++)
				if (nbt.m_128441_("party" + i)) {
					party[i] = PokemonFactory.create(nbt.m_128469_("party" + i));
					party[i].setStorage(this, new StoragePosition(PartyStorage.PARTY_BOX_INDEX, i));
				} else
					party[i] = null;
			if (nbt.m_128471_("TempPartyEnabled")) {
				tempParty = new Pokemon[MAX_PARTY];
				for (int i = 0; i < MAX_PARTY; i++)
					if (nbt.m_128441_("TempParty" + i)) {
						tempParty[i] = PokemonFactory.create(nbt.m_128469_("TempParty" + i));
						tempParty[i].setStorage(this, new StoragePosition(PartyStorage.PARTY_BOX_INDEX, i));
					} else
						tempParty[i] = null;
				tempPartyColor = new Color(nbt.m_128451_("TempPartyColor"));
			}
		}, StorageProxy.getSaveScheduler().getScheduler()).thenApply((unused) -> this);
	}

	@Nullable
	@Override
	public StoragePosition getFirstEmptyPosition() {
		for (int i = 0; i < MAX_PARTY; i++) {
			// Checks the active array only: in temporary mode a free original slot does not count,
			// and a full six returns null.
			if (inTemporaryMode() && tempParty[i] == null || !inTemporaryMode() && party[i] == null)
				return new StoragePosition(PARTY_BOX_INDEX, i);
		}
		return null;
	}

	public void setOriginal(int slot, Pokemon pokemon) {
		setOriginal(new StoragePosition(PARTY_BOX_INDEX, slot), pokemon);
	}

	/**
	 * Always writes the original party, even in temporary mode, and still notifies listeners for
	 * that position.
	 */
	public void setOriginal(StoragePosition position, Pokemon pokemon) {
		party[position.order] = pokemon;
		setNeedsSaving();
		if (pokemon != null) pokemon.setStorage(this, position);
		notifyListeners(position, pokemon);
	}

	@Override
	public void set(StoragePosition position, Pokemon pokemon) {
		// Both branches do the same steps on different arrays; position.order is not range checked
		// here, so an order outside 0 to 5 throws.
		if (inTemporaryMode()) {
			tempParty[position.order] = pokemon;
			setNeedsSaving();
			if (pokemon != null) pokemon.setStorage(this, position);
			notifyListeners(position, pokemon);
		} else {
			party[position.order] = pokemon;
			setNeedsSaving();
			if (pokemon != null) pokemon.setStorage(this, position);
			notifyListeners(position, pokemon);
		}
	}

	public void set(int slot, Pokemon pokemon) {
		set(new StoragePosition(PARTY_BOX_INDEX, slot), pokemon);
	}

	/**
	 * Returns the Pokemon in a slot, or null if the slot is empty or out of range
	 *
	 * @param position position within party
	 * @return pokemon
	 */
	@Override
	@Nullable
	public Pokemon get(StoragePosition position) {
		// Checked against party.length, which is 6 for both arrays, so get(UUID) with an unknown
		// UUID (slot -1) returns null.
		if (position.order < 0 || position.order >= party.length) return null;
		if (inTemporaryMode())
			return tempParty[position.order];
		return party[position.order];
	}

	/**
	 * Returns the Pokemon in a slot, or null if the slot is empty or out of range
	 *
	 * @param slot slot within party
	 * @return pokemon
	 */
	@Nullable
	public Pokemon get(int slot) {
		return get(cachePosition.set(PARTY_BOX_INDEX, slot));
	}

	/**
	 * Gets a Pokémon with a specific UUID, or null if not found
	 *
	 * @param pokemonUUID UUID
	 * @return pokemon
	 */
	public Pokemon get(UUID pokemonUUID) {
		return get(getSlot(pokemonUUID));
	}

	/**
	 * Gets the party slot of the given pokemon
	 *
	 * @param pokemon Pokemon
	 * @return int
	 */
	public int getSlot(Pokemon pokemon) {
		return getSlot(pokemon.getUUID());
	}

	/**
	 * Gets the party slot of the given pokemon (by UUID)
	 *
	 * @param pokemonUUID Pokemon
	 * @return int
	 */
	public int getSlot(UUID pokemonUUID) {
		// In temporary mode both arrays are checked at each index, so a UUID found only in the
		// original party still returns its slot, and get at that slot then returns the temporary
		// occupant.
		for (int i = 0; i < MAX_PARTY; i++) {
			if (inTemporaryMode() && tempParty[i] != null && Objects.equals(tempParty[i].getUUID(), pokemonUUID))
				return i;
			if (party[i] != null && Objects.equals(party[i].getUUID(), pokemonUUID))
				return i;
		}
		return -1;
	}

	/**
	 * Gets an list of the Pokémon in the party (not storage)
	 *
	 * @return list
	 */
	public List<Pokemon> getTeam() {
		// Eggs are left out of the team, so findFirst and heal skip them as well.
		return getTeam(pokemon -> !pokemon.isEgg());
	}

	/**
	 * Getting a list of party pokemon while applying a predicate filter
	 * to check if it should be included in the list
	 *
	 * @param predicate {@link Predicate}
	 * @return List of Pokemon
	 */
	public List<Pokemon> getTeam(Predicate<Pokemon> predicate) {
		List<Pokemon> team = Lists.newArrayListWithCapacity(MAX_PARTY);
		// Null slots are always skipped; a null predicate keeps every non-null Pokemon.
		for (Pokemon pokemon : inTemporaryMode() ? tempParty : party)
			if (pokemon != null && (predicate == null || predicate.test(pokemon)))
				team.add(pokemon);
		return team;
	}

	public @org.jetbrains.annotations.Nullable Pokemon findFirstPokemon() {
		return findFirst(null);
	}

	public @org.jetbrains.annotations.Nullable Pokemon findFirst(@org.jetbrains.annotations.Nullable Predicate<Pokemon> condition) {
		for (Pokemon pokemon : getTeam()) {
			if (pokemon != null && (condition == null || condition.test(pokemon)))
				return pokemon;
		}
		return null;
	}

	/**
	 * Heals all the Pokemon in the Team
	 */
	public void heal() {
		for (Pokemon pokemon : getTeam())
			pokemon.heal();
	}

	/**
	 * swaps two Pokemon in the Party
	 *
	 * @param position1 The first party slot
	 * @param position2 The second party slot
	 */
	@Override
	public void swap(StoragePosition position1, StoragePosition position2) {
		if (inTemporaryMode()) {
			Pokemon temp = tempParty[position1.order];
			tempParty[position1.order] = tempParty[position2.order];
			tempParty[position2.order] = temp;
			setNeedsSaving();
			// After the exchange each moved Pokemon gets its new position recorded, so its stored
			// position matches its slot.
			if (tempParty[position1.order] != null) tempParty[position1.order].setStorage(this, position1);
			if (tempParty[position2.order] != null) tempParty[position2.order].setStorage(this, position2);
			notifyListeners(position1, tempParty[position1.order]);
			notifyListeners(position2, tempParty[position2.order]);
		} else {
			Pokemon temp = party[position1.order];
			party[position1.order] = party[position2.order];
			party[position2.order] = temp;
			setNeedsSaving();
			if (party[position1.order] != null) party[position1.order].setStorage(this, position1);
			if (party[position2.order] != null) party[position2.order].setStorage(this, position2);
			notifyListeners(position1, party[position1.order]);
			notifyListeners(position2, party[position2.order]);
		}
	}

	public void swap(int slot1, int slot2) {
		swap(new StoragePosition(PARTY_BOX_INDEX, slot1), new StoragePosition(PARTY_BOX_INDEX, slot2));
	}

	/**
	 * Gets the pokemon's slot
	 *
	 * @param pokemon The pokemon you want to get the slot of
	 * @return The slot
	 */
	@Override
	public StoragePosition getPosition(Pokemon pokemon) {
		if (inTemporaryMode()) {
			for (int i = 0; i < MAX_PARTY; i++)
				if ((tempParty[i] == pokemon) || (tempParty[i] != null && tempParty[i].getUUID().equals(pokemon.getUUID()))) {
					return new StoragePosition(PARTY_BOX_INDEX, i);
				}
			return null;
		} else {
			for (int i = 0; i < MAX_PARTY; i++)
				if (party[i] == pokemon || (party[i] != null && party[i].getUUID().equals(pokemon.getUUID()))) {
					return new StoragePosition(PARTY_BOX_INDEX, i);
				}
			return null;
		}
	}

	/**
	 * Gets how many battle ready pokemon you have in your team
	 *
	 * @return how many battle ready pokemon you have in your team
	 */
	public int countAblePokemon() {
		int c = 0;
		for (Pokemon pokemon : inTemporaryMode() ? tempParty : party)
			if (pokemon != null && pokemon.canBattle())
				c++;
		return c;
	}

	/**
	 * Gets the highest level in your team
	 *
	 * @return highest level
	 */
	public int getHighestLevel() {
		// Starts at 1, so an empty party reports level 1; eggs count here, unlike in the average
		// and lowest level.
		int lvl = 1;
		for (Pokemon pokemon : inTemporaryMode() ? tempParty : party)
			if (pokemon != null)
				lvl = Math.max(lvl, pokemon.getPokemonLevel());
		return lvl;
	}

	/**
	 * Gets the average level
	 *
	 * @return average level
	 */
	public int getAverageLevel() {
		float c = 0;
		int levelSum = 0;
		for (Pokemon pokemon : inTemporaryMode() ? tempParty : party) {
			if (pokemon != null && !pokemon.isEgg()) {
				c++;
				levelSum += pokemon.getPokemonLevel();
			}
		}
		// With no non-egg Pokemon the result is 1; otherwise the mean is truncated, so levels 5
		// and 8 give 13 / 2 = 6.5, returned as 6.
		if (c == 0)
			return 1;
		else
			return (int) (levelSum / c);
	}

	/**
	 * Gets the lowest level in your team
	 *
	 * @return lowest level
	 */
	public int getLowestLevel() {
		// An empty or all-egg party returns 100, because no level replaces the starting value.
		int level = 100;
		for (Pokemon pokemon : inTemporaryMode() ? tempParty : party)
			if (pokemon != null && !pokemon.isEgg() && pokemon.getPokemonLevel() < level)
				level = pokemon.getPokemonLevel();
		return level;
	}

	public Pokemon getFirstAblePokemon() {
		// A Pokemon whose entity is already in a battle is rejected even when it could otherwise
		// battle.
		return findOne((pk) -> {
			PixelmonEntity pixelmon = pk.getPixelmonEntity().orElse(null);

			if (pixelmon != null) {
				if (pixelmon.battleController != null) {
					return false;
				}
			}

			return pk.canBattle();
		});
	}
	
	/**
	 * Identifies pokemon like getFirstAblePokemon, but is not necessarily out on the field (let alone in battle).
	 *
	 * @return a pokemon that can battle and is not currently battling
	 */
	public Pokemon getFirstBattleReadyPokemon() {
		return findOne((pokemon) -> {
			// Any Pokemon that is present as a wrapper from the player is treated as busy; the
			// rest are judged by canBattle alone.
			if (pokemon != null && pokemon.getPixelmonWrapperFromPlayer().isPresent()) {
				return false;
			}
			return pokemon.canBattle();
		});
	}

	/**
	 * Returns null when no Pokemon qualifies; otherwise reuses or spawns the entity with the given
	 * parent.
	 */
	public PixelmonEntity getAndSendOutFirstAblePokemon(Entity parent) {
		Pokemon pokemon = getFirstAblePokemon();
		if (pokemon == null)
			return null;
		return pokemon.getOrSpawnPixelmon(parent);
	}

	public Quadstate isOldGen(ResourceKey<Level> dimension) {
		boolean oldGenDimension = PixelmonConfigProxy.getGeneral().getOldGenDimensions().contains(dimension.m_135782_().toString());
		boolean bothGenDimension = PixelmonConfigProxy.getGeneral().getBothGenDimensions().contains(dimension.m_135782_().toString());
		boolean relaxedRules = PixelmonConfigProxy.getBattle().isRelaxedBattleGimmickRules();

		// Player parties decide from their mega item and ignore the dimension lists; a mega item
		// that cannot special-evolve yields NONE.
		if (this instanceof PlayerPartyStorage) {
			PlayerPartyStorage pps = (PlayerPartyStorage) this;
			return pps.getMegaItem().canSpecialEvolve() ? Quadstate.valueOf(pps.getMegaItem().canMega()) : Quadstate.NONE;
		} else {
			// Matching compares the config lists against the dimension's location. "Both gen" or
			// relaxed rules return BOTH.
			return !bothGenDimension && !relaxedRules ? Quadstate.valueOf(oldGenDimension) : Quadstate.BOTH;
		}
	}

	@Override
	public @NotNull Iterator<Pokemon> iterator() {
		// Iterates the live array, null slots included, so callers must expect nulls.
		return Arrays.stream(inTemporaryMode() ? tempParty : party).iterator();
	}

	@Override
	public void clear() {
		// Goes through set, so in temporary mode only the temporary party is emptied, and each
		// slot saves and notifies.
		for (int i = 0; i < MAX_PARTY; i++)
			set(i, null);
	}

	public void sendCacheToPlayer(ServerPlayer player) {

	}
}
