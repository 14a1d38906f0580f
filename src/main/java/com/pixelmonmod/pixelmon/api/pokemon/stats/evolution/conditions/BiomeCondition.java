/*
 * Evolution condition that passes when the biome at a Pokémon's location matches one of a list of
 * biome id strings. Constructors turn Biome objects into registry key strings. Both passes
 * overloads pick a position source, resolve the biome holder's key and match it against the list.
 * getDescription maps the same strings to localized names.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.BiomeHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.registries.ForgeRegistries;

public class BiomeCondition extends EvoCondition {
    /**
     * Entries are matched either against the whole biome id text or against its m_135815_() form.
     * Either kind of string can be listed.
     */
    public ArrayList<String> biomes = new ArrayList<>();

    public BiomeCondition() {
        super("biome");
    }

    public BiomeCondition(Biome... biomes) {
        this();
        for ( Biome biome : biomes) {
            // Each biome is stored as the text of its key in ForgeRegistries.BIOMES, not as the
            // object.
            this.biomes.add(ForgeRegistries.BIOMES.getKey(biome).toString());
        }
    }

    public BiomeCondition(ArrayList<Biome> biomes) {
        this();
        biomes.forEach(b -> this.biomes.add(ForgeRegistries.BIOMES.getKey(b).toString()));
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        ResourceLocation biome = null;
        Holder<net.minecraft.world.level.biome.Biome> biomeHolder;
        // When m_269323_() returns an entity, the biome is looked up at that entity's level and
        // position; otherwise the Pokémon entity's own are used.
        if (pixelmon.m_269323_() != null) {
            biomeHolder = pixelmon.m_269323_().m_20193_().m_204166_(pixelmon.m_269323_().m_20183_());
        } else {
            biomeHolder = pixelmon.m_20193_().m_204166_(pixelmon.m_20183_());
        }

        // A holder with no key leaves biome null, so the condition fails.
        if (biomeHolder.m_203543_().isPresent()) {
             biome = biomeHolder
                    .m_203543_().get()
                    .m_135782_();
        }

        if (biome != null) {
            // Both the full id and the m_135815_() form are tried, so a list holding either form
            // matches.
            return this.biomes.contains(biome.toString()) || this.biomes.contains(biome.m_135815_());
        }

        return false;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        ResourceLocation biome = null;
        Holder<net.minecraft.world.level.biome.Biome> biomeHolder = null;
        // The owner player's position is tried first, then the Pokémon's entity if one exists.
        // With neither, biomeHolder stays null and the check returns false.
        if (pokemon.getOwnerPlayer() != null) {
            biomeHolder =  pokemon.getOwnerPlayer().m_20193_().m_204166_(pokemon.getOwnerPlayer().m_20183_());

        } else if (pokemon.getPixelmonEntity().isPresent()) {
            biomeHolder =  pokemon.getPixelmonEntity().get().m_20193_().m_204166_(pokemon.getPixelmonEntity().get().m_20183_());
        }
        if (biomeHolder != null && biomeHolder.m_203543_().isPresent()) {
            biome = biomeHolder.m_203543_().get().m_135782_();
        }

        if (biome != null) {
            return this.biomes.contains(biome.toString()) || this.biomes.contains(biome.m_135815_());
        }

        return false;
    }

    @Override
    public MutableComponent getDescription() {
        // Every stored entry is parsed as a ResourceLocation to get its localized name, so entries
        // must be valid resource-location text.
        List<Component> biomes = this.biomes.stream().map(it -> {
            ResourceLocation resource = new ResourceLocation(it);
            return BiomeHelper.getLocalizedBiomeName(resource);
        }).collect(Collectors.toList());

        // Names are joined with the "or" delimiter because matching any one listed biome is
        // enough.
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.biome", TextHelper.join(biomes, TextHelper.OR_DELIMITER));
    }
}
