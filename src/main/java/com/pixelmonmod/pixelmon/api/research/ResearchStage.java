/*
 * Groups the objectives of one research step with the results and result sprites attached to it,
 * built from codec data, a Builder or a network buffer. The compact constructor copies all three
 * lists into immutable lists, so every path ends with an unmodifiable stage. Over the network only
 * objectives and result sprites travel, and results are left empty on the reading side.
 */
package com.pixelmonmod.pixelmon.api.research;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.ExtraCodecs;

public record ResearchStage(List<ResearchObjective> objectives, List<InteractionResult> result, List<DescribableResource> resultSprites) {

    /**
     * The objectives field is required. The result and result_sprites fields default to empty
     * lists when missing.
     */
    public static final Codec<ResearchStage> CODEC = ExtraCodecs.m_184415_(() -> RecordCodecBuilder.create(inst -> inst.group(
            ResearchObjective.CODEC.listOf().fieldOf("objectives").forGetter(ResearchStage::objectives),
            InteractionResult.CODEC.listOf().optionalFieldOf("result", List.of()).forGetter(ResearchStage::result),
            DescribableResource.CODEC.listOf().optionalFieldOf("result_sprites", List.of()).forGetter(ResearchStage::resultSprites)
    ).apply(inst, ResearchStage::new)));

    public ResearchStage {
        objectives = List.copyOf(objectives);
        result = List.copyOf(result);
        resultSprites = List.copyOf(resultSprites);
    }

    /**
     * Both counts precede any element, matching write. For two objectives and one sprite, the
     * buffer holds 2, then 1, then two objective payloads, then one sprite payload. Objectives
     * come back with the placeholder events and conditions that ResearchObjective.read supplies.
     */
    public static ResearchStage read(FriendlyByteBuf buffer) {
        int objectivesSize = buffer.m_130242_();
        int resultSpritesSize = buffer.m_130242_();
        List<ResearchObjective> objectives = new ArrayList<>();
        List<DescribableResource> resultSprites = new ArrayList<>();
        for (int i = 0; i < objectivesSize; i++) {
            objectives.add(ResearchObjective.read(buffer));
        }
        for (int i = 0; i < resultSpritesSize; i++) {
            resultSprites.add(DescribableResource.read(buffer));
        }
        // Results are not sent, so a stage read here always has an empty result list.
        return new ResearchStage(objectives, List.of(), resultSprites);
    }

    /**
     * Both counts must be written before the elements because read takes both sizes up front.
     * Writing them in another order would misalign every later field.
     */
    public void write(FriendlyByteBuf buffer) {
        buffer.m_130130_(objectives.size());
        buffer.m_130130_(resultSprites.size());
        for(ResearchObjective obj : objectives) {
            obj.write(buffer);
        }
        for (DescribableResource obj : resultSprites) {
            obj.write(buffer);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Each adder appends, so repeated calls accumulate. Build hands these lists to the
         * constructor, which copies them.
         */
        private List<ResearchObjective> objectives = new ArrayList<>();
        private List<InteractionResult> result = new ArrayList<>();
        private List<DescribableResource> resultSprites = new ArrayList<>();

        public Builder objectives(ResearchObjective... objectives) {
            this.objectives.addAll(List.of(objectives));
            return this;
        }

        public Builder objectives(Collection<ResearchObjective> objectives) {
            this.objectives.addAll(objectives);
            return this;
        }

        public Builder result(InteractionResult... result) {
            this.result.addAll(List.of(result));
            return this;
        }

        public Builder result(Collection<InteractionResult> result) {
            this.result.addAll(result);
            return this;
        }

        public Builder resultSprites(DescribableResource... resultSprites) {
            this.resultSprites.addAll(List.of(resultSprites));
            return this;
        }

        public Builder resultSprites(Collection<DescribableResource> resultSprites) {
            this.resultSprites.addAll(resultSprites);
            return this;
        }

        public ResearchStage build() {
            return new ResearchStage(objectives, result, resultSprites);
        }
    }
}
