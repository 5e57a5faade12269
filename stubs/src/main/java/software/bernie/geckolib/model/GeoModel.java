// Stand-in for GeckoLib 4 software.bernie.geckolib.model.GeoModel: names an animatable's geometry, texture and animation
// files, checks them on the class path and runs the animatable's controllers each frame (recording the clips).
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;

public abstract class GeoModel<T extends GeoAnimatable> {
    /** Clip lengths in ticks per animation file; an empty map for a missing file. */
    private final Map<ResourceLocation, Map<String, Double>> clipsByFile = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** Runs every controller for the frame at this tick and records "clip <name>" for each clip playing. */
    public void handleAnimations(T animatable, double tick) {
        ResourceLocation model = getModelResource(animatable);
        if (find(model) == null) RenderSystem.record("MISSING model " + model);
        ResourceLocation animation = getAnimationResource(animatable);
        if (find(animation) == null) RenderSystem.record("MISSING animation " + animation);
        Map<String, Double> clips = clipsByFile.computeIfAbsent(animation, GeoModel::readClips);
        for (AnimationController<T> controller : animatable.getAnimatableInstanceCache().<T>getManager().getAnimationControllers()) {
            String clip = controller.process(tick, clips);
            if (clip != null) RenderSystem.record("clip " + clip);
        }
    }

    /** The file assets/<namespace>/<path> on the class path, or null. */
    private static URL find(ResourceLocation location) {
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL url = loader == null ? null : loader.getResource(path);
        return url != null ? url : GeoModel.class.getClassLoader().getResource(path);
    }

    /** Reads "animations" of a Bedrock animation file: each clip's animation_length (or its last keyframe) in ticks. */
    private static Map<String, Double> readClips(ResourceLocation location) {
        Map<String, Double> clips = new HashMap<>();
        URL url = find(location);
        if (url == null) return clips;
        try (InputStream in = url.openStream()) {
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!root.has("animations")) return clips;
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("animations").entrySet()) {
                JsonObject clip = entry.getValue().getAsJsonObject();
                double seconds = clip.has("animation_length") ? clip.get("animation_length").getAsDouble() : lastKeyframe(clip);
                clips.put(entry.getKey(), seconds * 20.0);
            }
        } catch (IOException | RuntimeException e) {
            RenderSystem.record("BAD animation " + location + ": " + e.getMessage());
        }
        return clips;
    }

    /** The latest keyframe time (seconds) found under any bone channel of a clip. */
    private static double lastKeyframe(JsonObject clip) {
        double last = 0;
        if (!clip.has("bones")) return last;
        for (JsonElement bone : clip.getAsJsonObject("bones").asMap().values()) {
            if (!bone.isJsonObject()) continue;
            for (JsonElement channel : bone.getAsJsonObject().asMap().values()) {
                if (!channel.isJsonObject()) continue;
                for (String key : channel.getAsJsonObject().keySet()) {
                    try {
                        last = Math.max(last, Double.parseDouble(key));
                    } catch (NumberFormatException ignored) {
                        // not a keyframe time
                    }
                }
            }
        }
        return last;
    }
}
