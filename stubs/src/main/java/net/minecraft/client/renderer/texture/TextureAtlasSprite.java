// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.texture.TextureAtlasSprite: a named sprite and the texture file it comes from.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    public final ResourceLocation name;
    public final ResourceLocation texture;

    public TextureAtlasSprite(ResourceLocation name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }
}
