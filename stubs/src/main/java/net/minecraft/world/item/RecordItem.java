// Stand-in for Minecraft's RecordItem: plain (a music disc: comparator value, sound and length).
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;

import java.util.function.Supplier;

public class RecordItem extends Item {
    private final int analogOutput;
    private final Supplier<SoundEvent> soundSupplier;
    private final int lengthInTicks;

    public RecordItem(int comparatorValue, Supplier<SoundEvent> soundSupplier, Properties properties, int lengthInTicks) {
        super(properties);
        this.analogOutput = comparatorValue;
        this.soundSupplier = soundSupplier;
        this.lengthInTicks = lengthInTicks;
    }
}
