package com.pixelmonmod.pixelmon.battles;

import static host.Play.clickLabelled;
import static host.Play.find;
import static host.Play.frameText;
import static host.Play.labels;
import static host.Play.removePokemonEntities;
import static host.Play.spawnWild;
import static host.Play.startWildBattle;
import static host.Play.tickUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The battle screen's menus beyond the basics, played from the player's clicks. */
class BattleMenusTest
{
    private PlayerPartyStorage party;
    private Pokemon[] before;

    @BeforeEach
    void clearParty()
    {
        TestGame.session();
        this.party = StorageProxy.getPartyNow(TestGame.player());
        this.before = this.party.getAll().clone();
        this.party.clear();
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
    }

    /**
     * Solar Beam's second turn is the player's without a choice: clicked once, it absorbs light while the taunting wild
     * Snorlax moves, and the next turn it fires with no menu between (the main menu opened on the charging turn, and the
     * move clicked there took Solar Beam's place). Taunted, the Pikachu's Growl is refused with the taunt's message.
     */
    @Test
    void solarBeamFiresOnItsSecondTurnUnaskedAndATauntRefusesGrowl()
    {
        Pokemon pikachu = this.given("pikachu lvl:30");
        pikachu.getMoveset().clear();
        pikachu.getMoveset().add(new Attack(AttackRegistry.GROWL));
        pikachu.getMoveset().add(new Attack(AttackRegistry.SOLAR_BEAM));
        PixelmonEntity snorlax = spawnWild("snorlax lvl:100");
        snorlax.getPokemon().getMoveset().clear();
        snorlax.getPokemon().getMoveset().add(new Attack(AttackRegistry.TAUNT));
        startWildBattle(pikachu, snorlax);
        clickLabelled("gui.mainmenu.fight");
        clickLabelled("Solar Beam 10/10");
        assertTrue(tickUntil(40, () -> count("used Solar Beam") == 2), log()::toString);
        assertEquals(1, count("absorbed light"), log()::toString);
        assertTrue(snorlax.getPokemon().getHealth() < snorlax.getPokemon().getMaxHealth());
        assertTrue(tickUntil(20, () -> find("gui.mainmenu.fight") != null), labels()::toString);
        clickLabelled("gui.mainmenu.fight");
        assertTrue(frameText().contains("Solar Beam 9/10"), frameText()::toString);
        clickLabelled("Growl 40/40");
        assertTrue(tickUntil(20, () -> count("Pikachu can't use Growl after the taunt!") == 1), log()::toString);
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

    private static List<String> log()
    {
        return LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
    }

    private static long count(String text)
    {
        return log().stream().filter(line -> line.contains(text)).count();
    }
}
