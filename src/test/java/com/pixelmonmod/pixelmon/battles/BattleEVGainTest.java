package com.pixelmonmod.pixelmon.battles;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.DropDownWidget;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.ScrollableListWidget;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.lang.reflect.Field;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

/** The EVs a battle gives the Pokémon that knocked the foe out. */
class BattleEVGainTest
{
    /**
     * A Pikachu with the Pokérus set back to Uninfected in the Pokémon editor (its Summary tab's Pokérus drop-down) has no
     * Pokérus: knocking out a Magikarp gives it the Magikarp's one Speed EV, not two.
     */
    @Test
    void aPokemonEditedToUninfectedGetsUndoubledEVs()
    {
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        try
        {
            TestGame.run("pokegive Player pikachu lvl:50 pokerus");
            Pokemon pikachu = party.get(0);
            assertTrue(pikachu.getPokerus() != null && pikachu.getPokerus().type != PokerusStrain.UNINFECTED);
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.pokemon_editor));
            Play.standAt(Play.X, Play.Z);
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            Play.use();
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            Play.clickLabelled("gui.pokemoneditor.edit");
            // The drop-down list scrolled down with the wheel to the Pokérus drop-down, opened, and its first option clicked.
            clickPokerusDropDown(0);
            clickPokerusDropDown(DropDownWidget.OPTION_HEIGHT + 2);
            Play.press(256);
            Play.frameText();
            Play.press(256);
            pikachu = party.get(0);
            assertTrue(pikachu.getPokerus() == null || pikachu.getPokerus().type == PokerusStrain.UNINFECTED, () -> party.get(0).getPokerus().getNameOfStrainWithInfectedToString());
            PixelmonEntity magikarp = Play.spawnWild("magikarp lvl:20");
            magikarp.getPokemon().getMoveset().clear();
            magikarp.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
            pikachu.getMoveset().set(0, new Attack(AttackRegistry.THUNDERBOLT));
            BattleController bc = Play.startWildBattle(pikachu, magikarp);
            Play.clickLabelled("gui.mainmenu.fight");
            Play.click(0);
            assertTrue(Play.tickUntil(60, () -> bc.battleEnded));
            assertArrayEquals(new int[]{0, 0, 0, 0, 0, 1}, pikachu.getEVs().getArray());
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            Play.removePokemonEntities();
            party.clear();
            TestGame.restoreParty(before);
        }
    }

    /**
     * A level-50 Pikachu knocks out a wild level-10 Chansey: the Chansey's two HP EVs are its, and 395 * 10 / 7 = 564
     * experience points (Chansey's base experience; a Pikachu at 50 needs 7,651 for 51). With pokerus.yml's spawn-rate 0
     * the Pikachu sent out does not catch the Pokérus (1 in 12,288 each time), which would double the EVs.
     */
    @Test
    void aBeatenChanseyGivesItsTwoHPEVsAndItsBaseExperience()
    {
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        String config = TestGame.config("pokerus.yml", "spawn-rate", "0");
        try
        {
            Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.THUNDERBOLT).build();
            party.add(pikachu);
            PixelmonEntity chansey = Play.spawnWild("chansey lvl:10");
            chansey.getPokemon().getMoveset().clear();
            chansey.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
            BattleController bc = Play.startWildBattle(pikachu, chansey);
            Play.clickLabelled("gui.mainmenu.fight");
            Play.click(0);
            assertTrue(Play.tickUntil(60, () -> bc.battleEnded));
            assertArrayEquals(new int[]{2, 0, 0, 0, 0, 0}, pikachu.getEVs().getArray());
            assertEquals(564, pikachu.getExperience());
        }
        finally
        {
            Play.removePokemonEntities();
            party.clear();
            TestGame.restoreParty(before);
            TestGame.restoreConfig("pokerus.yml", config);
        }
    }

    /**
     * A Pikachu that started the battle holding a Macho Brace has it knocked off by the wild Magikarp, then knocks the Magikarp out:
     * the item it held as the battle started still doubles the Magikarp's one Speed EV.
     */
    @Test
    void aMachoBraceKnockedOffInBattleStillDoublesTheEVs()
    {
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        String config = TestGame.config("pokerus.yml", "spawn-rate", "0");
        try
        {
            Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.THUNDERBOLT, AttackRegistry.SPLASH).heldItem(PixelmonItems.macho_brace).build();
            party.add(pikachu);
            PixelmonEntity magikarp = Play.spawnWild("magikarp lvl:5");
            magikarp.getPokemon().getMoveset().clear();
            magikarp.getPokemon().getMoveset().add(new Attack(AttackRegistry.KNOCK_OFF));
            BattleController bc = Play.startWildBattle(pikachu, magikarp);
            Play.clickLabelled("gui.mainmenu.fight");
            Play.click(1);
            assertTrue(Play.tickUntil(60, () -> bc.battleTurn == 1 && Play.find("gui.mainmenu.fight") != null));
            assertTrue(pikachu.getHeldItem().m_41619_());
            Play.clickLabelled("gui.mainmenu.fight");
            Play.click(0);
            assertTrue(Play.tickUntil(60, () -> bc.battleEnded));
            assertArrayEquals(new int[]{0, 0, 0, 0, 0, 2}, pikachu.getEVs().getArray());
        }
        finally
        {
            Play.removePokemonEntities();
            party.clear();
            TestGame.restoreParty(before);
            TestGame.restoreConfig("pokerus.yml", config);
        }
    }

    /** A click at that height (from its top) on the editor's Pokérus drop-down, scrolled into view with the mouse wheel first. */
    static void clickPokerusDropDown(int y)
    {
        LocalNetwork.runOnClient(() -> {
            Screen screen = Minecraft.m_91087_().f_91080_;
            ScrollableListWidget<?> list = (ScrollableListWidget<?>) screen.m_6702_().stream().filter(ScrollableListWidget.class::isInstance).findFirst().orElseThrow();
            screen.m_6050_(list.m_252754_() + 5, list.m_252907_() + 5, 0, -100);
            DropDownWidget<?> pokerus = widgets(list).stream().filter(w -> w instanceof DropDownWidget<?> d && d.getSelected() instanceof Pokerus)
                .map(w -> (DropDownWidget<?>) w).findFirst().orElseThrow();
            double top = list.m_252907_() + 4 + list.getElementY(cast(pokerus)) - list.f_238564_;
            screen.m_6375_(list.m_252754_() + 4 + pokerus.m_252754_() + 3, top + pokerus.m_252907_() + y + 2, 0);
        });
        TestGame.tick(1);
        Play.frameText();
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o)
    {
        return (T) o;
    }

    private static List<?> widgets(ScrollableListWidget<?> list)
    {
        try
        {
            Field field = ScrollableListWidget.class.getDeclaredField("widgets");
            field.setAccessible(true);
            return (List<?>) field.get(list);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
