// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.WalkAnimationState: limb swing position and speed from distance walked.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speedOld, speed, position;

    /** Called each tick with the horizontal distance moved. */
    public void update(float moved) {
        speedOld = speed;
        speed += (Math.min(moved * 4.0F, 1.0F) - speed) * 0.4F;
        position += speed;
    }

    /** position(partialTick) */
    public float m_267590_(float partialTick) { return position - speed * (1.0F - partialTick); }

    /** speed(partialTick) */
    public float m_267711_(float partialTick) { return speedOld + (speed - speedOld) * partialTick; }
}
