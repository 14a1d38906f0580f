/*
 * Evolution condition that passes when the biome found for an entity is in a list of biome ids
 * held as strings. The constructors turn Biome objects into their registry key strings. passes
 * resolves the current biome's key and checks it against that list. getDescription turns each
 * stored string back into a ResourceLocation and builds a localized list joined with the "or"
 * delimiter.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.util.helpers.BiomeHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.registries.ForgeRegistries;

public class BiomeCondition extends EvoCondition {

    /**
     * passes matches an entry against both the key's toString() and its m_135815_(), so an entry
     * may be stored in either form.
     */
    public ArrayList<String> biomes = new ArrayList<>();

    public BiomeCondition() {
        super("biome");
    }

    public BiomeCondition(Biome... biomes){
        this();
        for (Biome biome : biomes) {
            this.biomes.add(ForgeRegistries.BIOMES.getKey(biome).toString());
        }

    }

    public BiomeCondition(ArrayList<Biome> biomes){
        this();
        biomes.forEach(b -> this.biomes.add(ForgeRegistries.BIOMES.getKey(b).toString()));

    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        ResourceLocation biome;
        // When m_269323_() is non-null, the m_20193_/m_204166_/m_20183_ lookup chain runs on that
        // object instead of on the entity itself.
        if (pixelmon.m_269323_() != null) {
            biome = ForgeRegistries.BIOMES.getKey(
                    pixelmon.m_269323_().m_20193_().m_204166_(pixelmon.m_269323_().m_20183_()).get());
        } else {
            biome = ForgeRegistries.BIOMES.getKey(pixelmon.m_20193_().m_204166_(pixelmon.m_20183_()).get());
        }
        // A key that is null fails the condition instead of throwing on toString().
        if (biome != null) {
            return (this.biomes.contains(biome.toString()) || this.biomes.contains(biome.m_135815_()));
        }
        return false;
    }

    @Override
    public MutableComponent getDescription() {
        List<Component> biomes = this.biomes.stream().map(it -> {
            // Every stored string must be a valid ResourceLocation, because each one is parsed
            // here to look up its localized name.
            ResourceLocation resource = new ResourceLocation(it);
            return BiomeHelper.getLocalizedBiomeName(resource);
        }).collect(Collectors.toList());
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.biome", TextHelper.join(biomes, TextHelper.OR_DELIMITER));
    }
}
