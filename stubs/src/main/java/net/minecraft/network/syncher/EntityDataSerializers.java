// Stand-in for Minecraft 1.20.1 net.minecraft.network.syncher.EntityDataSerializers: the value kinds the mod synchs.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

/**
 * Names only; Minecraft's serializers also write, read and copy values.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>("float");
    public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>("string");
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>("boolean");
    /** OPTIONAL_UUID */
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>("optional_uuid");
}
