/*
 * Adapts a live EntityPixelmon to PokemonLink, so callers can read and change a Pokémon's stats,
 * level, health, moves and status through the spawned entity. Most getters forward to the entity's
 * pokemon data object, while health, position, world and held stack come from the entity itself.
 * Updates are pushed only when the entity has an owner. Level-up packets are sent only when that
 * owner is an EntityPlayerMP. Chat messages are sent only when the owner is an EntityPlayer. Egg,
 * egg-cycle and ranch queries return fixed values.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.links;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.PixelmonStatsData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LevelUp;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity1Base;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Moveset;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Pokerus;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Stats;
import com.pixelmonmod.pixelmon.enums.EnumBossMode;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;
import com.pixelmonmod.pixelmon.enums.EnumNature;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.items.EnumPokeballs;
import com.pixelmonmod.pixelmon.items.ItemHeld;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntityLink extends PokemonLink {
   /**
    * The wrapped entity, read and written by every method, so the link always reflects the
    * entity's current state.
    */
   private EntityPixelmon pixelmon;

   public EntityLink(EntityPixelmon pixelmon) {
      this.pixelmon = pixelmon;
   }

   /**
    * Accepts the base entity type but requires an EntityPixelmon at runtime, turning a failed cast
    * into an IllegalArgumentException with a clear message; a null argument passes the cast and is
    * stored as is.
    */
   public EntityLink(Entity1Base pixelmon) {
      try {
         this.pixelmon = (EntityPixelmon)pixelmon;
      } catch(ClassCastException e) {
         throw new IllegalArgumentException("Cannot initialize link to a non-Pixelmon entity!");
      }
   }

   public BaseStats getBaseStats() {
      return this.pixelmon.getBaseStats();
   }

   public Stats getStats() {
      return this.pixelmon.getPokemonData().getStats();
   }

   public ItemHeld getHeldItem() {
      return this.pixelmon.getPokemonData().getHeldItemAsItemHeld();
   }

   public void setHeldItem(ItemStack item) {
      this.pixelmon.getPokemonData().setHeldItem(item);
   }

   /**
    * The entity's health is truncated toward zero when converted, so 12.7 reads as 12.
    */
   public int getHealth() {
      return (int)this.pixelmon.func_110143_aJ();
   }

   public int getMaxHealth() {
      return (int)this.pixelmon.func_110138_aP();
   }

   public void setHealth(int health) {
      this.pixelmon.func_70606_j((float)health);
   }

   public int getLevel() {
      return this.pixelmon.getPokemonData().getLevel();
   }

   public void setLevel(int level) {
      this.pixelmon.getPokemonData().setLevel(level);
   }

   public int getExp() {
      return this.pixelmon.getPokemonData().getExperience();
   }

   public void setExp(int experience) {
      this.pixelmon.getPokemonData().setExperience(experience);
   }

   public int getFriendship() {
      return this.pixelmon.getPokemonData().getFriendship();
   }

   public boolean doesLevel() {
      return this.pixelmon.getPokemonData().doesLevel();
   }

   /**
    * Returns null when the owner is missing or is not an EntityPlayerMP.
    */
   public EntityPlayerMP getPlayerOwner() {
      EntityLivingBase owner = this.pixelmon.func_70902_q();
      return owner instanceof EntityPlayerMP?(EntityPlayerMP)owner:null;
   }

   public String getRealNickname() {
      return this.pixelmon.getNickname();
   }

   public BattleControllerBase getBattleController() {
      return this.pixelmon.battleController;
   }

   /**
    * Lazily fills an empty moveset from the species base stats for the current form and level, so
    * the first read of an entity without moves gives it the moves for its level. The moveset is
    * then fetched again from the data before returning.
    */
   public Moveset getMoveset() {
      Moveset moveset = this.pixelmon.getPokemonData().getMoveset();
      if(moveset.isEmpty()) {
         this.pixelmon.getPokemonData().getMoveset().addAll(this.getSpecies().getBaseStats(this.getPokemonForm().getEnumForm()).loadMoveset(this.getLevel()));
         moveset = this.pixelmon.getPokemonData().getMoveset();
      }

      return moveset;
   }

   public UUID getPokemonUUID() {
      return this.pixelmon.getPokemonData().getUUID();
   }

   public EntityPixelmon getEntity() {
      return this.pixelmon;
   }

   /**
    * Clamps the requested scale to EntityPixelmon.maxScale before applying it; values at or below
    * the maximum pass through unchanged.
    */
   public void setScale(float scale) {
      if(scale > EntityPixelmon.maxScale) {
         EntityPixelmon entity = this.pixelmon;
         scale = EntityPixelmon.maxScale;
      }

      this.pixelmon.setPixelmonScale(scale);
   }

   public World getWorld() {
      return this.pixelmon.field_70170_p;
   }

   public Gender getGender() {
      return this.pixelmon.getPokemonData().getGender();
   }

   public BlockPos getPos() {
      return this.pixelmon.func_180425_c();
   }

   /**
    * Looks the party up by the owner player recorded in the pokemon data, not by the entity's
    * current owner.
    */
   public PartyStorage getStorage() {
      return Pixelmon.storageManager.getParty(this.pixelmon.getPokemonData().getOwnerPlayer());
   }

   /**
    * Skips the sync when the entity has no owner.
    */
   public void update(EnumUpdateType... updateTypes) {
      if(this.pixelmon.func_70902_q() != null) {
         this.pixelmon.update(updateTypes);
      }

   }

   public void updateStats() {
      this.pixelmon.updateStats();
   }

   /**
    * Pairs the caller-supplied stats with a snapshot taken from this link now and sends both in a
    * LevelUp packet, then pushes a Stats update. The instanceof check also rules out a null owner,
    * so nothing happens unless the owner is a server player.
    */
   public void updateLevelUp(PixelmonStatsData stats) {
      EntityLivingBase owner = this.pixelmon.func_70902_q();
      if(owner != null && owner instanceof EntityPlayerMP) {
         PixelmonStatsData stats2 = PixelmonStatsData.createPacket(this);
         Pixelmon.network.sendTo(new LevelUp(this.getPokemonUUID(), this.getLevel(), stats, stats2), (EntityPlayerMP)owner);
         this.pixelmon.update(new EnumUpdateType[]{EnumUpdateType.Stats});
      }

   }

   /**
    * Only player owners receive the message; other owners and unowned entities are skipped without
    * error.
    */
   public void sendMessage(String langKey, Object... data) {
      EntityLivingBase owner = this.pixelmon.func_70902_q();
      if(owner instanceof EntityPlayer) {
         ChatHandler.sendChat((EntityPlayer)owner, langKey, data);
      }

   }

   public String getOriginalTrainer() {
      return this.pixelmon.getPokemonData().getOriginalTrainer();
   }

   public String getNickname() {
      return this.pixelmon.getNickname();
   }

   public boolean removeStatuses(StatusType... statuses) {
      return this.pixelmon.removeStatuses(statuses);
   }

   public EnumNature getNature() {
      return this.pixelmon.getPokemonData().getNature();
   }

   /**
    * Read from the entity's level object rather than from the pokemon data.
    */
   public int getExpToNextLevel() {
      return this.pixelmon.getLvl().expToNextLevel;
   }

   public StatusPersist getPrimaryStatus() {
      return this.pixelmon.getPokemonData().getStatus();
   }

   public AbilityBase getAbility() {
      return this.pixelmon.getPokemonData().getAbility();
   }

   /**
    * Types come from the entity's base stats, not from per-Pokémon data.
    */
   public List<EnumType> getType() {
      return this.pixelmon.getBaseStats().types;
   }

   public int getForm() {
      return this.pixelmon.getPokemonData().getForm();
   }

   public boolean isShiny() {
      return this.pixelmon.getPokemonData().isShiny();
   }

   public boolean isEgg() {
      return false;
   }

   public int getEggCycles() {
      return 0;
   }

   public EnumGrowth getGrowth() {
      return this.pixelmon.getPokemonData().getGrowth();
   }

   public EnumPokeballs getCaughtBall() {
      return this.pixelmon.getPokemonData().getCaughtBall();
   }

   public int getPartyPosition() {
      return this.pixelmon.getPartyPosition();
   }

   public ItemStack getHeldItemStack() {
      return this.pixelmon.func_184614_ca();
   }

   /**
    * Counts either a regular owner or an NPC trainer as having an owner.
    */
   public boolean hasOwner() {
      return this.pixelmon.hasOwner() || this.pixelmon.hasNPCTrainer;
   }

   public EnumBossMode getBossMode() {
      return this.pixelmon.getBossMode();
   }

   public int getSpecialTexture() {
      return this.pixelmon.getPokemonData().getSpecialTexture().id;
   }

   public boolean isInRanch() {
      return false;
   }

   public Optional<Pokerus> getPokerus() {
      return this.pixelmon.getPokerus();
   }

   /**
    * Positive changes raise friendship, while zero and negatives go to the decrease call with the
    * sign flipped: -5 decreases by 5, and 0 decreases by 0.
    */
   public void adjustFriendship(int change) {
      if(change > 0) {
         this.pixelmon.getPokemonData().increaseFriendship(change);
      } else {
         this.pixelmon.getPokemonData().decreaseFriendship(-change);
      }

   }
}
