package com.pixelmonmod.pixelmon.api.research;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.api.client.screen.StatefulSurvivalTab;
import com.pixelmonmod.api.client.screen.widget.misc.Assignment;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.impl.PixelmonResearchStorage;
import com.pixelmonmod.pixelmon.client.gui.override.inventory.InventoryTabsModifier;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.math.BigDecimal;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ResearchTest
{
    /** The game's inventory key (E). */
    private static final int INVENTORY_KEY = 69;

    @Test
    void levellingAPokemonCompletesTheResearchAndClaimingPaysTheReward() throws InterruptedException
    {
        List<String> chat = TestGame.run("research give Player pixelmon:level_up");
        ResearchStorage storage = ResearchStorageProxy.getStorageNow(TestGame.player());
        // The research is found by its id's path. If the give command added none, the failure
        // message shows the command's chat.
        PlayerResearch research = storage.activeResearch().stream().filter(r -> r.type().id().m_135815_().equals("level_up")).findFirst().orElseThrow(() -> new AssertionError(chat));

        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // All six slots are emptied so pokegive puts the Pikachu in slot 0.
        for (int i = 0; i < 6; i++)
        {
            party.set(i, null);
        }
        TestGame.run("pokegive Player pikachu lvl:5");
        Pokemon pikachu = party.get(0);
        // The player sends it out (R), steps back and gives it a Rare Candy.
        PixelmonEntity entity = Play.sendOut(pikachu);
        Play.standAt(entity.m_20185_(), entity.m_20189_() - 2);
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "rare_candy"))));
        Play.aimAt(entity);
        Play.use();
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        Play.press(Play.SEND_OUT_KEY);
        // The research's events are handled on the save scheduler, in real time (the objective is claimable before its
        // stage completes and sends the toast): the completed research's toast shows in the frame when it is done.
        boolean shown = false;
        // This waits at most 1000 rounds of 10 ms of real time plus one tick, at least 10 s,
        // because the scheduler runs in real time. shown is assigned in the condition, so it holds
        // the last check.
        for (int i = 0; i < 1000 && !(shown = String.join(" ", Play.frameText()).contains("You have completed a Research! Level up a Pokémon")); i++)
        {
            Thread.sleep(10);
            TestGame.tick(1);
        }
        assertTrue(shown, Play.frameText()::toString);
        // The stage completed again by the command shows no second toast: the frame stays as it was.
        List<String> frame = Play.frameText();
        // The frame is captured before the command and compared after it.
        TestGame.run("research complete Player pixelmon:level_up stage");
        assertEquals(frame, Play.frameText());
        // The balance is taken before the claim; the reward checked below is 100.
        BigDecimal before = BankAccountProxy.getBankAccountNow(TestGame.player()).getBalance();
        // The inventory (as the inventory key opens it) shows the research tab; a click on the research's card claims its reward.
        double[] at = researchCard();
        LocalNetwork.runOnClient(() -> click(Minecraft.m_91087_().f_91080_, at[0], at[1]));
        // Two ticks let the claim be handled before the balance is read.
        TestGame.tick(2);
        // compareTo is used because BigDecimal.equals also compares scale: 100 and 100.0 are not
        // equal.
        assertEquals(0, before.add(BigDecimal.valueOf(100)).compareTo(BankAccountProxy.getBankAccountNow(TestGame.player()).getBalance()));
        assertTrue(storage.findResearch(research.type()).isEmpty());
        // A fresh storage filled from the serialized one shows the claim survives serialization:
        // startResearch returns false.
        ResearchStorage reloaded = new PixelmonResearchStorage(storage.getUniqueId());
        reloaded.deserialize(storage.serialize());
        assertFalse(reloaded.startResearch(research.type()));

        party.set(0, null);
        TestGame.run("research clear Player");
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        // The toast shows for five seconds of real time: it is gone before a later test reads its frame.
        for (int i = 0; i < 100 && String.join(" ", Play.frameText()).contains("You have completed a Research!"); i++)
        {
            Thread.sleep(100);
        }
    }

    /**
     * On the research tab (clicked into), Shift held and the research's card pressed: the tab ticks with the client and
     * after a second's hold the research is abandoned; releasing Shift stops a hold.
     */
    @Test
    void holdingShiftAndTheCardAbandonsTheResearch()
    {
        List<String> chat = TestGame.run("research give Player pixelmon:level_up");
        ResearchStorage storage = ResearchStorageProxy.getStorageNow(TestGame.player());
        PlayerResearch research = storage.activeResearch().stream().filter(r -> r.type().id().m_135815_().equals("level_up")).findFirst().orElseThrow(() -> new AssertionError(chat));
        try
        {
            // researchCard opens the inventory and the research tab, and moves the mouse onto the
            // card.
            double[] at = researchCard();
            LocalNetwork.runOnClient(() -> {
                Screen screen = Minecraft.m_91087_().f_91080_;
                click(screen, at[0], at[1]);
                // The key goes down and the card is pressed without a release, which starts the
                // hold.
                screen.m_7933_(340, 0, 0);
                screen.m_6375_(at[0], at[1], 0);
            });
            // 10 ticks is half of the 20-tick second the hold needs.
            TestGame.tick(10);
            // Shift let go half way: the hold stops and the research stays.
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91080_.m_7920_(340, 0, 0));
            // 30 more ticks is 40 in all, past a full second. The research remaining shows that
            // releasing the key stopped the hold.
            TestGame.tick(30);
            assertFalse(storage.findResearch(research.type()).isEmpty());

            LocalNetwork.runOnClient(() -> {
                Screen screen = Minecraft.m_91087_().f_91080_;
                // The earlier press is released first, so the next press starts a new hold.
                screen.m_6348_(at[0], at[1], 0);
                screen.m_7933_(340, 0, 0);
                screen.m_6375_(at[0], at[1], 0);
            });
            // 25 ticks is more than the 20 a one-second hold needs.
            TestGame.tick(25);
            assertTrue(storage.findResearch(research.type()).isEmpty());
        }
        finally
        {
            // Cleared even on failure, so later tests start with no research.
            TestGame.run("research clear Player");
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        }
    }

    /** The inventory opened with the inventory key and its research tab clicked: where the research's card is pressed. */
    private static double[] researchCard()
    {
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        Play.press(INVENTORY_KEY);
        double[] at = LocalNetwork.callOnClient(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // The key press must have opened the InventoryScreen; the tab and the card are
            // searched for on it.
            assertInstanceOf(InventoryScreen.class, mc.f_91080_);
            InventoryTabsModifier.TabButton tab = mc.f_91080_.m_6702_().stream().filter(w -> w instanceof InventoryTabsModifier.TabButton b && b.tab instanceof StatefulSurvivalTab)
                    .map(w -> (InventoryTabsModifier.TabButton) w).findFirst().orElseThrow();
            // The tab is clicked 5 pixels in from its corner so the click lands inside it.
            click(mc.f_91080_, tab.m_252754_() + 5, tab.m_252907_() + 5);
            // The screen is rendered once before the tab's widgets are searched for the card.
            mc.f_91080_.m_88315_(new GuiGraphics(mc, mc.m_91269_().m_110104_()), 0, 0, 0);
            Assignment card = ((StatefulSurvivalTab) tab.tab).access().allWidgets().stream().filter(w -> w instanceof Assignment).map(w -> (Assignment) w).findFirst().orElseThrow();
            // The press point is offset (100, 15) from the card's position; a card at (40, 60)
            // gives (140, 75).
            return new double[] {card.position().m_7096_() + 100, card.position().m_7098_() + 15};
        });
        // The player's mouse is on the card (the frames see it there).
        Play.mouseAt(at[0], at[1]);
        return at;
    }

    /**
     * A click is a press and then a release at the same point, with button 0.
     */
    private static void click(Screen screen, double x, double y)
    {
        screen.m_6375_(x, y, 0);
        screen.m_6348_(x, y, 0);
    }
}
