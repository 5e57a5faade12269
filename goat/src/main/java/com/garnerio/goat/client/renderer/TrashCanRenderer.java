/*
 * Renders the trash can block entity through GeckoLib with TrashCanModel, keeping all inherited
 * rendering behaviour.
 */
package com.garnerio.goat.client.renderer;

import com.garnerio.goat.block.entity.TrashCanBlockEntity;
import com.garnerio.goat.client.model.TrashCanModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class TrashCanRenderer extends GeoBlockRenderer<TrashCanBlockEntity> {
    public TrashCanRenderer(BlockEntityRendererProvider.Context context) {
        super(new TrashCanModel());
    }
}
