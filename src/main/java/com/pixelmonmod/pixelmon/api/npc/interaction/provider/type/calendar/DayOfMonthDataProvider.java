/*
 * Reports today's day of the month, from 1 to 31, using the server's clock and ignoring the
 * interaction context; the unit codec stores nothing.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.calendar;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import org.jetbrains.annotations.Nullable;

public class DayOfMonthDataProvider extends ImmutableDataProvider<Number> {

    public static final Codec<DayOfMonthDataProvider> CODEC = Codec.unit(DayOfMonthDataProvider::new);

    protected DayOfMonthDataProvider() {
        super(CODEC);
    }

    public static DayOfMonthDataProvider of() {
        return new DayOfMonthDataProvider();
    }

    @Override
    public @Nullable Number get(InteractionContext context) {
        // The JVM's default time zone decides the date: at 23:30 UTC on the 5th, a zone at UTC+2
        // gives the 6th.
        LocalDate date = LocalDate.ofInstant(Instant.now(), ZoneId.systemDefault());

        return date.getDayOfMonth();
    }

}
