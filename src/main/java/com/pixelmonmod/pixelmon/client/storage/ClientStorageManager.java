/*
 * Static client-side holder for storage state. It holds the party, the open PC and its texture, a
 * PC action history built from two stacks, a pokedex, storages cached by UUID, NPC interaction and
 * data-provider maps, an NPC clipboard, tracked NPCs and the research manager. clear empties the
 * caches and the research, then calls load, which replaces the party, pokedex and history with
 * fresh instances. next and previous step through a party or box to the neighbouring occupied
 * slot, and storage picks the party or a cached storage for a position.
 */
package com.pixelmonmod.pixelmon.client.storage;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.entity.npc.StoredEntity;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.client.gui.pc.RecordedHistory;
import com.pixelmonmod.pixelmon.client.storage.npc.CopiedNPC;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.DataProviderData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionConditionData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionResultData;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Tuple;

public class ClientStorageManager {
    /**
     * This is a ConcurrentHashMap, so puts and lookups need no extra locking. The HashMaps below
     * give no such guarantee.
     */
    private static final Map<UUID, PokemonStorage> CACHED_STORAGE = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, InteractionResultData> INTERACTION_RESULT_DATA = Maps.newHashMap();
    private static final Map<ResourceLocation, InteractionConditionData> INTERACTION_CONDITION_DATA = Maps.newHashMap();
    private static final Map<ResourceLocation, DataProviderData> DATA_PROVIDER_DATA = Maps.newHashMap();
    /**
     * Copy-on-write lists copy their contents on each add or remove, so iterating them while they
     * change never throws ConcurrentModificationException.
     */
    private static final List<CopiedNPC> NPC_CLIPBOARD = Lists.newCopyOnWriteArrayList();
    private static final List<StoredEntity<NPC>> TRACKED_NPCS = Lists.newCopyOnWriteArrayList();
    private static final ClientResearchManager RESEARCH = new ClientResearchManager();

    private static ClientPlayerPokedex pokedex = new ClientPlayerPokedex();
    /**
     * load replaces this with a party built from a UUID taken from the Minecraft client. The field
     * is public, so callers can also reassign it directly.
     */
    public static PlayerPartyStorage party = new PlayerPartyStorage(new UUID(0, 0), false);
    private static PCStorage openPC;
    private static ResourceLocation openPCTexture;
    private static RecordedHistory pcActionHistory = new RecordedHistory(new Stack<>(), new Stack<>());

    private ClientStorageManager() {
    }

    /**
     * TRACKED_NPCS, openPC and openPCTexture are not reset here.
     */
    public static void clear() {
        CACHED_STORAGE.clear();
        NPC_CLIPBOARD.clear();
        INTERACTION_RESULT_DATA.clear();
        INTERACTION_CONDITION_DATA.clear();
        DATA_PROVIDER_DATA.clear();
        RESEARCH.clear();
        load();
    }

    public static PlayerPartyStorage party() { return party; }

    public static PCStorage openPC() { return openPC; }

    public static void setOpenPC(PCStorage pc) { openPC = pc; }

    public static ClientPlayerPokedex pokedex() { return pokedex; }

    public static ResourceLocation openPCTexture() { return openPCTexture; }

    public static void setOpenPCTexture(ResourceLocation texture) {
        openPCTexture = texture;
    }

    public static RecordedHistory pcActionHistory() { return pcActionHistory; }

    public static void setPCActionHistory(RecordedHistory history) {
        pcActionHistory = history;
    }

    /**
     * Returns defaultStorage when nothing is cached under the UUID.
     */
    public static PokemonStorage cachedStorage(UUID storageUUID, PokemonStorage defaultStorage) {
        return CACHED_STORAGE.getOrDefault(storageUUID, defaultStorage);
    }

    public static void cacheStorage(UUID storageUUID, PokemonStorage storage) {
        CACHED_STORAGE.put(storageUUID, storage);
    }

    public static ClientResearchManager research() { return RESEARCH; }

    public static void load() {
        party = new PlayerPartyStorage(Minecraft.m_91087_().m_91094_().m_240411_(), false);
        pokedex = new ClientPlayerPokedex();

        pcActionHistory = new RecordedHistory(new Stack<>(), new Stack<>());
    }

    /**
     * Party storages wrap over 6 slots and other storages over 30. The scan starts after
     * position.order and stops on reaching it again, so at most maxSlots-1 slots are checked; for
     * example, order 29 in a PC box checks slots 0 through 28. If none holds a Pokemon, the
     * original position is returned with whatever it holds, possibly null.
     */
    public static Tuple<Pokemon, StoragePosition> next(PokemonStorage storage, StoragePosition position) {
        int maxSlots = storage instanceof PartyStorage ? 6 : 30;
        // A separate position object is mutated during the scan, so the caller's position is left
        // untouched. It is returned only when an occupied slot is found.
        StoragePosition testPosition = new StoragePosition(position.box, 0);
        // Walk forward through the box, wrapping around, until an occupied slot is found
        int slot = (position.order + 1) % maxSlots;
        while (slot != position.order) {
            testPosition.order = slot;
            Pokemon pokemon = storage.get(testPosition);
            if (pokemon != null) {
                return new Tuple<>(pokemon, testPosition);
            }
            slot = (slot + 1) % maxSlots;
        }
        return new Tuple<>(storage.get(position), position);
    }

    /**
     * Mirrors next but scans downward, with the same 6- or 30-slot wrap and the same fallback to
     * the starting position.
     */
    public static Tuple<Pokemon, StoragePosition> previous(PokemonStorage storage, StoragePosition position) {
        int maxSlots = storage instanceof PartyStorage ? 6 : 30;
        StoragePosition testPosition = new StoragePosition(position.box, 0);

        // Walk backward through the box, wrapping around, until an occupied slot is found
        int slot = position.order - 1;
        while (slot != position.order) {
            // This is true only on the first pass, when order is 0. In that case -1 wraps to the
            // last slot, so party order 0 checks 5, 4, 3, 2 and 1. Later steps stay in range
            // through the modulo.
            if (slot < 0) {
                slot = maxSlots - 1;
            }
            testPosition.order = slot;
            Pokemon pokemon = storage.get(testPosition);
            if (pokemon != null) {
                return new Tuple<>(pokemon, testPosition);
            }
            slot = (slot - 1 + maxSlots) % maxSlots;
        }
        return new Tuple<>(storage.get(position), position);
    }

    public static PokemonStorage storage(UUID storageUUID, StoragePosition position) {
        // Box -1 selects the party. Any other box is looked up in the cache and yields null if
        // nothing was cached under that UUID.
        return position.box == -1 ? party : CACHED_STORAGE.get(storageUUID);
    }

    public static List<CopiedNPC> clipboard() { return NPC_CLIPBOARD; }

    public static void addToClipboard(NPC npc) {
        // Newest copies go to the front. Once the list reaches 5 entries the last, oldest one is
        // dropped, so at most 4 remain: for example, 4 entries plus one new copy gives 5, which is
        // trimmed back to 4.
        NPC_CLIPBOARD.add(0, new CopiedNPC(npc.m_20148_(), npc.m_7755_()));
        if (NPC_CLIPBOARD.size() >= 5) {
            NPC_CLIPBOARD.remove(NPC_CLIPBOARD.size() - 1);
        }
    }

    /**
     * Returns the live map rather than a copy, so callers fill and read it directly and clear
     * empties it.
     */
    public static Map<ResourceLocation, InteractionResultData> interactionResultData() {
        return INTERACTION_RESULT_DATA;
    }

    public static Map<ResourceLocation, InteractionConditionData> interactionConditionData() {
        return INTERACTION_CONDITION_DATA;
    }

    public static Map<ResourceLocation, DataProviderData> dataProviderData() {
        return DATA_PROVIDER_DATA;
    }

    public static List<StoredEntity<NPC>> trackedNPCs() {
        return TRACKED_NPCS;
    }
}
