/*
 * Holds a fixed array of 30 Pokémon slots for one box. When the box belongs to a PCStorage, each
 * stored Pokémon's storage is set to that PC with a position naming this box and slot. Saving
 * flags, listener notices and the players to update are then passed on to the PC. A box built from
 * a bare UUID is its own owner, with box number 0. Slots are saved to NBT under their index and
 * sent over the network as a flag per slot. Reading rewrites every slot and nulls those that are
 * absent.
 */
package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ServerUpdateBoxPacket;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStorageTypes;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

/**
 * One box of 30 slots of a PC. The Pokémon in it belong to the PC (their storage is the PC and
 * their position names this box), so changes are saved and sent through the PC.
 */
public class PCBox extends PokemonStorage {
    public static final int POKEMON_PER_BOX = 30;

    /**
     * The index is the slot within the box, 0 to 29; null means the slot is empty.
     */
    protected final Pokemon[] pokemon = new Pokemon[POKEMON_PER_BOX];
    @Nullable
    protected PCStorage pc;
    public final int boxNumber;
    @Nullable
    protected String name;
    @Nullable
    protected String wallpaper;

    /**
     * A standalone box with no PC: owner() returns this box, and notices and player lists come
     * from the superclass.
     */
    public PCBox(UUID uuid) {
        super(PixelmonStorageTypes.BOX, uuid);
        this.boxNumber = 0;
    }

    /**
     * The box takes the PC's uuid, so it shares that PC's identity.
     */
    public PCBox(PCStorage pc, int boxNumber) {
        super(PixelmonStorageTypes.BOX, pc.uuid);
        this.pc = pc;
        this.boxNumber = boxNumber;
    }

    @Nullable
    public PCStorage getPC() {
        return this.pc;
    }

    public int getBoxNumber() {
        return this.boxNumber;
    }

    /**
     * The storage the Pokémon of this box are held by: the PC, or the box itself when it has none.
     */
    protected PokemonStorage owner() {
        return this.pc == null ? this : this.pc;
    }

    @Nullable
    public String getName() {
        return this.name;
    }

    public void setName(@Nullable String name) {
        // An empty string is stored as null, so writeToNBT leaves out the key and encode sends an
        // empty string, which decode turns back into null through this setter.
        this.name = name == null || name.isEmpty() ? null : name;
    }

    @Nullable
    public String getWallpaper() {
        return this.wallpaper;
    }

    public void setWallpaper(@Nullable String wallpaper) {
        this.wallpaper = wallpaper == null || wallpaper.isEmpty() ? null : wallpaper;
    }

    /**
     * Sends the name and wallpaper chosen on the client to the server.
     */
    public void sendChangesToServer() {
        NetworkHelper.sendToServer(new ServerUpdateBoxPacket(this.boxNumber, this.name, this.wallpaper));
    }

    @Override
    public void setNeedsSaving() {
        super.setNeedsSaving();
        if (this.pc != null) {
            this.pc.setNeedsSaving();
        }
    }

    @Override
    public List<ServerPlayer> getPlayersToUpdate() {
        return this.pc == null ? super.getPlayersToUpdate() : this.pc.getPlayersToUpdate();
    }

    @Override
    public void notifyListeners(StoragePosition position, @Nullable Pokemon pokemon, EnumUpdateType... types) {
        if (this.pc == null) {
            super.notifyListeners(position, pokemon, types);
        } else {
            this.pc.notifyListeners(position, pokemon, types);
        }
    }

    @Override
    public Pokemon[] getAll() {
        // This is a copy, so writing into it leaves the box unchanged; PCStorage.swapBoxes relies
        // on that when it keeps both copies while overwriting the two boxes.
        return Arrays.copyOf(this.pokemon, POKEMON_PER_BOX);
    }

    @Override
    public StoragePosition[] getAllPositions() {
        StoragePosition[] positions = new StoragePosition[POKEMON_PER_BOX];
        for (int i = 0; i < POKEMON_PER_BOX; i++) {
            positions[i] = new StoragePosition(this.boxNumber, i);
        }
        return positions;
    }

    @Override
    public int maxSize() {
        return POKEMON_PER_BOX;
    }

    @Override
    public void set(StoragePosition position, @Nullable Pokemon pokemon) {
        // Only position.order is used and the box field is ignored, so the caller must already
        // have chosen this box.
        this.set(position.order, pokemon);
    }

    public void set(int slot, @Nullable Pokemon pokemon) {
        // The slot must be 0 to 29: outside that the array access throws, while get returns null.
        this.pokemon[slot] = pokemon;
        StoragePosition position = new StoragePosition(this.boxNumber, slot);
        if (pokemon != null) {
            // Only a Pokémon put into the slot is pointed at the owner and this position; clearing
            // a slot leaves the old Pokémon's storage as it was.
            pokemon.setStorage(this.owner(), position);
        }
        // Listeners are told about every set, clears included, with no update types given.
        this.notifyListeners(position, pokemon);
    }

    @Override
    @Nullable
    public Pokemon get(StoragePosition position) {
        return this.get(position.order);
    }

    @Nullable
    public Pokemon get(int slot) {
        if (slot < 0 || slot >= POKEMON_PER_BOX) {
            return null;
        }
        return this.pokemon[slot];
    }

    @Override
    public void swap(StoragePosition position1, StoragePosition position2) {
        // Both Pokémon are read before either write, so the two slots trade places, and each set
        // re-points its Pokémon and notifies. Only the orders are used, so both positions must lie
        // in this box.
        Pokemon first = this.get(position1.order);
        Pokemon second = this.get(position2.order);
        this.set(position1.order, second);
        this.set(position2.order, first);
    }

    @Override
    @Nullable
    public StoragePosition getPosition(Pokemon pokemon) {
        for (int i = 0; i < POKEMON_PER_BOX; i++) {
            // A slot matches either the same object or one with the same UUID, so another instance
            // of a stored Pokémon is still found; the lowest slot wins.
            if (this.pokemon[i] == pokemon || (this.pokemon[i] != null && this.pokemon[i].getUUID().equals(pokemon.getUUID()))) {
                return new StoragePosition(this.boxNumber, i);
            }
        }
        return null;
    }

    @Override
    @Nullable
    public StoragePosition getFirstEmptyPosition() {
        // Slots are scanned from 0 upward; the result is null when all 30 are full.
        for (int i = 0; i < POKEMON_PER_BOX; i++) {
            if (this.pokemon[i] == null) {
                return new StoragePosition(this.boxNumber, i);
            }
        }
        return null;
    }

    public boolean isEmpty() {
        for (Pokemon p : this.pokemon) {
            if (p != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keys "Name", "Wallpaper" and "0".."29" for the occupied slots.
     */
    @Override
    public CompoundTag writeToNBT(CompoundTag nbt) {
        // An unset name or wallpaper and every empty slot write no key, so an empty, unnamed box
        // saves as an empty tag.
        if (this.name != null) {
            nbt.m_128359_("Name", this.name);
        }
        if (this.wallpaper != null) {
            nbt.m_128359_("Wallpaper", this.wallpaper);
        }
        for (int i = 0; i < POKEMON_PER_BOX; i++) {
            if (this.pokemon[i] != null) {
                nbt.m_128365_(String.valueOf(i), this.pokemon[i].writeToNBT(new CompoundTag()));
            }
        }
        return nbt;
    }

    /**
     * Reads at once, on the calling thread; the future is already complete.
     */
    @Override
    public CompletableFuture<PCBox> readFromNBT(CompoundTag nbt) {
        // Every field is overwritten: a missing key clears the name, the wallpaper or the slot
        // instead of keeping the old value.
        this.name = nbt.m_128441_("Name") ? nbt.m_128461_("Name") : null;
        this.wallpaper = nbt.m_128441_("Wallpaper") ? nbt.m_128461_("Wallpaper") : null;
        for (int i = 0; i < POKEMON_PER_BOX; i++) {
            String key = String.valueOf(i);
            if (nbt.m_128441_(key)) {
                this.pokemon[i] = PokemonFactory.create(nbt.m_128469_(key));
                // The storage is pointed at the owner at once, so each loaded Pokémon reports this
                // PC and its position.
                this.pokemon[i].setStorage(this.owner(), new StoragePosition(this.boxNumber, i));
            } else {
                this.pokemon[i] = null;
            }
        }
        return CompletableFuture.completedFuture(this);
    }

    /**
     * Name and wallpaper (empty for none), then per slot a presence flag, the UUID and the Pokémon.
     */
    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The order here must match decode exactly: name, then wallpaper, then for each of the 30
        // slots a flag, the UUID and the Pokémon data.
        buffer.m_130070_(this.name == null ? "" : this.name);
        buffer.m_130070_(this.wallpaper == null ? "" : this.wallpaper);
        for (Pokemon p : this.pokemon) {
            buffer.writeBoolean(p != null);
            if (p != null) {
                buffer.m_130077_(p.getUUID());
                p.writeToByteBuffer(buffer, EnumUpdateType.CLIENT);
            }
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.setName(buffer.m_130277_());
        this.setWallpaper(buffer.m_130277_());
        for (int i = 0; i < POKEMON_PER_BOX; i++) {
            if (buffer.readBoolean()) {
                // The UUID is read first and passed to the factory, and then the rest of the
                // Pokémon's bytes are read into the new Pokémon.
                Pokemon p = PokemonFactory.create(buffer.m_130259_());
                p.readFromByteBuffer(buffer, EnumUpdateType.CLIENT);
                p.setStorage(this.owner(), new StoragePosition(this.boxNumber, i));
                this.pokemon[i] = p;
            } else {
                this.pokemon[i] = null;
            }
        }
    }

    @Override
    public void clear() {
        // Going through set means each emptied slot notifies listeners, which writing null into
        // the array would not do.
        for (int i = 0; i < POKEMON_PER_BOX; i++) {
            this.set(i, null);
        }
    }

    @Override
    public @NotNull Iterator<Pokemon> iterator() {
        // The iterator yields all 30 slots in order, nulls included, so callers must skip empty
        // slots.
        return Arrays.stream(this.pokemon).iterator();
    }
}
