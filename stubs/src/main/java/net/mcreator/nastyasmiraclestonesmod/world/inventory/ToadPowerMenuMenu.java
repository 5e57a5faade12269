// Stand-in for nastyas_miracle_stones_mod's toad power menu (net.mcreator.nastyasmiraclestonesmod.world.inventory
// .ToadPowerMenuMenu), built by the add-on's ToadPacket through reflection (int, Inventory, FriendlyByteBuf): a menu
// without slots opened at a position, valid while its player stays within 8 blocks of it.
package net.mcreator.nastyasmiraclestonesmod.world.inventory;

import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class ToadPowerMenuMenu extends AbstractContainerMenu {
    public final Player entity;
    public final int x, y, z;

    public ToadPowerMenuMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(NastyasMiracleStonesModModMenus.TOAD_POWER_MENU.get(), id);
        this.entity = inv.f_35978_;
        BlockPos pos = extraData != null ? extraData.m_130135_() : entity.m_20183_();
        this.x = pos.m_123341_();
        this.y = pos.m_123342_();
        this.z = pos.m_123343_();
    }

    @Override
    public boolean m_6875_(Player player) {
        return player.m_20275_(x + 0.5, y + 0.5, z + 0.5) <= 64.0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
