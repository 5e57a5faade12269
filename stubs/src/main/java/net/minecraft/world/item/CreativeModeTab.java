// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.CreativeModeTab: a titled list of items built by a generator.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;
    private List<ItemStack> displayItems = List.of();

    private CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
        this.title = title;
        this.icon = icon;
        this.generator = generator;
    }

    public static Builder builder() { return new Builder(); }

    /** getDisplayName */
    public Component m_40786_() { return title; }

    /** getIconItem: a fresh stack from the icon supplier. */
    public ItemStack m_40787_() { return icon.get(); }

    /** buildContents: runs the generator (every get() in it needs its entry registered). */
    public void m_269498_(ItemDisplayParameters params) {
        List<ItemStack> out = new ArrayList<>();
        generator.m_257865_(params, new Output() {
            @Override public void m_246342_(ItemStack stack) { out.add(stack); }
        });
        displayItems = Collections.unmodifiableList(out);
    }

    /** getDisplayItems: the items of the last build, in the generator's order. */
    public List<ItemStack> m_261235_() { return displayItems; }

    public record ItemDisplayParameters() {}

    public interface Output {
        /** accept(stack) */
        void m_246342_(ItemStack stack);

        /** accept(item) */
        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters params, Output output);
    }

    public static class Builder {
        private Component title = Component.m_237119_();
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (p, o) -> {};

        /** title */
        public Builder m_257941_(Component t) { title = t; return this; }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> i) { icon = i; return this; }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator g) { generator = g; return this; }

        /** build */
        public CreativeModeTab m_257652_() { return new CreativeModeTab(title, icon, generator); }
    }
}
