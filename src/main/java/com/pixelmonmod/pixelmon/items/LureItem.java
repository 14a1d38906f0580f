package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.Element;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;

/**
 * A lure placed in the party's lure slot: a type lure draws Pokémon of its type, the shiny lure
 * shinies and the HA lure hidden abilities; strong lures work better than weak ones. It wears out
 * over 128 damage steps (SteadyLureExpiring).
 */
public class LureItem extends PixelmonItem {

    public final LureType type;
    public final LureStrength strength;

    public LureItem(LureType type, LureStrength strength) {
        // 128 is the wear-out step count in the class comment; change both together.
        super(new Item.Properties().m_41487_(1).m_41503_(128));
        this.type = type;
        this.strength = strength;
    }

    public enum LureStrength {
        /**
         * A strong lure's factor is double a weak one's (4.0 against 2.0).
         */
        WEAK(2.0F),
        STRONG(4.0F);

        public final float multiplier;

        LureStrength(float multiplier) {
            this.multiplier = multiplier;
        }
    }

    public enum LureType {
        NORMAL(Element.NORMAL),
        FIRE(Element.FIRE),
        WATER(Element.WATER),
        ELECTRIC(Element.ELECTRIC),
        GRASS(Element.GRASS),
        ICE(Element.ICE),
        FIGHTING(Element.FIGHTING),
        POISON(Element.POISON),
        GROUND(Element.GROUND),
        FLYING(Element.FLYING),
        PSYCHIC(Element.PSYCHIC),
        BUG(Element.BUG),
        ROCK(Element.ROCK),
        GHOST(Element.GHOST),
        DRAGON(Element.DRAGON),
        DARK(Element.DARK),
        STEEL(Element.STEEL),
        FAIRY(Element.FAIRY),
        /**
         * SHINY and HA have no element, so type is null for these two and readers must allow for
         * it.
         */
        SHINY(null),
        HA(null);

        @Nullable
        public final Element type;

        LureType(@Nullable Element type) {
            this.type = type;
        }
    }
}
