// Stand-in for GeckoLib 4 software.bernie.geckolib.animatable.GeoBlockEntity: an animatable block entity, clocked by its level's game time.
package software.bernie.geckolib.animatable;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoBlockEntity extends GeoAnimatable {
    @Override
    default double getTick(Object blockEntity) {
        Level level = blockEntity instanceof BlockEntity be ? be.m_58904_() : null;
        return level == null ? 0 : level.m_46467_();
    }
}
