// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.GameRenderer: no shaders; a shader is known by its name.
package net.minecraft.client.renderer;

public class GameRenderer {
    /** getPositionTexShader */
    public static String m_172817_() {
        return "position_tex";
    }
}
