/*
 * Wraps a Pokemon object in a horse-based entity and mirrors the Pokémon's data into synced entity
 * values. setPokemon stores the Pokemon, pushes its fields into the DataSync entries through
 * resetDataWatchers, then sizes the entity and sets its attributes from the form in
 * initBaseEntity. Each static DataSync carries a callback that copies an arriving value into a
 * private field. The public setters write only to the sync, so a field changes only when that
 * callback runs. m_7350_ routes incoming data changes to those callbacks and holds them back until
 * the PokemonBase value has rebuilt the Pokemon. NBT save and load carry the Pokemon itself plus
 * the owner and the aggression.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.data.DataSync;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.Aggression;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.api.registries.PixelmonEggGroups;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.SpawnLocationType;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;

import java.awt.Color;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.regex.Matcher;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractBaseEntity extends AbstractHorse {
   /**
    * The six face neighbours of a block, as offsets; m_5830_ nudges the entity along each one
    * whose block carries the property it tests.
    */
   private static final List<Vec3i> SURROUNDING_POSITIONS;
   /**
    * Each sync pairs a serializer with a callback, built in the static block, that copies an
    * arriving value into the matching field below.
    */
   public static final DataSync<? extends AbstractBaseEntity, BossTier> SYNC_BOSS_MODE;
   public static final DataSync<? extends AbstractBaseEntity, Integer> SYNC_MAX_HP;
   public static final DataSync<? extends AbstractBaseEntity, SpawnLocationType> SYNC_SPAWN_LOCATION;
   public static final DataSync<? extends AbstractBaseEntity, Float> SYNC_SCALE;
   public static final DataSync<? extends AbstractBaseEntity, Optional<UUID>> SYNC_OWNER_UUID;
   public static final DataSync<? extends AbstractBaseEntity, Boolean> SYNC_NAMETAG_DISABLE;
   public static final DataSync<? extends AbstractBaseEntity, Boolean> SYNC_SHADOW_DISABLE;
   public static final DataSync<? extends AbstractBaseEntity, Boolean> SYNC_OVERLAY;
   public static final DataSync<? extends AbstractBaseEntity, Optional<Color>> SYNC_COLOR;
   public static final DataSync<? extends AbstractBaseEntity, Boolean> SYNC_TEXTURE_DISABLE;
   public static final DataSync<? extends AbstractBaseEntity, Boolean> SYNC_FULLBRIGHT;
   /**
    * Null until setPokemon, m_7378_ or an arriving PokemonBase sets it; while null, getForm and
    * getSpecies fall back to the Bulbasaur default.
    */
   protected Pokemon pokemon;
   public PokeBallEntity hitByPokeball;
   public boolean canDespawn;
   /**
    * Worked out in initBaseEntity from the form's types and egg groups, and returned by m_5825_.
    */
   private boolean isImmuneToFire;
   /**
    * Mirror of SYNC_OWNER_UUID, written only by that sync's callback; m_21805_ reads it only when
    * the level's f_46443_ flag is set.
    */
   private UUID ownerUUID;
   private boolean disableNametag;
   private boolean disableShadow;
   private boolean overlay;
   private Color color;
   private boolean disableTexture;
   private boolean fullbright;
   /**
    * Not synced; getAggression reads null as PASSIVE, and only non-passive values are written to
    * NBT.
    */
   public Aggression aggression;
   protected SpawnLocationType spawnLocation;
   protected BossTier bossTier;
   /**
    * Data keys that arrived before the Pokemon existed; m_7350_ replays them once the PokemonBase
    * value comes in.
    */
   private List<EntityDataAccessor<?>> delay;
   /**
    * Written by the SYNC_SCALE callback; resetDataWatchers always pushes 1.0 back into the sync.
    */
   protected float scale;
   /**
    * Has no initializer and the constructor never assigns it, so the manager built by the first
    * define call is the one every later call uses.
    */
   protected EntityDataSyncManager dataSyncManager;

   /**
    * These assignments set the fields directly, without going through the syncs; the synced
    * defaults come from m_8097_.
    */
   public AbstractBaseEntity(EntityType<? extends AbstractBaseEntity> type, Level par1World) {
      super((EntityType)type, par1World);
      this.hitByPokeball = null;
      this.canDespawn = true;
      this.isImmuneToFire = false;
      this.spawnLocation = SpawnLocationType.LAND;
      this.bossTier = BossTierRegistry.NOT_BOSS;
      this.delay = Lists.newArrayList();
      this.scale = 1.0F;
   }

   /**
    * Registers each synced value with a placeholder through define: a Bulbasaur base, level -1,
    * max HP 10 and all display toggles off. resetDataWatchers later replaces these with the real
    * Pokémon's values.
    */
   protected void m_8097_() {
      super.m_8097_();
      this.define(PokemonBase.SYNC_POKEMON_BASE, new PokemonBase(PixelmonSpecies.BULBASAUR.getValueUnsafe()));
      this.define(Pokemon.SYNC_GROWTH, EnumGrowth.Ordinary);
      this.define(SYNC_BOSS_MODE, BossTierRegistry.NOT_BOSS);
      this.define(Pokemon.SYNC_LEVEL, -1);
      this.define(SYNC_MAX_HP, 10);
      this.define(Pokemon.SYNC_EXP, 0);
      this.define(Pokemon.SYNC_NICK_NAME, Component.m_237119_());
      this.define(SYNC_SPAWN_LOCATION, SpawnLocationType.LAND);
      // Starts from the entity's current m_20148_ value; setPokemon and m_20084_ later replace it
      // with the Pokémon's UUID.
      this.define(Pokemon.SYNC_ENTITY_UUID, Optional.of(this.m_20148_()));
      this.define(Pokemon.SYNC_RIBBON, Ribbon.builder().type(RibbonRegistry.ISI.getKey()).build());
      this.define(Pokemon.SYNC_FLAGS, new String[0]);
      this.define(SYNC_SCALE, 1.0F);
      this.define(SYNC_OWNER_UUID, Optional.empty());
      this.define(SYNC_NAMETAG_DISABLE, false);
      this.define(SYNC_SHADOW_DISABLE, false);
      this.define(SYNC_OVERLAY, false);
      this.define(SYNC_COLOR, Optional.empty());
      this.define(SYNC_TEXTURE_DISABLE, false);
      this.define(SYNC_FULLBRIGHT, false);
      // Adds SYNC_HEALTH to the manager without giving it a default here; the define calls above
      // have already created the manager.
      this.dataSyncManager.addRegisteredSync(Pokemon.SYNC_HEALTH);
   }

   /**
    * Creates the sync manager on first use and then lets it define the value for this entity.
    */
   protected <A> void define(DataSync<?, A> sync, A value) {
      if (this.dataSyncManager == null) {
         this.dataSyncManager = new EntityDataSyncManager();
      }

      this.dataSyncManager.define(this, sync, value);
   }

   /**
    * This is true only with an owner and a rideable form. m_6254_ follows it.
    */
   public boolean m_30614_() {
      return this.m_21805_() != null && this.getForm().getMovement().isRideable();
   }

   /**
    * Only a living entity can pass; it must be the exact object that m_269323_ returns.
    */
   protected boolean m_7341_(Entity entity) {
      if (!(entity instanceof LivingEntity)) {
         return false;
      } else {
         return this.isOwnedBy((LivingEntity)entity);
      }
   }

   public boolean m_6741_() {
      return false;
   }

   public boolean m_6254_() {
      return this.m_30614_();
   }

   public void m_213583_(Player player) {
   }

   /**
    * These sound hooks all return the result of m_7515_, so each one shares a single source.
    */
   @Nullable
   protected SoundEvent m_7872_() {
      return this.m_7515_();
   }

   @Nullable
   protected SoundEvent m_5592_() {
      return this.m_7515_();
   }

   @Nullable
   protected SoundEvent m_7975_(DamageSource source) {
      return this.m_7515_();
   }

   /**
    * The empty overrides here and below do nothing, so the superclass behaviour for these hooks
    * never runs.
    */
   protected void m_7486_() {
   }

   @Nullable
   protected SoundEvent m_7871_() {
      return this.m_7515_();
   }

   protected void m_7355_(BlockPos pos, BlockState state) {
   }

   protected void m_5877_(SoundType soundType) {
   }

   /**
    * Needs a non-null pokemon and pushes every Pokémon-derived value into its sync. A null boss
    * tier becomes NOT_BOSS and a null nickname becomes an empty component. Both setPokemon and
    * m_7378_ call it.
    */
   public void resetDataWatchers() {
      SYNC_OWNER_UUID.set(this, Optional.ofNullable(this.pokemon.getOwnerPlayerUUID()));
      // A copy of the base: the Pokémon itself would equal the value already synced (an evolution keeps the object), and no change would reach the client.
      PokemonBase.SYNC_POKEMON_BASE.set(this, new PokemonBase(this.pokemon));
      Pokemon.SYNC_GROWTH.set(this, EnumGrowth.of(this.pokemon.getGrowth()));
      SYNC_BOSS_MODE.set(this, this.bossTier == null ? BossTierRegistry.NOT_BOSS : this.bossTier);
      Pokemon.SYNC_LEVEL.set(this, this.pokemon.getPokemonLevel());
      SYNC_MAX_HP.set(this, this.pokemon.getMaxHealth());
      Pokemon.SYNC_EXP.set(this, this.pokemon.getExperience());
      // The scale is reset to 1.0 whatever it was, so a custom scale has to be set again after
      // each call.
      SYNC_SCALE.set(this, 1.0F);
      Pokemon.SYNC_NICK_NAME.set(this, this.pokemon.getFormattedNickname() == null ? Component.m_237119_() : this.pokemon.getFormattedNickname());
      SYNC_SPAWN_LOCATION.set(this, this.spawnLocation);
      Pokemon.SYNC_ENTITY_UUID.set(this, Optional.of(this.pokemon.getUUID()));
      Pokemon.SYNC_RIBBON.set(this, this.pokemon.getDisplayedRibbon());
      Pokemon.SYNC_FLAGS.set(this, this.pokemon.getFlags().toArray(new String[0]));
   }

   /**
    * The order matters. The UUID is set first, so that m_20084_ sees a non-null Pokemon and syncs
    * it. The syncs are filled next, then initBaseEntity sets the f_22276_ attribute before the
    * health value is applied.
    */
   public void setPokemon(Pokemon pokemon) {
      this.pokemon = pokemon;
      this.m_20084_(this.pokemon.getUUID());
      this.resetDataWatchers();
      this.initBaseEntity();
      this.m_21153_(pokemon.getHealth());
      // Each chance is rolled only when the ones before it miss. If none hits, the aggression
      // field is left unchanged, and getAggression reads a null value as PASSIVE.
      if (RandomHelper.getRandomChance(this.getForm().getAggression().getPassive())) {
         this.setAggression(Aggression.PASSIVE);
      } else if (RandomHelper.getRandomChance(this.getForm().getAggression().getTimid())) {
         this.setAggression(Aggression.TIMID);
      } else if (RandomHelper.getRandomChance(this.getForm().getAggression().getAggressive())) {
         this.setAggression(Aggression.AGGRESSIVE);
      }

      // Runs only when the level's f_46443_ flag is clear, and never replaces an existing strain.
      // The spawn rate must be above zero, which also keeps the divisor from being zero. For
      // example, a rate of 100 gives a chance of 1/100 = 0.01.
      if (!this.m_9236_().f_46443_ && pokemon.getPokerus() == null && PixelmonConfigProxy.getPokerus().isEnabled() && PixelmonConfigProxy.getPokerus().getSpawnRate() > 0.0F && RandomHelper.getRandomChance(1.0F / PixelmonConfigProxy.getPokerus().getSpawnRate())) {
         pokemon.setPokerus(new Pokerus(PokerusStrain.getRandomType()));
      }

   }

   /**
    * Always passes the UUID to the superclass. The sync is updated only once a Pokemon exists,
    * because during construction or early loading there is nothing to mirror.
    */
   public void m_20084_(UUID uuid) {
      super.m_20084_(uuid);
      if (this.getPokemon() != null) {
         Pokemon.SYNC_ENTITY_UUID.set(this, Optional.of(uuid));
      }

   }

   /**
    * Reads the form and stats of the current Pokemon, so pokemon must be set first. A form with no
    * swimming parameters gets a swim speed of 5.0.
    */
   public void initBaseEntity() {
      List<Element> types = this.getForm().getTypes();
      if (this.getForm().getMovement().getSwimmingParameters() != null) {
         this.m_21051_(ForgeMod.SWIM_SPEED.get()).m_22100_((double)this.getForm().getMovement().getSwimmingParameters().getSwimSpeed());
      } else {
         this.m_21051_(ForgeMod.SWIM_SPEED.get()).m_22100_(5.0D);
      }

      // The f_22279_ value rises towards 0.5 with speed. A speed of 100 gives 0.5 - 0.005 = 0.495.
      // A speed of 0 or 1 gives 0, and the max keeps the divisor at 1 or more.
      this.m_21051_(Attributes.f_22279_).m_22100_(0.5D - 0.5D / (double)Math.max(1, this.pokemon.getStats().getSpeed()));
      this.m_21051_(Attributes.f_22276_).m_22100_((double)this.pokemon.getMaxHealth());
      this.m_21051_(Attributes.f_22288_).m_22100_((double)this.m_6118_());
      // The form's hover height is added to the box height, and the box is stored through
      // setDimensions.
      this.setDimensions(new EntityDimensions((float)this.getForm().getDimensions().getWidth(), (float)this.getForm().getDimensions().getHeight() + this.getForm().getHoverHeight(), false));
      // The entity counts as fire-immune when it is Fire or Water type, or in the Mineral egg
      // group.
      this.isImmuneToFire = types.contains(Element.FIRE) || types.contains(Element.WATER) || this.getForm().getEggGroups().contains(PixelmonEggGroups.MINERAL);
   }

   public boolean m_5825_() {
      return this.isImmuneToFire;
   }

   /**
    * m_6972_ returns this stored box for every pose.
    */
   public void setDimensions(EntityDimensions dimensions) {
      this.f_19815_ = dimensions;
   }

   public EntityDimensions m_6972_(Pose pose) {
      return this.f_19815_;
   }

   /**
    * True for any palette name other than "none", in any case. Unlike isPalette, it does not check
    * for a null Pokemon or palette.
    */
   public boolean hasPalette() {
      return !this.getPokemon().getPalette().getName().equalsIgnoreCase("none");
   }

   public PaletteProperties getPalette() {
      return this.pokemon.getPalette();
   }

   public GenderProperties getGenderProperties() {
      return this.pokemon.getGenderProperties();
   }

   /**
    * Returns false when either the Pokemon or its palette is null; names are compared without
    * regard to case.
    */
   public boolean isPalette(String paletteName) {
      return this.getPokemon() != null && this.getPalette() != null ? this.getPalette().getName().equalsIgnoreCase(paletteName) : false;
   }

   public Pokemon getPokemon() {
      return this.pokemon;
   }

   /**
    * With no Pokemon, this falls to getSpecies, which calls m_6089_ and yields Bulbasaur's default
    * form.
    */
   public Stats getForm() {
      return this.getPokemon() == null ? this.getSpecies().getDefaultForm() : this.getPokemon().getForm();
   }

   /**
    * Called while no species is known, it invokes m_6089_ as a side effect before returning the
    * Bulbasaur placeholder.
    */
   public Species getSpecies() {
      if (this.pokemon != null && this.pokemon.getSpecies() != null) {
         return this.pokemon.getSpecies();
      } else {
         this.m_6089_();
         return PixelmonSpecies.BULBASAUR.getValueUnsafe();
      }
   }

   public boolean isPokemon(Species... species) {
      return this.pokemon.isPokemon(species);
   }

   @SafeVarargs
   public final boolean isPokemon(Optional<Species>... species) {
      return this.pokemon.isPokemonOptional(species);
   }

   @SafeVarargs
   public final boolean isPokemon(RegistryValue<Species>... species) {
      return this.pokemon.isPokemonOptional(species);
   }

   /**
    * A null tier is replaced through setBossTier, which writes the sync; the field itself changes
    * only when the SYNC_BOSS_MODE callback runs.
    */
   public BossTier getBossTier() {
      if (this.bossTier == null) {
         this.setBossTier(BossTierRegistry.NOT_BOSS);
      }

      return this.bossTier;
   }

   /**
    * Null becomes NOT_BOSS; the value reaches bossTier only through the sync callback.
    */
   public void setBossTier(BossTier tier) {
      if (tier == null) {
         tier = BossTierRegistry.NOT_BOSS;
      }

      SYNC_BOSS_MODE.set(this, tier);
   }

   public boolean isBossPokemon() {
      return this.getBossTier().isBoss();
   }

   public boolean isLegendary() {
      return this.getPokemon() != null && this.getPokemon().isLegendary();
   }

   public Aggression getAggression() {
      return this.aggression == null ? Aggression.PASSIVE : this.aggression;
   }

   /**
    * Unlike the other setters, this assigns the field directly and is not synced.
    */
   public void setAggression(Aggression aggression) {
      if (aggression == null) {
         aggression = Aggression.PASSIVE;
      }

      this.aggression = aggression;
   }

   public SpawnLocationType getSpawnLocation() {
      return this.spawnLocation;
   }

   /**
    * Null becomes LAND; the field follows through the SYNC_SPAWN_LOCATION callback.
    */
   public void setSpawnLocation(SpawnLocationType spawnLocation) {
      if (spawnLocation == null) {
         spawnLocation = SpawnLocationType.LAND;
      }

      SYNC_SPAWN_LOCATION.set(this, spawnLocation);
   }

   public boolean hasOwner() {
      return this.m_21805_() != null;
   }

   /**
    * When the level's f_46443_ flag is set, this returns the synced mirror field. Otherwise it
    * reads the owner straight from the Pokemon, and gives null when there is no Pokemon.
    */
   @Nullable
   public UUID m_21805_() {
      return this.m_9236_().f_46443_ ? this.ownerUUID : (this.pokemon == null ? null : this.pokemon.getOwnerPlayerUUID());
   }

   /**
    * Writes only the sync and leaves the Pokémon's own owner alone, so the branch of m_21805_ that
    * reads the Pokemon does not see this value.
    */
   public void m_30586_(@Nullable UUID uuid) {
      SYNC_OWNER_UUID.set(this, Optional.ofNullable(uuid));
   }

   /**
    * Looks the owner up in the level by UUID; with no owner UUID it returns null without a lookup.
    */
   @Nullable
   public LivingEntity m_269323_() {
      UUID uuid = this.m_21805_();
      return uuid == null ? null : this.m_9236_().m_46003_(uuid);
   }

   /**
    * Compares by reference, so passing null gives true when the entity has no owner or the owner
    * cannot be found in the level.
    */
   public boolean isOwnedBy(LivingEntity entity) {
      return entity == this.m_269323_();
   }

   /**
    * Compares against the Pokémon's stored owner directly, so the result does not depend on the
    * level's f_46443_ flag; Objects.equals handles a null owner.
    */
   public boolean belongsTo(Player player) {
      return Objects.equals(player.m_20148_(), this.pokemon.getOwnerPlayerUUID());
   }

   /**
    * Passes the update types on to the Pokemon, which tracks what needs resending.
    */
   public void update(EnumUpdateType... types) {
      this.pokemon.markDirty(types);
   }

   /**
    * Gives the storage half of the Pokémon's storage-and-position pair, or null when the pair is
    * null.
    */
   @Nullable
   public PokemonStorage getStorage() {
      return this.pokemon.getStorageAndPosition() == null ? null : this.pokemon.getStorageAndPosition().m_14418_();
   }

   @Nullable
   public PlayerPartyStorage getPlayerParty() {
      PokemonStorage storage = this.getStorage();
      return storage != null && storage instanceof PlayerPartyStorage ? (PlayerPartyStorage)storage : null;
   }

   public Optional<PlayerPartyStorage> getPlayerStorage() {
      // Like getStorage, this tolerates a null storage-and-position pair.
      return this.pokemon.getStorageAndPosition() != null && this.pokemon.getStorageAndPosition().m_14418_() instanceof PlayerPartyStorage ? Optional.of((PlayerPartyStorage)this.pokemon.getStorageAndPosition().m_14418_()) : Optional.empty();
   }

   /**
    * Built from the species name, not the nickname; m_8077_ below always returns false.
    */
   public Component m_7755_() {
      return Component.m_237113_(this.getPokemonName());
   }

   public boolean m_8077_() {
      return false;
   }

   public String getPokemonName() {
      return this.getSpecies().getName();
   }

   public String getLocalizedName() {
      return this.pokemon.getLocalizedName();
   }

   public String getNickname() {
      return this.pokemon.getDisplayName().getString();
   }

   /**
    * Returns 1.0 while f_19804_ is null, and the mirrored scale after that.
    */
   public float getPixelmonScale() {
      return this.f_19804_ == null ? 1.0F : this.scale;
   }

   public void setPixelmonScale(float scale) {
      SYNC_SCALE.set(this, scale);
   }

   /**
    * Puts every visual toggle back to its default through its sync, while the caller picks the
    * scale.
    */
   public void resetAlterations(float scale) {
      this.setPixelmonScale(scale);
      this.setOverlay(false);
      this.setColor((Color)null);
      this.setDisableTexture(false);
      this.setDisableNametag(false);
      this.setDisableShadow(false);
      this.setFullbright(false);
   }

   /**
    * Escapes backslashes and dollar signs so that the nickname can be used literally as a regex
    * replacement; for example "$1" becomes "\$1".
    */
   public String getEscapedNickname() {
      return Matcher.quoteReplacement(this.getNickname());
   }

   /**
    * Acts only when the superclass reports true. Each offset is applied to a position read fresh
    * on each pass, so one move changes which neighbours are checked next, and several moves can
    * add up. The superclass check is then run again on the new position.
    */
   public boolean m_5830_() {
      if (super.m_5830_()) {
         // Shift the entity towards each neighbouring block that carries the property
         for (Vec3i position : SURROUNDING_POSITIONS) {
            BlockHelper.getPropertyValue(this.m_9236_().m_8055_(this.m_20183_().m_121955_(position)), (Property)BlockStateProperties.f_61442_).ifPresent((t) -> {
               this.m_6034_(this.m_20185_() + (double)position.m_123341_(), this.m_20186_() + (double)position.m_123342_(), this.m_20189_() + (double)position.m_123343_());
            });
         }

         return super.m_5830_();
      } else {
         return false;
      }
   }

   /**
    * Taken from the Pokemon rather than from the entity's own equipment.
    */
   public ItemStack m_21205_() {
      return this.pokemon.getHeldItem();
   }

   public boolean m_6094_() {
      return true;
   }

   /**
    * Always 0, and the two breeding-related hooks below always return null.
    */
   public int m_146764_() {
      return 0;
   }

   public boolean m_6785_(double distance) {
      return true;
   }

   @Nullable
   public Entity m_5489_(ServerLevel level) {
      return null;
   }

   @Nullable
   public AgeableMob m_142606_(ServerLevel world, AgeableMob mate) {
      return null;
   }

   /**
    * Reference comparison with the owner found in the level.
    */
   public boolean m_6573_(Player player) {
      return this.m_269323_() == player;
   }

   public boolean m_6469_(DamageSource source, float amount) {
      // A wild Pokémon is not hurt by a player's blows unless the entity config allows it.
      if (!PixelmonConfigProxy.getEntity().isCanPokemonBeHit() && !this.hasOwner() && source.m_7640_() instanceof Player) {
         return false;
      }
      // The null check keeps damage with no source entity from matching an entity that has no
      // owner, which would otherwise cost friendship. An owner's hit costs 20 friendship before
      // the damage is handled.
      if (source.m_7640_() != null && source.m_7640_() == this.m_269323_()) {
         this.pokemon.decreaseFriendship(20);
      }

      return super.m_6469_(source, amount);
   }

   /**
    * Only compared once the Magikarp registry value is initialized. A Magikarp struck by lightning
    * gets the "roasted" palette instead of the superclass behaviour.
    */
   public void m_8038_(ServerLevel world, LightningBolt bolt) {
      if (PixelmonSpecies.MAGIKARP.isInitialized() && Objects.equals(this.getSpecies(), PixelmonSpecies.MAGIKARP.getValueUnsafe())) {
         this.getPokemon().setPalette("roasted");
      } else {
         super.m_8038_(world, bolt);
      }

   }

   /**
    * An entity with the WATER spawn location returns false without calling the superclass.
    */
   public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
      return this.getSpawnLocation() == SpawnLocationType.WATER ? false : super.m_142535_(distance, damageMultiplier, source);
   }

   /**
    * The Pokemon is written into the same tag as the entity data.
    */
   public void m_7380_(CompoundTag nbt) {
      super.m_7380_(nbt);
      this.pokemon.writeToNBT(nbt);
      // The key is removed when there is no owner, so an owner already in the tag is not kept.
      if (this.m_21805_() != null) {
         nbt.m_128362_("Owner", this.m_21805_());
      } else {
         nbt.m_128473_("Owner");
      }

      // Stored as the ordinal byte, so reordering the Aggression constants changes what saved
      // values mean. PASSIVE is saved as an absent key, which m_7378_ reads back as PASSIVE.
      if (this.aggression != null && this.aggression != Aggression.PASSIVE) {
         nbt.m_128344_("Aggression", (byte)this.aggression.ordinal());
      }

   }

   /**
    * The owner goes only into the sync; the Pokémon's own owner comes from readFromNBT further
    * down.
    */
   public void m_7378_(CompoundTag nbt) {
      super.m_7378_(nbt);
      if (nbt.m_128403_("Owner")) {
         this.m_30586_(nbt.m_128342_("Owner"));
      }

      // With no Pokemon yet, a new one with a random UUID is created and the entity adopts that
      // UUID before the tag data is read into it.
      if (this.pokemon == null) {
         this.pokemon = PokemonFactory.create(UUID.randomUUID());
         this.m_20084_(this.pokemon.getUUID());
      }

      this.pokemon.readFromNBT(nbt);
      this.resetDataWatchers();
      this.m_21051_(Attributes.f_22276_).m_22100_((double)this.pokemon.getMaxHealth());
      // Loading sets f_22279_ to a fixed 0.55 instead of the speed-based value from
      // initBaseEntity.
      this.m_21051_(Attributes.f_22279_).m_22100_(0.55D);
      this.aggression = nbt.m_128441_("Aggression") ? Aggression.getAggression(nbt.m_128445_("Aggression")) : Aggression.PASSIVE;
   }

   /**
    * Unregistered keys, and every key once the Pokemon exists, go straight to their sync's
    * callback. Keys with no sync are ignored.
    */
   public void m_7350_(EntityDataAccessor<?> key) {
      // Updates arriving before the Pokémon base are queued and replayed once it is known
      if (this.getPokemon() == null && this.dataSyncManager.isRegistered(key)) {
         if (key.m_135015_() != PokemonBase.SYNC_POKEMON_BASE.getParameterId()) {
            // delay is assigned in the constructor body, after the superclass constructor has run,
            // so any call made before then finds it null.
            if (this.delay == null) {
               this.delay = Lists.newArrayList();
            }

            this.delay.add(key);
            return;
         }

         // Rebuilds the Pokemon from the synced base, then replays the queued keys. After that it
         // falls through, so the base key's own callback also runs.
         PokemonBase base = this.f_19804_.m_135370_(PokemonBase.SYNC_POKEMON_BASE.getEntityDataAccessor());
         this.pokemon = base.toPokemon();

         for (EntityDataAccessor<?> dataParameter : this.delay) {
            this.dataSyncManager.getSync(dataParameter).onSyncedDataUpdated(dataParameter, this);
         }
      }

      DataSync<?, ?> dataSync = this.dataSyncManager.getSync(key);
      if (dataSync != null) {
         dataSync.onSyncedDataUpdated(key, this);
      }

   }

   /**
    * Each getter from here on reads its mirror field, while each setter writes only the sync, so a
    * getter sees a new value only after the callback has run.
    */
   public boolean isDisableNametag() {
      return this.disableNametag;
   }

   public void setDisableNametag(boolean disableNametag) {
      SYNC_NAMETAG_DISABLE.set(this, disableNametag);
   }

   public boolean isDisableShadow() {
      return this.disableShadow;
   }

   public void setDisableShadow(boolean disableShadow) {
      SYNC_SHADOW_DISABLE.set(this, disableShadow);
   }

   public boolean isOverlay() {
      return this.overlay;
   }

   public void setOverlay(boolean overlay) {
      SYNC_OVERLAY.set(this, overlay);
   }

   public Color getColor() {
      return this.color;
   }

   /**
    * Null is sent as an empty Optional, and the SYNC_COLOR callback turns it back into null.
    */
   public void setColor(Color color) {
      SYNC_COLOR.set(this, Optional.ofNullable(color));
   }

   public boolean isDisableTexture() {
      return this.disableTexture;
   }

   public void setDisableTexture(boolean disableTexture) {
      SYNC_TEXTURE_DISABLE.set(this, disableTexture);
   }

   public boolean isFullbright() {
      return this.fullbright;
   }

   public void setFullbright(boolean fullbright) {
      SYNC_FULLBRIGHT.set(this, fullbright);
   }

   static {
      // The order is +x, -x, +y, -y, +z, -z, and m_5830_ applies the offsets in that order.
      SURROUNDING_POSITIONS = Lists.newArrayList(new Vec3i[]{new Vec3i(1, 0, 0), new Vec3i(-1, 0, 0), new Vec3i(0, 1, 0), new Vec3i(0, -1, 0), new Vec3i(0, 0, 1), new Vec3i(0, 0, -1)});
      SYNC_BOSS_MODE = new DataSync<>(AbstractBaseEntity.class, PixelmonDataSerializers.BOSS_MODE, (abstractBaseEntity, boss) -> {
         abstractBaseEntity.bossTier = boss;
      });
      // The callback is empty, so the synced max HP is never copied into any field of the entity.
      SYNC_MAX_HP = new DataSync<>(AbstractBaseEntity.class, EntityDataSerializers.f_135028_, (abstractBaseEntity, maxHp) -> {
      });
      SYNC_SPAWN_LOCATION = new DataSync<>(AbstractBaseEntity.class, PixelmonDataSerializers.SPAWN_LOCATION_TYPE, (abstractBaseEntity, spawnLocation) -> {
         abstractBaseEntity.spawnLocation = spawnLocation;
      });
      SYNC_SCALE = new DataSync<>(AbstractBaseEntity.class, EntityDataSerializers.f_135029_, (abstractBaseEntity, scale) -> {
         abstractBaseEntity.scale = scale;
      });
      // An empty Optional clears the mirror field to null.
      SYNC_OWNER_UUID = new DataSync<>(AbstractBaseEntity.class, EntityDataSerializers.f_135041_, (abstractBaseEntity, uuid) -> {
         abstractBaseEntity.ownerUUID = uuid.orElse(null);
      });
      SYNC_NAMETAG_DISABLE = new DataSync<>(AbstractBaseEntity.class, EntityDataSerializers.f_135035_, (abstractBaseEntity, disableNametag) -> {
         abstractBaseEntity.disableNametag = disableNametag;
      });
      SYNC_SHADOW_DISABLE = new DataSync<>(AbstractBaseEntity.class, EntityDataSerializers.f_135035_, (abstractBaseEntity, disableShadow) -> {
         abstractBaseEntity.disableShadow = disableShadow;
      });
      SYNC_OVERLAY = new DataSync<>(AbstractBaseEntity.class, EntityDataSerializers.f_135035_, (abstractBaseEntity, overlay) -> {
         abstractBaseEntity.overlay = overlay;
      });
      SYNC_COLOR = new DataSync<>(AbstractBaseEntity.class, PixelmonDataSerializers.OPTIONAL_COLOR, (abstractBaseEntity, color) -> {
         abstractBaseEntity.color = color.orElse(null);
      });
      SYNC_TEXTURE_DISABLE = new DataSync<>(AbstractBaseEntity.class, EntityDataSerializers.f_135035_, (abstractBaseEntity, disableTexture) -> {
         abstractBaseEntity.disableTexture = disableTexture;
      });
      SYNC_FULLBRIGHT = new DataSync<>(AbstractBaseEntity.class, EntityDataSerializers.f_135035_, (abstractBaseEntity, fullbright) -> {
         abstractBaseEntity.fullbright = fullbright;
      });
   }
}
