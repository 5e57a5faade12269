/*
 * Builds and animates a segmented block model, registered as layer "main" of
 * "goatalliance:shanhai_snake". createBodyLayer places a head, two body parts and eight tail parts
 * under one "all" part, lined up along the third offset from -10 to 35. The constructor keeps each
 * of them by name. m_6973_ writes one field per segment from phase-shifted Mth.m_14031_ terms and
 * also resets the vertical offset of "all". m_7695_ passes the draw call to "all".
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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class ShanhaiSnakeModel<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("goatalliance", "shanhai_snake"), "main");
	/**
	 * Every segment is a direct child of "all" and not of the segment before it, so segments do
	 * not inherit each other's pose. The chained look comes only from the phase steps in m_6973_.
	 */
	private final ModelPart all;
	private final ModelPart head;
	private final ModelPart body1;
	private final ModelPart body2;
	private final ModelPart tail1;
	private final ModelPart tail2;
	private final ModelPart tail3;
	private final ModelPart tail4;
	private final ModelPart tail5;
	private final ModelPart tail6;
	private final ModelPart tail7;
	private final ModelPart tail8;

	/**
	 * Every name looked up here must exist in createBodyLayer's tree. No check is made before
	 * these m_171324_ calls.
	 */
	public ShanhaiSnakeModel(ModelPart root) {
		this.all = root.m_171324_("all");
		this.head = all.m_171324_("head");
		this.body1 = all.m_171324_("body1");
		this.body2 = all.m_171324_("body2");
		this.tail1 = all.m_171324_("tail1");
		this.tail2 = all.m_171324_("tail2");
		this.tail3 = all.m_171324_("tail3");
		this.tail4 = all.m_171324_("tail4");
		this.tail5 = all.m_171324_("tail5");
		this.tail6 = all.m_171324_("tail6");
		this.tail7 = all.m_171324_("tail7");
		this.tail8 = all.m_171324_("tail8");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		// This 22.0 matches the base that m_6973_ writes back to all.f_104201_ on every call. Once
		// animation runs, that written value replaces this offset, so the two must be changed
		// together.
		PartDefinition all = root.m_171599_("all", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 22.0F, 0.0F));

		all.m_171599_(
				"head",
				CubeListBuilder.m_171558_().m_171514_(5, 0).m_171488_(-2.5F, -2.5F, -5.0F, 5.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(19, 3).m_171488_(-2.0F, -0.5F, -4.5F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -1.5F, -10.0F)
		);

		all.m_171599_(
				"body1",
				CubeListBuilder.m_171558_().m_171514_(0, 11).m_171488_(-2.5F, -2.0F, -3.0F, 5.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -1.5F, -4.0F)
		);

		all.m_171599_(
				"body2",
				CubeListBuilder.m_171558_().m_171514_(10, 11).m_171488_(-2.25F, -1.75F, -2.5F, 4.5F, 2.75F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -1.5F, 1.5F)
		);

		// The tail parts sit every 4 to 4.5 units along the third offset (6, 10, 14, 18.5, 23, 27,
		// 31, 35). Their cubes shrink along the way, and their second offset rises from -1.25 to
		// -0.45.
		all.m_171599_(
				"tail1",
				CubeListBuilder.m_171558_().m_171514_(0, 21).m_171488_(-2.0F, -1.5F, -2.0F, 4.0F, 2.5F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -1.25F, 6.0F)
		);

		all.m_171599_(
				"tail2",
				CubeListBuilder.m_171558_().m_171514_(12, 21).m_171488_(-1.9F, -1.4F, -2.0F, 3.8F, 2.3F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -1.15F, 10.0F)
		);

		all.m_171599_(
				"tail3",
				CubeListBuilder.m_171558_().m_171514_(15, 0).m_171488_(-1.9F, -1.3F, -2.0F, 3.8F, 2.1F, 4.5F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -1.05F, 14.0F)
		);

		all.m_171599_(
				"tail4",
				CubeListBuilder.m_171558_().m_171514_(8, 17).m_171488_(-1.9F, -1.2F, -2.0F, 3.8F, 2.0F, 4.5F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -0.95F, 18.5F)
		);

		all.m_171599_(
				"tail5",
				CubeListBuilder.m_171558_().m_171514_(0, 25).m_171488_(-1.7F, -1.1F, -1.5F, 3.4F, 1.9F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -0.85F, 23.0F)
		);

		all.m_171599_(
				"tail6",
				CubeListBuilder.m_171558_().m_171514_(6, 25).m_171488_(-1.3F, -1.0F, -1.5F, 2.6F, 1.9F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -0.75F, 27.0F)
		);

		all.m_171599_(
				"tail7",
				CubeListBuilder.m_171558_().m_171514_(16, 29).m_171488_(-0.9F, -0.8F, -1.5F, 1.8F, 1.5F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -0.55F, 31.0F)
		);

		all.m_171599_(
				"tail8",
				CubeListBuilder.m_171558_().m_171514_(20, 29).m_171488_(-0.8F, -0.7F, -1.5F, 1.6F, 1.3F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -0.45F, 35.0F)
		);

		return LayerDefinition.m_171565_(mesh, 64, 64);
	}

	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// amp is 0.35 even when limbSwingAmount is 0, so the segments keep moving at rest. It
		// reaches 0.9 at limbSwingAmount 1, and nothing here caps larger inputs.
		float swing = limbSwing * 0.9F;
		float amp = 0.35F + limbSwingAmount * 0.55F;
		// idle depends only on ageInTicks and is scaled by 0.08. It goes into head.f_104203_ at
		// half weight and is added to body1.f_104204_.
		float idle = Mth.m_14031_(ageInTicks * 0.12F) * 0.08F;

		// head.f_104204_ is forced to zero, and netHeadYaw and headPitch are never read.
		head.f_104204_ = 0.0F;
		head.f_104203_ = idle * 0.5F;

		// Each segment's phase is 0.6 past the one before, from body1 at 0 to tail8 at 5.4. The
		// weights rise from 0.5 to 1.0 at tail5 and tail6, then fall back to 0.8. Example at rest
		// with amp 0.35: body1's factor is 0.175, while tail5 and tail6 get the full 0.35.
		body1.f_104204_ = Mth.m_14031_(swing) * amp * 0.5F + idle;
		body2.f_104204_ = Mth.m_14031_(swing + 0.6F) * amp * 0.6F;

		tail1.f_104204_ = Mth.m_14031_(swing + 1.2F) * amp * 0.7F;
		tail2.f_104204_ = Mth.m_14031_(swing + 1.8F) * amp * 0.8F;
		tail3.f_104204_ = Mth.m_14031_(swing + 2.4F) * amp * 0.85F;
		tail4.f_104204_ = Mth.m_14031_(swing + 3.0F) * amp * 0.9F;
		tail5.f_104204_ = Mth.m_14031_(swing + 3.6F) * amp;
		tail6.f_104204_ = Mth.m_14031_(swing + 4.2F) * amp;
		tail7.f_104204_ = Mth.m_14031_(swing + 4.8F) * amp * 0.9F;
		tail8.f_104204_ = Mth.m_14031_(swing + 5.4F) * amp * 0.8F;

		// This bobs "all" around the layer's base of 22.0 with a factor of 0.15 * (0.3 +
		// limbSwingAmount). That factor is 0.045 at rest and 0.195 at limbSwingAmount 1.
		all.f_104201_ = 22.0F + Mth.m_14031_(ageInTicks * 0.15F) * 0.15F * (0.3F + limbSwingAmount);
	}

	@Override
	public void m_7695_(PoseStack pose, VertexConsumer vc, int light, int overlay, float red, float green, float blue, float alpha) {
		all.m_104306_(pose, vc, light, overlay, red, green, blue, alpha);
	}
}
