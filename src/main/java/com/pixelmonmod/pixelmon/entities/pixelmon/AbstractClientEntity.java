/*
 * Keeps a Pokémon entity's drawing state: its animation, per-model animation variables, shader
 * parameters, override texture, model slot and evolution animation stage. The renderer reads this
 * state through getters, and getModel asks the palette for models given this entity. Every tick
 * counts the time spent off the ground. On the client, and only while a Pokémon is set, each tick
 * also advances the evolution animation and updates the particle effects.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.RenderableEntity;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolutionStage;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.AnimationVariables;
import com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects.ParticleEffects;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * The part of a Pokémon entity the client draws: its animation, model slot, particle effects and
 * the evolution animation.
 */
public abstract class AbstractClientEntity extends AbstractBaseEntity implements RenderableEntity {
    protected AnimationType animation = AnimationType.IDLE;
    public boolean animationAutomaticUpdate = true;
    /**
     * One AnimationVariables per ModelData, created lazily by getAnimationVariables(ModelData); a
     * null model gets the shared default instead.
     */
    private final Map<ModelData, AnimationVariables> animationVariables = Maps.newHashMap();
    private final AnimationVariables defaultAnimationVariables = new AnimationVariables();
    public Species transformed = null;
    public ParticleEffects transformedParticles = null;
    /**
     * Consecutive ticks spent neither on the ground nor in water; it drops to 0 as soon as either
     * holds.
     */
    protected int offGroundTime = 0;
    protected int modelSlot = 0;
    public int evoAnimTicks = 0;
    /**
     * Null means not evolving; isEvolving tests only this field.
     */
    protected EvolutionStage evolutionAnimationStage = null;
    protected ShaderParameters shaderParameters = null;
    protected ResourceLocation overrideTexture = null;

    public AbstractClientEntity(EntityType<? extends AbstractClientEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public AnimationType getCurrentAnimation() {
        return this.animation;
    }

    public void setAnimation(AnimationType animation) {
        this.animation = animation;
    }

    /**
     * This overload always returns the shared default, never an entry from the per-model map.
     */
    public AnimationVariables getAnimationVariables() {
        return this.defaultAnimationVariables;
    }

    @Override
    public AnimationVariables getAnimationVariables(ModelData modelData) {
        if (modelData == null) {
            return this.defaultAnimationVariables;
        }
        // The first request for a model creates and stores its variables, so later requests for
        // the same model get that same object.
        return this.animationVariables.computeIfAbsent(modelData, unused -> new AnimationVariables());
    }

    public ShaderParameters getShaderParameters() {
        return this.shaderParameters;
    }

    public void setShaderParameters(ShaderParameters shaderParameters) {
        this.shaderParameters = shaderParameters;
    }

    /**
     * A texture drawn instead of the palette's (a statue's material), or null.
     */
    public ResourceLocation getOverrideTexture() {
        return this.overrideTexture;
    }

    public void setOverrideTexture(ResourceLocation texture) {
        this.overrideTexture = texture;
    }

    public int getModelSlot() {
        return this.modelSlot;
    }

    public void setModelSlot(int modelSlot) {
        this.modelSlot = modelSlot;
    }

    /**
     * @return the models of the palette for the current model slot; null when it has none
     */
    public ModelData[] getModel() {
        // Null when there is no palette; otherwise whatever the palette gives for this entity and
        // its model slot.
        return this.getPalette() == null ? null : this.getPalette().getModel(this);
    }

    public int getOffGroundTime() {
        return this.offGroundTime;
    }

    public void setOffGroundTime(int offGroundTime) {
        this.offGroundTime = offGroundTime;
    }

    /**
     * The size the entity is drawn at: its growth's scale times its own scale.
     */
    public float getScaleFactor() {
        // Without a Pokémon the growth factor is 1. For example, a growth scaleValue of 1.2 with a
        // scale of 0.5 draws at 0.6.
        float growth = this.getPokemon() == null ? 1.0F : EnumGrowth.of(this.getPokemon().getGrowth()).scaleValue;
        return growth * this.getPixelmonScale();
    }

    public EvolutionStage getEvolutionAnimationStage() {
        return this.evolutionAnimationStage;
    }

    public void setEvolutionAnimationStage(EvolutionStage stage) {
        this.evolutionAnimationStage = stage;
    }

    public boolean isEvolving() {
        return this.evolutionAnimationStage != null;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_20096_() || this.m_20069_()) {
            this.offGroundTime = 0;
        } else {
            this.offGroundTime++;
        }
        // Only the client side of the level animates evolution and particles.
        if (this.m_9236_().f_46443_ && this.getPokemon() != null) {
            // Each stage of the evolution animation lasts its ticks: the glow before the change, then the one after it, then it ends.
            if (this.isEvolving() && ++this.evoAnimTicks >= this.evolutionAnimationStage.ticks) {
                // The counter is pre-incremented, so a stage of 20 ticks switches on its 20th
                // tick. PreAnimation moves to PostAnimation and any other stage moves to null,
                // which ends the evolution; the counter restarts at 0 for the next stage.
                this.evolutionAnimationStage = this.evolutionAnimationStage == EvolutionStage.PreAnimation ? EvolutionStage.PostAnimation : null;
                this.evoAnimTicks = 0;
            }
            // Each effect listed for this entity gets one update per client tick.
            for (ParticleEffects effect : ParticleEffects.getParticleEffects(this)) {
                effect.onUpdate(this);
            }
        }
    }
}
