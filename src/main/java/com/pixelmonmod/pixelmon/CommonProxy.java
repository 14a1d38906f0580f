/*
 * Registers the mod's common-side setup with Forge: event listeners on both the Forge bus and
 * Pixelmon's own bus, the Pokémon interaction handlers, and the login configuration tasks that
 * sync data to each joining client. It also remaps missing registry entries from older worlds onto
 * current items and blocks. Forge drives it: the annotated static methods run when Forge posts
 * setup, login-configuration and missing-mapping events. It also offers static helpers for reading
 * client resources, spawning an entity through the level's executor, and rebuilding the default
 * move-skill list.
 */
package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.RegistryHandler;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.battles.BattleTickHandler;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.SyncConditionDataEntryConfigurationTask;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.SyncDataProvidersDataEntryConfigurationTask;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.SyncResultDataEntryConfigurationTask;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.InvalidateRegistriesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncAbilityPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncBossTiersPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncMovesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncPokeBallsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncRibbonsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncSpawningPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncSpeciesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncStartersPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionAbilityCapsule;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionAbilityPatch;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionBerryJuice;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionBottleCap;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionChangeForm;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionColorfulShake;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionCurry;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionDeveloper;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionDynamaxCandy;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionElixir;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionEther;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionEvolution;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionGaeBolg;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionGimmighoulCoins;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionHeldItem;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionMaxSoup;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionMeltanNuggets;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionMint;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionPPUp;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionPerilousSoup;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionPotion;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionRainbowWing;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionRareCandy;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionTM;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionTechnicalMove;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionVitamins;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionZombie;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionZygardeCube;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.AnalysePokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.Cut;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.Dig;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.Explode;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.Flash;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.Fly;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.Forage;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.GroundBirds;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.Headbutt;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.HealOther;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.Ignite;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.Lightning;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.MegaEvolution;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.MountBoost;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.OreSense;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.RockSmash;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.Scare;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.Smelt;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.SweetScent;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.Teleport;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.WeatherChanger;
import com.pixelmonmod.pixelmon.entities.pixelmon.move_skills.Wormhole;
import com.pixelmonmod.pixelmon.listener.BasculinListener;
import com.pixelmonmod.pixelmon.listener.BattleEndListener;
import com.pixelmonmod.pixelmon.listener.BlockBreak;
import com.pixelmonmod.pixelmon.listener.ElevatorEvents;
import com.pixelmonmod.pixelmon.listener.EntityPlayerExtension;
import com.pixelmonmod.pixelmon.listener.MobSpawnReplacement;
import com.pixelmonmod.pixelmon.listener.MoveUsesForEvolutionListener;
import com.pixelmonmod.pixelmon.listener.PixelmonPlayerTracker;
import com.pixelmonmod.pixelmon.listener.PlayerCommandListener;
import com.pixelmonmod.pixelmon.listener.PlayerFallListener;
import com.pixelmonmod.pixelmon.listener.PokedexListener;
import com.pixelmonmod.pixelmon.listener.PokemonFaintListener;
import com.pixelmonmod.pixelmon.listener.PokerusSpreader;
import com.pixelmonmod.pixelmon.listener.PorygonListener;
import com.pixelmonmod.pixelmon.listener.RotomListener;
import com.pixelmonmod.pixelmon.listener.SleepHandler;
import com.pixelmonmod.pixelmon.listener.VillageListener;
import com.pixelmonmod.pixelmon.listener.WalkedPokemonListener;
import com.pixelmonmod.pixelmon.listener.WorldLoaded;
import com.pixelmonmod.pixelmon.world.listener.DrownedWorldListener;
import com.pixelmonmod.pixelmon.world.listener.UltraSpaceListener;
import com.pixelmonmod.tcg.network.sync.SyncCardSetsPacket;
import com.pixelmonmod.tcg.network.sync.SyncCardsPacket;
import com.pixelmonmod.tcg.network.sync.SyncThemeDecksPacket;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.network.GatherLoginConfigurationTasksEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.MissingMappingsEvent;

@Mod.EventBusSubscriber(modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommonProxy {
   /**
    * Runs once when the common setup event is delivered. It does the vanilla registrations and
    * item-block mapping, then hooks every listener, then fills the interaction list. None of the
    * registrations here are undone, so a second delivery would subscribe the same handlers again.
    */
   @SubscribeEvent
   public static void init(FMLCommonSetupEvent event) {
      RegistryHandler.doVanillaRegistrations();
      // The incense items place their blocks through this item-block mapping, on the server as well.
      ItemRegistration.registerRenderers();
      // Passing a Class to register subscribes only that class's static @SubscribeEvent methods,
      // while passing an object (TickHandler, MobSpawnReplacement below) subscribes that
      // instance's non-static ones.
      MinecraftForge.EVENT_BUS.register(EntityPlayerExtension.class);
      MinecraftForge.EVENT_BUS.register(SleepHandler.class);
      MinecraftForge.EVENT_BUS.register(PlayerFallListener.class);
      MinecraftForge.EVENT_BUS.register(PixelmonPlayerTracker.class);
      MinecraftForge.EVENT_BUS.register(BattleTickHandler.class);
      MinecraftForge.EVENT_BUS.register(WorldLoaded.class);
      MinecraftForge.EVENT_BUS.register(VillageListener.class);
      MinecraftForge.EVENT_BUS.register(PorygonListener.class);
      MinecraftForge.EVENT_BUS.register(BlockBreak.class);
      MinecraftForge.EVENT_BUS.register(ElevatorEvents.class);
      // UltraSpaceListener and DrownedWorldListener go on both buses. Each bus only delivers the
      // events posted to it, so these classes get Forge world events here and Pixelmon's own
      // events through Pixelmon.EVENT_BUS below.
      MinecraftForge.EVENT_BUS.register(UltraSpaceListener.class);
      MinecraftForge.EVENT_BUS.register(DrownedWorldListener.class);
      Pixelmon.EVENT_BUS.register(DrownedWorldListener.class);
      Pixelmon.EVENT_BUS.register(UltraSpaceListener.class);
      // A fresh TickHandler instance is subscribed, so any state it keeps belongs to this one
      // object for as long as the bus holds it.
      MinecraftForge.EVENT_BUS.register(new TickHandler());
      // Listeners on Pixelmon.EVENT_BUS hear only events that Pixelmon code posts to that bus, not
      // the vanilla or Forge events on MinecraftForge.EVENT_BUS.
      Pixelmon.EVENT_BUS.register(RotomListener.class);
      Pixelmon.EVENT_BUS.register(BasculinListener.class);
      Pixelmon.EVENT_BUS.register(PokerusSpreader.class);
      Pixelmon.EVENT_BUS.register(PokemonFaintListener.class);
      Pixelmon.EVENT_BUS.register(MoveUsesForEvolutionListener.class);
      Pixelmon.EVENT_BUS.register(BattleEndListener.class);
      Pixelmon.EVENT_BUS.register(PokedexListener.class);
      MinecraftForge.EVENT_BUS.register(PlayerCommandListener.class);
      Pixelmon.EVENT_BUS.register(WalkedPokemonListener.class);
      // This class registration covers MobSpawnReplacement's static handlers and always happens;
      // the instance registration just below is the conditional part.
      MinecraftForge.EVENT_BUS.register(MobSpawnReplacement.class);
      // Its instance handler blocks every standard mob spawn, so it is hooked only while vanilla
      // mobs are not allowed (entity.yml).
      if (!PixelmonConfigProxy.getEntity().isAllowVanillaMobs()) {
         MinecraftForge.EVENT_BUS.register(new MobSpawnReplacement());
      }
      // Filling the interaction list is the last step of setup, after all listeners are hooked.
      registerInteractions();
   }

   /**
    * Forge fires this while a player is logging in and collects the configuration tasks to run
    * before the player enters play. Each call builds new task objects, so no task state carries
    * over from one login to the next.
    */
   @SubscribeEvent
   public static void onConfigTaskCollect(GatherLoginConfigurationTasksEvent event) {
      // The registry-invalidation task is added first, ahead of every sync task. The condition,
      // data-provider and result entry tasks for NPC interactions follow, then the ribbon, Poké
      // Ball, ability, move, species, boss tier, starter and spawning sync tasks.
      event.addTask(new InvalidateRegistriesPacket.InvalidateRegistriesTask());
      event.addTask(new SyncConditionDataEntryConfigurationTask());
      event.addTask(new SyncDataProvidersDataEntryConfigurationTask());
      event.addTask(new SyncResultDataEntryConfigurationTask());
      event.addTask(new SyncRibbonsPacket.SyncRibbonsTask());
      event.addTask(new SyncPokeBallsPacket.SyncPokeBallsTask());
      event.addTask(new SyncAbilityPacket.SyncAbilityTask());
      event.addTask(new SyncMovesPacket.SyncMovesTask());
      event.addTask(new SyncSpeciesPacket.SyncSpeciesTask());
      event.addTask(new SyncBossTiersPacket.SyncBossTiersTask());
      event.addTask(new SyncStartersPacket.SyncStartersTask());
      event.addTask(new SyncSpawningPacket.SyncSpawningTask());
      // The last three tasks come from the trading-card package and sync cards, card sets and
      // theme decks after all the Pokémon data tasks have been queued.
      event.addTask(new SyncCardsPacket.SyncCardsTask());
      event.addTask(new SyncCardSetsPacket.SyncCardSetsTask());
      event.addTask(new SyncThemeDecksPacket.SyncThemeDecksTask());
   }

   /**
    * Appends one new instance of each interaction type to the shared static
    * PixelmonEntity.interactionList. Nothing here clears the list or checks for entries already
    * present, so calling it twice leaves two of each. init calls it once.
    */
   public static void registerInteractions() {
      // Entries are added in the order written here. Any precedence between handlers comes from
      // how PixelmonEntity walks this list, so reordering these lines may change which handler
      // meets an item first.
      PixelmonEntity.interactionList.add(new InteractionTM());
      PixelmonEntity.interactionList.add(new InteractionTechnicalMove());
      PixelmonEntity.interactionList.add(new InteractionEther());
      PixelmonEntity.interactionList.add(new InteractionElixir());
      PixelmonEntity.interactionList.add(new InteractionRareCandy());
      PixelmonEntity.interactionList.add(new InteractionDynamaxCandy());
      PixelmonEntity.interactionList.add(new InteractionMaxSoup());
      PixelmonEntity.interactionList.add(new InteractionVitamins());
      PixelmonEntity.interactionList.add(new InteractionZombie());
      PixelmonEntity.interactionList.add(new InteractionAbilityCapsule());
      PixelmonEntity.interactionList.add(new InteractionAbilityPatch());
      PixelmonEntity.interactionList.add(new InteractionMint());
      PixelmonEntity.interactionList.add(new InteractionPPUp());
      PixelmonEntity.interactionList.add(new InteractionBottleCap());
      PixelmonEntity.interactionList.add(new InteractionRainbowWing());
      PixelmonEntity.interactionList.add(new InteractionZygardeCube());
      PixelmonEntity.interactionList.add(new InteractionCurry());
      PixelmonEntity.interactionList.add(new InteractionMeltanNuggets());
      PixelmonEntity.interactionList.add(new InteractionEvolution());
      PixelmonEntity.interactionList.add(new InteractionChangeForm());
      PixelmonEntity.interactionList.add(new InteractionHeldItem());
      PixelmonEntity.interactionList.add(new InteractionPotion());
      PixelmonEntity.interactionList.add(new InteractionGaeBolg());
      PixelmonEntity.interactionList.add(new InteractionColorfulShake());
      PixelmonEntity.interactionList.add(new InteractionPerilousSoup());
      PixelmonEntity.interactionList.add(new InteractionDeveloper());
      PixelmonEntity.interactionList.add(new InteractionBerryJuice());
      PixelmonEntity.interactionList.add(new InteractionGimmighoulCoins());
   }

   /**
    * Looks the location up through Minecraft.m_91087_().m_91098_().m_213713_ and returns whether
    * the resulting Optional holds a value. It goes through net.minecraft.client.Minecraft, so it
    * needs the client classes to be loaded.
    */
   public static boolean resourceLocationExists(ResourceLocation resourceLocation) {
      return Minecraft.m_91087_().m_91098_().m_213713_(resourceLocation).isPresent();
   }

   /**
    * Returns a buffered stream over the resource, or null in two cases: the location does not
    * resolve, or opening it throws IOException. Callers must check for null, and any stream
    * returned is theirs to close.
    */
   public static BufferedInputStream getStreamForResourceLocation(ResourceLocation resourceLocation) {
      if (!resourceLocationExists(resourceLocation)) {
         return null;
      } else {
         try {
            // The resource is looked up a second time here, after resourceLocationExists has
            // already confirmed it. The get() relies on that earlier check having found a value.
            return new BufferedInputStream(Minecraft.m_91087_().m_91098_().m_213713_(resourceLocation).get().m_215507_());
         } catch (IOException e) {
            // The IOException is printed and swallowed, so a caller sees the same null as for a
            // missing resource and cannot tell the two cases apart.
            e.printStackTrace();
            return null;
         }
      }
   }

   /**
    * Does not add the entity directly. It passes a Runnable that calls m_7967_ on the level to the
    * executor returned by worldObj.m_7654_(), so the entity is added whenever that executor runs
    * the task.
    */
   public static void spawnEntitySafely(Entity entity, Level worldObj) {
      worldObj.m_7654_().execute(() -> {
         worldObj.m_7967_(entity);
      });
   }

   /**
    * Rebuilds MoveSkill's registry from scratch and returns MoveSkill.getAllMoveSkills(). Because
    * it clears first, calling it again replaces the set rather than stacking copies. It makes 23
    * addMoveSkill calls, one per factory call below.
    */
   public static List<MoveSkill> loadDefaultMoveSkills() {
      // Clearing comes first, so any skills added before this call, including ones added
      // elsewhere, are gone once it returns.
      MoveSkill.clearMoveSkills();
      MoveSkill.addMoveSkill(Forage.createMoveSkill());
      MoveSkill.addMoveSkill(Cut.createMoveSkill());
      MoveSkill.addMoveSkill(Dig.createMoveSkill());
      MoveSkill.addMoveSkill(Explode.createMoveSkill());
      MoveSkill.addMoveSkill(Fly.createMoveSkill());
      MoveSkill.addMoveSkill(Headbutt.createMoveSkill());
      MoveSkill.addMoveSkill(HealOther.createMoveSkill());
      MoveSkill.addMoveSkill(Ignite.createMoveSkill());
      MoveSkill.addMoveSkill(Lightning.createMoveSkill());
      // MegaEvolution is built through createChangeForm, not createMoveSkill like the others in
      // this list.
      MoveSkill.addMoveSkill(MegaEvolution.createChangeForm());
      MoveSkill.addMoveSkill(RockSmash.createMoveSkill());
      MoveSkill.addMoveSkill(SweetScent.createMoveSkill());
      MoveSkill.addMoveSkill(Teleport.createMoveSkill());
      MoveSkill.addMoveSkill(Wormhole.createMoveSkill());
      MoveSkill.addMoveSkill(Flash.createMoveSkill());
      MoveSkill.addMoveSkill(MountBoost.createMoveSkill());
      MoveSkill.addMoveSkill(GroundBirds.createMoveSkill());
      // WeatherChanger supplies two separate skills, one from createRainMoveSkill and one from
      // createSunMoveSkill, so that class adds two entries.
      MoveSkill.addMoveSkill(WeatherChanger.createRainMoveSkill());
      MoveSkill.addMoveSkill(WeatherChanger.createSunMoveSkill());
      MoveSkill.addMoveSkill(Scare.createMoveSkill());
      MoveSkill.addMoveSkill(AnalysePokemon.createMoveSkill());
      MoveSkill.addMoveSkill(Smelt.createMoveSkill());
      MoveSkill.addMoveSkill(OreSense.createMoveSkill());
      // Returns whatever getAllMoveSkills gives back after the additions, not a list built by this
      // method.
      return MoveSkill.getAllMoveSkills();
   }

   /**
    * Forge raises this when saved data names entries that are no longer registered. Only mappings
    * under the "pixelmon" namespace are fetched, and each is either remapped to a current entry or
    * left as found. Items are handled in one loop and blocks in a second loop, with separate name
    * tables.
    */
   @SubscribeEvent
   public static void onMissingRegistry(MissingMappingsEvent event) {
      // For each missing item, the armor renames are tried first, then the individual name checks
      // below.
      for (MissingMappingsEvent.Mapping<Item> mapping : event.getMappings(Registries.f_256913_, "pixelmon")) {
         // This runs before every other check and before any continue, so an old armor name is
         // remapped even though the loop then goes on testing the same key.
         missingArmorRegistries(mapping);
         // This uses contains, not equality, so any key with "picket_fence" anywhere in it
         // matches. For example, "oak_picket_fence" and "picket_fence_gate" both go to
         // Items.f_42040_.
         if (mapping.getKey().m_135815_().contains("picket_fence")) {
            mapping.remap(Items.f_42040_);
         }

         if (mapping.getKey().m_135815_().equals("pokecenter_music_disc")) {
            mapping.remap(PixelmonItems.poke_center_music_disc);
         }

         if (mapping.getKey().m_135815_().equals("ultraspace_music_disc")) {
            mapping.remap(PixelmonItems.ultra_space_music_disc);
         }

         // This check uses case-sensitive equals, like the two music-disc checks above, so "Anvil"
         // would not match. The amethyst and boat checks further down use equalsIgnoreCase.
         if (mapping.getKey().m_135815_().equals("anvil")) {
            mapping.remap(Items.f_42146_);
         }

         // Each amethyst match ends the iteration with continue, so no later check in this loop
         // runs for that key. For example, "AMETHYST_SWORD" matches the sword check
         // case-insensitively and goes to Items.f_42425_.
         if (mapping.getKey().m_135815_().equalsIgnoreCase("amethyst")) {
            mapping.remap(Items.f_151049_);
            continue;
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("amethyst_hammer")) {
            mapping.remap(PixelmonItems.stone_hammer);
            continue;
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("amethyst_axe")) {
            mapping.remap(Items.f_42428_);
            continue;
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("amethyst_hoe")) {
            mapping.remap(Items.f_42429_);
            continue;
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("amethyst_pickaxe")) {
            mapping.remap(Items.f_42427_);
            continue;
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("amethyst_shovel")) {
            mapping.remap(Items.f_42426_);
            continue;
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("amethyst_sword")) {
            mapping.remap(Items.f_42425_);
            continue;
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("amethyst_ore")) {
            mapping.remap(Items.f_151086_);
            continue;
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("amethyst_block")) {
            mapping.remap(Items.f_150998_);
            continue;
         }

         // Only the boat is handled among items; the other ultra_gingko names appear in the block
         // loop. The old key spells "gingko" and the target field spells "ginkgo".
         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_boat")) {
            mapping.remap(PixelmonItems.ultra_ginkgo_boat);
         }
      }

      // The block loop has no continue statements, so every check runs for each key. The names
      // tested here are distinct exact strings, apart from the picket fence substring check, so a
      // key matches at most one remap in practice.
      for (MissingMappingsEvent.Mapping<Block> mapping : event.getMappings(Registries.f_256747_, "pixelmon")) {
         // The same substring rule as for items, but the target is Blocks.f_50480_. For example,
         // "white_picket_fence" matches here.
         if (mapping.getKey().m_135815_().contains("picket_fence")) {
            mapping.remap(Blocks.f_50480_);
         }

         // The amethyst ore and block names are remapped as blocks here as well as in the item
         // loop, each to its own vanilla target.
         if (mapping.getKey().m_135815_().equalsIgnoreCase("amethyst_ore")) {
            mapping.remap(Blocks.f_50069_);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("amethyst_block")) {
            mapping.remap(Blocks.f_152490_);
         }

         if (mapping.getKey().m_135815_().equals("anvil")) {
            mapping.remap(Blocks.f_50322_);
         }

         // Each old "gingko" block name maps to the "ginkgo" field of the same kind in
         // PixelmonBlocks. The checks ignore case, so "Ultra_Gingko_Log" also matches.
         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_log")) {
            mapping.remap(PixelmonBlocks.ultra_ginkgo_log);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_wood")) {
            mapping.remap(PixelmonBlocks.ultra_ginkgo_wood);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_leaves")) {
            mapping.remap(PixelmonBlocks.ultra_ginkgo_leaves);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_sapling")) {
            mapping.remap(PixelmonBlocks.ultra_ginkgo_sapling);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_planks")) {
            mapping.remap(PixelmonBlocks.ultra_ginkgo_planks);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_door")) {
            mapping.remap(PixelmonBlocks.ultra_ginkgo_door);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_trapdoor")) {
            mapping.remap(PixelmonBlocks.ultra_ginkgo_trapdoor);
         }

         // Whole-string comparison keeps "stripped_ultra_gingko_log" from matching the plain
         // "ultra_gingko_log" check above, so each stripped variant reaches only its own target.
         if (mapping.getKey().m_135815_().equalsIgnoreCase("stripped_ultra_gingko_log")) {
            mapping.remap(PixelmonBlocks.stripped_ultra_ginkgo_log);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("stripped_ultra_gingko_wood")) {
            mapping.remap(PixelmonBlocks.stripped_ultra_ginkgo_wood);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_sign")) {
            mapping.remap(PixelmonBlocks.ultra_ginkgo_sign);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_wall_sign")) {
            mapping.remap(PixelmonBlocks.ultra_ginkgo_wall_sign);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_fence")) {
            mapping.remap(PixelmonBlocks.ultra_ginkgo_fence);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_fence_gate")) {
            mapping.remap(PixelmonBlocks.ultra_ginkgo_fence_gate);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_button")) {
            mapping.remap(PixelmonBlocks.ultra_ginkgo_button);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_pressure_plate")) {
            mapping.remap(PixelmonBlocks.ultra_ginkgo_pressure_plate);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_slab")) {
            mapping.remap(PixelmonBlocks.ultra_ginkgo_slab);
         }

         if (mapping.getKey().m_135815_().equalsIgnoreCase("ultra_gingko_stairs")) {
            mapping.remap(PixelmonBlocks.ultra_ginkgo_stairs);
         }
      }

   }

   /**
    * Maps old armor item names to their current PixelmonItems fields. A "_helm" suffix becomes the
    * helmet, "_plate" becomes the chestplate and "_legs" becomes the leggings. For example,
    * "dusk_stone_plate" goes to dusk_stone_chestplate. Keys that match none of these are left
    * untouched.
    */
   private static void missingArmorRegistries(MissingMappingsEvent.Mapping<Item> mapping) {
      // The else-if chain stops at the first match, so at most one remap happens per call. The
      // comparisons use case-sensitive equals, so "Ruby_Helm" is not remapped here. Exact matching
      // also keeps "plasma_helm" and "neo_plasma_helm" from both matching one key.
      if (mapping.getKey().m_135815_().equals("ruby_helm")) {
         mapping.remap(PixelmonItems.ruby_helmet);
      } else if (mapping.getKey().m_135815_().equals("ruby_plate")) {
         mapping.remap(PixelmonItems.ruby_chestplate);
      } else if (mapping.getKey().m_135815_().equals("ruby_legs")) {
         mapping.remap(PixelmonItems.ruby_leggings);
      } else if (mapping.getKey().m_135815_().equals("sapphire_helm")) {
         mapping.remap(PixelmonItems.sapphire_helmet);
      } else if (mapping.getKey().m_135815_().equals("sapphire_plate")) {
         mapping.remap(PixelmonItems.sapphire_chestplate);
      } else if (mapping.getKey().m_135815_().equals("sapphire_legs")) {
         mapping.remap(PixelmonItems.sapphire_leggings);
      } else if (mapping.getKey().m_135815_().equals("plasma_helm")) {
         mapping.remap(PixelmonItems.plasma_helmet);
      } else if (mapping.getKey().m_135815_().equals("plasma_plate")) {
         mapping.remap(PixelmonItems.plasma_chestplate);
      } else if (mapping.getKey().m_135815_().equals("plasma_legs")) {
         mapping.remap(PixelmonItems.plasma_leggings);
      } else if (mapping.getKey().m_135815_().equals("galactic_helm")) {
         mapping.remap(PixelmonItems.galactic_helmet);
      } else if (mapping.getKey().m_135815_().equals("galactic_plate")) {
         mapping.remap(PixelmonItems.galactic_chestplate);
      } else if (mapping.getKey().m_135815_().equals("galactic_legs")) {
         mapping.remap(PixelmonItems.galactic_leggings);
      } else if (mapping.getKey().m_135815_().equals("neo_plasma_helm")) {
         mapping.remap(PixelmonItems.neo_plasma_helmet);
      } else if (mapping.getKey().m_135815_().equals("neo_plasma_plate")) {
         mapping.remap(PixelmonItems.neo_plasma_chestplate);
      } else if (mapping.getKey().m_135815_().equals("neo_plasma_legs")) {
         mapping.remap(PixelmonItems.neo_plasma_leggings);
      } else if (mapping.getKey().m_135815_().equals("rocket_helm")) {
         mapping.remap(PixelmonItems.rocket_helmet);
      } else if (mapping.getKey().m_135815_().equals("rocket_plate")) {
         mapping.remap(PixelmonItems.rocket_chestplate);
      } else if (mapping.getKey().m_135815_().equals("rocket_legs")) {
         mapping.remap(PixelmonItems.rocket_leggings);
      } else if (mapping.getKey().m_135815_().equals("fire_stone_helm")) {
         mapping.remap(PixelmonItems.fire_stone_helmet);
      } else if (mapping.getKey().m_135815_().equals("fire_stone_plate")) {
         mapping.remap(PixelmonItems.fire_stone_chestplate);
      } else if (mapping.getKey().m_135815_().equals("fire_stone_legs")) {
         mapping.remap(PixelmonItems.fire_stone_leggings);
      } else if (mapping.getKey().m_135815_().equals("water_stone_helm")) {
         mapping.remap(PixelmonItems.water_stone_helmet);
      } else if (mapping.getKey().m_135815_().equals("water_stone_plate")) {
         mapping.remap(PixelmonItems.water_stone_chestplate);
      } else if (mapping.getKey().m_135815_().equals("water_stone_legs")) {
         mapping.remap(PixelmonItems.water_stone_leggings);
      } else if (mapping.getKey().m_135815_().equals("leaf_stone_helm")) {
         mapping.remap(PixelmonItems.leaf_stone_helmet);
      } else if (mapping.getKey().m_135815_().equals("leaf_stone_plate")) {
         mapping.remap(PixelmonItems.leaf_stone_chestplate);
      } else if (mapping.getKey().m_135815_().equals("leaf_stone_legs")) {
         mapping.remap(PixelmonItems.leaf_stone_leggings);
      } else if (mapping.getKey().m_135815_().equals("thunder_stone_helm")) {
         mapping.remap(PixelmonItems.thunder_stone_helmet);
      } else if (mapping.getKey().m_135815_().equals("thunder_stone_plate")) {
         mapping.remap(PixelmonItems.thunder_stone_chestplate);
      } else if (mapping.getKey().m_135815_().equals("thunder_stone_legs")) {
         mapping.remap(PixelmonItems.thunder_stone_leggings);
      } else if (mapping.getKey().m_135815_().equals("sun_stone_helm")) {
         mapping.remap(PixelmonItems.sun_stone_helmet);
      } else if (mapping.getKey().m_135815_().equals("sun_stone_plate")) {
         mapping.remap(PixelmonItems.sun_stone_chestplate);
      } else if (mapping.getKey().m_135815_().equals("sun_stone_legs")) {
         mapping.remap(PixelmonItems.sun_stone_leggings);
      } else if (mapping.getKey().m_135815_().equals("moon_stone_helm")) {
         mapping.remap(PixelmonItems.moon_stone_helmet);
      } else if (mapping.getKey().m_135815_().equals("moon_stone_plate")) {
         mapping.remap(PixelmonItems.moon_stone_chestplate);
      } else if (mapping.getKey().m_135815_().equals("moon_stone_legs")) {
         mapping.remap(PixelmonItems.moon_stone_leggings);
      } else if (mapping.getKey().m_135815_().equals("dawn_stone_helm")) {
         mapping.remap(PixelmonItems.dawn_stone_helmet);
      } else if (mapping.getKey().m_135815_().equals("dawn_stone_plate")) {
         mapping.remap(PixelmonItems.dawn_stone_chestplate);
      } else if (mapping.getKey().m_135815_().equals("dawn_stone_legs")) {
         mapping.remap(PixelmonItems.dawn_stone_leggings);
      } else if (mapping.getKey().m_135815_().equals("dusk_stone_helm")) {
         mapping.remap(PixelmonItems.dusk_stone_helmet);
      } else if (mapping.getKey().m_135815_().equals("dusk_stone_plate")) {
         mapping.remap(PixelmonItems.dusk_stone_chestplate);
      } else if (mapping.getKey().m_135815_().equals("dusk_stone_legs")) {
         mapping.remap(PixelmonItems.dusk_stone_leggings);
      } else if (mapping.getKey().m_135815_().equals("aluminum_base")) {
         mapping.remap(PixelmonItems.aluminium_base);
      }

   }
}
