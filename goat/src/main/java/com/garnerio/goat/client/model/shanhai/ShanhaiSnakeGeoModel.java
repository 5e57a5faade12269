/*
 * Supplies GeckoLib with fixed model, texture and animation files from the "goatalliance"
 * namespace for ShanhaiSnakeAnimatable.
 */
package com.garnerio.goat.client.model.shanhai;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ShanhaiSnakeGeoModel extends GeoModel<ShanhaiSnakeAnimatable> {
	private static final ResourceLocation MODEL = new ResourceLocation("goatalliance", "geo/lady_snake.geo.json");
	private static final ResourceLocation TEXTURE = new ResourceLocation("goatalliance", "textures/entity/shanhai/snake.png");
	private static final ResourceLocation ANIM = new ResourceLocation("goatalliance", "animations/lady_snake.animation.json");

	/**
	 * Each getter ignores its animatable argument, so every instance shares the same three
	 * resources.
	 */
	@Override
	public ResourceLocation getModelResource(ShanhaiSnakeAnimatable animatable) { return MODEL; }

	@Override
	public ResourceLocation getTextureResource(ShanhaiSnakeAnimatable animatable) { return TEXTURE; }

	@Override
	public ResourceLocation getAnimationResource(ShanhaiSnakeAnimatable animatable) { return ANIM; }
}
