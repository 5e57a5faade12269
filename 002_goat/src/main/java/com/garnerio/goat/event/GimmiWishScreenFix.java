package com.garnerio.goat.event;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client only; this handler touches screens and widgets.
 */
@Mod.EventBusSubscriber(modid = "goatalliance", value = Dist.CLIENT)
public class GimmiWishScreenFix {

    private static final sun.misc.Unsafe UNSAFE = getUnsafe();

    private static sun.misc.Unsafe getUnsafe() {
        try {
            Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            return (sun.misc.Unsafe) f.get(null);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * LOWEST runs after other Init.Post handlers, so widgets they add are wrapped too.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onScreenInit(ScreenEvent.Init.Post e) {
        Screen screen = e.getScreen();
        String cls = screen.getClass().getName();
        // Matches by substring, so any class whose name contains one of these strings is affected.
        if (!cls.contains("RrgfgScreen") && !cls.contains("GimmiWishes") && !cls.contains("GimmiWish")) return;

        for (GuiEventListener listener : screen.m_6702_()) {
            if (listener instanceof AbstractWidget w) {
                wrapOnPress(w);
            }
        }
    }

    private static void wrapOnPress(AbstractWidget widget) {
        // Walks superclasses because the handler field may be declared above the widget's own
        // class; static fields are shared and left alone.
        for (Class<?> c = widget.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                if (!isOnPressType(f.getType())) continue;
                try {
                    f.setAccessible(true);
                    Object cur = f.get(widget);
                    if (cur == null) continue;
                    // The lambda's class is generated inside this class, so its name contains it;
                    // this stops a repeated init from wrapping twice.
                    if (cur.getClass().getName().contains("GimmiWishScreenFix")) continue; // already wrapped
                    Object original = cur;
                    // Any throw from the original handler closes the screen instead of reaching
                    // the caller.
                    Button.OnPress safe = (b) -> {
                        try {
                            // Call original in a safe manner
                            if (original instanceof Button.OnPress op) {
                                op.m_93750_(b);
                            } else {
                                // Reflection fallback: find method 'onPress' with parameter Button
                                original.getClass().getMethod("onPress", Button.class).invoke(original, b);
                            }
                        } catch (Throwable t) {
                            // Swallow any failure of the original handler and close the screen
                            // to prevent a stuck modal state
                            Minecraft mc = Minecraft.m_91087_();
                            if (mc.f_91074_ != null) {
                                mc.f_91074_.m_6915_();
                            }
                            mc.m_91152_(null);
                        }
                    };

                    // putObject writes by offset and skips Field.set's access checks; when
                    // getUnsafe returned null the plain set is tried.
                    if (UNSAFE != null) {
                        long offset = UNSAFE.objectFieldOffset(f);
                        UNSAFE.putObject(widget, offset, safe);
                    } else {
                        // Fallback: attempt normal set if no Unsafe available
                        f.set(widget, safe);
                    }
                } catch (Throwable ignored) {
                    // best-effort; ignore if field cannot be changed
                }
            }
        }
    }

    private static boolean isOnPressType(Class<?> type) {
        if (type == Button.OnPress.class) return true;
        String n = type.getName();
        return n.contains("OnPress") || type.getSimpleName().equals("OnPress");
    }
}
