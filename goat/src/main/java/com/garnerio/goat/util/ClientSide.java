/*
 * Calls a public static method on a client-side class, found by name through reflection, and does
 * nothing outside the client distribution. run picks the first method whose name and parameter
 * count match and whose parameter types accept the arguments, as judged by paramsCompatible. Any
 * failure, including no match, is printed and swallowed.
 */
package com.garnerio.goat.util;

import java.lang.reflect.Method;
import java.util.Arrays;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class ClientSide {
    private ClientSide() {}
    private static final String OPENER = "com.garnerio.goat.client.ClientGuiOpener";
    public static void run(String method, Object... args) {
        if (FMLEnvironment.dist != Dist.CLIENT) return;
        try {
            Class<?> c = Class.forName(OPENER);
            Method chosen = null;
            for (Method m : c.getMethods()) {
                if (!m.getName().equals(method)) continue;
                if (m.getParameterCount() != args.length) continue;
                if (paramsCompatible(m.getParameterTypes(), args)) { chosen = m; break; }
            }
            // Reaching here means no overload fit, and the catch below prints this.
            if (chosen == null) throw new NoSuchMethodException(method + " args=" + Arrays.toString(args));
            chosen.invoke(null, args);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    /**
     * A boxed argument fits only its exact primitive: an Integer fits int but not long. A null
     * fits any reference parameter but no primitive.
     */
    private static boolean paramsCompatible(Class<?>[] params, Object[] args) {
        for (int i = 0; i < params.length; i++) {
            Object a = args[i];
            if (a == null) {
                if (params[i].isPrimitive()) return false;
                continue;
            }
            Class<?> paramType = params[i];
            Class<?> argType = a.getClass();
            if (paramType.isPrimitive()) {
                if (paramType == int.class && argType == Integer.class) continue;
                if (paramType == boolean.class && argType == Boolean.class) continue;
                if (paramType == float.class && argType == Float.class) continue;
                if (paramType == double.class && argType == Double.class) continue;
                if (paramType == long.class && argType == Long.class) continue;
                return false;
            } else {
                if (!paramType.isAssignableFrom(argType)) return false;
            }
        }
        return true;
    }
}
