/*
 * Each constant pairs a Forge `NetworkDirection` with a `Dist`. Both client-bound directions store
 * `DEDICATED_SERVER`, and both server-bound directions store `CLIENT`.
 */
package com.pixelmonmod.tcg.network.data;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.network.NetworkDirection;

public enum PacketDirection {
    LOGIN_CLIENT(Dist.DEDICATED_SERVER, NetworkDirection.LOGIN_TO_CLIENT),
    PLAY_CLIENT(Dist.DEDICATED_SERVER, NetworkDirection.PLAY_TO_CLIENT),
    LOGIN_SERVER(Dist.CLIENT, NetworkDirection.LOGIN_TO_SERVER),
    PLAY_SERVER(Dist.CLIENT, NetworkDirection.PLAY_TO_SERVER);

    /**
     * The side stored with each direction, returned by `getUnsafeOn`.
     */
    private final Dist unsafeOn;
    private final NetworkDirection networkDirection;

    PacketDirection(Dist unsafeOn, NetworkDirection networkDirection) {
        this.unsafeOn = unsafeOn;
        this.networkDirection = networkDirection;
    }

    public Dist getUnsafeOn() { return this.unsafeOn; }

    public NetworkDirection getDirection() { return this.networkDirection; }
}
