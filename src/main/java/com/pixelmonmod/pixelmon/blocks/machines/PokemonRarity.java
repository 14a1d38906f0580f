/*
 * Pairs a Pokémon specification with an integer rarity and moves such pairs between memory, NBT
 * and byte buffers. addToNbt stores a list under "specs", each entry a compound holding "pokemon"
 * and "rarity", and fromNbt reads that same layout back, so the key names in writeToList and
 * fromNbt must stay in step. writeToBuffer and readFromBuffer form a matching pair. getSprite
 * resolves the specification into a concrete species, form, gender and palette.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.pokemon.requirement.impl.FormRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GenderRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.PaletteRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ShinyRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.SpeciesRequirement;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class PokemonRarity {
    public PokemonSpecification pokemon;
    /**
     * Stored and serialized exactly as given; nothing here checks its range.
     */
    public int rarity;

    public PokemonRarity(PokemonSpecification pokemon, int rarity) {
        this.pokemon = pokemon;
        this.rarity = rarity;
    }

    /**
     * Writes the specification's string form first and the rarity second; readFromBuffer reads in
     * this same order, so the two methods must change together.
     */
    public void writeToBuffer(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.pokemon.toString());
        buffer.writeInt(this.rarity);
    }

    public void writeToList(ListTag list) {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("pokemon", this.pokemon.write(new CompoundTag()));
        nbt.m_128405_("rarity", this.rarity);
        list.add(nbt);
    }

    public ResourceLocation getSprite() {
        // Missing parts of the specification fall back step by step: no species gives Bulbasaur,
        // no form gives the species' default form, and no gender gives that form's default gender.
        Species species = (Species)((RegistryValue)this.pokemon.getValue(SpeciesRequirement.class).orElse(PixelmonSpecies.BULBASAUR)).getValueUnsafe();
        Stats form = this.pokemon.getValue(FormRequirement.class).map(species::getForm).orElse(species.getDefaultForm());
        Gender gender = this.pokemon.getValue(GenderRequirement.class).orElse(form.getDefaultGender());
        // With no palette requirement, a shiny requirement of true yields "shiny", while false or
        // absent yields "none"; a spec with only shiny set to true therefore looks up the "shiny"
        // palette.
        String palette = this.pokemon.getValue(PaletteRequirement.class).orElseGet(() -> {
            return this.pokemon.getValue(ShinyRequirement.class).filter((x) -> {
                return x;
            }).map((x) -> {
                return "shiny";
            }).orElse("none");
        });
        PaletteProperties paletteProperties = form.getGenderProperties(gender).getPalette(palette);
        // A palette name that the form does not define comes back as null, so the sprite of the
        // default palette for that gender is used instead.
        if (paletteProperties == null) {
            return form.getGenderProperties(gender).getDefaultPalette().getSprite();
        } else {
            return paletteProperties.getSprite();
        }
    }

    public static List<PokemonRarity> fromNbt(CompoundTag nbt) {
        List<PokemonRarity> specs = Lists.newArrayList();
        // A compound without a "specs" entry yields an empty list rather than failing.
        if (!nbt.m_128441_("specs")) {
            return specs;
        } else {
            ListTag specTags = nbt.m_128437_("specs", 10);

            for (Tag inbt : specTags) {
                CompoundTag spec = (CompoundTag)inbt;
                PokemonSpecification pokemonSpec = PokemonSpecificationProxy.fromNbt(spec.m_128469_("pokemon")).get();
                int rarity = spec.m_128451_("rarity");
                specs.add(new PokemonRarity(pokemonSpec, rarity));
            }

            return specs;
        }
    }

    public static void addToNbt(CompoundTag nbt, List<PokemonRarity> rarities) {
        ListTag list = new ListTag();

        for (PokemonRarity rarity : rarities) {
            rarity.writeToList(list);
        }

        nbt.m_128365_("specs", list);
    }

    public static PokemonRarity readFromBuffer(FriendlyByteBuf buffer) {
        return new PokemonRarity(PokemonSpecificationProxy.create(buffer.m_130277_()).get(), buffer.readInt());
    }
}
