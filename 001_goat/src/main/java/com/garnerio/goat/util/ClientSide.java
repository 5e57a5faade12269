package com.garnerio.goat.util;

import java.lang.reflect.Method;
import java.util.Arrays;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class ClientSide {
    private ClientSide() {}
    private static final String OPENER = "com.garnerio.goat.client.ClientGuiOpener";
    /**
     * Does nothing outside the client dist. The opener is loaded by name, so this class holds no
     * direct link to client-only code.
     */
    public static void run(String method, Object... args) {
        if (FMLEnvironment.dist != Dist.CLIENT) return;
        try {
            Class<?> c = Class.forName(OPENER);
            Method chosen = null;
            for (Method m : c.getMethods()) {
                if (!m.getName().equals(method)) continue;
                if (m.getParameterCount() != args.length) continue;
                // The first method with a matching name, arity and argument types wins.
                if (paramsCompatible(m.getParameterTypes(), args)) { chosen = m; break; }
            }
            if (chosen == null) throw new NoSuchMethodException(method + " args=" + Arrays.toString(args));
            chosen.invoke(null, args);
        } catch (Throwable t) {
            // Every failure, including no matching method or an exception thrown inside it, is
            // only printed. The caller gets no signal.
            t.printStackTrace();
        }
    }
    private static boolean paramsCompatible(Class<?>[] params, Object[] args) {
        for (int i = 0; i < params.length; i++) {
            Object a = args[i];
            // Null fits any reference parameter but no primitive one.
            if (a == null) {
                if (params[i].isPrimitive()) return false;
                continue;
            }
            Class<?> wantP = params[i];
            Class<?> gotA = a.getClass();
            if (wantP.isPrimitive()) {
                // A boxed argument matches only its own primitive. An Integer does not fit a long
                // parameter, and short, byte and char parameters never match.
                if (wantP == int.class && gotA == Integer.class) continue;
                if (wantP == boolean.class && gotA == Boolean.class) continue;
                if (wantP == float.class && gotA == Float.class) continue;
                if (wantP == double.class && gotA == Double.class) continue;
                if (wantP == long.class && gotA == Long.class) continue;
                return false;
            } else {
                if (!wantP.isAssignableFrom(gotA)) return false;
            }
        }
        return true;
    }
}
