package com.pixelmonmod.pixelmon.client.gui.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.TickHandler;
import com.pixelmonmod.pixelmon.api.entity.npc.NPCTracker;
import com.pixelmonmod.pixelmon.api.entity.npc.storage.NBTEntityStorage;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.NPCInteractionTest;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.client.gui.npc.editor.NPCEditorScreen;
import com.pixelmonmod.pixelmon.client.gui.npc.editor.NPCInteractionEditorScreen;
import com.pixelmonmod.pixelmon.client.gui.npc.editor.NPCPresetSelectorScreen;
import com.pixelmonmod.pixelmon.client.gui.npc.editor.NPCTrackerScreen;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.DropDownWidget;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.ExtendableScrollableListWidget;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.SearchableClipboardSelectionList;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.SearchableResourceLocationSelectionList;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.SearchableTrackedNPCSelectionList;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import host.Play;
import host.TestGame;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Job 63: the NPC editor and the tracker, from the op's client to the server and back. */
class NPCEditorTest
{
    @BeforeEach
    void closeScreen()
    {
        TickHandler.deregisterStarterList(TestGame.player());
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
    }

    private static NPC spawnTrackedNPC(double x, double y, double z)
    {
        return NPC.builder().name(Component.m_237113_("Giver")).track()
                .renderingHandler(RenderingHandler.slimPlayer(new ResourceLocation("pixelmon", "textures/steve.png")))
                .properties(EntityProperties.defaultProperties()).position(x, y, z).buildAndSpawn(TestGame.player().m_9236_());
    }

    @Test
    void editorRenamesATrackedNPCAndTheTrackerKeepsTheName()
    {
        ServerPlayer player = TestGame.player();
        NPC npc = spawnTrackedNPC(player.m_20185_() + 1, player.m_20186_(), player.m_20189_());
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        player.m_143403_(GameType.CREATIVE);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            assertInstanceOf(NPCEditorScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
            LocalNetwork.runOnClient(() -> {
                for (GuiEventListener widget : Minecraft.m_91087_().f_91080_.m_6702_())
                {
                    if (widget instanceof EditBox box && box.m_6035_().m_214077_() instanceof TranslatableContents name && name.m_237508_().equals("npc.editor.name"))
                    {
                        box.m_94144_("Bob");
                    }
                }
                Minecraft.m_91087_().f_91080_.m_7379_();
            });
            TestGame.tick(1);
            assertEquals("Bob", npc.m_7755_().getString());
            assertTrue(npc.getCurrentlyEditing().isEmpty());
            assertHudDraws();

            NPCTracker.save();
            NBTEntityStorage<NPC> reloaded = new NBTEntityStorage<>(new File(player.m_284548_().m_8895_().f_78146_, "npcs.dat"));
            reloaded.load();
            assertEquals("Bob", reloaded.find(npc.m_20148_()).displayName());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            player.m_143403_(GameType.SURVIVAL);
            npc.m_146870_();
        }
    }

    @Test
    void despawnOnTheEditorsUtilitiesTabRemovesTheNPC()
    {
        ServerPlayer player = TestGame.player();
        NPC npc = spawnTrackedNPC(player.m_20185_() + 1, player.m_20186_(), player.m_20189_());
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        player.m_143403_(GameType.CREATIVE);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            click("Utilities");
            click("Despawn");
            TestGame.tick(1);
            assertTrue(npc.m_213877_());
            assertEquals(null, Play.screen());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            player.m_143403_(GameType.SURVIVAL);
            npc.m_146870_();
        }
    }

    @Test
    void pickingATrackedNPCInTheTrackerScreenTakesTheOpToIt()
    {
        ServerPlayer player = TestGame.player();
        Vec3 start = player.m_20182_();
        NPC npc = spawnTrackedNPC(start.f_82479_ + 40, start.f_82480_, start.f_82481_);
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        player.m_143403_(GameType.CREATIVE);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
        try
        {
            // The editor used in the air (held up to the sky) opens the tracker.
            Play.standAt(start.f_82479_, start.f_82481_);
            Play.aimAt(new Vec3(start.f_82479_, 100, start.f_82481_));
            Play.use();
            LocalNetwork.runOnClient(() -> {
                NPCTrackerScreen screen = (NPCTrackerScreen) Minecraft.m_91087_().f_91080_;
                for (GuiEventListener widget : screen.m_6702_())
                {
                    if (widget instanceof SearchableTrackedNPCSelectionList list)
                    {
                        list.m_6702_().stream().filter(entry -> entry.getNpc().uuid().equals(npc.m_20148_())).findFirst().orElseThrow().m_6375_(0, 0, 0);
                    }
                }
            });
            TestGame.tick(1);
            assertEquals(npc.m_20185_(), player.m_20185_(), 0.01);
            assertHudDraws();
        }
        finally
        {
            player.m_6021_(start.f_82479_, start.f_82480_, start.f_82481_);
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            player.m_143403_(GameType.SURVIVAL);
            npc.m_146870_();
        }
    }

    /**
     * Back in the game after an editor screen, which hides the HUD while it is open, the party HUD draws again, and so
     * does Minecraft's, which a frame skips while the GUI is hidden: a Pikachu put in the party is named in a frame.
     */
    private static void assertHudDraws()
    {
        Pokemon[] party = TestGame.clearParty();
        StorageProxy.getPartyNow(TestGame.player()).set(0, PokemonBuilder.builder().species("pikachu").build());
        try
        {
            TestGame.tick(1);
            assertTrue(Play.frameText().contains("Pikachu"), Play.frameText()::toString);
        }
        finally
        {
            TestGame.restoreParty(party);
        }
    }

    /** The player, standing a block and a half west of the block, looks at its top and uses the item in hand on it. */
    private static void useEditorOn(BlockPos block)
    {
        Play.standAt(block.m_123341_() - 1, block.m_123343_() + 0.5);
        Play.aimAt(Vec3.m_82512_(block).m_82520_(0, 0.4, 0));
        Play.use();
    }

    /**
     * The editor, used on a block by the client's player once the console made it creative, shows the presets; picking each
     * one (Enter) places its NPC on that block. The world saves them, and after a restart they load back.
     */
    @Test
    void eachShippedPresetPlacesAnNPCThatIsSavedAndLoadsBack() throws InterruptedException
    {
        ServerPlayer player = TestGame.player();
        ServerLevel level = player.m_284548_();
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        Play.standAt(player.m_20185_(), player.m_20189_());
        BlockPos block = player.m_20183_().m_7918_(2, -1, 0);
        List<String> presets = List.of("nurse", "shopkeeper", "trainer", "tutor");
        List<NPC> placed = new ArrayList<>();
        List<NPC> loaded = new ArrayList<>();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
        useEditorOn(block);
        // Only a creative player may use it.
        assertNull(Play.screen());
        try
        {
            assertEquals(List.of("Set own game mode to Creative Mode"), TestGame.run("gamemode creative Player"));
            // The presets shown and left with Escape.
            useEditorOn(block);
            assertInstanceOf(NPCPresetSelectorScreen.class, Play.screen());
            Play.press(GLFW.GLFW_KEY_ESCAPE);
            assertHudDraws();
            for (String preset : presets)
            {
                // Each on its own block, two blocks apart.
                placed.add(place(preset, block.m_7918_(0, 0, 2 * presets.indexOf(preset))));
            }
            assertEquals(List.of("Nurse", "Shopkeeper", "Trainer", "Tutor"), placed.stream().map(npc -> npc.m_7755_().getString()).toList());
            assertEquals(new Vec3(block.m_123341_() + 0.5, block.m_123342_() + 1, block.m_123343_() + 0.5), placed.get(0).m_20182_());
            assertEquals(2, placed.get(2).getParty().getTeam().size());

            // The world's save as the server's stop makes it; the NPCs then leave with their chunk, and the level's load at
            // the next start brings them back from its entity file (one game runs for all tests, so it is not restarted).
            level.m_8643_(null, true, false);
            placed.forEach(npc -> npc.m_142467_(Entity.RemovalReason.UNLOADED_TO_CHUNK));
            level.loadEntities();
            for (NPC npc : placed)
            {
                NPC back = assertInstanceOf(NPC.class, level.m_8791_(npc.m_20148_()));
                loaded.add(back);
                assertEquals(npc.m_7755_().getString(), back.m_7755_().getString());
                assertEquals(npc.m_20182_(), back.m_20182_());
                assertEquals(InteractionSet.CODEC.encodeStart(JsonOps.INSTANCE, npc.getInteractions()).result(),
                        InteractionSet.CODEC.encodeStart(JsonOps.INSTANCE, back.getInteractions()).result());
                // The party is read on the storage scheduler's threads.
                for (int wait = 0; wait < 1000 && back.getParty().getTeam().size() != npc.getParty().getTeam().size(); wait++)
                {
                    Thread.sleep(10);
                }
                assertEquals(npc.getParty().getTeam().size(), back.getParty().getTeam().size());
            }
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            TestGame.run("gamemode survival Player");
            placed.forEach(NPC::m_146870_);
            loaded.forEach(NPC::m_146870_);
        }
    }

    /** The op's client uses the editor on the block and picks the preset (Enter) among the shipped ones; its NPC stands there, and the editor is closed. */
    private static NPC place(String preset, BlockPos block)
    {
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
        useEditorOn(block);
        LocalNetwork.runOnClient(() -> {
            SearchableResourceLocationSelectionList list = (SearchableResourceLocationSelectionList) Minecraft.m_91087_().f_91080_.m_6702_().stream()
                    .filter(SearchableResourceLocationSelectionList.class::isInstance).findFirst().orElseThrow();
            assertEquals(List.of("nurse", "shopkeeper", "trainer", "tutor"), list.m_6702_().stream().map(entry -> entry.getResourceLocation().m_135815_()).toList());
            list.m_6702_().stream().filter(entry -> entry.getResourceLocation().m_135815_().equals(preset)).findFirst().orElseThrow().m_6375_(0, 0, 0);
            Minecraft.m_91087_().f_91080_.m_7933_(GLFW.GLFW_KEY_ENTER, 0, 0);
        });
        TestGame.tick(1);
        NPC npc = (NPC) TestGame.player().m_284548_().m_8791_(assertInstanceOf(NPCEditorScreen.class, Play.screen()).getNPC().m_20148_());
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91080_.m_7379_());
        TestGame.tick(1);
        return npc;
    }

    /**
     * `npckill overworld all` removes the NPCs the editor placed, but not the trainer the player battles (right-clicked,
     * Pikachu picked, Done), and says how many of each.
     */
    @Test
    void npckillRemovesTheEditorsNPCsButATrainerInBattle()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] party = TestGame.clearParty();
        StorageProxy.getPartyNow(player).set(0, PokemonBuilder.builder().species("pikachu").level(20).build());
        List<NPC> placed = new ArrayList<>();
        TestGame.run("npckill overworld all");
        TestGame.run("gamemode creative Player");
        try
        {
            Play.standAt(player.m_20185_(), player.m_20189_());
            BlockPos first = player.m_20183_().m_7918_(-2, -1, 3);
            for (String preset : List.of("nurse", "shopkeeper", "trainer"))
            {
                placed.add(place(preset, first.m_7918_(placed.size() * 2, 0, 0)));
            }
            TestGame.run("gamemode survival Player");
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91074_.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_));
            NPCInteractionTest.rightClick(placed.get(2));
            TestGame.tick(1);
            Play.clickLabelled("Pikachu");
            Play.clickLabelled("gui.done");
            assertTrue(Play.tickUntil(20, () -> Play.screen() instanceof com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen), () -> "screen: " + Play.screen());
            assertNotNull(BattleRegistry.getBattle(placed.get(2)));
            assertEquals(List.of("Removed 2 NPCs.", "Left 1 trainers that are in a battle."), TestGame.run("npckill overworld all"));
            assertEquals(List.of(true, true, false), placed.stream().map(Entity::m_213877_).toList());
        }
        finally
        {
            TestGame.run("endbattle");
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            TestGame.tick(1);
            TestGame.run("gamemode survival Player");
            placed.forEach(NPC::m_146870_);
            TestGame.restoreParty(party);
        }
    }

    /** `npckill overworld trader` removes only traders: the nurse the editor placed stays. */
    @Test
    void npckillOfOneTypeLeavesTheNPCsOfOtherTypes()
    {
        ServerPlayer player = TestGame.player();
        TestGame.run("gamemode creative Player");
        NPC nurse = null;
        try
        {
            Play.standAt(player.m_20185_(), player.m_20189_());
            nurse = place("nurse", player.m_20183_().m_7918_(-2, -1, 3));
            assertEquals(List.of("Removed 0 NPCs."), TestGame.run("npckill overworld trader"));
            assertFalse(nurse.m_213877_());
        }
        finally
        {
            TestGame.run("gamemode survival Player");
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            if (nurse != null)
            {
                nurse.m_146870_();
            }
        }
    }

    /**
     * On a trainer the editor placed, the player's edits one after another (Child on, Nameplate off, a typed name, a typed
     * health) all stand on the server and on the client's NPC, whose synced values each edit is built from, and the editor
     * shows them when it opens again.
     */
    @Test
    void editsMadeOneAfterAnotherAllStandAndTheEditorShowsThemAgain()
    {
        ServerPlayer player = TestGame.player();
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        Play.standAt(player.m_20185_(), player.m_20189_());
        BlockPos block = player.m_20183_().m_7918_(-2, -1, 0);
        NPC npc = null;
        TestGame.run("gamemode creative Player");
        try
        {
            npc = place("trainer", block);
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);

            click("Properties");
            click(toggle("Child", "npc.model.adult"));
            TestGame.tick(2);
            click(toggle("Nameplate", "npc.nameplate"));
            TestGame.tick(2);
            click("Appearance");
            type("npc.editor.name", "Bob");
            TestGame.tick(2);
            click("Properties");
            type("npc.health", "35");
            TestGame.tick(2);

            int id = npc.m_19879_();
            for (NPC seen : List.of(npc, LocalNetwork.callOnClient(() -> (NPC) Minecraft.m_91087_().f_91073_.m_6815_(id))))
            {
                assertEquals(List.of(true, false, "Bob", 35.0F), List.of(seen.m_6162_(), seen.m_20151_(), seen.m_7755_().getString(), seen.m_21223_()));
            }

            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91080_.m_7379_());
            TestGame.tick(1);
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            assertInstanceOf(NPCEditorScreen.class, Play.screen());
            assertEquals("Bob", box("npc.editor.name").m_94155_());
            click("Properties");
            assertEquals("35.00", box("npc.health").m_94155_());
            assertTrue(texts().containsAll(List.of(toggle("Child", "npc.model.child"), toggle("Nameplate", "npc.nameplate.none"))), texts().toString());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            TestGame.run("gamemode survival Player");
            if (npc != null)
            {
                npc.m_146870_();
            }
        }
    }

    /**
     * An interaction opened in the editor and saved with no edits (Interactions, the interaction, Save) stays as it was: a
     * main-hand right-click, in survival again, says its message once. The editor holds one condition and one result per
     * interaction (a list of conditions or of results comes to it as an empty "and" and no result), so the main-hand
     * condition is given as one condition. Opened again, its lists offer the condition and result types the server sent
     * the client at login, and a result type picked there shows its fields.
     */
    @Test
    void anInteractionSavedWithNoEditsStaysAsItWas()
    {
        ServerPlayer player = TestGame.player();
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": {\"type\": \"pixelmon:string_compare\", \"first\": {\"type\": \"pixelmon:hand_used\"}, \"second\": \"MAIN_HAND\"}, "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:message_player\", \"messages\": [\"Hello!\"]}]}}]}");
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        TestGame.run("gamemode creative Player");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            click("Interactions");
            // The interaction's button, the first row of the tab's list.
            LocalNetwork.runOnClient(() -> {
                AbstractWidget list = widgets().stream().filter(ExtendableScrollableListWidget.class::isInstance).findFirst().orElseThrow();
                assertTrue(Minecraft.m_91087_().f_91080_.m_6375_(list.m_252754_() + 10, list.m_252907_() + 10, 0));
            });
            assertInstanceOf(NPCInteractionEditorScreen.class, Play.screen());
            click("Save");
            TestGame.tick(1);
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91080_.m_7379_());
            TestGame.tick(1);

            TestGame.run("gamemode survival Player");
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91074_.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_));
            int chat = player.receivedMessages().size();
            NPCInteractionTest.rightClick(npc);
            assertEquals(List.of("Hello!"), player.receivedMessages().subList(chat, player.receivedMessages().size()).stream().map(Component::getString).toList());

            // A new result picked on the Results tab (the list opened, "appraise" typed, the one entry left clicked) shows
            // its fields with the type's defaults; the name typed over, saved, is what the NPC then says.
            TestGame.run("gamemode creative Player");
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            click("Interactions");
            LocalNetwork.runOnClient(() -> {
                AbstractWidget list = widgets().stream().filter(ExtendableScrollableListWidget.class::isInstance).findFirst().orElseThrow();
                assertTrue(Minecraft.m_91087_().f_91080_.m_6375_(list.m_252754_() + 10, list.m_252907_() + 10, 0));
            });
            // The Conditions tab's list, opened, offers the condition types as well.
            click("Conditions");
            AbstractWidget conditions = LocalNetwork.callOnClient(() -> widgets().stream().filter(DropDownWidget.class::isInstance).findFirst().orElseThrow());
            LocalNetwork.runOnClient(() -> assertTrue(Minecraft.m_91087_().f_91080_.m_6375_(conditions.m_252754_() + 5, conditions.m_252907_() + 5, 0)));
            assertTrue(Play.frameText().contains("pixelmon:random_chance"), () -> Play.frameText().toString());
            click("Results");
            AbstractWidget dropDown = LocalNetwork.callOnClient(() -> widgets().stream().filter(DropDownWidget.class::isInstance).findFirst().orElseThrow());
            LocalNetwork.runOnClient(() -> assertTrue(Minecraft.m_91087_().f_91080_.m_6375_(dropDown.m_252754_() + 5, dropDown.m_252907_() + 5, 0)));
            TestGame.tick(1);
            LocalNetwork.runOnClient(() -> "appraise".chars().forEach(c -> Minecraft.m_91087_().f_91080_.m_5534_((char) c, 0)));
            TestGame.tick(1);
            LocalNetwork.runOnClient(() -> assertTrue(Minecraft.m_91087_().f_91080_.m_6375_(dropDown.m_252754_() + 5, dropDown.m_252907_() + DropDownWidget.OPTION_HEIGHT + 5, 0)));
            TestGame.tick(1);
            EditBox name = LocalNetwork.callOnClient(() -> widgets().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).findFirst().orElseThrow(() -> new AssertionError("no field in " + texts())));
            assertEquals("Old Fisherman", name.m_94155_());
            LocalNetwork.runOnClient(() -> {
                Screen screen = Minecraft.m_91087_().f_91080_;
                assertTrue(screen.m_6375_(name.m_252754_() + 1, name.m_252907_() + 1, 0));
                InputConstants.setPressed(GLFW.GLFW_KEY_LEFT_CONTROL, true);
                screen.m_7933_(GLFW.GLFW_KEY_A, 0, GLFW.GLFW_MOD_CONTROL);
                InputConstants.setPressed(GLFW.GLFW_KEY_LEFT_CONTROL, false);
                "Old Ben".chars().forEach(c -> screen.m_5534_((char) c, 0));
            });
            TestGame.tick(1);
            click("Event");
            click("Save");
            TestGame.tick(1);
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91080_.m_7379_());
            TestGame.tick(1);
            TestGame.run("gamemode survival Player");
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91074_.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_));
            chat = player.receivedMessages().size();
            NPCInteractionTest.rightClick(npc);
            assertEquals(List.of("Old Ben: Hold a fishing rod in your hand and I will appraise it."),
                    player.receivedMessages().subList(chat, player.receivedMessages().size()).stream().map(Component::getString).toList());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            TestGame.run("gamemode survival Player");
            npc.m_146870_();
        }
    }

    /**
     * Edits in an interaction's editor left with Escape are dropped: the message typed over ("Bye") is gone when the
     * interaction opens again, and a Save there keeps "Hello!". A result type picked in the list starts from that type's
     * defaults, not from what was typed into an earlier pick of it: a message_player picked for the second interaction,
     * given the line "Hi" and saved, leaves the next message_player picked (for the first one) with no lines.
     */
    @Test
    void interactionEditsLeftWithEscapeAreDroppedAndAPickedResultStartsFromItsDefaults()
    {
        ServerPlayer player = TestGame.player();
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": {\"type\": \"pixelmon:string_compare\", \"first\": {\"type\": \"pixelmon:hand_used\"}, \"second\": \"MAIN_HAND\"}, "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:message_player\", \"messages\": [\"Hello!\"]}]}}, "
                + "{\"event\": \"pixelmon:left_click\", \"conditions\": {\"type\": \"pixelmon:true\"}, \"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:appraise_rod\", \"name\": \"Old Fisherman\"}]}}]}");
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        TestGame.run("gamemode creative Player");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            click("Interactions");
            openRow(0);
            click("Results");
            typeInList(0, "Bye");
            assertTrue(Play.frameText().contains("Bye"), () -> Play.frameText().toString());
            Play.press(GLFW.GLFW_KEY_ESCAPE);
            openRow(0);
            click("Results");
            assertTrue(Play.frameText().contains("Hello!"), () -> Play.frameText().toString());
            click("Event");
            click("Save");
            TestGame.tick(1);
            assertEquals("Hello!", message(npc, 0));

            openRow(1);
            click("Results");
            pickResult("message_player");
            addLine();
            typeInList(0, "Hi");
            click("Event");
            click("Save");
            TestGame.tick(1);
            assertEquals("Hi", message(npc, 1));
            openRow(0);
            click("Results");
            pickResult("message_player");
            assertTrue(Play.frameText().contains("pixelmon:message_player") && !Play.frameText().contains("Hi"), () -> Play.frameText().toString());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            TestGame.run("gamemode survival Player");
            npc.m_146870_();
        }
    }

    /**
     * On the Results tab, the type list narrowed by "appraise" and then rubbed back to "a" (Backspace) offers again the
     * types with an "a" that "appraise" had hidden, message_player among them.
     */
    @Test
    void theResultTypeListWidensAgainWhenItsTextIsRubbedOut()
    {
        ServerPlayer player = TestGame.player();
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:left_click\", \"conditions\": {\"type\": \"pixelmon:true\"}, "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:appraise_rod\", \"name\": \"Old Fisherman\"}]}}]}");
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        TestGame.run("gamemode creative Player");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            click("Interactions");
            openRow(0);
            click("Results");
            AbstractWidget dropDown = LocalNetwork.callOnClient(() -> widgets().stream().filter(DropDownWidget.class::isInstance).findFirst().orElseThrow());
            LocalNetwork.runOnClient(() -> assertTrue(Minecraft.m_91087_().f_91080_.m_6375_(dropDown.m_252754_() + 5, dropDown.m_252907_() + 5, 0)));
            TestGame.tick(1);
            LocalNetwork.runOnClient(() -> selectAllAndType(Minecraft.m_91087_().f_91080_, "appraise"));
            TestGame.tick(1);
            assertFalse(Play.frameText().contains("pixelmon:message_player"), () -> Play.frameText().toString());
            for (int i = 0; i < "ppraise".length(); i++)
            {
                Play.press(GLFW.GLFW_KEY_BACKSPACE);
            }
            TestGame.tick(1);
            assertTrue(Play.frameText().contains("pixelmon:message_player"), () -> Play.frameText().toString());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            TestGame.run("gamemode survival Player");
            npc.m_146870_();
        }
    }

    /** Of a message_player's lines "Hi", "Hi" and "Bye", the first one's remove button takes that line alone: Saved, "Hi" and "Bye" stay. */
    @Test
    void removingOneOfTwoEqualLinesKeepsTheOther()
    {
        ServerPlayer player = TestGame.player();
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": {\"type\": \"pixelmon:true\"}, "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:message_player\", \"messages\": [\"Hi\", \"Hi\", \"Bye\"]}]}}]}");
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        TestGame.run("gamemode creative Player");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            click("Interactions");
            openRow(0);
            click("Results");
            // The remove button stands 5 right of the line's 300 wide box, inside the list's 4 padding.
            AbstractWidget lines = LocalNetwork.callOnClient(() -> widgets().stream().filter(ExtendableScrollableListWidget.class::isInstance).findFirst().orElseThrow());
            LocalNetwork.runOnClient(() -> assertTrue(Minecraft.m_91087_().f_91080_.m_6375_(lines.m_252754_() + 4 + 310, lines.m_252907_() + 8, 0)));
            TestGame.tick(1);
            click("Event");
            click("Save");
            TestGame.tick(1);
            List<String> messages = new ArrayList<>();
            InteractionSet.CODEC.encodeStart(JsonOps.INSTANCE, npc.getInteractions()).result().orElseThrow().getAsJsonObject().getAsJsonArray("interactions")
                    .get(0).getAsJsonObject().getAsJsonObject("results").getAsJsonArray("value").get(0).getAsJsonObject().getAsJsonArray("messages")
                    .forEach(message -> messages.add(message.getAsJsonObject().get("text").getAsString()));
            assertEquals(List.of("Hi", "Bye"), messages);
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            TestGame.run("gamemode survival Player");
            npc.m_146870_();
        }
    }

    /** A click right of a message_player's list, level with its Add button, adds no line: Saved, the one line stays alone. */
    @Test
    void aClickBesideTheListsAddButtonAddsNoLine()
    {
        ServerPlayer player = TestGame.player();
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": {\"type\": \"pixelmon:true\"}, "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:message_player\", \"messages\": [\"Hi\"]}]}}]}");
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        TestGame.run("gamemode creative Player");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            click("Interactions");
            openRow(0);
            click("Results");
            // The Add button is the row under the one 20 high line (and its 5 gap), inside the list's 4 padding.
            AbstractWidget lines = LocalNetwork.callOnClient(() -> widgets().stream().filter(ExtendableScrollableListWidget.class::isInstance).findFirst().orElseThrow());
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91080_.m_6375_(lines.m_252754_() + lines.m_5711_() + 20, lines.m_252907_() + 4 + 25 + 10, 0));
            TestGame.tick(1);
            click("Event");
            click("Save");
            TestGame.tick(1);
            assertEquals(1, InteractionSet.CODEC.encodeStart(JsonOps.INSTANCE, npc.getInteractions()).result().orElseThrow().getAsJsonObject().getAsJsonArray("interactions")
                    .get(0).getAsJsonObject().getAsJsonObject("results").getAsJsonArray("value").get(0).getAsJsonObject().getAsJsonArray("messages").size());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            TestGame.run("gamemode survival Player");
            npc.m_146870_();
        }
    }

    /**
     * An NPC copied on the editor's Utilities tab is offered on the presets screen (the editor used on a block) in the
     * clipboard list, whose search box starts empty: the start of the NPC's name typed into it shows there and keeps the
     * NPC in the list.
     */
    @Test
    void theClipboardsSearchBoxStartsEmptyAndFindsTheCopiedNPCByName()
    {
        ServerPlayer player = TestGame.player();
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        NPC npc = spawnTrackedNPC(player.m_20185_() + 1, player.m_20186_(), player.m_20189_());
        BlockPos block = player.m_20183_().m_7918_(-3, -1, 0);
        TestGame.run("gamemode creative Player");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            click("Utilities");
            click("Copy");
            Play.press(GLFW.GLFW_KEY_ESCAPE);
            useEditorOn(block);
            assertInstanceOf(NPCPresetSelectorScreen.class, Play.screen());
            // The search box stands 2 above the list, as high as the list's row: the player clicks it and types the name.
            LocalNetwork.runOnClient(() -> {
                Screen screen = Minecraft.m_91087_().f_91080_;
                SearchableClipboardSelectionList list = (SearchableClipboardSelectionList) screen.m_6702_().stream()
                        .filter(SearchableClipboardSelectionList.class::isInstance).findFirst().orElseThrow();
                assertTrue(screen.m_6375_(list.m_252754_() + 1, list.m_252907_() - list.f_93389_ - 1, 0));
                "Giv".chars().forEach(c -> screen.m_5534_((char) c, 0));
            });
            TestGame.tick(1);
            List<String> text = Play.frameText();
            assertTrue(text.contains("Giv") && text.contains(npc.m_20148_().toString()) && text.contains("Giver"), text::toString);
        }
        finally
        {
            // The copy of the NPC removed below leaves the client's clipboard.
            LocalNetwork.runOnClient(() -> {
                Minecraft.m_91087_().m_91152_(null);
                ClientStorageManager.clipboard().clear();
            });
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            TestGame.run("gamemode survival Player");
            npc.m_146870_();
        }
    }

    /**
     * A preset applied on the Preset tab shows its interactions on the Interactions tab (the nurse's one), and one added
     * there (Add) is the NPC's alone: a nurse placed afterwards has the preset's one interaction.
     */
    @Test
    void anAppliedPresetShowsItsInteractionsAndOneAddedIsTheNPCsAlone()
    {
        ServerPlayer player = TestGame.player();
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        Play.standAt(player.m_20185_(), player.m_20189_());
        NPC npc = spawnTrackedNPC(player.m_20185_() + 1, player.m_20186_(), player.m_20189_());
        NPC nurse = null;
        TestGame.run("gamemode creative Player");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            click("Preset");
            type("npc.preset", "pixelmon:nurse");
            click("Apply");
            TestGame.tick(1);
            click("Interactions");
            assertEquals(1, Collections.frequency(Play.frameText(), "Interaction pixelmon:right_click"), () -> Play.frameText().toString());
            AbstractWidget list = LocalNetwork.callOnClient(() -> widgets().stream().filter(ExtendableScrollableListWidget.class::isInstance).findFirst().orElseThrow());
            // The list's Add button, below its one row.
            LocalNetwork.runOnClient(() -> assertTrue(Minecraft.m_91087_().f_91080_.m_6375_(list.m_252754_() + 10, list.m_252907_() + 35, 0)));
            TestGame.tick(1);
            assertEquals(2, npc.getInteractions().toData().interactions().size());
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91080_.m_7379_());
            TestGame.tick(1);

            nurse = place("nurse", player.m_20183_().m_7918_(-2, -1, 2));
            assertEquals(1, nurse.getInteractions().toData().interactions().size());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            TestGame.run("gamemode survival Player");
            npc.m_146870_();
            if (nurse != null)
            {
                nurse.m_146870_();
            }
        }
    }

    /**
     * On an interaction's Conditions tab, the list of providers of a text field (string_compare's first), opened and
     * "context" typed, offers string_context; that of a number field (equal's first) offers integer_context and not it.
     */
    @Test
    void aTextFieldsProvidersOfferTheStringContextAndANumberFieldsDoNot()
    {
        ServerPlayer player = TestGame.player();
        String result = "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:message_player\", \"messages\": [\"Hello!\"]}]}}";
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": {\"type\": \"pixelmon:string_compare\", \"first\": {\"type\": \"pixelmon:hand_used\"}, \"second\": \"MAIN_HAND\"}, " + result
                + ", {\"event\": \"pixelmon:left_click\", \"conditions\": {\"type\": \"pixelmon:equal\", \"first\": {\"type\": \"pixelmon:player_exp_level\"}, \"second\": 5}, " + result + "]}");
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        TestGame.run("gamemode creative Player");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            click("Interactions");
            openRow(0);
            assertTrue(providersOfFirst().contains("pixelmon:string_context"), () -> Play.frameText().toString());
            Play.press(GLFW.GLFW_KEY_ESCAPE);
            openRow(1);
            List<String> numberProviders = providersOfFirst();
            assertTrue(numberProviders.contains("pixelmon:integer_context") && !numberProviders.contains("pixelmon:string_context"), numberProviders::toString);
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            TestGame.run("gamemode survival Player");
            npc.m_146870_();
        }
    }

    /** On the Conditions tab, the player opens the list of the condition's first field (the second list) and types "context". */
    private static List<String> providersOfFirst()
    {
        click("Conditions");
        AbstractWidget dropDown = LocalNetwork.callOnClient(() -> widgets().stream().filter(DropDownWidget.class::isInstance).skip(1).findFirst().orElseThrow());
        LocalNetwork.runOnClient(() -> assertTrue(Minecraft.m_91087_().f_91080_.m_6375_(dropDown.m_252754_() + 5, dropDown.m_252907_() + 5, 0)));
        TestGame.tick(1);
        LocalNetwork.runOnClient(() -> selectAllAndType(Minecraft.m_91087_().f_91080_, "context"));
        TestGame.tick(1);
        return Play.frameText();
    }

    /** The text of the server's NPC's interaction's message. */
    private static String message(NPC npc, int interaction)
    {
        return InteractionSet.CODEC.encodeStart(JsonOps.INSTANCE, npc.getInteractions()).result().orElseThrow().getAsJsonObject().getAsJsonArray("interactions")
                .get(interaction).getAsJsonObject().getAsJsonObject("results").getAsJsonArray("value").get(0).getAsJsonObject().getAsJsonArray("messages").get(0).getAsJsonObject().get("text").getAsString();
    }

    /** On the Results tab, the player opens the type list, types over its text and clicks the one entry left. */
    private static void pickResult(String name)
    {
        AbstractWidget dropDown = LocalNetwork.callOnClient(() -> widgets().stream().filter(DropDownWidget.class::isInstance).findFirst().orElseThrow());
        LocalNetwork.runOnClient(() -> assertTrue(Minecraft.m_91087_().f_91080_.m_6375_(dropDown.m_252754_() + 5, dropDown.m_252907_() + 5, 0)));
        TestGame.tick(1);
        LocalNetwork.runOnClient(() -> selectAllAndType(Minecraft.m_91087_().f_91080_, name));
        TestGame.tick(1);
        LocalNetwork.runOnClient(() -> assertTrue(Minecraft.m_91087_().f_91080_.m_6375_(dropDown.m_252754_() + 5, dropDown.m_252907_() + DropDownWidget.OPTION_HEIGHT + 5, 0)));
        TestGame.tick(1);
    }

    /** The player clicks Add under the (empty) list of lines. */
    private static void addLine()
    {
        AbstractWidget lines = LocalNetwork.callOnClient(() -> widgets().stream().filter(ExtendableScrollableListWidget.class::isInstance).findFirst().orElseThrow());
        LocalNetwork.runOnClient(() -> assertTrue(Minecraft.m_91087_().f_91080_.m_6375_(lines.m_252754_() + 10, lines.m_252907_() + 8, 0)));
        TestGame.tick(1);
    }

    /** The player clicks the line in the tab's list and types over its text. */
    private static void typeInList(int row, String text)
    {
        AbstractWidget lines = LocalNetwork.callOnClient(() -> widgets().stream().filter(ExtendableScrollableListWidget.class::isInstance).findFirst().orElseThrow());
        LocalNetwork.runOnClient(() -> {
            Screen screen = Minecraft.m_91087_().f_91080_;
            assertTrue(screen.m_6375_(lines.m_252754_() + 10, lines.m_252907_() + 8 + row * 25, 0));
            selectAllAndType(screen, text);
        });
        TestGame.tick(1);
    }

    private static void selectAllAndType(Screen screen, String text)
    {
        InputConstants.setPressed(GLFW.GLFW_KEY_LEFT_CONTROL, true);
        screen.m_7933_(GLFW.GLFW_KEY_A, 0, GLFW.GLFW_MOD_CONTROL);
        InputConstants.setPressed(GLFW.GLFW_KEY_LEFT_CONTROL, false);
        text.chars().forEach(c -> screen.m_5534_((char) c, 0));
    }

    /** On the Interactions tab, the player clicks the interaction's button, that row of the list. */
    private static void openRow(int row)
    {
        LocalNetwork.runOnClient(() -> {
            AbstractWidget list = widgets().stream().filter(ExtendableScrollableListWidget.class::isInstance).findFirst().orElseThrow();
            assertTrue(Minecraft.m_91087_().f_91080_.m_6375_(list.m_252754_() + 10, list.m_252907_() + 10 + row * 25, 0));
        });
        TestGame.tick(1);
        assertInstanceOf(NPCInteractionEditorScreen.class, Play.screen());
    }

    /** The text of an on/off button of the editor: its name and the value it shows. */
    private static String toggle(String name, String value)
    {
        return Component.m_237110_("options.generic_value", Component.m_237113_(name), Component.m_237115_(value)).getString();
    }

    /** The client screen's widgets, the tab bar's buttons included. */
    private static List<AbstractWidget> widgets()
    {
        List<AbstractWidget> widgets = new ArrayList<>();
        for (GuiEventListener listener : Minecraft.m_91087_().f_91080_.m_6702_())
        {
            for (GuiEventListener widget : listener instanceof ContainerEventHandler bar && !(listener instanceof AbstractWidget) ? bar.m_6702_() : List.of(listener))
            {
                if (widget instanceof AbstractWidget w)
                {
                    widgets.add(w);
                }
            }
        }
        return widgets;
    }

    private static List<String> texts()
    {
        return LocalNetwork.callOnClient(() -> widgets().stream().map(w -> w.m_6035_().getString()).toList());
    }

    /** The player clicks, on the client's screen, the middle of the widget showing that text. */
    private static void click(String text)
    {
        LocalNetwork.runOnClient(() -> {
            AbstractWidget widget = widgets().stream().filter(w -> w.m_6035_().getString().equals(text)).findFirst().orElseThrow(() -> new AssertionError(text + " not in " + texts()));
            assertTrue(Minecraft.m_91087_().f_91080_.m_6375_(widget.m_252754_() + widget.m_5711_() / 2.0, widget.m_252907_() + widget.m_93694_() / 2.0, 0));
        });
    }

    private static EditBox box(String key)
    {
        return LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_.m_6702_().stream()
                .filter(w -> w instanceof EditBox box && box.m_6035_().m_214077_() instanceof TranslatableContents name && name.m_237508_().equals(key))
                .map(EditBox.class::cast).findFirst().orElseThrow());
    }

    /** The player clicks into the box, selects its text (Ctrl+A) and types over it, a key at a time. */
    private static void type(String key, String text)
    {
        EditBox box = box(key);
        LocalNetwork.runOnClient(() -> {
            Screen screen = Minecraft.m_91087_().f_91080_;
            assertTrue(screen.m_6375_(box.m_252754_() + 1, box.m_252907_() + 1, 0));
            InputConstants.setPressed(GLFW.GLFW_KEY_LEFT_CONTROL, true);
            screen.m_7933_(GLFW.GLFW_KEY_A, 0, GLFW.GLFW_MOD_CONTROL);
            InputConstants.setPressed(GLFW.GLFW_KEY_LEFT_CONTROL, false);
            text.chars().forEach(c -> screen.m_5534_((char) c, 0));
        });
    }
}
