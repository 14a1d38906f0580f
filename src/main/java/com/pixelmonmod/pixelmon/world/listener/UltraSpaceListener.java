/*
 * Adjusts play in the UltraSpace world through static event handlers. Most handlers first check
 * that the player or entity is in that world. They weaken gravity and falls, carry portal keys
 * across non-death player clones, and send a player home once their party has no able Pokémon.
 * They also roll random effects when certain blocks are broken, turn in-world single wild battles
 * into horde battles, and swap placed blocks in one biome. Two pieces of shared state link the
 * handlers: the RESTARTED set lets onBattleStart recognise a battle it started itself, and the
 * "REMOVE_AFTER_BATTLE" entity tag lets onBattleEnd discard the allies that onBattleStart spawned.
 */
package com.pixelmonmod.pixelmon.world.listener;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.enums.BattleEndTaskType;
import com.pixelmonmod.pixelmon.api.events.PixelmonFaintEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleStartedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBiomes;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.spawning.SpawnerCoordinator;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnActionPokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.AggressiveAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;
import com.pixelmonmod.pixelmon.spawning.PlayerTrackingSpawner;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.UltraSpace;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class UltraSpaceListener {
   /** Single battles started again when no allies were found; their start is not turned into a horde again. */
   private static final Set<BattleController> RESTARTED = Collections.newSetFromMap(new WeakHashMap<>());

   /**
    * Acts only on players for whom m_7500_() is false and m_5833_() is false, in UltraSpace.WORLD,
    * and only when neither m_20068_() nor m_20159_() holds. The velocity change below also needs
    * both m_6047_() and m_6069_() to be false.
    */
   @SubscribeEvent
   public static void onLivingTick(LivingEvent.LivingTickEvent event) {
      if (event.getEntity() instanceof Player && !((Player)event.getEntity()).m_7500_()) {
         LivingEntity entity = event.getEntity();
         if (!(entity instanceof Player) || !((Player)entity).m_7500_()) {
            if (!entity.m_5833_()) {
               if (Objects.equals(entity.f_19853_.m_46472_(), UltraSpace.WORLD)) {
                  boolean modifyGravity = false;
                  if (!entity.m_20068_() && !entity.m_20159_()) {
                     modifyGravity = true;
                  }

                  // Low gravity: push airborne players slightly upwards every tick
                  if (modifyGravity) {
                     // Only the vertical component changes, by +0.07 on each tick, while x and z
                     // are kept. For example, a vertical velocity of -0.20 becomes -0.13.
                     Vec3 movement = entity.m_20184_();
                     if (!entity.m_6047_() && !entity.m_6069_()) {
                        entity.m_20256_(new Vec3(movement.m_7096_(), movement.m_7098_() + 0.07D, movement.m_7094_()));
                     }
                  }
               }

            }
         }
      }
   }

   /**
    * Compares the dimension key by reference, unlike the Objects.equals test in onLivingTick.
    * Counted fall distance is divided by five and damage is halved, so a 20-block fall counts as 4
    * blocks at half damage.
    */
   @SubscribeEvent
   public static void onLivingFall(LivingFallEvent event) {
      LivingEntity entity = event.getEntity();
      if (entity.f_19853_.m_46472_() == UltraSpace.WORLD) {
         event.setDistance(event.getDistance() / 5.0F);
         event.setDamageMultiplier(0.5F);
      }

   }

   /**
    * Runs only for clones where isWasDeath() is false, with no dimension check.
    */
   @SubscribeEvent
   public static void onClonePlayer(PlayerEvent.Clone event) {
      if (!event.isWasDeath()) {
         Player old = event.getOriginal();
         Player copy = event.getEntity();
         CompoundTag persistentData = copy.getPersistentData();
         // persistentData belongs to the new player, so each of the four portal keys is copied
         // only when the new player already holds that key. The value copied comes from the old
         // player.
         if (persistentData.m_128441_("PortalX")) {
            copy.getPersistentData().m_128365_("PortalX", old.getPersistentData().m_128423_("PortalX"));
         }

         if (persistentData.m_128441_("PortalY")) {
            copy.getPersistentData().m_128365_("PortalY", old.getPersistentData().m_128423_("PortalY"));
         }

         if (persistentData.m_128441_("PortalZ")) {
            copy.getPersistentData().m_128365_("PortalZ", old.getPersistentData().m_128423_("PortalZ"));
         }

         if (persistentData.m_128441_("PortalD")) {
            copy.getPersistentData().m_128365_("PortalD", old.getPersistentData().m_128423_("PortalD"));
         }

      }
   }

   /**
    * Ignores events without a player and players outside UltraSpace.
    */
   @SubscribeEvent
   public static void onPokeFaint(PixelmonFaintEvent.Post event) {
      if (event.getPlayer() != null) {
         if (UltraSpace.is(event.getPlayer().m_9236_())) {
            PlayerPartyStorage party = StorageProxy.getPartyNow(event.getPlayer());
            BattleController battle = BattleRegistry.getBattle(event.getPlayer());
            // Acts only when no party member can still fight. During a battle the teleport is
            // queued as an ALWAYS_QUEUE battle-end task, so it runs after the battle ends rather
            // than mid-battle. Outside a battle it runs at once.
            if (party.countAblePokemon() == 0) {
               if (battle != null) {
                  party.addTaskForBattleEnd(BattleEndTaskType.ALWAYS_QUEUE, (controller) -> {
                     teleportBackToOverworld(event.getPlayer());
                  });
               } else {
                  teleportBackToOverworld(event.getPlayer());
               }

            }
         }
      }
   }

   /**
    * Sends the player to the level given by m_8963_(). If m_8961_() returns null, that level's
    * m_220360_() position is used instead.
    */
   private static void teleportBackToOverworld(ServerPlayer player) {
      BlockPos respawnPosition = player.m_8961_();
      ServerLevel world = ServerLifecycleHooks.getCurrentServer().m_129880_(player.m_8963_());
      if (respawnPosition == null) {
         respawnPosition = world.m_220360_();
      }

      // Block coordinates are passed without a +0.5 offset, and the player's current rotation
      // values f_19857_ and f_19858_ are kept.
      player.m_8999_(world, respawnPosition.m_123341_(), respawnPosition.m_123342_(), respawnPosition.m_123343_(), player.f_19857_, player.f_19858_);
   }

   /**
    * Both effects depend on the biome at the player's position, not at the broken block. The break
    * itself is never cancelled.
    */
   @SubscribeEvent
   public static void onBlockBreak(BlockEvent.BreakEvent event) {
      if (event.getPlayer() != null) {
         if (UltraSpace.is(event.getPlayer().f_19853_)) {
            Player player = event.getPlayer();
            Level world = event.getPlayer().m_9236_();
            Holder<Biome> biome = player.f_19853_.m_204166_(player.m_20183_());
            // Because of short-circuit evaluation, the 50% roll happens only after the biome and
            // block both match. A hit strikes lightning at the player and sets Paralysis on every
            // non-null party member.
            if (biome.m_203565_(PixelmonBiomes.ULTRA_PLANT) && event.getState().m_60713_(Blocks.f_50386_) && RandomHelper.getRandomChance(0.5D)) {
               LightningBolt entity = new LightningBolt(EntityType.f_20465_, world);
               entity.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
               world.m_7967_(entity);
               for (Pokemon pokemon : StorageProxy.getPartyNow((ServerPlayer)player).getAll()) {
                  if (pokemon != null) {
                     pokemon.setStatus(new Paralysis());
                  }
               }
            } else if (biome.m_203565_(PixelmonBiomes.ULTRA_CRATER) && (event.getState().m_60713_(Blocks.f_50075_) || event.getState().m_60713_(PixelmonBlocks.aluminium_block) || event.getState().m_60713_(Blocks.f_50453_)) && RandomHelper.getRandomChance(0.5D)) {
               // Durations are in ticks, so at 20 ticks per second these three effects last 15, 60
               // and 10 seconds.
               event.getPlayer().m_7292_(new MobEffectInstance(MobEffects.f_19614_, 300, 3, false, true, true));
               event.getPlayer().m_7292_(new MobEffectInstance(MobEffects.f_19599_, 1200, 3, false, true, true));
               event.getPlayer().m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 1, false, true, true));
               // Unlike the lightning branch, this one also poisons every non-null party member.
               for (Pokemon pokemon : StorageProxy.getPartyNow((ServerPlayer)player).getAll()) {
                  if (pokemon != null) {
                     pokemon.setStatus(new Poison());
                  }
               }
            }

         }
      }
   }

   /**
    * Handles only one-against-one battles that include a player in UltraSpace. When the config
    * allows it, this handler replaces the battle with a horde battle built asynchronously from
    * spawn candidates near the player.
    */
   @SubscribeEvent
   public static void onBattleStart(BattleStartedEvent.Pre event) {
      PlayerParticipant player = findPlayer(event);
      if (player != null && UltraSpace.is(player.player.f_19853_) && event.getTeamOne().length <= 1 && event.getTeamTwo().length <= 1) {
         WildPixelmonParticipant wildPokemon = findWildPokemon(event);
         if (wildPokemon != null) {
            if (PixelmonConfigProxy.getSpawning().isAlwaysAggressiveDimensions(player.player.f_19853_)) {
               // This AI is set on the participant from the event.
               wildPokemon.setBattleAI(new AggressiveAI(wildPokemon));
            }

            if (PixelmonConfigProxy.getSpawning().isHordeBattleDimensions(player.player.f_19853_)) {
               // More than two participants means this is already a larger battle, so it is left
               // unchanged, as is a battle started again after no allies were found (else its start
               // would be cancelled and rolled again).
               if (RESTARTED.remove(event.getBattleController()) || event.getBattleController().participants.size() > 2) {
                  return;
               }

               // The rate is a chance per eligible battle. For example, 0.1 turns about one in ten
               // of them into hordes.
               if (!RandomHelper.getRandomChance(PixelmonConfigProxy.getSpawningUltraSpace().getUltraSpaceHordeSpawnRate())) {
                  return;
               }

               // The new wild team starts with a fresh participant wrapping the same entity. That
               // entity is never tagged, so it survives the battle end.
               PixelmonEntity entity = (PixelmonEntity)wildPokemon.getEntity();
               List<BattleParticipant> newWildPokemon = Lists.newArrayList();
               newWildPokemon.add(new WildPixelmonParticipant(entity));
               // The spawner is looked up by the string from player.player.m_7755_(). Only a
               // PlayerTrackingSpawner supplies the slice radii and location calculator used
               // below. Otherwise the method returns before cancelling, and the battle goes ahead
               // unchanged.
               AbstractSpawner spawner = PixelmonSpawning.coordinator.getSpawner(player.player.m_7755_().getString());
               if (!(spawner instanceof PlayerTrackingSpawner)) {
                  return;
               }

               // The original battle is cancelled and replaced by a horde battle once allies have been spawned,
               // or by a fresh single battle when no spawn candidates are found
               boolean cancellation = event.isCanceled();
               event.setCanceled(true);
               PlayerTrackingSpawner pSpawner = (PlayerTrackingSpawner)spawner;
               // The block scan uses zero offsets and the spawner's own radii. The first stage
               // runs on SpawnerCoordinator.PROCESSOR. The second stage runs on the server
               // executor, so entities are spawned and the battle is started on the server thread.
               spawner.getTrackedBlockCollection(player.player, 0.0F, 0.0F, pSpawner.horizontalSliceRadius, pSpawner.verticalSliceRadius, 0, 0).thenApplyAsync((blockCollection) -> {
                  List<SpawnLocation> spawnLocations = pSpawner.spawnLocationCalculator.calculateSpawnableLocations(blockCollection);
                  WeightedSet<Pair<SpawnInfo, SpawnLocation>> possibleSpawns = WeightedSet.newWeightedSet();
                  for (SpawnLocation spawnLocation : spawnLocations) {
                     List<SpawnInfo> spawns = spawner.getSuitableSpawns(spawnLocation);
                     if (!spawns.isEmpty()) {
                        for (SpawnInfo spawn : spawns) {
                           // Each suitable spawn is weighted by its rarity and paired with its
                           // location. The same spawn info can enter once for each location that
                           // accepts it.
                           possibleSpawns.add(spawn.rarity, Pair.of(spawn, spawnLocation));
                        }
                     }
                  }

                  if (possibleSpawns.isEffectivelyEmpty()) {
                     event.setCanceled(cancellation);
                     // A null result tells the next stage that no candidates were found.
                     return null;
                  } else {
                     return possibleSpawns;
                  }
               }, SpawnerCoordinator.PROCESSOR).thenAcceptAsync((possibleSpawns) -> {
                  // With no candidates, nothing happens if the event had already been cancelled
                  // before this handler. Otherwise a plain single battle is started in place of
                  // the cancelled one.
                  if (possibleSpawns != null || !cancellation) {
                     // There are at most four weighted draws, and only draws that produce a
                     // SpawnActionPokemon add an ally. The wild team therefore holds one to five
                     // participants.
                     for(int i = 0; possibleSpawns != null && i < 4; ++i) {
                        Pair<SpawnInfo, SpawnLocation> spawnAction = possibleSpawns.get();
                        SpawnAction<?> action = spawnAction.getFirst().construct(spawner, spawnAction.getSecond());
                        if (action instanceof SpawnActionPokemon) {
                           PixelmonEntity spawnedEntity = ((SpawnActionPokemon)action).getOrCreateEntity();
                           // Spawner tweaks are applied after the entity is obtained but before it
                           // is placed and added to the world.
                           spawner.tweaks.forEach((tweak) -> {
                              tweak.doTweak(spawner, action);
                           });
                           // Adding 0.5 on x and z centres the ally on its spawn block.
                           spawnedEntity.m_6034_(spawnAction.getSecond().location.pos.m_123341_() + 0.5D, spawnAction.getSecond().location.pos.m_123342_(), spawnAction.getSecond().location.pos.m_123343_() + 0.5D);
                           spawnAction.getSecond().location.world.m_7967_(spawnedEntity);
                           // onBattleEnd looks for this tag to discard the ally when the battle
                           // ends.
                           spawnedEntity.m_20049_("REMOVE_AFTER_BATTLE");
                           spawner.spawnedTracker.addEntity(spawnedEntity);
                           WildPixelmonParticipant nextParticipant = new WildPixelmonParticipant(spawnedEntity);
                           // Allies always get AggressiveAI, whatever the dimension config says.
                           nextParticipant.setBattleAI(new AggressiveAI(nextParticipant));
                           newWildPokemon.add(nextParticipant);
                        }
                     }

                     // The wild participants form team one and the player forms team two. The
                     // battle type follows whether candidates existed, not how many allies were
                     // added, so a HORDE battle can hold a single wild Pokémon.
                     BattleController controller = BattleRegistry.startBattle(newWildPokemon.toArray(new BattleParticipant[0]), new BattleParticipant[]{player}, new BattleRules(possibleSpawns != null ? BattleType.HORDE : BattleType.SINGLE));
                     // Marks the replacement single battle so that its own start event passes the
                     // check above instead of being rolled again.
                     if (controller != null && possibleSpawns == null) {
                        RESTARTED.add(controller);
                     }
                     if (controller != null) {
                        // The participants, their wrappers and the wrapped entities all have their
                        // controller references pointed at the new controller.
                        for (BattleParticipant battleParticipant : newWildPokemon) {
                           battleParticipant.bc = controller;
                           for (PixelmonWrapper pixelmonWrapper : battleParticipant.allPokemon) {
                              pixelmonWrapper.bc = controller;
                              pixelmonWrapper.entity.battleController = controller;
                           }
                        }

                        if (possibleSpawns != null) {
                           // The message is sent only when candidates existed.
                           controller.sendToAll(wildPokemon.getName() + " summoned some nearby allies to assist them");
                        }
                     }
                  }
               }, ServerLifecycleHooks.getCurrentServer());
            }

         }
      }
   }

   /**
    * Runs for battles in any world and discards every wild participant's entity that carries the
    * tag. Untagged wild entities stay.
    */
   @SubscribeEvent
   public static void onBattleEnd(BattleEndEvent event) {
      for (BattleParticipant participant : event.getBattleController().participants) {
         if (participant instanceof WildPixelmonParticipant wildParticipant) {
            if (wildParticipant.getEntity() != null && wildParticipant.getEntity().m_19880_().contains("REMOVE_AFTER_BATTLE")) {
               wildParticipant.getEntity().m_142687_(Entity.RemovalReason.DISCARDED);
            }
         }
      }

   }

   /**
    * Only server players trigger the block swap.
    */
   @SubscribeEvent
   public static void onPlaceBlock(BlockEvent.EntityPlaceEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         updateBlock(player, event.getBlockSnapshot());
      }

   }

   @SubscribeEvent
   public static void onPlaceMultiBlock(BlockEvent.EntityMultiPlaceEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         // Each replaced snapshot of a multi-block placement is checked on its own.
         for (BlockSnapshot snapshot : event.getReplacedBlockSnapshots()) {
            updateBlock(player, snapshot);
         }
      }

   }

   private static void updateBlock(ServerPlayer player, BlockSnapshot snapshot) {
      // All four conditions must hold. The main-hand item must match Items.f_42499_, the player's
      // own position must be in ULTRA_DEEP_SEA, the replaced block must be f_50016_ or f_49990_,
      // and the new block must be f_50037_ or f_50038_.
      if (player.m_21205_().m_150930_(Items.f_42499_) && player.m_9236_().m_204166_(player.m_20183_()).m_203565_(PixelmonBiomes.ULTRA_DEEP_SEA) && (snapshot.getReplacedBlock().m_60713_(Blocks.f_50016_) || snapshot.getReplacedBlock().m_60713_(Blocks.f_49990_)) && (snapshot.getCurrentBlock().m_60713_(Blocks.f_50037_) || snapshot.getCurrentBlock().m_60713_(Blocks.f_50038_))) {
         // Flag 3 combines the neighbour-update flag (1) and the client-sync flag (2).
         player.m_9236_().m_7731_(snapshot.getPos(), PixelmonBlocks.ultra_deep_seagrass.m_49966_(), 3);
      }

   }

   /**
    * Team one is searched before team two, and the first player participant found is returned.
    * Returns null when neither team has one.
    */
   private static PlayerParticipant findPlayer(BattleStartedEvent event) {
      for (BattleParticipant battleParticipant : event.getTeamOne()) {
         if (battleParticipant instanceof PlayerParticipant) {
            return (PlayerParticipant)battleParticipant;
         }
      }

      for (BattleParticipant battleParticipant : event.getTeamTwo()) {
         if (battleParticipant instanceof PlayerParticipant) {
            return (PlayerParticipant)battleParticipant;
         }
      }

      return null;
   }

   /**
    * Uses the same search order as findPlayer but returns the first wild participant.
    * onBattleStart calls it only after a player has been found.
    */
   private static WildPixelmonParticipant findWildPokemon(BattleStartedEvent event) {
      for (BattleParticipant battleParticipant : event.getTeamOne()) {
         if (battleParticipant instanceof WildPixelmonParticipant) {
            return (WildPixelmonParticipant)battleParticipant;
         }
      }

      for (BattleParticipant battleParticipant : event.getTeamTwo()) {
         if (battleParticipant instanceof WildPixelmonParticipant) {
            return (WildPixelmonParticipant)battleParticipant;
         }
      }

      return null;
   }
}
