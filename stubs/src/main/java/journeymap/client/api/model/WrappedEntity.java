// Stand-in for JourneyMap's WrappedEntity: plain (an entity on the radar and the icon used for it).
package journeymap.client.api.model;

import java.lang.ref.WeakReference;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class WrappedEntity {
    private final WeakReference<LivingEntity> entityLivingRef;
    @Nullable
    private ResourceLocation entityIconLocation;

    public WrappedEntity(LivingEntity entity) {
        this.entityLivingRef = new WeakReference<>(entity);
    }

    public WeakReference<LivingEntity> getEntityLivingRef() {
        return this.entityLivingRef;
    }

    public void setEntityIconLocation(ResourceLocation entityIconLocation) {
        this.entityIconLocation = entityIconLocation;
    }
}
