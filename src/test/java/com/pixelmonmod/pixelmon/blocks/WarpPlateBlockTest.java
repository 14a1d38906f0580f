package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.blocks.WarpPlateEvent;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class WarpPlateBlockTest
{
    @Test
    void plateSetByCommandSendsWhoeverStepsOnItToItsTarget()
    {
        ServerPlayer player = TestGame.player();
        Level level = player.m_9236_();
        Vec3 start = player.m_20182_();
        BlockPos pos = new BlockPos(13, 64, 3);
        level.m_46597_(pos, BlockRegistration.WARP_PLATE.get().m_49966_());
        BlockState plate = level.m_8055_(pos);
        List<WarpPlateEvent> events = new ArrayList<>();
        Consumer<WarpPlateEvent> listener = events::add;
        Pixelmon.EVENT_BUS.addListener(WarpPlateEvent.class, listener);
        try
        {
            player.m_6021_(13.5D, 64.0D, 3.5D);
            // No target yet: stepping on it does nothing.
            plate.m_60734_().m_7892_(plate, level, pos, player);
            assertEquals(new Vec3(13.5D, 64.0D, 3.5D), player.m_20182_());

            TestGame.run("warpplate 40 70 -8");
            plate.m_60734_().m_7892_(plate, level, pos, player);

            assertEquals(new Vec3(40.5D, 70.0D, -7.5D), player.m_20182_());
            assertEquals(1, events.size());
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(listener);
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            player.m_6021_(start.f_82479_, start.f_82480_, start.f_82481_);
        }
    }
}
