/*
 * Keeps one player's Pokédex progress in two structures. The first is a status per national dex
 * number. The second is a table of the forms seen or caught per dex number. Both set methods only
 * move an entry forward (UNKNOWN, then SEEN, then CAUGHT). The counts and the completion
 * percentages read the status map. writeToNBT and readFromNBT persist both structures, and update
 * pushes the whole Pokédex to the owner when they are online. The nested PokedexSpawnData is an
 * unrelated value object that writes itself to a network buffer for display.
 */
package com.pixelmonmod.pixelmon.api.pokedex;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.pixelmonmod.pixelmon.api.config.FormLogRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Pokedex;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.api.world.WorldTime;
import com.pixelmonmod.pixelmon.comm.ClientUpdatePokedexPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A player's Pokédex: the status of each national dex number, and per species which forms
 * (FormLogRegistry ids) have been seen (1) or caught (2).
 */
public class PlayerPokedex {
    /**
     * Identifies the owner; while it is null, update sends nothing.
     */
    protected UUID uuid;
    /**
     * A missing key counts as UNKNOWN, so entries are added only through set or when loaded from
     * NBT.
     */
    protected final Map<Integer, PokedexRegistrationStatus> seenMap = new HashMap<>();
    /** dex number -> form id -> 1 seen / 2 caught */
    public Table<Integer, Short, Short> formDex = HashBasedTable.create();

    public PlayerPokedex() {
        this(null);
    }

    public PlayerPokedex(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public PokedexRegistrationStatus get(int dex) {
        return this.seenMap.getOrDefault(dex, PokedexRegistrationStatus.UNKNOWN);
    }

    public PokedexRegistrationStatus get(Species species) {
        return species == null ? PokedexRegistrationStatus.UNKNOWN : this.get(species.getDex());
    }

    /**
     * Sets the status; a Pokédex never goes back (CAUGHT stays CAUGHT when SEEN is set), and has no entry for a
     * number no species has.
     *
     * @return true when the entry changed
     */
    public boolean set(int dex, PokedexRegistrationStatus status) {
        if (status == null || PixelmonSpecies.fromDex(dex).isEmpty()) {
            return false;
        }
        PokedexRegistrationStatus current = this.get(dex);
        // The check compares ordinals. A current status of CAUGHT (2) against SEEN (1) gives 2 >=
        // 1 and no change. Setting the same status again also returns false.
        if (current.ordinal() >= status.ordinal()) {
            return false;
        }
        this.seenMap.put(dex, status);
        return true;
    }

    /**
     * Sets the status for the Pokémon's species and records its form.
     *
     * @return true when anything changed
     */
    public boolean set(Pokemon pokemon, PokedexRegistrationStatus status) {
        if (pokemon == null || status == null || pokemon.isEgg()) {
            return false;
        }
        // The form is recorded even when the dex entry did not change. A new form of an already
        // caught species still makes this return true.
        boolean changed = this.set(pokemon.getSpecies().getDex(), status);
        int formId = -1;
        try {
            formId = FormLogRegistry.getFirstIdFromPokemon(pokemon);
        } catch (RuntimeException ignored) {
            // no form log for this species
        }
        // UNKNOWN is skipped so that no form gets a value of 0.
        if (formId >= 0 && status != PokedexRegistrationStatus.UNKNOWN) {
            int dex = pokemon.getSpecies().getDex();
            Short old = this.formDex.get(dex, (short) formId);
            short value = (short) status.ordinal();
            // The same forward-only rule is applied per form. An old value of 2 with a new value
            // of 1 leaves the entry as it is.
            if (old == null || old < value) {
                this.formDex.put(dex, (short) formId, value);
                changed = true;
            }
        }
        return changed;
    }

    public boolean hasSeen(int dex) {
        // CAUGHT counts as seen, because isAtLeast compares ordinals.
        return this.get(dex).isAtLeast(PokedexRegistrationStatus.SEEN);
    }

    public boolean hasSeen(Species species) {
        return species != null && this.hasSeen(species.getDex());
    }

    public boolean hasCaught(int dex) {
        return this.get(dex) == PokedexRegistrationStatus.CAUGHT;
    }

    public boolean hasCaught(Species species) {
        return species != null && this.hasCaught(species.getDex());
    }

    /**
     * This includes caught entries, so it is always at least countCaught.
     */
    public int countSeen() {
        int count = 0;
        for (PokedexRegistrationStatus status : this.seenMap.values()) {
            if (status.isAtLeast(PokedexRegistrationStatus.SEEN)) {
                count++;
            }
        }
        return count;
    }

    public int countCaught() {
        int count = 0;
        for (PokedexRegistrationStatus status : this.seenMap.values()) {
            if (status == PokedexRegistrationStatus.CAUGHT) {
                count++;
            }
        }
        return count;
    }

    /**
     * @return the number of entries the Pokédex has (the loaded Pokédex, or every species)
     */
    public static int getPokedexSize() {
        // The loaded Pokédex size wins when it is positive. Otherwise every species with a dex
        // number above zero is counted.
        if (Pokedex.pokedexSize > 0) {
            return Pokedex.pokedexSize;
        }
        int size = 0;
        for (Species species : PixelmonSpecies.getAll()) {
            if (species.getDex() > 0) {
                size++;
            }
        }
        // The result is at least 1, so the percentage methods never divide by zero.
        return Math.max(1, size);
    }

    /**
     * @return caught entries as a percentage of the Pokédex, 0 to 100
     */
    public double getCaughtCompletionPercentage() {
        // For example, 151 caught of 1025 gives 151 * 100.0 / 1025, about 14.73. The cap at 100
        // covers loaded entries beyond the current size.
        return Math.min(100.0, this.countCaught() * 100.0 / getPokedexSize());
    }

    public double getSeenCompletionPercentage() {
        return Math.min(100.0, this.countSeen() * 100.0 / getPokedexSize());
    }

    public Map<Integer, PokedexRegistrationStatus> getSeenMap() {
        return this.seenMap;
    }

    /**
     * @return form id -> 1 seen / 2 caught for the species
     */
    public Map<Short, Short> seenForms(Species species) {
        // The row from the table is a live view, so writes to it change formDex. A null species
        // gets a fresh, unconnected map.
        return species == null ? new HashMap<>() : this.formDex.row(species.getDex());
    }

    public void wipe() {
        this.seenMap.clear();
        this.formDex.clear();
        // Sends the emptied Pokédex so the client does not keep showing the old entries.
        this.update();
    }

    /**
     * Sends the Pokédex to its player, if online.
     */
    public void update() {
        if (this.uuid == null) {
            return;
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // There is no server or player list, for example off the server side, so there is no one
        // to send to.
        if (server == null || server.m_6846_() == null) {
            return;
        }
        ServerPlayer player = server.m_6846_().m_11259_(this.uuid);
        if (player != null) {
            NetworkHelper.sendPacket(player, new ClientUpdatePokedexPacket(this));
        }
    }

    /* ---------------- NBT ---------------- */

    public CompoundTag writeToNBT(CompoundTag nbt) {
        CompoundTag dex = new CompoundTag();
        // The dex number is the key as a string, and the status is its ordinal as a short: number
        // 25 at CAUGHT is stored as "25" with the value 2.
        this.seenMap.forEach((number, status) -> dex.m_128376_(String.valueOf(number), (short) status.ordinal()));
        nbt.m_128365_("Pokedex", dex);
        ListTag forms = new ListTag();
        // Each form cell becomes one compound holding the dex number, the form id and the value.
        for (Table.Cell<Integer, Short, Short> cell : this.formDex.cellSet()) {
            CompoundTag entry = new CompoundTag();
            entry.m_128405_("Dex", cell.getRowKey());
            entry.m_128376_("Form", cell.getColumnKey());
            entry.m_128376_("Value", cell.getValue());
            forms.add(entry);
        }
        nbt.m_128365_("PokedexForms", forms);
        return nbt;
    }

    public void readFromNBT(CompoundTag nbt) {
        // Clearing first makes a load replace the current data instead of merging into it.
        this.seenMap.clear();
        this.formDex.clear();
        CompoundTag dex = nbt.m_128469_("Pokedex");
        for (String key : dex.m_128431_()) {
            try {
                // Keys that are not numbers are skipped, and an out-of-range ordinal loads as
                // UNKNOWN.
                this.seenMap.put(Integer.parseInt(key), PokedexRegistrationStatus.get(dex.m_128448_(key)));
            } catch (NumberFormatException ignored) {
            }
        }
        ListTag forms = nbt.m_128437_("PokedexForms", Tag.f_178207_);
        for (int i = 0; i < forms.size(); i++) {
            CompoundTag entry = forms.m_128728_(i);
            this.formDex.put(entry.m_128451_("Dex"), entry.m_128448_("Form"), entry.m_128448_("Value"));
        }
    }

    /* ---------------- spawn info ---------------- */

    /**
     * Where and when a species spawns, shown in the Pokédex: one biome with its times, weathers
     * and Y limits.
     */
    public static class PokedexSpawnData {
        private final String biome;
        private final List<WorldTime> times = new ArrayList<>();
        private final List<WeatherType> weathers = new ArrayList<>();
        /**
         * Null means no Y limit was set; encryptTo writes a presence flag so the reader knows
         * whether a number follows.
         */
        private Integer minY = null;
        private Integer maxY = null;

        public PokedexSpawnData(String biome) {
            this.biome = biome;
        }

        public String getBiome() {
            return this.biome;
        }

        public void addTime(WorldTime time) {
            // Null and duplicate entries are ignored, and the list keeps the order in which items
            // were first added.
            if (time != null && !this.times.contains(time)) {
                this.times.add(time);
            }
        }

        public void addWeather(WeatherType weather) {
            if (weather != null && !this.weathers.contains(weather)) {
                this.weathers.add(weather);
            }
        }

        public List<WorldTime> getTimes() {
            return this.times;
        }

        public List<WeatherType> getWeathers() {
            return this.weathers;
        }

        public Integer getMinY() {
            return this.minY;
        }

        public void setMinY(int minY) {
            this.minY = minY;
        }

        public Integer getMaxY() {
            return this.maxY;
        }

        public void setMaxY(int maxY) {
            this.maxY = maxY;
        }

        /**
         * The write order is: biome, time count and ordinals, weather count and ordinals, then a
         * flag and value for each Y limit. decryptFrom must read in exactly this order. Because
         * ordinals are sent, both sides need the same enum order.
         */
        public void encryptTo(FriendlyByteBuf buf) {
            buf.m_130070_(this.biome);
            buf.writeInt(this.times.size());
            for (WorldTime time : this.times) {
                buf.writeInt(time.ordinal());
            }
            buf.writeInt(this.weathers.size());
            for (WeatherType weather : this.weathers) {
                buf.writeInt(weather.ordinal());
            }
            buf.writeBoolean(this.minY != null);
            if (this.minY != null) {
                buf.writeInt(this.minY);
            }
            buf.writeBoolean(this.maxY != null);
            if (this.maxY != null) {
                buf.writeInt(this.maxY);
            }
        }

        public static PokedexSpawnData decryptFrom(FriendlyByteBuf buf) {
            PokedexSpawnData data = new PokedexSpawnData(buf.m_130277_());
            int times = buf.readInt();
            for (int i = 0; i < times; i++) {
                // An ordinal outside the enum throws here. Going through addTime drops repeated
                // times.
                data.addTime(WorldTime.values()[buf.readInt()]);
            }
            int weathers = buf.readInt();
            for (int i = 0; i < weathers; i++) {
                data.addWeather(WeatherType.values()[buf.readInt()]);
            }
            if (buf.readBoolean()) {
                data.setMinY(buf.readInt());
            }
            if (buf.readBoolean()) {
                data.setMaxY(buf.readInt());
            }
            return data;
        }
    }
}
