// Stand-in for Minecraft's SkullBlock: plain (a standing mob head; the kinds of head).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Lacks the ROTATION property that Minecraft's standing head has.
 */
public class SkullBlock extends AbstractSkullBlock {
    public SkullBlock(Type type, BlockBehaviour.Properties properties) {
        super(type, properties);
    }

    public interface Type {
    }

    public enum Types implements Type {
        SKELETON,
        WITHER_SKELETON,
        PLAYER,
        ZOMBIE,
        CREEPER,
        PIGLIN,
        DRAGON;
    }
}
