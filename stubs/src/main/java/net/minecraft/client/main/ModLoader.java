// Stand-in for Forge's mod loading (FML) and Minecraft's server-to-client sync, for the headless
// game: finds the @Mod classes and @Mod.EventBusSubscriber classes in the mod jars (those with a
// META-INF/mods.toml), starts the host mods' stand-ins, posts the loading events, makes the levels.
package net.minecraft.client.main;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.crowmiraculous.CrowMiraculousMod;
import net.mcreator.garnerio.IlliasringaddonMod;
import net.mcreator.nastyasmiraclestonesmod.NastyasMiracleStonesModMod;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.DeferredRegister;
import top.theillusivec4.curios.common.CuriosInventory;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.loading.FMLEnvironment;

final class ModLoader {
    private ModLoader() {}

    /** What the class scan found: @Mod classes, and subscribers with their bus (the game is a client, so client-only ones register too). */
    record Subscriber(String className, boolean modBus) {}

    static final List<String> MOD_CLASSES = new ArrayList<>();
    static final List<String> MOD_IDS = new ArrayList<>();
    static final List<Subscriber> SUBSCRIBERS = new ArrayList<>();

    static void load() {
        // The side is fixed to CLIENT here, where Forge takes it from how the game was launched,
        // so a dedicated server would see DEDICATED_SERVER.
        FMLEnvironment.dist = Dist.CLIENT;
        scan();
        ModList.get().mods.addAll(List.of("minecraft", "forge", "curios", "geckolib", IlliasringaddonMod.MODID,
                NastyasMiracleStonesModMod.MODID, CrowMiraculousMod.MODID));
        ModList.get().mods.addAll(MOD_IDS);

        // One mod bus is shared by the host mods' stand-ins and the mods found in the jars.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        IlliasringaddonMod.init(modBus);
        NastyasMiracleStonesModMod.init(modBus);
        CrowMiraculousMod.init(modBus);
        MinecraftForge.EVENT_BUS.register(CuriosInventory.class); // Curios' own right-click equip
        try {
            for (String name : MOD_CLASSES) Class.forName(name).getConstructor().newInstance();
            for (Subscriber sub : SUBSCRIBERS) {
                (sub.modBus() ? modBus : MinecraftForge.EVENT_BUS).register(Class.forName(sub.className()));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("mod construction failed", e.getCause() != null ? e.getCause() : e);
        }
        EntityType.VANILLA.forEach((path, type) -> BuiltInRegistries.f_256780_.register(new ResourceLocation(path), type));
        MobEffects.VANILLA.forEach((path, effect) -> BuiltInRegistries.f_256974_.register(new ResourceLocation(path), effect));
        DeferredRegister.fillAll();
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        modBus.post(new FMLCommonSetupEvent());

        // The client's setup and registration events.
        Minecraft mc = Minecraft.m_91087_();
        mc.entityModels = new EntityModelSet();
        mc.itemRenderer = new ItemRenderer();
        mc.resourceManager = ResourceManager.ASSETS;
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent(new ArrayList<>()));
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(EntityModelSet.LAYERS));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(EntityRenderDispatcher.PROVIDERS, BlockEntityRenderDispatcher.PROVIDERS));

        // The integrated server: the overworld and one level per dimension file of the mods.
        MinecraftServer server = new MinecraftServer();
        MinecraftServer.INSTANCE = server;
        server.levels.put(Level.f_46428_, new ServerLevel(server, Level.f_46428_));
        for (ResourceLocation id : dimensions()) {
            ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, id);
            server.levels.put(key, new ServerLevel(server, key));
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));

        mc.f_91073_ = new ClientLevel(Level.f_46428_);
        NetworkHooks.clientOpener = ModLoader::openMenuScreen;
    }

    /** The client half of opening a menu: its client menu through the type's factory, then its screen. */
    private static void openMenuScreen(ServerPlayer player, MenuType<?> type, int id, Component title, FriendlyByteBuf data) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer local = mc.f_91074_;
        if (local == null || !local.m_20148_().equals(player.m_20148_())) return;
        open(type, type.create(id, local.m_150109_(), data), local, title);
    }

    @SuppressWarnings("unchecked")
    private static <T extends AbstractContainerMenu> void open(MenuType<T> type, AbstractContainerMenu menu, LocalPlayer local, Component title) {
        local.f_36096_ = menu;
        if (!MenuScreens.open(type, (T) menu, local.m_150109_(), title)) local.f_36096_ = null;
    }

    /** Ids of data/NS/dimension/ID.json in the mods. */
    private static List<ResourceLocation> dimensions() {
        List<ResourceLocation> ids = new ArrayList<>();
        for (Map.Entry<ResourceLocation, Resource> e : ResourceManager.DATA.m_214159_("dimension", p -> p.m_135815_().endsWith(".json")).entrySet()) {
            String path = e.getKey().m_135815_();
            ids.add(new ResourceLocation(e.getKey().m_135827_(), path.substring("dimension/".length(), path.length() - ".json".length())));
        }
        return ids;
    }

    // ---- server -> client -----------------------------------------------------------------------

    /** Copies to the client what Minecraft syncs: the local player, the entities and block entities of its level. */
    static void sync(ServerPlayer player) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer local = mc.f_91074_;
        if (player == null || local == null) return;
        ServerLevel server = (ServerLevel) player.m_9236_();
        ClientLevel client = mc.f_91073_;
        if (!client.m_46472_().equals(server.m_46472_())) {
            client = new ClientLevel(server.m_46472_());
            mc.f_91073_ = client;
            local.setLevel(client);
            client.entities.put(local.m_19879_(), local);
        }
        client.blocks.clear();
        client.blocks.putAll(server.blocks);
        client.setGameTime(server.m_46467_());

        for (Map.Entry<BlockPos, BlockEntity> e : server.blockEntities.entrySet()) {
            BlockEntity be = e.getValue();
            BlockEntity copy = client.blockEntities.get(e.getKey());
            if (copy == null || copy.m_58903_() != be.m_58903_()) {
                // The client's block makes its own block entity; a chunk sent for the first time brings its update tag.
                copy = be.m_58903_().m_155264_(e.getKey(), be.m_58900_());
                copy.setLevel(client);
                client.blockEntities.put(e.getKey(), copy);
                if (!client.sentChunks.contains(server.m_46745_(e.getKey()))) copy.handleUpdateTag(be.m_5995_());
            }
            copy.setBlockState(be.m_58900_());
        }
        client.blockEntities.keySet().retainAll(server.blockEntities.keySet());
        client.sentChunks.addAll(server.chunks());
        ClientPacketListener connection = new ClientPacketListener(player.f_8906_.f_9742_);
        for (BlockPos pos : server.changedBlocks) {
            BlockEntity be = server.m_7702_(pos);
            Packet<ClientGamePacketListener> packet = be == null ? null : be.m_58483_();
            if (packet != null) packet.m_5797_(connection);
        }
        server.changedBlocks.clear();

        for (Entity e : server.entities.values()) {
            if (e == player) continue;
            Entity copy = client.entities.get(e.m_19879_());
            if (copy == null) {
                copy = e.m_6095_().m_20615_(client);
                if (copy == null) continue;
                copy.m_20234_(e.m_19879_());
                copy.setUUID(e.m_20148_());
                client.entities.put(copy.m_19879_(), copy);
            }
            copyEntity(e, copy);
        }
        client.entities.keySet().removeIf(id -> id != local.m_19879_() && !server.entities.containsKey(id));
        for (Map.Entry<Entity, Byte> event : server.entityEvents) {
            Entity copy = event.getKey() == player ? local : client.entities.get(event.getKey().m_19879_());
            if (copy != null) copy.m_7822_(event.getValue());
        }
        server.entityEvents.clear();

        copyEntity(player, local);
        Inventory from = player.m_150109_(), to = local.m_150109_();
        for (int i = 0; i < from.m_6643_(); i++) to.m_6836_(i, from.m_8020_(i).m_41777_());
        to.f_35977_ = from.f_35977_;
        local.m_150110_().f_35937_ = player.m_150110_().f_35937_;
        CuriosInventory.of(local).copyFrom(CuriosInventory.of(player));
        if (player.f_36096_ != null && local.f_36096_ != null) {
            for (int i = 0; i < player.f_36096_.f_38839_.size() && i < local.f_36096_.f_38839_.size(); i++) {
                local.f_36096_.f_38839_.get(i).m_5852_(player.f_36096_.f_38839_.get(i).m_7993_().m_41777_());
            }
            // The menu's data values, as the container data packets carry them.
            var from2 = player.f_36096_.dataSlots;
            var to2 = local.f_36096_.dataSlots;
            for (int i = 0; i < from2.size() && i < to2.size(); i++) {
                for (int j = 0; j < from2.get(i).m_6499_() && j < to2.get(i).m_6499_(); j++) to2.get(i).m_8050_(j, from2.get(i).m_6413_(j));
            }
        }
    }

    private static void copyEntity(Entity from, Entity to) {
        to.m_6034_(from.m_20185_(), from.m_20186_(), from.m_20189_());
        to.m_146922_(from.m_146908_());
        to.m_146926_(from.m_146909_());
        to.m_20256_(from.m_20184_());
        to.m_6593_(from.m_7770_());
        from.m_20088_().copyTo(to.m_20088_());
        if (from instanceof LivingEntity l && to instanceof LivingEntity c) {
            c.m_21153_(l.m_21223_());
            c.m_21221_().clear();
            for (MobEffectInstance e : l.m_21220_()) c.m_21221_().put(e.m_19544_(), new MobEffectInstance(e));
            for (EquipmentSlot slot : EquipmentSlot.values()) c.m_8061_(slot, l.m_6844_(slot).m_41777_());
        }
    }

    // ---- drawing --------------------------------------------------------------------------------

    /** Draws the client's world: each entity through its renderer (players with the render events), each block entity. */
    static void renderWorld(Minecraft mc) {
        PoseStack pose = new PoseStack();
        MultiBufferSource buffers = new MultiBufferSource.BufferSource();
        for (Entity e : new ArrayList<>(mc.f_91073_.entities.values())) {
            // Each entity and block entity is drawn at full light (0xF000F0) with a partial tick
            // of 0, where the game's level renderer passes each one's light from the level and the
            // current frame's partial tick.
            if (!EntityRenderDispatcher.render(e, 0f, pose, buffers, 0xF000F0)) {
                RenderSystem.record("no renderer for " + e.m_6095_());
            }
        }
        for (BlockEntity be : mc.f_91073_.blockEntities.values()) BlockEntityRenderDispatcher.render(be, 0f, pose, buffers, 0xF000F0);
    }

    // ---- scanning -------------------------------------------------------------------------------

    private static void scan() {
        try {
            Enumeration<URL> tomls = Thread.currentThread().getContextClassLoader().getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                URI uri = tomls.nextElement().toURI();
                if (uri.getScheme().equals("jar")) {
                    try (FileSystem fs = FileSystems.newFileSystem(uri, Collections.emptyMap())) {
                        scanRoot(fs.getPath("/"));
                    }
                } else {
                    scanRoot(Paths.get(uri).getParent().getParent());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("mod scan failed", e);
        }
    }

    private static void scanRoot(Path root) throws IOException {
        Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/mods.toml")));
        // Only the first modId in mods.toml is kept, while Forge loads every [[mods]] entry a
        // mods.toml declares.
        if (m.find()) MOD_IDS.add(m.group(1));
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                try (InputStream in = Files.newInputStream(p)) {
                    scanClass(new ClassReader(in));
                }
            }
        }
    }

    private static void scanClass(ClassReader reader) {
        String name = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (descriptor.equals("Lnet/minecraftforge/fml/common/Mod;")) MOD_CLASSES.add(name);
                if (!descriptor.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) return null;
                boolean[] modBus = {false};
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visitEnum(String n, String d, String value) {
                        // Only the bus attribute is read; the annotation's modid and its list of
                        // sides are ignored, so a subscriber limited to DEDICATED_SERVER still
                        // registers here, unlike Forge on a client, which skips it.
                        if (n.equals("bus") && value.equals("MOD")) modBus[0] = true;
                    }

                    @Override
                    public void visitEnd() {
                        SUBSCRIBERS.add(new Subscriber(name, modBus[0]));
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }
}
