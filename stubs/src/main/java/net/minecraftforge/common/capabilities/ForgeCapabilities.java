// Stand-in for Forge net.minecraftforge.common.capabilities.ForgeCapabilities: Forge's built-in capabilities.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public class ForgeCapabilities {
    /** Objects that are item handlers offer themselves. */
    public static final Capability<IItemHandler> ITEM_HANDLER =
            new Capability<>(o -> o instanceof IItemHandler h ? h : null);
}
