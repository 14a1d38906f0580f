package com.pixelmonmod.pixelmon.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;
import host.TestGame;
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
        assertTrue(PermissionAPI.getRegisteredNodes().stream().anyMatch(node -> node.getNodeName().equals("pixelmon.command pokeheal other")));
    }

    @Test
    void reloadLoadsTheDatapacksAgain()
    {
        TestGame.session();
        int species = PixelmonSpecies.getAll().size();
        assertEquals(List.of("Reloading!"), TestGame.run("reload"));
        assertEquals(species, PixelmonSpecies.getAll().size());
        assertTrue(PixelmonSpecies.get("pikachu").isPresent());
    }
}
