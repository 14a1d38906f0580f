// Stand-in for Minecraft's WoodType: working (a named wood kind; registered kinds can be listed).
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Keeps only a name and block set, compares by name alone, and predefines just oak, unlike the
 * game's fuller list.
 */
public final class WoodType {
    private static final Set<WoodType> VALUES = new LinkedHashSet<>();

    public static final WoodType f_61830_ = m_61844_(new WoodType("oak", BlockSetType.f_271198_));

    private final String name;
    private final BlockSetType setType;

    public WoodType(String name, BlockSetType setType) {
        this.name = name;
        this.setType = setType;
    }

    public static synchronized WoodType m_61844_(WoodType type) {
        VALUES.add(type);
        return type;
    }

    public static Stream<WoodType> m_61843_() {
        return VALUES.stream();
    }

    public String f_61839_() {
        return this.name;
    }

    public BlockSetType f_271340_() {
        return this.setType;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof WoodType type && type.name.equals(this.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return "WoodType[" + this.name + "]";
    }
}
