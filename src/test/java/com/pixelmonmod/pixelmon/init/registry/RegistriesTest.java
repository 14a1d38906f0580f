/*
 * Checks, inside a running test game session, that the mod's registries end up complete. Every
 * ObjectHolder field on the item and block holder classes is filled except a fixed list of ids. A
 * MissingMappingsEvent posted on the Forge bus remaps old ids. Every entry of the world
 * generation, structure and dimension deferred registers is present. Each test first calls
 * TestGame.session(), so registration has run before any field or register is read, and the tests
 * share no state of their own.
 */
package com.pixelmonmod.pixelmon.init.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.world.dimension.DimensionRegistration;
import com.pixelmonmod.pixelmon.world.generation.BlockStateProviderTypes;
import com.pixelmonmod.pixelmon.world.generation.FoliageRegistration;
import com.pixelmonmod.pixelmon.world.generation.PixelmonFeature;
import com.pixelmonmod.pixelmon.world.generation.TreeDecoratorTypes;
import com.pixelmonmod.pixelmon.world.generation.TrunkRegistration;
import com.pixelmonmod.pixelmon.world.structure.PixelmonPoolElementTypes;
import host.TestGame;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.MissingMappingsEvent;
import net.minecraftforge.registries.ObjectHolder;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class RegistriesTest
{
    @Test
    void everyItemAndBlockTheCodeNamesIsRegistered() throws IllegalAccessException
    {
        // The session is started first so that registration has run and the ObjectHolder fields
        // have been injected before they are read.
        TestGame.session();
        List<String> missing = new ArrayList<>();
        for (Class<?> holder : List.of(PixelmonItems.class, PixelmonBlocks.class))
        {
            // getDeclaredFields walks only the fields declared in each holder class, not inherited
            // ones. The list assertion below compares in order, so its expected ids follow the
            // order these fields are reported in.
            for (Field field : holder.getDeclaredFields())
            {
                // get(null) reads the field statically, which fits the holder fields here. A
                // holder field still null after registration means no registered object matched
                // its id.
                if (field.isAnnotationPresent(ObjectHolder.class) && field.get(null) == null)
                {
                    // The annotation value is the full namespaced id, so the list holds entries
                    // such as pixelmon:anvil rather than Java field names.
                    missing.add(field.getAnnotation(ObjectHolder.class).value());
                }
            }
        }
        // Retired ids: old saves remap them (CommonProxy.onMissingRegistry) or nothing uses them.
        assertEquals(List.of("pixelmon:copper_hammer", "pixelmon:amethyst_hammer", "pixelmon:amethyst_axe", "pixelmon:amethyst_hoe", "pixelmon:amethyst_pickaxe", "pixelmon:amethyst_shovel", "pixelmon:amethyst_sword", "pixelmon:anvil"), missing);
    }

    @Test
    void oldIdsInASaveAreRemapped()
    {
        TestGame.session();
        // Three mappings for the same registry key, each with its own numeric id: one expected to
        // land on a mod item, one on a vanilla item, and one with no replacement at all.
        MissingMappingsEvent.Mapping<?> helm = new MissingMappingsEvent.Mapping<>(Registries.f_256913_, new ResourceLocation("pixelmon", "ruby_helm"), 1);
        MissingMappingsEvent.Mapping<?> fence = new MissingMappingsEvent.Mapping<>(Registries.f_256913_, new ResourceLocation("pixelmon", "white_picket_fence"), 2);
        MissingMappingsEvent.Mapping<?> unknown = new MissingMappingsEvent.Mapping<>(Registries.f_256913_, new ResourceLocation("pixelmon", "no_such_thing"), 3);

        // Posting on the Forge event bus runs the registered listeners synchronously, so every
        // target and action is already set when post returns.
        MinecraftForge.EVENT_BUS.post(new MissingMappingsEvent(List.of(helm, fence, unknown)));

        assertSame(PixelmonItems.ruby_helmet, helm.getTarget());
        assertSame(Items.f_42040_, fence.getTarget());
        // An id that no listener remaps keeps the DEFAULT action instead of being given a target.
        assertEquals(MissingMappingsEvent.Action.DEFAULT, unknown.getAction());
    }

    @Test
    void worldGenerationStructureAndDimensionRegistersAreFilled()
    {
        TestGame.session();
        List<String> empty = new ArrayList<>();
        int entries = 0;
        // Each of the eleven listed registers is walked in full, one RegistryObject per entry
        // declared through it.
        for (DeferredRegister<?> register : List.of(TrunkRegistration.TRUNK_PLACER_TYPE, PixelmonFeature.FEATURES, BlockStateProviderTypes.BLOCK_STATE_PROVIDER_TYPE, TreeDecoratorTypes.TREE_DECORATOR_TYPES, FoliageRegistration.FOLIAGE_PLACER_TYPES, PixelmonPoolElementTypes.ELEMENT_TYPES, PixelmonPoolElementTypes.STRUCTURE_TYPES, DimensionRegistration.CHUNK_GENERATOR, DimensionRegistration.WORLD_CARVERS, StructurePieceTypeRegistry.STRUCTURE_PIECE, StructureTypeRegistry.STRUCTURE_TYPE))
        {
            for (RegistryObject<?> entry : register.getEntries())
            {
                entries++;
                // isPresent is false for an entry that was declared but never filled during
                // registration. Its id is collected so that a failing assertion names every such
                // entry at once.
                if (!entry.isPresent())
                {
                    empty.add(entry.getId().toString());
                }
            }
        }
        assertEquals(List.of(), empty);
        // This guards against the loop passing vacuously: with no entries at all, the empty list
        // above would still match.
        assertTrue(entries > 100, "entries: " + entries);
    }
}
