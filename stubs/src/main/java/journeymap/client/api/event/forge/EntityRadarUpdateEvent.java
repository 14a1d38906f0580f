// Stand-in for JourneyMap's EntityRadarUpdateEvent: plain (posted on the Forge bus when an entity shows on the radar).
package journeymap.client.api.event.forge;

import journeymap.client.api.model.WrappedEntity;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class EntityRadarUpdateEvent extends Event {
    private final WrappedEntity wrappedEntity;

    public EntityRadarUpdateEvent(WrappedEntity wrappedEntity) {
        this.wrappedEntity = wrappedEntity;
    }

    public WrappedEntity getWrappedEntity() {
        return this.wrappedEntity;
    }
}
