/*
 * Passes only while the current calendar month, read from the system clock on every call, matches
 * a month name supplied for each interaction. The name is compared case-insensitively with the
 * full display name of the month in the JVM's default locale and time zone.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.calendar;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text.ConstantStringDataProvider;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.Locale;

public class MonthIsInteractionCondition extends ImmutableInteractionCondition {

    public static final Codec<MonthIsInteractionCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.stringCodec()
                    .fieldOf("month")
                    .forGetter(o -> o.month)
    ).apply(instance, MonthIsInteractionCondition::new));

    protected DataProvider<String> month;

    protected MonthIsInteractionCondition(DataProvider<String> month) {
        super(CODEC);
        this.month = month;
    }

    public static MonthIsInteractionCondition of(DataProvider<String> month) {
        return new MonthIsInteractionCondition(month);
    }

    /**
     * Wraps a literal name in ConstantStringDataProvider, so it serialises through the same string
     * provider codec.
     */
    public static MonthIsInteractionCondition of(String month) {
        return of(ConstantStringDataProvider.of(month));
    }

    @Override
    public boolean fits(InteractionContext context) {
        String month = this.month.get(context);
        LocalDate date = LocalDate.ofInstant(Instant.now(), ZoneId.systemDefault());
        // Example: with an English default locale in March, "march" or "MARCH" fits, whereas a
        // French locale expects "mars". A null name always fails.
        return month != null && month.equalsIgnoreCase(date.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()));
    }

}
