// Stand-in for Minecraft's BeehiveBlockEntity: plain (the bees stored in a hive).
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Bees are only held in the list; unlike Minecraft's hive, none leave or are saved.
 */
public class BeehiveBlockEntity extends BlockEntity {
    public final List<BeeData> f_58732_ = new ArrayList<>();

    public BeehiveBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public static class BeeData {
        public final CompoundTag f_58782_;
        public int f_58783_;
        public final int f_58784_;

        public BeeData(CompoundTag entityData, int ticksInHive, int minOccupationTicks) {
            this.f_58782_ = entityData;
            this.f_58783_ = ticksInHive;
            this.f_58784_ = minOccupationTicks;
        }
    }
}
