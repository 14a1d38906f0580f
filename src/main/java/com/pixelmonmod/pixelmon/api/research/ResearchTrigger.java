/*
 * Starts research for a player when a matching interaction event occurs. handleEvent checks that
 * the event is one of the trigger's events and that its condition fits the context. It then rolls
 * the reward pool, keeping only candidates whose own condition fits the same context, and tries to
 * start each rolled research in the player's storage. A toast is sent only when at least one
 * research actually started. Triggers can be encoded to JSON and written to disk, or assembled
 * with a Builder that insists on events and a condition.
 */
package com.pixelmonmod.pixelmon.api.research;

import com.google.common.base.Preconditions;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.api.util.RewardPool;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.toast.ToastData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.toast.SendToastPacket;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.server.ServerLifecycleHooks;

public record ResearchTrigger(Set<InteractionEvent> events, InteractionCondition condition, RewardPool<ConditionalResearch> research) {

    /**
     * The event set is encoded as a list, and decoding goes through the List constructor, which
     * turns it back into a set.
     */
    public static final Codec<ResearchTrigger> CODEC = ExtraCodecs.m_184415_(() -> RecordCodecBuilder.create(instance -> instance.group(
                InteractionEvent.CODEC.listOf().fieldOf("events").forGetter(o -> List.copyOf(o.events)),
                InteractionCondition.CODEC.fieldOf("condition").forGetter(ResearchTrigger::condition),
                RewardPool.codec(ConditionalResearch.CODEC).fieldOf("research").forGetter(ResearchTrigger::research)
            ).apply(instance, ResearchTrigger::new)));

    public ResearchTrigger(List<InteractionEvent> events, InteractionCondition condition, RewardPool<ConditionalResearch> research) {
        this(Set.copyOf(events), condition, research);
    }

    public ResearchTrigger(Set<InteractionEvent> events, InteractionCondition condition, RewardPool<ConditionalResearch> research) {
        this.events = Set.copyOf(events);
        this.condition = condition;
        this.research = research;
    }

    /**
     * Handles an interaction event for the given interaction context and attempts to start research
     * @param event The event that was processed
     * @param context The context of the event to check the condition against
     * @throws IllegalStateException Will occur if the context does not contain the player that the event originated from
     */
    public void handleEvent(InteractionEvent event, InteractionContext context) {
        // The player is looked up before the event is matched, so even an event this trigger
        // ignores throws if the context lacks a player.
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            throw new IllegalStateException("Event was passed to ResearchTrigger but no player was found in the context");
        }
        if (events.contains(event) && condition.fits(context)) {
            ResearchStorage storage = ResearchStorageProxy.getStorageNow(player);
            // With no storage available for the player, the event is dropped silently, with no
            // roll and no toast.
            if (storage == null) {
                return;
            }
            // Candidates whose condition does not fit the context are filtered out of the roll.
            List<ConditionalResearch> research = this.research.roll(candidate -> candidate.condition().fits(context));
            int started = 0;
            for (ConditionalResearch conditionalResearch : research) {
                // A false return from startResearch does not count. If three research roll and one
                // is refused, started is 2 and the toast reads "You have started 2 new research!".
                if (storage.startResearch(conditionalResearch.research().get())) {
                    started++;
                }
            }
            if (started > 0) {
                NetworkHelper.sendPacket(player, new SendToastPacket(new ToastData(Component.m_264568_("research.toast.started", "You have started " + started + " new research!"), Color.WHITE, new ItemStack(PixelmonItems.quest_editor, 1))));
            }
        }
    }

    public JsonElement toJson() {
        // Encodes with registry-aware JSON ops taken from the running server, so this needs a
        // server. An encoding error is thrown by orThrow.
        return CODEC.encodeStart(RegistryOps.m_255058_(JsonOps.INSTANCE, ServerLifecycleHooks.getCurrentServer().m_206579_()), this).get().orThrow();
    }

    public void saveToFile(File file) throws IOException {
        // Creates missing parent directories first, then overwrites the file with pretty-printed
        // JSON. Try-with-resources closes the writer even if writing fails.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileWriter fileWriter = new FileWriter(file)) {
            new GsonBuilder().setPrettyPrinting().create().toJson(this.toJson(), fileWriter);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Events accumulate across calls, and the set drops duplicates.
         */
        private Set<InteractionEvent> events = new HashSet<>();
        private InteractionCondition condition;
        private RewardPool<ConditionalResearch> research;

        public Builder events(InteractionEvent... events) {
            this.events.addAll(List.of(events));
            return this;
        }

        public Builder events(Collection<InteractionEvent> events) {
            this.events.addAll(events);
            return this;
        }

        public Builder condition(InteractionCondition condition) {
            this.condition = condition;
            return this;
        }

        public Builder research(RewardPool<ConditionalResearch> research) {
            this.research = research;
            return this;
        }

        public ResearchTrigger build() {
            // At least one event and a non-null condition are required. Otherwise build throws
            // IllegalArgumentException or NullPointerException respectively.
            Preconditions.checkArgument(!events.isEmpty(), "ResearchTrigger must have at least one event");
            Preconditions.checkNotNull(condition, "ResearchTrigger condition cannot be null");
            return new ResearchTrigger(events, condition, research);
        }
    }
}
