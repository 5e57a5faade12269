/*
 * Replaces the drawing of a player who holds a Shanhai form with a creature model, and gives that
 * player the form's box size and eye height. The nested ModBus class registers layer definitions,
 * entity and block-entity renderers and menu screens on the mod bus. The outer class listens on
 * the game bus. Both its size and render handlers resolve the form through formOf, and only a
 * non-NONE form changes anything. Rendering cancels the vanilla draw, bakes the shared static
 * models once through ensureModels, and hands off to renderForm, which sends SNAKE to a separate
 * geo renderer.
 */
package com.garnerio.goat.client;

import com.garnerio.goat.client.gui.AllianceMakerScreen;
import com.garnerio.goat.client.gui.BotScreen;
import com.garnerio.goat.client.gui.FlashStorageScreen;
import com.garnerio.goat.client.gui.TrashCanScreen;
import com.garnerio.goat.client.model.DiamondBallMaskModel;
import com.garnerio.goat.client.model.shanhai.ShanhaiBearModel;
import com.garnerio.goat.client.model.shanhai.ShanhaiEagleModel;
import com.garnerio.goat.client.model.shanhai.ShanhaiHorseModel;
import com.garnerio.goat.client.model.shanhai.ShanhaiMantisModel;
import com.garnerio.goat.client.model.shanhai.ShanhaiMonkeyModel;
import com.garnerio.goat.client.model.shanhai.ShanhaiSnakeAnimatable;
import com.garnerio.goat.client.model.shanhai.ShanhaiSnakeModel;
import com.garnerio.goat.client.model.shanhai.ShanhaiTigerModel;
import com.garnerio.goat.client.renderer.DiamondBallBotRenderer;
import com.garnerio.goat.client.renderer.DiamondBallDoorRenderer;
import com.garnerio.goat.client.renderer.ShanhaiSnakeGeoRenderer;
import com.garnerio.goat.client.renderer.TrashCanRenderer;
import com.garnerio.goat.init.ModBlockEntities;
import com.garnerio.goat.init.ModEntities;
import com.garnerio.goat.init.ModMenus;
import com.garnerio.goat.util.ShanhaiForm;
import com.garnerio.goat.util.ShanhaiTransformManager;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Renders the player as the chosen Shanhai creature by replacing their vanilla
 * model with the matching custom model and resizing their bounding box.
 */
@Mod.EventBusSubscriber(modid = "goatalliance", value = Dist.CLIENT)
public class ShanhaiRenderHandler {

    /**
     * Shared by every rendered player; null until ensureModels bakes them on the first form
     * render.
     */
    private static EntityModel<Entity> horse;
    private static EntityModel<Entity> bear;
    private static EntityModel<Entity> tiger;
    private static EntityModel<Entity> eagle;
    private static EntityModel<Entity> monkey;
    private static EntityModel<Entity> mantis;
    private static EntityModel<Entity> snake;
    /**
     * Built lazily on the first snake render and then reused for every snake player.
     */
    private static ShanhaiSnakeGeoRenderer snakeGeoRenderer;

    @Mod.EventBusSubscriber(modid = "goatalliance", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBus {
        @SubscribeEvent
        public static void layers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // ensureModels bakes models from these same LAYER_LOCATION keys, so a new form needs
            // an entry both here and there.
            event.registerLayerDefinition(ShanhaiHorseModel.LAYER_LOCATION, ShanhaiHorseModel::createBodyLayer);
            event.registerLayerDefinition(ShanhaiBearModel.LAYER_LOCATION, ShanhaiBearModel::createBodyLayer);
            event.registerLayerDefinition(ShanhaiTigerModel.LAYER_LOCATION, ShanhaiTigerModel::createBodyLayer);
            event.registerLayerDefinition(ShanhaiEagleModel.LAYER_LOCATION, ShanhaiEagleModel::createBodyLayer);
            event.registerLayerDefinition(ShanhaiMonkeyModel.LAYER_LOCATION, ShanhaiMonkeyModel::createBodyLayer);
            event.registerLayerDefinition(ShanhaiMantisModel.LAYER_LOCATION, ShanhaiMantisModel::createBodyLayer);
            event.registerLayerDefinition(ShanhaiSnakeModel.LAYER_LOCATION, ShanhaiSnakeModel::createBodyLayer);
            event.registerLayerDefinition(DiamondBallMaskModel.LAYER, DiamondBallMaskModel::createBodyLayer);
        }

        @SubscribeEvent
        public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
            // Four thrown-style entities below share ThrownItemRenderer instead of a custom
            // renderer; block-entity renderers go through the same event.
            event.registerEntityRenderer(ModEntities.MOUSE_CLONE.get(), MouseCloneRenderer::new);
            event.registerEntityRenderer(ModEntities.PLAYER_CLONE.get(), PlayerCloneRenderer::new);
            event.registerEntityRenderer(ModEntities.DIAMOND_BALL_BOT.get(), DiamondBallBotRenderer::new);
            event.registerEntityRenderer(ModEntities.PIG_GIFT.get(), ThrownItemRenderer::new);
            event.registerEntityRenderer(ModEntities.BANANA.get(), ThrownItemRenderer::new);
            event.registerEntityRenderer(ModEntities.BALL.get(), ThrownItemRenderer::new);
            event.registerEntityRenderer(ModEntities.TIGER_SPHERE.get(), ThrownItemRenderer::new);
            event.registerBlockEntityRenderer(ModBlockEntities.TRASH_CAN.get(), TrashCanRenderer::new);
            event.registerBlockEntityRenderer(ModBlockEntities.DIAMOND_BALL_DOOR.get(), DiamondBallDoorRenderer::new);
        }

        @SubscribeEvent
        public static void clientSetup(FMLClientSetupEvent event) {
            // Screen registration is queued through enqueueWork so it runs on the main thread
            // rather than during parallel mod setup.
            event.enqueueWork(() -> {
                MenuScreens.m_96206_(ModMenus.TRASH_CAN.get(), TrashCanScreen::new);
                MenuScreens.m_96206_(ModMenus.ALLIANCE_MAKER.get(), AllianceMakerScreen::new);
                MenuScreens.m_96206_(ModMenus.BOT.get(), BotScreen::new);
                MenuScreens.m_96206_(ModMenus.FLASH_STORAGE.get(), FlashStorageScreen::new);
            });
        }
    }

    private static void ensureModels() {
        // horse alone serves as the initialised flag because this method assigns all seven models
        // together.
        if (horse != null) return;
        EntityModelSet bake = Minecraft.m_91087_().m_167973_();
        horse = new ShanhaiHorseModel<>(bake.m_171103_(ShanhaiHorseModel.LAYER_LOCATION));
        bear = new ShanhaiBearModel<>(bake.m_171103_(ShanhaiBearModel.LAYER_LOCATION));
        tiger = new ShanhaiTigerModel<>(bake.m_171103_(ShanhaiTigerModel.LAYER_LOCATION));
        eagle = new ShanhaiEagleModel<>(bake.m_171103_(ShanhaiEagleModel.LAYER_LOCATION));
        monkey = new ShanhaiMonkeyModel<>(bake.m_171103_(ShanhaiMonkeyModel.LAYER_LOCATION));
        mantis = new ShanhaiMantisModel<>(bake.m_171103_(ShanhaiMantisModel.LAYER_LOCATION));
        snake = new ShanhaiSnakeModel<>(bake.m_171103_(ShanhaiSnakeModel.LAYER_LOCATION));
    }

    /**
     * The server's player goes by its stored form. On the client, client-side state wins and
     * ShanhaiTransformManager is only consulted when the client has NONE for this player's id.
     */
    private static ShanhaiForm formOf(Player player) {
        if (!player.m_9236_().f_46443_) return ShanhaiTransformManager.getForm(player);
        ShanhaiForm cf = ShanhaiClientState.getForm(player.m_20148_());
        // NONE from client state counts as no information, so the manager's form is used; client
        // state alone cannot override a form the manager reports with NONE.
        if (cf != ShanhaiForm.NONE) return cf;
        return ShanhaiTransformManager.getForm(player);
    }

    @SubscribeEvent
    public static void onSize(EntityEvent.Size event) {
        // Non-players, and players whose form is NONE, are left untouched and keep the vanilla
        // size and eye height.
        if (!(event.getEntity() instanceof Player player)) return;
        ShanhaiForm form = formOf(player);
        if (form == ShanhaiForm.NONE) return;
        event.setNewSize(form.dimensions());
        event.setNewEyeHeight(form.eyeHeight);
    }

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        ShanhaiForm form = formOf(player);
        if (form == ShanhaiForm.NONE) return;

        // Cancelling stops the vanilla player model, so the creature replaces it instead of
        // overlapping it; models are only baked once a form actually needs drawing.
        event.setCanceled(true);
        ensureModels();
        renderForm(form, player, event.getPoseStack(), event.getMultiBufferSource(),
                event.getPackedLight(), event.getPartialTick());
    }

    private static void renderForm(ShanhaiForm form, Player player, PoseStack pose,
                                   MultiBufferSource buf, int light, float pt) {
        // Only the seven listed forms map to a model; any other form gives null, and the check
        // after the snake branch then draws nothing.
        EntityModel<Entity> model = switch (form) {
            case HORSE -> horse;
            case BEAR -> bear;
            case TIGER -> tiger;
            case EAGLE -> eagle;
            case MONKEY -> monkey;
            case MANTIS -> mantis;
            case SNAKE -> snake;
            default -> null;
        };
        if (form == ShanhaiForm.SNAKE) {
            renderSnakeGeo(player, pose, buf, light, pt);
            return;
        }
        if (model == null) return;

        // The texture is looked up by the form's id, so an id of x reads
        // goatalliance:textures/entity/shanhai/x.png.
        ResourceLocation tex = new ResourceLocation("goatalliance",
                "textures/entity/shanhai/" + form.id + ".png");

        float yBodyRot = Mth.m_14189_(pt, player.f_20884_, player.f_20883_);
        float yHeadRot = Mth.m_14189_(pt, player.f_20886_, player.f_20885_);
        float netHeadYaw = yHeadRot - yBodyRot;
        float headPitch = Mth.m_14179_(pt, player.f_19860_, player.m_146909_());
        float limbSwing = player.f_267362_.m_267590_(pt);
        float limbSwingAmount = player.f_267362_.m_267711_(pt);
        // The partial tick makes age advance smoothly between ticks.
        float age = player.f_19797_ + pt;

        pose.m_85836_();
        // The yaw turn comes before the lift and scale, so both are applied in the player's
        // rotated frame.
        pose.m_252781_(Axis.f_252436_.m_252977_(180.0F - yBodyRot));
        if (form == ShanhaiForm.MANTIS) {
            // Scale the mantis down and align its floor origin with the player floor.
            float s = 0.42F;
            // 0.28 takes the place of the 1.5 lift used by full-size forms, paired with the 0.42
            // scale.
            pose.m_85837_(0.0, 0.28, 0.0);
            pose.m_85841_(-s, -s, s);
        } else {
            // Full-size forms keep the same X and Y sign flip as the mantis, at unit scale.
            pose.m_85837_(0.0, 1.5, 0.0);
            pose.m_85841_(-1.0F, -1.0F, 1.0F);
        }

        // The model is posed with the walk values and age before its vertices are emitted.
        model.m_6973_(player, limbSwing, limbSwingAmount, age, 0.0F, 0.0F);
        // One vertex consumer per draw, keyed by the form's texture; the four 1.0F colour factors
        // leave that texture untinted.
        VertexConsumer vc = buf.m_6299_(RenderType.m_110458_(tex));
        model.m_7695_(pose, vc, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        pose.m_85849_();
    }

    private static void renderSnakeGeo(Player player, PoseStack pose, MultiBufferSource buf,
                                       int light, float pt) {
        if (snakeGeoRenderer == null) snakeGeoRenderer = new ShanhaiSnakeGeoRenderer();

        float yBodyRot = Mth.m_14189_(pt, player.f_20884_, player.f_20883_);
        float limbSwingAmount = player.f_267362_.m_267711_(pt);

        // The snake counts as moving while the player's walk animation is active.
        ShanhaiSnakeAnimatable.INSTANCE.setMoving(limbSwingAmount > 0.08F);

        pose.m_85836_();
        // The lift is purely vertical, so placing it before the yaw turn gives the same position
        // as placing it after.
        pose.m_85837_(0.0, 0.05, 0.0);
        pose.m_252781_(Axis.f_252436_.m_252977_(180.0F - yBodyRot));

        // Rendered upright, without the flip used for the entity models; no render
        // type or buffer is passed in.
        snakeGeoRenderer.render(pose, ShanhaiSnakeAnimatable.INSTANCE, buf, null, null, light);
        pose.m_85849_();
    }
}
