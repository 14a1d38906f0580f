// Stand-in for Minecraft's SkullBlockEntity: plain (the block entity of a mob head).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SkullBlockEntity extends BlockEntity {
    /**
     * The game's constructor takes no type argument and always uses the skull type.
     */
    public SkullBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
