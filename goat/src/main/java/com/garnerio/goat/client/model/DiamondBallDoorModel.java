/*
 * Points GeckoLib at fixed goatalliance geometry, texture and animation files for the door block
 * entity. Each method ignores the animatable passed in, so every door shares the same assets.
 */
package com.garnerio.goat.client.model;

import com.garnerio.goat.block.entity.DiamondBallDoorBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DiamondBallDoorModel extends GeoModel<DiamondBallDoorBlockEntity> {
    @Override
    public ResourceLocation getModelResource(DiamondBallDoorBlockEntity animatable) {
        return new ResourceLocation("goatalliance", "geo/diamond_ball_door.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DiamondBallDoorBlockEntity animatable) {
        return new ResourceLocation("goatalliance", "textures/block/diamond_ball_door.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DiamondBallDoorBlockEntity animatable) {
        return new ResourceLocation("goatalliance", "animations/diamond_ball_door.animation.json");
    }
}
