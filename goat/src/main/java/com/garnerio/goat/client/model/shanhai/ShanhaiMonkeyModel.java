/*
 * Builds and animates a block model for an entity, registered as layer "main" of
 * "goatalliance:shanhai_monkey". createBodyLayer lays out a tree of named parts on a 64 by 64
 * texture. The constructor keeps only the "bone" part. m_6973_ reaches parts under "bone" by name
 * on every call and writes the f_104203_, f_104204_ and f_104205_ fields of three stacked-cube
 * parts and one nested part from limbSwing and limbSwingAmount. m_7695_ hands everything to
 * "bone", so a part shows up only if it sits under "bone".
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

public class ShanhaiMonkeyModel<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("goatalliance", "shanhai_monkey"), "main");
	/**
	 * Only "bone" is kept as a field, and every other part is looked up from it by name each time
	 * m_6973_ runs.
	 */
	private final ModelPart rootPart;

	public ShanhaiMonkeyModel(ModelPart root) {
		this.rootPart = root.m_171324_("bone");
	}

	/**
	 * The tree puts "bone2" (four cubes), three stacked-cube parts "bone4", "bone5" and "bone3",
	 * and "bone6" under "bone". "bone6" holds two cubes and "bone7", which has seven 3x1x1 cubes.
	 * m_6973_ finds "bone3", "bone4", "bone5", "bone6" and "bone7" by these exact strings, so
	 * renaming one here must be matched there.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.2095F, 18.0682F, -0.55F, 0.0F, -1.5708F, 0.0F));

		PartDefinition bone2 = bone.m_171599_("bone2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-6.9595F, -8.5682F, 0.2F));

		bone2.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(44, 20).m_171488_(0.5F, -0.5F, 3.0F, 4.0F, 4.0F, 1.0F, new CubeDeformation(-0.075F))
				.m_171514_(42, 46).m_171488_(0.5F, -0.5F, -5.0F, 4.0F, 4.0F, 1.0F, new CubeDeformation(-0.075F)), PartPose.m_171423_(-2.0F, -2.0F, 0.5F, 0.0F, 0.0F, -0.2182F));

		bone2.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(42, 35).m_171488_(-1.5F, -1.0F, -2.0F, 3.0F, 2.0F, 4.0F, new CubeDeformation(0.05F)), PartPose.m_171423_(-4.0596F, 1.5335F, 0.0F, 0.0F, 0.0F, -0.3491F));

		bone2.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(44, 15).m_171488_(-1.5F, -0.5F, -2.0F, 3.0F, 1.0F, 4.0F, new CubeDeformation(0.05F)), PartPose.m_171423_(-3.0533F, 3.1118F, 0.0F, 0.0F, 0.0F, -0.5672F));

		bone2.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.5F, -4.5F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(-0.075F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.2182F));

		// The three cubes follow on from each other: their second coordinates start at 0, 6 and
		// 11, and their second extents are 6, 5 and 2, so the stack ends at 13. "bone5" and
		// "bone3" repeat this layout.
		bone.m_171599_("bone4", CubeListBuilder.m_171558_().m_171514_(32, 9).m_171488_(-2.0F, 0.0F, -2.0F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(30, 39).m_171488_(-2.0F, 6.0F, -2.0F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(42, 41).m_171488_(-3.0F, 11.0F, -2.0F, 4.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.4595F, -7.0682F, -4.8F));

		PartDefinition bone6 = bone.m_171599_("bone6", CubeListBuilder.m_171558_(), PartPose.m_171419_(4.838F, -5.2274F, 0.2F));

		bone6.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-4.0F, -3.0F, -4.0F, 8.0F, 6.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.2975F, 0.1592F, 0.0F, 0.0F, 0.0F, -0.1309F));

		bone6.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(0, 30).m_171488_(-4.0F, -3.0F, -3.0F, 9.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0873F));

		PartDefinition bone7 = bone6.m_171599_("bone7", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.75F, -1.0F, 0.0F));

		// cube_r7 to cube_r11 share one pose offset and differ only in their cube origin and last
		// pose value, so they spread out from a common point inside "bone7".
		bone7.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(8, 60).m_171488_(-0.8138F, -3.9578F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.1538F, 8.123F, 0.0F, 0.0F, 0.0F, 2.8798F));

		bone7.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(8, 62).m_171488_(-1.4411F, -4.2857F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.1538F, 8.123F, 0.0F, 0.0F, 0.0F, -2.5744F));

		bone7.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(0, 62).m_171488_(-0.0993F, -2.8129F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.1538F, 8.123F, 0.0F, 0.0F, 0.0F, 1.8762F));

		bone7.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(0, 60).m_171488_(-2.0152F, -2.6368F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.1538F, 8.123F, 0.0F, 0.0F, 0.0F, 1.4835F));

		bone7.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(0, 58).m_171488_(-4.3968F, -3.0105F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.1538F, 8.123F, 0.0F, 0.0F, 0.0F, 1.2654F));

		bone7.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-1.0F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.1461F, 1.6729F, 0.0F, 0.0F, 0.0F, 0.9599F));

		bone7.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(0, 50).m_171488_(-1.0F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.5236F));

		// "bone5" holds two copies of the three-cube stack, one with third coordinate -2 and one
		// with 3, so both copies always move together under the single value m_6973_ gives
		// "bone5".
		bone.m_171599_("bone5", CubeListBuilder.m_171558_().m_171514_(30, 30).m_171488_(-2.0F, 0.0F, -2.0F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(12, 42).m_171488_(-2.0F, 6.0F, -2.0F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(44, 10).m_171488_(-3.0F, 11.0F, -2.0F, 4.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(32, 0).m_171488_(-2.0F, 0.0F, 3.0F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(42, 27).m_171488_(-2.0F, 6.0F, 3.0F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(44, 5).m_171488_(-3.0F, 11.0F, 3.0F, 4.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(9.0405F, -7.0682F, -1.8F));

		bone.m_171599_("bone3", CubeListBuilder.m_171558_().m_171514_(32, 18).m_171488_(-2.0F, 0.0F, -2.0F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 42).m_171488_(-2.0F, 6.0F, -2.0F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(44, 0).m_171488_(-3.0F, 11.0F, -2.0F, 4.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.4595F, -7.0682F, 6.2F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		ModelPart root = this.rootPart;

		// limbSwingAmount is capped at 1, so amp never exceeds 0.28. When limbSwingAmount is 0,
		// amp is 0 and every animated part ends the call with all three fields at zero.
		float walk = Math.min(limbSwingAmount, 1.0F);
		float swing = limbSwing * 0.6662F;
		float amp = 0.28F * walk;

		// The nested m_233562_ checks come before each m_171324_ lookup of the same name, so
		// "bone7" is written only when both names pass.
		if (root.m_233562_("bone6") && root.m_171324_("bone6").m_233562_("bone7")) {
			ModelPart arm = root.m_171324_("bone6").m_171324_("bone7");
			// The first two fields are reset each call, so no earlier value carries over. Only
			// f_104205_ follows the swing.
			arm.f_104203_ = 0.0F;
			arm.f_104204_ = 0.0F;
			// Example at full walk with cos(swing) equal to 1: amp is 0.28, and adding 3.1415927
			// flips the cosine to -1, so "bone7" gets -0.28 * 0.7 = -0.196.
			arm.f_104205_ = (float) Math.cos(swing + 3.1415927F) * amp * 0.7F;
		}

		// "bone4" uses cos(swing), while "bone5" and "bone3" are shifted by half a cycle. "bone4"
		// therefore always gets the opposite sign of the other two: 0.28 against -0.28 in the
		// example above.
		leg(root, "bone4", (float) Math.cos(swing) * amp);
		leg(root, "bone5", (float) Math.cos(swing + 3.1415927F) * amp);
		leg(root, "bone3", (float) Math.cos(swing + 3.1415927F) * amp);
	}

	/**
	 * Shared by all three stacked-cube parts. It returns without any change when m_233562_ rejects
	 * the name. Otherwise it zeroes the first two fields and writes zSwing to f_104205_.
	 */
	private static void leg(ModelPart root, String name, float zSwing) {
		if (!root.m_233562_(name)) {
			return;
		}
		ModelPart p = root.m_171324_(name);
		p.f_104203_ = 0.0F;
		p.f_104204_ = 0.0F;
		p.f_104205_ = zSwing;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vc, int light, int overlay, float red, float green, float blue, float alpha) {
		// The pose stack, vertex consumer, light, overlay and colour pass unchanged to m_104306_
		// on the single kept part.
		rootPart.m_104306_(poseStack, vc, light, overlay, red, green, blue, alpha);
	}
}
