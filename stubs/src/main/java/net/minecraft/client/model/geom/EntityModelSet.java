// Stand-in for Minecraft 1.20.1 net.minecraft.client.model.geom.EntityModelSet: bakes model layers from the registered layer definitions.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    /** Layer definitions: the vanilla player layers, plus what the game adds by posting
     *  new EntityRenderersEvent.RegisterLayerDefinitions(EntityModelSet.LAYERS). */
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new LinkedHashMap<>();

    static {
        // Vanilla builds the player layers from the player mesh, with jacket, sleeves, pants and
        // slim arms; here both use the plain humanoid mesh.
        LayerDefinition player = LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64);
        LayerDefinition inner = LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0.0F), 64, 32);
        LayerDefinition outer = LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(1.0F), 0.0F), 64, 32);
        LAYERS.put(ModelLayers.f_171162_, () -> player);
        LAYERS.put(ModelLayers.f_171166_, () -> player);
        LAYERS.put(ModelLayers.f_171164_, () -> inner);
        LAYERS.put(ModelLayers.f_171167_, () -> inner);
        LAYERS.put(ModelLayers.f_171165_, () -> outer);
        LAYERS.put(ModelLayers.f_171168_, () -> outer);
    }

    /** bakeLayer */
    public ModelPart m_171103_(ModelLayerLocation location) {
        Supplier<LayerDefinition> definition = LAYERS.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.get().m_171564_();
    }
}
