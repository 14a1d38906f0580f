package com.pixelmonmod.pixelmon.entities.pixelmon.movement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.RidePokemonEvent;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.bikes.BikeEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class RidingTest
{
    @Test
    void ownerRidesTheSentOutArcanineUnlessTheEventIsCancelled()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        for (int slot = 0; slot < 6; slot++)
        {
            party.set(slot, null);
        }
        TestGame.run("pokegive Player arcanine");
        PixelmonEntity arcanine = party.get(0).getOrSpawnPixelmon(player);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        List<RidePokemonEvent> events = new ArrayList<>();
        Consumer<RidePokemonEvent> cancel = event -> event.setCanceled(true);
        Consumer<RidePokemonEvent> record = events::add;
        try
        {
            Pixelmon.EVENT_BUS.addListener(RidePokemonEvent.class, cancel);
            assertEquals(InteractionResult.PASS, arcanine.m_6096_(player, InteractionHand.MAIN_HAND));
            assertNull(player.m_20202_());
            Pixelmon.EVENT_BUS.unregister(cancel);

            Pixelmon.EVENT_BUS.addListener(RidePokemonEvent.class, record);
            assertEquals(InteractionResult.SUCCESS, arcanine.m_6096_(player, InteractionHand.MAIN_HAND));
            assertSame(arcanine, player.m_20202_());
            assertSame(player, arcanine.m_6688_());
            assertEquals(1, events.size());
            TestGame.tick(2);
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(cancel);
            Pixelmon.EVENT_BUS.unregister(record);
            arcanine.retrieve();
            party.set(0, null);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
        assertNull(player.m_20202_());
    }

    @Test
    void bikePlacedFromItsItemCarriesAndIsSteeredByThePlayer()
    {
        ServerPlayer player = TestGame.player();
        ItemStack item = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "mach_bike")));
        player.m_21008_(InteractionHand.MAIN_HAND, item);
        List<Entity> before = new ArrayList<>(player.m_9236_().getAllEntities());
        BlockPos ground = new BlockPos(21, 63, 3);

        assertEquals(InteractionResult.SUCCESS, item.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, BlockHitResult.m_82426_(Vec3.m_82512_(ground), Direction.UP, ground))));
        BikeEntity bike = (BikeEntity) player.m_9236_().getAllEntities().stream().filter(entity -> !before.contains(entity)).findFirst().orElseThrow();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        try
        {
            assertEquals(0, item.m_41613_());
            assertEquals(InteractionResult.SUCCESS, bike.m_7111_(player, Vec3.f_82478_, InteractionHand.MAIN_HAND));
            assertSame(bike, player.m_20202_());
            assertSame(player, bike.m_6688_());
        }
        finally
        {
            player.m_8127_();
            bike.m_146870_();
        }
    }
}
