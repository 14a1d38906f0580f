package com.pixelmonmod.pixelmon.api.moveskills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class MoveSkillTest
{
    private static final int CHOOSE_SKILL_KEY = 66;
    private static final int USE_SKILL_KEY = 71;

    /**
     * Abra, which knows Teleport and Cut, sent out: the move skill key (B) opens the screen whose buttons name the skills;
     * Teleport clicked there (the party overlay then names it) and the use key (G) take the owner to the world's spawn, and Teleport cools down.
     */
    @Test
    void teleportChosenOnTheSkillScreenTakesTheOwnerToSpawn()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        Pokemon abra = PokemonBuilder.builder().species("abra").moves(AttackRegistry.TELEPORT, AttackRegistry.CUT).build();
        StorageProxy.getPartyNow(player).set(0, abra);
        try
        {
            Play.sendOut(abra);

            Play.press(CHOOSE_SKILL_KEY);
            List<String> labels = Play.labels();
            assertTrue(labels.containsAll(List.of("Cut", "Teleport")), labels.toString());
            Play.clickLabelled("Teleport");
            // The party overlay shows the chosen skill.
            assertTrue(Play.frameText().contains("Teleport"), Play.frameText()::toString);
            Play.press(USE_SKILL_KEY);
            TestGame.tick(1);

            BlockPos spawn = player.m_9236_().m_220360_();
            assertEquals(spawn, player.m_20183_());
            assertTrue(abra.isMoveSkillCoolingDown(MoveSkill.getMoveSkillByID("teleport")));
        }
        finally
        {
            abra.getPixelmonEntity().ifPresent(PixelmonEntity::retrieve);
            TestGame.restoreParty(before);
        }
    }
}
