// Stand-in for GeckoLib's GeoBlockEntity: plain (an animated block entity; its tick is the level's game time).
package software.bernie.geckolib.animatable;

import net.minecraft.world.level.block.entity.BlockEntity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoBlockEntity extends GeoAnimatable {
    @Override
    default double getTick(Object blockEntity) {
        BlockEntity entity = (BlockEntity) blockEntity;
        return entity.m_58904_() == null ? 0 : entity.m_58904_().m_46467_();
    }
}
