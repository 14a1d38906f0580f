// Stand-in for JourneyMap's ClientEvent: plain (a map event of some type in a dimension).
package journeymap.client.api.event;

public class ClientEvent {
    public final Type type;

    public ClientEvent(Type type) {
        this.type = type;
    }

    public enum Type {
        DISPLAY_UPDATE,
        DEATH_WAYPOINT,
        MAPPING_STARTED,
        MAPPING_STOPPED,
        REGISTRY;
    }
}
