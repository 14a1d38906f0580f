/*
 * Describes a kind of NPC as four random selectors, one each for name, model, interaction set and
 * entity properties, and turns that description into NPCs. createNPC, createBuilder and apply each
 * draw once from every selector per call, so two NPCs from one preset may differ. fromNPC goes the
 * other way and freezes one NPC's current values into single-choice selectors. CODEC, toJson and
 * fromJson move presets to and from JSON through the same four fields.
 */
package com.pixelmonmod.pixelmon.api.npc;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import com.pixelmonmod.pixelmon.api.selector.Selector;
import com.pixelmonmod.pixelmon.api.selector.SelectorType;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.npcs.NPCBuilder;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.level.Level;

public class NPCPreset {

    /**
     * Reads and writes the fields names, models, interactions and properties, each through the
     * selector codec that SelectorType gives for that value type; all four are required. The
     * record codec is built inside a supplier handed to ExtraCodecs.m_184415_ instead of being
     * built directly.
     */
    public static final Codec<NPCPreset> CODEC = ExtraCodecs.m_184415_(() -> RecordCodecBuilder.create(instance -> instance.group(SelectorType.codec(String.class, Codec.STRING).fieldOf("names").forGetter(o -> o.nameSelector),
            SelectorType.codec(RenderingHandler.class, RenderingHandler.CODEC).fieldOf("models").forGetter(o -> o.modelSelector),
            SelectorType.codec(InteractionSet.class, InteractionSet.CODEC).fieldOf("interactions").forGetter(o -> o.interactions),
            SelectorType.codec(EntityProperties.class, EntityProperties.CODEC).fieldOf("properties").forGetter(o -> o.properties))
            .apply(instance, NPCPreset::new)));

    /**
     * Carries no data: encoding writes nothing, and decoding always yields a new preset from the
     * no-argument constructor, whose four selectors are null.
     */
    public static final Codec<NPCPreset> NETWORK_CODEC = Codec.unit(NPCPreset::new);

    /**
     * These four selectors are set only by the constructor and hold whatever the codec or Builder
     * passed in, null included.
     */
    private Selector<String> nameSelector;
    private Selector<RenderingHandler> modelSelector;
    private Selector<InteractionSet> interactions;
    private Selector<EntityProperties> properties;

    private NPCPreset(Selector<String> nameSelector, Selector<RenderingHandler> modelSelector, Selector<InteractionSet> interactions, Selector<EntityProperties> properties) {
        this.nameSelector = nameSelector;
        this.modelSelector = modelSelector;
        this.interactions = interactions;
        this.properties = properties;
    }

    private NPCPreset() {
    }

    public ResourceLocation key() {
        return RegistryHelper.getKey(PixelmonRegistry.NPC_PRESET_REGISTRY, this);
    }

    /**
     * The drawn name passes through TextHelper.colour before use. The drawn model handler is
     * handed to the NPC as is, unlike createBuilder, which calls copy() on it.
     */
    public NPC createNPC(Level level) {
        return NPC.builder()
                .name(TextHelper.colour(this.nameSelector.getRandom()))
                .renderingHandler(this.modelSelector.getRandom())
                .interactions(this.interactions.getRandom())
                .properties(this.properties.getRandom())
                .build(level);
    }

    /**
     * Returns the builder without building it, so the caller can change it before build(level).
     * Only this method passes the drawn model through copy().
     */
    public NPCBuilder createBuilder() {
        return NPC.builder()
                .name(TextHelper.colour(this.nameSelector.getRandom()))
                .renderingHandler(this.modelSelector.getRandom().copy())
                .interactions(this.interactions.getRandom())
                .properties(this.properties.getRandom());
    }

    /**
     * Overwrites an existing NPC's name, model, interactions and properties with fresh draws, one
     * per selector, in that order.
     */
    public void apply(NPC npc) {
        npc.m_6593_(TextHelper.colour(this.nameSelector.getRandom()));
        npc.setRenderingHandler(this.modelSelector.getRandom());
        npc.setInteractions(this.interactions.getRandom());
        npc.setEntityProperties(this.properties.getRandom());
    }

    public JsonElement toJson() {
        // orElseThrow on the encode result throws NoSuchElementException when encoding fails, and
        // the codec's error message is dropped.
        return CODEC.encodeStart(JsonOps.INSTANCE, this).result().orElseThrow();
    }

    /**
     * Captures the NPC's current state. Its display name, as a plain string, becomes a uniform
     * selector over that single name. The model, interactions and properties each become a
     * constant selector.
     */
    public static NPCPreset fromNPC(NPC npc) {
        return builder()
                .nameSelector(npc.m_7770_().getString())
                .modelSelector(npc.getRenderingHandler())
                .interactions(npc.getInteractions())
                .properties(npc.getProperties())
                .build();
    }

    public static NPCPreset fromJson(JsonElement json) {
        // Fails with NoSuchElementException, not a parse message, when the JSON lacks one of the
        // four required fields or holds a bad value.
        return CODEC.parse(JsonOps.INSTANCE, json).result().orElseThrow();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A selector left unset stays null in the built preset, because build() does no checking.
     */
    public static class Builder {

        private Selector<String> nameSelector;
        private Selector<RenderingHandler> modelSelector;
        private Selector<InteractionSet> interactions;
        private Selector<EntityProperties> properties;

        protected Builder() {
        }

        /**
         * The varargs names become a uniform selector, so with names "A" and "B" both are
         * candidates on every draw.
         */
        public Builder nameSelector(String... names) {
            return this.nameSelector(Selector.uniform(names));
        }

        public Builder nameSelector(Selector<String> nameSelector) {
            this.nameSelector = nameSelector;
            return this;
        }

        /**
         * This single-value overload, and the ones below it, wrap the value in Selector.constant.
         */
        public Builder modelSelector(RenderingHandler model) {
            return this.modelSelector(Selector.constant(model));
        }

        public Builder modelSelector(Selector<RenderingHandler> modelSelector) {
            this.modelSelector = modelSelector;
            return this;
        }

        public Builder interactions(InteractionSet interactions) {
            return this.interactions(Selector.constant(interactions));
        }

        public Builder interactions(Selector<InteractionSet> interactions) {
            this.interactions = interactions;
            return this;
        }

        public Builder properties(EntityProperties properties) {
            return this.properties(Selector.constant(properties));
        }

        public Builder properties(Selector<EntityProperties> properties) {
            this.properties = properties;
            return this;
        }

        public NPCPreset build() {
            return new NPCPreset(this.nameSelector, this.modelSelector, this.interactions, this.properties);
        }
    }
}
