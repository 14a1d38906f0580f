/*
 * Resolves which Z-Move a held Z-Crystal turns a given move into for a given species. Each item
 * instance keeps one crystal constant, and that constant's ordinal picks the path. Ordinals below
 * the length of TYPES are treated as type crystals and index the parallel TYPES and TYPE_Z_MOVES
 * arrays. Higher ordinals look up a species entry filled once in the static block. Both getZMove
 * overloads end in the species-based one, which returns null whenever the crystal does not apply.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.ZMove;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.items.EnumZCrystals;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;

/**
 * Stores the Z-Crystal type; every crystal shares one held-item type.
 */
public class ZCrystalItem extends HeldItem {
    /**
     * Set by the constructor; its ordinal drives every lookup in getZMove, so the declaration
     * order of the EnumZCrystals constants matters to this class.
     */
    public EnumZCrystals type;

    public ZCrystalItem(EnumZCrystals type) {
        super(EnumHeldItems.zCrystal, new Item.Properties());
        this.type = type;
    }

    /**
     * Indexed by crystal ordinal, so the first 18 EnumZCrystals constants must be the type
     * crystals in exactly this order; the array's length is also the boundary between type and
     * species crystals.
     */
    private static final Element[] TYPES = {Element.BUG, Element.DARK, Element.DRAGON, Element.ELECTRIC, Element.FAIRY, Element.FIGHTING, Element.FIRE, Element.FLYING,
            Element.GHOST, Element.GRASS, Element.GROUND, Element.ICE, Element.NORMAL, Element.POISON, Element.PSYCHIC, Element.ROCK, Element.STEEL, Element.WATER};
    /** The Z-Move of each type crystal, in the order of TYPES. */
    private static final String[] TYPE_Z_MOVES = {"Savage Spin-Out", "Black Hole Eclipse", "Devastating Drake", "Gigavolt Havoc", "Twinkle Tackle",
            "All-Out Pummeling", "Inferno Overdrive", "Supersonic Skystrike", "Never-Ending Nightmare", "Bloom Doom", "Tectonic Rage", "Subzero Slammer",
            "Breakneck Blitz", "Acid Downpour", "Shattered Psyche", "Continental Crush", "Corkscrew Crash", "Hydro Vortex"};
    /** The species crystals: the move, its Z-Move and the species that can use it. */
    private static final Map<EnumZCrystals, SpeciesZMove> SPECIES_Z_MOVES = new EnumMap<>(EnumZCrystals.class);

    /**
     * One species crystal's rule: the base move it upgrades, the Z-Move it becomes, and every
     * species allowed to use it.
     */
    private record SpeciesZMove(RegistryValue<ImmutableAttack> move, RegistryValue<ImmutableAttack> zMove, List<RegistryValue<Species>> species) {
    }

    static {
        // Keyed by crystal, so a species or base move may appear in several entries: Necrozma is
        // listed under three crystals, and Thunderbolt upgrades differently for Raichu and Pikachu
        // depending on which crystal is held.
        SPECIES_Z_MOVES.put(EnumZCrystals.Aloraichium_Z, new SpeciesZMove(AttackRegistry.THUNDERBOLT, AttackRegistry.STOKED_SPARKSURFER, List.of(PixelmonSpecies.RAICHU)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Decidium_Z, new SpeciesZMove(AttackRegistry.SPIRIT_SHACKLE, AttackRegistry.SINISTER_ARROW_RAID, List.of(PixelmonSpecies.DECIDUEYE)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Eevium_Z, new SpeciesZMove(AttackRegistry.LAST_RESORT, AttackRegistry.EXTREME_EVOBOOST, List.of(PixelmonSpecies.EEVEE)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Incinium_Z, new SpeciesZMove(AttackRegistry.DARKEST_LARIAT, AttackRegistry.MALICIOUS_MOONSAULT, List.of(PixelmonSpecies.INCINEROAR)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Kommonium_Z, new SpeciesZMove(AttackRegistry.CLANGING_SCALES, AttackRegistry.CLANGOROUS_SOULBLAZE, List.of(PixelmonSpecies.KOMMOO)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Lunalium_Z, new SpeciesZMove(AttackRegistry.MOONGEIST_BEAM, AttackRegistry.MENACING_MOONRAZE_MAELSTROM, List.of(PixelmonSpecies.LUNALA, PixelmonSpecies.NECROZMA)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Lycanium_Z, new SpeciesZMove(AttackRegistry.STONE_EDGE, AttackRegistry.SPLINTERED_STORMSHARDS, List.of(PixelmonSpecies.LYCANROC)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Marshadium_Z, new SpeciesZMove(AttackRegistry.SPECTRAL_THIEF, AttackRegistry.SOUL_STEALING_7_STAR_STRIKE, List.of(PixelmonSpecies.MARSHADOW)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Mewnium_Z, new SpeciesZMove(AttackRegistry.PSYCHIC, AttackRegistry.GENESIS_SUPERNOVA, List.of(PixelmonSpecies.MEW)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Mimikium_Z, new SpeciesZMove(AttackRegistry.PLAY_ROUGH, AttackRegistry.LETS_SNUGGLE_FOREVER, List.of(PixelmonSpecies.MIMIKYU)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Pikanium_Z, new SpeciesZMove(AttackRegistry.VOLT_TACKLE, AttackRegistry.CATASTROPIKA, List.of(PixelmonSpecies.PIKACHU)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Pikashunium_Z, new SpeciesZMove(AttackRegistry.THUNDERBOLT, AttackRegistry.TEN_MILLION_VOLT_THUNDERBOLT, List.of(PixelmonSpecies.PIKACHU)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Primarium_Z, new SpeciesZMove(AttackRegistry.SPARKLING_ARIA, AttackRegistry.OCEANIC_OPERETTA, List.of(PixelmonSpecies.PRIMARINA)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Snorlium_Z, new SpeciesZMove(AttackRegistry.GIGA_IMPACT, AttackRegistry.PULVERIZING_PANCAKE, List.of(PixelmonSpecies.SNORLAX)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Solganium_Z, new SpeciesZMove(AttackRegistry.SUNSTEEL_STRIKE, AttackRegistry.SEARING_SUNRAZE_SMASH, List.of(PixelmonSpecies.SOLGALEO, PixelmonSpecies.NECROZMA)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Tapunium_Z, new SpeciesZMove(AttackRegistry.NATURES_MADNESS, AttackRegistry.GUARDIAN_OF_ALOLA, List.of(PixelmonSpecies.TAPU_KOKO, PixelmonSpecies.TAPU_LELE, PixelmonSpecies.TAPU_BULU, PixelmonSpecies.TAPU_FINI)));
        SPECIES_Z_MOVES.put(EnumZCrystals.Ultranecrozium_Z, new SpeciesZMove(AttackRegistry.PHOTON_GEYSER, AttackRegistry.LIGHT_THAT_BURNS_THE_SKY, List.of(PixelmonSpecies.NECROZMA)));
    }

    /**
     * The Z-Move move becomes with this crystal, or null: a species crystal turns its species' move
     * into their own Z-Move; a type crystal turns a damaging move of its type into the type's
     * Z-Move (power by base power unless the move's data sets it) and a status move of its type
     * into itself with the Z-Power of its data.
     */
    @Nullable
    public ZMove getZMove(Pokemon pokemon, ImmutableAttack move) {
        // Only the species decides the result; nothing else about the Pokémon is consulted.
        return this.getZMove(pokemon.getSpecies(), move);
    }

    @Nullable
    public ZMove getZMove(Species user, ImmutableAttack move) {
        if (this.type.ordinal() >= TYPES.length) {
            // A null entry means this ordinal is past the type crystals but has no species rule,
            // which makes the method return null.
            SpeciesZMove entry = SPECIES_Z_MOVES.get(this.type);
            // All four checks must pass before a Z-Move is built; the empty-value check guards the
            // getValueUnsafe call below, and for Lunalium Z either a Lunala or a Necrozma user
            // passes the species test.
            if (entry == null || !move.isAttack(entry.move()) || entry.zMove().getValue().isEmpty()
                    || entry.species().stream().noneMatch(species -> user.is(species))) {
                return null;
            }
            // Species Z-Moves are built with power 0, so any strength comes from the named attack
            // itself rather than from this object.
            return new ZMove(entry.zMove().getValueUnsafe().getAttackName(), 0);
        }
        // For example, the crystal at ordinal 6 accepts only FIRE moves, and its damaging result
        // is named Inferno Overdrive from the same index of TYPE_Z_MOVES.
        if (move.getAttackType() != TYPES[this.type.ordinal()]) {
            return null;
        }
        ZMove data = move.getZMove();
        // Status moves keep their own identity; a move with no Z data still gets a
        // default-constructed ZMove instead of null, so the crystal still counts as applying.
        if (move.getAttackCategory() == AttackCategory.STATUS) {
            return data != null ? data : new ZMove();
        }
        // A positive power in the move's own Z data wins; zero power or missing data falls back to
        // ZMove.getZPower(move).
        return new ZMove(TYPE_Z_MOVES[this.type.ordinal()], data != null && data.power > 0 ? data.power : ZMove.getZPower(move));
    }
}
