/*
 * Drives the running test game through a player's inputs to check what utility items do: Sacred
 * Ash on a fainted party, an Escape Rope's delayed teleport, Full Incense and a tumblestone placed
 * on the ground, and the dawn stone armour set. Each test sets up the shared player and world
 * through TestGame and Play, acts by aiming and then using or attacking, and asserts on health,
 * block states and stack counts. The player and level are shared by every test, so most tests put
 * back what they changed (held stack, placed block, party, effects, health), usually in a finally
 * block so that a failed assertion still leaves the world in its expected state.
 */
package com.pixelmonmod.pixelmon.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.items.EscapeRopeItem;
import host.Play;
import host.TestGame;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.InteractionHand;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class UtilityItemsTest
{
    /**
     * Two fainted party members and a stack of two Sacred Ash: one use must bring both to full
     * health and take only one ash.
     */
    @Test
    void sacredAshRevivesEveryFaintedPartyMember()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Emptying the party first makes the two pokegives land in slots 0 and 1, which the get(0)
        // and get(1) calls rely on.
        clear(party);
        TestGame.run("pokegive Player bulbasaur");
        TestGame.run("pokegive Player squirtle");
        Pokemon first = party.get(0);
        Pokemon second = party.get(1);
        // Zero health is the fainted case the ash is checked against.
        first.setHealth(0);
        second.setHealth(0);
        // A stack of two lets the count check below tell one used ash from the whole stack used.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.sacredash, 2));

        // The player holds it up to the sky and uses it.
        Play.standAt(Play.X, Play.Z);
        // Aiming straight up at y 100 hits no block, so the item's use in the air runs rather than
        // a use on a block.
        Play.aimAt(new Vec3(Play.X, 100, Play.Z));
        Play.use();

        assertEquals(first.getMaxHealth(), first.getHealth());
        assertEquals(second.getMaxHealth(), second.getHealth());
        // 2 − 1: one ash serves the whole party, not one per Pokémon revived.
        assertEquals(1, player.m_21205_().m_41613_());
        // Empties the party again so later tests do not start with these two.
        clear(party);
    }

    /**
     * The rope is used, the player must still be at x 100.5 thirty ticks later, and after fifty
     * more ticks they must stand at the position m_220360_ gives, with one rope gone.
     */
    @Test
    void escapeRopeTeleportsAfterItsCountdown()
    {
        ServerPlayer player = TestGame.player();
        // A known x of 100.5 lets the check after 30 ticks show the player has not moved yet.
        Play.standAt(100.5, 100.5);
        ItemStack rope = new ItemStack(PixelmonItems.escape_rope, 2);
        player.m_21008_(InteractionHand.MAIN_HAND, rope);

        Play.aimAt(new Vec3(100.5, 100, 100.5));
        Play.use();
        // At 30 ticks the countdown has not ended; x must still be 100.5 within 0.01.
        TestGame.tick(30);
        assertEquals(100.5, player.m_20185_(), 0.01);
        // Eighty ticks in total, enough for the countdown to end and the teleport to happen.
        TestGame.tick(50);

        assertEquals(player.m_9236_().m_220360_(), player.m_20183_());
        // The stack began at 2, so 1 means one rope per use.
        assertEquals(1, rope.m_41613_());
        // Empties the hand so later tests do not start holding ropes.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // The rope's reverse animation, which holds the player's movement keys still and the mouse's presses back, ends as
        // the player is drawn: nothing draws here.
        LocalNetwork.runOnClient(EscapeRopeItem.EscapeRopeTask::unsetClientReverseFlag);
    }

    /** Full Incense used on the ground puts its lit burner there and is used up; the burner broken gives the incense back. */
    @Test
    void fullIncenseUsedOnTheGroundPlacesItsBurner()
    {
        ServerPlayer player = TestGame.player();
        // The player stands at z 28.5, two blocks short of this block's middle on z, facing it.
        BlockPos pos = new BlockPos(30, 64, 30);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.full_incense));
        try
        {
            Play.standAt(30.5, 28.5);
            // Half a block below the middle of pos is the top face of the block beneath, so the
            // use puts the burner at pos.
            Play.aimAt(Vec3.m_82512_(pos).m_82520_(0, -0.5, 0));
            Play.use();
            assertSame(PixelmonBlocks.incense_full, player.m_9236_().m_8055_(pos).m_60734_());
            // The single incense is used up, leaving the hand empty.
            assertTrue(player.m_21205_().m_41619_());

            // Snapshot of the entities before the break, so the drop can be told apart from
            // anything already in the world.
            List<Entity> before = new ArrayList<>(player.m_9236_().getAllEntities());
            Play.aimAt(Vec3.m_82539_(pos).m_82520_(0, 0.1, 0));
            Play.attack();
            // Only item entities missing from the snapshot count as drops of this break.
            List<Entity> drops = player.m_9236_().getAllEntities().stream().filter(e -> e instanceof ItemEntity && !before.contains(e)).toList();
            // The drops are discarded before the assertion, so none is left lying around even if
            // it fails.
            drops.forEach(Entity::m_146870_);
            // A list compare: exactly one drop, the Full Incense item, so extra or missing drops
            // also fail.
            assertEquals(List.of(PixelmonItems.full_incense), drops.stream().map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }

    /** A tumblestone used on the ground by a player in survival plants its stone there, and one is used up. */
    @Test
    void tumblestoneUsedOnTheGroundPlantsItsStone()
    {
        ServerPlayer player = TestGame.player();
        // Four blocks along x from the incense test's spot, so the two tests never touch the same
        // block.
        BlockPos pos = new BlockPos(34, 64, 30);
        ItemStack stones = new ItemStack(PixelmonItems.tumblestone, 2);
        player.m_21008_(InteractionHand.MAIN_HAND, stones);
        try
        {
            Play.standAt(34.5, 28.5);
            Play.aimAt(Vec3.m_82512_(pos).m_82520_(0, -0.5, 0));
            Play.use();
            // The tumblestone item puts down the red tumblestone block.
            assertSame(PixelmonBlocks.red_tumblestone, player.m_9236_().m_8055_(pos).m_60734_());
            assertEquals(1, stones.m_41613_());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }

    /** A player who puts on the full dawn stone set regains health from the regeneration it keeps on them. */
    @Test
    void fullDawnStoneSetHealsItsWearer()
    {
        ServerPlayer player = TestGame.player();
        // Saved so the finally block can put the player's health back.
        float health = player.m_21223_();
        // Health 10 leaves room to heal, so the check below can see a rise.
        player.m_21153_(10.0F);
        try
        {
            for (String piece : new String[]{"helmet", "chestplate", "leggings", "boots"})
            {
                Item armor = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "dawn_stone_" + piece));
                // Each piece goes in the slot its ArmorItem's m_40402_ reports, so the loop needs
                // no table pairing names with slots.
                player.m_8061_(((ArmorItem) armor).m_40402_(), new ItemStack(armor));
            }
            // Sixty ticks for the regeneration to lift health above 10.
            TestGame.tick(60);

            assertTrue(player.m_21223_() > 10.0F, "health " + player.m_21223_());
        }
        finally
        {
            for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET})
            {
                player.m_8061_(slot, ItemStack.f_41583_);
            }
            // Clears the player's effects as well as the armour slots, so no regeneration outlives
            // this test.
            player.m_21221_().clear();
            player.m_21153_(health);
        }
    }

    /**
     * Sets all six party slots to null; the fixed 6 is the party size this loop assumes.
     */
    private static void clear(PlayerPartyStorage party)
    {
        for (int slot = 0; slot < 6; slot++)
        {
            party.set(slot, null);
        }
    }
}
