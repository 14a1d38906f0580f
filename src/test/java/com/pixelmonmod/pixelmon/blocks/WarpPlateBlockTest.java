/*
 * Checks a warp plate before and after it has a target. A listener on the mod's event bus records
 * every WarpPlateEvent. The player walks onto the plate twice, once before and once after the
 * warpplate command sets coordinates. The landing spot and the count of recorded events are then
 * checked.
 */
package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.blocks.WarpPlateEvent;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class WarpPlateBlockTest
{
    @Test
    void plateSetByCommandSendsWhoeverStepsOnItToItsTarget()
    {
        ServerPlayer player = TestGame.player();
        Level level = player.m_9236_();
        BlockPos pos = new BlockPos(13, 64, 3);
        level.m_46597_(pos, BlockRegistration.WARP_PLATE.get().m_49966_());
        List<WarpPlateEvent> events = new ArrayList<>();
        // Held in a variable so the same listener object can be unregistered in the finally block.
        Consumer<WarpPlateEvent> listener = events::add;
        Pixelmon.EVENT_BUS.addListener(WarpPlateEvent.class, listener);
        try
        {
            Play.standAt(9.5D, 3.5D);
            // No target yet: walking onto it does nothing.
            Play.walk(13.5D, 3.5D);
            // The player's block position is the plate's own, so they stand on it and were not
            // moved.
            assertEquals(pos, player.m_20183_());

            TestGame.run("warpplate 40 70 -8");
            Play.standAt(9.5D, 3.5D);
            Play.walk(13.5D, 3.5D);

            // The command's block coordinates plus a half on x and z give the block centre: 40 +
            // 0.5 = 40.5 and -8 + 0.5 = -7.5.
            Vec3 target = new Vec3(40.5D, 70.0D, -7.5D);
            // Still walking as it lands: a step at most from the target.
            assertTrue(player.m_20182_().m_82554_(target) < 0.3D, () -> "at " + player.m_20182_());
            // The total covers both walks, so the walk without a target raised no event.
            assertEquals(1, events.size(), () -> events.stream().map(e -> String.valueOf(e.getEntity())).toList().toString());
        }
        finally
        {
            // Without this the listener would keep collecting events in later tests.
            Pixelmon.EVENT_BUS.unregister(listener);
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            // Puts the player back at the shared starting spot that other tests assume.
            Play.standAt(Play.X, Play.Z);
        }
    }
}
