/*
 * Base for interaction triggers: each subclass listens on one or more event buses, turns a game
 * event into an InteractionContext and passes it to triggerInteraction. createContext seeds
 * position, level and either the NPC or the server player from an entity, then posts a
 * ContextCollectEvent so listeners can add components. triggerInteraction lets the NPC in the
 * context handle the interaction and, when a player is present, schedules the research triggers
 * and that player's research storage. Instances are found in the interaction-event registry, both
 * for serialization and for their id.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.event.ContextCollectEvent;
import com.pixelmonmod.pixelmon.api.research.ResearchTrigger;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class InteractionEvent
{
    /**
     * The registry lookup sits inside a supplier lambda, so it is not evaluated when this field is
     * initialized.
     */
    public static final Codec<InteractionEvent> CODEC = ExtraCodecs
            .m_184415_(() -> PixelmonRegistry.getInteractionEvents()
                    .getCodec());

    /**
     * Accepts either one event or a list: a single entry decodes to a one-element list through
     * List::of, and a list passes through unchanged. Encoding always goes through Either::right,
     * so the output is the list form even for one element.
     */
    public static final Codec<List<InteractionEvent>> LIST_CODEC = ExtraCodecs.m_184415_(() -> Codec.either(
            InteractionEvent.CODEC,
            InteractionEvent.CODEC.listOf())
            .xmap(either -> either.map(List::of, Function.identity()), Either::right));

    private ResourceLocation id;

    protected InteractionEvent(final IEventBus... buses)
    {
        for (IEventBus bus : buses)
        {
            if (bus != null)
            {
                bus.register(this);
            }
        }
    }

    /**
     * Adds a lambda listener at NORMAL priority with receiveCancelled set to true, so the handler
     * also runs for cancelled events; it receives this instance alongside the event. Null buses
     * are skipped.
     */
    public <A extends Event> InteractionEvent(final Class<A> eventClass, final BiConsumer<InteractionEvent, A> eventHandler, final IEventBus... buses)
    {
        for (IEventBus bus : buses)
        {
            if (bus != null)
            {
                bus.addListener(EventPriority.NORMAL, true, eventClass, (event) -> eventHandler.accept(this, event));
            }
        }
    }

    /**
     * Looks the key up lazily and caches it. When the registry has no key for this instance, an
     * error is logged and null is returned; because the field stays null, the next call repeats
     * the lookup.
     */
    public ResourceLocation id()
    {
        if (this.id == null)
        {
            this.id = PixelmonRegistry.getInteractionEvents().getKey(this);

            if (this.id == null)
            {
                Pixelmon.LOGGER.error(
                        "Failed to find registry ID for interaction event {}! This likely means it was not registered correctly.",
                        this.getClass().getName());
            }
        }

        return this.id;
    }

    public InteractionContext createContext(final Entity entity)
    {
        InteractionContext context = InteractionContext.of()
                .setContext(ContextKeys.POSITION, entity.m_20182_())
                .setContext(ContextKeys.LEVEL, entity.m_9236_());

        // The NPC and ServerPlayer branches are exclusive, so a player entity gets PLAYER set
        // through withPlayer, while an NPC entity sets only NPC.
        if (entity instanceof NPC npc)
        {
            context.setContext(ContextKeys.NPC, npc);
        }
        else if (entity instanceof ServerPlayer serverPlayer)
        {
            context.withPlayer(serverPlayer);
        }

        // Posting lets listeners add or replace context components. getContext returns the event's
        // final field, so the returned context is the same object built above.
        ContextCollectEvent event = new ContextCollectEvent(context);
        Pixelmon.EVENT_BUS.post(event);
        
        return event.getContext();
    }

    public boolean triggerInteraction(final InteractionContext context)
    {
        boolean handled = false;
        // Either key may be absent, in which case getNullableContext yields null and that branch
        // is skipped.
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        NPC npc = context.getNullableContext(ContextKeys.NPC);

        if (npc != null)
        {
            handled = npc.handleInteractionEvent(this, context);
        }

        // Research handling runs asynchronously on the save scheduler once the player's storage is
        // available. Its outcome never affects the returned value, and it may run after this
        // method returns. Every registered research trigger sees the event before the storage's
        // own handler does.
        if (player != null)
        {
            ResearchStorageProxy.getStorage(player).thenAcceptAsync((researchStorage) -> 
            {
                for (ResearchTrigger trigger : RegistryHelper.getAll(PixelmonRegistry.RESEARCH_TRIGGER_REGISTRY))
                {
                    trigger.handleEvent(this, context);
                }
                
                researchStorage.handleInteractionEvent(this, context);
            }, ResearchStorageProxy.getSaveScheduler().getScheduler());
        }

        // This is true only when an NPC was present and its handler reported the interaction as
        // handled; otherwise it is false.
        return handled;
    }
}
