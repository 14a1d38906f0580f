/*
 * Holds a list of interaction results and a delay in seconds. On handle it schedules them to run
 * later on the server thread. It checks each result against the same interaction context just
 * before running it. Only the delay is exposed as an editable input; the results come from the
 * codec or from of.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.time;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.scheduler.DelayedScheduler;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.MutableInteractionResult;
import com.pixelmonmod.pixelmon.api.ui.InputType;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Runs its results, in order and on the server thread, a number of seconds after the interaction.
 */
public class DelayInteractionResult extends MutableInteractionResult {

    public static final Codec<DelayInteractionResult> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            InteractionResult.CODEC.listOf().fieldOf("results").forGetter(o -> o.results),
            Codec.INT.fieldOf("delay").forGetter(o -> o.delay)
    ).apply(instance, DelayInteractionResult::new));

    protected final List<InteractionResult> results;
    protected int delay;

    protected DelayInteractionResult(List<InteractionResult> results, int delay) {
        // The supplier builds an empty result with a one-second delay, not a copy of this one.
        super(CODEC, () -> new DelayInteractionResult(List.of(), 1));
        // The given list is copied into a mutable list, so later changes to the caller's list do
        // not reach this result.
        this.results = Lists.newArrayList(results);
        this.delay = delay;

        // The number input gives a Number, and intValue truncates it, so 2.7 becomes a 2-second
        // delay.
        variable(InputType.number(this.delay, Component.m_237113_("Delay (seconds)")), o -> this.delay = o.intValue());
    }

    public static DelayInteractionResult of(List<InteractionResult> results, int delay) {
        return new DelayInteractionResult(results, delay);
    }

    @Override
    public void handle(InteractionContext context) {
        // The snapshot is taken now, so a change to results between scheduling and running does
        // not alter the scheduled run.
        List<InteractionResult> toRun = Lists.newArrayList(this.results);
        DelayedScheduler.schedule(() -> {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            // No current server, for example after shutdown, means the delayed results are
            // dropped.
            if (server == null) {
                return;
            }
            // The scheduler's callback may run off the main thread, so the work is handed to the
            // server thread before any result touches game state.
            server.execute(() -> {
                for (InteractionResult result : toRun) {
                    // The condition is checked at run time, not at handle time, so it sees the
                    // world as it is after the delay.
                    if (result.canExecute(context)) {
                        result.handle(context);
                    }
                }
            });
        }, this.delay, TimeUnit.SECONDS);
    }
}
