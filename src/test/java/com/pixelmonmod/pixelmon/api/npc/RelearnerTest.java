/*
 * Drives a move-relearner NPC from start to finish. A level-15 Bulbasaur is given Swords Dance,
 * and the test works out which of its level-up moves it does not know. It then spawns an NPC whose
 * right-click opens the relearner at a cost of two Rare Candies, and clicks through the party
 * picker, the relearner screen and the replace screen. Server state is read directly, client
 * screens are read through LocalNetwork, and ticks in between let each step reach the other side.
 * The finally block undoes the relearner session, the hand item, the open screen, the party and
 * the NPC.
 */
package com.pixelmonmod.pixelmon.api.npc;

import static host.Play.clickLabelled;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.relearner.RelearnerFactory;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.client.gui.ReplaceMoveScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.npc.RelearnerScreen;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import host.Play;
import host.TestGame;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Job 69: the move relearner, from the right-click on the NPC to the move learnt. */
class RelearnerTest
{
    @Test
    void relearnerOffersTheLevelUpMovesNotKnownAndTeachesOneForItsCost()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The party is emptied so the pokegive below lands in slot 0, which party.get(0) relies
        // on.
        party.clear();
        TestGame.run("pokegive Player bulbasaur lvl:15");
        Pokemon bulbasaur = party.get(0);
        // A taught move in the first slot, not one of its level-up moves.
        bulbasaur.getMoveset().set(0, new Attack("Swords Dance"));
        bulbasaur.markDirty(EnumUpdateType.Moveset);
        // Expected offer is every move learnt up to level 15 minus those now known, so Swords
        // Dance, not being a level-up move, removes nothing. A set makes the later comparison
        // ignore order and duplicates.
        Set<ImmutableAttack> expected = new HashSet<>(bulbasaur.getForm().getMoves().getMovesUpToLevel(15));
        for (Attack known : bulbasaur.getMoveset())
        {
            expected.remove(known.getActualMove());
        }
        // Without this guard an empty expected set could match an empty offer, and offered.get(0)
        // below would fail with no clear reason.
        assertFalse(expected.isEmpty());
        // The main-hand stack is kept in held so the finally block can hand it back.
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "rare_candy")), 3));
        // The count is read after the three candies go in, and becomes the baseline the two-candy
        // cost is checked against.
        int candies = NPCInteractionTest.count(player, "rare_candy");
        // The NPC's only interaction is a main-hand right-click whose result is a relearn_move
        // action costing two Rare Candies.
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": {\"type\": \"pixelmon:constant\", \"value\": "
                + "[{\"type\": \"pixelmon:relearn_move\", \"cost\": {\"id\": \"pixelmon:rare_candy\", \"Count\": 2}}]}}]}");
        try
        {
            NPCInteractionTest.rightClick(npc);
            // One tick lets the right-click be handled and the picker screen open before the
            // client is inspected.
            TestGame.tick(1);
            // The party picker: a click on the first Pokémon.
            LocalNetwork.runOnClient(() -> {
                Screen screen = Minecraft.m_91087_().f_91080_;
                assertInstanceOf(BattleScreen.class, screen);
                screen.m_6375_(screen.f_96543_ / 2.0 - 70, screen.f_96544_ - 140, 0);
            });
            TestGame.tick(1);
            // The client's relearner screen is asked for its list, which is compared as a set with
            // the expected moves.
            List<ImmutableAttack> offered = LocalNetwork.callOnClient(() -> assertInstanceOf(RelearnerScreen.class, Minecraft.m_91087_().f_91080_).getMoves());
            assertEquals(expected, new HashSet<>(offered));

            ImmutableAttack chosen = offered.get(0);
            // The move is picked by clicking the control labelled with its translated name, as a
            // player would.
            clickLabelled(chosen.getTranslatedName().getString());
            // Swords Dance is the one forgotten: the relearner offers it from now on.
            Attack forgotten = bulbasaur.getMoveset().get(0);
            assertEquals("Swords Dance", forgotten.getActualMove().getAttackName());
            // Four moves known: the replace screen asks which one to forget.
            assertInstanceOf(ReplaceMoveScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
            clickLabelled(forgotten.getTranslatedName().getString());

            // Once a move is forgotten, the chosen move is known, exactly two candies are gone and
            // Swords Dance is now relearnable.
            assertTrue(bulbasaur.getMoveset().hasAttack(chosen));
            assertEquals(candies - 2, NPCInteractionTest.count(player, "rare_candy"));
            assertTrue(bulbasaur.getRelearnableMoves().contains(forgotten.getActualMove()));
            // The party picker's battle screen is gone: the HUD's party overlay is back.
            assertTrue(Play.frameText().contains("Bulbasaur"), Play.frameText()::toString);
        }
        finally
        {
            // These steps run even when an assertion above fails, so the next test does not
            // inherit this relearner, item, screen, party or NPC.
            RelearnerFactory.removeRelearner(player);
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            party.clear();
            npc.m_146870_();
        }
    }
}
