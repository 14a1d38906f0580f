package com.pixelmonmod.pixelmon.api.research;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.apache.commons.compress.utils.Lists;

public record Research(
        Component name,
        ResearchTier tier,
        List<ResearchStage> stages,
        boolean abandonable, // Whether the entire research can be abandoned as a whole.
        boolean repeatable,
        boolean unique
) {
    /**
     * Only stages is required; every other field has a default, for example no tier and all three
     * flags false.
     */
    public static final Codec<Research> REGISTRY_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ExtraCodecs.f_252442_.optionalFieldOf("name", Component.m_237119_()).forGetter(Research::name),
            ResearchTier.CODEC.optionalFieldOf("tier", ResearchTier.none()).forGetter(Research::tier),
            ResearchStage.CODEC.listOf().fieldOf("stages").forGetter(Research::stages),
            Codec.BOOL.optionalFieldOf("abandonable", false).forGetter(Research::abandonable),
            Codec.BOOL.optionalFieldOf("repeatable", false).forGetter(Research::repeatable),
            Codec.BOOL.optionalFieldOf("unique", false).forGetter(Research::unique)
    ).apply(instance, Research::new));
    /**
     * Lets a research be given either as a registry id or inline as a full definition.
     */
    public static final Codec<Holder<Research>> CODEC = RegistryFileCodec.m_135589_(PixelmonRegistry.RESEARCH_REGISTRY, REGISTRY_CODEC);

    public Research(Component name, ResearchTier tier, List<ResearchStage> stages, boolean abandonable, boolean repeatable, boolean unique) {
        this.name = name;
        this.tier = tier;
        // Stages are copied into an immutable list, so a Builder reused after build cannot change
        // an existing Research.
        this.stages = List.copyOf(stages);
        this.abandonable = abandonable;
        this.repeatable = repeatable;
        this.unique = unique;
    }

    /**
     * Reads a research from a network buffer. Stages are not transmitted.
     *
     * @param buf The buffer to read from.
     */
    public static Research read(FriendlyByteBuf buf) {
        // The read order must match write exactly: name, tier, then the abandonable, repeatable
        // and unique flags. Stages come back empty.
        return new Research(
                buf.m_130238_(),
                ResearchTier.read(buf),
                Lists.newArrayList(),
                buf.readBoolean(),
                buf.readBoolean(),
                buf.readBoolean()
        );
    }

    /**
     * Returns the resource location of the research, which is how it identifies itself.
     */
    public ResourceLocation id() {
        return RegistryHelper.getKey(PixelmonRegistry.RESEARCH_REGISTRY, this);
    }

    /**
     * Returns the name of the research. If the research is considered
     * an assignment, it returns the first objective's name instead.
     */
    public Component name() {
        // Assignments report their one objective's name and ignore the stored name; isAssignment
        // guarantees that the indexes 0 and 0 exist.
        if (this.isAssignment()) {
            return this.stages.get(0).objectives().get(0).name();
        }
        return name;
    }

    /**
     * Returns whether this research consists of a single stage with a single objective.
     */
    public boolean isAssignment() {
        // Exactly one stage holding exactly one objective, so a research with no stages is never
        // an assignment.
        return stages().size() == 1 && this.stages.get(0).objectives().size() == 1;
    }

    /**
     * Returns whether this research consists of one stage with objectives that all have a required amount of <code>1</code>.
     * This would be classified as a collection, where the player should collect items during this stage.
     */
    public boolean isCollection() {
        // A single stage with no objectives also counts as a collection, because the loop finds
        // nothing to reject.
        if (stages().size() != 1) {
            return false;
        }
        for (ResearchObjective objective : this.stages.get(0).objectives()) {
            if (objective.requiredAmount() != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Saves this research to a JSON element.
     */
    public JsonElement toJson() {
        // Needs a running server for its registry access; encoding failures are thrown as
        // IllegalStateException instead of returning a partial result.
        return REGISTRY_CODEC.encodeStart(RegistryOps.m_255058_(JsonOps.INSTANCE, ServerLifecycleHooks.getCurrentServer().m_206579_()), this).getOrThrow(false, s -> {
            throw new IllegalStateException("Could not serialize research" + s);
        });
    }

    /**
     * Saves this research to a file.
     *
     * @param file The file to save to.
     * @throws IOException If the file could not be written to.
     */
    public void saveToFile(File file) throws IOException {
        // A file with no parent directory makes getParentFile return null and throws here.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileWriter fileWriter = new FileWriter(file)) {
            new GsonBuilder().setPrettyPrinting().create().toJson(toJson(), fileWriter);
        }
    }

    /**
     * Writes this research to a network buffer.
     *
     * @param buf The buffer to write to.
     */
    public void write(FriendlyByteBuf buf) {
        // Stages are not written; the field order here must stay in line with read.
        buf.m_130083_(name);
        tier.write(buf);
        buf.writeBoolean(this.abandonable);
        buf.writeBoolean(this.repeatable);
        buf.writeBoolean(this.unique);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private Component name;

        private ResearchTier tier;

        /**
         * Both stages methods append rather than replace, so calling either one twice adds stages
         * to the list.
         */
        private List<ResearchStage> stages = new ArrayList<>();

        private boolean abandonable;

        private boolean repeatable;

        private boolean unique;

        public Builder name(Component name) {
            this.name = name;
            return this;
        }

        public Builder tier(ResearchTier tier) {
            this.tier = tier;
            return this;
        }

        public Builder stages(ResearchStage... stages) {
            this.stages.addAll(List.of(stages));
            return this;
        }

        public Builder stages(Collection<ResearchStage> stages) {
            this.stages.addAll(stages);
            return this;
        }

        public Builder abandonable(boolean abandonable) {
            this.abandonable = abandonable;
            return this;
        }

        public Builder repeatable(boolean repeatable) {
            this.repeatable = repeatable;
            return this;
        }

        public Builder unique(boolean unique) {
            this.unique = unique;
            return this;
        }

        /**
         * The name and tier are passed on as null if they were never set, since the constructor
         * does not check them.
         */
        public Research build() {
            return new Research(name, tier, stages, abandonable, repeatable, unique);
        }
    }

}
