// Stand-in for Minecraft 1.20.1 net.minecraft.world.food.FoodProperties: what eating an item gives (Item.m_41473_ returns it; null = not food).
package net.minecraft.world.food;

public class FoodProperties {
    public FoodProperties(int nutrition, float saturationModifier) {}
}
