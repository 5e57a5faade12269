// Stand-in for Forge net.minecraftforge.event.entity.EntityAttributeCreationEvent: mods give their entity types default attributes.
package net.minecraftforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

/**
 * Forge's version of this event also implements IModBusEvent, which this stub does not.
 */
public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map;

    /** put fills the game's map. */
    public EntityAttributeCreationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier> map) {
        this.map = map;
    }

    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier attributes) {
        if (map.containsKey(type)) throw new IllegalStateException("Duplicate attributes for " + type);
        map.put(type, attributes);
    }
}
