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
import com.pixelmonmod.pixelmon.client.gui.npc.widget.SearchableTrackedNPCSelectionList;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.SendTrackedNPCsOpenScreenPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import host.TestGame;
import java.io.File;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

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
}
