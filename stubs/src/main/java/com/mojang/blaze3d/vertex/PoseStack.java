// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.vertex.PoseStack: a real stack of translate/scale/rotation values, no matrix math.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Quaternionf;

public class PoseStack {
    /** One level of the stack: accumulated translation, scale and rotation. */
    public static class Pose {
        public double x, y, z;
        public float sx = 1, sy = 1, sz = 1;
        public final Quaternionf rotation = new Quaternionf();

        Pose copy() {
            Pose p = new Pose();
            p.x = x; p.y = y; p.z = z;
            p.sx = sx; p.sy = sy; p.sz = sz;
            p.rotation.set(rotation);
            return p;
        }

        @Override
        public String toString() {
            return "at " + x + "," + y + "," + z + " scale " + sx + "," + sy + "," + sz + " rot " + rotation;
        }
    }

    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose());
    }

    /** pushPose */
    public void m_85836_() {
        stack.push(stack.peek().copy());
    }

    /** popPose */
    public void m_85849_() {
        if (stack.size() <= 1) throw new IllegalStateException("popPose without pushPose");
        stack.pop();
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        Pose p = stack.peek();
        // Adds the offset as given, unlike Minecraft's PoseStack, which applies a translate
        // through the pose's current scale and rotation.
        p.x += x; p.y += y; p.z += z;
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        Pose p = stack.peek();
        p.sx *= x; p.sy *= y; p.sz *= z;
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        stack.peek().rotation.mul(rotation);
    }

    /** last: the current pose */
    public Pose m_85850_() {
        return stack.peek();
    }
}
