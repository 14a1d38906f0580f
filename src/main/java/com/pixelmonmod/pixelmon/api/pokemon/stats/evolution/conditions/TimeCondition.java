/*
 * Checks whether the current world time matches either a single required WorldTime or a list of
 * them. The single value takes precedence: when it is set, both passes overloads ignore the list,
 * and with neither set they return false. The description lists both together.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.CollectionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.api.world.WorldTime;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.MutableComponent;

public class TimeCondition extends EvoCondition {

    public WorldTime time = null;
    /**
     * Alternative set of accepted times, consulted only when time is null.
     */
    public ArrayList<WorldTime> times = null;

    public TimeCondition() {
        super("time");
    }

    public TimeCondition(WorldTime time) {
        this();
        this.time = time;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // Reads the times of the level of the entity's m_269323_ when that is non-null, otherwise
        // the entity's own level. The current value is a list, so contains tests membership.
        List<WorldTime> current = WorldTime.getCurrent(pixelmon.m_269323_() != null ? pixelmon.m_269323_().f_19853_ : pixelmon.f_19853_);
        if (this.time != null) {
            return current.contains(this.time);
        } else if (this.times != null) {
            // Matching against the list is delegated to CollectionHelper.anyMatch.
            return CollectionHelper.anyMatch(current, this.times);
        }
        return false;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        // Without an owner player there is no level to read, so the condition fails.
        if (pokemon.getOwnerPlayer() == null) {
            return false;
        }
        List<WorldTime> current = WorldTime.getCurrent(pokemon.getOwnerPlayer().f_19853_);
        if (this.time != null) {
            return current.contains(this.time);
        } else if (this.times != null) {
            return CollectionHelper.anyMatch(current, this.times);
        }
        return false;
    }

    @Override
    public MutableComponent getDescription() {
        // Merges the single time and the list, so a set time plus a list of two gives three names
        // joined with "or"; with neither set the joined text is empty.
        List<WorldTime> times = new ArrayList<>();
        if (this.time != null) {
            times.add(this.time);
        }
        if (this.times != null) {
            times.addAll(this.times);
        }
        MutableComponent timesText = TextHelper.join(
                times.stream().map(ITranslatable::getTranslatedName).collect(Collectors.toList()),
                TextHelper.OR_DELIMITER
        );
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.time", timesText);
    }

}
