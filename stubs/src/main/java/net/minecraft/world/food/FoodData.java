// Stand-in for Minecraft 1.20.1 net.minecraft.world.food.FoodData: a player's food level (0..20) and saturation.
package net.minecraft.world.food;

/**
 * No exhaustion or per-tick hunger here; levels change only through the setters and eat.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    /** eat(food, saturationModifier) */
    public void m_38707_(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0F, foodLevel);
    }

    public int m_38702_() { return foodLevel; }
    public void m_38705_(int level) { this.foodLevel = level; }
    public float m_38722_() { return saturationLevel; }
    public void m_38717_(float saturation) { this.saturationLevel = saturation; }
}
