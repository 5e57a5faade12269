// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer: draws worn armour with the
// inner/outer models, or the model an item's IClientItemExtensions supplies, using the item's armour texture.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD};

    private final A innerModel;
    private final A outerModel;

    /**
     * The model manager is ignored here; the game uses it to look up armour trim sprites.
     */
    public HumanoidArmorLayer(RenderLayerParent<T, M> parent, A innerModel, A outerModel, ModelManager modelManager) {
        super(parent);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void render(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing,
                       float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : SLOTS) {
            ItemStack stack = entity.m_6844_(slot);
            if (!(stack.m_41720_() instanceof ArmorItem item)) continue;
            A base = slot == EquipmentSlot.LEGS ? innerModel : outerModel;
            parent.getModel().m_102872_(base);
            base.showArmorSlot(slot);
            HumanoidModel<?> model = IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, base);
            String texture = item.getArmorTexture(stack, entity, slot, null);
            String name = slot.name().toLowerCase();
            // A null texture skips drawing here, while the game falls back to the vanilla armour
            // texture for the material.
            if (texture == null) {
                RenderSystem.record("armor " + name + " " + BuiltInRegistries.f_257033_.m_7981_(item));
                continue;
            }
            ResourceLocation textureLocation = new ResourceLocation(texture);
            RenderSystem.record("armor " + name + " texture " + textureLocation);
            VertexConsumer consumer = buffers.m_6299_(RenderType.m_110458_(textureLocation));
            // No dye tint, trim or enchantment glint is drawn, unlike the game.
            model.m_7695_(pose, consumer, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
