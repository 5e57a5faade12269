/*
 * Builds and draws a multi-part cuboid entity model. The static createBodyLayer assembles a tree
 * of five named root parts, each with its own rotated child cubes. The constructor then takes
 * those five roots back out of a built root by the same names and stores them in final fields.
 * Each frame, m_6973_ writes one value on the legs group from the limb-swing inputs. m_7695_ then
 * draws the five roots in a fixed order, all with one shared pose, vertex consumer, light, overlay
 * and colour.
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
 * No member here reads data from the entity, so the model looks the same for any T apart from the
 * limb-swing numbers passed to m_6973_.
 */
public class ShanhaiMantisModel<T extends Entity> extends EntityModel<T> {

    /**
     * Key for this model's layer, made of namespace goatalliance, path shanhai_mantis and layer
     * name main. The namespace is not the goat package name, so other code naming this layer
     * should reuse this constant rather than retype the strings.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("goatalliance", "shanhai_mantis"), "main");

    /**
     * The five root-level parts. Every child cube added in createBodyLayer hangs under one of
     * these and is never stored on its own.
     */
    private final ModelPart head, body, leftArm, rightArm, legs;

    /**
     * The five strings match the root names given in createBodyLayer exactly, including the
     * capitals and spaces in Left arm, Right arm and Legs. A rename in either place needs the same
     * rename in the other.
     */
    public ShanhaiMantisModel(ModelPart root) {
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.leftArm = root.m_171324_("Left arm");
        this.rightArm = root.m_171324_("Right arm");
        this.legs = root.m_171324_("Legs");
    }

    /**
     * Returns a new definition on each call. All five root parts get the same pose: offset
     * (0.4985, 5.6576, 0.5487) with 1.5708 in the second rotation slot, which is π/2 to four
     * places. Because the groups share this pose, changing it on one root alone would shift that
     * group away from the rest.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The head root carries two cubes of its own plus twelve children. cube_r1 and cube_r2
        // share one rotation and sit near z -6.42 and z 6.47. cube_r7 to cube_r12 form three pairs
        // (r7/r10, r9/r11, r8/r12) with matching z-rotations, one of each pair at z -8.4384 and
        // the other at z 7.9513.
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(32, 43).m_171488_(0.5015F, -8.6576F, -1.0487F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(46, 0).m_171488_(0.5015F, -5.1576F, -0.5487F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.4985F, 5.6576F, 0.5487F, 0.0F, 1.5708F, 0.0F));
        head.m_171599_("cube_r1", CubeListBuilder.m_171558_()
                .m_171514_(48, 47).m_171488_(-0.25F, -1.0F, -0.25F, 0.5F, 2.0F, 0.5F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.5895F, -11.9988F, -6.4175F, -0.0151F, -0.1239F, 0.0216F));
        head.m_171599_("cube_r2", CubeListBuilder.m_171558_()
                .m_171514_(48, 44).m_171488_(-0.25F, -1.0F, -0.25F, 0.5F, 2.0F, 0.5F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.4088F, -11.9544F, 6.4723F, -0.0151F, -0.1239F, 0.0216F));
        head.m_171599_("cube_r3", CubeListBuilder.m_171558_()
                .m_171514_(22, 0).m_171488_(-2.0F, -2.75F, -3.0F, 2.0F, 2.75F, 10.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.5015F, -9.1576F, 5.2013F, 0.7418F, 0.0F, 0.0F));
        head.m_171599_("cube_r4", CubeListBuilder.m_171558_()
                .m_171514_(16, 46).m_171488_(0.0F, -2.0F, -2.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.5015F, -6.6576F, -1.0487F, -0.2618F, -0.0436F, 0.0F));
        head.m_171599_("cube_r5", CubeListBuilder.m_171558_()
                .m_171514_(0, 22).m_171488_(0.0F, -2.75F, -7.0F, 2.0F, 2.75F, 10.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.6823F, -9.202F, -5.1884F, -0.7418F, -0.0436F, 0.0F));
        head.m_171599_("cube_r6", CubeListBuilder.m_171558_()
                .m_171514_(46, 6).m_171488_(-2.0F, -2.0F, 0.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.5015F, -6.6576F, 0.9513F, 0.2618F, 0.0F, 0.0F));
        head.m_171599_("cube_r7", CubeListBuilder.m_171558_()
                .m_171514_(34, 49).m_171488_(-2.0F, -5.0F, 0.0F, 0.75F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-5.2937F, -14.3677F, -8.4384F, 0.0F, 0.0F, 0.6109F));
        head.m_171599_("cube_r8", CubeListBuilder.m_171558_()
                .m_171514_(48, 31).m_171488_(-2.0F, -5.0F, 0.0F, 0.75F, 5.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.2823F, -16.402F, -8.4384F, 0.0F, 0.0F, -0.48F));
        head.m_171599_("cube_r9", CubeListBuilder.m_171558_()
                .m_171514_(32, 49).m_171488_(-2.0F, -5.0F, 0.0F, 0.75F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-5.5838F, -17.2251F, -8.4384F, 0.0F, 0.0F, 1.3526F));
        head.m_171599_("cube_r10", CubeListBuilder.m_171558_()
                .m_171514_(48, 41).m_171488_(-2.0F, -5.0F, 0.5F, 0.75F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-5.0744F, -13.9233F, 7.9513F, 0.0F, 0.0F, 0.6109F));
        head.m_171599_("cube_r11", CubeListBuilder.m_171558_()
                .m_171514_(46, 10).m_171488_(-2.0F, -5.0F, 0.5F, 0.75F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-5.3646F, -16.7807F, 7.9513F, 0.0F, 0.0F, 1.3526F));
        head.m_171599_("cube_r12", CubeListBuilder.m_171558_()
                .m_171514_(48, 36).m_171488_(-2.0F, -5.0F, 0.5F, 0.75F, 5.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.5015F, -15.9576F, 7.9513F, 0.0F, 0.0F, -0.48F));

        // body passes an empty builder, so its whole shape comes from its four children. cube_r13,
        // cube_r15 and cube_r16 use the same cube arguments apart from the integer pair, and
        // differ in z-rotation: 0.6109, 1.3526 and 0.9599.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(),
                PartPose.m_171423_(0.4985F, 5.6576F, 0.5487F, 0.0F, 1.5708F, 0.0F));
        body.m_171599_("cube_r13", CubeListBuilder.m_171558_()
                .m_171514_(24, 33).m_171488_(-2.0F, -2.0F, -1.0F, 3.0F, 4.5F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(1.5015F, 1.3424F, -1.5487F, 0.0F, 0.0F, 0.6109F));
        body.m_171599_("cube_r14", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-2.0F, -2.0F, -3.0F, 3.0F, 13.5F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-9.9985F, 6.0924F, -1.0487F, 0.0F, 0.0F, 2.1817F));
        body.m_171599_("cube_r15", CubeListBuilder.m_171558_()
                .m_171514_(24, 23).m_171488_(-2.0F, -2.0F, -1.0F, 3.0F, 4.5F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-5.4985F, 6.3424F, -1.5487F, 0.0F, 0.0F, 1.3526F));
        body.m_171599_("cube_r16", CubeListBuilder.m_171558_()
                .m_171514_(24, 13).m_171488_(-2.0F, -2.0F, -1.0F, 3.0F, 4.5F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.4985F, 4.3424F, -1.5487F, 0.0F, 0.0F, 0.9599F));

        // Left arm and Right arm are built the same way, with the same root pose and the same
        // child poses and rotations. They differ only in their integer pairs and in the z value
        // shared by the root cube and both children: 0.8013 for the left arm against -3.0487 for
        // the right.
        PartDefinition leftArm = root.m_171599_("Left arm", CubeListBuilder.m_171558_()
                .m_171514_(16, 35).m_171488_(0.5015F, 1.3424F, 0.8013F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.4985F, 5.6576F, 0.5487F, 0.0F, 1.5708F, 0.0F));
        leftArm.m_171599_("cube_r17", CubeListBuilder.m_171558_()
                .m_171514_(0, 35).m_171488_(-2.0F, -2.0F, 0.0F, 2.0F, 14.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(8.5015F, 4.3424F, 0.8013F, 0.0F, 0.0F, -0.1309F));
        leftArm.m_171599_("cube_r18", CubeListBuilder.m_171558_()
                .m_171514_(40, 13).m_171488_(-2.0F, -2.0F, 0.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(6.5015F, 4.3424F, 0.8013F, 0.0F, 0.0F, 0.4363F));

        PartDefinition rightArm = root.m_171599_("Right arm", CubeListBuilder.m_171558_()
                .m_171514_(40, 24).m_171488_(0.5015F, 1.3424F, -3.0487F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.4985F, 5.6576F, 0.5487F, 0.0F, 1.5708F, 0.0F));
        rightArm.m_171599_("cube_r19", CubeListBuilder.m_171558_()
                .m_171514_(8, 35).m_171488_(-2.0F, -2.0F, 0.0F, 2.0F, 14.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(8.5015F, 4.3424F, -3.0487F, 0.0F, 0.0F, -0.1309F));
        rightArm.m_171599_("cube_r20", CubeListBuilder.m_171558_()
                .m_171514_(40, 35).m_171488_(-2.0F, -2.0F, 0.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(6.5015F, 4.3424F, -3.0487F, 0.0F, 0.0F, 0.4363F));

        // Legs is the only group m_6973_ changes, so anything placed under it moves with the walk
        // value. Its four leg groups are empty and get their shape from three children each.
        PartDefinition legs = root.m_171599_("Legs", CubeListBuilder.m_171558_(),
                PartPose.m_171423_(0.4985F, 5.6576F, 0.5487F, 0.0F, 1.5708F, 0.0F));

        // Leg 1 and leg 2 share this same offset, while leg 3 and leg 4 each have their own
        // offset.
        PartDefinition leg1 = legs.m_171599_("Leg 1", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.5015F, 1.3424F, -4.0487F));
        leg1.m_171599_("cube_r21", CubeListBuilder.m_171558_()
                .m_171514_(44, 46).m_171488_(0.75F, -2.0F, -1.0F, 1.25F, 9.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-6.6596F, 5.0F, 1.609F, 3.1416F, -0.2618F, 2.8362F));
        leg1.m_171599_("cube_r22", CubeListBuilder.m_171558_()
                .m_171514_(48, 24).m_171488_(0.75F, 0.0F, -2.0F, 1.25F, 7.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-4.3976F, 7.7748F, -2.7837F, 2.5362F, -0.1611F, -2.9908F));
        leg1.m_171599_("cube_r23", CubeListBuilder.m_171558_()
                .m_171514_(21, 51).m_171488_(0.75F, -2.0F, -1.0F, 1.25F, 12.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-6.6476F, 8.7748F, -0.7837F, -0.357F, -0.0522F, -0.0044F));

        PartDefinition leg2 = legs.m_171599_("leg 2", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.5015F, 1.3424F, -4.0487F));
        leg2.m_171599_("cube_r24", CubeListBuilder.m_171558_()
                .m_171514_(28, 43).m_171488_(0.75F, -2.0F, -2.0F, 1.25F, 12.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-2.8469F, 9.1107F, 0.2437F, -0.3927F, 0.0F, -0.3054F));
        leg2.m_171599_("cube_r25", CubeListBuilder.m_171558_()
                .m_171514_(48, 17).m_171488_(0.75F, 0.0F, -2.0F, 1.25F, 7.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.3976F, 7.7748F, -2.7837F, 2.5362F, -0.1611F, -2.9908F));
        leg2.m_171599_("cube_r26", CubeListBuilder.m_171558_()
                .m_171514_(42, 46).m_171488_(0.75F, -2.0F, -1.0F, 1.25F, 9.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-3.6596F, 5.0F, 1.609F, 3.1416F, -0.2618F, 2.8362F));

        // The rotations of leg 3 are those of leg 1 and leg 2 with two signs flipped. For example,
        // cube_r28 uses (-2.5362, -0.1611, 2.9908) where cube_r22 and cube_r25 use (2.5362,
        // -0.1611, -2.9908).
        PartDefinition leg3 = legs.m_171599_("leg 3", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-3.293F, 7.0576F, 0.9523F));
        leg3.m_171599_("cube_r27", CubeListBuilder.m_171558_()
                .m_171514_(24, 43).m_171488_(-2.0F, -2.0F, 2.0F, 1.25F, 12.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-2.0182F, 3.3954F, 3.3643F, 0.3927F, 0.0F, 0.3054F));
        leg3.m_171599_("cube_r28", CubeListBuilder.m_171558_()
                .m_171514_(46, 53).m_171488_(-2.0F, 0.0F, 2.0F, 1.25F, 7.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-3.4674F, 2.0596F, 6.3917F, -2.5362F, -0.1611F, 2.9908F));
        leg3.m_171599_("cube_r29", CubeListBuilder.m_171558_()
                .m_171514_(22, 13).m_171488_(-2.0F, -2.0F, 1.0F, 1.25F, 9.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.2054F, -0.7152F, 1.999F, -3.1416F, -0.2618F, -2.8362F));

        // leg 4 mirrors leg 1 in the same way. cube_r32 uses (0.357, -0.0522, 0.0044) against
        // (-0.357, -0.0522, -0.0044) on cube_r23, and cube_r30 uses -3.1416 (-π) and -2.8362 where
        // cube_r21 uses 3.1416 and 2.8362.
        PartDefinition leg4 = legs.m_171599_("leg 4", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-2.3283F, 11.0927F, 4.2558F));
        leg4.m_171599_("cube_r30", CubeListBuilder.m_171558_()
                .m_171514_(40, 46).m_171488_(-2.0F, -2.0F, 1.0F, 1.25F, 9.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.8298F, -4.7503F, -1.3045F, -3.1416F, -0.2618F, -2.8362F));
        leg4.m_171599_("cube_r31", CubeListBuilder.m_171558_()
                .m_171514_(48, 10).m_171488_(-2.0F, 0.0F, 2.0F, 1.25F, 7.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.4322F, -1.9755F, 3.0882F, -2.5362F, -0.1611F, 2.9908F));
        leg4.m_171599_("cube_r32", CubeListBuilder.m_171558_()
                .m_171514_(26, 43).m_171488_(-2.0F, -2.0F, 1.0F, 1.25F, 12.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.8178F, -0.9755F, 1.0882F, 0.357F, -0.0522F, 0.0044F));

        // Every integer pair given before a cube above stays inside the two 64 values passed here.
        // The largest first value is 48 and the largest second value is 53.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    /**
     * Only the legs group is changed. The entity, ageInTicks, netHeadYaw and headPitch do not
     * enter the result, so the head, body and arms keep the poses they were built with.
     */
    @Override
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {

        // subtle leg movement when walking
        float angle = limbSwing * 0.6662F;
        // mag scales with limbSwingAmount, so when limbSwingAmount is 0 the value set below is 0
        // whatever limbSwing is.
        float mag = limbSwingAmount * 0.45F;

        // The value is assigned fresh on each call rather than added to, so it never builds up
        // across frames. It stays within ±0.081 × limbSwingAmount. For example, limbSwingAmount 1
        // and limbSwing 0 give cos 0 = 1 and mag 0.45, so 1 × 0.18 × 0.45 = 0.081. limbSwing near
        // 4.716 (π / 0.6662) gives cos = -1 and a value of -0.081.
        legs.f_104203_ = (float) Math.cos(angle) * 0.18F * mag;
    }

    /**
     * Draws exactly the five stored roots, all with identical arguments. A root added in
     * createBodyLayer is drawn here only if it also gets a field, a lookup in the constructor and
     * a call in this list.
     */
    @Override
    public void m_7695_(PoseStack pose, VertexConsumer vc,
                        int light, int overlay,
                        float r, float g, float b, float a) {
        head.m_104306_(pose, vc, light, overlay, r, g, b, a);
        body.m_104306_(pose, vc, light, overlay, r, g, b, a);
        leftArm.m_104306_(pose, vc, light, overlay, r, g, b, a);
        rightArm.m_104306_(pose, vc, light, overlay, r, g, b, a);
        legs.m_104306_(pose, vc, light, overlay, r, g, b, a);
    }
}
