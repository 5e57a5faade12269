// Stand-in for Minecraft 1.20.1 net.minecraft.client.model.geom.ModelLayers: the vanilla player layers the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/**
 * Only the six player layers exist in this stub; vanilla declares one for every entity model.
 */
public class ModelLayers {
    public static final ModelLayerLocation f_171162_ = player("player", "main");
    public static final ModelLayerLocation f_171164_ = player("player", "inner_armor");
    public static final ModelLayerLocation f_171165_ = player("player", "outer_armor");
    public static final ModelLayerLocation f_171166_ = player("player_slim", "main");
    public static final ModelLayerLocation f_171167_ = player("player_slim", "inner_armor");
    public static final ModelLayerLocation f_171168_ = player("player_slim", "outer_armor");

    private static ModelLayerLocation player(String model, String layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer);
    }
}
