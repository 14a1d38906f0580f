// Stand-in for Minecraft's Rotation: working (quarter turns about the vertical axis).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;


    private static Direction clockWise(Direction direction) {
        switch (direction) {
            case NORTH:
                return Direction.EAST;
            case EAST:
                return Direction.SOUTH;
            case SOUTH:
                return Direction.WEST;
            case WEST:
                return Direction.NORTH;
            default:
                return direction;
        }
    }

    public Direction m_55954_(Direction direction) {
        if (direction.m_122434_() == Direction.Axis.Y) {
            return direction;
        }
        switch (this) {
            case CLOCKWISE_90:
                return clockWise(direction);
            case CLOCKWISE_180:
                return direction.m_122424_();
            case COUNTERCLOCKWISE_90:
                return clockWise(clockWise(clockWise(direction)));
            default:
                return direction;
        }
    }
}
