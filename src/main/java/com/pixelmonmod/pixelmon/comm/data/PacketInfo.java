package com.pixelmonmod.pixelmon.comm.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.minecraftforge.network.NetworkDirection;

/**
 * Marks the network directions a packet travels in.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PacketInfo {

    /**
     * Get the {@link NetworkDirection NetworkDirections} for this packet.
     *
     * @return The direction that the packet travels, can be multiple
     */
    NetworkDirection[] value();

}
