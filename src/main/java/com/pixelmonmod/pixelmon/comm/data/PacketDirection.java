package com.pixelmonmod.pixelmon.comm.data;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.network.NetworkDirection;

/**
 * The PacketDirection enum details the direction that the packet will be transmitted in, as well as which
 * side it is not safe on.
 */
public enum PacketDirection {

    /**
     * Client-bound constants pair with Dist.DEDICATED_SERVER and server-bound ones with
     * Dist.CLIENT, so unsafeOn always names the side that never receives the packet.
     */
    LOGIN_CLIENT(Dist.DEDICATED_SERVER, NetworkDirection.LOGIN_TO_CLIENT),
    PLAY_CLIENT(Dist.DEDICATED_SERVER, NetworkDirection.PLAY_TO_CLIENT),

    LOGIN_SERVER(Dist.CLIENT, NetworkDirection.LOGIN_TO_SERVER),
    PLAY_SERVER(Dist.CLIENT, NetworkDirection.PLAY_TO_SERVER);

    private final Dist unsafeOn;
    private final NetworkDirection direction;

    PacketDirection(Dist unsafeOn, NetworkDirection direction) {
        this.unsafeOn = unsafeOn;
        this.direction = direction;
    }

    public Dist getUnsafeOn() {
        return this.unsafeOn;
    }

    public NetworkDirection getDirection() {
        return direction;
    }
}
