/*
 * Holds graphics and battle-display options backed by a YAML file, with one private field per
 * option and public accessors that other code queries. The class annotations tie the object to its
 * file path and mark it for the object mapper, which fills the fields. Each field's initializer is
 * the value an instance holds before any mapping. Most options can only be read, while the global
 * render toggles, the spectator range, out-of-battle rendering and toasts also have setters, which
 * do nothing but assign the field on this instance.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;

/**
 * ConfigSerializable lets the repackaged Configurate object mapper read and write the private
 * fields directly, so adding an option needs a field here and nothing else for the mapping, and
 * renaming a field changes which YAML key it binds to.
 */
@ConfigSerializable
@ConfigPath("config/pixelmon/graphics.yml")
public class GraphicsConfig extends AbstractYamlConfig {

    /**
     * A double unlike the integer ranges below, so fractional weights such as 2.0 can be stored.
     */
    private double renderDistanceWeight = 2.0D;

    /**
     * Starts at 1 and has no setter, so it can only change through the mapped file.
     */
    private int namePlateRange = 1;

    private boolean renderWildLevels = true;

    private boolean showWildNames = true;

    private boolean scaleModelsUp = true;

    private boolean useSmoothShadingOnPokeBalls = true;

    private boolean enableSmoothPokemonShading = true;

    private boolean showCurrentAttackTarget = true;

    private boolean drawHealthBars = false;

    private boolean useBattleCamera = true;

    private boolean playerControlCamera = true;

    private boolean onlyShowAttackEffectsToBattlers = false;

    private boolean advancedBattleInformation = true;

    /**
     * Kept as an int separate from emissiveTexturesDistance below, so the two limits can be set
     * independently.
     */
    private int rangeToDisplayAttackAnimations = 40;

    private boolean emissiveTextures = true;

    private int emissiveTexturesDistance = 32;

    private boolean pokeBalls3DInHand = false;

    /**
     * The five global toggles from here down all start false except globalAnimationToggle, and
     * each has a setter for changes at runtime.
     */
    private boolean globalWireFrame = false;

    private boolean globalAnimationToggle = true;

    private boolean globalVertexToggle = false;

    private boolean globalEmissiveToggle = false;

    private boolean globalSpriteToggle = false;

    /**
     * Held as a double, unlike the int ranges, so a fractional number of blocks can be used.
     */
    private double spectatorRangeBlocks = 10;

    private boolean shouldRenderPokemonOutsideBattle = false;

    private boolean shouldSendToasts = true;

    private boolean potionParticlesVisible = true;

    public double getRenderDistanceWeight() {
        return renderDistanceWeight;
    }

    public int getNamePlateRange() {
        return namePlateRange;
    }

    public boolean isRenderWildLevels() {
        return renderWildLevels;
    }

    public boolean isShowWildNames() {
        return showWildNames;
    }

    public boolean isScaleModelsUp() {
        return scaleModelsUp;
    }

    public boolean isUseSmoothShadingOnPokeBalls() {
        return useSmoothShadingOnPokeBalls;
    }

    public boolean isEnableSmoothPokemonShading() {
        return enableSmoothPokemonShading;
    }

    public boolean isShowCurrentAttackTarget() {
        return showCurrentAttackTarget;
    }

    public boolean isDrawHealthBars() {
        return drawHealthBars;
    }

    public boolean isUseBattleCamera() {
        return useBattleCamera;
    }

    public boolean isPlayerControlCamera() {
        return playerControlCamera;
    }

    public boolean isOnlyShowAttackEffectsToBattlers() {
        return onlyShowAttackEffectsToBattlers;
    }

    public boolean isAdvancedBattleInformation() {
        return advancedBattleInformation;
    }

    public int getRangeToDisplayAttackAnimations() {
        return rangeToDisplayAttackAnimations;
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
        return globalWireFrame;
    }

    /**
     * Like the other setters, this only assigns the field; nothing in this class writes the new
     * value back to graphics.yml.
     */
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

    public double getSpectatorRangeBlocks() {
        return spectatorRangeBlocks;
    }

    public void setSpectatorRangeBlocks(double spectatorRangeBlocks) {
        this.spectatorRangeBlocks = spectatorRangeBlocks;
    }

    /**
     * This boolean getter uses a "should" name instead of the "is" prefix used by the other
     * getters, so callers must use this exact method name.
     */
    public boolean shouldRenderPokemonOutsideBattle() {
        return shouldRenderPokemonOutsideBattle;
    }

    public void setShouldRenderPokemonOutsideBattle(boolean shouldRenderPokemonOutsideBattle) {
        this.shouldRenderPokemonOutsideBattle = shouldRenderPokemonOutsideBattle;
    }

    public boolean shouldSendToasts() {
        return shouldSendToasts;
    }

    public void setShouldSendToasts(boolean shouldSendToasts) {
        this.shouldSendToasts = shouldSendToasts;
    }

    /**
     * Unlike the flags above, this boolean is read through a "get" method and has no setter.
     */
    public boolean getPotionParticlesVisible() {
        return potionParticlesVisible;
    }
}
