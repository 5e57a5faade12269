/*
 * Builds a bear-shaped EntityModel out of cubes: a body, a head carrying the snout and ears, and
 * four legs, all children of a root part set at y 24. The constructor keeps that root, and the
 * method taking the PoseStack hands drawing to it. Each animation call rewrites every leg's
 * rotation from the walk cycle and the head's rotation from the entity's age, so no pose carries
 * over from an earlier frame.
 */
package com.garnerio.goat.client.model.shanhai;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Bear form. Sized to ShanhaiForm.BEAR: 22 px long and 22 px (about 1.4 blocks) tall. Everything
 * hangs under "bone".
 */
public class ShanhaiBearModel<T extends Entity> extends EntityModel<T> {
    /**
     * The layer key is goatalliance:shanhai_bear with the layer name main.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("goatalliance", "shanhai_bear"), "main");
    private final ModelPart rootPart;

    public ShanhaiBearModel(ModelPart root) {
        // Only bone is kept; the other parts are looked up under it by name in each animation
        // call.
        this.rootPart = root.m_171324_("bone");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // y 24 is the ground; the parts below count upwards in negative y from there.
        PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // The body runs from y -22 to -8 and from z -11 to 11, so together with the 8 px legs
        // below it the bear stands 22 px tall and 22 px long.
        bone.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-7.0F, -22.0F, -11.0F, 14.0F, 14.0F, 22.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Head, snout and both ears in one part, low in front of the shoulders.
        bone.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(72, 0).m_171488_(-4.5F, -4.0F, -7.0F, 9.0F, 8.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(72, 15).m_171488_(-2.0F, 0.0F, -10.0F, 4.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(86, 15).m_171488_(-4.0F, -6.0F, -4.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(92, 15).m_171488_(2.0F, -6.0F, -4.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, -16.0F, -11.0F));

        // Legs pivot at the top, so an x rotation swings the paw.
        bone.m_171599_("leg_fl", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(4.5F, -8.0F, -7.0F));
        // Legs sit at x ±4.5 and z ±7, inside the 14 by 22 body footprint, and each reaches from y
        // -8 down to the ground at 0.
        bone.m_171599_("leg_fr", CubeListBuilder.m_171558_().m_171514_(16, 36).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-4.5F, -8.0F, -7.0F));
        bone.m_171599_("leg_bl", CubeListBuilder.m_171558_().m_171514_(32, 36).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(4.5F, -8.0F, 7.0F));
        bone.m_171599_("leg_br", CubeListBuilder.m_171558_().m_171514_(48, 36).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-4.5F, -8.0F, 7.0F));

        // The body (14x14x22) alone takes 72 by 36, so the texture is 128 by 64.
        return LayerDefinition.m_171565_(meshdefinition, 128, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        ModelPart root = this.rootPart;

        // limbSwingAmount is capped at 1, so the widest leg swing is 0.4 radians, about 23
        // degrees, either way.
        float walk = Math.min(limbSwingAmount, 1.0F);
        // swing is the walk phase, and it completes one cycle for every 2π/0.6662, about 9.4
        // units, of limbSwing.
        float swing = limbSwing * 0.6662F;
        float amt = 0.4F * walk;

        // Front-left and back-right share one phase, while front-right and back-left get π added;
        // at swing 0 and full walk, fl and br sit at +0.4 and fr and bl at -0.4.
        leg(root, "leg_fl", (float) Math.cos(swing) * amt);
        leg(root, "leg_br", (float) Math.cos(swing) * amt);
        leg(root, "leg_fr", (float) Math.cos(swing + 3.1415927F) * amt);
        leg(root, "leg_bl", (float) Math.cos(swing + 3.1415927F) * amt);

        // Slow head sway, about every 63 ticks
        if (root.m_233562_("head")) {
            ModelPart head = root.m_171324_("head");
            // Pitch and roll are reset each frame, and yaw is sin(age·0.1)·0.1, about ±5.7
            // degrees; netHeadYaw and headPitch are not used.
            head.f_104203_ = 0.0F; head.f_104204_ = (float) Math.sin(ageInTicks * 0.1F) * 0.1F; head.f_104205_ = 0.0F;
        }
    }

    /**
     * Sets the given x rotation and zeroes y and z, so each call fully defines the leg's pose.
     */
    private static void leg(ModelPart root, String name, float x) {
        if (!root.m_233562_(name)) return;
        ModelPart p = root.m_171324_(name);
        p.f_104203_ = x; p.f_104204_ = 0.0F; p.f_104205_ = 0.0F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        rootPart.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
