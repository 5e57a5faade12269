/*
 * Points GeckoLib at fixed goatalliance geometry, texture and animation files for the trash can
 * block entity. Each method ignores the animatable argument, so every trash can shares the same
 * assets.
 */
package com.garnerio.goat.client.model;

import com.garnerio.goat.block.entity.TrashCanBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TrashCanModel extends GeoModel<TrashCanBlockEntity> {
    @Override
    public ResourceLocation getModelResource(TrashCanBlockEntity animatable) {
        return new ResourceLocation("goatalliance", "geo/trash_can.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TrashCanBlockEntity animatable) {
        return new ResourceLocation("goatalliance", "textures/block/trash_can.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TrashCanBlockEntity animatable) {
        return new ResourceLocation("goatalliance", "animations/trash_can.animation.json");
    }
}
