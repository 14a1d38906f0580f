// Stand-in for Minecraft's ClipContext: plain (holds the ends and modes of a ray; BlockGetter traces it).
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    @Nullable
    private final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        // The entity is only kept here; Minecraft also builds a collision context from it for
        // entity-dependent shapes.
        this.entity = entity;
    }

    public Vec3 m_45693_() {
        return this.to;
    }

    public Vec3 m_45702_() {
        return this.from;
    }

    public Block getBlockMode() {
        return this.block;
    }

    public Fluid getFluidMode() {
        return this.fluid;
    }

    @Nullable
    public Entity getEntity() {
        return this.entity;
    }

    public enum Block {
        COLLIDER,
        OUTLINE,
        VISUAL,
        FALLDAMAGE_RESETTING;
    }

    public enum Fluid {
        NONE,
        SOURCE_ONLY,
        ANY,
        WATER;
    }
}
