/*
 * Describes an NPC as five weighted or random choices (name, model, interaction set, entity
 * properties and party source) and turns it into live NPCs. The builder fills the five selectors,
 * and the codec reads or writes them as JSON. createNPC, createBuilder and apply each draw one
 * value from every selector and hand the results to NPC.builder() or to an existing NPC. Each call
 * draws again, so two NPCs from one preset can differ. fromNPC goes the other way: it freezes an
 * existing NPC into a preset of single-value selectors.
 */
package com.pixelmonmod.pixelmon.api.npc;

import com.google.common.base.Preconditions;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import com.pixelmonmod.pixelmon.api.pokemon.export.PokemonConverterFactory;
import com.pixelmonmod.pixelmon.api.selector.Selector;
import com.pixelmonmod.pixelmon.api.selector.SelectorType;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.supplier.TeamSupplier;
import com.pixelmonmod.pixelmon.api.util.PokePasteHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.npcs.NPCBuilder;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class NPCPreset {
    /**
     * Maps each selector to a JSON key (names, models, interactions, properties, party), and all
     * five keys are required. The record codec is built inside a supplier passed to
     * ExtraCodecs.m_184415_, not built directly.
     */
    public static final Codec<NPCPreset> CODEC = ExtraCodecs.m_184415_(() -> RecordCodecBuilder.create(instance -> instance.group(
            SelectorType.codec(String.class, Codec.STRING).fieldOf("names").forGetter(o -> o.nameSelector),
            SelectorType.codec(RenderingHandler.class, RenderingHandler.CODEC).fieldOf("models").forGetter(o -> o.modelSelector),
            SelectorType.codec(InteractionSet.class, InteractionSet.CODEC).fieldOf("interactions").forGetter(o -> o.interactions),
            SelectorType.codec(EntityProperties.class, EntityProperties.CODEC).fieldOf("properties").forGetter(o -> o.properties),
            SelectorType.codec(TeamSupplier.class, TeamSupplier.CODEC).fieldOf("party").forGetter(o -> o.party)
    ).apply(instance, (nameSelector, modelSelector, interactions, properties, party) -> new NPCPreset(nameSelector, modelSelector, interactions, properties, party))));
    /**
     * Carries no fields: encoding writes nothing, and decoding yields a new preset whose five
     * selectors are all left null.
     */
    public static final Codec<NPCPreset> NETWORK_CODEC = Codec.unit(NPCPreset::new);

    /**
     * Each selector yields one value per getRandom() call. The five are drawn independently, so
     * the chosen name says nothing about which model is picked.
     */
    private Selector<String> nameSelector;
    private Selector<RenderingHandler> modelSelector;
    private Selector<InteractionSet> interactions;
    private Selector<EntityProperties> properties;
    private Selector<TeamSupplier> party;

    private NPCPreset(Selector<String> nameSelector, Selector<RenderingHandler> modelSelector, Selector<InteractionSet> interactions, Selector<EntityProperties> properties, Selector<TeamSupplier> party) {
        this.nameSelector = nameSelector;
        this.modelSelector = modelSelector;
        this.interactions = interactions;
        this.properties = properties;
        this.party = party;
    }

    private NPCPreset() {
    }

    /**
     * Finds this instance's key in the NPC preset registry, so it only has a meaningful key once
     * the preset has been registered there.
     */
    public ResourceLocation key() {
        return RegistryHelper.getKey(PixelmonRegistry.NPC_PRESET_REGISTRY, this);
    }

    /**
     * The name string passes through TextHelper.colour before use, and the drawn TeamSupplier is
     * built into a party at this point. The drawn rendering handler and interaction set are passed
     * on without copying.
     */
    public NPC createNPC(Level level) {
        return NPC.builder()
                .name(TextHelper.colour(this.nameSelector.getRandom()))
                .renderingHandler(this.modelSelector.getRandom())
                .interactions(this.interactions.getRandom())
                .properties(this.properties.getRandom())
                .party(this.party.getRandom().build()).build(level);
    }

    /**
     * Draws the same five values as createNPC but returns the unbuilt builder, so callers can
     * override fields before choosing a level. The rendering handler is copied here, so later
     * changes to the builder's model do not touch the one held by the selector.
     */
    public NPCBuilder createBuilder() {
        return NPC.builder()
                .name(TextHelper.colour(this.nameSelector.getRandom()))
                .renderingHandler(this.modelSelector.getRandom().copy())
                .interactions(this.interactions.getRandom())
                .properties(this.properties.getRandom())
                .party(this.party.getRandom().build());
    }

    /**
     * Overwrites the five values on an existing NPC with fresh draws. Unlike createNPC, the model
     * is not copied here, but the interaction set is.
     */
    public void apply(@NotNull NPC npc) {
        npc.m_6593_(TextHelper.colour(this.nameSelector.getRandom()));
        npc.setRenderingHandler(this.modelSelector.getRandom());
        // A copy is set so that an NPC changing its interactions does not alter the set stored in
        // this preset's selector.
        npc.setInteractions(InteractionSet.copy(this.interactions.getRandom()));
        npc.setEntityProperties(this.properties.getRandom());
        npc.setParty(this.party.getRandom().build());
    }

    public JsonElement toJson() {
        // DataResult.result() drops the error message, so an encoding failure surfaces only as a
        // NoSuchElementException from orElseThrow.
        return CODEC.encodeStart(JsonOps.INSTANCE, this).result().orElseThrow();
    }

    /**
     * Creates any missing parent directories, then writes pretty-printed JSON. FileWriter replaces
     * an existing file, and try-with-resources closes the writer even if serialisation throws.
     */
    public void saveToFile(File file) throws IOException {
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        try (FileWriter fileWriter = new FileWriter(file)) {
            new GsonBuilder().setPrettyPrinting().create().toJson(this.toJson(), fileWriter);
        }
    }

    /**
     * Each of the NPC's current values becomes a one-option selector: the name is taken as its
     * plain string, and the model, interactions and properties go through the single-value
     * overloads, which wrap them in constant selectors.
     */
    public static NPCPreset fromNPC(@NotNull NPC npc) {
        return NPCPreset.builder()
                .nameSelector(npc.m_7770_().getString())
                .modelSelector(npc.getRenderingHandler())
                .interactions(npc.getInteractions())
                .properties(npc.getProperties())
                .party(npc.getParty())
                .build();
    }

    /**
     * As with toJson, any parse failure, such as a missing key, becomes a NoSuchElementException
     * with no detail.
     */
    public static NPCPreset fromJson(@NotNull JsonElement json) {
        return CODEC.parse(JsonOps.INSTANCE, json).result().orElseThrow();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the five selectors until build(). Every setter funnels into its Selector overload, so
     * the last call for a field wins.
     */
    public static class Builder {
        private Selector<String> nameSelector;
        private Selector<RenderingHandler> modelSelector;
        private Selector<InteractionSet> interactions;
        private Selector<EntityProperties> properties;
        private Selector<TeamSupplier> party;

        protected Builder() {
        }

        /**
         * For example, nameSelector("Ash", "Red") gives each name an equal chance through
         * Selector.uniform. An empty call fails the length check with IllegalArgumentException.
         */
        public Builder nameSelector(@NotNull String ...names) {
            Preconditions.checkArgument(names.length > 0, "Must provide at least one name");
            Preconditions.checkNotNull(names, "Names cannot be null");
            // Every single name is checked so a null entry doesn't slip through
            for (String name : names) {
                Preconditions.checkNotNull(name, "Name values cannot be null");
            }
            return nameSelector(Selector.uniform(names));
        }

        public Builder nameSelector(@NotNull Selector<String> nameSelector) {
            Preconditions.checkNotNull(nameSelector, "Name selector cannot be null");
            this.nameSelector = nameSelector;
            return this;
        }

        /**
         * The varargs form spreads the handlers uniformly. Passing exactly one handler resolves to
         * the single-argument overload below, which wraps it in a constant selector.
         */
        public Builder modelSelector(@NotNull RenderingHandler ...models) {
            Preconditions.checkNotNull(models, "Rendering handler cannot be null");
            return modelSelector(Selector.uniform(models));
        }

        public Builder modelSelector(@NotNull RenderingHandler model) {
            Preconditions.checkNotNull(model, "Rendering handler cannot be null");
            return modelSelector(Selector.constant(model));
        }

        public Builder modelSelector(@NotNull Selector<RenderingHandler> modelSelector) {
            Preconditions.checkNotNull(modelSelector, "Model selector cannot be null");
            this.modelSelector = modelSelector;
            return this;
        }

        /**
         * Follows the same overload rule as the models: several sets become a uniform selector,
         * and one set becomes a constant.
         */
        public Builder interactions(@NotNull InteractionSet ...interactions) {
            Preconditions.checkNotNull(interactions, "Interactions cannot be null");
            return interactions(Selector.uniform(interactions));
        }

        public Builder interactions(@NotNull InteractionSet interactions) {
            Preconditions.checkNotNull(interactions, "Interactions cannot be null");
            return interactions(Selector.constant(interactions));
        }

        public Builder interactions(@NotNull Selector<InteractionSet> interactions) {
            Preconditions.checkNotNull(interactions, "Interactions selector cannot be null");
            this.interactions = interactions;
            return this;
        }

        public Builder properties(@NotNull EntityProperties properties) {
            Preconditions.checkNotNull(properties, "Properties cannot be null");
            return properties(Selector.constant(properties));
        }

        public Builder properties(@NotNull Selector<EntityProperties> properties) {
            Preconditions.checkNotNull(properties, "Properties selector cannot be null");
            this.properties = properties;
            return this;
        }

        /**
         * Stores the party by uploading its exported text to PokePaste and keeping only the
         * resulting URL. Later NPCs get their teams from that paste through
         * TeamSupplier.pokePaste, not from the original storage.
         */
        public Builder party(@NotNull PartyStorage party) {
            Preconditions.checkNotNull(party, "Party cannot be null");
            // Each Pokémon's export text is separated by a blank line. The request is joined, so
            // this call waits for the upload to finish before returning.
            String url = PokePasteHelper.builder()
                    .paste(String.join("\n\n", PokemonConverterFactory.getExportText(party)))
                    .title("NPC Party")
                    .author("PixelmonMod")
                    .execute()
                    .join()
                    .get();
            return party(Selector.constant(TeamSupplier.pokePaste(url)));
        }

        public Builder party(@NotNull TeamSupplier party) {
            Preconditions.checkNotNull(party, "Party cannot be null");
            return party(Selector.constant(party));
        }

        /**
         * Gives NPCs built from this preset an empty team rather than leaving the party selector
         * unset, which build() would reject.
         */
        public Builder noParty() {
            return party(TeamSupplier.empty());
        }

        public Builder party(@NotNull Selector<TeamSupplier> party) {
            Preconditions.checkNotNull(party, "Party selector cannot be null");
            this.party = party;
            return this;
        }

        /**
         * All five selectors must have been set, and any missing one throws NullPointerException
         * naming that selector. No field has a default.
         */
        public NPCPreset build() {
            Preconditions.checkNotNull(this.nameSelector, "Name selector has not been provided");
            Preconditions.checkNotNull(this.modelSelector, "Model selector has not been provided");
            Preconditions.checkNotNull(this.interactions, "Interactions selector has not been provided");
            Preconditions.checkNotNull(this.properties, "Properties selector has not been provided");
            Preconditions.checkNotNull(this.party, "Party selector has not been provided");
            return new NPCPreset(this.nameSelector, this.modelSelector, this.interactions, this.properties, this.party);
        }
    }
}
