package com.garnerio.goat.client.renderer;

import com.garnerio.goat.client.model.shanhai.ShanhaiSnakeAnimatable;
import com.garnerio.goat.client.model.shanhai.ShanhaiSnakeGeoModel;

import software.bernie.geckolib.renderer.GeoObjectRenderer;

/**
 * The base GeckoLib object renderer used unchanged, driven by the snake model.
 */
public class ShanhaiSnakeGeoRenderer extends GeoObjectRenderer<ShanhaiSnakeAnimatable> {
    public ShanhaiSnakeGeoRenderer() {
        super(new ShanhaiSnakeGeoModel());
    }
}
