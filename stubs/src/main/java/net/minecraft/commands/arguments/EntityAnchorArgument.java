// Stand-in for Minecraft's EntityAnchorArgument: working (which point of an entity to aim at: feet or eyes).
package net.minecraft.commands.arguments;

import java.util.function.BiFunction;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Holds only the anchor enum; the game's class is also the command argument type that parses feet
 * or eyes.
 */
public class EntityAnchorArgument
{
    public enum Anchor
    {
        FEET("feet", (pos, entity) -> pos),
        EYES("eyes", (pos, entity) -> new Vec3(pos.f_82479_, pos.f_82480_ + entity.m_20192_(), pos.f_82481_));

        private final String f_90368_;
        private final BiFunction<Vec3, Entity, Vec3> f_90369_;

        Anchor(String name, BiFunction<Vec3, Entity, Vec3> transform)
        {
            this.f_90368_ = name;
            this.f_90369_ = transform;
        }

        @Nullable
        public static EntityAnchorArgument.Anchor m_90384_(String name)
        {
            for (EntityAnchorArgument.Anchor anchor : values())
            {
                if (anchor.f_90368_.equals(name))
                {
                    return anchor;
                }
            }
            return null;
        }

        public Vec3 m_90377_(Entity entity)
        {
            return this.f_90369_.apply(entity.m_20182_(), entity);
        }
    }
}
