// Stand-in for Minecraft 1.20.1 net.minecraft.locale.Language: en_us translations from every assets/<ns>/lang/en_us.json on the class path.
package net.minecraft.locale;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();

    private Language() {
        // Every namespace's en_us.json on the class path is read once, up front; the game swaps in
        // the chosen language whenever resources reload.
        Map<ResourceLocation, Resource> files = ResourceManager.ASSETS.m_214159_("lang", id -> id.m_135815_().equals("lang/en_us.json"));
        for (Map.Entry<ResourceLocation, Resource> f : files.entrySet()) {
            try (Reader r = new InputStreamReader(f.getValue().m_215507_(), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet())
                    table.put(e.getKey(), e.getValue().getAsString());
            } catch (Exception e) {
                throw new IllegalStateException("Bad language file " + f.getKey(), e);
            }
        }
    }

    /** getInstance: loaded on first use. */
    public static synchronized Language m_128107_() {
        if (instance == null) instance = new Language();
        return instance;
    }

    /** getOrDefault: the translation, else the key itself. */
    public String m_6834_(String key) {
        String v = table.get(key);
        return v == null ? key : v;
    }
}
