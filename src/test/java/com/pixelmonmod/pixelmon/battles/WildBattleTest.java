package com.pixelmonmod.pixelmon.battles;

import static host.Play.click;
import static host.Play.clickLabelled;
import static host.Play.find;
import static host.Play.frameText;
import static host.Play.labels;
import static host.Play.screen;
import static host.Play.spawnWild;
import static host.Play.startWildBattle;
import static host.Play.tickUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.api.events.legendary.ShrineOrbFillEvent;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.RecoilStats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.client.gui.EvolveScreen;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.init.registry.CreativeModeTabRegistration;
import com.pixelmonmod.pixelmon.items.ShrineOrbItem;
import com.pixelmonmod.pixelmon.api.npc.NPCInteractionTest;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.ChooseBag;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.PartyFaintRespawnEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.rules.PixelmonGameRules;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.gui.ItemDropsScreen;
import com.pixelmonmod.pixelmon.client.gui.ReplaceMoveScreen;
import com.pixelmonmod.pixelmon.client.gui.faint.FaintScreen;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.projectiles.HookEntity;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.LocalNetwork;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Every test works on an emptied party: clearParty snapshots and empties it before, and
 * restoreParty ends any battle still running, removes Pokémon entities and puts the slots back
 * after.
 */
class WildBattleTest
{
    private PlayerPartyStorage party;
    private Pokemon[] before;

    @BeforeEach
    void clearParty()
    {
        // The slot array is cloned so the snapshot is separate from the one clear() empties.
        this.party = StorageProxy.getPartyNow(TestGame.player());
        this.before = this.party.getAll().clone();
        this.party.clear();
    }

    @AfterEach
    void restoreParty()
    {
        BattleController bc = BattleRegistry.getBattle(TestGame.player());
        // A test that failed mid-battle would otherwise leave its battle running into the next
        // test.
        if (bc != null)
        {
            bc.endBattle();
        }
        Play.removePokemonEntities();
        // Slots empty in the snapshot are set back as they were too.
        for (int i = 0; i < this.before.length; i++)
        {
            this.party.set(i, this.before[i]);
        }
    }

    /**
     * Jobs 32/42: a wild battle from the action key on a wild Caterpie, a move chosen on the battle screen each turn,
     * ended by a faint; the XP brings a level-up, shown until its Done, whose new move (Thunderbolt at 36) is then offered
     * on the replace-move screen, and the Caterpie's drops come on the drop screen after the answer; the HUD then shows the
     * new level.
     */
    @Test
    void wildBattleRunsToTheEndAndGivesExperience()
    {
        // One point short of 36 with four moves, so Thunderbolt at 36 must come through the
        // replace-move screen.
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(35)
            .moves(AttackRegistry.DISCHARGE, AttackRegistry.AGILITY, AttackRegistry.FEINT, AttackRegistry.IRON_TAIL).build();
        pikachu.setExperience(pikachu.getPokemonLevelContainer().getExpToNextLevel() - 1);
        this.party.set(0, pikachu);
        PixelmonEntity caterpie = spawnWild("caterpie lvl:3");
        AtomicReference<BattleEndEvent> end = new AtomicReference<>();
        Consumer<BattleEndEvent> listener = end::set;
        // Registered before the battle so its end is caught; unregistered in finally so later
        // battles do not overwrite end.
        Pixelmon.EVENT_BUS.addListener(EventPriority.NORMAL, false, BattleEndEvent.class, listener);
        try
        {
            fight(startWildBattle(pikachu, caterpie));
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(listener);
        }
        assertEquals(BattleResults.VICTORY, end.get().getResult(TestGame.player()).orElse(null));
        assertTrue(caterpie.getPokemon().isFainted());
        assertTrue(caterpie.m_213877_(), "the fainted wild Caterpie left standing");
        assertEquals(36, pikachu.getPokemonLevel());
        // Still four moves: Thunderbolt is only offered until the replace-move screen is answered.
        assertEquals(4, pikachu.getMoveset().size());
        assertTrue(tickUntil(10, () -> find("gui.done") != null), () -> "labels " + labels());
        clickLabelled("gui.done");
        assertTrue(tickUntil(10, () -> screen() instanceof ReplaceMoveScreen));
        // Declining keeps the moveset; the drop screen must be up at once, with no tick between.
        clickLabelled("replaceattack.dontlearn");
        assertTrue(screen() instanceof ItemDropsScreen, () -> "screen " + screen());
        // This local shadows the field; restoreParty still uses this.before.
        int before = countSilverPowder();
        clickLabelled("gui.guiItemDrops.takeAll");
        int got = countSilverPowder() - before;
        // A Caterpie drops one or two Silver Powder, the range checked here.
        assertTrue(got >= 1 && got <= 2, "took " + got);
        // The last screen closed, the HUD's party overlay is back with the new level.
        assertTrue(tickUntil(10, () -> screen() == null), () -> "screen " + screen());
        assertTrue(frameText().containsAll(List.of("Pikachu", "Lv. 36")), frameText()::toString);
    }

    /**
     * The battle's last message stays on its screen a while before the drop screen comes; Drop All leaves the Caterpie's
     * Silver Powder where it was: the player walks over it and has it.
     */
    @Test
    void droppedItemsArePickedUpByWalkingOverThem()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.THUNDERBOLT).build();
        this.party.set(0, pikachu);
        fight(startWildBattle(pikachu, spawnWild("caterpie lvl:2")));
        // 20 ticks on, the win message must still be on the battle screen, before the drop screen
        // replaces it.
        TestGame.tick(20);
        assertTrue(frameText().contains("You won the battle!"), frameText()::toString);
        assertTrue(tickUntil(40, () -> screen() instanceof ItemDropsScreen), () -> "screen " + screen());
        int before = countSilverPowder();
        clickLabelled("gui.guiItemDrops.dropAll");
        // Drop All leaves the count as it was; the powder only arrives from the walk below.
        assertEquals(before, countSilverPowder());
        Play.walk(Play.X - 6, Play.Z);
        int got = countSilverPowder() - before;
        assertTrue(got >= 1 && got <= 2, "picked up " + got);
    }

    /**
     * A Revive from the battle bag's Status Restore pocket offers the fainted Eevee of the party as its target (the
     * fainted ones are in the battle's team), and brings it back with half its HP.
     */
    @Test
    void bagReviveBringsBackAFaintedPartyPokemon()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(30).build();
        Pokemon eevee = PokemonBuilder.builder().species("eevee").level(30).build();
        eevee.setHealth(0);
        this.party.set(0, pikachu);
        this.party.set(1, eevee);
        Item revive = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "revive"));
        // One Revive is added to any already held, so the label is built from the count: two held
        // plus this one reads "Revive x3".
        TestGame.player().m_150109_().m_36054_(new ItemStack(revive));
        String label = "Revive x" + count(revive);
        PixelmonEntity magikarp = spawnWild("magikarp lvl:5");
        // With Splash alone, the wild side's turn leaves every HP the test reads untouched.
        magikarp.getPokemon().getMoveset().clear();
        magikarp.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        startWildBattle(pikachu, magikarp);
        clickLabelled("gui.mainmenu.bag");
        try
        {
            clickLabelled("gui.battle.bag.status_restoration");
            assertTrue(tickUntil(5, () -> find(label) != null), () -> labels().toString());
            clickLabelled(label);
            // The fainted Eevee must be offered as a target; clicking it uses the Revive.
            clickLabelled("Eevee");
        }
        finally
        {
            // ChooseBag.openSection is static and keeps the last pocket opened; resetting it lets
            // later tests, such as the one finding its Potion without choosing a pocket, open the
            // bag at HP restoration.
            ChooseBag.openSection = BagSection.HP_RESTORATION;
        }
        TestGame.tick(2);
        // Half the maximum by integer division: a maximum of 85 gives 42.
        assertEquals(eevee.getMaxHealth() / 2, eevee.getHealth());
    }

    /**
     * From the battle bag's Battle Items pocket, a Max Mushroom raises each of the Pikachu's five stats by a stage (the
     * log says it was used before it tells of the stats), and
     * a Fluffy Tail ends the wild battle as a flight ("You fled from the battle.", not a draw); each is used up.
     */
    @Test
    void bagMaxMushroomRaisesEveryStatAndAFluffyTailFleesTheWildBattle()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(30).build();
        this.party.set(0, pikachu);
        ServerPlayer player = TestGame.player();
        Item mushroom = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "max_mushroom"));
        Item tail = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "fluffy_tail"));
        player.m_150109_().m_36054_(new ItemStack(mushroom));
        player.m_150109_().m_36054_(new ItemStack(tail));
        int mushrooms = count(mushroom), tails = count(tail);
        String mushroomLabel = "Max Mushroom x" + mushrooms, tailLabel = "Fluffy Tail x" + tails;
        PixelmonEntity magikarp = spawnWild("magikarp lvl:5");
        magikarp.getPokemon().getMoveset().clear();
        magikarp.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        BattleController bc = startWildBattle(pikachu, magikarp);
        AtomicReference<BattleEndEvent> end = new AtomicReference<>();
        Consumer<BattleEndEvent> listener = end::set;
        Pixelmon.EVENT_BUS.addListener(EventPriority.NORMAL, false, BattleEndEvent.class, listener);
        try
        {
            clickLabelled("gui.mainmenu.bag");
            clickLabelled("gui.battle.bag.battle_items");
            assertTrue(tickUntil(5, () -> find(mushroomLabel) != null), () -> labels().toString());
            clickLabelled(mushroomLabel);
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null));
            List<String> log = LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
            // indexOf gives -1 for a missing line, hence the check for at least 0 before the order
            // is compared.
            int used = log.indexOf("Player used Max Mushroom on Pikachu!");
            assertTrue(used >= 0 && used < log.indexOf("Pikachu's Attack rose!"), log::toString);
            // Participant 0 is the player's side; its controlled Pokémon 0 is the Pikachu.
            BattleStats stats = bc.participants.get(0).controlledPokemon.get(0).getBattleStats();
            // Exactly five stats; accuracy and evasion are not checked.
            for (BattleStatsType stat : new BattleStatsType[]{BattleStatsType.ATTACK, BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED})
            {
                // One stage each, from a start of 0.
                assertEquals(1, stats.getStage(stat), stat::toString);
            }
            // No pocket is clicked this time: the bag reopens at Battle Items, kept in openSection
            // from the Max Mushroom.
            clickLabelled("gui.mainmenu.bag");
            assertTrue(tickUntil(5, () -> find(tailLabel) != null), () -> labels().toString());
            clickLabelled(tailLabel);
            assertTrue(tickUntil(20, () -> bc.battleEnded));
            Supplier<List<String>> messages = () -> LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
            assertTrue(tickUntil(20, () -> messages.get().contains("You fled from the battle.")), () -> messages.get().toString());
            // A flight must not also be told as a draw.
            assertFalse(messages.get().contains("The battle ended in a draw."), () -> messages.get().toString());
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(listener);
            ChooseBag.openSection = BagSection.HP_RESTORATION;
        }
        // Read after the listener is gone; end was set when the battle ended.
        assertEquals(BattleEndCause.FLEE, end.get().getCause());
        // Each item is used up once, against the counts taken before the battle.
        assertEquals(mushrooms - 1, count(mushroom));
        assertEquals(tails - 1, count(tail));
    }

    /**
     * A Guard Spec from the battle bag's Battle Items pocket puts Mist on the Pikachu's side: the wild Magikarp's Growl
     * in the same turn does not lower its Attack; the Guard Spec is used up.
     */
    @Test
    void bagGuardSpecShroudsTheSideInMistSoGrowlLowersNothing()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(30).build();
        this.party.set(0, pikachu);
        Item guardSpec = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "guard_spec"));
        TestGame.player().m_150109_().m_36054_(new ItemStack(guardSpec));
        int guardSpecs = count(guardSpec);
        PixelmonEntity magikarp = spawnWild("magikarp lvl:5");
        magikarp.getPokemon().getMoveset().clear();
        // Growl is the Magikarp's only move, so it is used in the same turn as the Guard Spec.
        magikarp.getPokemon().getMoveset().add(new Attack(AttackRegistry.GROWL));
        BattleController bc = startWildBattle(pikachu, magikarp);
        try
        {
            clickLabelled("gui.mainmenu.bag");
            clickLabelled("gui.battle.bag.battle_items");
            assertTrue(tickUntil(5, () -> find("Guard Spec x" + guardSpecs) != null), () -> labels().toString());
            clickLabelled("Guard Spec x" + guardSpecs);
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null), () -> labels().toString());
            List<String> log = LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
            assertTrue(log.contains("Pikachu's team became shrouded in mist!") && log.contains("Pikachu is protected by the mist!"), log::toString);
            PixelmonWrapper pw = bc.participants.get(0).controlledPokemon.get(0);
            // Attack stays at stage 0 despite the Growl.
            assertEquals(0, pw.getBattleStats().getStage(BattleStatsType.ATTACK));
            // Mist alone: the Guard Spec must not also give Pumped.
            assertTrue(pw.hasStatus(StatusType.Mist) && !pw.hasStatus(StatusType.Pumped));
        }
        finally
        {
            ChooseBag.openSection = BagSection.HP_RESTORATION;
        }
        assertEquals(guardSpecs - 1, count(guardSpec));
    }

    /**
     * A bag item that has no effect is kept and not reported as used; the battle log says "It won't
     * have any effect.": a Potion on the Pikachu at full HP, an Ether on its move and an Elixir on it with full PP, and an X Attack at +6 Attack in a wild battle,
     * a Poké Ball in the shipped trainer's battle.
     */
    @Test
    void aBagItemWithNoEffectIsKeptAndSaysSo()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(30).build();
        this.party.set(0, pikachu);
        ServerPlayer player = TestGame.player();
        // Copies of every main inventory stack, put back slot by slot in finally so the added
        // items leave no trace.
        List<ItemStack> inventory = player.m_150109_().f_35974_.stream().map(ItemStack::m_41777_).toList();
        Item potion = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "potion"));
        player.m_150109_().m_36054_(new ItemStack(potion));
        Item ether = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "ether"));
        player.m_150109_().m_36054_(new ItemStack(ether));
        Item elixir = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "elixir"));
        player.m_150109_().m_36054_(new ItemStack(elixir));
        Item xAttack = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "x_attack"));
        player.m_150109_().m_36054_(new ItemStack(xAttack));
        player.m_150109_().m_36054_(PokeBallItem.of(PokeBallRegistry.POKE_BALL.getValueUnsafe(), 1));
        int potions = count(potion);
        // Counts only stacks whose name reads "Poké Ball", so other ball kinds held do not change
        // the label.
        Supplier<Integer> balls = () -> player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() instanceof PokeBallItem && s.m_41786_().getString().equals("Poké Ball")).mapToInt(ItemStack::m_41613_).sum();
        // Both labels are built once, with the counts after the additions; since no-effect items
        // are kept, the labels stay valid throughout.
        String potionLabel = "Potion x" + potions, ballLabel = "Poké Ball x" + balls.get();
        Supplier<List<String>> log = () -> LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
        ServerLevel level = player.m_284548_();
        // Created before the try so finally can remove it; it is only put into the level after the
        // wild battle.
        NPC npc = level.m_9598_().m_175515_(PixelmonRegistry.NPC_PRESET_REGISTRY).m_7745_(new ResourceLocation("pixelmon", "trainer")).createNPC(level);
        try
        {
            PixelmonEntity magikarp = spawnWild("magikarp lvl:5");
            magikarp.getPokemon().getMoveset().clear();
            magikarp.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
            startWildBattle(pikachu, magikarp);
            clickLabelled("gui.mainmenu.bag");
            // Found without choosing a pocket, which relies on openSection being HP restoration,
            // as every test leaves it.
            assertTrue(tickUntil(5, () -> find(potionLabel) != null), () -> labels().toString());
            clickLabelled(potionLabel);
            // The Pikachu is at full HP, so the Potion has nothing to heal.
            clickLabelled("Pikachu");
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null), () -> labels().toString());
            assertTrue(log.get().contains("It won't have any effect.") && log.get().stream().noneMatch(line -> line.contains("used Potion")), log.get()::toString);
            assertEquals(potions, count(potion));
            // logged marks where the Ether's messages start; the later slices from it also cover
            // the Elixir and X Attack.
            int logged = log.get().size(), ethers = count(ether);
            Attack move = pikachu.getMoveset().get(0);
            clickLabelled("gui.mainmenu.bag");
            assertTrue(tickUntil(5, () -> find("Ether x" + ethers) != null), () -> labels().toString());
            clickLabelled("Ether x" + ethers);
            // The move's label shows its PP as max/max, full, so the Ether has nothing to restore.
            clickLabelled(move.getTranslatedName().getString() + " " + move.getMaxPP() + "/" + move.getMaxPP());
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null), () -> labels().toString());
            List<String> etherLog = log.get().subList(logged, log.get().size());
            assertTrue(etherLog.contains("It won't have any effect.") && etherLog.stream().noneMatch(line -> line.contains("used Ether")), etherLog::toString);
            assertEquals(ethers, count(ether));
            int elixirs = count(elixir);
            clickLabelled("gui.mainmenu.bag");
            assertTrue(tickUntil(5, () -> find("Elixir x" + elixirs) != null), () -> labels().toString());
            clickLabelled("Elixir x" + elixirs);
            clickLabelled("Pikachu");
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null), () -> labels().toString());
            // For the Elixir only the missing "used Elixir" line is checked, not the no-effect
            // message.
            assertTrue(log.get().subList(logged, log.get().size()).stream().noneMatch(line -> line.contains("used Elixir")), log.get()::toString);
            assertEquals(elixirs, count(elixir));
            // +6 is the highest stage, so the X Attack cannot raise Attack further.
            BattleRegistry.getBattle(player).getPlayer(player).controlledPokemon.get(0).getBattleStats().setStage(BattleStatsType.ATTACK, 6);
            int xAttacks = count(xAttack);
            clickLabelled("gui.mainmenu.bag");
            clickLabelled("gui.battle.bag.battle_items");
            assertTrue(tickUntil(5, () -> find("X Attack x" + xAttacks) != null), () -> labels().toString());
            clickLabelled("X Attack x" + xAttacks);
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null), () -> labels().toString());
            assertTrue(log.get().subList(logged, log.get().size()).stream().noneMatch(line -> line.contains("used X Attack")), log.get()::toString);
            assertEquals(xAttacks, count(xAttack));
            // The wild battle is ended and its screen closed before the trainer battle opens.
            BattleRegistry.getBattle(player).endBattle();
            assertTrue(tickUntil(100, () -> screen() == null));
            npc.m_6034_(player.m_20185_() + 1, player.m_20186_(), player.m_20189_());
            level.m_7967_(npc);
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            clickLabelled("Pikachu");
            clickLabelled("gui.done");
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.bag") != null), () -> labels().toString());
            clickLabelled("gui.mainmenu.bag");
            clickLabelled("gui.battle.bag.pokeballs");
            assertTrue(tickUntil(5, () -> find(ballLabel) != null), () -> labels().toString());
            clickLabelled(ballLabel);
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null), () -> labels().toString());
            // In the trainer's battle the Poké Ball has no effect and is not reported as used.
            assertTrue(log.get().contains("It won't have any effect.") && log.get().stream().noneMatch(line -> line.contains("used Poké Ball")), log.get()::toString);
            // The label built before any battle still matches, so no ball was spent.
            assertEquals(ballLabel, "Poké Ball x" + balls.get());
        }
        finally
        {
            ChooseBag.openSection = BagSection.HP_RESTORATION;
            npc.m_146870_();
            for (int i = 0; i < inventory.size(); i++)
            {
                player.m_150109_().f_35974_.set(i, inventory.get(i));
            }
        }
    }

    /**
     * Total over all main inventory stacks holding the item; 0 when there are none.
     */
    private static int count(Item item)
    {
        return TestGame.player().m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }

    private static int countSilverPowder()
    {
        Item powder = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "silver_powder"));
        return TestGame.player().m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == powder).mapToInt(s -> s.m_41613_()).sum();
    }

    /**
     * With the partyFaintRespawn rule the player faints with the whole party: the faint screen shows, and its Respawn
     * (open after 20 ticks) brings the player back with the party healed, posting PartyFaintRespawnEvent Pre and Post.
     * The fainted Magikarp, with Splash alone against a level-30 Rattata's Crunch, is taken back from the world.
     */
    @Test
    void aWholePartyFaintShowsTheFaintScreenAndRespawnHealsTheParty()
    {
        // The rule is on for this test only and switched off in finally.
        GameRules.BooleanValue rule = Play.level().m_46469_().m_46170_(PixelmonGameRules.PARTY_FAINT_RESPAWN);
        rule.m_46246_(true, null);
        List<Object> events = new ArrayList<>();
        Consumer<PartyFaintRespawnEvent.Pre> pre = events::add;
        Consumer<PartyFaintRespawnEvent.Post> post = events::add;
        Pixelmon.EVENT_BUS.addListener(PartyFaintRespawnEvent.Pre.class, pre);
        Pixelmon.EVENT_BUS.addListener(PartyFaintRespawnEvent.Post.class, post);
        try
        {
            // Splash cannot knock the Rattata out, so the battle ends with the player's whole
            // party fainted.
            Pokemon magikarp = PokemonBuilder.builder().species("magikarp").level(5).moves(AttackRegistry.SPLASH).build();
            this.party.set(0, magikarp);
            // Of its eleven moves a wild Rattata knows four at random, and some four (Tail Whip, Sucker Punch, ...) leave the Magikarp up.
            PixelmonEntity rattata = spawnWild("rattata lvl:30");
            rattata.getPokemon().getMoveset().clear();
            rattata.getPokemon().getMoveset().add(new Attack(AttackRegistry.CRUNCH));
            BattleController bc = startWildBattle(magikarp, rattata);
            PixelmonEntity own = magikarp.getPixelmonEntity().orElseThrow();
            fight(bc);
            // The fainted Magikarp's entity must be gone from the world.
            assertTrue(own.m_213877_(), "left at " + own.m_20182_());
            assertFalse(magikarp.getPixelmonEntity().isPresent());
            assertTrue(tickUntil(5, () -> screen() instanceof FaintScreen), () -> "screen " + screen());
            assertTrue(TestGame.player().m_21224_());
            // Only the Pre event so far: Post waits for the respawn.
            assertEquals(1, events.size());
            // Respawn only opens after 20 ticks on the faint screen.
            TestGame.tick(20);
            clickLabelled("deathScreen.respawn");
            TestGame.tick(1);

            assertFalse(TestGame.player().m_21224_());
            assertEquals(null, screen());
            assertFalse(magikarp.isFainted());
            // Post comes second, after the Pre counted above.
            assertTrue(events.get(1) instanceof PartyFaintRespawnEvent.Post);
        }
        finally
        {
            rule.m_46246_(false, null);
            Pixelmon.EVENT_BUS.unregister(pre);
            Pixelmon.EVENT_BUS.unregister(post);
            // Puts the player back at full health for later tests.
            TestGame.player().m_21153_(TestGame.player().m_21233_());
        }
    }

    /** /freeze holds every battle still (BattleTickHandler skips them): the chosen move waits until it is toggled off. */
    @Test
    void freezeHoldsBattles()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(5).moves(AttackRegistry.THUNDER_SHOCK).build();
        this.party.set(0, pikachu);
        PixelmonEntity magikarp = spawnWild("magikarp lvl:3");
        startWildBattle(pikachu, magikarp);
        // HP taken before the freeze, so any damage shows as a difference.
        int health = magikarp.getPokemon().getHealth();
        try
        {
            TestGame.run("freeze");
            clickLabelled("gui.mainmenu.fight");
            click(0);
            TestGame.tick(5);
            // 5 ticks with the move chosen and no damage: the battle is held.
            assertEquals(health, magikarp.getPokemon().getHealth());
        }
        finally
        {
            // The same command toggles the freeze off; in finally so a failure does not leave
            // every battle frozen.
            TestGame.run("freeze");
        }
        // Once unfrozen, the waiting move lands within 5 ticks.
        assertTrue(tickUntil(5, () -> magikarp.getPokemon().getHealth() < health));
    }

    /**
     * battle.yml: a wild battle started while it rains has rain on the field (the client's battle screen has it), which
     * stops at the end of a turn after the world's rain stopped; the player's Abra with Synchronize gives the wild
     * Magikarp its nature.
     */
    @Test
    void aWildBattleInTheRainHasRainAndASynchronizeLeadGivesItsNature()
    {
        // config returns the file's previous content for restoreConfig in finally; a
        // synchronize-chance of 1.0 makes Synchronize certain.
        String before = TestGame.config("battle.yml", "synchronize-chance", "1.0", "overworld-weather-affects-wild-battle-weather", "true",
            "overworld-weather-can-change-battle-weather-during-battle", "true");
        Pokemon abra = PokemonBuilder.builder().species("abra").level(30).ability(AbilityRegistry.SYNCHRONIZE).nature(Nature.MODEST).moves(AttackRegistry.SPLASH).build();
        this.party.set(0, abra);
        PixelmonEntity magikarp = spawnWild("magikarp lvl:5");
        // HARDY first, so a MODEST nature can only come from the Abra.
        magikarp.getPokemon().setNature(Nature.HARDY);
        magikarp.getPokemon().getMoveset().clear();
        magikarp.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        // Rain in the world before the battle starts, so the battle begins with it.
        Play.level().m_6106_().m_5565_(true);
        try
        {
            BattleController bc = startWildBattle(abra, magikarp);
            assertEquals(Nature.MODEST, magikarp.getPokemon().getNature());
            assertEquals(StatusType.Rainy, LocalNetwork.callOnClient(() -> ClientProxy.battleManager.weather));
            // Rain stopped after the start; the battle's rain must stop only at the end of the
            // next turn.
            Play.level().m_6106_().m_5565_(false);
            // The turn number shows a turn has passed before the weather is checked.
            int turn = bc.battleTurn;
            clickLabelled("gui.mainmenu.fight");
            click(0);
            assertTrue(tickUntil(40, () -> bc.battleTurn > turn && find("gui.mainmenu.fight") != null));
            // Both the server's weather (null) and the client's (None) must be cleared.
            assertEquals(null, bc.globalStatusController.getWeather());
            assertEquals(StatusType.None, LocalNetwork.callOnClient(() -> ClientProxy.battleManager.weather));
        }
        finally
        {
            Play.level().m_6106_().m_5565_(false);
            TestGame.restoreConfig("battle.yml", before);
        }
    }

    /** spawning/general.yml despawn-on-flee-or-loss: the wild Magikarp the player ran from (Run) is gone from the world. */
    @Test
    void aWildPokemonRunFromIsGoneWithDespawnOnFleeOrLoss()
    {
        // The old content is kept for restoreConfig in finally.
        String before = TestGame.config("spawning/general.yml", "despawn-on-flee-or-loss", "true");
        try
        {
            Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.THUNDER_SHOCK).build();
            this.party.set(0, pikachu);
            PixelmonEntity magikarp = spawnWild("magikarp lvl:2");
            BattleController bc = startWildBattle(pikachu, magikarp);
            clickLabelled("gui.mainmenu.run");
            assertTrue(tickUntil(5, () -> find("gui.yes") != null), () -> labels().toString());
            clickLabelled("gui.yes");
            assertTrue(tickUntil(40, () -> bc.battleEnded));
            assertTrue(magikarp.m_213877_(), "the Magikarp run from is still at " + magikarp.m_20182_());
        }
        finally
        {
            TestGame.restoreConfig("spawning/general.yml", before);
        }
    }

    /** The player's Pokémon uses its first move on the battle screen each turn until the battle ends. */
    private static void fight(BattleController bc)
    {
        // At most 10 turns; the wait's result is ignored, and only the final assertion fails a
        // battle that did not end.
        for (int turn = 0; turn < 10 && !bc.battleEnded; turn++)
        {
            clickLabelled("gui.mainmenu.fight");
            click(0);
            // Up to 20 ticks for the battle to end or the next turn's menu.
            tickUntil(20, () -> bc.battleEnded || find("gui.mainmenu.fight") != null);
        }
        assertTrue(bc.battleEnded);
    }

    /**
     * An owned Charizard (flying and rideable) sent at a wild Magikarp with the action key goes to it and the battle
     * starts: a rideable Pokémon of one's own counts as on no lead, so it chases its target like any other.
     */
    @Test
    void aRideableFlyingPokemonSentAtAWildOneStartsTheBattle()
    {
        Pokemon charizard = PokemonBuilder.builder().species("charizard").level(50).moves(AttackRegistry.EMBER).build();
        this.party.set(0, charizard);
        startWildBattle(charizard, spawnWild("magikarp lvl:5"));
    }

    /** A Charmander that reaches level 8 in a battle learns Smokescreen, its move at 8 (species data). */
    @Test
    void charmanderReachingEightByBattleLearnsSmokescreen()
    {
        Pokemon charmander = PokemonBuilder.builder().species("charmander").level(7).moves(AttackRegistry.EMBER).build();
        // One point short of 8, so the first knockout gives level 8.
        charmander.setExperience(charmander.getPokemonLevelContainer().getExpToNextLevel() - 1);
        this.party.set(0, charmander);
        fight(startWildBattle(charmander, spawnWild("magikarp lvl:2")));
        assertEquals(8, charmander.getPokemonLevel());
        assertTrue(charmander.getMoveset().hasAttack(AttackRegistry.SMOKESCREEN));
        // The level-up panel is still up and is answered so no panel is left open.
        assertTrue(tickUntil(20, () -> find("gui.done") != null), () -> "labels " + labels());
        clickLabelled("gui.done");
    }

    /**
     * A Charmander with four moves that reaches 17 in a battle is offered Fire Fang on the replace-move screen once the
     * level-up's Done is clicked (the battle's end waits behind both), learns it in place of the Scratch clicked there, and
     * then the evolution into Charmeleon (due since 16) comes on the evolution screen.
     */
    @Test
    void charmanderReachingSeventeenByBattleIsOfferedFireFangThenCharmeleon()
    {
        Pokemon charmander = PokemonBuilder.builder().species("charmander").level(16)
            .moves(AttackRegistry.EMBER, AttackRegistry.SCRATCH, AttackRegistry.GROWL, AttackRegistry.SMOKESCREEN).build();
        // One short of 17; the four moves make Fire Fang go through the replace-move screen.
        charmander.setExperience(charmander.getPokemonLevelContainer().getExpToNextLevel() - 1);
        this.party.set(0, charmander);
        fight(startWildBattle(charmander, spawnWild("magikarp lvl:2")));
        assertTrue(tickUntil(20, () -> find("gui.done") != null), () -> "labels " + labels());
        TestGame.tick(60);
        clickLabelled("gui.done");
        assertTrue(tickUntil(20, () -> screen() instanceof ReplaceMoveScreen), () -> "screen " + screen());
        TestGame.tick(60);
        assertTrue(frameText().contains("Choose a move to forget for Fire Fang"), frameText()::toString);
        // Scratch is the move forgotten; the evolution screen follows only after this answer.
        clickLabelled("Scratch");
        assertTrue(tickUntil(5, () -> screen() instanceof EvolveScreen), () -> "screen " + screen());
        assertTrue(charmander.getMoveset().hasAttack(AttackRegistry.FIRE_FANG) && !charmander.getMoveset().hasAttack(AttackRegistry.SCRATCH), charmander.getMoveset()::toString);
        clickLabelled("Evolve into Charmeleon");
        TestGame.tick(2);
        assertEquals("Charmeleon", this.party.get(0).getSpecies().getName());
    }

    /**
     * The recoil a white-striped Basculin takes from Double-Edge counts (AttackEvent.Damage of type RECOIL), and with
     * 294 counted the level-up of the battle offers Basculegion once its panel's Done is clicked.
     */
    @Test
    void whiteStripedBasculinCountsItsRecoilAndEvolves()
    {
        Pokemon basculin = PokemonBuilder.builder().species("basculin").form("white_striped").level(30).moves(AttackRegistry.DOUBLE_EDGE).build();
        basculin.setExperience(basculin.getPokemonLevelContainer().getExpToNextLevel() - 1);
        RecoilStats recoil = basculin.getExtraStats(RecoilStats.class).orElseThrow();
        // Starts at 290, so the Double-Edge recoil in this battle must add at least 4 to reach the
        // 294 the evolution needs.
        recoil.setRecoil(290);
        this.party.set(0, basculin);
        fight(startWildBattle(basculin, spawnWild("magikarp lvl:5")));
        assertTrue(recoil.recoil() >= 294, "recoil " + recoil.recoil());
        assertTrue(tickUntil(20, () -> find("gui.done") != null), () -> "labels " + labels());
        clickLabelled("gui.done");
        assertTrue(tickUntil(60, () -> screen() instanceof EvolveScreen), () -> "screen " + screen());
        clickLabelled("Evolve into Basculegion");
        TestGame.tick(2);
        assertEquals("Basculegion", this.party.get(0).getSpecies().getName());
    }

    /**
     * Knocking out an Ice-type Pokémon fills each Uno Orb (Articuno's) in the inventory by one: the one a Pokémon short
     * is full (ShrineOrbFillEvent with filled), a new one from the creative menu is empty and stays so when its
     * ShrineOrbFillEvent.Pre is cancelled, a Dos Orb (Electric) stays. The full orb used on the Articuno shrine starts the battle with Articuno and is used up; a second one, once
     * that battle is over, is refused and sends none of the party out.
     */
    @Test
    void knockingOutItsBirdsTypeFillsAnOrbAndTheFullOrbOpensItsShrine()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.THUNDERBOLT).build();
        this.party.set(0, pikachu);
        ServerPlayer player = TestGame.player();
        // The creative menu's own Uno Orb stack, to show it starts empty.
        ItemStack fresh = CreativeModeTabRegistration.ITEMS.get().getDisplayItems().stream().filter(stack -> stack.m_41720_() == PixelmonItems.uno_orb).findFirst().orElseThrow();
        ItemStack[] orbs = {new ItemStack(PixelmonItems.uno_orb), fresh, new ItemStack(PixelmonItems.dos_orb)};
        // orbs[0] starts at 1 and orbs[2] at 5; the check below expects 0 for the filled orb,
        // ShrineOrbItem.full for the fresh one and 5 for the Dos Orb.
        orbs[0].m_41721_(1);
        orbs[2].m_41721_(5);
        for (int i = 0; i < 3; i++)
        {
            // The orbs fill main inventory slots 0 to 2; slots 1 and 2 are emptied in finally.
            player.m_150109_().f_35974_.set(i, orbs[i]);
        }
        List<String> events = new ArrayList<>();
        Consumer<ShrineOrbFillEvent> listener = event -> {
            events.add(event.getClass().getSimpleName() + " " + event.getOrb().m_41773_() + " " + event.isFilled());
            // Only the Pre of an orb at ShrineOrbItem.full is cancelled, the fresh empty one, so
            // it gets no Post.
            if (event instanceof ShrineOrbFillEvent.Pre && event.getOrb().m_41773_() == ShrineOrbItem.full)
            {
                event.setCanceled(true);
            }
        };
        Pixelmon.EVENT_BUS.addListener(EventPriority.NORMAL, false, ShrineOrbFillEvent.class, listener);
        try
        {
            // Spheal is an Ice type, which fills the Uno Orb only.
            fight(startWildBattle(pikachu, spawnWild("spheal lvl:2")));
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(listener);
        }
        // The filled orb gives Pre then Post, going from 1 to 0 and marked filled; the fresh orb's
        // cancelled Pre is the last event; the Dos Orb gives none.
        assertEquals(List.of("Pre 1 true", "Post 0 true", "Pre 375 false"), events);
        assertEquals(List.of(0, ShrineOrbItem.full, 5), Arrays.stream(orbs).map(ItemStack::m_41773_).toList());
        // The player, the full orb in hand, uses it on the shrine a block and a half ahead.
        BlockPos shrine = new BlockPos(-201, 64, 302);
        BlockState was = Play.level().m_8055_(shrine);
        Play.level().m_46597_(shrine, BlockRegistration.ARTICUNO_SHRINE.get().m_49966_());
        try
        {
            // Pokémon entities are cleared first, since the shrine stands where the scene's wild
            // Pokémon are put.
            Play.removePokemonEntities();
            Play.standAt(-200.5, 300.5);
            Play.aimAt(Vec3.m_82512_(shrine));
            Play.use();
            BattleController bc = BattleRegistry.getBattle(player);
            assertEquals("Articuno", bc.participants.get(1).allPokemon[0].getSpecies().getName());
            // The orb is used up from the main hand.
            assertTrue(player.m_21205_().m_41619_());
            // Ended, the shrine refuses a second full orb (its bird is met once) and sends none of the party out.
            TestGame.run("endbattle");
            Play.removePokemonEntities();
            // A new stack starts at 0, the value the filled orb reached above, so this is a second
            // full orb.
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.uno_orb));
            Play.use();
            List<String> chat = player.receivedMessages().stream().map(Component::getString).toList();
            assertEquals("You have already encountered the legendary Pokémon of this shrine.", chat.get(chat.size() - 1));
            assertNull(BattleRegistry.getBattle(player));
            // No Pokémon of the party was sent out for the refused shrine.
            assertTrue(pikachu.getPixelmonEntity().isEmpty());
        }
        finally
        {
            // The shrine stands where the scene's wild Pokémon are put: it goes again.
            Play.level().m_46597_(shrine, was);
            // Main hand and slots 1 and 2 are emptied; the rest of the inventory is as the test
            // found it.
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_150109_().f_35974_.set(1, ItemStack.f_41583_);
            player.m_150109_().f_35974_.set(2, ItemStack.f_41583_);
        }
    }

    /**
     * The Old Rod cast into water: the client has the float (made by the hook type's client factory) and sees the bite;
     * the rod used again during the bite pulls out a Magikarp and the battle with it starts.
     */
    @Test
    void anOldRodCastIntoWaterFishesUpAMagikarpTheClientSeesTheFloat()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(5).moves(AttackRegistry.THUNDER_SHOCK).build();
        this.party.set(0, pikachu);
        List<BlockPos> pond = new ArrayList<>();
        // A 6 by 6 square at y 63, 36 positions, turned to water for the rod; finally lays another
        // block over them.
        BlockPos.m_121976_(-207, 63, 298, -202, 63, 303).forEach(pos -> pond.add(pos.m_7949_()));
        pond.forEach(pos -> Play.level().m_46597_(pos, Blocks.f_49990_.m_49966_()));
        ServerPlayer player = TestGame.player();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "old_rod"))));
        try
        {
            Play.standAt(Play.X, Play.Z);
            // Aimed 3 blocks along -x, just above y 63, into the pond.
            Play.aimAt(new Vec3(Play.X - 3, 63.5, Play.Z));
            Play.use();
            // Looks in the client's world, within 16 blocks of the client player, for a hook owned
            // by that player.
            Supplier<HookEntity> seen = () -> LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91073_.m_6443_(HookEntity.class,
                Minecraft.m_91087_().f_91074_.m_20191_().m_82400_(16), hook -> hook.m_37168_() == Minecraft.m_91087_().f_91074_).stream().findFirst().orElse(null));
            assertTrue(tickUntil(5, () -> seen.get() != null), "no float on the client");
            // Up to 500 ticks for the bite.
            assertTrue(tickUntil(500, () -> seen.get().getHookState() == HookEntity.STATE_BITE), "no bite seen");
            // Using the rod again during the bite pulls out the Magikarp.
            Play.use();
            assertEquals("Magikarp", BattleRegistry.getBattle(player).participants.get(1).allPokemon[0].getSpecies().getName());
            // The float must vanish on the client once the battle has started.
            assertTrue(tickUntil(5, () -> seen.get() == null));
        }
        finally
        {
            pond.forEach(pos -> Play.level().m_46597_(pos, Blocks.f_50440_.m_49966_()));
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
    }
}
