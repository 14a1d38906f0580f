/*
 * Keeps a ranch block's list of stored Pokémon, each an owner UUID plus an ID array, and keeps a
 * live entity for each one inside the ranch bounds. The ids list is the persisted record, saved to
 * and restored from NBT, while entities holds the spawned EntityPixelmon objects. The tick method
 * rebuilds missing entities from ids every REFRESH_RATE ticks and drops entities that have left
 * the ranch. Adding or removing a Pokémon updates both lists and sets the isInRanch,
 * lastBreedingTime and BreedingInteractions values on the Pokémon's PC storage tag. Subclasses
 * supply owner checks, activation, partner rules, egg claiming and the above-ground check.
 */
package com.pixelmonmod.pixelmon.blocks.tileEntities;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.PixelmonMethods;
import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.api.events.BreedEvent;
import com.pixelmonmod.pixelmon.blocks.IPokemonOwner;
import com.pixelmonmod.pixelmon.blocks.ranch.RanchBounds;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.entities.SpawnLocationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity10CanBreed;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.EnumAggression;
import com.pixelmonmod.pixelmon.enums.EnumBreedingStrength;
import com.pixelmonmod.pixelmon.storage.ComputerBox;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerComputerStorage;
import com.pixelmonmod.pixelmon.util.Bounds;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class TileEntityRanchBase extends TileEntity implements IPokemonOwner, ITickable
{
    /**
     * Holds the entry count; each entry i is stored under "ID" + i, "ownerLeast" + i and
     * "ownerMost" + i.
     */
    public static final String RANCH_ID_COUNT = "idCount";
    /**
     * Copied from PixelmonConfig.allowBreeding once, when the class is initialised.
     */
    public static boolean enabled = PixelmonConfig.allowBreeding;

    /**
     * Pairs a Pokémon's ID array with its owner's UUID, which the code uses to find that owner's
     * PC storage even when the owner is offline.
     */
    public class RanchPokemon
    {
        UUID ownerUUID;
        /**
         * Matched against other IDs with PixelmonMethods.isIDSame rather than by array reference.
         */
        int[] pokemonID;

        public RanchPokemon(UUID ownerUUID, int[] pokemonID)
        {
            super();
            this.ownerUUID = ownerUUID;
            this.pokemonID = pokemonID;
        }
    }

    /**
     * Persisted list; its order fixes the index suffix on the NBT keys.
     */
    protected ArrayList<RanchPokemon> ids = new ArrayList<>();
    /**
     * Live entities for the entries in ids; an entry can lack an entity until the next refresh
     * creates one.
     */
    protected final ArrayList<EntityPixelmon> entities = new ArrayList<>();
    protected RanchBounds ranchBounds = new RanchBounds(this);
    public int ranchWidth = 4;
    public int ranchLength = 4;

    /**
     * Both schedules test this counter, so on tick 400 the breeding update runs first and then the
     * refresh.
     */
    int tick = 0;
    private static final int REFRESH_RATE = 100;

    private static final int UPDATE_BREEDING_RATE = 400; // Every 20 seconds
    public boolean aboveGround = false;
    public int percentAbove = 0;

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);

        // With two entries this writes idCount 2, then ID0, ownerLeast0, ownerMost0, ID1,
        // ownerLeast1 and ownerMost1; the UUID is split into its two long halves.
        nbt.func_74768_a(RANCH_ID_COUNT, this.ids.size());
        for (int i = 0; i < this.ids.size(); i++) {
            nbt.func_74783_a("ID" + i, this.ids.get(i).pokemonID);
            nbt.func_74772_a("ownerLeast" + i, this.ids.get(i).ownerUUID.getLeastSignificantBits());
            nbt.func_74772_a("ownerMost" + i, this.ids.get(i).ownerUUID.getMostSignificantBits());
        }

        this.ranchBounds.writeToNBT(nbt);

        // Only the first entity's func_70902_q result is used, and its PC storage is the one
        // searched for every entity.
        if (!this.entities.isEmpty()) {
            EntityPlayerMP owner = (EntityPlayerMP) this.entities.get(0).func_70902_q();
            if (owner != null) {
                PlayerComputerStorage storage = PixelmonStorage.computerManager.getPlayerStorage(owner);
                if (storage != null) {
                    for (EntityPixelmon p : this.entities) {
                        // The search stops at the first box holding the ID; setting hasChanged
                        // marks that box's copy for saving, with the live breeding state copied
                        // into it.
                        for (ComputerBox box : storage.getBoxList()) {
                            NBTTagCompound pokemonNBT = box.getPokemonNBT(p.getPokemonId());
                            if (pokemonNBT != null) {
                                pokemonNBT.func_74757_a("isInRanch", true);
                                pokemonNBT.func_74772_a("lastBreedingTime", p.lastBreedingTime);
                                pokemonNBT.func_74777_a("BreedingInteractions", (short) p.getNumBreedingLevels());
                                box.hasChanged = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return nbt;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt)
    {
        super.func_145839_a(nbt);
        // The list is replaced only when the count key exists; otherwise the entries already held
        // are kept. The UUID is rebuilt with the most significant half first, matching its
        // constructor.
        if (nbt.func_74764_b(RANCH_ID_COUNT)) {
            int count = nbt.func_74762_e(RANCH_ID_COUNT);
            this.ids.clear();
            for (int i = 0; i < count; i++) {
                // Only IDs are restored here; the tick refresh creates the entities once the owner
                // is present.
                this.ids.add(new RanchPokemon(new UUID(nbt.func_74763_f("ownerMost" + i), nbt.func_74763_f("ownerLeast" + i)), nbt.func_74759_k("ID" + i)));
            }
        }

        this.ranchBounds.readFromNBT(nbt);
    }

    @Override
    public NBTTagCompound func_189517_E_()
    {
        // Holds the base data and the bounds only, with no ids, so the packet built from it
        // carries no Pokémon list.
        NBTTagCompound nbt = new NBTTagCompound();
        super.func_189515_b(nbt);
        this.ranchBounds.writeToNBT(nbt);

        return nbt;
    }

    @Override
    public SPacketUpdateTileEntity  func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // Reads back the compound from func_189517_E_ and then calls updateStatus, which does
        // nothing in this class.
        super.func_145839_a(pkt.func_148857_g());
        this.ranchBounds.readFromNBT(pkt.func_148857_g());
        this.updateStatus();
    }

    /**
     * Called every tick on both sides.
     */
    @Override
    public void func_73660_a() {
        ++this.tick;
        if (!this.field_145850_b.field_72995_K)
        {
            // Breeding updates every 400 ticks, and only while the owner is in game and at least
            // one entity exists.
            if (tick % UPDATE_BREEDING_RATE == 0) {
                if (isRanchOwnerInGame() && !entities.isEmpty()) {
                    try {
                        // If entities changes during the pass, the exception skips the rest of
                        // this round; the next try comes 400 ticks later.
                        entities.forEach(Entity10CanBreed::updateBreeding);
                    } catch (ConcurrentModificationException e) {
                        // "Fine don't update"
                    }
                }
            }

            if (this.tick % REFRESH_RATE == 0 && this.isRanchOwnerInGame()) {
                // createEntity can remove entries from ids, so the size is read again on each
                // pass.
                for (int i = 0; i < this.ids.size(); i++) {
                    RanchPokemon poke = this.ids.get(i);
                    // An entity is created only for an entry that has none yet and whose owner is
                    // in the world.
                    if (!entityExists(poke) && this.ownerInGame(poke)) {
                        EntityPixelmon p = createEntity(poke);
                        if (p != null) {
                            this.entities.add(p);
                        }
                    }
                }

                // An explicit iterator lets entries be removed while walking the list.
                for (Iterator<EntityPixelmon> i = entities.iterator(); i.hasNext(); ) {
                    EntityPixelmon pixelmon = i.next();
                    if (pixelmon == null) {
                        i.remove();
                        continue;
                    }
                    // An entity outside the ranch leaves the ranch for good: it is unloaded and
                    // taken out here first, so the removePokemon call finds nothing left in
                    // entities and only clears its PC tag and its ids entries.
                    if (!pixelmon.isInRanchBlock) {
                        pixelmon.unloadEntity();
                        i.remove();
                        this.removePokemon(new RanchPokemon(pixelmon.func_184753_b(), pixelmon.getPokemonId()));
                        continue;
                    }
                    // An entity that is not loaded is released only once a spawn spot has been
                    // found; otherwise it waits for the next refresh.
                    if (!pixelmon.isLoaded(false) && this.setLocationForEntity(pixelmon)) {
                        pixelmon.releaseFromPokeball();
                    }
                }
            }
        } else {
            this.checkAboveGround(); // TODO: This isn't needed every tick
        }
    }

    /**
     * @return true if the ranch owner is in the game
     */
    public abstract boolean isRanchOwnerInGame();

    /**
     * Called when the ranch block is activated
     *
     * @param player
     */
    public abstract void onActivate(EntityPlayer player);

    @Override
    public void updateStatus() {
    }

    /**
     * @return Whether the given Pokemon can breed with anything in the ranch
     */
    public abstract boolean hasBreedingPartner(EntityPixelmon pixelmon);

    /**
     * @return the first breeding partner of the provided Pokemon
     */
    public EntityPixelmon getFirstBreedingPartner(EntityPixelmon pixelmon) {
        // Candidates exclude the Pokémon itself and any pair that canBreed rejects. With partner
        // levels 2, 5 and 5 the first 5 is returned, because a tie does not replace the current
        // best; null comes back when no candidate exists.
        ArrayList<EntityPixelmon> possiblePartners = (ArrayList<EntityPixelmon>) entities.stream().filter(p -> p != pixelmon).filter(p -> Entity10CanBreed.canBreed(pixelmon, p)).collect(Collectors.toList());
        if (possiblePartners.size() == 1) {
            return possiblePartners.get(0);
        } else if (possiblePartners.size() > 1) {
            EntityPixelmon highestPartner = possiblePartners.get(0);
            for (int i = 1; i < possiblePartners.size(); i++) {
                if (possiblePartners.get(i).getNumBreedingLevels() > highestPartner.getNumBreedingLevels()) {
                    highestPartner = possiblePartners.get(i);
                }
            }
            return highestPartner;
        }
        return null;
    }

    public abstract void claimEgg(EntityPlayerMP player);

    /**
     * Clears the ranch flag and sets BreedingInteractions to -1 on the PC tag, unloads the first
     * matching entity, then drops every ids entry with that ID. An exception at any step skips the
     * steps after it, and updateStatus still runs.
     */
    public void removePokemon(EntityPlayerMP player, int[] id) {
        try {
            PlayerComputerStorage storage = PixelmonStorage.computerManager.getPlayerStorage(player);

            NBTTagCompound pokemonNBT = storage.getPokemonNBT(id);
            pokemonNBT.func_74757_a("isInRanch", false);
            pokemonNBT.func_74777_a("BreedingInteractions", (short) -1);
            storage.setChanged(id);

            for (Iterator<EntityPixelmon> i = entities.iterator(); i.hasNext(); ) {
                EntityPixelmon pixelmon = i.next();
                if (pixelmon == null) {
                    continue;
                }
                if (PixelmonMethods.isIDSame(pixelmon, id)) {
                    pixelmon.unloadEntity();
                    i.remove();
                    break;
                }
            }

            this.ids.removeIf(p -> PixelmonMethods.isIDSame(p.pokemonID, id));
        } catch (Exception e) {
        }
        this.updateStatus();
    }

    /**
     * Looks storage up by owner UUID, so it works while the owner is offline, and saves that
     * storage at once when it is offline.
     */
    private void removePokemon(RanchPokemon poke) {
        try {
            PlayerComputerStorage storage = PixelmonStorage.computerManager.getPlayerStorageFromUUID(this.field_145850_b, poke.ownerUUID);
            if (storage != null) {
                NBTTagCompound pokemonNBT = storage.getPokemonNBT(poke.pokemonID);
                if (pokemonNBT != null) {
                    pokemonNBT.func_74757_a("isInRanch", false);
                    pokemonNBT.func_74777_a("BreedingInteractions", (short) -1);
                    storage.setChanged(poke.pokemonID);
                    if (storage.isOffline()) {
                        PixelmonStorage.computerManager.savePlayer(storage);
                    }
                }
            }

            for (Iterator<EntityPixelmon> i = entities.iterator(); i.hasNext(); ) {
                EntityPixelmon pixelmon = i.next();
                if (PixelmonMethods.isIDSame(pixelmon, poke.pokemonID)) {
                    pixelmon.unloadEntity();
                    i.remove();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the entries go from ids even if the storage work throws;
        // onDestroy's loop relies on this to shrink the list.
        this.ids.removeIf(p -> PixelmonMethods.isIDSame(p.pokemonID, poke.pokemonID));
        this.updateStatus();
    }

    /**
     * Posts BreedEvent.AddPokemon first, and when post returns true nothing is changed. Otherwise
     * the entry is added, the tag gets isInRanch true, lastBreedingTime from func_82737_E and
     * BreedingInteractions 0, and the entity is created at once instead of at the next refresh.
     */
    public void addPokemon(EntityPlayerMP player, int[] id) {
        try {
            PlayerComputerStorage storage = PixelmonStorage.computerManager.getPlayerStorage(player);
            NBTTagCompound pokemonTag = storage.getPokemonNBT(id);

            if (Pixelmon.EVENT_BUS.post(new BreedEvent.AddPokemon(player, this.ranchBounds.ranch, pokemonTag))) {
                return;
            }

            RanchPokemon poke = new RanchPokemon(player.func_110124_au(), id);
            // No check is made for an ID already present, so adding it again gives a second entry.
            this.ids.add(poke);
            pokemonTag.func_74757_a("isInRanch", true);
            pokemonTag.func_74772_a("lastBreedingTime", this.field_145850_b.func_82737_E());
            pokemonTag.func_74777_a("BreedingInteractions", (short) 0);
            storage.setChanged(id);
            EntityPixelmon pixelmon = this.createEntity(poke);
            if (pixelmon != null) this.entities.add(pixelmon);
        } catch (Exception e) {
        }

        this.updateStatus();
    }

    /**
     * Builds one PixelmonData per ids entry in list order; an entry whose storage or tag lookup
     * throws is skipped with a console message.
     */
    public ArrayList<PixelmonData> getPokemonData() {
        ArrayList<PixelmonData> pokemonData = new ArrayList<>();
        try {
            for (RanchPokemon poke : this.ids) {
                try {
                    PlayerComputerStorage s = PixelmonStorage.computerManager.getPlayerStorageFromUUID(this.field_145850_b, poke.ownerUUID);
                    pokemonData.add(new PixelmonData(s.getPokemonNBT(poke.pokemonID)));

                } catch (Exception e) {
                    System.out.println("Player has a Pokémon in a ranch block which isn't in their PC."); // TODO: remove Pokémon from ranch
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return pokemonData;
    }

    @Override
    public int getEntityCount() {
        // Counts live entities, which can be fewer than the entries in ids.
        return entities.size();
    }

    /**
     * On the side where field_72995_K is false, it keeps removing the first entry until the list
     * is empty, restoring each Pokémon's PC flags.
     */
    public void onDestroy() {
        if (!this.field_145850_b.field_72995_K)
        {
            try {
                while (this.ids.size() != 0) {
                    RanchPokemon poke = this.ids.get(0);
                    this.removePokemon(poke);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gets the entity from the owner's storage and prepares it: passive aggression, the attribute
     * field_111265_b set to 4.0, land spawning and an AI reset. It is added to the world only when
     * a spawn spot is found, but it is returned and linked to this ranch either way, so the tick
     * refresh can place it later. If a step throws, whatever has been assigned so far, possibly
     * null, is returned.
     */
    private EntityPixelmon createEntity(RanchPokemon poke) {
        EntityPixelmon pixelmon = null;
        try {
            PlayerComputerStorage s = PixelmonStorage.computerManager.getPlayerStorageFromUUID(this.field_145850_b, poke.ownerUUID);
            pixelmon = s.getPokemonEntity(poke.pokemonID, this.field_145850_b);
            // A missing entity or one not marked isInRanchBlock means the entry is stale, so all
            // ids entries with that ID are removed.
            if (pixelmon == null || !pixelmon.isInRanchBlock) {
                for (int i = 0; i < this.ids.size(); i++) {
                    if (PixelmonMethods.isIDSame(this.ids.get(i).pokemonID, poke.pokemonID)) {
                        this.ids.remove(i); // Pokemon no longer exists
                        // Stepping back rechecks the entry that has shifted into this index after
                        // the removal.
                        i--;
                    }
                }
                return null;
            }

            pixelmon.aggression = EnumAggression.passive;
            pixelmon.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(4.0D);
            pixelmon.setSpawnLocation(SpawnLocationType.Land);
            pixelmon.resetAI();

            if (setLocationForEntity(pixelmon)) {
                pixelmon.field_70170_p.func_72838_d(pixelmon);
            }

            pixelmon.setRanchBlockOwner(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pixelmon;
    }

    private boolean setLocationForEntity(EntityPixelmon pixelmon) {
        // Makes up to five tries: a random x and z from the bounds, a height of the block's own
        // plus getRandomNumberBetween(0, 3), then shifted by func_177984_a. It returns true on the
        // first spot where func_70601_bi accepts; after five misses the entity stays at the last
        // spot tried.
        for (int i = 0; i < 5; i++) {
            int[] xz = this.ranchBounds.getRandomLocation(this.field_145850_b.field_73012_v);
            BlockPos pos = new BlockPos(xz[0], this.field_174879_c.func_177956_o() + RandomHelper.getRandomNumberBetween(0, 3), xz[1]);
            pos = pos.func_177984_a();
            pixelmon.func_70012_b(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 0, 0);
            if (pixelmon.func_70601_bi()) {
                return true;
            }
        }
        return false;
    }

    private boolean ownerInGame(RanchPokemon poke) {
        // A missing world or entry counts as the owner not being in game.
        if (field_145850_b != null && poke != null) {
            return field_145850_b.func_152378_a(poke.ownerUUID) != null;
        }
        return false;
    }

    /**
     * Checks on the client whether the ranch block is above ground
     */
    protected abstract void checkAboveGround();

    private boolean entityExists(RanchPokemon poke) {
        for (EntityPixelmon p : this.entities) {
            if (PixelmonMethods.isIDSame(p, poke.pokemonID)) {
                return true;
            }
        }
        return false;
    }

    public void setInitBounds() {
        // The coordinate from func_177952_p is offset by ±ranchWidth and the one from
        // func_177958_n by ±ranchLength; with both at 4 the bounds run from 4 below to 4 above the
        // block on each axis, at the block's own height.
        this.ranchBounds = new RanchBounds(this, this.field_174879_c.func_177952_p() + this.ranchWidth, this.field_174879_c.func_177958_n() - this.ranchLength,
                this.field_174879_c.func_177952_p() - this.ranchWidth, this.field_174879_c.func_177958_n() + this.ranchLength, this.field_174879_c.func_177956_o());
    }

    @Override
    public Bounds getBounds() {
        return ranchBounds;
    }

    @Override
    public void func_145834_a(World world)
    {
        super.func_145834_a(world);
        // The bounds get the same world as this block entity once it is set.
        ranchBounds.setWorldObj(world);
    }

    /**
     * Applies an hourglass to all Pokemon in the ranch
     */
    public boolean applyHourglass() {
        // An entity qualifies when it has a breeding strength and is below
        // PixelmonConfig.numBreedingLevels. With a limit of 5 and levels 2 and 5, only the first
        // qualifies and gets the level the event returns, 3 unless a listener changes it. The
        // result is true if any entity qualified.
        boolean hourglassused = false;
        for (EntityPixelmon e : this.entities) {
            if (e.breedingStrength != EnumBreedingStrength.NONE && e.getNumBreedingLevels() < PixelmonConfig.numBreedingLevels) {
                hourglassused = true;
                BreedEvent.BreedingLevelChanged levelChangedEvent = new BreedEvent.BreedingLevelChanged(e.func_184753_b(), this, e, e.getNumBreedingLevels(), e.getNumBreedingLevels() + 1);
                Pixelmon.EVENT_BUS.post(levelChangedEvent);
                e.setNumBreedingLevels(levelChangedEvent.getNewLevel());
            }
        }

        return hourglassused;
    }

}
