/*
 * Holds one NPC's ordered interactions and runs them. handleInteraction gathers the interactions
 * whose event equals the incoming one, then fires the results of the first whose condition fits
 * the context. Each factory copies the given interactions into the set's own ArrayList, and the
 * set also converts to and from codec and network data while keeping the list order.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.selector.Selector;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionSetData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;

public class InteractionSet implements Iterable<Interaction> {
    public static final Codec<InteractionSet> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Interaction.CODEC.listOf().fieldOf("interactions").forGetter(o -> o.interactions)
    ).apply(instance, InteractionSet::new));

    private final List<Interaction> interactions;

    protected InteractionSet(List<Interaction> interactions) {
        // Copying into a fresh ArrayList keeps the set appendable by addNewInteraction, whatever
        // kind of list the caller or codec passed in.
        this.interactions = Lists.newArrayList(interactions);
    }

    public static InteractionSet empty() {
        return new InteractionSet(Lists.newArrayList());
    }

    public static InteractionSet copy(InteractionSet set) {
        // The copy is shallow: both sets share the same Interaction objects.
        return new InteractionSet(Lists.newArrayList(set.interactions));
    }

    public static InteractionSet of(Interaction... interactions){
        return new InteractionSet(Lists.newArrayList(interactions));
    }

    public static InteractionSet of(Iterable<Interaction> interactions){
        return new InteractionSet(Lists.newArrayList(interactions));
    }

    @ApiStatus.Internal
    public static InteractionSet from(InteractionSetData data){
        List<Interaction> interactions = Lists.newArrayList();
        // Order is kept from the data, which matters because the first fitting interaction wins.
        for (InteractionData interactionData : data.interactions()) {
            interactions.add(Interaction.from(interactionData));
        }
        return new InteractionSet(interactions);
    }

    public boolean handleInteraction(InteractionEvent interactionEvent, InteractionContext context){
        // Filtering by event first lets the method return false early, before any player or battle
        // checks.
        List<Interaction> interactions = findInteractionForEvent(interactionEvent);
        if(interactions.isEmpty()){
            return false;
        }

        // With no player in the context, the battle and team-selection check below is skipped
        // entirely.
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // A player currently in a battle, or choosing a team for one, gets no NPC interaction at all,
        // even if conditions would match.
        if(player != null && (BattleRegistry.getBattle(player) != null || TeamSelectionRegistry.getTeamSelection(player) != null)){
            return false;
        }

        // List order decides which interaction runs. For example, if two right-click interactions
        // exist and the first one's condition fails while the second fits, only the second one's
        // results run and true is returned; later ones are never reached.
        for (Interaction interaction : interactions) {
            if (!interaction.getConditions().fits(context)) {
                continue;
            }

            // getResults is called once here, so a single pick from the selector is used for this
            // interaction.
            for (InteractionResult result : interaction.getResults()) {
                result.handle(context);
            }
            // True is returned even when the chosen result list is empty.
            return true;
        }
        // Reached when matching interactions existed but none of their conditions fit.
        return false;
    }

    private List<Interaction> findInteractionForEvent(InteractionEvent event){
        List<Interaction> interactions = new ArrayList<>();
        for (Interaction interaction : this) {
            // Objects.equals makes a null event match only interactions whose own event is null.
            if(Objects.equals(interaction.getEvent(), event)){
                interactions.add(interaction);
            }
        }
        return interactions;
    }

    @Override
    public @NotNull Iterator<Interaction> iterator() {
        // The underlying list's iterator is returned, so removing through it changes this set.
        return this.interactions.iterator();
    }

    public InteractionSetData toData(){
        List<InteractionData> data = Lists.newArrayList();
        for (Interaction interaction : this.interactions) {
            data.add(interaction.toData());
        }
        return new InteractionSetData(data);
    }

    public void addNewInteraction() {
        // Appends a placeholder: a right-click event, an always-true condition and no results. It
        // matches any right click and makes handleInteraction return true while doing nothing.
        this.interactions.add(Interaction.builder().event(PixelmonInteractionEvents.RIGHT_CLICK_ENTITY)
                .conditions(InteractionCondition.always())
                .results(Selector.constant(Collections.emptyList()))
                .build());
    }
}
