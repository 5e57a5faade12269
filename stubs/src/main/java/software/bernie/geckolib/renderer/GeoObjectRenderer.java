// Stand-in for GeckoLib 4 software.bernie.geckolib.renderer.GeoObjectRenderer: draws a free-standing animatable from its
// GeoModel: records the model, checks the texture and runs the controllers on the animatable's clock.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoObjectRenderer<T extends GeoAnimatable> {
    protected final GeoModel<T> model;

    public GeoObjectRenderer(GeoModel<T> model) {
        this.model = model;
    }

    /** A null render type means the model's texture with the default entity type; a given consumer is used as is. */
    public void render(PoseStack pose, T animatable, MultiBufferSource buffers, RenderType renderType, VertexConsumer consumer, int light) {
        ResourceLocation texture = model.getTextureResource(animatable);
        RenderSystem.record("geo " + model.getModelResource(animatable) + " texture " + texture);
        if (consumer == null && buffers != null) buffers.m_6299_(renderType != null ? renderType : RenderType.m_110458_(texture));
        pose.m_85836_();
        model.handleAnimations(animatable, animatable.getTick(animatable));
        pose.m_85849_();
    }
}
