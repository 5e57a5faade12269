// Stand-in for Forge 1.20.1 net.minecraftforge.registries.DeferredRegister: entries made later, when the game runs the registry phase.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    /** Registers attached to a bus, in attach order; fillAll() runs them. */
    private static final List<DeferredRegister<?>> ATTACHED = new ArrayList<>();
    /** Kinds filled first, in this order; any other kind follows. */
    private static final List<ResourceKey<?>> ORDER = List.of(Registries.f_256747_, Registries.f_256913_,
            Registries.f_256922_, Registries.f_256939_, Registries.f_256798_, Registries.f_256929_,
            Registries.f_256762_, Registries.f_256840_, Registries.f_279569_);

    private final Registry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean attached;

    private DeferredRegister(Registry<T> registry, String modid) {
        if (registry == null) throw new IllegalArgumentException("No such registry");
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>((Registry<B>) registry, modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(Registry.byKey(key), modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        ResourceLocation id = new ResourceLocation(modid, name);
        for (RegistryObject<T> o : entries.keySet())
            if (o.getId().equals(id)) throw new IllegalArgumentException("Duplicate registration " + name);
        RegistryObject<I> obj = new RegistryObject<>(id);
        entries.put((RegistryObject<T>) obj, sup);
        return obj;
    }

    /** Attaches this register to the mod bus: the game's registry phase (fillAll) will create its entries. */
    public void register(IEventBus bus) {
        if (attached) throw new IllegalStateException("Already attached: " + modid);
        attached = true;
        ATTACHED.add(this);
    }

    /** The registry phase (called by the game): every attached register creates its entries, kind by kind. */
    public static void fillAll() {
        List<DeferredRegister<?>> regs = new ArrayList<>(ATTACHED);
        regs.sort(Comparator.comparingInt(r -> {
            int i = ORDER.indexOf(r.registry.getRegistryKey());
            return i < 0 ? ORDER.size() : i;
        }));
        for (DeferredRegister<?> r : regs) r.fill();
    }

    private void fill() {
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            RegistryObject<T> obj = e.getKey();
            if (obj.isPresent()) continue;
            T value = e.getValue().get();
            registry.register(obj.getId(), value);
            obj.fill(value);
        }
    }
}
