package com.pixelmonmod.pixelmon.client.gui.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.TickHandler;
import com.pixelmonmod.pixelmon.api.entity.npc.NPCTracker;
import com.pixelmonmod.pixelmon.api.entity.npc.storage.NBTEntityStorage;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.NPCInteractionTest;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.npc.editor.NPCEditorScreen;
import com.pixelmonmod.pixelmon.client.gui.npc.editor.NPCTrackerScreen;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.SearchableResourceLocationSelectionList;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.SearchableTrackedNPCSelectionList;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.SendTrackedNPCsOpenScreenPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import host.TestGame;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;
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
    void pickingATrackedNPCInTheTrackerScreenTakesTheOpToIt()
    {
        ServerPlayer player = TestGame.player();
        Vec3 start = player.m_20182_();
        NPC npc = spawnTrackedNPC(start.f_82479_ + 40, start.f_82480_, start.f_82481_);
        player.m_143403_(GameType.CREATIVE);
        try
        {
            NetworkHelper.sendPacket(player, new SendTrackedNPCsOpenScreenPacket(NPCTracker.getAll()));
            TestGame.tick(1);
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
        }
        finally
        {
            player.m_6021_(start.f_82479_, start.f_82480_, start.f_82481_);
            player.m_143403_(GameType.SURVIVAL);
            npc.m_146870_();
        }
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
        BlockPos block = player.m_20183_().m_7918_(2, -1, 0);
        UseOnContext[] use = new UseOnContext[1];
        List<ResourceLocation> presets = List.of(new ResourceLocation("pixelmon", "nurse"), new ResourceLocation("pixelmon", "shopkeeper"),
                new ResourceLocation("pixelmon", "trainer"), new ResourceLocation("pixelmon", "tutor"));
        List<NPC> placed = new ArrayList<>();
        List<NPC> loaded = new ArrayList<>();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
        LocalNetwork.runOnClient(() -> {
            LocalPlayer local = Minecraft.m_91087_().f_91074_;
            local.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.trainer_editor));
            use[0] = new UseOnContext(local, InteractionHand.MAIN_HAND, BlockHitResult.m_82426_(Vec3.m_82512_(block), Direction.UP, block));
            // Only a creative player may use it.
            assertEquals(InteractionResult.PASS, PixelmonItems.trainer_editor.m_6225_(use[0]));
        });
        try
        {
            assertEquals(List.of("Set own game mode to Creative Mode"), TestGame.run("gamemode creative Player"));
            for (ResourceLocation preset : presets)
            {
                LocalNetwork.runOnClient(() -> {
                    assertEquals(InteractionResult.SUCCESS, PixelmonItems.trainer_editor.m_6225_(use[0]));
                    SearchableResourceLocationSelectionList list = (SearchableResourceLocationSelectionList) Minecraft.m_91087_().f_91080_.m_6702_().stream()
                            .filter(SearchableResourceLocationSelectionList.class::isInstance).findFirst().orElseThrow();
                    assertEquals(presets, list.m_6702_().stream().map(SearchableResourceLocationSelectionList.Entry::getResourceLocation).toList());
                    list.m_6702_().get(presets.indexOf(preset)).m_6375_(0, 0, 0);
                    Minecraft.m_91087_().f_91080_.m_7933_(GLFW.GLFW_KEY_ENTER, 0, 0);
                });
                TestGame.tick(1);
                NPCEditorScreen editor = assertInstanceOf(NPCEditorScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
                LocalNetwork.runOnClient(editor::m_7379_);
                TestGame.tick(1);
                placed.add((NPC) level.m_8791_(editor.getNPC().m_20148_()));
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
                for (int wait = 0; wait < 200 && back.getParty().getTeam().size() != npc.getParty().getTeam().size(); wait++)
                {
                    Thread.sleep(10);
                }
                assertEquals(npc.getParty().getTeam().size(), back.getParty().getTeam().size());
            }
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91074_.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_));
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            TestGame.run("gamemode survival Player");
            placed.forEach(NPC::m_146870_);
            loaded.forEach(NPC::m_146870_);
        }
    }
}
