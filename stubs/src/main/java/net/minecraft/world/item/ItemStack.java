// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ItemStack: an item with count, damage and an NBT tag.
package net.minecraft.world.item;

import java.util.Objects;
import com.google.common.collect.Multimap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

/**
 * Stub stack that keeps damage in its own field, not inside the NBT tag as Minecraft does, so save
 * writes Damage beside Count instead of within tag, and isSameItemSameTags compares damage on its
 * own. A custom name is stored as the component's plain string, not as Minecraft's JSON text, and
 * is read back as literal text. Unlike Minecraft, isSameItemSameTags treats an empty tag like no
 * tag, and Forge capability data is neither saved nor compared here.
 */
public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** getItem (air for the empty stack) */
    public Item m_41720_() { return m_41619_() || item == null ? Items.f_41852_ : item; }

    /** isEmpty */
    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }

    /** is(item) */
    public boolean m_150930_(Item other) { return m_41720_() == other; }

    /** is(tag) */
    public boolean m_204117_(TagKey<Item> tagKey) { return BuiltInRegistries.f_257033_.isInTag(tagKey, m_41720_()); }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    /** setCount (the shared empty stack never changes) */
    public void m_41764_(int n) { if (this != f_41583_) count = n; }

    /** grow */
    public void m_41769_(int n) { m_41764_(count + n); }

    /** shrink */
    public void m_41774_(int n) { m_41764_(count - n); }

    /** split: takes up to n off this stack. */
    public ItemStack m_41620_(int n) {
        int k = Math.min(n, m_41613_());
        ItemStack out = m_255036_(k);
        m_41774_(k);
        return out;
    }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack c = new ItemStack(item, count);
        c.damage = damage;
        c.tag = tag == null ? null : tag.m_6426_();
        return c;
    }

    /** copyWithCount */
    public ItemStack m_255036_(int n) {
        if (m_41619_()) return f_41583_;
        ItemStack c = m_41777_();
        c.m_41764_(n);
        return c;
    }

    /** getMaxStackSize */
    public int m_41741_() { return m_41720_().m_41459_(); }

    /** isStackable */
    public boolean m_41753_() { return m_41741_() > 1 && !m_41768_(); }

    /** isDamageableItem */
    public boolean m_41763_() { return !m_41619_() && item.m_41462_() > 0; }

    /** isDamaged */
    public boolean m_41768_() { return m_41763_() && damage > 0; }

    /** getDamageValue */
    public int m_41773_() { return damage; }

    /** setDamageValue */
    public void m_41721_(int d) { if (this != f_41583_) damage = Math.max(0, d); }

    /** getTag (null when none) */
    public CompoundTag m_41783_() { return tag; }

    /** hasTag */
    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (this == f_41583_) return new CompoundTag();
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** setTag */
    public void m_41751_(CompoundTag t) { if (this != f_41583_) tag = t; }

    /** isEnchanted */
    public boolean m_41793_() { return tag != null && !tag.m_128437_("Enchantments", 10).isEmpty(); }

    /** hasCustomHoverName */
    public boolean m_41788_() { return tag != null && tag.m_128469_("display").m_128425_("Name", 8); }

    /** setHoverName: the name is kept as display.Name. */
    public ItemStack m_41714_(Component name) {
        CompoundTag display = m_41784_().m_128469_("display");
        if (name == null) display.m_128473_("Name");
        else display.m_128359_("Name", name.getString());
        m_41784_().m_128365_("display", display);
        return this;
    }

    /** getHoverName: the custom name if set, else the item's name. */
    public Component m_41786_() {
        if (m_41788_()) return Component.m_237113_(tag.m_128469_("display").m_128461_("Name"));
        return m_41720_().m_7626_(this);
    }

    /** use */
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    /** useOn */
    public InteractionResult m_41661_(UseOnContext ctx) { return m_41720_().m_6225_(ctx); }

    /** getAttributeModifiers */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) { return m_41720_().m_7167_(slot); }

    /** save: {id, Count, Damage?, tag?} into the given compound. */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(m_41720_())));
        out.m_128344_("Count", (byte) m_41613_());
        if (damage > 0) out.m_128405_("Damage", damage);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** of: reads a stack saved by m_41739_; unknown ids give the empty stack. */
    public static ItemStack m_41712_(CompoundTag in) {
        ResourceLocation id = ResourceLocation.m_135820_(in.m_128461_("id"));
        Item it = id == null ? Items.f_41852_ : BuiltInRegistries.f_257033_.m_7745_(id);
        if (it == null || it == Items.f_41852_) return f_41583_;
        ItemStack s = new ItemStack(it, in.m_128445_("Count"));
        s.damage = in.m_128451_("Damage");
        if (in.m_128425_("tag", 10)) s.tag = in.m_128469_("tag").m_6426_();
        return s;
    }

    /** isSameItem */
    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (!m_41656_(a, b)) return false;
        if (a.m_41619_() && b.m_41619_()) return true;
        return a.damage == b.damage && Objects.equals(a.m_41782_() ? a.tag : null, b.m_41782_() ? b.tag : null);
    }

    /** matches: same item, count, damage and tag. */
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
