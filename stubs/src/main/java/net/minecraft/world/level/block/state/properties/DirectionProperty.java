// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.state.properties.DirectionProperty: a facing property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    protected DirectionProperty(String name, List<Direction> values) { super(name, values); }

    public static DirectionProperty m_156949_(String name, Direction... values) { return new DirectionProperty(name, List.of(values)); }
}
