package com.garnerio.goat.client.renderer;

import com.garnerio.goat.block.entity.DiamondBallDoorBlockEntity;
import com.garnerio.goat.client.model.DiamondBallDoorModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * Renders the door block entity through GeckoLib with DiamondBallDoorModel, replacing the facing
 * rotation with its own.
 */
public class DiamondBallDoorRenderer extends GeoBlockRenderer<DiamondBallDoorBlockEntity> {

    public DiamondBallDoorRenderer(BlockEntityRendererProvider.Context context) {
        super(new DiamondBallDoorModel());
    }

    @Override
    protected void rotateBlock(Direction facing, PoseStack poseStack) {
        // NORTH and any other facing, including UP and DOWN, fall to 0. For example, EAST turns
        // 270 degrees.
        float yaw = switch (facing) {
            case SOUTH -> 180f;
            case WEST  -> 90f;
            case EAST  -> 270f;
            default    -> 0f;
        };
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));
        // This is applied after the rotation, so the half-block shift happens in the rotated
        // frame.
        poseStack.m_85837_(-0.5, 0, -0.5);
    }
}
