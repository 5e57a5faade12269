/*
 * Defines a wearable mask as a humanoid model whose only drawn geometry is a flat front plate with
 * two angled side plates on the head. createBodyLayer builds the mesh that is registered under
 * LAYER. The constructor hides five parts once, and m_7695_ resets the visibility of two more
 * parts before every draw.
 */
package com.garnerio.goat.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class DiamondBallMaskModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("goatalliance", "diamond_ball_mask"), "main");

    public DiamondBallMaskModel(ModelPart root) {
        super(root);

        // only the head carries the mask
        this.f_102810_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition root = mesh.m_171576_();

        // The head box has zero depth, so it is an 8 by 4 plane at z = -4.25 in front of the head
        // origin.
        PartDefinition head = root.m_171599_("head",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -6.0F, -4.25F, 8.0F, 4.0F, 0.0F,
                        new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // There are two 2 by 4 side plates, each turned by 0.3927 rad (22.5 degrees) with opposite
        // signs, so they angle in beside the front plate.
        head.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(4, 4).m_171488_(-4.5F,
                -4.0F, 0.0F, 2.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.6903F, -2.0F, -5.2067F, 0.0F, 0.3927F, 0.0F));

        head.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 4).m_171488_(-4.5F,
                -4.0F, 0.0F, 2.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(8.1575F, -2.0F, -2.5279F, 0.0F, -0.3927F, 0.0F));

        // hat is redefined with an empty cube list, so it draws nothing.
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // The texture is 16 by 16, and the offsets (0,0), (4,4) and (0,4) above index into it.
        return LayerDefinition.m_171565_(mesh, 16, 16);
    }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer vconsumer, int light, int overlay, float r, float g,
                               float b, float a) {
        // These are forced on every render call, so visibility set by other code between draws
        // does not carry over to the mask.
        this.f_102808_.f_104207_ = true;
        this.f_102809_.f_104207_ = false;
        super.m_7695_(pose, vconsumer, light, overlay, r, g, b, a);
    }
}
