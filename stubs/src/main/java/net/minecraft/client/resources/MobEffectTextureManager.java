// Stand-in for Minecraft 1.20.1 net.minecraft.client.resources.MobEffectTextureManager: the icon sprite of an effect (textures/mob_effect/<id>.png).
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

public class MobEffectTextureManager {
    /** get: the sprite of the effect's icon; an unregistered effect gets minecraft:missingno. */
    public TextureAtlasSprite m_118732_(MobEffect effect) {
        ResourceLocation id = BuiltInRegistries.f_256974_.m_7981_(effect);
        if (id == null) {
            ResourceLocation missing = new ResourceLocation("minecraft", "missingno");
            return new TextureAtlasSprite(missing, missing);
        }
        String s = id.toString();
        int i = s.indexOf(':');
        String ns = s.substring(0, i), path = s.substring(i + 1);
        return new TextureAtlasSprite(new ResourceLocation(ns, "mob_effect/" + path),
                new ResourceLocation(ns, "textures/mob_effect/" + path + ".png"));
    }
}
