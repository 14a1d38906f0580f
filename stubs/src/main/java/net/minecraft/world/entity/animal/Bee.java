// Stand-in for Minecraft's Bee: plain (a bee that may have a hive position).
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import javax.annotation.Nullable;

public class Bee extends Animal {
    @Nullable
    BlockPos f_27698_;

    public Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
    }
}
