/*
 * Holds every per-Pokemon value on top of what PokemonBase keeps (species, form, gender, palette,
 * ball, egg cycles) and keeps those values consistent as they change. Setters change a field,
 * rerun updateStats where the stats depend on it, and call markDirty so the storage set through
 * setStorage can save and resend it. Several fields start at an unset marker (-1 health,
 * friendship and size, null nature and ability) that initialize fills in. writeToNBT and
 * readFromNBT mirror each other key by key, the byte-buffer methods send that same NBT, and the
 * SYNC_ fields copy single values between an entity and its Pokemon.
 */
package com.pixelmonmod.pixelmon.api.pokemon;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.data.DataSync;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.events.EggHatchEvent;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.type.RangeGrowthComparator;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.event.RibbonEvent;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.abilities.Abilities;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BonusStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.EVStore;
import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PermanentStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PokemonLevel;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.registries.PixelmonGrowths;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractBaseEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Tuple;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * A single Pokemon: species and form (from PokemonBase), level and experience, stats from base
 * stats, IVs, EVs and nature, health, status, moves, ability, held item and the rest of what is
 * saved with it. Storage, packets and trades copy a Pokemon through writeToNBT and readFromNBT.
 */
public class Pokemon extends PokemonBase {

    public static final int MAX_FRIENDSHIP = 255;
    /**
     * Friendship a Pokemon starts with, and the least needed for friendship evolutions.
     */
    public static final int DEFAULT_FRIENDSHIP = 70;
    public static final int FRIENDSHIP_TO_EVOLVE = 220;
    /**
     * Friendship a freshly hatched Pokemon starts with.
     */
    public static final int HATCHED_FRIENDSHIP = 120;

    /**
     * Sent as the growth's ordinal and read back by indexing EnumGrowth.values(), so both sides
     * need the same constant order. Both handlers passed here are empty lambdas.
     */
    public static final DataSync<AbstractBaseEntity, EnumGrowth> SYNC_GROWTH = new DataSync<>(AbstractBaseEntity.class, EntityDataSerializer.m_238095_((buffer, growth) -> buffer.writeInt(growth.ordinal()), buffer -> EnumGrowth.values()[buffer.readInt()]),
            (e, v) -> {}, (p, v) -> {});
    // The level alone is mirrored: the experience into it has its own sync (SYNC_EXP).
    public static final DataSync<AbstractBaseEntity, Integer> SYNC_LEVEL = new DataSync<>(AbstractBaseEntity.class, EntityDataSerializers.f_135028_,
            (e, v) -> syncLevel(e.getPokemon(), v), (p, v) -> syncLevel(p, v));
    public static final DataSync<AbstractBaseEntity, Integer> SYNC_EXP = new DataSync<>(AbstractBaseEntity.class, EntityDataSerializers.f_135028_,
            (e, v) -> e.getPokemon().getPokemonLevelContainer().setExperience(v), (p, v) -> p.getPokemonLevelContainer().setExperience(v));
    /**
     * Writes the field directly, so neither the clamp in setHealth nor markDirty applies.
     */
    public static final DataSync<AbstractBaseEntity, Integer> SYNC_HEALTH = new DataSync<>(AbstractBaseEntity.class, EntityDataSerializers.f_135028_,
            (e, v) -> e.getPokemon().health = v, (p, v) -> p.health = v);
    /**
     * A blank component is turned back into null, the same rule setNickname keeps, so hasNickname
     * stays false for an empty name.
     */
    public static final DataSync<AbstractBaseEntity, Component> SYNC_NICK_NAME = new DataSync<>(AbstractBaseEntity.class, EntityDataSerializers.f_135031_,
            (e, v) -> e.getPokemon().nickname = v.getString().isEmpty() ? null : v, (p, v) -> p.nickname = v.getString().isEmpty() ? null : v);
    /**
     * An empty Optional leaves the current uuid in place.
     */
    public static final DataSync<AbstractBaseEntity, Optional<UUID>> SYNC_ENTITY_UUID = new DataSync<>(AbstractBaseEntity.class, EntityDataSerializers.f_135041_,
            (e, v) -> v.ifPresent(uuid -> e.getPokemon().uuid = uuid), (p, v) -> v.ifPresent(uuid -> p.uuid = uuid));
    public static final DataSync<AbstractBaseEntity, Ribbon> SYNC_RIBBON = new DataSync<>(AbstractBaseEntity.class, PixelmonDataSerializers.RIBBON_TYPE,
            (e, v) -> e.getPokemon().displayedRibbon = v, (p, v) -> p.displayedRibbon = v);
    /**
     * Each received array becomes a new list that replaces flags.
     */
    public static final DataSync<AbstractBaseEntity, String[]> SYNC_FLAGS = new DataSync<>(AbstractBaseEntity.class, PixelmonDataSerializers.STRING_ARRAY,
            (e, v) -> e.getPokemon().flags = Lists.newArrayList(v), (p, v) -> p.flags = Lists.newArrayList(v));

    /**
     * The identity of this Pokemon: equals, hashCode and the entity lookup in getPixelmonEntity
     * all go by it.
     */
    protected UUID uuid;
    /**
     * Set only through setStorage and not written by writeToNBT. markDirty does nothing unless
     * both this and position are set.
     */
    @Nullable
    protected transient PokemonStorage storage = null;
    @Nullable
    protected transient StoragePosition position = null;

    @Nullable
    protected Component nickname = null;
    protected final PokemonLevel level = new PokemonLevel(this);
    protected boolean doesLevel = true;
    protected final PermanentStats stats = new PermanentStats();
    /**
     * -1 means not yet set. getHealth reads it as 0, updateStats leaves it alone, and initialize
     * and readFromNBT replace it with the maximum.
     */
    protected int health = -1;
    /**
     * When mintNature is set, getNature returns it, so it is the nature the stats use. The base
     * nature is still saved under its own key.
     */
    protected Nature nature = null;
    protected Nature mintNature = null;
    protected Ability ability = null;
    /**
     * -1 until overrideAbilitySlot or setAbilitySlot sets it. resetAbility resolves the ability
     * back from this slot and ha.
     */
    protected int abilitySlot = -1;
    public boolean ha = false;
    public Moveset moveset = new Moveset(this);
    /**
     * Kept non-null: setHeldItem and readFromNBT store the empty stack instead of null.
     */
    protected ItemStack heldItem = ItemStack.f_41583_;
    /**
     * -1 means not yet set. getFriendship reads it as 0, and initialize turns it into
     * DEFAULT_FRIENDSHIP.
     */
    protected int friendship = -1;
    /**
     * Below 0 means not yet set. initialize then rolls a size from the form's growth data.
     */
    protected double size = -1;
    /**
     * Kept non-null: setStatus and heal fall back to the no-status value.
     */
    protected StatusPersist status = StatusPersist.getNoStatus();
    @Nullable
    protected UUID originalTrainerUUID = null;
    @Nullable
    protected String originalTrainerName = null;
    @Nullable
    protected Pokerus pokerus = null;
    @Nullable
    public ExtraStats extraStats = null;
    @Nullable
    public BonusStats bonusStats = null;
    /**
     * addFlag stores flags in lowercase, and every lookup compares them ignoring case.
     */
    public List<String> flags = Lists.newArrayList();
    public List<Ribbon> ribbons = Lists.newArrayList();
    /**
     * May be a ribbon that is not in ribbons. writeToNBT then saves it under a separate key.
     */
    @Nullable
    public Ribbon displayedRibbon = null;
    protected CompoundTag persistentData = new CompoundTag();
    /** move skill id -> time (System.currentTimeMillis) its cooldown ends */
    protected final Map<String, Long> moveSkillCooldowns = new HashMap<>();
    /**
     * Steps walked toward the next egg cycle. addEggSteps subtracts a full cycle's worth each time
     * this reaches one.
     */
    public int eggSteps = 0;
    protected int dynamaxLevel = 0;
    protected boolean gigantamaxFactor = false;

    /**
     * Gets a random uuid. Everything else stays at its default or unset value until initialize or
     * readFromNBT runs.
     */
    public Pokemon() {
        this(UUID.randomUUID());
    }

    public Pokemon(UUID uuid) {
        this.uuid = uuid;
    }

    /* ---------------- identity and storage ---------------- */

    public UUID getUUID() {
        return this.uuid;
    }

    public Pokemon setUUID(UUID uuid) {
        this.uuid = uuid;
        return this;
    }

    public void setStorage(@Nullable PokemonStorage storage, @Nullable StoragePosition position) {
        this.storage = storage;
        this.position = position;
    }

    @Nullable
    public PokemonStorage getStorage() {
        return this.storage;
    }

    @Nullable
    public StoragePosition getPosition() {
        return this.position;
    }

    /**
     * Null when there is no storage. The position inside the tuple may still be null.
     */
    @Nullable
    public Tuple<PokemonStorage, StoragePosition> getStorageAndPosition() {
        if (this.storage == null) {
            return null;
        }
        return new Tuple<>(this.storage, this.position);
    }

    /**
     * Tells the storage holding this Pokemon that the given parts changed, so they are saved and
     * sent to the clients watching it.
     */
    public void markDirty(EnumUpdateType... types) {
        // Both must be set. For a Pokemon placed in no storage, such as one just built, setters
        // only change its fields.
        if (this.storage != null && this.position != null) {
            this.storage.notifyListeners(this.position, this, types);
        }
    }

    /**
     * @return the UUID of the player whose party or PC holds this Pokemon, or null
     */
    @Nullable
    public UUID getOwnerPlayerUUID() {
        // Only party and PC storages count as belonging to a player. Any other storage gives null.
        if (this.storage instanceof PlayerPartyStorage || this.storage instanceof PCStorage) {
            return this.storage.uuid;
        }
        return null;
    }

    /**
     * @return the owning player if they are online on this server, or null
     */
    @Nullable
    public ServerPlayer getOwnerPlayer() {
        // A party storage hands over its online player directly. Otherwise, for a PC or a party
        // whose getter gives null, the owner's uuid is looked up in the running server's player
        // list. The result is null when there is no server or no owner.
        if (this.storage instanceof PlayerPartyStorage && ((PlayerPartyStorage) this.storage).getPlayer() != null) {
            return ((PlayerPartyStorage) this.storage).getPlayer();
        }
        UUID owner = this.getOwnerPlayerUUID();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (owner == null || server == null || server.m_6846_() == null) {
            return null;
        }
        return server.m_6846_().m_11259_(owner);
    }

    /* ---------------- entity and battle ---------------- */

    /**
     * @return the entity of this Pokemon if it is out in one of the server's levels
     */
    public Optional<PixelmonEntity> getPixelmonEntity() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no server running, as on a client, there is no entity to find.
        if (server == null) {
            return Optional.empty();
        }
        // Each ServerLevel the server lists is searched for this uuid. Only a PixelmonEntity
        // counts, and the first one found is returned.
        for (ServerLevel level : server.m_129785_()) {
            Entity entity = level.m_8791_(this.uuid);
            if (entity instanceof PixelmonEntity) {
                return Optional.of((PixelmonEntity) entity);
            }
        }
        return Optional.empty();
    }

    public void ifEntityExists(Consumer<PixelmonEntity> consumer) {
        this.getPixelmonEntity().ifPresent(consumer);
    }

    /**
     * Gets the entity of this Pokemon, or sends it out beside the given entity.
     */
    public PixelmonEntity getOrSpawnPixelmon(Entity parent) {
        Optional<PixelmonEntity> existing = this.getPixelmonEntity();
        // An entity already out is returned where it is and is not moved. Only a new one is placed
        // at parent's coordinates and added to parent's level.
        if (existing.isPresent()) {
            return existing.get();
        }
        PixelmonEntity pixelmon = this.getOrCreatePixelmon(parent.m_9236_(), parent.m_20185_(), parent.m_20186_(), parent.m_20189_());
        parent.m_9236_().m_7967_(pixelmon);
        return pixelmon;
    }

    /**
     * Gets the entity of this Pokemon, or makes one at the given place and adds it to the level.
     */
    public PixelmonEntity getOrSpawnPixelmon(Level level, double x, double y, double z) {
        Optional<PixelmonEntity> existing = this.getPixelmonEntity();
        if (existing.isPresent()) {
            return existing.get();
        }
        // A new entity is added to the given level, but an existing one is returned without being
        // moved.
        PixelmonEntity pixelmon = this.getOrCreatePixelmon(level, x, y, z);
        level.m_7967_(pixelmon);
        return pixelmon;
    }

    public PixelmonEntity getOrCreatePixelmon(Level level, double x, double y, double z) {
        return this.getOrCreatePixelmon(level, x, y, z, 0, 0);
    }

    /**
     * Gets the entity of this Pokemon, or makes one at the given place without adding it to the
     * level.
     */
    public PixelmonEntity getOrCreatePixelmon(Level level, double x, double y, double z, float yaw, float pitch) {
        Optional<PixelmonEntity> existing = this.getPixelmonEntity();
        if (existing.isPresent()) {
            return existing.get();
        }
        // The new entity is built from this Pokemon but not added to any level; the caller must
        // add it, as the getOrSpawnPixelmon methods do.
        PixelmonEntity pixelmon = new PixelmonEntity(level, this);
        pixelmon.m_7678_(x, y, z, yaw, pitch);
        return pixelmon;
    }

    /**
     * Takes this Pokemon's entity back into its ball, if it is out.
     */
    public void retrieve(String cause) {
        this.ifEntityExists(entity -> entity.retrieve(cause));
    }

    /**
     * @return the battle wrapper of this Pokemon in its owner's current battle
     */
    public Optional<PixelmonWrapper> getPixelmonWrapperFromPlayer() {
        ServerPlayer player = this.getOwnerPlayer();
        // Empty when the owner is offline or not in a battle. A battle without this uuid among its
        // Pokemon also gives empty.
        if (player == null) {
            return Optional.empty();
        }
        BattleController bc = BattleRegistry.getBattle(player);
        if (bc == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(bc.getPokemonFromUUID(this.uuid));
    }

    /**
     * @return the battle wrapper of this Pokemon, from its owner's battle or from its entity
     */
    public Optional<PixelmonWrapper> getPixelmonWrapper() {
        Optional<PixelmonWrapper> fromPlayer = this.getPixelmonWrapperFromPlayer();
        if (fromPlayer.isPresent()) {
            return fromPlayer;
        }
        // Falls back to the entity's own wrapper. A missing entity, or an entity whose wrapper is
        // null, gives empty.
        return this.getPixelmonEntity().map(PixelmonEntity::getPixelmonWrapper);
    }

    /* ---------------- species and form ---------------- */

    public void setSpecies(RegistryValue<Species> species, boolean initialize) {
        this.setSpecies(species.getValueUnsafe(), initialize);
    }

    /**
     * Changes the species. The form becomes one of the species' default forms, and the gender and
     * palette are corrected to ones that form has.
     *
     * @param initialize whether to also roll the species data (see {@link InitializeCategory#SPECIES})
     */
    public void setSpecies(Species species, boolean initialize) {
        // A null species is ignored. ExtraStats are replaced by the new species' kind, so data
        // kept in the old ones is dropped. With initialize, the moveset is rerolled and the
        // ability moved over to the new form.
        if (species == null) {
            return;
        }
        this.species = species;
        this.setForm(species.getDefaultForm());
        this.extraStats = ExtraStats.getExtraStats(species);
        if (initialize) {
            this.initialize(InitializeCategory.SPECIES);
        }
        this.markDirty(EnumUpdateType.ALL);
    }

    /**
     * Changes the form, keeping the gender and palette where the new form has them.
     */
    @Override
    public void setForm(Stats form) {
        if (form == null) {
            return;
        }
        Stats oldForm = this.form;
        super.setForm(form);
        // Gender is kept when the new form allows it, and otherwise becomes that form's default.
        if (this.gender == null || !form.getPossibleGenders().contains(this.gender)) {
            this.gender = form.getDefaultGender();
        }
        GenderProperties properties = this.getGenderProperties();
        if (properties != null) {
            // The palette is kept by name. A shiny Pokemon stays shiny when the new gender
            // properties have a palette named the same; otherwise it takes their default palette.
            PaletteProperties sameName = this.palette == null ? null : properties.getPalette(this.palette.getName());
            this.palette = sameName != null ? sameName : properties.getDefaultPalette();
        }
        // The ability is moved over only when the form really changes and there is an ability. On
        // the first setForm, with no old form, it is left alone.
        if (oldForm != null && this.ability != null && oldForm != form) {
            this.ability = form.getAbilities().transferAbility(oldForm, this.ability);
        }
        // Stats follow the new form, and damage already taken carries over as described at
        // updateStats.
        this.updateStats();
        this.markDirty(EnumUpdateType.ALL);
    }

    public void setGender(Gender gender) {
        this.gender = gender;
        GenderProperties properties = this.getGenderProperties();
        if (properties != null) {
            // Same name-matching rule as setForm: the palette is kept if the new gender's
            // properties have one of that name, otherwise their default is used.
            PaletteProperties sameName = this.palette == null ? null : properties.getPalette(this.palette.getName());
            this.palette = sameName != null ? sameName : properties.getDefaultPalette();
        }
        this.markDirty(EnumUpdateType.ALL);
    }

    @Override
    public boolean setPalette(PaletteProperties palette) {
        // The storage is told of a change whatever the parent call returns.
        boolean result = super.setPalette(palette);
        this.markDirty(EnumUpdateType.ALL);
        return result;
    }

    /**
     * @return false if the Pokemon's gender properties have no palette of that name
     */
    public boolean setPalette(String name) {
        GenderProperties properties = this.getGenderProperties();
        PaletteProperties found = properties == null ? null : properties.getPalette(name);
        if (found == null) {
            return false;
        }
        return this.setPalette(found);
    }

    public boolean hasPalette() {
        return !this.isDefaultPalette();
    }

    public void setShiny(boolean shiny) {
        if (shiny) {
            // Relies on setPalette(String), which leaves the palette as it is and returns false
            // when no palette is named shiny.
            this.setPalette("shiny");
        } else if (this.isShiny()) {
            // Turning shiny off acts only on a shiny Pokemon, so other non-default palettes are
            // kept.
            GenderProperties properties = this.getGenderProperties();
            if (properties != null) {
                this.setPalette(properties.getDefaultPalette());
            }
        }
    }

    public boolean isLegendary() {
        return this.species.isLegendary();
    }

    public boolean isMythical() {
        return this.species.isMythical();
    }

    public boolean isUltraBeast() {
        return this.species.isUltraBeast();
    }

    public <T extends Evolution> ArrayList<T> getEvolutions(Class<T> type) {
        ArrayList<T> evolutions = Lists.newArrayList();
        // Filters the current form's evolutions by class and keeps their order, so an empty list
        // means the form has none of that kind.
        for (Evolution evolution : this.getForm().getEvolutions()) {
            if (type.isInstance(evolution)) {
                evolutions.add(type.cast(evolution));
            }
        }
        return evolutions;
    }

    /* ---------------- names ---------------- */

    @Nullable
    public Component getNickname() {
        return this.nickname;
    }

    public void setNickname(@Nullable Component nickname) {
        // A null or blank component is stored as null, so the display name falls back to the
        // species name.
        this.nickname = nickname == null || nickname.getString().isEmpty() ? null : nickname;
        this.markDirty(EnumUpdateType.Nickname);
    }

    /**
     * Sets the nickname from text, where "&" colour codes are turned into formatting.
     */
    public void setNickname(@Nullable String nickname) {
        this.setNickname(nickname == null ? null : TextHelper.colour(nickname));
    }

    /**
     * @return the name shown for this Pokemon: its nickname or else its species name
     */
    public String getName() {
        return this.getDisplayName().getString();
    }

    public boolean hasNickname() {
        return this.nickname != null;
    }

    /**
     * @return the species name in the reader's language (no nickname)
     */
    public MutableComponent getTranslatedName() {
        return this.getSpecies().getNameTranslation();
    }

    public String getLocalizedName() {
        return this.getTranslatedName().getString();
    }

    @Nullable
    public MutableComponent getFormattedNickname() {
        return this.nickname == null ? null : this.nickname.m_6881_();
    }

    /**
     * @return the nickname if there is one, else the species name
     */
    public MutableComponent getDisplayName() {
        return this.nickname != null ? this.nickname.m_6881_() : this.getTranslatedName();
    }

    /* ---------------- level and experience ---------------- */

    public PokemonLevel getPokemonLevelContainer() {
        return this.level;
    }

    public int getPokemonLevel() {
        return this.level.getPokemonLevel();
    }

    private static void syncLevel(Pokemon pokemon, int level) {
        // PokemonLevel.setLevel resets the experience (see setLevel below), so the experience is
        // read first and put back, keeping the synced progress. Unlike setLevel, this neither
        // recalculates stats nor marks the Pokemon dirty.
        int experience = pokemon.level.getExperience();
        pokemon.level.setLevel(level);
        pokemon.level.setExperience(experience);
    }

    /**
     * Sets the level, resets the experience into it and recalculates the stats. Damage taken is
     * kept, so a Pokemon at full health stays at full health.
     */
    public void setLevel(int level) {
        this.level.setLevel(level);
        this.updateStats();
        this.markDirty(EnumUpdateType.Stats, EnumUpdateType.HP);
    }

    public int getExperience() {
        return this.level.getExperience();
    }

    public void setExperience(int experience) {
        this.level.setExperience(experience);
        // The stats are only marked as changed here, not recalculated.
        this.markDirty(EnumUpdateType.Stats);
    }

    public boolean doesLevel() {
        return this.doesLevel;
    }

    public void setDoesLevel(boolean doesLevel) {
        this.doesLevel = doesLevel;
        this.markDirty(EnumUpdateType.Stats);
    }

    /* ---------------- stats ---------------- */

    public PermanentStats getStats() {
        return this.stats;
    }

    public IVStore getIVs() {
        return this.stats.getIVs();
    }

    public EVStore getEVs() {
        return this.stats.getEVs();
    }

    public int getStat(BattleStatsType stat) {
        return this.stats.get(stat);
    }

    /**
     * Recalculates the stats from the form, level, nature, IVs and EVs. Damage already taken is
     * kept; health is then held between 0 and the new maximum.
     */
    public void updateStats() {
        // With no form there is nothing to compute from, so stats and health stay as they are.
        if (this.form == null) {
            return;
        }
        int oldMax = this.stats.getHP();
        this.stats.setLevelStats(this.getNature(), this.form, this.getPokemonLevel());
        // -1 (unset) is skipped, so initialize or readFromNBT can later set it to the full
        // maximum.
        if (this.health >= 0) {
            // Example: an old max of 50 and health of 30 give 20 damage. A new max of 60 then
            // gives 40 health, and a new max of 15 gives 1, since a Pokemon with health above 0 is
            // never brought to 0 here.
            int damage = Math.max(0, oldMax - this.health);
            // Health 0 stays 0. With no old maximum, as before stats were ever set, the health is
            // not shifted and is only capped on the next line.
            if (oldMax > 0 && this.health > 0) {
                this.health = Math.max(1, this.stats.getHP() - damage);
            }
            this.health = Math.min(this.health, this.stats.getHP());
        }
    }

    @Nullable
    public BonusStats getBonusStats() {
        return this.bonusStats;
    }

    /* ---------------- nature ---------------- */

    /**
     * @return the mint nature if one is applied (it decides the stats), else the base nature
     */
    public Nature getNature() {
        return this.mintNature != null ? this.mintNature : this.nature;
    }

    public Nature getBaseNature() {
        return this.nature;
    }

    @Nullable
    public Nature getMintNature() {
        return this.mintNature;
    }

    public void setNature(Nature nature) {
        this.nature = nature;
        // The stats follow the new nature right away, and damage already taken carries over.
        this.updateStats();
        this.markDirty(EnumUpdateType.Stats);
    }

    public void setMintNature(@Nullable Nature mintNature) {
        this.mintNature = mintNature;
        this.updateStats();
        this.markDirty(EnumUpdateType.Stats);
    }

    /* ---------------- health ---------------- */

    public int getHealth() {
        // The -1 unset value reads as 0, so an uninitialized Pokemon counts as fainted.
        return Math.max(0, this.health);
    }

    public int getMaxHealth() {
        return this.stats.getHP();
    }

    public void setHealth(int health) {
        // Clamped to 0..max. With a max of 0, as before stats are set, any value becomes 0.
        this.health = Math.max(0, Math.min(health, this.getMaxHealth()));
        this.markDirty(EnumUpdateType.HP);
    }

    public float getHealthPercentage() {
        // Example: 30 of 60 gives 50.0. A max of 0 gives 0 instead of dividing by zero.
        return this.getMaxHealth() <= 0 ? 0f : this.getHealth() * 100f / this.getMaxHealth();
    }

    public void setHealthPercentage(float percentage) {
        // Rounds up: 50% of 45 is 22.5 and is stored as 23. Any positive percentage of a positive
        // max therefore leaves at least 1 health.
        this.setHealth((int) Math.ceil(this.getMaxHealth() * percentage / 100f));
    }

    public boolean hasFullHealth() {
        return this.getHealth() >= this.getMaxHealth();
    }

    public boolean isFainted() {
        return this.getHealth() <= 0;
    }

    public boolean canBattle() {
        return !this.isEgg() && !this.isFainted();
    }

    /**
     * Restores health and PP and removes the status.
     */
    public void heal() {
        // Eggs are left exactly as they are.
        if (this.isEgg()) {
            return;
        }
        this.health = this.getMaxHealth();
        this.status = StatusPersist.getNoStatus();
        this.moveset.healAllPP();
        this.markDirty(EnumUpdateType.HP, EnumUpdateType.Moveset);
    }

    /* ---------------- status ---------------- */

    public StatusPersist getStatus() {
        return this.status;
    }

    public void setStatus(@Nullable StatusPersist status) {
        // A null status is stored as the no-status value, so getStatus never returns null after
        // this.
        this.status = status == null ? StatusPersist.getNoStatus() : status;
        this.markDirty(EnumUpdateType.HP);
    }

    /* ---------------- ability ---------------- */

    public Ability getAbility() {
        return this.ability;
    }

    public String getAbilityName() {
        // Gives an empty string when there is no ability, rather than null.
        return this.ability == null ? "" : this.ability.getName();
    }

    /**
     * Sets the ability and works out its slot in the form's abilities.
     */
    public void setAbility(Ability ability) {
        this.ability = ability;
        // Slot and ha are derived from the current form. With no form, they keep their old values.
        this.overrideAbilitySlot();
        this.markDirty(EnumUpdateType.Ability);
    }

    public int getAbilitySlot() {
        return this.abilitySlot;
    }

    public void setAbilitySlot(int slot) {
        this.abilitySlot = slot;
    }

    public void setHA(boolean hiddenAbility) {
        this.ha = hiddenAbility;
    }

    public boolean hasHiddenAbility() {
        return this.ha;
    }

    /**
     * Sets the slot and hidden flag from where the current ability sits in the form's abilities.
     */
    public void overrideAbilitySlot() {
        if (this.ability == null || this.form == null) {
            return;
        }
        Abilities abilities = this.form.getAbilities();
        // A hidden ability takes its slot from the hidden list and sets ha; any other ability
        // takes its slot from the normal list and clears ha.
        if (abilities.isHiddenAbility(this.ability)) {
            this.ha = true;
            this.abilitySlot = abilities.getHiddenAbilitySlot(this.ability);
        } else {
            this.ha = false;
            this.abilitySlot = abilities.getAbilitySlot(this.ability);
        }
    }

    /**
     * Resolves the ability again from the slot, for the current form.
     */
    public void resetAbility() {
        if (this.form == null) {
            return;
        }
        // A slot the form cannot resolve leaves the Pokemon with a null ability. The resolved
        // ability is not stored itself; the instance from getNewInstance is stored instead.
        Ability resolved = this.form.getAbilities().resolveAbility(this.abilitySlot, this.ha);
        this.ability = resolved == null ? null : resolved.getNewInstance();
        this.markDirty(EnumUpdateType.Ability);
    }

    /* ---------------- moves ---------------- */

    public Moveset getMoveset() {
        return this.moveset;
    }

    /**
     * The moves a move relearner offers: the form's level-up moves up to the current level and the
     * reminder moves (the ones it forgot), less the moves it knows.
     */
    public List<ImmutableAttack> getRelearnableMoves() {
        // The LinkedHashSet keeps level-up moves before reminder moves and lists each move once.
        // Example: knowing A and B, level-up moves A and C and reminder moves C and D give C, D.
        Set<ImmutableAttack> moves = new LinkedHashSet<>(this.getForm().getMoves().getMovesUpToLevel(this.getPokemonLevel()));
        moves.addAll(this.moveset.getReminderMoves());
        moves.removeIf(attack -> attack == null || this.moveset.hasAttack(attack));
        return new ArrayList<>(moves);
    }

    /**
     * Replaces the moves with the latest level-up moves the form has at the current level.
     */
    public void rerollMoveset() {
        // The rolled moveset is copied slot by slot into the existing one, so this.moveset stays
        // the same object for anyone holding it.
        Moveset rolled = this.getForm().getMoves().loadMoveset(this.getPokemonLevel(), this.ability);
        this.moveset.clear();
        for (int i = 0; i < rolled.attacks.length; i++) {
            this.moveset.set(i, rolled.get(i));
        }
        this.markDirty(EnumUpdateType.Moveset);
    }

    /* ---------------- held item ---------------- */

    public ItemStack getHeldItem() {
        return this.heldItem;
    }

    public void setHeldItem(@Nullable ItemStack heldItem) {
        // Null becomes the empty stack, so heldItem is never null.
        this.heldItem = heldItem == null ? ItemStack.f_41583_ : heldItem;
        this.markDirty(EnumUpdateType.HeldItem);
    }

    /**
     * @return the held item as a battle item, or NoItem if it has no battle effect
     */
    public HeldItem getHeldItemAsItemHeld() {
        // Never null: an empty stack or an item with no battle effect gives the shared
        // NoItem.noItem.
        if (!this.heldItem.m_41619_() && this.heldItem.m_41720_() instanceof HeldItem) {
            return (HeldItem) this.heldItem.m_41720_();
        }
        return NoItem.noItem;
    }

    /* ---------------- friendship ---------------- */

    public int getFriendship() {
        return Math.max(0, this.friendship);
    }

    public void setFriendship(int friendship) {
        // Negative input becomes the -1 unset marker, not 0, and values above 255 are capped.
        // Example: 250 raised by 10 through increaseFriendship stores 255.
        this.friendship = friendship < 0 ? -1 : Math.min(MAX_FRIENDSHIP, friendship);
        this.markDirty(EnumUpdateType.Friendship);
    }

    public void increaseFriendship(int amount) {
        this.setFriendship(this.getFriendship() + amount);
    }

    public void decreaseFriendship(int amount) {
        // Clamped at 0 before storing, so a large decrease gives 0 rather than the unset marker.
        this.setFriendship(Math.max(0, this.getFriendship() - amount));
    }

    public boolean isFriendshipHighEnoughToEvolve() {
        // Needs 220 or more. An unset friendship reads as 0 and fails.
        return this.getFriendship() >= FRIENDSHIP_TO_EVOLVE;
    }

    /* ---------------- size and growth ---------------- */

    public double getSize() {
        return this.size;
    }

    public void setSize(double size) {
        this.size = size;
        this.markDirty(EnumUpdateType.ALL);
    }

    /**
     * @return the registered growth whose range holds this Pokemon's size, or ordinary if none does
     */
    public Holder<Growth> getGrowth() {
        try {
            // Growths are tried in registry order, and the first whose range holds this Pokemon
            // wins.
            for (Growth growth : RegistryHelper.getAll(PixelmonRegistry.GROWTH_REGISTRY)) {
                if (growth.inRange(this)) {
                    return RegistryHelper.getHolder(PixelmonRegistry.GROWTH_REGISTRY, growth);
                }
            }
            return PixelmonGrowths.getOrdinary();
        } catch (RuntimeException e) {
            // The growth registry is not there (no registries yet, e.g. before a level loads):
            // an unregistered growth that covers every size, which reads as Ordinary.
            return Holder.m_205709_(UNREGISTERED_GROWTH);
        }
    }

    private static final Growth UNREGISTERED_GROWTH = new Growth(new RangeGrowthComparator(-Double.MAX_VALUE, Double.MAX_VALUE), ResourceWithFallback.NONE);

    /**
     * Picks a new size inside the given growth's range for this Pokemon's form.
     */
    public void setGrowth(Holder<Growth> growth) {
        // The growth draws a size for this Pokemon, and setSize stores it and marks the Pokemon
        // dirty.
        this.setSize(growth.m_203334_().random(this));
    }

    /* ---------------- trainer ---------------- */

    @Nullable
    public UUID getOriginalTrainerUUID() {
        return this.originalTrainerUUID;
    }

    @Nullable
    public String getOriginalTrainer() {
        return this.originalTrainerName;
    }

    public void setOriginalTrainer(@Nullable UUID uuid, @Nullable String name) {
        // Either value may be null. Both are saved only when present.
        this.originalTrainerUUID = uuid;
        this.originalTrainerName = name;
        this.markDirty(EnumUpdateType.ALL);
    }

    public void setOriginalTrainer(Player player) {
        // Uses the player's uuid and the current string of their name.
        this.setOriginalTrainer(player.m_20148_(), player.m_7755_().getString());
    }

    /* ---------------- pokerus ---------------- */

    @Nullable
    public Pokerus getPokerus() {
        return this.pokerus;
    }

    public void setPokerus(@Nullable Pokerus pokerus) {
        this.pokerus = pokerus;
        this.markDirty(EnumUpdateType.ALL);
    }

    /* ---------------- extra stats ---------------- */

    @Nullable
    public ExtraStats getExtraStats() {
        return this.extraStats;
    }

    public <T extends ExtraStats> Optional<T> getExtraStats(Class<T> type) {
        // Empty when extraStats is null or is of another kind.
        return type.isInstance(this.extraStats) ? Optional.of(type.cast(this.extraStats)) : Optional.empty();
    }

    /* ---------------- flags ---------------- */

    public List<String> getFlags() {
        return this.flags;
    }

    public boolean hasFlag(String flag) {
        // Compares ignoring case, so "Untradeable" matches a stored "untradeable".
        for (String existing : this.flags) {
            if (existing.equalsIgnoreCase(flag)) {
                return true;
            }
        }
        return false;
    }

    public void addFlag(String flag) {
        if (!this.hasFlag(flag)) {
            // Stored in lowercase with the root locale. addFlag("UNTRADEABLE") after
            // addFlag("untradeable") adds nothing and marks nothing dirty.
            this.flags.add(flag.toLowerCase(Locale.ROOT));
            this.markDirty(EnumUpdateType.ALL);
        }
    }

    public void removeFlag(String flag) {
        // Removes every case variant of the flag, and marks the Pokemon dirty only when something
        // was removed.
        if (this.flags.removeIf(existing -> existing.equalsIgnoreCase(flag))) {
            this.markDirty(EnumUpdateType.ALL);
        }
    }

    public boolean isUntradeable() {
        // These fixed names are the flags the trade, breeding and catch checks read through these
        // methods.
        return this.hasFlag("untradeable");
    }

    public boolean isUnbreedable() {
        return this.hasFlag("unbreedable");
    }

    public boolean isUncatchable() {
        return this.hasFlag("uncatchable");
    }

    /* ---------------- ribbons ---------------- */

    public List<Ribbon> getRibbons() {
        return this.ribbons;
    }

    public void addRibbon(Ribbon ribbon) {
        RibbonEvent.ReceiveRibbon.Pre pre = new RibbonEvent.ReceiveRibbon.Pre(this, ribbon, false);
        // A cancelled Pre event stops here with nothing changed. Listeners may swap the ribbon and
        // decide whether it is displayed, and what they leave is what gets added and what Post
        // reports.
        if (Pixelmon.EVENT_BUS.post(pre)) {
            return;
        }
        this.ribbons.add(pre.getRibbon());
        if (pre.isShouldDisplay()) {
            this.displayedRibbon = pre.getRibbon();
        }
        this.markDirty(EnumUpdateType.Ribbons);
        Pixelmon.EVENT_BUS.post(new RibbonEvent.ReceiveRibbon.Post(this, pre.getRibbon(), pre.isShouldDisplay()));
    }

    public void removeRibbon(Ribbon ribbon) {
        // Whether the ribbon was displayed is worked out by equals against displayedRibbon before
        // the event. The display is cleared only when that held.
        RibbonEvent.RemoveRibbon.Pre pre = new RibbonEvent.RemoveRibbon.Pre(this, ribbon, ribbon.equals(this.displayedRibbon));
        if (Pixelmon.EVENT_BUS.post(pre)) {
            return;
        }
        this.ribbons.remove(pre.getRibbon());
        if (pre.wasDisplayed()) {
            this.displayedRibbon = null;
        }
        this.markDirty(EnumUpdateType.Ribbons);
        Pixelmon.EVENT_BUS.post(new RibbonEvent.RemoveRibbon.Post(this, pre.getRibbon(), pre.wasDisplayed()));
    }

    @Nullable
    public Ribbon getDisplayedRibbon() {
        return this.displayedRibbon;
    }

    public void setDisplayedRibbon(@Nullable Ribbon ribbon) {
        // The owner passed on may be null when no owning player is online. A null ribbon, whether
        // given or left by listeners, clears the display.
        RibbonEvent.SetDisplayedRibbon.Pre pre = new RibbonEvent.SetDisplayedRibbon.Pre(this, ribbon, this.getOwnerPlayer());
        if (Pixelmon.EVENT_BUS.post(pre)) {
            return;
        }
        this.displayedRibbon = pre.getRibbon();
        this.markDirty(EnumUpdateType.Ribbons);
        Pixelmon.EVENT_BUS.post(new RibbonEvent.SetDisplayedRibbon.Post(this, pre.getRibbon(), pre.getPlayer()));
    }

    /* ---------------- misc ---------------- */

    public CompoundTag getPersistentData() {
        return this.persistentData;
    }

    /* ---------------- move skills ---------------- */

    public boolean isMoveSkillCoolingDown(MoveSkill skill) {
        // A null skill counts as not cooling down.
        return skill != null && this.getMoveSkillCooldownMillis(skill.id()) > 0;
    }

    /**
     * @return the milliseconds left on the skill's cooldown, 0 when it is ready
     */
    public long getMoveSkillCooldownMillis(String skillId) {
        // Values are wall-clock end times, so they keep running while the server is stopped.
        // Expired entries are dropped when read. Example: end 10,000 and now 9,400 give 600.
        Long end = this.moveSkillCooldowns.get(skillId);
        if (end == null) {
            return 0;
        }
        long left = end - System.currentTimeMillis();
        if (left <= 0) {
            this.moveSkillCooldowns.remove(skillId);
            return 0;
        }
        return left;
    }

    /**
     * Starts a cooldown of the given number of ticks (50 ms each) on the skill.
     */
    public void setMoveSkillCooldown(MoveSkill skill, int ticks) {
        // Zero or negative ticks clear the cooldown. ticks * 50L is computed as a long so large
        // tick counts cannot overflow int. Example: 100 ticks end 5,000 ms from now.
        if (ticks <= 0) {
            this.moveSkillCooldowns.remove(skill.id());
        } else {
            this.moveSkillCooldowns.put(skill.id(), System.currentTimeMillis() + ticks * 50L);
        }
    }

    public void clearMoveSkillCooldowns() {
        this.moveSkillCooldowns.clear();
    }

    public int getDynamaxLevel() {
        return this.dynamaxLevel;
    }

    public void setDynamaxLevel(int dynamaxLevel) {
        // Clamped to 0..10: 12 stores 10, and -3 stores 0.
        this.dynamaxLevel = Math.max(0, Math.min(10, dynamaxLevel));
        this.markDirty(EnumUpdateType.ALL);
    }

    public boolean hasGigantamaxFactor() {
        return this.gigantamaxFactor;
    }

    public void setGigantamaxFactor(boolean gigantamaxFactor) {
        this.gigantamaxFactor = gigantamaxFactor;
        this.markDirty(EnumUpdateType.ALL);
    }

    /* ---------------- eggs ---------------- */

    /**
     * Turns the Pokemon into a level 1 egg of its species.
     */
    @Override
    public Pokemon makeEgg() {
        // The egg conversion runs first. setLevel(1) then also recalculates the stats for level 1.
        this.makeEggAndKeepCurrentLevel();
        this.setLevel(1);
        return this;
    }

    public Pokemon makeEggAndKeepCurrentLevel() {
        super.makeEgg();
        // A new egg starts with no step progress.
        this.eggSteps = 0;
        this.markDirty(EnumUpdateType.ALL);
        return this;
    }

    public int getEggSteps() {
        return this.eggSteps;
    }

    public void setEggSteps(int eggSteps) {
        this.eggSteps = eggSteps;
        this.markDirty(EnumUpdateType.ALL);
    }

    /**
     * @return the translation key describing how close the egg is to hatching, from
     * "pixelmon.egg.description1" (far) to "pixelmon.egg.description4" (about to hatch)
     */
    public String getEggDescription() {
        // Example: 12 cycles left gives stage 1, 7 gives 2, 3 gives 3, and 0 or fewer gives 4.
        int stage = this.eggCycles > 10 ? 1 : this.eggCycles > 5 ? 2 : this.eggCycles > 0 ? 3 : 4;
        return "pixelmon.egg.description" + stage;
    }

    /**
     * Counts walked steps towards hatching. Every full cycle of steps takes one egg cycle off;
     * once no cycles are left, the next full cycle hatches the egg.
     *
     * @param multiplier the hatch bonus (2 with a Flame Body or Magma Armor Pokemon in the party)
     */
    public void addEggSteps(int steps, int multiplier) {
        if (!this.isEgg()) {
            return;
        }
        // A multiplier below 1 counts as 1, and steps per cycle is held at 1 or more so each pass
        // removes steps and the loop ends. Example: with 255 per cycle and 200 stored, 100 steps
        // at multiplier 2 make 400; one pass leaves 145 and takes eggCycles from 2 to 1.
        this.eggSteps += steps * Math.max(1, multiplier);
        int stepsPerCycle = Math.max(1, PixelmonConfigProxy.getBreeding().getStepsPerEggCycle());
        while (this.isEgg() && this.eggSteps >= stepsPerCycle) {
            this.eggSteps -= stepsPerCycle;
            // A cycle completed with no egg cycles left hatches the egg. hatchEgg resets eggSteps
            // to 0, so steps beyond that cycle are dropped.
            if (this.eggCycles <= 0) {
                this.hatchEgg();
            } else {
                this.eggCycles--;
            }
        }
        this.markDirty(EnumUpdateType.ALL);
    }

    /**
     * Hatches the egg: the Pokemon keeps its level and gets the hatch friendship and its owner as
     * original trainer.
     */
    public void hatchEgg() {
        if (!this.isEgg()) {
            return;
        }
        // Null when the owner is not online. The events are still posted, carrying the null owner.
        ServerPlayer owner = this.getOwnerPlayer();
        // A cancelled Pre event leaves it an egg with its cycles and steps unchanged.
        if (Pixelmon.EVENT_BUS.post(new EggHatchEvent.Pre(owner, this))) {
            return;
        }
        this.eggCycles = -1;
        this.eggSteps = 0;
        // Set directly, so the 255 cap and the separate friendship update are skipped;
        // markDirty(ALL) below covers it.
        this.friendship = HATCHED_FRIENDSHIP;
        if (owner != null) {
            this.setOriginalTrainer(owner);
            // An egg of two Ditto shows in the day care's history as an egg until it hatches.
            StorageProxy.getPartyNow(owner).getDayCare().updateHistory(this);
        }
        // Stats are worked out before the health is filled, so the newly hatched Pokemon starts at
        // its new maximum.
        this.updateStats();
        this.health = this.getMaxHealth();
        this.markDirty(EnumUpdateType.ALL);
        Pixelmon.EVENT_BUS.post(new EggHatchEvent.Post(owner, this));
        // The hatching screen opens only for an online owner with the Pokemon in the party, at its
        // slot order.
        if (owner != null && this.position != null && this.position.isParty()) {
            OpenScreenPacket.open(owner, EnumGuiScreen.EggHatching, this.position.order);
        }
    }

    /* ---------------- initialization ---------------- */

    /**
     * Fills in whatever has not been set yet: form, gender, palette, nature, ability, moves, size,
     * friendship, stats and health. SPECIES and INTRINSIC_FORCEFUL also roll again what depends on
     * the species (moves, ability) or what is intrinsic to the Pokemon (nature, IVs, gender, size).
     */
    public Pokemon initialize(InitializeCategory... categories) {
        // Only SPECIES and INTRINSIC_FORCEFUL are checked. Any other category only fills values
        // that are still unset.
        List<InitializeCategory> list = Arrays.asList(categories);
        boolean forceful = list.contains(InitializeCategory.INTRINSIC_FORCEFUL);
        boolean species = list.contains(InitializeCategory.SPECIES);

        // Order matters: the gender is chosen from the form's genders, the palette from that
        // gender's properties, and the stats from form and nature.
        if (this.form == null) {
            this.form = this.species.getDefaultForm();
        }
        if (this.gender == null || forceful || !this.form.getPossibleGenders().contains(this.gender)) {
            this.gender = this.form.getDefaultGender();
        }
        GenderProperties properties = this.getGenderProperties();
        // A palette is kept when its name exists under the gender's properties; otherwise the
        // default palette is used.
        if (properties != null && (this.palette == null || properties.getPalette(this.palette.getName()) == null)) {
            this.palette = properties.getDefaultPalette();
        }
        if (this.nature == null || forceful) {
            this.nature = Nature.getRandomNature();
        }
        // IVs are rerolled only when forceful; otherwise they are left as they are.
        if (forceful) {
            this.getIVs().setIVsToRandomValues();
        }
        if (this.ability == null || forceful || species) {
            Abilities abilities = this.form.getAbilities();
            // With no ability or forceful, a random one is rolled. With only SPECIES, the current
            // ability is transferred instead. A null result keeps the old ability and slot.
            Ability rolled = this.ability == null || forceful ? abilities.getRandomAbility() : abilities.transferAbility(this.form, this.ability);
            if (rolled != null) {
                this.ability = rolled.getNewInstance();
                this.overrideAbilitySlot();
            }
        }
        // Runs after the ability is settled, because rerollMoveset passes the ability to
        // loadMoveset.
        if (this.moveset.size() == 0 || species) {
            this.rerollMoveset();
        }
        if (this.size < 0 || forceful) {
            this.size = this.form.getGrowthData().getRandomSize();
        }
        if (this.friendship < 0) {
            this.friendship = DEFAULT_FRIENDSHIP;
        }
        if (this.extraStats == null) {
            this.extraStats = ExtraStats.getExtraStats(this.species);
        }
        // Stats come before the health fill, so an unset health becomes the correct maximum.
        this.updateStats();
        if (this.health < 0) {
            this.health = this.getMaxHealth();
        }
        this.markDirty(EnumUpdateType.ALL);
        return this;
    }

    /* ---------------- saving ---------------- */

    @Override
    public CompoundTag writeToNBT(CompoundTag nbt) {
        // The PokemonBase part is written first, and readFromNBT reads it back through
        // PokemonBase.fromNBT.
        super.writeToNBT(nbt);
        nbt.m_128362_("UUID", this.uuid);
        if (this.nickname != null) {
            // Only the nickname's plain string is saved, so styling on the component is not kept.
            nbt.m_128359_("Nickname", this.nickname.getString());
        }
        nbt.m_128405_("Level", this.getPokemonLevel());
        nbt.m_128405_("Experience", this.getExperience());
        nbt.m_128379_("DoesLevel", this.doesLevel);
        if (this.nature != null) {
            // Stored as the ordinal in a byte and read back with getNatureFromIndex, so the nature
            // order must not change. An unset nature writes no key.
            nbt.m_128344_("Nature", (byte) this.nature.ordinal());
        }
        if (this.mintNature != null) {
            nbt.m_128344_("MintNature", (byte) this.mintNature.ordinal());
        }
        if (this.ability != null) {
            nbt.m_128359_("Ability", this.ability.getName());
        }
        nbt.m_128405_("AbilitySlot", this.abilitySlot);
        nbt.m_128379_("HiddenAbility", this.ha);
        this.getIVs().writeToNBT(nbt);
        this.getEVs().writeToNBT(nbt);
        // Saved raw, including -1, so an unset health stays unset until readFromNBT fills it.
        nbt.m_128405_("Health", this.health);
        nbt.m_128405_("Friendship", this.friendship);
        nbt.m_128347_("Size", this.size);
        if (!this.heldItem.m_41619_()) {
            nbt.m_128365_("HeldItem", this.heldItem.m_41739_(new CompoundTag()));
        }
        this.status.writeToNBT(nbt);
        this.moveset.writeToNBT(nbt);
        if (this.originalTrainerUUID != null) {
            nbt.m_128362_("OriginalTrainerUUID", this.originalTrainerUUID);
        }
        if (this.originalTrainerName != null) {
            nbt.m_128359_("OriginalTrainer", this.originalTrainerName);
        }
        if (this.pokerus != null) {
            nbt.m_128365_("Pokerus", this.pokerus.writeToNBT(new CompoundTag()));
        }
        if (this.extraStats != null) {
            CompoundTag extra = new CompoundTag();
            this.extraStats.writeToNBT(extra);
            nbt.m_128365_("ExtraStats", extra);
        }
        if (this.bonusStats != null) {
            nbt.m_128365_("BonusStats", this.bonusStats.writeToNBT(new CompoundTag()));
        }
        ListTag flagList = new ListTag();
        for (String flag : this.flags) {
            flagList.add(StringTag.m_129297_(flag));
        }
        nbt.m_128365_("Flags", flagList);
        ListTag ribbonList = new ListTag();
        for (Ribbon ribbon : this.ribbons) {
            ribbonList.add(ribbon.serialize());
        }
        nbt.m_128365_("Ribbons", ribbonList);
        // Example: with ribbons [A, B] and B displayed, 1 is saved. A displayed ribbon not in the
        // list saves -1 plus DisplayedRibbonData, and no displayed ribbon saves -1 alone.
        nbt.m_128405_("DisplayedRibbon", this.displayedRibbon == null ? -1 : this.ribbons.indexOf(this.displayedRibbon));
        if (this.displayedRibbon != null && !this.ribbons.contains(this.displayedRibbon)) {
            nbt.m_128365_("DisplayedRibbonData", this.displayedRibbon.serialize());
        }
        nbt.m_128365_("PersistentData", this.persistentData.m_6426_());
        CompoundTag cooldowns = new CompoundTag();
        // End times are saved as absolute times, so a cooldown still runs out on time after a
        // reload.
        this.moveSkillCooldowns.forEach((id, end) -> cooldowns.m_128356_(id, end));
        nbt.m_128365_("MoveSkillCooldowns", cooldowns);
        nbt.m_128405_("EggSteps", this.eggSteps);
        nbt.m_128405_("DynamaxLevel", this.dynamaxLevel);
        nbt.m_128379_("GigantamaxFactor", this.gigantamaxFactor);
        return nbt;
    }

    /**
     * Reads everything written by writeToNBT. Keys that are missing keep their current values.
     */
    public Pokemon readFromNBT(CompoundTag nbt) {
        // The base fields are taken from a separate PokemonBase read of the same tag.
        PokemonBase base = PokemonBase.fromNBT(nbt);
        this.species = base.species;
        this.form = base.form;
        this.gender = base.gender;
        this.palette = base.palette;
        this.ball = base.ball;
        this.eggCycles = base.eggCycles;
        if (nbt.m_128403_("UUID")) {
            this.uuid = nbt.m_128342_("UUID");
        }
        // When absent, the nickname becomes null.
        this.nickname = nbt.m_128441_("Nickname") ? Component.m_237113_(nbt.m_128461_("Nickname")) : null;
        if (nbt.m_128441_("Level")) {
            this.level.setLevel(nbt.m_128451_("Level"));
        }
        if (nbt.m_128441_("Experience")) {
            this.level.setExperience(nbt.m_128451_("Experience"));
        }
        if (nbt.m_128441_("DoesLevel")) {
            this.doesLevel = nbt.m_128471_("DoesLevel");
        }
        if (nbt.m_128441_("Nature")) {
            this.nature = Nature.getNatureFromIndex(nbt.m_128445_("Nature"));
        }
        this.mintNature = nbt.m_128441_("MintNature") ? Nature.getNatureFromIndex(nbt.m_128445_("MintNature")) : null;
        if (nbt.m_128441_("Ability")) {
            // An ability name that is not registered keeps the current ability.
            this.ability = AbilityRegistry.getAbility(nbt.m_128461_("Ability")).map(Ability::getNewInstance).orElse(this.ability);
        }
        if (nbt.m_128441_("AbilitySlot")) {
            this.abilitySlot = nbt.m_128451_("AbilitySlot");
        }
        this.ha = nbt.m_128471_("HiddenAbility");
        this.getIVs().readFromNBT(nbt);
        this.getEVs().readFromNBT(nbt);
        if (nbt.m_128441_("Friendship")) {
            this.friendship = nbt.m_128451_("Friendship");
        }
        if (nbt.m_128441_("Size")) {
            this.size = nbt.m_128459_("Size");
        }
        this.heldItem = nbt.m_128441_("HeldItem") ? ItemStack.m_41712_(nbt.m_128469_("HeldItem")) : ItemStack.f_41583_;
        this.status = StatusPersist.readStatusFromNBT(nbt);
        this.moveset.readFromNBT(nbt);
        this.originalTrainerUUID = nbt.m_128403_("OriginalTrainerUUID") ? nbt.m_128342_("OriginalTrainerUUID") : null;
        this.originalTrainerName = nbt.m_128441_("OriginalTrainer") ? nbt.m_128461_("OriginalTrainer") : null;
        this.pokerus = nbt.m_128441_("Pokerus") ? Pokerus.readFromNBT(nbt.m_128469_("Pokerus")) : null;
        // Extra stats are rebuilt for the species just read, then filled from the saved tag when
        // there is one.
        this.extraStats = ExtraStats.getExtraStats(this.species);
        if (this.extraStats != null && nbt.m_128441_("ExtraStats")) {
            this.extraStats.readFromNBT(nbt.m_128469_("ExtraStats"));
        }
        if (nbt.m_128441_("BonusStats")) {
            this.bonusStats = new BonusStats();
            this.bonusStats.readFromNBT(nbt.m_128469_("BonusStats"));
        } else {
            this.bonusStats = null;
        }
        // Flags and ribbons get new lists, so a list taken earlier from getFlags or getRibbons no
        // longer reflects this Pokemon.
        this.flags = Lists.newArrayList();
        ListTag flagList = nbt.m_128437_("Flags", Tag.f_178205_);
        for (int i = 0; i < flagList.size(); i++) {
            this.flags.add(flagList.m_128778_(i));
        }
        this.ribbons = Lists.newArrayList();
        ListTag ribbonList = nbt.m_128437_("Ribbons", Tag.f_178207_);
        for (int i = 0; i < ribbonList.size(); i++) {
            this.ribbons.add(Ribbon.fromNbt(ribbonList.m_128728_(i)));
        }
        // Resolution order: a valid index uses the list's own entry, so displayedRibbon and that
        // entry are the same object; otherwise the separately saved ribbon is used, and otherwise
        // there is none.
        int displayed = nbt.m_128441_("DisplayedRibbon") ? nbt.m_128451_("DisplayedRibbon") : -1;
        if (displayed >= 0 && displayed < this.ribbons.size()) {
            this.displayedRibbon = this.ribbons.get(displayed);
        } else if (nbt.m_128441_("DisplayedRibbonData")) {
            this.displayedRibbon = Ribbon.fromNbt(nbt.m_128469_("DisplayedRibbonData"));
        } else {
            this.displayedRibbon = null;
        }
        this.persistentData = nbt.m_128441_("PersistentData") ? nbt.m_128469_("PersistentData").m_6426_() : new CompoundTag();
        // Cleared first so cooldowns from before the read do not linger.
        this.moveSkillCooldowns.clear();
        CompoundTag cooldowns = nbt.m_128469_("MoveSkillCooldowns");
        for (String id : cooldowns.m_128431_()) {
            this.moveSkillCooldowns.put(id, cooldowns.m_128454_(id));
        }
        this.eggSteps = nbt.m_128451_("EggSteps");
        this.dynamaxLevel = nbt.m_128451_("DynamaxLevel");
        this.gigantamaxFactor = nbt.m_128471_("GigantamaxFactor");
        // The stats are set for the read data first, so the saved health is not shifted by a change
        // from this object's old maximum; the second call only caps it at the maximum.
        this.updateStats();
        this.health = nbt.m_128441_("Health") ? nbt.m_128451_("Health") : -1;
        this.updateStats();
        // A save without Health, or with -1, comes back at full health.
        if (this.health < 0) {
            this.health = this.getMaxHealth();
        }
        return this;
    }

    /**
     * Writes the whole Pokemon, as NBT, whichever parts are asked for.
     */
    public void writeToByteBuffer(FriendlyByteBuf buffer, EnumUpdateType... types) {
        buffer.m_130079_(this.writeToNBT(new CompoundTag()));
    }

    /**
     * @return this Pokemon, read from the buffer
     */
    public Pokemon readFromByteBuffer(FriendlyByteBuf buffer, EnumUpdateType... types) {
        CompoundTag nbt = buffer.m_130260_();
        // A null tag leaves the Pokemon unchanged.
        if (nbt != null) {
            this.readFromNBT(nbt);
            // The NBT leaves out the ribbons' display data: it is made again from the ribbon types (synced to the client).
            this.ribbons.forEach(ribbon -> ribbon.refreshData(this));
            if (this.displayedRibbon != null) {
                this.displayedRibbon.refreshData(this);
            }
        }
        return this;
    }

    /**
     * @return whether the two Pokemon have the same saved data apart from their UUIDs
     */
    public boolean isNearlyIdenticalTo(Pokemon other) {
        if (other == null) {
            return false;
        }
        // Both Pokemon are fully serialised, so every saved key counts, including health, flags,
        // cooldown end times and persistent data.
        CompoundTag mine = this.writeToNBT(new CompoundTag());
        CompoundTag theirs = other.writeToNBT(new CompoundTag());
        mine.m_128473_("UUID");
        theirs.m_128473_("UUID");
        return mine.equals(theirs);
    }

    @Override
    public boolean equals(Object o) {
        // Identity is the uuid alone: two objects with the same uuid are equal even when their
        // data differ, and hashCode agrees with this.
        return this == o || (o instanceof Pokemon && ((Pokemon) o).uuid.equals(this.uuid));
    }

    @Override
    public int hashCode() {
        return this.uuid.hashCode();
    }
}
