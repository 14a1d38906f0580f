package com.pixelmonmod.pixelmon.api.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.rules.TeamSelectScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.entities.npcs.registry.BaseTrainer;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.projectiles.HookEntity;
import host.Play;
import host.TestGame;
import java.math.BigDecimal;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

public class NPCInteractionTest
{
    /** An interaction's condition that the main hand did it (a right-click goes out for each hand the client tries). */
    public static final String MAIN_HAND = "[{\"type\": \"pixelmon:interaction_condition\", \"condition\": "
            + "{\"type\": \"pixelmon:string_compare\", \"first\": {\"type\": \"pixelmon:hand_used\"}, \"second\": \"MAIN_HAND\"}}]";

    /** Builds and spawns an NPC beside the player whose interactions are read from their data form. */
    public static NPC spawnNPC(String interactionsJson)
    {
        ServerPlayer player = TestGame.player();
        InteractionSet interactions = InteractionSet.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(interactionsJson)).getOrThrow(false, message -> {});
        return NPC.builder()
                .name(Component.m_237113_("Giver"))
                .renderingHandler(RenderingHandler.slimPlayer(new ResourceLocation("pixelmon", "textures/steve.png")))
                .properties(EntityProperties.defaultProperties())
                .interactions(interactions)
                .position(player.m_20185_() + 1, player.m_20186_(), player.m_20189_())
                .buildAndSpawn(player.m_9236_());
    }

    /** The player stands beside the NPC, looks at it and right-clicks it. */
    public static void rightClick(NPC npc)
    {
        Play.standAt(npc.m_20185_() - 1.5, npc.m_20189_());
        Play.aimAt(npc);
        Play.use();
    }

    public static int count(ServerPlayer player, String item)
    {
        int count = 0;
        for (ItemStack stack : player.m_150109_().f_35974_)
        {
            if (stack.m_41720_() == ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", item)))
            {
                count += stack.m_41613_();
            }
        }
        return count;
    }

    /** Takes the given number of the item out of the player's inventory (what a test gave, so that no later test finds it in hand). */
    public static void take(ServerPlayer player, String item, int count)
    {
        for (ItemStack stack : player.m_150109_().f_35974_)
        {
            if (count > 0 && stack.m_41720_() == ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", item)))
            {
                int taken = Math.min(count, stack.m_41613_());
                stack.m_41774_(taken);
                count -= taken;
            }
        }
    }

    @Test
    void rightClickOnNPCWithGiveItemInteractionGivesTheItem()
    {
        NPC npc = spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + MAIN_HAND + ", "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:give_item\", \"items\": [{\"id\": \"pixelmon:rare_candy\", \"Count\": 2}]}]}}]}");
        ServerPlayer player = TestGame.player();
        int before = count(player, "rare_candy");

        rightClick(npc);

        assertEquals(before + 2, count(player, "rare_candy"));
        take(player, "rare_candy", 2);
        npc.m_146870_();
    }

    /** A right-click whose result gives a Pokémon puts it in the party, caught in the player's Pokédex. */
    @Test
    void rightClickOnNPCWithGivePokemonInteractionGivesItCaught()
    {
        Pokemon[] before = TestGame.clearParty();
        NPC npc = spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + MAIN_HAND + ", "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:give_pokemon\", \"specs\": [\"eevee\"]}]}}]}");
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        party.playerPokedex.getSeenMap().remove(PixelmonSpecies.EEVEE.getValueUnsafe().getDex());
        try
        {
            rightClick(npc);
            assertEquals("Eevee", party.get(0).getSpecies().getName());
            assertTrue(party.playerPokedex.hasCaught(PixelmonSpecies.EEVEE.getValueUnsafe()));
        }
        finally
        {
            npc.m_146870_();
            TestGame.restoreParty(before);
        }
    }

    /** A right-click whose result registers Mew as seen shows it seen in the player's Pokédex, as the client has it. */
    @Test
    void rightClickRegistersAPokemonSeenInTheClientsPokedex()
    {
        NPC npc = spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + MAIN_HAND + ", "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:pokedex_seen\", \"specs\": [\"mew\"]}]}}]}");
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        int mew = PixelmonSpecies.MEW.getValueUnsafe().getDex();
        party.playerPokedex.getSeenMap().remove(mew);
        party.playerPokedex.update();
        TestGame.tick(1);

        rightClick(npc);

        assertEquals(PokedexRegistrationStatus.SEEN, LocalNetwork.callOnClient(() -> ClientStorageManager.pokedex().get(mew)));
        npc.m_146870_();
    }

    /**
     * A right-click whose results give 30 experience points and heal at a healer block: the player reaches level 3
     * (7 + 9 + 11 points), and with no healer near the NPC, chat says so.
     */
    @Test
    void rightClickGivesExperiencePointsAndANurseWithNoHealerNearSaysSo()
    {
        NPC npc = spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + MAIN_HAND + ", \"results\": {\"type\": \"pixelmon:constant\", \"value\": "
                + "[{\"type\": \"pixelmon:give_experience\", \"exp\": 30}, {\"type\": \"pixelmon:heal_player\", \"require_healer_block\": {\"type\": \"pixelmon:constant_boolean\", \"value\": true}}]}}]}");
        ServerPlayer player = TestGame.player();
        player.f_36078_ = 0;
        player.f_36080_ = 0;
        int chat = player.receivedMessages().size();

        rightClick(npc);

        assertEquals(3, player.f_36078_);
        assertEquals("There is no free healer nearby.", player.receivedMessages().get(chat).getString());
        player.f_36078_ = 0;
        npc.m_146870_();
    }

    /** An interaction on the condition that the player's level is not 5 runs at level 0, and not at level 5. */
    @Test
    void aNotEqualConditionRunsTheResultOnlyWhenTheNumbersDiffer()
    {
        NPC npc = spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": [" + MAIN_HAND.substring(1, MAIN_HAND.length() - 1)
                + ", {\"type\": \"pixelmon:interaction_condition\", \"condition\": {\"type\": \"pixelmon:not_equal\", \"first\": {\"type\": \"pixelmon:player_exp_level\"}, \"second\": 5}}], "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:message_player\", \"messages\": [\"Come back at level 5.\"]}]}}]}");
        ServerPlayer player = TestGame.player();
        player.f_36078_ = 0;
        int chat = player.receivedMessages().size();

        rightClick(npc);
        player.f_36078_ = 5;
        rightClick(npc);

        assertEquals(List.of("Come back at level 5."), player.receivedMessages().subList(chat, player.receivedMessages().size()).stream().map(Component::getString).toList());
        player.f_36078_ = 0;
        npc.m_146870_();
    }

    /** An interaction on a NOR of two conditions that the player's level is 5 runs at level 0 (none holds), and not at level 5 (both hold). */
    @Test
    void aNorConditionRunsTheResultOnlyWhenNoneHolds()
    {
        String levelIs5 = "{\"type\": \"pixelmon:interaction_condition\", \"condition\": {\"type\": \"pixelmon:equal\", \"first\": {\"type\": \"pixelmon:player_exp_level\"}, \"second\": 5}}";
        NPC npc = spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": [" + MAIN_HAND.substring(1, MAIN_HAND.length() - 1)
                + ", {\"type\": \"pixelmon:interaction_condition\", \"condition\": {\"type\": \"pixelmon:logical_nor\", \"value\": {\"conditions\": [" + levelIs5 + ", " + levelIs5 + "]}}}], "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:message_player\", \"messages\": [\"You are not level 5.\"]}]}}]}");
        ServerPlayer player = TestGame.player();
        player.f_36078_ = 0;
        int chat = player.receivedMessages().size();

        rightClick(npc);
        player.f_36078_ = 5;
        rightClick(npc);

        assertEquals(List.of("You are not level 5."), player.receivedMessages().subList(chat, player.receivedMessages().size()).stream().map(Component::getString).toList());
        player.f_36078_ = 0;
        npc.m_146870_();
    }

    /** An interaction on the conditions that the player's level equals 5 and that 3 equals 3 runs only at level 5, also once the NPC is saved and loaded. */
    @Test
    void anEqualConditionRunsTheResultOnlyWhenTheNumbersMatch()
    {
        NPC npc = spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": [" + MAIN_HAND.substring(1, MAIN_HAND.length() - 1)
                + ", {\"type\": \"pixelmon:interaction_condition\", \"condition\": {\"type\": \"pixelmon:equal\", \"first\": {\"type\": \"pixelmon:player_exp_level\"}, \"second\": 5}}"
                + ", {\"type\": \"pixelmon:interaction_condition\", \"condition\": {\"type\": \"pixelmon:equal\", \"first\": 3, \"second\": 3}}], "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:message_player\", \"messages\": [\"Level 5 at last!\"]}]}}]}");
        ServerPlayer player = TestGame.player();
        player.f_36078_ = 4;
        int chat = player.receivedMessages().size();

        rightClick(npc);
        player.f_36078_ = 5;
        rightClick(npc);
        npc.m_20258_(npc.m_20240_(new CompoundTag()));
        rightClick(npc);

        assertEquals(List.of("Level 5 at last!", "Level 5 at last!"), player.receivedMessages().subList(chat, player.receivedMessages().size()).stream().map(Component::getString).toList());
        player.f_36078_ = 0;
        npc.m_146870_();
    }

    /** An equal condition between two provided numbers, the player's level and the (absent) Pokémon's level 0, runs the result only at level 0. */
    @Test
    void anEqualConditionBetweenTwoProvidedLevelsRunsTheResultWhenTheyMatch()
    {
        NPC npc = spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": [" + MAIN_HAND.substring(1, MAIN_HAND.length() - 1)
                + ", {\"type\": \"pixelmon:interaction_condition\", \"condition\": {\"type\": \"pixelmon:equal\", \"first\": {\"type\": \"pixelmon:player_exp_level\"}, \"second\": {\"type\": \"pixelmon:pokemon_level\"}}}], "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:message_player\", \"messages\": [\"Just starting out?\"]}]}}]}");
        ServerPlayer player = TestGame.player();
        player.f_36078_ = 0;
        int chat = player.receivedMessages().size();

        rightClick(npc);
        player.f_36078_ = 1;
        rightClick(npc);

        assertEquals(List.of("Just starting out?"), player.receivedMessages().subList(chat, player.receivedMessages().size()).stream().map(Component::getString).toList());
        player.f_36078_ = 0;
        npc.m_146870_();
    }

    /** An NPC giving two items to a player with one free slot (the hand's) puts the first there and drops the second at the player's feet. */
    @Test
    void anItemGivenThatDoesNotFitIsDroppedForThePlayer()
    {
        NPC npc = spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + MAIN_HAND + ", "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:give_item\", \"items\": [{\"id\": \"pixelmon:rare_candy\", \"Count\": 1}, {\"id\": \"pixelmon:heart_scale\", \"Count\": 1}]}]}}]}");
        ServerPlayer player = TestGame.player();
        List<ItemStack> items = player.m_150109_().f_35974_;
        List<ItemStack> before = items.stream().map(ItemStack::m_41777_).toList();
        int hand = player.m_150109_().f_35977_;
        try
        {
            for (int i = 0; i < items.size(); i++)
            {
                ItemStack filler = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "poke_ball")));
                filler.m_41764_(filler.m_41741_());
                items.set(i, i == hand ? ItemStack.f_41583_ : filler);
            }

            rightClick(npc);

            assertEquals(1, count(player, "rare_candy"));
            List<ItemEntity> dropped = Play.level().m_45976_(ItemEntity.class, player.m_20191_().m_82400_(3));
            assertEquals(List.of("pixelmon:heart_scale"), dropped.stream().map(entity -> ForgeRegistries.ITEMS.getKey(entity.m_32055_().m_41720_()).toString()).toList());
            dropped.forEach(ItemEntity::m_146870_);
        }
        finally
        {
            for (int i = 0; i < items.size(); i++)
            {
                items.set(i, before.get(i));
            }
            npc.m_146870_();
        }
    }

    /** An interaction on the condition that the player's inventory holds a Heart Scale runs only while it does. */
    @Test
    void aContainsItemConditionRunsTheResultWhenTheInventoryHoldsTheItem()
    {
        NPC npc = spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": [" + MAIN_HAND.substring(1, MAIN_HAND.length() - 1)
                + ", {\"type\": \"pixelmon:interaction_condition\", \"condition\": {\"type\": \"pixelmon:contains_item\", \"items\": {\"type\": \"pixelmon:player_inventory\"}, "
                + "\"item\": {\"type\": \"pixelmon:constant_itemstack\", \"value\": {\"id\": \"pixelmon:heart_scale\", \"Count\": 1}}}}], "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:message_player\", \"messages\": [\"What a lovely Heart Scale!\"]}]}}]}");
        ServerPlayer player = TestGame.player();
        take(player, "heart_scale", count(player, "heart_scale"));
        int chat = player.receivedMessages().size();

        rightClick(npc);
        player.m_150109_().m_36054_(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "heart_scale"))));
        rightClick(npc);

        assertEquals(List.of("What a lovely Heart Scale!"), player.receivedMessages().subList(chat, player.receivedMessages().size()).stream().map(Component::getString).toList());
        take(player, "heart_scale", 1);
        npc.m_146870_();
    }

    /** A right-click whose result tells where a Pokémon spawns fills the message's template with species, biome (in words) and time. */
    @Test
    void rightClickTellsWhereAPokemonSpawns()
    {
        NPC npc = spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + MAIN_HAND + ", \"results\": {\"type\": \"pixelmon:constant\", \"value\": "
                + "[{\"type\": \"pixelmon:message_spawn_location\", \"messages\": [\"%s lives in %s at %s\"], \"specs\": [\"pikachu\"]}]}}]}");
        ServerPlayer player = TestGame.player();
        int chat = player.receivedMessages().size();

        rightClick(npc);

        // Pikachu's spawn names two biomes, one picked at random, each by its name in words.
        String message = player.receivedMessages().get(chat).getString();
        assertTrue(List.of("Pikachu lives in Plains at Day", "Pikachu lives in Forest at Day").contains(message), message);
        npc.m_146870_();
    }

    /** An appraiser's right-click names the rod in the player's hand, or, with none in hand, asks for one. */
    @Test
    void anAppraiserNamesTheRodInHand()
    {
        NPC npc = spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + MAIN_HAND + ", \"results\": {\"type\": \"pixelmon:constant\", \"value\": "
                + "[{\"type\": \"pixelmon:appraise_rod\", \"name\": \"Old Fisherman\"}]}}]}");
        ServerPlayer player = TestGame.player();
        int chat = player.receivedMessages().size();
        try
        {
            rightClick(npc);
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "old_rod"))));
            rightClick(npc);
            assertEquals(List.of("Old Fisherman: Hold a fishing rod in your hand and I will appraise it.", "Old Fisherman: Your Old Rod is an old rod. You'll wait a long time for a bite with it."),
                    player.receivedMessages().subList(chat, player.receivedMessages().size()).stream().map(Component::getString).toList());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            npc.m_146870_();
            // The right-click with the rod in hand also cast it; its hook would stay where later tests aim.
            Play.level().getAllEntities().forEach(entity -> {
                if (entity instanceof HookEntity)
                {
                    entity.m_146870_();
                }
            });
        }
    }

    /** A Poké Ball thrown at an NPC whose hit_with_poke_ball interaction says a line: the line is said, and the ball is used up (it drops nothing). */
    @Test
    void aPokeBallThrownAtAnNPCRunsItsHitInteraction()
    {
        NPC npc = spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:hit_with_poke_ball\", \"conditions\": [], \"results\": {\"type\": \"pixelmon:constant\", \"value\": "
                + "[{\"type\": \"pixelmon:message_player\", \"messages\": [\"Ouch!\"]}]}}]}");
        ServerPlayer player = TestGame.player();
        int chat = player.receivedMessages().size();
        try
        {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.poke_ball));
            Play.standAt(npc.m_20185_() - 5, npc.m_20189_());
            Play.aimAt(npc);
            Play.use();
            assertTrue(Play.tickUntil(40, () -> player.receivedMessages().size() > chat));
            TestGame.tick(5);
            assertEquals(List.of("Ouch!"), player.receivedMessages().subList(chat, player.receivedMessages().size()).stream().map(Component::getString).toList());
            assertTrue(Play.level().getAllEntities().stream().noneMatch(entity -> entity instanceof ItemEntity || entity instanceof PokeBallEntity));
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            npc.m_146870_();
        }
    }

    /** A left-click (attack) on an NPC whose left-click interaction gives an item gives it, and the NPC takes no hit. */
    @Test
    void leftClickOnNPCWithGiveItemInteractionGivesTheItemInsteadOfAHit()
    {
        NPC npc = spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:left_click\", \"conditions\": [], "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:give_item\", \"items\": [{\"id\": \"pixelmon:rare_candy\", \"Count\": 2}]}]}}]}");
        ServerPlayer player = TestGame.player();
        int before = count(player, "rare_candy");
        float health = npc.m_21223_();

        Play.standAt(npc.m_20185_() - 1.5, npc.m_20189_());
        Play.aimAt(npc);
        Play.attack();

        assertEquals(before + 2, count(player, "rare_candy"));
        assertEquals(health, npc.m_21223_());
        take(player, "rare_candy", 2);
        npc.m_146870_();
    }

    /**
     * A player who walks up to an NPC is engaged once: its npc_engage interaction (a line, then a battle) sends the line and the
     * team select once while the player is choosing, and the Pokémon picked and Done start the battle with that Pokémon.
     * A player with nothing able to battle (an empty party, only an egg, only a fainted Pokémon) hears the line but gets no
     * team select, which could never be filled nor closed; once given a Pokémon able to battle, the next walk up gets one.
     * The player wins the battle with it; the beaten NPC, with nothing left able to battle, gives no team select again.
     */
    @Test
    void anNPCEngagesAPlayerWhoComesNear()
    {
        Pokemon[] before = TestGame.clearParty();
        ServerPlayer player = TestGame.player();
        NPC npc = spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:npc_engage\", \"conditions\": [], \"results\": {\"type\": \"pixelmon:constant\", \"value\": "
                + "[{\"type\": \"pixelmon:message_player\", \"messages\": [\"Hey, you!\"]}, {\"type\": \"pixelmon:player_start_npc_battle\"}]}}]}");
        npc.getParty().set(0, PokemonBuilder.builder().species("magikarp").level(5).build());
        Pokemon fainted = PokemonBuilder.builder().species("rattata").level(5).build();
        fainted.setHealth(0);
        try
        {
            for (Pokemon only : new Pokemon[]{null, PokemonBuilder.builder().species("togepi").build().makeEgg(), fainted})
            {
                StorageProxy.getPartyNow(player).set(0, only);
                Play.standAt(npc.m_20185_() - 20, npc.m_20189_());
                int chat = player.receivedMessages().size();
                Play.walk(npc.m_20185_() - 5, npc.m_20189_());
                TestGame.tick(40);
                assertTrue(player.receivedMessages().subList(chat, player.receivedMessages().size()).stream().anyMatch(m -> m.getString().equals("Hey, you!")));
                assertFalse(Play.frameText().contains("Done"), Play.screen() + " for " + only);
                assertNull(Play.screen());
            }
            StorageProxy.getPartyNow(player).set(0, PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.THUNDERBOLT).build());
            Play.standAt(npc.m_20185_() - 20, npc.m_20189_());
            int chat = player.receivedMessages().size();
            Play.walk(npc.m_20185_() - 5, npc.m_20189_());
            assertTrue(Play.tickUntil(40, () -> Play.screen() instanceof TeamSelectScreen));
            Screen screen = Play.screen();
            TestGame.tick(40);
            assertEquals(List.of("Hey, you!", "Choose the team for the battle."),
                    player.receivedMessages().subList(chat, player.receivedMessages().size()).stream().map(Component::getString).toList());
            assertSame(screen, Play.screen());
            Play.clickLabelled("Pikachu");
            Play.clickLabelled("gui.done");
            BattleController bc = BattleRegistry.getBattle(player);
            assertNotNull(bc);
            assertEquals("Pikachu", bc.participants.get(0).allPokemon[0].getSpecies().getName());
            assertTrue(Play.tickUntil(40, () -> Play.screen() instanceof BattleScreen), "screen " + Play.screen());
            assertTrue(Play.tickUntil(100, () -> Play.find("gui.mainmenu.fight") != null), () -> "labels " + Play.labels());
            Play.clickLabelled("gui.mainmenu.fight");
            Play.click(0);
            assertTrue(Play.tickUntil(100, () -> bc.battleEnded));
            assertTrue(Play.frameText().contains("You won the battle!"), Play.frameText()::toString);
            assertTrue(Play.tickUntil(100, () -> Play.screen() == null), "screen " + Play.screen());
            TestGame.tick(40);
            assertNull(Play.screen());
        }
        finally
        {
            npc.m_146870_();
            TestGame.restoreParty(before);
        }
    }

    /**
     * A trainer of a trainer kind (an NPCTrainer, as a plugin makes one) greets the player who right-clicks it and battles;
     * the player's Pikachu, holding an Amulet Coin, beats its Magikarp and the kind's winnings, 500, doubled, are the player's.
     */
    @Test
    void aBeatenTrainerOfAKindPaysItsWinnings()
    {
        Pokemon[] before = TestGame.clearParty();
        ServerPlayer player = TestGame.player();
        StorageProxy.getPartyNow(player).set(0, PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.THUNDERBOLT).build());
        StorageProxy.getPartyNow(player).get(0).setHeldItem(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "amulet_coin"))));
        BaseTrainer youngster = new BaseTrainer("Youngster");
        youngster.pokemon.add("magikarp");
        youngster.maxLevel = 5;
        youngster.maxPartySize = 1;
        youngster.winnings = 500;
        youngster.greeting = "Hi!";
        NPCTrainer trainer = new NPCTrainer(player.m_9236_());
        trainer.init(youngster);
        trainer.m_6034_(player.m_20185_() + 1, player.m_20186_(), player.m_20189_());
        player.m_9236_().m_7967_(trainer);
        BigDecimal money = BankAccountProxy.getBankAccountNow(player).getBalance();
        try
        {
            int chat = player.receivedMessages().size();
            Play.standAt(trainer.m_20185_() - 1.5, trainer.m_20189_());
            Play.aimAt(trainer);
            Play.use();
            assertEquals("Youngster: Hi!", player.receivedMessages().get(chat).getString());
            BattleController bc = BattleRegistry.getBattle(player);
            assertTrue(Play.tickUntil(40, () -> Play.screen() instanceof BattleScreen), "screen " + Play.screen());
            assertTrue(Play.tickUntil(100, () -> Play.find("gui.mainmenu.fight") != null), () -> "labels " + Play.labels());
            Play.clickLabelled("gui.mainmenu.fight");
            Play.click(0);
            assertTrue(Play.tickUntil(100, () -> bc.battleEnded));
            // The Pikachu's Amulet Coin doubles them (pokedollars config).
            assertEquals(0, money.add(BigDecimal.valueOf(1000)).compareTo(BankAccountProxy.getBankAccountNow(player).getBalance()));
            assertTrue(Play.tickUntil(100, () -> Play.screen() == null), "screen " + Play.screen());
        }
        finally
        {
            BankAccountProxy.getBankAccountNow(player).setBalance(money);
            trainer.m_146870_();
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }
}
