// Stand-in for Minecraft's PoiManager: plain (holds points of interest that are added; the world adds none).
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class PoiManager {
    private final List<PoiRecord> records = new ArrayList<>();

    /**
     * Occupancy is ignored here, unlike Minecraft, which filters records by whether each point has
     * space.
     */
    public Stream<PoiRecord> m_27181_(Predicate<Holder<PoiType>> typePredicate, BlockPos pos, int distance, Occupancy occupancy) {
        double maxSqr = (double) distance * distance;
        return this.records.stream().filter(r -> {
            double dx = r.m_27257_().m_123341_() - pos.m_123341_();
            double dy = r.m_27257_().m_123342_() - pos.m_123342_();
            double dz = r.m_27257_().m_123343_() - pos.m_123343_();
            return typePredicate.test(r.m_218018_()) && dx * dx + dy * dy + dz * dz <= maxSqr;
        });
    }

    public enum Occupancy {
        HAS_SPACE,
        IS_OCCUPIED,
        ANY
    }
}
