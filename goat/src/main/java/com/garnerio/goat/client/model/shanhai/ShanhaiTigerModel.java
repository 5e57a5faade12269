/*
 * Defines a tiger-shaped model: createBodyLayer builds a part tree rooted at bone8 on a 128 by 128
 * texture, the constructor keeps the baked bone8 part, m_6973_ sets part angles each frame and
 * m_7695_ draws from bone8 down. The animation swings three leg groups from limbSwing, zeroes
 * bone7, bone2 and bone3, and sways bone with ageInTicks. Every lookup in the animation first
 * checks the child by name, so a part renamed in the layer simply stops moving with no error.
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

public class ShanhaiTigerModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("goatalliance", "shanhai_tiger"), "main");
    /**
     * Holds bone8 rather than the mesh root, so every part that is animated or drawn must sit at
     * or below bone8.
     */
    private final ModelPart rootPart;

    public ShanhaiTigerModel(ModelPart root) {
        // All parts hang off "bone8"
        this.rootPart = root.m_171324_("bone8");
    }

    /**
     * The bone parts carry no boxes themselves; the cube_r children carry the geometry and their
     * own rotation, and each texture offset before a box indexes the 128 by 128 sheet set at the
     * end.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Model y grows downward, so the negative y offsets below place parts above this pivot.
        PartDefinition bone8 = partdefinition.m_171599_("bone8", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        PartDefinition bone7 = bone8.m_171599_("bone7", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        bone7.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(50, 0).m_171488_(3.0F, -1.875F, 6.9488F, 4.0F, 15.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -13.125F, 0.0512F, -3.1416F, 0.0F, 3.1416F));

        // Pivot plus child offset, (-5,-12.5,4.5) + (5,-0.625,-4.4488) = (0,-13.125,0.0512),
        // equals cube_r1's offset under bone7, so the box sits as if placed at bone8 while
        // rotation turns about this pivot; changing one number without the other moves the leg.
        PartDefinition bone5 = bone8.m_171599_("bone5", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, -12.5F, 4.5F));
        bone5.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(48, 43).m_171488_(-7.0F, -1.875F, 6.9488F, 4.0F, 15.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -0.625F, -4.4488F, -3.1416F, 0.0F, 3.1416F));

        // The same cancelling holds here: (6,0,-11) + (-6,-13.125,11.0512) = (0,-13.125,0.0512),
        // and bone4 repeats these numbers, so bone6 and bone4 share one pivot.
        PartDefinition bone6 = bone8.m_171599_("bone6", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.0F, 0.0F, -11.0F));
        bone6.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(0, 52).m_171488_(-7.0F, -1.875F, -10.0512F, 4.0F, 15.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, -13.125F, 11.0512F, -3.1416F, 0.0F, 3.1416F));

        PartDefinition bone4 = bone8.m_171599_("bone4", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.0F, 0.0F, -11.0F));
        bone4.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(18, 52).m_171488_(3.0F, -1.875F, -10.0512F, 4.0F, 15.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, -13.125F, 11.0512F, -3.1416F, 0.0F, 3.1416F));

        PartDefinition bone2 = bone8.m_171599_("bone2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.5F, 4.5F));
        bone2.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(0, 26).m_171488_(-5.0F, -5.0714F, -9.7722F, 10.0F, 12.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.625F, -4.4488F, -3.0543F, 0.0F, -3.1416F));
        bone2.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-6.0F, -7.1137F, 2.9495F, 12.0F, 13.0F, 13.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.625F, -4.4488F, 3.0107F, 0.0F, 3.1416F));

        // bone3 is a child of bone2, not bone8, so it follows bone2's pose and can only be reached
        // through bone2.
        PartDefinition bone3 = bone2.m_171599_("bone3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.2372F, -19.5208F));
        bone3.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(68, 0).m_171488_(-2.8889F, -28.7315F, -8.5423F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6122F, 15.072F, -1.7844F, 0.2181F, 3.1312F));
        bone3.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(60, 63).m_171488_(-3.6956F, -17.8938F, 5.6749F, 3.0F, 12.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6122F, 15.072F, -0.999F, 0.2181F, 3.1312F));

        PartDefinition bone = bone8.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -10.425F, 11.5F));
        bone.m_171599_("cube_r9", CubeListBuilder.m_171558_()
                .m_171514_(50, 20).m_171488_(-5.0F, -10.7041F, 16.4702F, 3.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(36, 52).m_171488_(2.0F, -10.7041F, 16.4702F, 3.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(48, 26).m_171488_(-4.0F, -8.6575F, 14.4276F, 8.0F, 8.0F, 9.0F, new CubeDeformation(0.0F))
                .m_171514_(36, 63).m_171488_(-6.0F, -5.1973F, 21.1678F, 12.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -2.7F, -11.4488F, 2.9671F, 0.0F, 3.1416F));
        bone.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(66, 43).m_171488_(-2.0F, -20.6696F, 12.5842F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -2.7F, -11.4488F, 2.1817F, 0.0F, 3.1416F));

        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Walking swing on three parts, the rest held still, slow sway on "bone"
        ModelPart root = this.rootPart;

        // Gentle hip sway when walking
        float walk = Math.min(limbSwingAmount, 1.0f);
        // 0.6662 turns limb distance into a phase in radians, and amt tops out at 0.18 because
        // walk is clamped to 1. With limbSwingAmount 0.5 and limbSwing 0, amt is 0.09, bone5 gets
        // 0.09 and bone6 and bone4 get cos(pi) times 0.09, which is -0.09.
        float swing = limbSwing * 0.6662F;
        float amt = 0.18F * walk;

        hip(root, "bone5", (float)Math.cos(swing) * amt);
        // Adding pi puts bone6 and bone4 in opposite phase to bone5, so the groups alternate.
        hip(root, "bone6", (float)Math.cos(swing + 3.1415927F) * amt);
        hip(root, "bone4", (float)Math.cos(swing + 3.1415927F) * amt);

        // Freeze the remaining parts
        freeze(root, "bone7");
        freeze(root, "bone2");
        // bone3 is looked up through bone2, matching where createBodyLayer attached it.
        if (root.m_233562_("bone2")) {
            ModelPart body = root.m_171324_("bone2");
            freeze(body, "bone3");
        }

        // Allow head gentle motion
        if (root.m_233562_("bone")) {
            ModelPart head = root.m_171324_("bone");
            // The middle field follows sin(ageInTicks*0.1)*0.1, staying within plus or minus 0.1
            // and repeating about every 63 ticks (2 pi / 0.1).
            head.f_104203_ = 0.0F; head.f_104204_ = (float)Math.sin(ageInTicks * 0.1f) * 0.1f; head.f_104205_ = 0.0F;
        }
    }

    /**
     * Writes x to the first of the three fields and zeroes the other two; a name not found returns
     * before any write.
     */
    private static void hip(ModelPart root, String name, float x) {
        if (!root.m_233562_(name)) return; ModelPart p = root.m_171324_(name);
        p.f_104203_ = x; p.f_104204_ = 0.0F; p.f_104205_ = 0.0F;
    }

    /**
     * Taking the parent as an argument lets nested parts such as bone3 be zeroed too.
     */
    private static void freeze(ModelPart parent, String name) {
        if (!parent.m_233562_(name)) return; ModelPart p = parent.m_171324_(name);
        p.f_104203_ = 0.0F; p.f_104204_ = 0.0F; p.f_104205_ = 0.0F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Draws bone8 with all its children, passing light, overlay and colour through unchanged.
        rootPart.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
