// Stand-in for Minecraft 1.20.1 net.minecraft.server.packs.resources.ResourceManager: reads <root>/<ns>/<path> from the class path
// (root "assets" for the client's manager, "data" for the server's).
package net.minecraft.server.packs.resources;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.*;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import net.minecraft.resources.ResourceLocation;

/**
 * Reads only from the class path, not from resource or data packs as the game's manager does, and
 * when several class-path roots hold the same path, the first one the class loader finds is the
 * one returned.
 */
public class ResourceManager {
    public static final ResourceManager ASSETS = new ResourceManager("assets");
    public static final ResourceManager DATA = new ResourceManager("data");

    private final String root;

    public ResourceManager(String root) { this.root = root; }

    private static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : ResourceManager.class.getClassLoader();
    }

    /** getResource */
    public Optional<Resource> m_213713_(ResourceLocation id) {
        URL url = loader().getResource(root + "/" + id.m_135827_() + "/" + id.m_135815_());
        return url == null ? Optional.empty() : Optional.of(new Resource(url));
    }

    /** listResources: every file under <root>/<ns>/<dir>/ in any namespace whose id passes the filter. */
    public Map<ResourceLocation, Resource> m_214159_(String dir, Predicate<ResourceLocation> filter) {
        Set<String> paths = new TreeSet<>();
        try {
            Enumeration<URL> roots = loader().getResources(root);
            while (roots.hasMoreElements()) {
                URL u = roots.nextElement();
                if ("file".equals(u.getProtocol())) walk(new File(u.toURI()), root, paths);
                else if ("jar".equals(u.getProtocol())) {
                    JarURLConnection c = (JarURLConnection) u.openConnection();
                    c.setUseCaches(false);
                    try (JarFile jar = c.getJarFile()) {
                        for (JarEntry e : Collections.list(jar.entries()))
                            if (!e.isDirectory() && e.getName().startsWith(root + "/")) paths.add(e.getName());
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list " + root, e);
        }
        Map<ResourceLocation, Resource> out = new LinkedHashMap<>();
        for (String p : paths) {
            String rest = p.substring(root.length() + 1);
            int slash = rest.indexOf('/');
            if (slash < 0) continue;
            String ns = rest.substring(0, slash), path = rest.substring(slash + 1);
            if (!path.startsWith(dir + "/")) continue;
            ResourceLocation id = ResourceLocation.m_135820_(ns + ":" + path);
            if (id != null && filter.test(id)) m_213713_(id).ifPresent(r -> out.put(id, r));
        }
        return out;
    }

    private static void walk(File f, String rel, Set<String> out) {
        File[] kids = f.listFiles();
        if (kids == null) { out.add(rel); return; }
        for (File k : kids) walk(k, rel + "/" + k.getName(), out);
    }
}
