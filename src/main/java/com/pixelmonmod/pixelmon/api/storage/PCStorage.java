package com.pixelmonmod.pixelmon.api.storage;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientChangeOpenPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientInitializeStoragePacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStorageTypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;

/**
 * A player's PC: a number of boxes of 30 slots. Positions name the box (0 and up) and the slot.
 */
public class PCStorage extends PokemonStorage {

    /**
     * Box i sits at index i and carries box number i.
     */
    protected PCBox[] boxes;
    /**
     * The box the player had open last; the PC opens on it and fills it first.
     */
    public int lastBox = 0;
    @Nullable
    protected UUID playerUUID;
    @Nullable
    protected String playerName;
    /**
     * The players other than the owner that have this PC open.
     */
    protected final transient List<ServerPlayer> trackingPlayers = new CopyOnWriteArrayList<>();
    /**
     * True for a copy read from a packet (the client's); that one sends nothing to anyone.
     */
    protected transient boolean received = false;

    public PCStorage(UUID uuid) {
        // The box count comes from the storage config for this UUID.
        this(uuid, PixelmonConfigProxy.getStorage().getComputerBoxes(uuid));
    }

    public PCStorage(UUID uuid, int boxCount) {
        super(PixelmonStorageTypes.PC, uuid);
        this.playerUUID = uuid;
        // A count of 0 or less still gives one box.
        this.boxes = new PCBox[Math.max(1, boxCount)];
        for (int i = 0; i < this.boxes.length; i++) {
            this.boxes[i] = this.createBox(i);
        }
    }

    protected PCBox createBox(int boxNumber) {
        return new PCBox(this, boxNumber);
    }

    public PCBox[] getBoxes() {
        return this.boxes;
    }

    /**
     * A number outside the PC (the party's box -1) gives the box last opened.
     */
    public PCBox getBox(int box) {
        // Both lastBox and the fallback are clamped into range. For example, box -1 with lastBox 3
        // in a PC of 2 boxes gives box 1.
        return this.boxes[box >= 0 && box < this.boxes.length ? box : Math.max(0, Math.min(this.lastBox, this.boxes.length - 1))];
    }

    public int getBoxCount() {
        return this.boxes.length;
    }

    /**
     * Gives the PC this many boxes, keeping the ones it has; the client's copy takes the count the
     * server sends.
     */
    public void setBoxCount(int boxCount) {
        // Shrinking drops the boxes past the new count, together with their Pokémon; growing adds
        // empty boxes. Nothing is saved or sent here.
        PCBox[] resized = Arrays.copyOf(this.boxes, Math.max(1, boxCount));
        for (int i = this.boxes.length; i < resized.length; i++) {
            resized[i] = this.createBox(i);
        }
        this.boxes = resized;
    }

    public int getLastBox() {
        return this.lastBox;
    }

    public void setLastBox(int lastBox) {
        this.lastBox = lastBox;
        // lastBox is written to NBT, so changing it needs a save.
        this.setNeedsSaving();
    }

    /**
     * The player this PC belongs to, and their name, set when they log in.
     */
    public void setPlayer(UUID playerUUID, String playerName) {
        this.playerUUID = playerUUID;
        this.playerName = playerName;
    }

    @Nullable
    public UUID getPlayerUUID() {
        return this.playerUUID;
    }

    @Nullable
    public String getPlayerName() {
        return this.playerName;
    }

    /* ---------------- viewers ---------------- */

    public void track(ServerPlayer player) {
        // Each player is listed at most once. The list is copy-on-write, so it can be iterated
        // while players open or close the PC.
        if (!this.trackingPlayers.contains(player)) {
            this.trackingPlayers.add(player);
        }
    }

    @Override
    public void untrack(ServerPlayer player) {
        this.trackingPlayers.remove(player);
    }

    /**
     * The owner while they are online, and everyone else who has this PC open.
     */
    @Override
    public List<ServerPlayer> getPlayersToUpdate() {
        if (this.received) {
            return Collections.emptyList();
        }
        // A copy of the trackers, with the owner added once while they are online.
        List<ServerPlayer> players = Lists.newArrayList(this.trackingPlayers);
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (this.playerUUID != null && server != null && server.m_6846_() != null) {
            ServerPlayer owner = server.m_6846_().m_11259_(this.playerUUID);
            if (owner != null && !players.contains(owner)) {
                players.add(owner);
            }
        }
        return players;
    }

    /**
     * Sends the whole PC to the player again.
     */
    public void sendContents(ServerPlayer player) {
        NetworkHelper.sendPacket(new ClientInitializeStoragePacket(this), player);
    }

    /**
     * Sends this PC to the player and opens the PC screen on it (at the last box).
     */
    public void open(ServerPlayer player) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party != null) {
            party.retrieveAll("PC");
            // A player has one PC open at a time, so the PC they had open before stops tracking
            // them, unless it is this one.
            if (party.getOpenStorage() instanceof PCStorage && party.getOpenStorage() != this) {
                ((PCStorage) party.getOpenStorage()).untrack(player);
            }
            party.setOpenStorage(this);
        }
        // Tracked before the contents are sent, so changes made after this also reach the player.
        this.track(player);
        this.sendContents(player);
        // The contents and the open PC are sent before the screen packet, so the client has them
        // when the screen opens.
        NetworkHelper.sendPacket(new ClientChangeOpenPCPacket(this.uuid), player);
        OpenScreenPacket.open(player, EnumGuiScreen.PC);
    }

    /* ---------------- slots ---------------- */

    @Override
    public Pokemon[] getAll() {
        Pokemon[] all = new Pokemon[this.maxSize()];
        for (int i = 0; i < this.boxes.length; i++) {
            // Box i fills indices i×30 to i×30+29; for example, box 2, slot 4 is index 64.
            System.arraycopy(this.boxes[i].pokemon, 0, all, i * PCBox.POKEMON_PER_BOX, PCBox.POKEMON_PER_BOX);
        }
        return all;
    }

    @Override
    public StoragePosition[] getAllPositions() {
        StoragePosition[] positions = new StoragePosition[this.maxSize()];
        for (int box = 0; box < this.boxes.length; box++) {
            for (int slot = 0; slot < PCBox.POKEMON_PER_BOX; slot++) {
                positions[box * PCBox.POKEMON_PER_BOX + slot] = new StoragePosition(box, slot);
            }
        }
        return positions;
    }

    @Override
    public int maxSize() {
        return this.boxes.length * PCBox.POKEMON_PER_BOX;
    }

    /**
     * A Pokémon without an original trainer gets the PC's player, as a caught one does.
     */
    @Override
    public boolean add(Pokemon pokemon) {
        // Only fills in a missing trainer, and only when the PC's player is known.
        if (pokemon.getOriginalTrainerUUID() == null && this.playerUUID != null) {
            pokemon.setOriginalTrainer(this.playerUUID, this.playerName);
        }
        return super.add(pokemon);
    }

    @Override
    public void set(StoragePosition position, @Nullable Pokemon pokemon) {
        // A box number outside the PC throws here, whereas get returns null.
        this.boxes[position.box].set(position.order, pokemon);
    }

    public void set(int box, int slot, @Nullable Pokemon pokemon) {
        this.boxes[box].set(slot, pokemon);
    }

    @Override
    @Nullable
    public Pokemon get(StoragePosition position) {
        return this.get(position.box, position.order);
    }

    @Nullable
    public Pokemon get(int box, int slot) {
        if (box < 0 || box >= this.boxes.length) {
            return null;
        }
        return this.boxes[box].get(slot);
    }

    @Override
    public void swap(StoragePosition position1, StoragePosition position2) {
        // Works across boxes, and both slots are read before either is set.
        Pokemon first = this.get(position1);
        Pokemon second = this.get(position2);
        this.set(position1, second);
        this.set(position2, first);
    }

    /**
     * Swaps two whole boxes: their Pokémon, names and wallpapers.
     *
     * @return false when either box does not exist
     */
    public boolean swapBoxes(int box1, int box2) {
        if (box1 < 0 || box2 < 0 || box1 >= this.boxes.length || box2 >= this.boxes.length) {
            return false;
        }
        // getAll returns copies, so overwriting box1 below does not change first.
        Pokemon[] first = this.boxes[box1].getAll();
        Pokemon[] second = this.boxes[box2].getAll();
        String name1 = this.boxes[box1].getName();
        String wallpaper1 = this.boxes[box1].getWallpaper();
        this.boxes[box1].setName(this.boxes[box2].getName());
        this.boxes[box1].setWallpaper(this.boxes[box2].getWallpaper());
        this.boxes[box2].setName(name1);
        this.boxes[box2].setWallpaper(wallpaper1);
        // Each set notifies listeners, so one swap sends 60 slot updates.
        for (int i = 0; i < PCBox.POKEMON_PER_BOX; i++) {
            this.boxes[box1].set(i, second[i]);
            this.boxes[box2].set(i, first[i]);
        }
        return true;
    }

    @Override
    @Nullable
    public StoragePosition getPosition(Pokemon pokemon) {
        for (PCBox box : this.boxes) {
            StoragePosition position = box.getPosition(pokemon);
            if (position != null) {
                return position;
            }
        }
        return null;
    }

    /**
     * Looks from the last open box onwards, then wraps round to the boxes before it.
     */
    @Override
    @Nullable
    public StoragePosition getFirstEmptyPosition() {
        // An out-of-range lastBox starts the search at box 0. With 5 boxes and lastBox 3, the
        // order is 3, 4, 0, 1, 2.
        int start = this.lastBox < 0 || this.lastBox >= this.boxes.length ? 0 : this.lastBox;
        for (int i = 0; i < this.boxes.length; i++) {
            StoragePosition position = this.boxes[(start + i) % this.boxes.length].getFirstEmptyPosition();
            if (position != null) {
                return position;
            }
        }
        return null;
    }

    /* ---------------- saving and sending ---------------- */

    /**
     * Keys "BoxCount", "LastBox", and "Box0".."BoxN" (see PCBox) for each box.
     */
    @Override
    public CompoundTag writeToNBT(CompoundTag nbt) {
        // BoxCount lets readFromNBT grow the PC to hold every saved box.
        nbt.m_128405_("BoxCount", this.boxes.length);
        nbt.m_128405_("LastBox", this.lastBox);
        // The player's UUID is not written; on load it comes from the uuid given to the
        // constructor.
        if (this.playerName != null) {
            nbt.m_128359_("PlayerName", this.playerName);
        }
        for (int i = 0; i < this.boxes.length; i++) {
            nbt.m_128365_("Box" + i, this.boxes[i].writeToNBT(new CompoundTag()));
        }
        return nbt;
    }

    /**
     * A save with more boxes than the configured count keeps all of them, so no Pokémon is lost.
     */
    @Override
    public CompletableFuture<PCStorage> readFromNBT(CompoundTag nbt) {
        // Runs on the save scheduler, and the future completes with this PC once every box has
        // been read.
        return CompletableFuture.runAsync(() -> {
            int saved = nbt.m_128451_("BoxCount");
            // This only grows the PC: a save with fewer boxes than configured keeps the extra
            // boxes empty.
            if (saved > this.boxes.length) {
                PCBox[] more = new PCBox[saved];
                System.arraycopy(this.boxes, 0, more, 0, this.boxes.length);
                for (int i = this.boxes.length; i < saved; i++) {
                    more[i] = this.createBox(i);
                }
                this.boxes = more;
            }
            // Not clamped here; getBox and getFirstEmptyPosition cope with a lastBox outside the
            // PC.
            this.lastBox = nbt.m_128451_("LastBox");
            if (nbt.m_128441_("PlayerName")) {
                this.playerName = nbt.m_128461_("PlayerName");
            }
            for (int i = 0; i < this.boxes.length; i++) {
                // A box with no saved key keeps what it held.
                if (nbt.m_128441_("Box" + i)) {
                    // PCBox.readFromNBT reads at once, so there is no future to wait on here.
                    this.boxes[i].readFromNBT(nbt.m_128469_("Box" + i));
                }
            }
        }, StorageProxy.getSaveScheduler().getScheduler()).thenApply(unused -> this);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The count goes first so decode can size the array. This order must match decode.
        buffer.writeInt(this.boxes.length);
        buffer.writeInt(this.lastBox);
        for (PCBox box : this.boxes) {
            box.encode(buffer);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Marks this as the client's copy, so getPlayersToUpdate returns nobody.
        this.received = true;
        int count = buffer.readInt();
        this.lastBox = buffer.readInt();
        // Replaces every box, taking the server's count exactly, rather than resizing.
        this.boxes = new PCBox[count];
        for (int i = 0; i < count; i++) {
            this.boxes[i] = this.createBox(i);
            this.boxes[i].decode(buffer);
        }
    }

    @Override
    public void clear() {
        for (PCBox box : this.boxes) {
            box.clear();
        }
    }

    @Override
    public @NotNull Iterator<Pokemon> iterator() {
        // Iterates a snapshot of all boxes, nulls for empty slots included, so changes made during
        // iteration are not seen.
        List<Pokemon> all = Lists.newArrayList(this.getAll());
        return all.iterator();
    }
}
