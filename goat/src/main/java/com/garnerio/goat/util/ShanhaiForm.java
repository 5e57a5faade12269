/*
 * Lists each Shanhai form with its lookup id and its width, height and eye height. It can turn a
 * form's width and height into an EntityDimensions and find a form from a string.
 */
package com.garnerio.goat.util;

import net.minecraft.world.entity.EntityDimensions;

public enum ShanhaiForm {
    NONE("none", 0.6F, 1.8F, 1.62F),
    HORSE("horse", 1.3964844F, 1.6F, 1.52F),
    MANTIS("mantis", 0.35F, 0.65F, 0.55F),
    EAGLE("eagle", 0.7F, 0.9F, 0.75F),
    MONKEY("monkey", 0.6F, 1.2F, 1.05F),
    SNAKE("snake", 0.9F, 0.45F, 0.35F),
    TIGER("tiger", 1.2F, 1.1F, 0.95F),
    BEAR("bear", 1.4F, 1.4F, 1.2F);

    public final String id;
    public final float width;
    public final float height;
    public final float eyeHeight;

    ShanhaiForm(String id, float width, float height, float eyeHeight) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    public EntityDimensions dimensions() {
        return EntityDimensions.m_20395_(width, height);
    }

    /**
     * Matches without case against either the id or the constant name, so "Tiger" and "TIGER" both
     * give TIGER. Null, empty or unmatched input gives NONE, so the result is never null.
     */
    public static ShanhaiForm byId(String id) {
        if (id == null || id.isEmpty()) return NONE;
        for (ShanhaiForm f : values()) {
            if (f.id.equalsIgnoreCase(id) || f.name().equalsIgnoreCase(id)) {
                return f;
            }
        }
        return NONE;
    }
}
