/*
 * Checks a gym sign from placing to breaking, all through the test host: the sign is placed from
 * its item, then right-clicked with a stack of Poké Balls. The client's copy of the sign's tile
 * entity must then hold a ball, and breaking the sign must leave air and drop two items. Entities
 * that already exist are recorded first, so that only the new item entities count as drops and
 * only those are removed. The finally block empties the hand and resets the block so the world is
 * the same for later tests.
 */
package com.pixelmonmod.pixelmon.statue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.blocks.tileentity.GymSignTileEntity;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class GymSignTest
{
    /**
     * A gym sign placed from its item shows the Poké Ball its owner right-clicks on it (the client's sign, which its
     * renderer draws, has it); broken, it drops itself and the ball.
     */
    @Test
    void theItemPutOnAGymSignIsShownAndDropsWithIt()
    {
        ServerPlayer player = TestGame.player();
        Item sign = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "red_gym_sign"));
        BlockPos pos = new BlockPos(30, 64, 32);
        // A copy taken before anything happens. Both filters below treat any ItemEntity not in it
        // as this test's drop.
        List<Entity> before = new ArrayList<>(Play.level().getAllEntities());
        try
        {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(sign));
            Play.standAt(30.5, 30.5);
            Play.aimAt(Vec3.m_82512_(pos).m_82520_(0, -0.5, 0));
            Play.use();
            ItemStack balls = new ItemStack(PixelmonItems.poke_ball, 3);
            player.m_21008_(InteractionHand.MAIN_HAND, balls);
            Play.aimAt(Vec3.m_82512_(pos));
            Play.use();

            // Of the three balls, one is taken: the stack goes from 3 to 2, so the sign takes a
            // single ball.
            assertEquals(2, balls.m_41613_());
            // Read on the client thread from the client level, so this proves the item reached the
            // client as well as the server tile entity.
            assertEquals(PixelmonItems.poke_ball, LocalNetwork.callOnClient(() -> ((GymSignTileEntity) Minecraft.m_91087_().f_91073_.m_7702_(pos)).getItemInSign().m_41720_()));

            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            Play.attack();
            assertTrue(Play.level().m_8055_(pos).m_60795_());
            List<Item> drops = Play.level().getAllEntities().stream().filter(entity -> entity instanceof ItemEntity && !before.contains(entity)).map(entity -> ((ItemEntity) entity).m_32055_().m_41720_()).toList();
            // Order matters: the ball must be the first new item entity and the sign the second.
            assertEquals(List.of(PixelmonItems.poke_ball, sign), drops);
        }
        finally
        {
            // Removes only the new item entities, so a failed assertion does not leave drops in
            // the world for the next test.
            Play.level().getAllEntities().stream().filter(entity -> entity instanceof ItemEntity && !before.contains(entity)).forEach(Entity::m_146870_);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            Play.level().m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }
}
