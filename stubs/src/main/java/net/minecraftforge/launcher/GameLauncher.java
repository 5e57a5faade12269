// Stand-in for Forge's launcher (ModLauncher + FML's mixin service): starts the headless game in a
// transforming class loader after sponge-mixin has taken the mixin configs that the mod jars name in
// their manifests (MixinConfigs), as Forge 1.20.1 reads them.
package net.minecraftforge.launcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;

public final class GameLauncher {
    static final String MAIN = "net.minecraft.client.main.Main";
    static URL[] classPath;

    private GameLauncher() {}

    public static void main(String[] args) throws Exception {
        newGameLoader().loadClass(MAIN).getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** Runs one game on the given typed commands and returns what it printed. */
    public static String run(List<String> lines) {
        try {
            return (String) newGameLoader().loadClass(MAIN).getMethod("run", List.class).invoke(null, lines);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }

    /** Each game gets a fresh loader, so no state is carried from one game to the next. */
    public static ClassLoader newGameLoader() {
        init();
        TransformingClassLoader loader = new TransformingClassLoader(classPath, GameLauncher.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        return loader;
    }

    private static synchronized void init() {
        if (classPath != null) return;
        classPath = findClassPath();
        MixinBootstrap.init();
        try {
            Enumeration<URL> manifests = GameLauncher.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
            while (manifests.hasMoreElements()) {
                try (InputStream in = manifests.nextElement().openStream()) {
                    String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    if (configs == null) continue;
                    for (String config : configs.split(",")) Mixins.addConfiguration(config.trim());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        MixinServiceHeadless.enterDefaultPhase();
    }

    private static URL[] findClassPath() {
        List<URL> urls = new ArrayList<>();
        if (GameLauncher.class.getClassLoader() instanceof URLClassLoader ucl) {
            for (URL u : ucl.getURLs()) urls.add(u);
        }
        if (urls.isEmpty()) {
            for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) {
                try {
                    urls.add(new File(p).toURI().toURL());
                } catch (MalformedURLException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return urls.toArray(new URL[0]);
    }
}
