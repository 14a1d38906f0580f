/*
 * Starts a game session, checks that the default YAML files exist and that battle.yml carries a
 * comment and the PvP experience flag set to true, then sets the flag to false in the file text,
 * reloads and reads false through the proxy. The original text is written back and reloaded
 * afterwards.
 */
package com.pixelmonmod.pixelmon.config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import host.TestGame;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.jupiter.api.Test;

/** Job 2: the YAML configs written on the first start and read back after an edit. */
class PixelmonConfigProxyTest
{
    @Test
    void defaultsAreWrittenWithCommentsAndAnEditedValueIsReadBack() throws IOException
    {
        TestGame.session();
        Path battle = Paths.get("config", "pixelmon", "battle.yml");
        assertTrue(Files.exists(Paths.get("config", "pixelmon", "spawning", "legendary.yml")));
        assertTrue(Files.exists(Paths.get("config", "pixelmon", "storage.yml")));
        String defaults = Files.readString(battle);
        assertTrue(defaults.contains("# Whether or not Pokémon can gain experience when battling other players"), defaults);
        assertTrue(defaults.contains("allow-p-v-p-experience: true"), defaults);
        try
        {
            // A plain text replace: it depends on the exact default line asserted above, or the
            // file is rewritten unchanged and the next assertion fails.
            Files.writeString(battle, defaults.replace("allow-p-v-p-experience: true", "allow-p-v-p-experience: false"));
            PixelmonConfigProxy.reload();
            assertFalse(PixelmonConfigProxy.getBattle().isAllowPVPExperience());
        }
        finally
        {
            // Restoring in finally leaves the defaults in place for later tests even when the
            // assertion inside fails.
            Files.writeString(battle, defaults);
            PixelmonConfigProxy.reload();
        }
        // Confirms a reload also picks up the restored true value.
        assertTrue(PixelmonConfigProxy.getBattle().isAllowPVPExperience());
    }
}
