// Stand-in for ModLauncher's transforming class loader: loads the game's and the mods' classes
// itself and hands each through the mixin transformer. Mixin classes themselves are never loaded.
package net.minecraftforge.launcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TransformingClassLoader extends URLClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "org.spongepowered.",
            "org.objectweb.asm.", "net.minecraftforge.launcher.", "org.junit.", "org.opentest4j.",
            "org.apiguardian.", "com.google.", "io.netty.", "org.joml.", "org.lwjgl.", "org.jetbrains."};
    /** Transformed bytes by class name, shared by every game so mixins are applied once. */
    private static final Map<String, byte[]> TRANSFORMED = new ConcurrentHashMap<>();

    static {
        ClassLoader.registerAsParallelCapable();
    }

    public TransformingClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) c = findClass(name);
            if (resolve) resolveClass(c);
            return c;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        if (MixinServiceHeadless.isMixinClass(name)) throw new ClassNotFoundException("mixin class " + name);
        byte[] bytes = TRANSFORMED.get(name);
        if (bytes == null) {
            byte[] raw = readClass(name);
            if (raw == null) throw new ClassNotFoundException(name);
            bytes = MixinServiceHeadless.transform(name, raw);
            TRANSFORMED.put(name, bytes);
        }
        return defineClass(name, bytes, 0, bytes.length);
    }

    /** The game's class path is this loader's own, so resources are not asked of the parent twice. */
    @Override
    public Enumeration<URL> getResources(String name) throws IOException {
        return findResources(name);
    }

    @Override
    public URL getResource(String name) {
        URL url = findResource(name);
        return url != null ? url : super.getResource(name);
    }

    byte[] readClass(String name) {
        URL url = findResource(name.replace('.', '/') + ".class");
        if (url == null) return null;
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
