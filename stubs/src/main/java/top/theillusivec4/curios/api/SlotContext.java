// Stand-in for Curios 5 top.theillusivec4.curios.api.SlotContext: which curio slot (type, wearer, index within the type).
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

public record SlotContext(String identifier, LivingEntity entity, int index) {}
