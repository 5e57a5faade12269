/*
 * On the client, wraps the press handlers in the widgets of any screen whose class name contains
 * RrgfgScreen or GimmiWish, so that an exception from a handler closes the screen instead of
 * propagating. onScreenInit walks the screen's m_6702_() listeners and hands each AbstractWidget
 * to wrapOnPress. wrapOnPress scans the instance fields of each widget up its class chain, asks
 * isOnPressType which fields to replace, and writes a wrapping lambda into each one. The write
 * goes through Unsafe when it could be obtained, and through plain reflection otherwise.
 */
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

import sun.misc.Unsafe;

@Mod.EventBusSubscriber(modid = "goatalliance", value = Dist.CLIENT)
public class GimmiWishScreenFix {
    /**
     * Null when theUnsafe cannot be read; wrapOnPress then falls back to Field.set, which cannot
     * write final fields.
     */
    private static final Unsafe UNSAFE = getUnsafe();
    private static Unsafe getUnsafe() {
        try {
            Field f = Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            return (Unsafe) f.get(null);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * LOWEST priority runs this after other Post listeners, so widgets they add to the screen are
     * wrapped too.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        String name = screen.getClass().getName();
        
        if (!name.contains("RrgfgScreen") && !name.contains("GimmiWishes") && !name.contains("GimmiWish")) return;

        for (GuiEventListener listener : screen.m_6702_()) {
            if (listener instanceof AbstractWidget widget) {
                wrapOnPress(widget);
            }
        }
    }

    // Replaces every press handler of the widget with one that closes the screen if the original throws
    private static void wrapOnPress(AbstractWidget widget) {
        Class<?> clazz = widget.getClass();
        // Climbs to each superclass but stops before Object, since getDeclaredFields on a subclass
        // does not return private fields declared in its superclasses.
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                // static fields are shared and left alone.
                if (Modifier.isStatic(field.getModifiers())) continue;
                if (!isOnPressType(field.getType())) continue;

                // A failure on one field is swallowed so the remaining fields and superclasses are
                // still scanned.
                try {
                    field.setAccessible(true);
                    Object current = field.get(widget);
                    if (current == null) continue;
                    // A lambda's class name includes the class that defines it, so a handler
                    // created here is recognised and not wrapped a second time when init runs
                    // again.
                    if (current.getClass().getName().contains("GimmiWishScreenFix")) continue;

                    final Object original = current;

                    Button.OnPress safe = button -> {
                        try {
                            if (original instanceof Button.OnPress onPress) {
                                onPress.m_93750_(button);
                            } else {
                                // Reflective path for a held value that is not a Button.OnPress;
                                // it looks up a public onPress(Button) method, and any lookup or
                                // invoke failure lands in the catch below.
                                original.getClass().getMethod("onPress", Button.class).invoke(original, button);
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

                    // Unsafe also writes final fields
                    if (UNSAFE != null) {
                        long offset = UNSAFE.objectFieldOffset(field);
                        UNSAFE.putObject(widget, offset, safe);
                    } else {
                        field.set(widget, safe);
                    }

                } catch (Throwable ignored) {}
            }
            clazz = clazz.getSuperclass();
        }
    }

    /**
     * Example: a field typed Object is a supertype of Button.OnPress, but neither its name nor its
     * simple name contains OnPress, so it is rejected and left untouched.
     */
    private static boolean isOnPressType(Class<?> type) {
        if (type == Button.OnPress.class) return true;
        String name = type.getName();
        // Only a field that can hold the Button.OnPress wrapper is taken.
        return type.isAssignableFrom(Button.OnPress.class) && (name.contains("OnPress") || type.getSimpleName().equals("OnPress"));
    }
}
