package com.pixelmonmod.tcg.network.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.minecraftforge.network.NetworkDirection;

/** Specifies the network directions of a packet class */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PacketInfo {
    /**
     * The directions this packet may be sent in; one class can list more than one.
     */
    NetworkDirection[] value();
}
