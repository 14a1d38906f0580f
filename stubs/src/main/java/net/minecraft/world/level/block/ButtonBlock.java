// Stand-in for Minecraft's ButtonBlock: working (a button with FACING, FACE and POWERED; used, it is pressed and gives a
// redstone signal to the blocks beside it and the one it is fixed to, until its ticks to stay pressed have passed).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public class ButtonBlock extends FaceAttachedHorizontalDirectionalBlock {
    public static final BooleanProperty f_51045_ = BooleanProperty.m_61465_("powered");

    private final BlockSetType type;
    private final int ticksToStayPressed;
    private final boolean arrowsCanPress;

    public ButtonBlock(BlockBehaviour.Properties properties, BlockSetType type, int ticksToStayPressed, boolean arrowsCanPress) {
        super(properties);
        this.type = type;
        this.ticksToStayPressed = ticksToStayPressed;
        this.arrowsCanPress = arrowsCanPress;
        this.m_49959_(this.m_49966_().m_61124_(f_54117_, Direction.NORTH).m_61124_(f_51045_, false).m_61124_(f_53179_, AttachFace.WALL));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, f_51045_, f_53179_);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (state.m_61143_(f_51045_)) {
            return InteractionResult.CONSUME;
        }
        // Unlike the game, pressing plays no click sound and emits no game event; the type field,
        // which the game uses for those sounds, goes unused here.
        level.m_7731_(pos, state.m_61124_(f_51045_, true), 3);
        this.updateNeighbours(state, level, pos);
        level.m_186460_(pos, this, this.ticksToStayPressed);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The game keeps a button that arrows can press down while an arrow touches it; here
        // arrowsCanPress is ignored, and release plays no sound.
        if (state.m_61143_(f_51045_)) {
            level.m_7731_(pos, state.m_61124_(f_51045_, false), 3);
            this.updateNeighbours(state, level, pos);
        }
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return state.m_61143_(f_51045_) ? 15 : 0;
    }

    @Override
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return state.m_61143_(f_51045_) && m_53200_(state) == direction ? 15 : 0;
    }

    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }

    private void updateNeighbours(BlockState state, Level level, BlockPos pos) {
        level.m_46672_(pos, this);
        level.m_46672_(pos.m_121945_(m_53200_(state).m_122424_()), this);
    }
}
