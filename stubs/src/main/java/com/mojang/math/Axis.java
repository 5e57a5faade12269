// Stand-in for Minecraft 1.20.1 com.mojang.math.Axis: makes a JOML rotation about a fixed axis from degrees.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** YP: positive Y axis. */
    Axis f_252436_ = degrees -> new Quaternionf().rotationY((float) Math.toRadians(degrees));

    /** rotationDegrees */
    Quaternionf m_252977_(float degrees);
}
