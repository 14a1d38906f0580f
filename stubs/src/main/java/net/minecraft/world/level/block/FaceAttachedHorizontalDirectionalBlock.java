// Stand-in for Minecraft's FaceAttachedHorizontalDirectionalBlock: working (a block fixed to a floor, wall or ceiling, and the side it is fixed by).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Adds no placement or survival checks, unlike Minecraft.
 */
public abstract class FaceAttachedHorizontalDirectionalBlock extends HorizontalDirectionalBlock {
    public static final EnumProperty<AttachFace> f_53179_ = EnumProperty.m_61587_("face", AttachFace.class);

    protected FaceAttachedHorizontalDirectionalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** The side of the block it is fixed to, seen from it: down on a ceiling, up on a floor, its facing on a wall. */
    protected static Direction m_53200_(BlockState state) {
        return switch (state.m_61143_(f_53179_)) {
            case CEILING -> Direction.DOWN;
            case FLOOR -> Direction.UP;
            default -> state.m_61143_(f_54117_);
        };
    }
}
