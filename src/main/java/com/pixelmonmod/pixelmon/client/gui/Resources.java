/*
 * Holds fixed texture locations in the "pixelmon" namespace as static finals that are built once
 * when the class loads and shared by every caller. Apart from the constants, the class has one
 * method, which builds an egg texture location from the number of egg cycles left. Nothing here
 * loads or checks a texture; each entry only pairs the namespace with a path under textures/.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.resources.ResourceLocation;

/**
 * Locations of the mod's GUI textures. Plain locations only, so common code may read them too.
 */
public class Resources {
    /**
     * Each location is made by ResourceLocationHelper.of from the namespace and a path relative to
     * the pack's root, so renaming or moving a PNG means changing its path string here as well.
     */
    public static final ResourceLocation choosePokemon = ResourceLocationHelper.of("pixelmon", "textures/gui/battle/choose_pokemon.png");
    public static final ResourceLocation pokecheckerPopup = ResourceLocationHelper.of("pixelmon", "textures/gui/pokechecker/popup.png");
    public static final ResourceLocation EMPTY_TEXTURE = ResourceLocationHelper.of("pixelmon", "textures/gui/empty.png");
    public static final ResourceLocation types = ResourceLocationHelper.of("pixelmon", "textures/gui/types.png");
    public static final ResourceLocation status = ResourceLocationHelper.of("pixelmon", "textures/gui/battle/status.png");
    public static final ResourceLocation dock = ResourceLocationHelper.of("pixelmon", "textures/gui/pc/dock.png");
    public static final ResourceLocation TICK = ResourceLocationHelper.of("pixelmon", "textures/gui/tick.png");
    public static final ResourceLocation shiny = ResourceLocationHelper.of("pixelmon", "textures/gui/shiny.png");
    public static final ResourceLocation pcPointer = ResourceLocationHelper.of("pixelmon", "textures/gui/pc/pointer.png");
    public static final ResourceLocation padlock = ResourceLocationHelper.of("pixelmon", "textures/gui/padlock.png");
    public static final ResourceLocation gmaxFactor = ResourceLocationHelper.of("pixelmon", "textures/gui/gmax_factor.png");
    public static final ResourceLocation UP = ResourceLocationHelper.of("pixelmon", "textures/gui/up.png");
    public static final ResourceLocation NO_ENTRY = ResourceLocationHelper.of("pixelmon", "textures/gui/no_entry.png");
    public static final ResourceLocation DOWN = ResourceLocationHelper.of("pixelmon", "textures/gui/down.png");
    public static final ResourceLocation shadow = ResourceLocationHelper.of("pixelmon", "textures/gui/starter/shadow.png");
    public static final ResourceLocation selectCurrentPokemon = ResourceLocationHelper.of("pixelmon", "textures/gui/battle/select_current_pokemon.png");
    public static final ResourceLocation roundedButtonOver = ResourceLocationHelper.of("pixelmon", "textures/gui/rounded_button_over.png");
    public static final ResourceLocation refresh = ResourceLocationHelper.of("pixelmon", "textures/gui/refresh.png");
    public static final ResourceLocation questionMark = ResourceLocationHelper.of("pixelmon", "textures/gui/question_mark.png");
    public static final ResourceLocation pokerusInfectious = ResourceLocationHelper.of("pixelmon", "textures/gui/pokerus_infectious.png");
    public static final ResourceLocation pokerusCured = ResourceLocationHelper.of("pixelmon", "textures/gui/pokerus_cured.png");
    /**
     * This entry points into textures/item rather than textures/gui, so it reuses the item's own
     * image instead of a copy kept with the GUI files.
     */
    public static final ResourceLocation pokedexItemIcon = ResourceLocationHelper.of("pixelmon", "textures/item/pokedex.png");
    public static final ResourceLocation pixelmonOverlayExtended2 = ResourceLocationHelper.of("pixelmon", "textures/gui/overlay/overlay_extended2.png");
    public static final ResourceLocation pcWallpaperIcon = ResourceLocationHelper.of("pixelmon", "textures/gui/pc/wallpaper_icon.png");
    public static final ResourceLocation pcSearchIcon = ResourceLocationHelper.of("pixelmon", "textures/gui/pc/search_icon.png");
    public static final ResourceLocation pcResources = ResourceLocationHelper.of("pixelmon", "textures/gui/pc/pc_resources.png");
    public static final ResourceLocation pcRenameIcon = ResourceLocationHelper.of("pixelmon", "textures/gui/pc/rename_icon.png");
    public static final ResourceLocation pcPointerGrabbed = ResourceLocationHelper.of("pixelmon", "textures/gui/pc/pointer_grabbed.png");
    public static final ResourceLocation male = ResourceLocationHelper.of("pixelmon", "textures/gui/male.png");
    public static final ResourceLocation heldItem = ResourceLocationHelper.of("pixelmon", "textures/gui/held_item.png");
    public static final ResourceLocation female = ResourceLocationHelper.of("pixelmon", "textures/gui/female.png");
    public static final ResourceLocation eyeClosedTexture = ResourceLocationHelper.of("pixelmon", "textures/gui/eye_closed.png");
    public static final ResourceLocation evo = ResourceLocationHelper.of("pixelmon", "textures/gui/evo.png");
    public static final ResourceLocation dropDownIcon = ResourceLocationHelper.of("pixelmon", "textures/gui/drop_down_icon.png");
    public static final ResourceLocation dialogueInput = ResourceLocationHelper.of("pixelmon", "textures/gui/dialogue_input.png");
    public static final ResourceLocation cwPanel = ResourceLocationHelper.of("pixelmon", "textures/gui/cw_panel.png");
    public static final ResourceLocation arrow = ResourceLocationHelper.of("pixelmon", "textures/gui/arrow.png");
    public static final ResourceLocation CROSS = ResourceLocationHelper.of("pixelmon", "textures/gui/cross.png");

    /**
     * The egg sprite at a stage of hatching: stage 1 while more than ten cycles are left, 2 at ten
     * or fewer, 3 at five or fewer. The species is not used by the sprite.
     */
    public static ResourceLocation getEggSprite(Species species, int eggCycles) {
        // Pick the stage from the remaining cycles, highest threshold first: 12 cycles gives "1",
        // 10 and 6 give "2", and 5, 0 or a negative count give "3".
        String stage = eggCycles > 10 ? "1" : eggCycles > 5 ? "2" : "3";
        // A new location is built on every call, and the species argument never reaches it, so all
        // species share the same three egg images.
        return ResourceLocationHelper.of("pixelmon", "textures/sprites/eggs/egg" + stage + ".png");
    }
}
