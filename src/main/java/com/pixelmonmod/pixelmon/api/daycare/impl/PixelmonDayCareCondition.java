/*
 * Describes one breeding condition loaded from JSON: a Pokémon spec that picks which parent pairs
 * it applies to, the requirements the player must meet, and the durations. read(Gson, JsonElement)
 * must run first, since it is what sets every field. clone then gives a copy whose
 * remainingRequirements starts full again. Players work through remainingRequirements in order via
 * getNextRequirement, completeRequirement or skipRequirement until isComplete. write and
 * read(CompoundTag) persist only that remaining list.
 */
package com.pixelmonmod.pixelmon.api.daycare.impl;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.daycare.DayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.DayCareConditionRegistry;
import com.pixelmonmod.pixelmon.api.daycare.DayCareDuration;
import com.pixelmonmod.pixelmon.api.daycare.DayCareDurationRegistry;
import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;

import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PixelmonDayCareCondition implements DayCareCondition {

    protected PokemonSpecification spec;
    protected List<DayCareRequirement> requirements;
    /**
     * Working copy of requirements. Entries leave it as they are completed or skipped, so
     * requirements itself stays the full configured list.
     */
    protected List<DayCareRequirement> remainingRequirements;
    protected List<DayCareDuration> durations;

    @Override
    public boolean isConditionFor(Pokemon parentOne, Pokemon parentTwo, Pokemon child) {
        // Matches if either parent fits the spec; the child is never consulted.
        return spec.matches(parentOne) || spec.matches(parentTwo);
    }

    @Override
    public List<DayCareDuration> getDurations() {
        return durations;
    }

    @Override
    public List<DayCareRequirement> getRequirements() {
        return requirements;
    }

    @Override
    public Optional<DayCareRequirement> getNextRequirement() {
        // Guarding on isComplete keeps get(0) from throwing on an empty list.
        if(isComplete()) return Optional.empty();
        return Optional.ofNullable(remainingRequirements.get(0));
    }

    @Override
    public boolean isComplete() {
        return remainingRequirements.isEmpty();
    }

    @Override
    public List<DayCareRequirement> getRemainingRequirements() {
        return remainingRequirements;
    }

    @Override
    public boolean completeRequirement(ServerPlayer player, DayCareBox box, DayCareRequirement requirement) {
        // Items are taken only after the check passes. Removal works by equals and drops only the
        // first matching entry.
        if(requirement.hasMetRequirement(player, box)) {
            requirement.takeFrom(player, box);
            remainingRequirements.remove(requirement);
            return true;
        }
        return false;
    }

    @Override
    public void skipRequirement(DayCareRequirement requirement) {
        // Drops the requirement without checking or charging the player.
        remainingRequirements.remove(requirement);
    }

    @Override
    public void read(Gson gson, JsonElement json) {
        JsonObject jsonObject = json.getAsJsonObject();
        // Gson returns null for a missing member, so a missing spec, requirements or durations
        // member throws before the final assignments run, leaving any earlier state of this object
        // as it was.
        PokemonSpecification spec = PokemonSpecificationProxy.create(jsonObject.get("spec").getAsString()).get();

        List<DayCareRequirement> requirements = Lists.newArrayList();
        List<DayCareDuration> durations = Lists.newArrayList();

        for (JsonElement element : jsonObject.getAsJsonArray("requirements")) {
            // Non-object entries are skipped silently and unknown types are logged and skipped. An
            // entry whose read throws a RuntimeException has its trace printed and is left out, so
            // one bad entry never aborts the whole condition.
            if(!element.isJsonObject()) continue;
            JsonObject requirementObject = element.getAsJsonObject();
            DayCareRequirement requirement = DayCareConditionRegistry.getRequirement(requirementObject.get("type").getAsString()).orElse(null);
            if(requirement == null) {
                Pixelmon.LOGGER.error("[BREEDING] Cannot find requirement with type: `" + requirementObject.get("type").getAsString() + "`");
                continue;
            }
            try {
                requirement.read(gson, element);
            } catch (RuntimeException e) {
                e.printStackTrace();
                continue;
            }
            requirements.add(requirement);
        }

        for (JsonElement element : jsonObject.getAsJsonArray("durations")) {
            if(!element.isJsonObject()) continue;
            JsonObject durationObject = element.getAsJsonObject();
            DayCareDuration duration = DayCareDurationRegistry.getDuration(durationObject.get("type").getAsString()).orElse(null);
            if(duration == null) {
                Pixelmon.LOGGER.error("[BREEDING] Cannot find duration with type: `" + durationObject.get("type").getAsString() + "`");
                continue;
            }
            try {
                duration.read(gson, element);
            } catch (RuntimeException e) {
                e.printStackTrace();
                continue;
            }
            durations.add(duration);
        }

        //all done, add them to our lists
        this.spec = spec;
        this.durations = durations;
        this.requirements = requirements;
        // A separate list, so removals from the remaining list never shrink requirements.
        this.remainingRequirements = Lists.newArrayList(this.requirements);
    }

    @Override
    public DayCareCondition clone() {
        // The new lists let each copy track its own progress, but the spec and the requirement and
        // duration objects are shared. remainingRequirements is rebuilt from requirements, so
        // progress made on this instance is not carried over.
        PixelmonDayCareCondition dayCareCondition = new PixelmonDayCareCondition();
        dayCareCondition.spec = this.spec;
        dayCareCondition.requirements = Lists.newArrayList(this.requirements);
        dayCareCondition.remainingRequirements = Lists.newArrayList(this.requirements);
        dayCareCondition.durations = Lists.newArrayList(this.durations);
        return dayCareCondition;
    }

    @Override
    public void write(CompoundTag nbt) {
        ListTag remaining = new ListTag();

        // Each entry stores the registry key and the error serialized by Component.Serializer. The
        // requirement then writes its own data into the same tag.
        for (DayCareRequirement remainingRequirement : this.remainingRequirements) {
            CompoundTag requirementNbt = new CompoundTag();
            requirementNbt.m_128359_("key", remainingRequirement.getTypeId());
            requirementNbt.m_128359_("error", Component.Serializer.m_130703_(remainingRequirement.getError()));
            remainingRequirement.write(requirementNbt);
            remaining.add(requirementNbt);
        }

        // Spec, durations and the full requirements list are not written here; they come only from
        // read(Gson, JsonElement).
        nbt.m_128365_("remainingRequirements", remaining);
    }

    @Override
    public void read(CompoundTag nbt) {
        // Replaces the remaining list outright; spec, requirements and durations are left as they
        // were.
        this.remainingRequirements = Lists.newArrayList();

        for (Tag tag : nbt.m_128437_("remainingRequirements", 10)) {
            CompoundTag requirementNBT = (CompoundTag) tag;

            // Entries whose key is not in the registry are dropped without logging, so they simply
            // count as done.
            DayCareConditionRegistry.<DayCareRequirement>getRequirement(requirementNBT.m_128461_("key")).ifPresent(requirement -> {
                requirement.setError(Component.Serializer.m_130701_(requirementNBT.m_128461_("error")));
                requirement.read(requirementNBT);
                this.remainingRequirements.add(requirement);
            });
        }
    }

}
