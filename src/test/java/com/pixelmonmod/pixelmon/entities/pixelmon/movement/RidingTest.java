package com.pixelmonmod.pixelmon.entities.pixelmon.movement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.events.RidePokemonEvent;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.bikes.BikeEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class RidingTest
{
    /** The player stands two blocks from the entity, looks at it and right-clicks it. */
    static void rightClick(Entity entity)
    {
        Play.standAt(entity.m_20185_(), entity.m_20189_() - 2);
        Play.aimAt(entity);
        Play.use();
    }

    @Test
    void ownerRidesTheSentOutArcanineUnlessTheEventIsCancelled()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // An emptied party makes pokegive fill slot 0, the slot read next.
        for (int slot = 0; slot < 6; slot++)
        {
            party.set(slot, null);
        }
        TestGame.run("pokegive Player arcanine");
        PixelmonEntity arcanine = party.get(0).getOrSpawnPixelmon(player);
        // An empty hand, so the right-click mounts rather than uses an item.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        List<RidePokemonEvent> events = new ArrayList<>();
        // The cancelling listener is tried first; the recording one is added only after, so it
        // sees just the second right-click.
        Consumer<RidePokemonEvent> cancel = event -> event.setCanceled(true);
        Consumer<RidePokemonEvent> record = events::add;
        try
        {
            Pixelmon.EVENT_BUS.addListener(RidePokemonEvent.class, cancel);
            rightClick(arcanine);
            assertNull(player.m_20202_());
            Pixelmon.EVENT_BUS.unregister(cancel);

            Pixelmon.EVENT_BUS.addListener(RidePokemonEvent.class, record);
            rightClick(arcanine);
            assertSame(arcanine, player.m_20202_());
            assertSame(player, arcanine.m_6688_());
            // Exactly one event, from the ride that was allowed.
            assertEquals(1, events.size());
            TestGame.tick(2);
        }
        finally
        {
            // Both are unregistered here too, so a failed assertion leaves neither on the bus for
            // other tests.
            Pixelmon.EVENT_BUS.unregister(cancel);
            Pixelmon.EVENT_BUS.unregister(record);
            arcanine.retrieve();
            party.set(0, null);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
        // Retrieving the Arcanine has also taken the player off it.
        assertNull(player.m_20202_());
    }

    /** The bike placed from its item and right-clicked carries the player, who rides it with W, steers it with A and D and gets off sneaking. */
    @Test
    void bikePlacedFromItsItemIsRiddenWithTheKeys()
    {
        ServerPlayer player = TestGame.player();
        ItemStack item = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "mach_bike")));
        player.m_21008_(InteractionHand.MAIN_HAND, item);
        List<Entity> before = new ArrayList<>(player.m_9236_().getAllEntities());
        // Standing at z 1.5, the player has the centre of this block, at z 3.5, two blocks ahead.
        BlockPos ground = new BlockPos(21, 63, 3);

        // The player uses the bike's item on the ground two blocks ahead, then right-clicks the bike.
        Play.standAt(21.5, 1.5);
        Play.aimAt(Vec3.m_82512_(ground).m_82520_(0, 0.4, 0));
        Play.use();
        // The bike is the one entity that was not there before the use; none at all means it was
        // not placed.
        BikeEntity bike = (BikeEntity) player.m_9236_().getAllEntities().stream().filter(entity -> !before.contains(entity)).findFirst().orElseThrow();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        try
        {
            // Placing the bike used up the single item.
            assertEquals(0, item.m_41613_());
            rightClick(bike);
            assertSame(bike, player.m_20202_());
            assertSame(player, bike.m_6688_());
            // W rides it where it faces (south), on the server and, with the player on it, on the client.
            Play.hold(87, 20);
            TestGame.tick(4);
            Entity seen = LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91073_.m_6815_(bike.m_19879_()));
            assertTrue(bike.m_20189_() > 10, "z " + bike.m_20189_());
            // The client's copy of the bike must be within 0.1 of the server's z.
            assertEquals(bike.m_20189_(), seen.m_20189_(), 0.1);
            assertSame(seen, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91074_.m_20202_()));
            // A turns it left, and W then rides it that way (east of south); D turns it right.
            Play.hold(65, 6);
            TestGame.tick(2);
            assertEquals(-20, bike.m_146908_(), 0.5);
            double x = bike.m_20185_();
            Play.hold(87, 10);
            TestGame.tick(2);
            assertTrue(bike.m_20185_() - x > 1, "x " + x + " -> " + bike.m_20185_());
            Play.hold(68, 12);
            TestGame.tick(2);
            assertEquals(20, bike.m_146908_(), 0.5);
            // Sneaking gets the player off, on both sides.
            Play.sneak();
            assertNull(player.m_20202_());
            assertNull(LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91074_.m_20202_()));
        }
        finally
        {
            // Dismount and removal run even when an assertion fails, so no bike is left for other
            // tests.
            player.m_8127_();
            bike.m_146870_();
        }
    }

    /** The player's Pokémon sent out and right-clicked with an empty hand: the player rides it, on the server and the client. */
    private static PixelmonEntity mount(Pokemon pokemon)
    {
        ServerPlayer player = TestGame.player();
        // Those sent out before are gone, so that none stands between the player and this one.
        Play.removePokemonEntities();
        PixelmonEntity mount = Play.sendOut(pokemon);
        // An empty hand, so the right-click mounts the Pokémon rather than uses an item on it.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        rightClick(mount);
        // One tick lets the client see the player on the mount.
        TestGame.tick(1);
        return mount;
    }

    /**
     * Mounted, a Pidgeot takes off from the ground at a double jump (space) and climbs with Back (S), comes down with the descend
     * key (C); the hover key (H) stops it in the air; held Forward (W) dips its nose and speeds it up, a tick moving it once by
     * the motion its flight sets, and it flies where its rider looks, turning as the rider turns, with the rider on it; Left (A)
     * moves it to the left. Hovering, space and sprint lift and lower it.
     */
    @Test
    void flyingMountMovesWithTheKeys()
    {
        ServerPlayer player = TestGame.player();
        // The party held before is kept and put back in the finally block.
        Pokemon[] before = TestGame.clearParty();
        TestGame.run("pokegive Player pidgeot");
        try
        {
            PixelmonEntity mount = mount(StorageProxy.getPartyNow(player).get(0));
            assertEquals(mount.m_19879_(), LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91074_.m_20202_().m_19879_()));
            // The rider looks south.
            Play.aimAt(mount.m_20182_().m_82520_(0, 1, 1000));
            // Two one-tick presses of space make the double jump that takes off.
            Play.hold(32, 1);
            Play.hold(32, 1);
            TestGame.tick(1);
            assertTrue(mount.isFlying());

            // Back (S) lifts its nose and it climbs; held, the descend key (C) brings it down all the same.
            double y = mount.m_20186_();
            Play.hold(83, 20);
            // Both a raised nose, pitch above 5, and a climb of more than 5 blocks in 20 ticks.
            assertTrue(mount.f_19858_ > 5 && mount.m_20186_() - y > 5, "pitch " + mount.f_19858_ + ", y " + y + " -> " + mount.m_20186_());

            // The hover key (H) slows it down until it hangs in the air; Forward (W) breaks the hover.
            Play.press(72);
            // 200 ticks give the hover time to bring it to a stop before the position is taken.
            TestGame.tick(200);
            Vec3 hanging = mount.m_20182_();
            TestGame.tick(20);
            // Over the next 20 ticks it must stay hovering and drift less than 2 blocks.
            assertTrue(mount.isHovering() && mount.m_20182_().m_82554_(hanging) < 2, hanging + " -> " + mount.m_20182_());
            // Hovering, space lifts it and sprint lowers it, and it goes on hovering.
            Play.hold(32, 20);
            assertTrue(mount.isHovering() && mount.m_20186_() - hanging.f_82480_ > 1, hanging + " -> " + mount.m_20182_());
            y = mount.m_20186_();
            // 341 is GLFW's left control, the sprint key.
            Play.hold(341, 20);
            assertTrue(mount.isHovering() && mount.m_20186_() < y - 1, y + " -> " + mount.m_20182_());
            Play.hold(87, 20);
            assertTrue(!mount.isHovering() && mount.isFlying(), "hovering " + mount.isHovering() + ", flying " + mount.isFlying());

            y = mount.m_20186_();
            Play.hold(67, 20);
            assertTrue(mount.m_20186_() < y, "y " + y + " -> " + mount.m_20186_());

            double z = mount.m_20189_();
            // 39 ticks here and one more below make 40 ticks of Forward for the distance checked
            // after.
            Play.hold(87, 39);
            // A tick moves it once, by the motion its flight sets.
            Vec3 from = mount.m_20182_();
            Play.hold(87, 1);
            // The new position must equal the old one plus the motion within 0.01, so the flight
            // moves it once per tick, not twice.
            assertEquals(0, mount.m_20182_().m_82554_(from.m_82549_(mount.m_20184_())), 0.01, from + " -> " + mount.m_20182_() + " by " + mount.m_20184_());
            assertTrue(mount.f_19858_ < -3, "pitch " + mount.f_19858_);
            assertTrue(mount.m_20189_() - z > 10, "z " + z + " -> " + mount.m_20189_());

            double x = mount.m_20185_();
            Play.aimAt(mount.m_20182_().m_82520_(1000, 1, 0));
            TestGame.tick(30);
            // Yaw 270 faces east (+x), where the rider now looks.
            assertEquals(270, mount.m_146908_(), 1);
            assertTrue(mount.m_20185_() - x > 15, "x " + x + " -> " + mount.m_20185_());
            // The rider's x follows the mount's.
            assertEquals(mount.m_20185_(), player.m_20185_(), 0.01);

            // Facing east, Left (A) moves it to its left: north.
            z = mount.m_20189_();
            Play.hold(65, 20);
            assertTrue(mount.m_20189_() - z < -2, "z " + z + " -> " + mount.m_20189_());
        }
        finally
        {
            player.m_8127_();
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }

    /**
     * Mounted, an Arcanine walks where its rider looks with Forward (W) and jumps with space; Mount Boost, chosen with the
     * move skill key (B) and used with G, makes it go faster until the rider gets off, as the riding config's speed
     * multiplier makes it go slower; sneaking gets the rider off.
     */
    @Test
    void landMountWalksJumpsIsBoostedAndIsLeftSneaking()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        Pokemon arcanine = PokemonBuilder.builder().species("arcanine").level(50).moves(AttackRegistry.EXTREME_SPEED).build();
        StorageProxy.getPartyNow(player).set(0, arcanine);
        // Stays null unless the config was changed, so the finally block restores only what was
        // set.
        String riding = null;
        try
        {
            PixelmonEntity mount = mount(arcanine);
            assertSame(mount, player.m_20202_());
            Play.aimAt(mount.m_20182_().m_82520_(0, 1, 1000));
            double z = mount.m_20189_();
            Play.hold(87, 20);
            double walked = mount.m_20189_() - z;
            assertTrue(walked > 10, "z " + z + " -> " + mount.m_20189_());
            assertEquals(mount.m_20189_(), player.m_20189_(), 0.01);

            double y = mount.m_20186_();
            Play.hold(32, 1);
            // The jump must lift it more than a block within 5 ticks, and it must be back on the
            // ground within 30.
            assertTrue(Play.tickUntil(5, () -> mount.m_20186_() > y + 1), "y " + y + " -> " + mount.m_20186_());
            assertTrue(Play.tickUntil(30, mount::m_20096_));

            // B opens the move skill choice; after Mount Boost is clicked, G uses it.
            Play.press(66);
            Play.clickLabelled("Mount Boost");
            Play.press(71);
            z = mount.m_20189_();
            Play.hold(87, 20);
            // Boosted, 20 ticks of W must cover more than 1.3 times the unboosted distance.
            assertTrue(mount.m_20189_() - z > walked * 1.3, walked + " then " + (mount.m_20189_() - z));

            // The previous value is returned and put back in the finally block.
            riding = TestGame.config("riding.yml", "riding-speed-multiplier", "0.5");
            z = mount.m_20189_();
            Play.hold(87, 20);
            // Halved by the multiplier, even the boosted mount covers less than the first
            // unboosted walk.
            assertTrue(mount.m_20189_() - z < walked, walked + " then " + (mount.m_20189_() - z));

            Play.sneak();
            assertNull(player.m_20202_());
            assertNull(LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91074_.m_20202_()));
            // Getting off ends the boost: the move multiplier is back to 1.
            assertEquals(1, mount.getMoveMultiplier());
        }
        finally
        {
            if (riding != null)
            {
                TestGame.restoreConfig("riding.yml", riding);
            }
            player.m_8127_();
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }

    /** With point-to-steer off, an Arcanine's rider turns it with A and D, and it goes on where it faces with W. */
    @Test
    void withoutPointToSteerLeftAndRightTurnTheMount()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        TestGame.run("pokegive Player arcanine");
        // Set before the try, so the finally block never restores a config that was not changed.
        String riding = TestGame.config("riding.yml", "enable-point-to-steer", "false");
        try
        {
            PixelmonEntity mount = mount(StorageProxy.getPartyNow(player).get(0));
            // Facing south, A turns it left (towards the east) where it stands, and W then takes it that way; D turns it back.
            float yaw = mount.m_146908_();
            Vec3 at = mount.m_20182_();
            Play.hold(65, 5);
            TestGame.tick(2);
            // Five ticks of A turn it 65 degrees left, about 13 a tick, while it stays within half
            // a block of where it stood.
            assertEquals(-65, Mth.m_14177_(mount.m_146908_() - yaw), 1);
            assertTrue(mount.m_20182_().m_82554_(at) < 0.5, at + " -> " + mount.m_20182_());
            Play.hold(87, 10);
            TestGame.tick(2);
            // It must gain more than twice as much x as z drift, so W follows the new facing.
            assertTrue(mount.m_20185_() - at.f_82479_ > 2 * Math.abs(mount.m_20189_() - at.f_82481_), at + " -> " + mount.m_20182_());
            Play.hold(68, 5);
            TestGame.tick(2);
            // Five ticks of D bring it back to the starting yaw within a degree.
            assertEquals(0, Mth.m_14177_(mount.m_146908_() - yaw), 1);
        }
        finally
        {
            TestGame.restoreConfig("riding.yml", riding);
            player.m_8127_();
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }

    /**
     * A Pidgey is too small to carry its owner. With land mounts off, an Arcanine cannot be ridden; with Fly or Surf
     * required, a Pidgeot only once it knows Fly.
     */
    @Test
    void ridingSettingsDecideWhichMountsCanBeRidden() throws IOException
    {
        ServerPlayer player = TestGame.player();
        Path riding = Paths.get("config", "pixelmon", "riding.yml");
        String defaults = Files.readString(riding);
        Pokemon[] before = TestGame.clearParty();
        TestGame.run("pokegive Player arcanine");
        TestGame.run("pokegive Player pidgeot");
        TestGame.run("pokegive Player pidgey");
        try
        {
            // Slot 2 holds the Pidgey, too small to be ridden even with the defaults.
            mount(StorageProxy.getPartyNow(player).get(2));
            assertNull(player.m_20202_());
            // The replacements need these exact lines in the defaults; if the text differs the
            // settings stay as they were.
            Files.writeString(riding, defaults.replace("land-mount: true", "land-mount: false").replace("require-h-m: false", "require-h-m: true"));
            PixelmonConfigProxy.reload();
            mount(StorageProxy.getPartyNow(player).get(0));
            assertNull(player.m_20202_());
            Pokemon pidgeot = StorageProxy.getPartyNow(player).get(1);
            mount(pidgeot);
            assertNull(player.m_20202_());
            // Fly goes into the first move slot, which is what lets the Pidgeot be ridden with the
            // move required.
            pidgeot.getMoveset().set(0, new Attack(AttackRegistry.FLY.getValueUnsafe()));
            assertSame(mount(pidgeot), player.m_20202_());
        }
        finally
        {
            // The file is written back and reloaded even on failure, so other tests ride under the
            // defaults.
            Files.writeString(riding, defaults);
            PixelmonConfigProxy.reload();
            player.m_8127_();
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }
}
