package com.pixelmonmod.pixelmon.api.util.helpers;

import org.joml.Vector3f;

public class VectorHelper {

    /**
     * @return a new vector, the cross product a x b
     */
    public static Vector3f crossProduct(Vector3f a, Vector3f b) {
        // Example: (1,0,0) x (0,1,0) gives (0,0,1). a and b are only read.
        return new Vector3f(a.y() * b.z() - a.z() * b.y(), a.z() * b.x() - a.x() * b.z(), a.x() * b.y() - a.y() * b.x());
    }
}
