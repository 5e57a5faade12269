/*
 * Builds a horse-shaped EntityModel out of cubes: a body, a neck with the head as its child, a
 * tilted tail and four legs, all under a root part set at y 24. The constructor keeps that root,
 * and the method taking the PoseStack hands drawing to it. Each animation call rewrites the legs'
 * rotations from the walk cycle and the tail's rotation from the entity's age. The neck and head
 * are never posed and keep their built rotation.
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
 * Horse form. Sized to ShanhaiForm.HORSE: about 22 px long and 25.6 px (1.6 blocks) from hoof to
 * the top of the head. Everything hangs under "bone".
 */
public class ShanhaiHorseModel<T extends Entity> extends EntityModel<T> {
    /**
     * The layer key is goatalliance:shanhai_horse with the layer name main.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("goatalliance", "shanhai_horse"), "main");
    private final ModelPart rootPart;

    public ShanhaiHorseModel(ModelPart root) {
        this.rootPart = root.m_171324_("bone");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // y 24 is the ground; the parts below count upwards in negative y from there.
        PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // The body spans y -18 to -9 and z -11 to 11, and the 9 px legs below it reach the ground
        // at 0.
        bone.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -18.0F, -11.0F, 10.0F, 9.0F, 22.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The neck pivots at the front top of the body (y -16, z -10) and rises 7 px to y -23,
        // where the head is attached.
        PartDefinition neck = bone.m_171599_("neck", CubeListBuilder.m_171558_().m_171514_(0, 31).m_171488_(-2.0F, -7.0F, -3.0F, 4.0F, 7.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -16.0F, -10.0F));
        // Head top ends at y -25.5, the form's 1.6 blocks.
        neck.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(18, 31).m_171488_(-2.5F, -2.5F, -7.0F, 5.0F, 5.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -7.0F, -1.0F));

        // The tail hangs from the back top (y -17, z 11) and is tilted back by 0.5236 radians, or
        // 30 degrees; the animation keeps this tilt.
        bone.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(48, 44).m_171488_(-1.0F, 0.0F, 0.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -17.0F, 11.0F, 0.5236F, 0.0F, 0.0F));

        // Legs pivot at the top, so an x rotation swings the hoof.
        bone.m_171599_("leg_fl", CubeListBuilder.m_171558_().m_171514_(0, 44).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(3.5F, -9.0F, -8.0F));
        // Legs sit at x ±3.5 and z ±8, inside the 10 by 22 body footprint, and each runs from y -9
        // to the ground.
        bone.m_171599_("leg_fr", CubeListBuilder.m_171558_().m_171514_(12, 44).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.5F, -9.0F, -8.0F));
        bone.m_171599_("leg_bl", CubeListBuilder.m_171558_().m_171514_(24, 44).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(3.5F, -9.0F, 8.0F));
        bone.m_171599_("leg_br", CubeListBuilder.m_171558_().m_171514_(36, 44).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.5F, -9.0F, 8.0F));

        // The body (10x9x22) alone takes 64 by 31, so the texture is 64 by 64.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        ModelPart root = this.rootPart;

        float walk = Math.min(limbSwingAmount, 1.0F);
        // One walk cycle takes 2π/0.6662, about 9.4 units, of limbSwing.
        float swing = limbSwing * 0.6662F;
        // With the cap at 1, the swing peaks at 0.5 radians, about 29 degrees, each way.
        float amt = 0.5F * walk;

        // Diagonal pairs move together: front-left with back-right, front-right with back-left.
        leg(root, "leg_fl", (float) Math.cos(swing) * amt);
        leg(root, "leg_br", (float) Math.cos(swing) * amt);
        // Adding π flips the cosine's sign, so at swing 0 and full walk, front-right and back-left
        // sit at -0.5 while the other pair is at +0.5.
        leg(root, "leg_fr", (float) Math.cos(swing + 3.1415927F) * amt);
        leg(root, "leg_bl", (float) Math.cos(swing + 3.1415927F) * amt);

        // Slow tail sway, about every 63 ticks
        if (root.m_233562_("tail")) {
            ModelPart tail = root.m_171324_("tail");
            // Pitch holds the built 30-degree tilt, yaw is cleared, and roll sways by
            // sin(age·0.1)·0.1, about ±5.7 degrees from side to side.
            tail.f_104203_ = 0.5236F; tail.f_104204_ = 0.0F; tail.f_104205_ = (float) Math.sin(ageInTicks * 0.1F) * 0.1F;
        }
    }

    /**
     * Sets the given x rotation and zeroes y and z, so no leftover rotation stays on the leg.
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
