package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.HealerEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.HealerTileEntity;
import com.pixelmonmod.pixelmon.api.events.ApricornEvent;
import com.pixelmonmod.pixelmon.api.events.PokeStopEvent;
import com.pixelmonmod.pixelmon.api.events.blocks.MysteryBoxEvent;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TimespaceAltarTileEntity;
import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.ChooseBag;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.enums.items.ApricornType;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.blocks.tileentity.PixelmonSpawnerTileEntity;
import com.pixelmonmod.pixelmon.client.gui.spawner.PixelmonSpawnerScreen;
import com.pixelmonmod.pixelmon.entities.ChairMountEntity;
import com.pixelmonmod.pixelmon.entities.custom.PixelmonBoatEntity;
import com.pixelmonmod.pixelmon.entities.custom.PixelmonChestBoatEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.Aggression;
import host.Play;
import host.TestGame;
import net.minecraftforge.network.LocalNetwork;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.registries.ForgeRegistries;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each test works at its own block position, mostly along z 3 at y 64, and puts back what it
 * changed. The session is shared, so later tests see whatever is left.
 */
class BlockInteractionsTest
{
    @BeforeAll
    static void start()
    {
        // One game session for every test in the class.
        TestGame.session();
    }

    /**
     * Used for a block not yet at pos. For one already there, the tests call rightClick(pos).
     */
    static void rightClick(Block block, BlockPos pos)
    {
        TestGame.player().m_9236_().m_46597_(pos, block.m_49966_());
        rightClick(pos);
    }

    /** The player stands a block and a half from the block, looks at its middle and right-clicks it. */
    static void rightClick(BlockPos pos)
    {
        // Worked example: for pos (3, 64, 3) the player stands at x 3.5, z 1.5. That is in line
        // with the block's middle and a block and a half short of its near face.
        Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
        Play.aimAt(Vec3.m_82512_(pos));
        Play.use();
    }

    @Test
    void healerHealsThePartyAndIsBusyUntilItsAnimationEnds()
    {
        ServerPlayer player = TestGame.player();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // All six slots are emptied so the Eevee given next lands in slot 0.
        for (int slot = 0; slot < 6; slot++)
        {
            party.set(slot, null);
        }
        TestGame.run("pokegive Player eevee");
        Pokemon eevee = party.get(0);
        // At 1 HP, full health afterwards shows the healer ran.
        eevee.setHealth(1);
        List<HealerEvent.Pre> events = new ArrayList<>();
        Consumer<HealerEvent.Pre> listener = events::add;
        Pixelmon.EVENT_BUS.addListener(HealerEvent.Pre.class, listener);
        BlockPos pos = new BlockPos(3, 64, 3);

        rightClick(PixelmonBlocks.red_healer, pos);

        assertEquals(eevee.getMaxHealth(), eevee.getHealth());
        HealerTileEntity healer = (HealerTileEntity) player.m_9236_().m_7702_(pos);
        assertTrue(healer.beingUsed);
        assertEquals("HealerScreen", Minecraft.m_91087_().f_91080_.getClass().getSimpleName());
        // While it is busy, another click does nothing (its screen stays until the healing ends: the test shuts it).
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        rightClick(pos);
        // The listener is taken off before the assertions, so a failing one does not leave it on
        // the shared event bus.
        Pixelmon.EVENT_BUS.unregister(listener);
        // Two clicks but one Pre event: the click made while busy started no heal.
        assertEquals(1, events.size());
        // Six place times plus the heal time, in ticks, after which the healer must be free again.
        TestGame.tick(HealerTileEntity.PLACE_TICKS * 6 + HealerTileEntity.HEAL_TICKS);
        assertFalse(healer.beingUsed);
        party.set(0, null);
        // A healer left here would be the one an NPC's heal_player finds near the place a later test stands.
        player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    @Test
    void ripeApricornTreeDropsAnApricornAndStartsOver()
    {
        ServerPlayer player = TestGame.player();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        List<ApricornEvent.Pick> events = new ArrayList<>();
        Consumer<ApricornEvent.Pick> listener = events::add;
        Pixelmon.EVENT_BUS.addListener(ApricornEvent.Pick.class, listener);
        BlockPos pos = new BlockPos(5, 64, 3);
        Block leaves = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("pixelmon", "apricorn_leaves_red"));
        player.m_9236_().m_46597_(pos, leaves.m_49966_().m_61124_(ApricornLeavesBlock.AGE, 1));
        // The entity count before the clicks. The drop is then read as the entity at that index,
        // the first one added.
        int entities = player.m_9236_().getAllEntities().size();
        // No random tick ripens the leaves before the first click or after the pick.
        TestGame.run("gamerule randomTickSpeed 0");

        // At age 1 the click picks nothing, so the one event comes from the ripe click.
        rightClick(pos);
        player.m_9236_().m_46597_(pos, leaves.m_49966_().m_61124_(ApricornLeavesBlock.AGE, 2));
        rightClick(pos);

        // 3 is the game's default, put back for later tests.
        TestGame.run("gamerule randomTickSpeed 3");
        Pixelmon.EVENT_BUS.unregister(listener);
        assertEquals(1, events.size());
        assertEquals(0, player.m_9236_().m_8055_(pos).m_61143_(ApricornLeavesBlock.AGE));
        ItemEntity drop = (ItemEntity) player.m_9236_().getAllEntities().get(entities);
        assertSame(PixelmonItems.getApricorn(ApricornType.RED), drop.m_32055_().m_41720_());
        drop.m_146870_();
    }

    /** A PokéStop's drop, clicked on its drops screen, is the player's; Exit closes it, and the next use waits for the cooldown. */
    @Test
    void pokeStopGivesLootOnceThenWaitsForItsCooldown()
    {
        List<PokeStopEvent.Use.Post> events = new ArrayList<>();
        Consumer<PokeStopEvent.Use.Post> listener = events::add;
        Pixelmon.EVENT_BUS.addListener(PokeStopEvent.Use.Post.class, listener);
        BlockPos pos = new BlockPos(7, 64, 3);

        rightClick(BlockRegistration.COMMON_POKESTOP.get(), pos);
        assertEquals("CustomDropsScreen", Play.screen().getClass().getSimpleName());
        // The drop clicked on the drops screen comes to the inventory.
        Item ball = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "poke_ball"));
        // Poké Balls already held are counted, so the check holds whatever earlier tests left.
        int balls = TestGame.player().m_150109_().f_35974_.stream().filter(stack -> stack.m_41720_() == ball).mapToInt(ItemStack::m_41613_).sum();
        Play.clickLabelled("item.pixelmon.poke_ball");
        assertTrue(TestGame.player().m_150109_().f_35974_.stream().filter(stack -> stack.m_41720_() == ball).mapToInt(ItemStack::m_41613_).sum() > balls);
        Play.clickLabelled("block.pixelmon.pokestop.exit");
        assertNull(Play.screen());
        // This second use comes before the cooldown ends.
        rightClick(pos);

        Pixelmon.EVENT_BUS.unregister(listener);
        assertEquals(1, events.size());
        List<String> chat = TestGame.player().receivedMessages().stream().map(message -> message.getString()).toList();
        // The last two chat lines: the first use's message naming the Poké Ball, then the cooldown
        // message for the second use.
        assertEquals(Component.m_237110_("block.pixelmon.pokestop.use", Component.m_237115_("item.pixelmon.poke_ball")).getString(), chat.get(chat.size() - 2));
        assertEquals(Component.m_237115_("block.pixelmon.timedpokestop").getString(), chat.get(chat.size() - 1));
    }

    @Test
    void dyeingAMailboxSwapsItsColourAndUsesTheDye()
    {
        ServerPlayer player = TestGame.player();
        // Two dyes, so one left shows exactly one was used.
        ItemStack dye = new ItemStack(new DyeItem(DyeColor.BLUE, new Item.Properties()), 2);
        player.m_21008_(InteractionHand.MAIN_HAND, dye);
        BlockPos pos = new BlockPos(9, 64, 3);

        rightClick(PixelmonBlocks.red_mail_box, pos);

        assertSame(PixelmonBlocks.blue_mail_box, player.m_9236_().m_8055_(pos).m_60734_());
        assertEquals(1, dye.m_41613_());
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    @Test
    void spawnerScreenSavesASpecThatTheSpawnerThenSpawns()
    {
        BlockPos pos = new BlockPos(11, 64, 3);
        // A copy of the entities from before the spawner exists, so older Magikarp are not
        // counted.
        List<net.minecraft.world.entity.Entity> before = new ArrayList<>(TestGame.player().m_9236_().getAllEntities());
        rightClick(BlockRegistration.PIXELMON_SPAWNER.get(), pos);
        PixelmonSpawnerTileEntity spawner = (PixelmonSpawnerTileEntity) TestGame.player().m_9236_().m_7702_(pos);
        try
        {
            // One tick lets the spawner's screen open on the client before it is read.
            TestGame.tick(1);
            // The player types the spec into the screen's spec box, clicks Add, then Done.
            PixelmonSpawnerScreen screen = (PixelmonSpawnerScreen) Minecraft.m_91087_().f_91080_;
            LocalNetwork.runOnClient(() -> screen.m_6702_().stream().filter(widget -> widget instanceof EditBox box && box.m_6035_().getString().equals(Component.m_237115_("gui.spawner.spec").getString()))
                    .map(EditBox.class::cast).findFirst().orElseThrow().m_94144_("magikarp"));
            Play.clickLabelled("gui.spawner.add");
            Play.clickLabelled("gui.done");
            assertEquals(1, spawner.pokemonList.size());

            // Looked at on the tick it comes, before it flops off out of the radius at random: the Magikarp that came after the
            // start, within the spawner's radius, is its own.
            assertTrue(Play.tickUntil(spawner.spawnTick, () -> spawnedMagikarp(before) > 0));
            // The 0.5 offsets measure from the spawner block's middle, against the spawner's own
            // spawnRadius.
            List<PixelmonEntity> spawned = TestGame.player().m_9236_().getAllEntities().stream()
                .filter(entity -> !before.contains(entity) && entity instanceof PixelmonEntity pixelmon && pixelmon.getSpecies().getName().equals("Magikarp")
                    && Math.abs(entity.m_20185_() - pos.m_123341_() - 0.5D) <= spawner.spawnRadius && Math.abs(entity.m_20189_() - pos.m_123343_() - 0.5D) <= spawner.spawnRadius)
                .map(entity -> (PixelmonEntity) entity).toList();
            assertEquals(1, spawned.size());
        }
        finally
        {
            // In finally, so a failing assertion still removes the spawned Pokémon and the
            // spawner.
            spawner.despawnAllPokemon();
            TestGame.player().m_9236_().m_46597_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
        }
    }

    /** A spawner switched to redstone mode on its screen does not spawn by its timer; a stone button beside it, pressed, makes it spawn once. */
    @Test
    void spawnerInRedstoneModeSpawnsWhenAButtonBesideItIsPressed()
    {
        BlockPos pos = new BlockPos(13, 64, 3);
        BlockPos button = pos.m_122012_();
        List<net.minecraft.world.entity.Entity> before = new ArrayList<>(Play.level().getAllEntities());
        rightClick(BlockRegistration.PIXELMON_SPAWNER.get(), pos);
        PixelmonSpawnerTileEntity spawner = (PixelmonSpawnerTileEntity) TestGame.player().m_9236_().m_7702_(pos);
        try
        {
            // The label shows the current setting. Clicking it turns redstone mode on, as asserted
            // after Done.
            Play.clickLabelled("Redstone: false");
            LocalNetwork.runOnClient(() -> Play.screen().m_6702_().stream().filter(widget -> widget instanceof EditBox box && box.m_6035_().getString().equals(Component.m_237115_("gui.spawner.spec").getString()))
                    .map(EditBox.class::cast).findFirst().orElseThrow().m_94144_("magikarp"));
            Play.clickLabelled("gui.spawner.add");
            Play.clickLabelled("gui.done");
            assertTrue(spawner.redstoneMode);
            // A full spawn period, in which redstone mode must let nothing come from the timer.
            TestGame.tick(spawner.spawnTick);
            assertEquals(0, spawnedMagikarp(before));

            TestGame.player().m_9236_().m_46597_(button, Blocks.f_50124_.m_49966_());
            rightClick(button);
            // Two ticks for the press to reach the spawner. Exactly one Magikarp must come.
            TestGame.tick(2);
            assertEquals(1, spawnedMagikarp(before));
        }
        finally
        {
            spawner.despawnAllPokemon();
            TestGame.player().m_9236_().m_46597_(button, Blocks.f_50016_.m_49966_());
            TestGame.player().m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }

    private static long spawnedMagikarp(List<net.minecraft.world.entity.Entity> before)
    {
        return Play.level().getAllEntities().stream().filter(entity -> !before.contains(entity) && entity instanceof PixelmonEntity pixelmon && pixelmon.getSpecies().getName().equals("Magikarp")).count();
    }

    /** By day a bed only says why not; at night the player sleeps in it, the night passes and, as beds heal, the party is healed on waking. */
    @Test
    void aNightInABedHealsTheParty()
    {
        ServerPlayer player = TestGame.player();
        // The party is emptied so the Eevee given lands in slot 0, and it is put back in finally.
        Pokemon[] before = TestGame.clearParty();
        BlockPos pos = new BlockPos(15, 64, 3);
        try
        {
            TestGame.run("pokegive Player eevee");
            Pokemon eevee = StorageProxy.getPartyNow(player).get(0);
            eevee.setHealth(1);
            TestGame.run("time set day");
            rightClick(net.minecraft.world.level.block.Blocks.RED_BED, pos);
            assertFalse(player.m_5803_());

            TestGame.run("time set night");
            rightClick(pos);
            assertTrue(player.m_5803_());
            // The night must pass within 120 ticks of sleeping.
            assertTrue(Play.tickUntil(120, () -> !player.m_5803_()));
            assertEquals(eevee.getMaxHealth(), eevee.getHealth());
            // A day is 24000 ticks, so waking just after dawn leaves a small remainder: 48005
            // gives 5, under 20.
            assertTrue(player.m_9236_().m_46468_() % 24000L < 20L, "morning, not " + player.m_9236_().m_46468_());
        }
        finally
        {
            TestGame.restoreParty(before);
            player.m_9236_().m_46597_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
        }
    }

    /** A broken tumblestone is restored by a random tick and then grows (random ticks made frequent by the randomTickSpeed game rule). */
    @Test
    void aBrokenTumblestoneGrowsBackAsTheWorldTicks()
    {
        ServerPlayer player = TestGame.player();
        BlockPos pos = new BlockPos(17, 64, 3);
        player.m_9236_().m_46597_(pos, PixelmonBlocks.red_tumblestone.m_49966_().m_61124_(TumblestoneBlock.AGE, 5).m_61124_(TumblestoneBlock.DESTROYED, 3));
        // 2000 against the default 3 makes random ticks frequent enough for the 200- and 400-tick
        // waits below.
        TestGame.run("gamerule randomTickSpeed 2000");
        try
        {
            assertTrue(Play.tickUntil(200, () -> player.m_9236_().m_8055_(pos).m_61143_(TumblestoneBlock.DESTROYED) == 0));
            assertTrue(Play.tickUntil(400, () -> player.m_9236_().m_8055_(pos).m_61143_(TumblestoneBlock.AGE) > 0));
        }
        finally
        {
            TestGame.run("gamerule randomTickSpeed 3");
            player.m_9236_().m_46597_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
        }
    }

    /**
     * An Ultra Ball chest gives what its table says (three Ultra Balls and a Rare Candy, each its own pool) to the player
     * who opens it, names what was found and is gone; a chest whose table (from a data pack in the world's datapacks folder,
     * read at /reload) has one pool of one roll and two entries gives one of them.
     */
    @Test
    void ultraBallChestGivesItsLootAndNamesIt() throws IOException
    {
        ServerPlayer player = TestGame.player();
        // The inventory is emptied first, so every stack found after the click is loot.
        player.m_150109_().m_6211_();
        BlockPos pos = new BlockPos(9, 64, 3);

        rightClick(PixelmonBlocks.ultra_chest, pos);

        List<ItemStack> loot = player.m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_()).toList();
        // Two stacks, each from its own pool: three Poké Balls tagged ultra_ball first, then the
        // Rare Candy.
        assertEquals(2, loot.size());
        assertSame(PixelmonItems.poke_ball, loot.get(0).m_41720_());
        assertEquals(3, loot.get(0).m_41613_());
        assertEquals("ultra_ball", loot.get(0).m_41783_().m_128461_("PokeBallID"));
        assertSame(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "rare_candy")), loot.get(1).m_41720_());
        assertTrue(player.receivedMessages().stream().anyMatch(message -> message.getString().equals("You found Ultra Ball!")));
        assertTrue(player.m_9236_().m_8055_(pos).m_60795_());
        player.m_150109_().m_6211_();

        // A data pack's loot table at the same path replaces the mod's table for the Poké Ball
        // chest. /reload reads it.
        Path file = Paths.get("target", "test-world", "datapacks", "custom", "data/pixelmon/loot_tables/pokechest/poke_ball.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"pools\": [{\"rolls\": 1, \"entries\": [{\"type\": \"minecraft:item\", \"name\": \"pixelmon:potion\", \"weight\": 3}, "
                + "{\"type\": \"minecraft:item\", \"name\": \"pixelmon:rare_candy\"}]}]}");
        try
        {
            TestGame.run("reload");
            rightClick(PixelmonBlocks.poke_chest, pos);
            // One pool of one roll gives one stack, whichever entry the 3-to-1 weights pick.
            assertEquals(1, player.m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_()).count());
        }
        finally
        {
            // The file is deleted and the data reloaded even on failure, so later chests use the
            // mod's own table again.
            Files.delete(file);
            TestGame.run("reload");
            player.m_150109_().m_6211_();
            player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }

    /** The Mystery Box takes the Meltan scraps (netherite scrap, given by command) it needs, one a click, and then opens, and Meltan come out. */
    @Test
    void mysteryBoxFedItsScrapsOpens()
    {
        ServerPlayer player = TestGame.player();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // Five scraps are given. Four go in, and one must be left in the hand.
        TestGame.run("give Player minecraft:netherite_scrap 5");
        Inventory inventory = player.m_150109_();
        inventory.m_6836_(inventory.f_35977_, inventory.m_8016_(inventory.m_36030_(new ItemStack(Items.f_42419_))));
        List<MysteryBoxEvent.Open.Post> events = new ArrayList<>();
        Consumer<MysteryBoxEvent.Open.Post> listener = events::add;
        Pixelmon.EVENT_BUS.addListener(MysteryBoxEvent.Open.Post.class, listener);
        BlockPos pos = new BlockPos(19, 64, 3);
        Play.removePokemonEntities();
        // config returns the value it replaced, which finally puts back.
        String config = TestGame.config("spawning/meltan.yml", "meltan-box-spawn-rate", "1");
        try
        {
            // A fresh box needs four scraps; the fifth click opens it and takes none.
            rightClick(BlockRegistration.MYSTERY_BOX.get(), pos);
            for (int click = 0; click < 4; click++)
            {
                rightClick(pos);
            }

            assertEquals(1, events.size());
            assertTrue(((MysteryBoxTileEntity) player.m_9236_().m_7702_(pos)).isOpen());
            // Five given, four taken: the click that opened the box took none.
            assertEquals(1, player.m_21205_().m_41613_());
            // While open it brings out timid Meltan (here at every tick, by the spawn rate 1 in 1).
            assertTrue(Play.tickUntil(20, () -> wild() != null));
            assertEquals("Meltan", wild().getPokemon().getSpecies().getName());
            assertEquals(Aggression.TIMID, wild().aggression);
        }
        finally
        {
            TestGame.restoreConfig("spawning/meltan.yml", config);
            Play.removePokemonEntities();
            Pixelmon.EVENT_BUS.unregister(listener);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }

    /** Mint seeds take only on farmland (MintBlock's canSurvive): used on grass they stay in the hand, on farmland they plant a mint. */
    @Test
    void mintSeedsUsedOnFarmlandPlantAMint()
    {
        ServerPlayer player = TestGame.player();
        // The ground is at y 63, so a planted mint is the block above it.
        BlockPos ground = new BlockPos(11, 63, 3);
        player.m_9236_().m_46597_(ground, Blocks.f_50440_.m_49966_());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "mint_seeds")), 2));

        rightClick(ground);
        assertTrue(player.m_9236_().m_46859_(ground.m_7494_()));
        // Still two seeds, so nothing was planted on grass.
        assertEquals(2, player.m_21205_().m_41613_());
        player.m_9236_().m_46597_(ground, Blocks.f_50093_.m_49966_());
        rightClick(ground);

        assertSame(PixelmonBlocks.mint, player.m_9236_().m_8055_(ground.m_7494_()).m_60734_());
        assertEquals(1, player.m_21205_().m_41613_());
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_9236_().m_46597_(ground.m_7494_(), Blocks.f_50016_.m_49966_());
        player.m_9236_().m_46597_(ground, Blocks.f_50016_.m_49966_());
    }

    /** A berry wood boat placed from its item, hit by the player until it breaks, drops that boat's item. */
    @Test
    void aPlacedBerryWoodBoatHitUntilItBreaksDropsItsItem()
    {
        ServerPlayer player = TestGame.player();
        BlockPos ground = new BlockPos(15, 63, 3);
        player.m_9236_().m_46597_(ground, Blocks.f_50440_.m_49966_());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.blue_berry_wood_boat));

        rightClick(ground);
        PixelmonBoatEntity boat = (PixelmonBoatEntity) Play.level().getAllEntities().stream().filter(entity -> entity instanceof PixelmonBoatEntity).findFirst().orElseThrow();
        assertTrue(player.m_21205_().m_41619_());
        Play.aimAt(boat);
        Play.attack();
        assertFalse(boat.m_213877_());
        // The first hit must not break the boat. At most eight more hits follow, stopping as soon
        // as it is gone.
        for (int hit = 0; hit < 8 && !boat.m_213877_(); hit++)
        {
            Play.attack();
        }

        assertTrue(boat.m_213877_());
        // The last item entity in the list is taken as the newest, the boat's drop.
        ItemEntity drop = (ItemEntity) Play.level().getAllEntities().stream().filter(entity -> entity instanceof ItemEntity).reduce((first, last) -> last).orElseThrow();
        assertSame(PixelmonItems.blue_berry_wood_boat, drop.m_32055_().m_41720_());
        drop.m_146870_();
        // A chest boat's load spills out when it breaks.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "blue_berry_wood_chest_boat"))));
        rightClick(ground);
        PixelmonChestBoatEntity chestBoat = (PixelmonChestBoatEntity) Play.level().getAllEntities().stream().filter(entity -> entity instanceof PixelmonChestBoatEntity).findFirst().orElseThrow();
        chestBoat.getInventory().m_6836_(0, new ItemStack(PixelmonItems.poke_ball, 3));
        Play.aimAt(chestBoat);
        for (int hit = 0; hit < 8 && !chestBoat.m_213877_(); hit++)
        {
            Play.attack();
        }
        List<ItemStack> drops = Play.level().getAllEntities().stream().filter(entity -> entity instanceof ItemEntity).map(entity -> ((ItemEntity) entity).m_32055_()).toList();
        assertTrue(drops.stream().anyMatch(stack -> stack.m_150930_(PixelmonItems.poke_ball) && stack.m_41613_() == 3), drops::toString);
        // and the boat drops its own chest boat, not the plain one.
        assertTrue(drops.stream().anyMatch(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).equals(new ResourceLocation("pixelmon", "blue_berry_wood_chest_boat"))), drops::toString);
        // No plain boat among the drops, so the chest boat does not drop both.
        assertFalse(drops.stream().anyMatch(stack -> stack.m_150930_(PixelmonItems.blue_berry_wood_boat)), drops::toString);
        Play.level().getAllEntities().stream().filter(entity -> entity instanceof ItemEntity).toList().forEach(entity -> entity.m_146870_());
        player.m_9236_().m_46597_(ground, Blocks.f_50016_.m_49966_());
    }

    /** The one wild Pokémon in the world (the tests take away those left before). */
    private static PixelmonEntity wild()
    {
        // Null when there is none, which callers poll for. Pokémon with an owner are left out.
        return (PixelmonEntity) Play.level().getAllEntities().stream().filter(entity -> entity instanceof PixelmonEntity pixelmon && !pixelmon.hasOwner()).findFirst().orElse(null);
    }

    /**
     * The Ilex Shrine placed from its item stands two blocks high; used, it summons a wild Celebi in front of it, which
     * the player battles and catches with a Master Ball from the bag; used again (at its top half) it says it was used.
     */
    @Test
    void ilexShrineSummonsACelebiOnceThatThePlayerCanCatch()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        // Its own place, apart from the row at z 3 that the other tests use.
        BlockPos pos = new BlockPos(-201, 64, 302);
        Play.removePokemonEntities();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonBlocks.ilex_shrine));
        try
        {
            Play.standAt(-200.5, 300.5);
            // Aimed at the top face of the block under pos, so the shrine stands at pos with its
            // upper half above.
            Play.aimAt(new Vec3(-200.5, 64.0, 302.5));
            Play.use();
            assertSame(PixelmonBlocks.ilex_shrine, player.m_9236_().m_8055_(pos.m_7494_()).m_60734_());
            Play.aimAt(Vec3.m_82512_(pos));
            Play.use();
            PixelmonEntity celebi = wild();
            assertEquals("Celebi", celebi.getPokemon().getSpecies().getName());
            Play.aimAt(Vec3.m_82512_(pos.m_7494_()));
            Play.use();
            List<String> chat = player.receivedMessages().stream().map(Component::getString).toList();
            assertEquals(List.of("Something stirs in the forest...", "The shrine has already been used."), chat.subList(chat.size() - 2, chat.size()));

            // Kept still, so the battle starts with the Celebi where it stands.
            celebi.canMove = false;
            TestGame.run("pokegive Player pikachu lvl:50");
            player.m_150109_().m_36054_(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "master_ball"))));
            Play.startWildBattle(StorageProxy.getPartyNow(player).get(0), celebi);
            Play.clickLabelled("gui.mainmenu.bag");
            Play.clickLabelled("gui.battle.bag.pokeballs");
            // The bag's Poké Ball list may take a few ticks to fill.
            assertTrue(Play.tickUntil(5, () -> Play.find("Master Ball x1") != null), Play.labels()::toString);
            Play.clickLabelled("Master Ball x1");
            // Up to 200 ticks for the throw and catch to end the battle. The Celebi then sits in
            // slot 1, after the Pikachu.
            assertTrue(Play.tickUntil(200, () -> BattleRegistry.getBattle(player) == null));
            assertEquals("Celebi", StorageProxy.getPartyNow(player).get(1).getSpecies().getName());
        }
        finally
        {
            // A static field: the section opened here would otherwise be the one later bag screens
            // start in.
            ChooseBag.openSection = BagSection.HP_RESTORATION;
            TestGame.restoreParty(before);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_150109_().m_6211_();
            player.m_9236_().m_46597_(pos.m_7494_(), Blocks.f_50016_.m_49966_());
            player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
            Play.removePokemonEntities();
        }
    }

    /**
     * The Timespace Altar takes the Red Chain and then an Adamant Orb (each used up); after its summoning time a wild
     * Dialga stands before it. Then the Azure Flute played near the empty altar (and used up) summons Arceus.
     */
    @Test
    void timespaceAltarSummonsTheLegendaryOfTheOrbPutInAndArceusForTheFlute()
    {
        ServerPlayer player = TestGame.player();
        BlockPos pos = new BlockPos(21, 64, 3);
        Play.removePokemonEntities();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.red_chain));
        try
        {
            rightClick(BlockRegistration.TIMESPACE_ALTAR.get(), pos);
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "adamant_orb"))));
            rightClick(pos);
            // The chain went in first, and the orb put in after it leaves the hand empty.
            assertTrue(player.m_21205_().m_41619_());
            TestGame.tick(TimespaceAltarTileEntity.SUMMON_TICKS);
            assertEquals("Dialga", wild().getPokemon().getSpecies().getName());
            Play.removePokemonEntities();

            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "azure_flute"))));
            // Aimed at the air high above the altar, so the flute is played rather than used on
            // the altar block.
            Play.aimAt(new Vec3(21.5, 100, 3.5));
            Play.use();
            assertTrue(player.m_21205_().m_41619_());
            TestGame.tick(TimespaceAltarTileEntity.SUMMON_TICKS);
            assertEquals("Arceus", wild().getPokemon().getSpecies().getName());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
            Play.removePokemonEntities();
        }
    }

    /** An Omega Shard placed on grass starts a red orb, which breaks back into that shard; with ten shards in it, it breaks into the Red Orb. */
    @Test
    void shardsBuildARedOrbThatBreaksIntoTheOrbOnlyWhenComplete()
    {
        ServerPlayer player = TestGame.player();
        BlockPos ground = new BlockPos(23, 63, 3);
        player.m_9236_().m_46597_(ground, Blocks.f_50440_.m_49966_());
        Item shard = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "omega_shard"));
        try
        {
            // Once with 1 shard and once with 10. The first click places the orb on the ground,
            // and each further click on the orb adds one shard.
            for (int shards : new int[] {1, 10})
            {
                player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(shard, shards));
                rightClick(ground);
                for (int click = 1; click < shards; click++)
                {
                    rightClick(ground.m_7494_());
                }
                assertTrue(player.m_21205_().m_41619_());
                int entities = player.m_9236_().getAllEntities().size();
                Play.aimAt(Vec3.m_82512_(ground.m_7494_()));
                Play.attack();
                // As in the apricorn test, the drop is the first entity added after the count.
                ItemStack drop = ((ItemEntity) player.m_9236_().getAllEntities().get(entities)).m_32055_();
                assertSame(shards == 1 ? shard : PixelmonItems.red_orb, drop.m_41720_());
                assertEquals(1, drop.m_41613_());
                player.m_9236_().getAllEntities().get(entities).m_146870_();
            }
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_9236_().m_46597_(ground.m_7494_(), Blocks.f_50016_.m_49966_());
            player.m_9236_().m_46597_(ground, Blocks.f_50016_.m_49966_());
        }
    }

    /**
     * A tidal bell hung by the player (its item used on a block's underside) is the player's; with the legendary config's
     * bell chance at 1 it does not ring before dawn, and at dawn (the day clock passing into a new day) a wild Lugia
     * comes beside its owner, once for the day.
     */
    @Test
    void tidalBellSummonsLugiaBesideItsOwnerAtDawn()
    {
        ServerPlayer player = TestGame.player();
        BlockPos ceiling = new BlockPos(25, 66, 3);
        player.m_9236_().m_46597_(ceiling, Blocks.f_50069_.m_49966_());
        Play.removePokemonEntities();
        String config = TestGame.config("spawning/legendary.yml", "bell-success-chance", "1");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonBlocks.tidal_bell));
        try
        {
            // 23990 is 10 ticks before the day clock reaches 24000 and a new day.
            TestGame.run("time set 23990");
            Play.standAt(25.5, 1.5);
            Play.aimAt(new Vec3(25.5, 66.0, 3.5));
            Play.use();
            assertSame(PixelmonBlocks.tidal_bell, player.m_9236_().m_8055_(ceiling.m_7495_()).m_60734_());
            // 3 ticks leave the clock at 23993, still before dawn, so no Lugia yet.
            TestGame.tick(3);
            assertNull(wild());

            // Within 20 ticks the clock passes 24000.
            assertTrue(Play.tickUntil(20, () -> wild() != null));
            assertEquals("Lugia", wild().getPokemon().getSpecies().getName());
            assertTrue(wild().m_20270_(player) < 4.0F);
            // 100 more ticks in the same day: still one wild Pokémon, so the bell rang once.
            TestGame.tick(100);
            assertEquals(1, Play.level().getAllEntities().stream().filter(entity -> entity instanceof PixelmonEntity pixelmon && !pixelmon.hasOwner()).count());
        }
        finally
        {
            TestGame.restoreConfig("spawning/legendary.yml", config);
            TestGame.run("time set day");
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_9236_().m_46597_(ceiling.m_7495_(), Blocks.f_50016_.m_49966_());
            player.m_9236_().m_46597_(ceiling, Blocks.f_50016_.m_49966_());
            Play.removePokemonEntities();
        }
    }

    /** An armchair in a cave deep underground (below y -1, as worlds now go down to -64) seats the player who right-clicks it. */
    @Test
    void anArmchairDeepUndergroundSeatsThePlayer()
    {
        ServerPlayer player = TestGame.player();
        // y -10 is below -1. The cave around it is opened by the positions set in the loop below.
        BlockPos chair = new BlockPos(60, -10, 62);
        List<BlockPos> cave = List.of(new BlockPos(60, -10, 60), new BlockPos(60, -9, 60), new BlockPos(60, -10, 61), new BlockPos(60, -9, 61), new BlockPos(60, -9, 62));
        try
        {
            for (BlockPos pos : cave)
            {
                player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
            }
            player.m_9236_().m_46597_(chair, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("pixelmon", "white_armchair")).m_49966_());
            // The player stands in the cave, a block and a half from the armchair, looks at it and right-clicks it.
            player.m_6021_(60.5, -10, 60.5);
            TestGame.tick(1);
            // The same call is made on the client's player after a tick, so both sides put the
            // player at 60.5, -10, 60.5 before aiming.
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91074_.m_6021_(60.5, -10, 60.5));
            Play.aimAt(Vec3.m_82512_(chair));
            Play.use();
            TestGame.tick(2);
            assertTrue(player.m_20202_() instanceof ChairMountEntity, "riding " + player.m_20202_());
        }
        finally
        {
            player.m_8127_();
            TestGame.tick(1);
            for (BlockPos pos : cave)
            {
                player.m_9236_().m_46597_(pos, Blocks.f_50069_.m_49966_());
            }
            player.m_9236_().m_46597_(chair, Blocks.f_50069_.m_49966_());
            // Back at the standing place the other tests share.
            Play.standAt(Play.X, Play.Z);
        }
    }
}
