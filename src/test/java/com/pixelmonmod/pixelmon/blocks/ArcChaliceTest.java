/*
 * Places an Arc Chalice at a fixed spot, puts a flame plate in it, and checks that the server's
 * tile entity and the client's copy agree, both during the plate's animation and after it ends.
 * The player, position and plate ordinal set up before the try are used throughout, and the
 * finally block resets the hand and the block so later tests start from the same world.
 */
package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.blocks.tileentity.ArcChaliceTileEntity;
import com.pixelmonmod.pixelmon.enums.EnumPlate;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class ArcChaliceTest
{
    /**
     * A plate put into the Arc Chalice is used up and goes in over its animation, on the server and on the client, whose
     * chalice draws the plates and their particles; the same plate again is refused and kept.
     */
    @Test
    void aPlatePutInTheChaliceReachesTheClientsChalice()
    {
        ServerPlayer player = TestGame.player();
        BlockPos pos = new BlockPos(90, 64, 90);
        // The chalice's plate fields hold ordinals, so expected values use the FLAME ordinal
        // rather than the enum.
        int flame = EnumPlate.FLAME.ordinal();
        try
        {
            Play.standAt(90.5, 88.5);
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(BlockRegistration.ARC_CHALICE.get()));
            Play.aimAt(Vec3.m_82512_(pos).m_82520_(0, -0.5, 0));
            Play.use();
            // Two plates are held so that one is left after the first goes in; that count is
            // asserted twice.
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.flame_plate, 2));
            Play.aimAt(Vec3.m_82512_(pos));
            Play.use();
            ArcChaliceTileEntity chalice = (ArcChaliceTileEntity) player.m_9236_().m_7702_(pos);
            assertEquals(1, player.m_21205_().m_41613_());
            assertTrue(chalice.animating);
            // Read on the client thread, to show the animation flag and the added plate reached
            // the client's chalice.
            assertEquals(List.of(true, flame), LocalNetwork.callOnClient(() -> {
                ArcChaliceTileEntity seen = (ArcChaliceTileEntity) Minecraft.m_91087_().f_91073_.m_7702_(pos);
                return List.of(seen.animating, seen.plateAdded);
            }));

            // Only after the full animation length does the plate appear in platesIn.
            TestGame.tick(ArcChaliceTileEntity.ANIMATION_TICKS);
            assertEquals(List.of(flame), chalice.platesIn);
            assertEquals(List.of(flame), LocalNetwork.callOnClient(() -> ((ArcChaliceTileEntity) Minecraft.m_91087_().f_91073_.m_7702_(pos)).platesIn));

            // The same plate again: the count staying at 1 shows it was refused and kept.
            Play.use();
            assertEquals(1, player.m_21205_().m_41613_());
            assertEquals("The chalice is already full.", player.receivedMessages().get(player.receivedMessages().size() - 1).getString());
        }
        finally
        {
            // Runs even when an assertion fails.
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }
}
