/*
 * Checks what the mod's startup leaves in place, and what /reload does. The first test looks up an
 * item, the interaction result type registry and a permission node. The second test writes a
 * datapack copy of the Pikachu species file with a lower catch rate and runs /reload. It then
 * checks that the species count is unchanged and that Pikachu has the new catch rate. Afterwards
 * it deletes the file and reloads again.
 */
package com.pixelmonmod.pixelmon.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;
import host.TestGame;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.permission.PermissionAPI;
import org.junit.jupiter.api.Test;

/** Jobs 1, 3, 6 and 7: what the mod's startup leaves in place, and /reload. */
class StartupJobsTest
{
    @Test
    void startupRegistersItemsRegistriesAndPermissionNodes()
    {
        TestGame.session();
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("pixelmon", "poke_ball")));
        assertFalse(PixelmonRegistry.getInteractionResultTypes().getValues().isEmpty());
        assertTrue(PermissionAPI.getRegisteredNodes().stream().anyMatch(node -> node.getNodeName().equals("pixelmon.command.pokeheal.other")));
    }

    /** /reload reads the mod's data again, and a species file of a datapack put in the world's datapacks folder (Pikachu made hard to catch). */
    @Test
    void reloadLoadsTheDatapacksAgain() throws IOException
    {
        TestGame.session();
        // The count is taken first, so the test can show that the datapack file replaces the
        // existing Pikachu entry and adds no species.
        int species = PixelmonSpecies.getAll().size();
        Path file = Paths.get("target", "test-world", "datapacks", "custom", "data/pixelmon/species/025_pikachu.json");
        Files.createDirectories(file.getParent());
        try (InputStream pikachu = StartupJobsTest.class.getResourceAsStream("/data/pixelmon/species/025_pikachu.json"))
        {
            // If the exact text "catchRate": 190 is not in the bundled file, replace changes
            // nothing and the assert for 3 fails.
            Files.writeString(file, new String(pikachu.readAllBytes()).replace("\"catchRate\": 190", "\"catchRate\": 3"));
        }
        try
        {
            // TestGame.run returns the command's messages; reload must answer with this single
            // line.
            assertEquals(List.of("Reloading!"), TestGame.run("reload"));
            assertEquals(species, PixelmonSpecies.getAll().size());
            assertEquals(3, PixelmonSpecies.get("pikachu").get().get().getDefaultForm().getCatchRate());
        }
        finally
        {
            // Deleting the file and reloading in finally puts back the default catch rate even if
            // an assert fails, and the check after the block confirms 190 is back.
            Files.delete(file);
            TestGame.run("reload");
        }
        assertEquals(190, PixelmonSpecies.get("pikachu").get().get().getDefaultForm().getCatchRate());
    }
}
