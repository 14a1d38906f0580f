package com.pixelmonmod.pixelmon.api.attackAnimations;

import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationStationary;

import java.util.HashMap;
import java.util.Map;

/**
 * The animation kinds a move's JSON can name ("animations": ["stationary"] or {"id": ...}).
 */
public class AttackAnimationRegistry {

    /**
     * The map is public and mutable, so other code can register more kinds under new keys.
     */
    public static final Map<String, Class<? extends AttackAnimation>> animations = new HashMap<>();

    static {
        animations.put("stationary", AttackAnimationStationary.class);
    }

    /** The key an animation's class is registered under (null if none). */
    public static String getKeyForAnimation(AttackAnimation animation) {
        for (Map.Entry<String, Class<? extends AttackAnimation>> entry : animations.entrySet()) {
            // Only an exact class match counts. A subclass of a registered class gives null.
            if (entry.getValue() == animation.getClass()) {
                return entry.getKey();
            }
        }
        return null;
    }
}
