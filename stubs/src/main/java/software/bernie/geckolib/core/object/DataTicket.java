// Stand-in for GeckoLib's DataTicket: plain (a typed key for extra animation data).
package software.bernie.geckolib.core.object;

public class DataTicket<D> {
    private final String id;
    private final Class<? extends D> objectType;

    public DataTicket(String id, Class<? extends D> objectType) {
        this.id = id;
        this.objectType = objectType;
    }

    public String id() {
        return this.id;
    }

    @Override
    public String toString() {
        return "DataTicket{" + this.id + "}";
    }
}
