// Stand-in for Minecraft's EntityGetter: working (looks up the entities a level holds).
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate);

    <T extends Entity> List<T> m_142425_(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> predicate);

    List<? extends Player> m_6907_();

    default List<Entity> m_45933_(@Nullable Entity except, AABB box) {
        // Spectators are included here, unlike Minecraft, whose version of this lookup leaves them
        // out.
        return this.m_6249_(except, box, e -> true);
    }

    default <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        return this.m_142425_(EntityTypeTest.m_156916_(type), box, predicate);
    }

    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return this.m_6443_(type, box, e -> true);
    }

    @Nullable
    default Player m_45924_(double x, double y, double z, double distance, @Nullable Predicate<Entity> predicate) {
        Player nearest = null;
        double best = -1.0D;
        for (Player player : this.m_6907_()) {
            if (predicate == null || predicate.test(player)) {
                double d = player.m_20275_(x, y, z);
                if ((distance < 0.0D || d < distance * distance) && (best == -1.0D || d < best)) {
                    best = d;
                    nearest = player;
                }
            }
        }
        return nearest;
    }

    @Nullable
    default Player m_45930_(Entity entity, double distance) {
        // Every player counts in this stub; Minecraft's version of this lookup skips spectators.
        return this.m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), distance, e -> true);
    }

    @Nullable
    default Player m_46003_(UUID uuid) {
        for (Player player : this.m_6907_()) {
            if (uuid.equals(player.m_20148_())) {
                return player;
            }
        }
        return null;
    }

}
