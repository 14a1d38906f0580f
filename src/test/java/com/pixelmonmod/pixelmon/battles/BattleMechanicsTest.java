package com.pixelmonmod.pixelmon.battles;

import static host.Play.click;
import static host.Play.clickLabelled;
import static host.Play.find;
import static host.Play.frameText;
import static host.Play.labels;
import static host.Play.removePokemonEntities;
import static host.Play.spawnWild;
import static host.Play.startWildBattle;
import static host.Play.tickUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumMegaItemsUnlocked;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The battle's special mechanics as the player reaches them from the battle screen's buttons. */
class BattleMechanicsTest
{
    private PlayerPartyStorage party;
    private Pokemon[] before;
    private EnumMegaItemsUnlocked unlocked;

    @BeforeEach
    void clearParty()
    {
        TestGame.session();
        this.party = StorageProxy.getPartyNow(TestGame.player());
        this.before = this.party.getAll().clone();
        this.unlocked = this.party.getMegaItemsUnlocked();
        this.party.clear();
        this.party.setMegaItemsUnlocked(EnumMegaItemsUnlocked.None);
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
    }

    @AfterEach
    void restoreParty()
    {
        BattleController bc = BattleRegistry.getBattle(TestGame.player());
        if (bc != null)
        {
            bc.endBattle();
        }
        TestGame.tick(5);
        removePokemonEntities();
        this.party.clear();
        for (int i = 0; i < this.before.length; i++)
        {
            this.party.set(i, this.before[i]);
        }
        this.party.setMegaItemsUnlocked(this.unlocked);
    }

    /**
     * A Dynamax lasts three turns: the third turn's end brings the Pokémon back to its normal size and HP, and the move
     * screen offers its own moves again (Max Lightning's PP spent are Thunderbolt's).
     */
    @Test
    void dynamaxEndsAfterThreeTurns()
    {
        TestGame.run("dynamaxband Player");
        Pokemon pikachu = this.thunderbolt("pikachu lvl:50");
        BattleController bc = startWildBattle(pikachu, splashing("snorlax lvl:100"));
        PixelmonWrapper pw = bc.getPlayer(TestGame.player()).controlledPokemon.get(0);
        clickLabelled("gui.mainmenu.fight");
        clickLabelled("gui.mainmenu.dynamax");
        for (int pp = 15; pp > 12; pp--)
        {
            clickLabelled("Max Lightning " + pp + "/15");
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null));
            assertEquals(pp > 13, pw.isDynamax(), "after turn " + (16 - pp));
            clickLabelled("gui.mainmenu.fight");
        }
        assertFalse(pw.isDynamax());
        assertEquals(pikachu.getMaxHealth(), pw.getMaxHealth());
        assertNotNull(find("Thunderbolt 12/15"), labels()::toString);
        assertTrue(frameText().contains("HP " + pikachu.getHealth() + "/" + pikachu.getMaxHealth()), frameText()::toString);
    }

    /**
     * A dynamaxed Pokémon switched out is back to its normal size: the Pokémon menu shows its own HP, and sent in again
     * it is offered its own moves, and no second Dynamax.
     */
    @Test
    void dynamaxEndsWhenSwitchedOut()
    {
        TestGame.run("dynamaxband Player");
        Pokemon pikachu = this.thunderbolt("pikachu lvl:50");
        this.given("eevee lvl:50");
        BattleController bc = startWildBattle(pikachu, splashing("snorlax lvl:100"));
        clickLabelled("gui.mainmenu.fight");
        clickLabelled("gui.mainmenu.dynamax");
        clickLabelled("Max Lightning 15/15");
        assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null));
        clickLabelled("gui.mainmenu.pokemon");
        clickLabelled("Eevee");
        assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null));
        clickLabelled("gui.mainmenu.pokemon");
        assertTrue(frameText().contains("HP " + pikachu.getMaxHealth() + "/" + pikachu.getMaxHealth()), frameText()::toString);
        clickLabelled("Pikachu");
        assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null));
        PixelmonWrapper pw = bc.getPlayer(TestGame.player()).controlledPokemon.get(0);
        assertFalse(pw.isDynamax());
        assertEquals(pikachu.getMaxHealth(), pw.getMaxHealth());
        clickLabelled("gui.mainmenu.fight");
        assertEquals(List.of("Thunderbolt 14/15", "Back"), labels());
    }

    /** A Pokémon from /pokegive that knows Thunderbolt alone. */
    private Pokemon thunderbolt(String spec)
    {
        Pokemon pokemon = this.given(spec);
        pokemon.getMoveset().clear();
        pokemon.getMoveset().add(new Attack(AttackRegistry.THUNDERBOLT));
        return pokemon;
    }

    private Pokemon given(String spec)
    {
        List<Pokemon> had = new ArrayList<>(this.party.getTeam());
        TestGame.run("pokegive Player " + spec);
        List<Pokemon> now = new ArrayList<>(this.party.getTeam());
        now.removeAll(had);
        assertEquals(1, now.size(), spec);
        return now.get(0);
    }

    private static PixelmonEntity splashing(String spec)
    {
        PixelmonEntity wild = spawnWild(spec);
        wild.getPokemon().getMoveset().clear();
        wild.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        return wild;
    }
}
