package com.pixelmonmod.pixelmon.client.models.smd;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/**
 * The animations a model can play. Model files name them in lower case.
 */
public enum AnimationType {
    IDLE,
    WALK,
    FLY,
    SWIM,
    RIDE,
    BOUNCEOPEN,
    BOUNCECLOSED;

    /**
     * Encodes as the lower-case name. Decoding never fails, because an unknown name becomes IDLE.
     */
    public static final Codec<AnimationType> CODEC = Codec.STRING.xmap(AnimationType::getTypeFor, type -> type.toString().toLowerCase(Locale.ROOT));

    /**
     * The type of that name, whatever its case; IDLE when no type has it.
     */
    public static AnimationType getTypeFor(String name) {
        // "Walk" and "WALK" both match WALK. A null name matches no type and gives IDLE.
        for (AnimationType type : values()) {
            if (type.toString().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return IDLE;
    }

    public Component toStringComponent() {
        return Component.m_237113_(this.toString().toLowerCase(Locale.ROOT));
    }
}
