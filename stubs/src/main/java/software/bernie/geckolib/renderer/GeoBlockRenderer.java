// Stand-in for GeckoLib 4 software.bernie.geckolib.renderer.GeoBlockRenderer: draws an animatable block entity from its
// GeoModel: records the model, checks the texture, turns to the block's facing and runs the controllers on the block entity's clock.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public void render(T blockEntity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        ResourceLocation texture = model.getTextureResource(blockEntity);
        RenderSystem.record("geo " + model.getModelResource(blockEntity) + " texture " + texture);
        buffers.m_6299_(RenderType.m_110458_(texture));
        pose.m_85836_();
        pose.m_85837_(0.5, 0, 0.5);
        rotateBlock(facing(blockEntity.m_58900_()), pose);
        model.handleAnimations(blockEntity, blockEntity.getTick(blockEntity) + partialTick);
        pose.m_85849_();
    }

    private static Direction facing(BlockState state) {
        return state.m_61138_(BlockStateProperties.f_61374_) ? state.m_61143_(BlockStateProperties.f_61374_) : Direction.NORTH;
    }

    /** Turns the model about Y to face the block's horizontal facing (north unturned). */
    protected void rotateBlock(Direction facing, PoseStack pose) {
        float yaw = switch (facing) {
            case SOUTH -> 180f;
            case WEST -> 90f;
            case EAST -> -90f;
            default -> 0f;
        };
        pose.m_252781_(Axis.f_252436_.m_252977_(yaw));
    }
}
