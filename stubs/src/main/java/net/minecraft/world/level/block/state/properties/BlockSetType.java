// Stand-in for Minecraft's BlockSetType: plain (names a family of doors, buttons and plates).
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Keeps only a name, where the game's BlockSetType also holds sounds; just four of its families
 * are registered.
 */
public final class BlockSetType {
    private static final Set<BlockSetType> VALUES = new LinkedHashSet<>();

    public static final BlockSetType f_271132_ = m_272115_(new BlockSetType("iron"));
    public static final BlockSetType f_271208_ = m_272115_(new BlockSetType("gold"));
    public static final BlockSetType f_271479_ = m_272115_(new BlockSetType("stone"));
    public static final BlockSetType f_271198_ = m_272115_(new BlockSetType("oak"));

    private final String name;

    public BlockSetType(String name) {
        this.name = name;
    }

    public static BlockSetType m_272115_(BlockSetType type) {
        VALUES.add(type);
        return type;
    }

    public static Stream<BlockSetType> m_271801_() {
        return VALUES.stream();
    }

    public String f_271253_() {
        return this.name;
    }

    @Override
    public String toString() {
        return "BlockSetType[" + this.name + "]";
    }
}
