package com.pixelmonmod.pixelmon.api.entity.npc;

import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;
import java.util.UUID;

/**
 * Static class for helping track basic information about {@link NPC}s.
 *
 * <p>This class uses an instance of {@link EntityStorage} and passes the {@link NPC} entities on to it.</p>
 */
public class NPCTracker {

    /**
     * Starts as null and stays null until setNPCStorage is called; setting it again replaces the
     * old instance without saving it first.
     */
    private static EntityStorage<NPC> npcStorage;

    /**
     * @return the {@link NPC} storage instance being used
     */
    public static EntityStorage<NPC> getNPCStorage() {
        return npcStorage;
    }

    /**
     * Sets the {@link NPC} storage instance being used, for example an NBT based one or any other implementation.
     *
     * @param storage the new storage instance
     */
    public static void setNPCStorage(EntityStorage<NPC> storage) {
        npcStorage = storage;
    }

    /**
     * Load all {@link NPC}s that are being stored into memory for use
     */
    public static void load() {
        checkNPCStorage();
        npcStorage.load();
    }

    /**
     * Save all {@link NPC}s to the storage being used
     */
    public static void save() {
        checkNPCStorage();
        npcStorage.save();
    }

    /**
     * Adds an {@link NPC} to the storage
     *
     * @param npc the NPC to add
     */
    public static void add(NPC npc) {
        checkNPCStorage();
        npcStorage.add(npc);
    }

    /**
     * Removes an {@link NPC} from the storage
     *
     * @param npc the NPC to remove
     */
    public static void remove(NPC npc) {
        checkNPCStorage();
        npcStorage.remove(npc);
    }

    /**
     * Find an {@link NPC} based on uuid
     *
     * @param uuid the unique id
     * @return the NPC with that uuid, otherwise null
     */
    public static StoredEntity<NPC> find(UUID uuid) {
        checkNPCStorage();
        return npcStorage.find(uuid);
    }

    /**
     * Get every {@link NPC} that has been tracked
     *
     * @return a list of every NPC
     */
    public static List<StoredEntity<NPC>> getAll() {
        checkNPCStorage();
        return npcStorage.getAll();
    }

    /**
     * Every public call goes through this check, so nothing can run before setNPCStorage has been
     * given a non-null storage.
     */
    private static void checkNPCStorage() {
        if (npcStorage == null) {
            throw new IllegalStateException("NPC Storage has not been set!");
        }
    }
}
