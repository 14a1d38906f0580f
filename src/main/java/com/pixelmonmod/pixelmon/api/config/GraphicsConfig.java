/*
 * Binds client display settings to graphics.yml through the Configurate object mapper, with field
 * initializers as defaults. The settings cover render distance, nameplates, model scale, battle
 * effect ranges, emissive textures, debug render modes, spectating and HUD extras. Most settings
 * are read-only through getters. The debug render toggles, spectator range, outside-battle
 * rendering and toasts also have setters, so code can change these in memory while the game runs.
 * Getter names mix the is, get and should prefixes, so callers must use each name as declared.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/graphics.yml")
public class GraphicsConfig extends AbstractYamlConfig {
    /**
     * With the default of 2.0, the distance in the comment works out to 2.0 × 64 = 128 blocks. A
     * value of 1.0 keeps the base of 64.
     */
    @Comment("A number that is multiplied to the default render distance (64) to produce a final render distance.\n")
    private double renderDistanceWeight = 2.0;

    /**
     * Stored as an int, and only 1 to 3 are described. No bound is declared on the field, and the
     * default of 1 is the closest range.
     */
    @Comment("How far away levels and names of Pokémon can be seen when outside of battle. This setting is client-side.\n"
            + "   - 1: default (cloest)\n"
            + "   - 2: farther\n"
            + "   - 3: far (furthest)\n")
    private int namePlateRange = 1;

    @Comment("Whether or not wild Pokémon should show their level above their head.\n")
    private boolean renderWildLevels = true;

    @Comment("Whether to show wild Pokémon names on their nameplates.\n")
    private boolean showWildNames = true;

    /**
     * Defaults to true, so models use the 30% larger size described unless this is turned off.
     */
    @Comment("If this option is enabled, Pokémon will be 30% larger than if the option was disabled.\n")
    private boolean scaleModelsUp = true;
    @Comment("Whether or not a Pokémon's attack target (F key by default) is shown on the screen.\n")
    private boolean showCurrentAttackTarget = true;

    @Comment("Whether or not HP bars will be displayed above Pokémon.\n")
    private boolean drawHealthBars = false;

    @Comment("If true, attack effects are only displayed to players participating in or spectating a battle.\n")
    private boolean onlyShowAttackEffectsToBattlers = false;

    @Comment("If true, show percentage of opponent HP remaining\n")
    private boolean advancedBattleInformation = true;

    /**
     * An int number of blocks, defaulting to 40. It is separate from emissiveTexturesDistance and
     * spectatorRangeBlocks, which each have their own range.
     */
    @Comment("The range (in blocks) at which battle effects should be displayed to players if they are not in the battle.\n")
    private int rangeToDisplayAttackAnimations = 40;

    @Comment("Emissive textures add an additional effect that makes some Pokémon glow, but come with a significant performance penalty.\n")
    private boolean emissiveTextures = true;

    /**
     * Defaults to 32 blocks and only matters while emissiveTextures is on, per the text of that
     * setting.
     */
    @Comment("The distance in blocks to stop rendering emissive textures at.\n")
    private int emissiveTexturesDistance = 32;

    @Comment("Whether PokéBalls will render in the player's hand as 3D spheres.\n")
    private boolean pokeBalls3DInHand = false;

    /**
     * These flags (wireframe, bones, animation, vertex, emissive and sprite) each have a setter
     * further down, so they can be flipped in memory while the game runs.
     */
    @Comment("If set to true, all Pokémon will appear to every player in their wireframe mode, "
            + "which renders their model as a connection of lines between their vertices.\n")
    private boolean globalWireFrame = false;

    @Comment("If set to true, all Pokémon will render their bones, and the names of the bones.\n")
    private boolean showBones = false;

    /**
     * This is the only flag in that group whose default is true. Setting it false stops the listed
     * animations.
     */
    @Comment("If set to false, Pokémon will not use animations to walk, fly, swim, or sway while idle.\n")
    private boolean globalAnimationToggle = true;

    @Comment("If set to true, all Pokémon will appear to every player in their vertex mode, "
            + "which renders only the vertices of their model.\n")
    private boolean globalVertexToggle = false;

    @Comment("If set to true, all Pokémon will glow at max brightness, making it them easy to spot at night or underwater.\n")
    private boolean globalEmissiveToggle = false;

    @Comment("If set to true, all Pokémon will appear in the overworld as their 2D pixelated sprites.\n")
    private boolean globalSpriteToggle = false;

    /**
     * A double, unlike the int block ranges above, with a default of 10.0 blocks.
     */
    @Comment("The range (in blocks) in which a player can choose to spectate a battle.\n")
    private double spectatorRangeBlocks = 10.0;

    @Comment("If set to true, the player, while in battle, will be able to see Pokemon "
            + "entities that are not participating in the battle.\n")
    private boolean shouldRenderPokemonOutsideBattle = false;

    @Comment("If set to true, Minecraft Toasts will appear in order to give the player tutorial advice.\n")
    private boolean shouldSendToasts = true;

    @Comment("If set to false, recurring potion particles that Pixelmon adds will no longer display. "
            + "This is primarily for turning off the particles of the Avoidance effect.\n")
    private boolean potionParticlesVisible = true;

    @Comment("If set to false, this will disable the beacon-style beams that appear when a player drops an item\n"
            + "and the pokeball shadow that appears underneath the item.\n")
    private boolean droppedItemBeamsEnabled = true;

    /**
     * Defaults to true. Its text notes an F1 key toggle in game as well as this stored setting.
     */
    @Comment("If set to false, this will remove the colors from the text on the HP widgets,\n"
            + "the text on the Dynamax Level slider, the text in the edit boxes for the Pokémon's moves,\n"
            + "the text for the stats affected by the Pokémon's nature, and the PokéPaste text on the PokéPaste tab.\n"
            + "This can also be enabled/disabled temporarily in-game by pressing the F1 key.\n")
    private boolean pokemonEditorExtraColorModeEnabled = true;

    /**
     * Returns the multiplier rather than the final distance, so callers multiply by the base of 64
     * themselves.
     */
    public double getRenderDistanceWeight() {
        return renderDistanceWeight;
    }

    public int getNamePlateRange() {
        return namePlateRange;
    }

    public boolean isRenderWildLevels() {
        return this.renderWildLevels;
    }

    public boolean isShowWildNames() {
        return this.showWildNames;
    }

    public boolean isScaleModelsUp() {
        return this.scaleModelsUp;
    }

    public boolean isShowCurrentAttackTarget() {
        return this.showCurrentAttackTarget;
    }

    public boolean isDrawHealthBars() {
        return this.drawHealthBars;
    }

    public boolean isOnlyShowAttackEffectsToBattlers() {
        return this.onlyShowAttackEffectsToBattlers;
    }

    public boolean isAdvancedBattleInformation() {
        return this.advancedBattleInformation;
    }

    public int getRangeToDisplayAttackAnimations() {
        return this.rangeToDisplayAttackAnimations;
    }

    public boolean isEmissiveTextures() {
        return emissiveTextures;
    }

    public int getEmissiveTexturesDistance() {
        return emissiveTexturesDistance;
    }

    public boolean isPokeBalls3DInHand() {
        return pokeBalls3DInHand;
    }

    public boolean isGlobalWireFrame() {
        return this.globalWireFrame;
    }

    public boolean isShowBones() {
        return this.showBones;
    }

    /**
     * Each of the following setters writes its field directly with no validation, and getters
     * called afterwards return the new value.
     */
    public void setShowBones(boolean showBones) {
        this.showBones = showBones;
    }

    public void setGlobalWireFrame(boolean globalWireFrame) {
        this.globalWireFrame = globalWireFrame;
    }
    public boolean isGlobalAnimationToggle() {
        return globalAnimationToggle;
    }

    public void setGlobalAnimationToggle(boolean globalAnimationToggle) {
        this.globalAnimationToggle = globalAnimationToggle;
    }
    public boolean isGlobalVertexToggle() {
        return globalVertexToggle;
    }

    public void setGlobalVertexToggle(boolean globalVertexToggle) {
        this.globalVertexToggle = globalVertexToggle;
    }
    public boolean isGlobalEmissiveToggle() {
        return globalEmissiveToggle;
    }

    public void setGlobalEmissiveToggle(boolean globalEmissiveToggle) {
        this.globalEmissiveToggle = globalEmissiveToggle;
    }
    public boolean isGlobalSpriteToggle() {
        return globalSpriteToggle;
    }

    public void setGlobalSpriteToggle(boolean globalSpriteToggle) {
        this.globalSpriteToggle = globalSpriteToggle;
    }

    /**
     * Declared on one line. It returns the double range that setSpectatorRangeBlocks below can
     * replace.
     */
    public double getSpectatorRangeBlocks() { return spectatorRangeBlocks; }

    public void setSpectatorRangeBlocks(double spectatorRangeBlocks) {
        this.spectatorRangeBlocks = spectatorRangeBlocks;
    }

    /**
     * Uses a "should" name with no is prefix. It pairs with setShouldRenderPokemonOutsideBattle
     * for changes at runtime.
     */
    public boolean shouldRenderPokemonOutsideBattle() {
        return shouldRenderPokemonOutsideBattle;
    }

    public void setShouldRenderPokemonOutsideBattle(boolean shouldRenderPokemonOutsideBattle) {
        this.shouldRenderPokemonOutsideBattle = shouldRenderPokemonOutsideBattle;
    }

    /**
     * Reports shouldSendToasts, which defaults to true.
     */
    public boolean shouldSendToasts() {
        return shouldSendToasts;
    }

    public void setShouldSendToasts(boolean shouldSendToasts) {
        this.shouldSendToasts = shouldSendToasts;
    }

    /**
     * Uses a "get" prefix although it returns a boolean, and it has no matching setter.
     */
    public boolean getPotionParticlesVisible() {return potionParticlesVisible; }

    public boolean isDroppedItemBeamsEnabled() {
        return droppedItemBeamsEnabled;
    }

    public boolean isPokemonEditorExtraColorModeEnabled() {
        return pokemonEditorExtraColorModeEnabled;
    }
}
