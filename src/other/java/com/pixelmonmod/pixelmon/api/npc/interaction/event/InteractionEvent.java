/*
 * Base type for NPC interaction triggers. Subclasses listen on one or more event buses, build an
 * InteractionContext around an NPC, and hand it to that NPC to handle. createContext seeds the
 * NPC, its m_20182_ and its m_9236_, then posts a ContextCollectEvent on Pixelmon.EVENT_BUS so
 * listeners can add entries. triggerInteraction then passes the collected context to
 * NPC.handleInteractionEvent. The id and CODEC both go through the interaction-event registry.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.event.ContextCollectEvent;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class InteractionEvent {
    /**
     * The registry codec is passed as a supplier instead of being read here, so the registry is
     * not touched just by loading this class.
     */
    public static final Codec<InteractionEvent> CODEC = ExtraCodecs.m_184415_(() -> PixelmonRegistry.getInteractionEvents().getCodec());

    /**
     * Cached registry key. It stays null until id() finds a match, so an unregistered instance is
     * looked up again and logged on every call.
     */
    private ResourceLocation id;

    protected InteractionEvent(IEventBus... buses) {
        for (IEventBus bus : buses) {
            if (bus != null) {
                bus.register(this);
            }
        }
    }

    /**
     * Lambda form: adds eventHandler for eventClass at NORMAL priority on each non-null bus,
     * handing it this instance first. The true flag also delivers events that were already
     * cancelled.
     */
    public <A extends Event> InteractionEvent(Class<A> eventClass, BiConsumer<InteractionEvent, A> eventHandler, IEventBus... buses) {
        for (IEventBus bus : buses) {
            if (bus != null) {
                bus.addListener(EventPriority.NORMAL, true, eventClass, event -> {
                    eventHandler.accept(this, event);
                });
            }
        }
    }

    public ResourceLocation id() {
        if (this.id == null) {
            this.id = PixelmonRegistry.getInteractionEvents().getKey(this);

            if (this.id == null) {
                Pixelmon.LOGGER.error("Failed to find registry ID for interaction event {}! This likely means it was not registered correctly.", this.getClass().getName());
            }

        }

        return this.id;
    }

    public InteractionContext createContext(NPC npc) {
        InteractionContext context = InteractionContext.of()
                .setContext(ContextKeys.NPC_CONTEXT_KEY, npc)
                .setContext(ContextKeys.POSITION_CONTEXT_KEY, npc.m_20182_())
                .setContext(ContextKeys.LEVEL_CONTEXT_KEY, npc.m_9236_());

        // Listeners see the seeded context; the result is read back from the event after posting,
        // not from the local variable.
        ContextCollectEvent event = new ContextCollectEvent(context);

        Pixelmon.EVENT_BUS.post(event);

        return event.getContext();
    }

    public boolean triggerInteraction(InteractionContext context) {

        NPC npc = context.getNullableContext(ContextKeys.NPC_CONTEXT_KEY);

        // Without an NPC there is nothing to dispatch to, so the call logs and returns false,
        // meaning not handled.
        if (npc == null) {
            Pixelmon.LOGGER.error("triggerInteraction called for " + this.id() + " with no NPC provided!");
            return false;
        }

        // Callers use this boolean to decide whether to cancel their source event.
        return npc.handleInteractionEvent(this, context);
    }
}
