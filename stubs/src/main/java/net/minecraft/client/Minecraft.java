// Stand-in for Minecraft 1.20.1 net.minecraft.client.Minecraft: the client singleton holding the local player, client level, open screen and font; opens screens and renders the open one as text.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    public static final int SCREEN_WIDTH = 320;
    public static final int SCREEN_HEIGHT = 240;

    private static Minecraft instance;

    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** screen */
    public Screen f_91080_;
    /** font */
    public final Font f_91062_ = new Font();
    /** keyboardHandler */
    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    private final Window window = new Window(SCREEN_WIDTH, SCREEN_HEIGHT);
    private final MobEffectTextureManager mobEffectTextures = new MobEffectTextureManager();
    /** Set by the game. */
    public ResourceManager resourceManager;
    /** Set by the game. */
    public ItemRenderer itemRenderer;
    /** Set by the game. */
    public EntityModelSet entityModels;

    /** getInstance */
    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** setScreen: the old screen is removed; the new one is sized, initialised and announced (null closes). */
    public void m_91152_(Screen screen) {
        Screen old = f_91080_;
        f_91080_ = screen;
        if (old != null && old != screen) old.m_7861_();
        if (screen != null) {
            screen.m_6575_(this, SCREEN_WIDTH, SCREEN_HEIGHT);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        }
    }

    /** Renders the open screen and returns what was drawn (empty when none is open). */
    public List<String> renderScreen() {
        RenderSystem.DRAWN.clear();
        RenderSystem.AT.clear();
        Screen screen = f_91080_;
        if (screen != null) {
            GuiGraphics g = new GuiGraphics();
            screen.m_88315_(g, -1, -1, 0.0F);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, g));
        }
        return new ArrayList<>(RenderSystem.DRAWN);
    }

    /** A mouse click on the open screen, as the mouse handler delivers it: announced first (cancel = the screen never sees it). */
    public boolean clickScreen(double mouseX, double mouseY, int button) {
        Screen screen = f_91080_;
        if (screen == null) return false;
        // A frame is drawn with the mouse there first, as the game draws every frame before a click arrives.
        screen.m_88315_(new GuiGraphics(), (int) mouseX, (int) mouseY, 0.0F);
        if (MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, mouseX, mouseY, button))) return false;
        return screen.m_6375_(mouseX, mouseY, button);
    }

    /** getWindow */
    public Window m_91268_() { return window; }

    /** getMobEffectTextures */
    public MobEffectTextureManager m_91306_() { return mobEffectTextures; }

    /** getResourceManager */
    public ResourceManager m_91098_() { return resourceManager; }

    /** getItemRenderer */
    public ItemRenderer m_91291_() { return itemRenderer; }

    /** getEntityModels */
    public EntityModelSet m_167973_() { return entityModels; }
}
