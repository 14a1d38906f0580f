/*
 * Holds fixed texture locations for the card GUI, each built once, when the class is first
 * initialized, from the namespace in PREFIX and a path under gui/cards. The constants fall into
 * groups: a card base, three sets of energy-type icons that differ in file naming, evolution stage
 * icons and a fossil foreground. There are no methods or mutable state, so callers read these
 * final fields directly and share the same instances.
 */
package com.pixelmonmod.tcg.client.gui;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.resources.ResourceLocation;

public class TCGResources {

    /**
     * Namespace passed to every lookup below except the three rainbow constants, which pass the
     * literal "tcg"; renaming PREFIX would move all other textures but leave those three behind.
     */
    public static final String PREFIX = "tcg";

    /**
     * Card base texture, the only constant read from the gui/cards directory itself rather than a
     * subfolder.
     */
    public static final ResourceLocation BASE = ResourceLocationHelper.of(PREFIX, "gui/cards/base.png");

    /**
     * Circle-style energy icons, named icons_circle_ plus the lowercase type; this set alone has a
     * "none" entry, so code that maps a type to any other set needs its own handling for that
     * case.
     */
    public static final ResourceLocation ENERGY_FIRE = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/icons_circle_fire.png");
    public static final ResourceLocation ENERGY_WATER = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/icons_circle_water.png");
    public static final ResourceLocation ENERGY_GRASS = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/icons_circle_grass.png");
    public static final ResourceLocation ENERGY_LIGHTNING = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/icons_circle_lightning.png");
    public static final ResourceLocation ENERGY_FIGHTING = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/icons_circle_fighting.png");
    public static final ResourceLocation ENERGY_PSYCHIC = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/icons_circle_psychic.png");
    public static final ResourceLocation ENERGY_COLORLESS = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/icons_circle_colorless.png");
    public static final ResourceLocation ENERGY_DARKNESS = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/icons_circle_darkness.png");
    public static final ResourceLocation ENERGY_METAL = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/icons_circle_metal.png");
    public static final ResourceLocation ENERGY_DRAGON = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/icons_circle_dragon.png");
    public static final ResourceLocation ENERGY_FAIRY = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/icons_circle_fairy.png");
    /**
     * Uses the literal "tcg" instead of PREFIX; it resolves to the same location only while PREFIX
     * keeps that value.
     */
    public static final ResourceLocation ENERGY_RAINBOW = ResourceLocationHelper.of("tcg", "gui/cards/icons/icons_circle_rainbow.png");
    /**
     * Has no counterpart in the two sets that follow, so a lookup keyed by this constant cannot be
     * mirrored into them one to one.
     */
    public static final ResourceLocation ENERGY_NONE = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/icons_circle_none.png");

    /**
     * Second energy icon set, named by the bare lowercase type, for example fire.png, and covering
     * the same twelve types as the circle set minus "none".
     */
    public static final ResourceLocation ENERGY_FIRE_HD = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/fire.png");
    public static final ResourceLocation ENERGY_WATER_HD = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/water.png");
    public static final ResourceLocation ENERGY_GRASS_HD = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/grass.png");
    public static final ResourceLocation ENERGY_LIGHTNING_HD = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/lightning.png");
    public static final ResourceLocation ENERGY_FIGHTING_HD = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/fighting.png");
    public static final ResourceLocation ENERGY_PSYCHIC_HD = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/psychic.png");
    public static final ResourceLocation ENERGY_COLORLESS_HD = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/colorless.png");
    public static final ResourceLocation ENERGY_DARKNESS_HD = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/darkness.png");
    public static final ResourceLocation ENERGY_METAL_HD = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/metal.png");
    public static final ResourceLocation ENERGY_DRAGON_HD = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/dragon.png");
    public static final ResourceLocation ENERGY_FAIRY_HD = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/fairy.png");
    /**
     * Same literal-namespace caveat as the circle rainbow icon.
     */
    public static final ResourceLocation ENERGY_RAINBOW_HD = ResourceLocationHelper.of("tcg", "gui/cards/icons/rainbow.png");

    /**
     * Third energy icon set, identical in coverage to the previous one; each file name is the
     * previous set's name with a capital A appended, for example fire.png becomes fireA.png, so
     * the two sets must be kept in step when a type is added.
     */
    public static final ResourceLocation ENERGY_FIRE_HDA = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/fireA.png");
    public static final ResourceLocation ENERGY_WATER_HDA = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/waterA.png");
    public static final ResourceLocation ENERGY_GRASS_HDA = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/grassA.png");
    public static final ResourceLocation ENERGY_LIGHTNING_HDA = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/lightningA.png");
    public static final ResourceLocation ENERGY_FIGHTING_HDA = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/fightingA.png");
    public static final ResourceLocation ENERGY_PSYCHIC_HDA = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/psychicA.png");
    public static final ResourceLocation ENERGY_COLORLESS_HDA = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/colorlessA.png");
    public static final ResourceLocation ENERGY_DARKNESS_HDA = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/darknessA.png");
    public static final ResourceLocation ENERGY_METAL_HDA = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/metalA.png");
    public static final ResourceLocation ENERGY_DRAGON_HDA = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/dragonA.png");
    public static final ResourceLocation ENERGY_FAIRY_HDA = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/fairyA.png");
    /**
     * Again passes "tcg" directly rather than PREFIX.
     */
    public static final ResourceLocation ENERGY_RAINBOW_HDA = ResourceLocationHelper.of("tcg", "gui/cards/icons/rainbowA.png");

    /**
     * Evolution stage badges; the file names use digits for stages one and two, for example
     * stage1.png, unlike the constant names.
     */
    public static final ResourceLocation STAGE_BASIC = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/basic.png");
    public static final ResourceLocation STAGE_ONE = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/stage1.png");
    public static final ResourceLocation STAGE_TWO = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/stage2.png");
    public static final ResourceLocation STAGE_MEGA = ResourceLocationHelper.of(PREFIX, "gui/cards/icons/mega.png");


    /**
     * Read from a separate foreground folder rather than icons, so it is looked up apart from the
     * stage and energy textures.
     */
    public static final ResourceLocation FOSSIL = ResourceLocationHelper.of(PREFIX, "gui/cards/foreground/fossil.png");
}
