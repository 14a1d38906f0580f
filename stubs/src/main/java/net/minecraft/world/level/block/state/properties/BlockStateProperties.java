// Stand-in for Minecraft's BlockStateProperties: working (the shared vanilla properties this code uses).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Defines only a few of the shared properties that the game class holds; any other one is absent
 * here.
 */
public class BlockStateProperties {
    public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged");
    public static final EnumProperty<Direction.Axis> f_61365_ = EnumProperty.m_61587_("axis", Direction.Axis.class);
    public static final BooleanProperty f_61366_ = BooleanProperty.m_61465_("up");
    public static final BooleanProperty f_61367_ = BooleanProperty.m_61465_("down");
    public static final DirectionProperty f_61372_ = DirectionProperty.m_61549_("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP, Direction.DOWN);
    public static final DirectionProperty f_61373_ = DirectionProperty.m_156949_("facing", direction -> direction != Direction.UP);
    public static final DirectionProperty f_61374_ = DirectionProperty.m_156949_("facing", direction -> direction.m_122434_() != Direction.Axis.Y);
    public static final EnumProperty<BellAttachType> f_61377_ = EnumProperty.m_61587_("attachment", BellAttachType.class);
    public static final IntegerProperty f_61406_ = IntegerProperty.m_61631_("age", 0, 2);
    public static final IntegerProperty f_61408_ = IntegerProperty.m_61631_("age", 0, 5);
    public static final BooleanProperty f_61442_ = BooleanProperty.m_61465_("hanging");
}
