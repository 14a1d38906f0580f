/*
 * Static helpers that read or change one axis of an entity's motion or position, chosen by an
 * EnumRotation value. They also find entities of a type near a point and give access to a nested
 * tag in a player's persistent data. Both motion setters raise the entity's f_19864_ flag after
 * changing velocity; the position setter does not.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

public class EntityHelper {
    /**
     * Only x, y and z map to a velocity component, and any other EnumRotation value returns NaN.
     */
    public static double getMotion(Entity entity, EnumRotation angle){
        return switch (angle){
            case x -> entity.m_20184_().f_82479_;
            case y -> entity.m_20184_().f_82480_;
            case z -> entity.m_20184_().f_82481_;
            default -> Double.NaN;
        };
    }

    /**
     * Any other EnumRotation value changes no component but still sets f_19864_ to true.
     */
    public static void setMotion(Entity entity, EnumRotation angle, double motion){
        switch (angle){
            case x -> entity.m_20334_(motion, entity.m_20184_().m_7098_(), entity.m_20184_().m_7094_());
            case y -> entity.m_20334_(entity.m_20184_().m_7096_(), motion, entity.m_20184_().m_7094_());
            case z -> entity.m_20334_(entity.m_20184_().m_7096_(), entity.m_20184_().m_7098_(), motion);
        }
        entity.f_19864_ = true;
    }

    public static void setMotion(Entity entity, double x, double y, double z) {
        entity.m_20334_(x, y, z);
        entity.f_19864_ = true;
    }

    /**
     * Reads and then writes the same axis. For example, a y motion of 0.5 plus 0.2 becomes 0.7.
     * For an axis with no case, getMotion's NaN goes to a setter that ignores that axis.
     */
    public static void addMotion(Entity entity, EnumRotation angle, double motion){
        setMotion(entity, angle, getMotion(entity, angle) + motion);
    }

    /**
     * Any other EnumRotation value leaves the position unchanged.
     */
    public static void setPosition(Entity entity, EnumRotation angle, double position){
        switch (angle){
            case x -> entity.m_6034_(position, entity.m_20186_(), entity.m_20189_());
            case y -> entity.m_6034_(entity.m_20185_(), position, entity.m_20189_());
            case z -> entity.m_6034_(entity.m_20185_(), entity.m_20186_(), position);
        }
    }

    public static <T extends Entity> List<T> getNearbyEntities(Class<T> entityType, Level world, double x, double y, double z, float radius) {
        List<T> found = Lists.newArrayList();
        // Bounds are block coordinates shifted into 16-block units. For example, x=20 and radius=5
        // run from 15>>4=0 up to 26>>4=1 inclusive, two passes; each entity is kept only once.
        for (int cX = (((int) x) - (int) radius) >> 4; cX <= (((int) x) + (int) (radius + 1)) >> 4; cX++) {
            for (int cY = (((int) y) - (int) radius) >> 4; cY <= (((int) y) + (int) (radius + 1)) >> 4; cY++) {
                // Every pass queries the same box: x and z within radius of the point, and a fixed
                // vertical span from 0 to 500 whatever y is. The filter accepts every entity of
                // the requested type.
                for (T entity : world.m_142425_(EntityTypeTest.m_156916_(entityType),
                        new AABB(x - radius, 0, z - radius, x + radius, 500, z + radius), e -> true)) {
                    if (!found.contains(entity))
                        found.add(entity);
                }
            }
        }
        return found;
    }

    /**
     * On first use, stores an empty compound under "PlayerPersisted" in the player's persistent
     * data. Every call then returns the compound found under that key.
     */
    public static CompoundTag getPersistentData(Player player){
        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_("PlayerPersisted"))
            data.m_128365_("PlayerPersisted", new CompoundTag());
        return data.m_128469_("PlayerPersisted");
    }
}
