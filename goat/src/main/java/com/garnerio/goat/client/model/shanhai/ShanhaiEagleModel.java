/*
 * Builds a model as a tree of parts, animates some of those parts, and renders it in Minecraft's
 * client model system. createBodyLayer describes one top group, bone8, which holds seven child
 * groups whose boxes live in cube_r children. The constructor takes the baked root and keeps only
 * bone8. Each call to m_6973_ rewrites the fields f_104203_, f_104204_ and f_104205_ on all seven
 * groups from limb motion and age: bone2 and bone3 flap against each other, four groups swing in
 * two opposite pairs, and bone6 is held at zero. m_7695_ then draws bone8's subtree with the
 * caller's pose, buffer, light, overlay and colour.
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
 * Generic over any Entity, because the animation reads only the numeric arguments and never the
 * entity itself.
 */
public class ShanhaiEagleModel<T extends Entity> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("goatalliance", "shanhai_eagle"), "main");
    /**
     * Both the animation and the rendering start from this group, so nothing outside bone8's
     * subtree is ever posed or drawn.
     */
    private final ModelPart rootPart;

    public ShanhaiEagleModel(ModelPart root) {
        // The given root must contain a part named bone8, as the tree from createBodyLayer does.
        this.rootPart = root.m_171324_("bone8");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // bone8 and its seven groups carry no boxes of their own, only placement. The boxes sit in
        // cube_r children, so each box keeps its own fixed tilt while m_6973_ changes the group
        // above it.
        PartDefinition bone8 = partdefinition.m_171599_(
                "bone8",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(1.8847F, 16.15F, 1.2457F)
        );

        // bone4 has a zero offset and so sits at bone8's own point, x 1.8847. The group named bone
        // is placed 3.9347 to the left, at 1.8847 - 3.9347 = -2.05, and m_6973_ swings these two
        // in opposite phase.
        PartDefinition bone4 = bone8.m_171599_(
                "bone4",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F)
        );

        bone4.m_171599_(
                "cube_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 42)
                        .m_171488_(0.5F, -2.0F, -0.5F, 0.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.75F, 0.0F, 0.85F, -0.1309F, -0.1309F, 0.0F)
        );

        bone4.m_171599_(
                "cube_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 13)
                        .m_171488_(-1.5F, -1.0F, -2.0F, 3.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0653F, 6.9F, -0.2457F, 0.0F, -0.1309F, 0.0F)
        );

        bone4.m_171599_(
                "cube_r3",
                CubeListBuilder.m_171558_()
                        .m_171514_(8, 42)
                        .m_171488_(-0.5F, -3.0F, 0.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0653F, 4.85F, -0.7457F, 0.0F, -0.1309F, 0.0F)
        );

        // A 0.15 deformation grows this 1 by 4 by 1 box on every side, to 1.3 by 4.3 by 1.3.
        // cube_r7 in bone repeats the same box size and growth.
        bone4.m_171599_(
                "cube_r4",
                CubeListBuilder.m_171558_()
                        .m_171514_(4, 42)
                        .m_171488_(-0.5F, -2.0F, -0.5F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.15F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1309F, -0.1309F, 0.0F)
        );

        PartDefinition bone = bone8.m_171599_(
                "bone",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-3.9347F, -0.05F, 0.0043F)
        );

        bone.m_171599_(
                "cube_r5",
                CubeListBuilder.m_171558_()
                        .m_171514_(40, 40)
                        .m_171488_(-0.5F, -2.0F, -0.5F, 0.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(1.0F, 0.0F, 0.75F, -0.1745F, 0.3491F, 0.0F)
        );

        // Both boxes here share one part and one pose, so they always tilt and move together.
        bone.m_171599_(
                "cube_r6",
                CubeListBuilder.m_171558_()
                        .m_171514_(12, 42)
                        .m_171488_(-0.5F, -3.5F, -0.5F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(36, 19)
                        .m_171488_(-1.5F, 0.55F, -2.0F, 3.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 5.4F, -0.25F, 0.0F, 0.3491F, 0.0F)
        );

        bone.m_171599_(
                "cube_r7",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 25)
                        .m_171488_(-0.5F, -2.0F, -0.5F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.15F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1745F, 0.3491F, 0.0F)
        );

        // These values cancel bone8's x and z of 1.8847 and 1.2457, so bone5 sits at x 0 and z 0
        // of bone8's parent space, at y 16.15 - 2.15 = 14.0.
        PartDefinition bone5 = bone8.m_171599_(
                "bone5",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-1.8847F, -2.15F, -1.2457F)
        );

        bone5.m_171599_(
                "cube_r8",
                CubeListBuilder.m_171558_()
                        .m_171514_(40, 37)
                        .m_171488_(-1.0F, 0.0F, 0.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(0.0F, 0.55F, 0.0F, 0.3054F, 0.0F, 0.0F)
        );

        bone5.m_171599_(
                "cube_r9",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 30)
                        .m_171488_(-2.0F, -5.0F, -1.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.3054F, 0.0F, 0.0F)
        );

        // As with bone5, x cancels to 0. Here y becomes 16.15 + 0.85 = 17.0 and z becomes 1.2457 -
        // 0.2457 = 1.0.
        PartDefinition bone7 = bone8.m_171599_(
                "bone7",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-1.8847F, 0.85F, -0.2457F)
        );

        // An 8 by 12 by 1 slab, the largest box in the model and the only part in bone7.
        bone7.m_171599_(
                "cube_r10",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 51)
                        .m_171488_(-4.0F, -5.0F, 3.0F, 8.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, -0.475F, 0.3054F, 0.0F, 0.0F)
        );

        // bone3 and bone2 are the groups that m_6973_ flaps. Each holds two 8 by 14 boxes with
        // zero depth, so they form flat planes with no thickness.
        PartDefinition bone3 = bone8.m_171599_(
                "bone3",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-15.0246F, -4.3088F, -2.8211F)
        );

        bone3.m_171599_(
                "cube_r11",
                CubeListBuilder.m_171558_()
                        .m_171514_(19, 1)
                        .m_171488_(-6.0F, -8.0F, 0.0F, 8.0F, 14.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(9.3084F, -0.45F, 3.4529F, 0.3237F, -0.2079F, -0.109F)
        );

        bone3.m_171599_(
                "cube_r12",
                CubeListBuilder.m_171558_()
                        .m_171514_(19, 16)
                        .m_171488_(-4.0F, -7.0F, 0.0F, 8.0F, 14.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.3617F, -0.4959F, -0.218F)
        );

        PartDefinition bone2 = bone8.m_171599_(
                "bone2",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(2.0676F, -4.8291F, 0.6002F)
        );

        bone2.m_171599_(
                "cube_r13",
                CubeListBuilder.m_171558_()
                        .m_171514_(1, 16)
                        .m_171488_(-4.0F, -7.0F, 0.0F, 8.0F, 14.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(9.0312F, 0.169F, -3.8616F, 0.3783F, 0.6194F, 0.2268F)
        );

        bone2.m_171599_(
                "cube_r14",
                CubeListBuilder.m_171558_()
                        .m_171514_(1, 1)
                        .m_171488_(-2.0F, -8.0F, 0.0F, 8.0F, 14.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.3124F, 0.2079F, 0.0666F)
        );

        // bone6 gathers seven parts, each tilted only in its first angle, from 0.1745 up to
        // 2.0508. Because m_6973_ pins all of bone6's fields at zero, its shape comes only from
        // these fixed tilts.
        PartDefinition bone6 = bone8.m_171599_(
                "bone6",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-1.8847F, -7.3595F, -2.3452F)
        );

        bone6.m_171599_(
                "cube_r15",
                CubeListBuilder.m_171558_()
                        .m_171514_(24, 40)
                        .m_171488_(0.0F, -1.5F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -2.99F, -0.621F, 0.829F, 0.0F, 0.0F)
        );

        bone6.m_171599_(
                "cube_r16",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 37)
                        .m_171488_(0.0F, -1.5F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -3.85F, -2.2731F, 1.3526F, 0.0F, 0.0F)
        );

        bone6.m_171599_(
                "cube_r17",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 40)
                        .m_171488_(0.0F, -1.5F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -3.6606F, -3.7117F, 2.0508F, 0.0F, 0.0F)
        );

        bone6.m_171599_(
                "cube_r18",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 25)
                        .m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -1.2905F, -4.6505F, 0.1745F, 0.0F, 0.0F)
        );

        // Negative deformations shrink a box on every side. Here -0.2 turns the listed 4 by 3 by 4
        // into 3.6 by 2.6 by 3.6, and the next two boxes shrink by 0.11 and 0.075.
        bone6.m_171599_(
                "cube_r19",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 0)
                        .m_171488_(-2.0F, -1.5F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(-0.2F)),
                PartPose.m_171423_(0.0F, -1.85F, -3.0231F, 1.3526F, 0.0F, 0.0F)
        );

        bone6.m_171599_(
                "cube_r20",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 7)
                        .m_171488_(-2.0F, -0.5F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(-0.11F)),
                PartPose.m_171423_(0.0F, -1.6225F, -2.0215F, 0.9599F, 0.0F, 0.0F)
        );

        bone6.m_171599_(
                "cube_r21",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 30)
                        .m_171488_(-2.0F, -1.5F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(-0.075F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.829F, 0.0F, 0.0F)
        );

        // The two 64s give the texture size that every offset pair above, such as 0, 51 or 44, 25,
        // must fall inside.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Writes all three fields of each of the seven groups on every call, so no value from an
     * earlier call survives. Only limbSwing, limbSwingAmount and ageInTicks affect the result.
     */
    @Override
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {

        ModelPart root = this.rootPart;
        // limbSwingAmount scales both motions. At 0 the legs hold still, but the wings keep a
        // small idle flap.
        float walk = limbSwingAmount;

        // At walk 0 the flap peaks at 0.25 * 0.15 = 0.0375. At walk 1 it peaks at 0.25 * 1.15 =
        // 0.2875. One full cycle takes 2π / 0.45, about 14 ticks of age.
        float flapSpeed = 0.45F;

        // Wings flap slightly even when idle, harder while moving
        float flap = (float) Math.sin(ageInTicks * flapSpeed) * 0.25F * (0.15F + walk);

        // Every block is guarded by the m_233562_ check, so a group that the check rejects is left
        // untouched rather than posed.
        if (root.m_233562_("bone2")) {
            root.m_171324_("bone2").f_104205_ = flap;
            // The other two fields are zeroed on each call, so only f_104205_ carries the flap.
            root.m_171324_("bone2").f_104203_ = 0.0F;
            root.m_171324_("bone2").f_104204_ = 0.0F;
        }

        if (root.m_233562_("bone3")) {
            // The same flap value with the opposite sign makes the wings bone2 and bone3 mirror
            // each other.
            root.m_171324_("bone3").f_104205_ = -flap;
            root.m_171324_("bone3").f_104203_ = 0.0F;
            root.m_171324_("bone3").f_104204_ = 0.0F;
        }

        if (root.m_233562_("bone6")) {
            // All three fields are written as zero on every call, so bone6 never moves and keeps
            // the pose it was built with.
            root.m_171324_("bone6").f_104204_ = 0.0F;
            root.m_171324_("bone6").f_104203_ = 0.0F;
            root.m_171324_("bone6").f_104205_ = 0.0F;
        }

        float walkSpeed = 0.6662F;
        // Each phase below halves walkAmplitude, so the legs peak at 0.3 * walk: ±0.3 at walk 1
        // and ±0.15 at walk 0.5. With walkSpeed 0.6662, one cycle covers about 9.43 units of
        // limbSwing.
        float walkAmplitude = 0.6F * walk;

        if (root.m_233562_("bone5")) {
            float walkPhase = (float) Math.cos(limbSwing * walkSpeed) * 0.5F * walkAmplitude;
            root.m_171324_("bone5").f_104203_ = walkPhase;
            root.m_171324_("bone5").f_104204_ = 0.0F;
            root.m_171324_("bone5").f_104205_ = 0.0F;
        }

        if (root.m_233562_("bone7")) {
            // Adding π negates the cosine, so bone7 and bone always sit at the opposite value to
            // bone5 and bone4.
            float walkPhase = (float) Math.cos(limbSwing * walkSpeed + Math.PI) * 0.5F * walkAmplitude;
            root.m_171324_("bone7").f_104203_ = walkPhase;
            root.m_171324_("bone7").f_104204_ = 0.0F;
            root.m_171324_("bone7").f_104205_ = 0.0F;
        }

        if (root.m_233562_("bone")) {
            float walkPhase = (float) Math.cos(limbSwing * walkSpeed + Math.PI) * 0.5F * walkAmplitude;
            root.m_171324_("bone").f_104203_ = walkPhase;
            root.m_171324_("bone").f_104204_ = 0.0F;
            root.m_171324_("bone").f_104205_ = 0.0F;
        }

        if (root.m_233562_("bone4")) {
            // bone4 uses the same unshifted cosine as bone5, so the two always match. At limbSwing
            // 0 and walk 1 both take 0.3, while bone7 and bone take -0.3.
            float walkPhase = (float) Math.cos(limbSwing * walkSpeed) * 0.5F * walkAmplitude;
            root.m_171324_("bone4").f_104203_ = walkPhase;
            root.m_171324_("bone4").f_104204_ = 0.0F;
            root.m_171324_("bone4").f_104205_ = 0.0F;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer,
                               int light, int overlay,
                               float red, float green, float blue, float alpha) {
        // One call draws bone8 and everything under it, passing light, overlay and the four colour
        // values through unchanged. The values set by m_6973_ show up because they live on these
        // same parts.
        rootPart.m_104306_(poseStack, buffer, light, overlay, red, green, blue, alpha);
    }
}
