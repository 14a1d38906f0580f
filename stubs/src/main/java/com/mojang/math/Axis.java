// Stand-in for Mojang's math Axis: working (rotation quaternions about the unit axes, over JOML).
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252495_ = (angle) -> new Quaternionf().rotationX(-angle);
    Axis f_252529_ = (angle) -> new Quaternionf().rotationX(angle);
    Axis f_252392_ = (angle) -> new Quaternionf().rotationY(-angle);
    Axis f_252436_ = (angle) -> new Quaternionf().rotationY(angle);
    Axis f_252393_ = (angle) -> new Quaternionf().rotationZ(-angle);
    Axis f_252403_ = (angle) -> new Quaternionf().rotationZ(angle);

    Quaternionf m_252961_(float radians);

    default Quaternionf m_252977_(float degrees) {
        return this.m_252961_(degrees * ((float) Math.PI / 180F));
    }
}
