// Stand-in for Minecraft's client and integrated server together, headless: loads the mods as
// Forge does, keeps a server side and a client side, ticks them, copies to the client what
// Minecraft syncs, and turns typed commands into a player's actions.
package net.minecraft.client.main;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;


import com.mojang.blaze3d.systems.RenderSystem;
import net.mcreator.garnerio.network.IlliasringaddonModVariables;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Game {
    private final PrintWriter out;
    private ServerPlayer player;
    private int messagesShown;
    private int clientMessagesShown;

    public Game(PrintWriter out) {
        this.out = out;
        ModLoader.load();
    }

    private MinecraftServer server() {
        return MinecraftServer.INSTANCE;
    }

    private Minecraft mc() {
        return Minecraft.m_91087_();
    }

    /** Runs one typed command; false on quit. */
    public boolean command(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return true;
        out.println("> " + line);
        String[] a = line.split("\\s+");
        try {
            if (!a[0].equals("join") && !a[0].equals("quit") && player == null) {
                out.println("no player: join NAME first");
                return true;
            }
            switch (a[0]) {
                case "join" -> join(a[1]);
                case "give" -> give(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1);
                case "hand" -> hand(InteractionHand.MAIN_HAND, a[1]);
                case "offhand" -> hand(InteractionHand.OFF_HAND, a[1]);
                case "page" -> page(Double.parseDouble(a[1]));
                case "sneak" -> sneak(a[1].equals("on"));
                case "use" -> use();
                case "useon" -> { if (a.length == 2) useOnEntity(a[1]); else useOn(pos(a, 1)); }
                case "attack" -> { if (a.length == 4) breakBlock(pos(a, 1)); else attack(a[1]); }
                case "key" -> key(a[1]);
                case "cmd" -> cmd(line.substring(line.indexOf('/') + 1));
                case "screen" -> screen();
                case "click" -> { if (a.length > 2 && a[2].equals("left")) leftClickSlot(Integer.parseInt(a[1]));
                    else if (a.length > 2 && a[2].equals("wheel")) wheel(Integer.parseInt(a[1]), a.length > 3 ? Integer.parseInt(a[3]) : -1);
                    else click(Integer.parseInt(a[1])); }
                case "type" -> type(Integer.parseInt(a[1]), line.split("\\s+", 3).length > 2 ? line.split("\\s+", 3)[2] : "");
                case "close" -> close();
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "state" -> state();
                case "entities" -> entities();
                case "block" -> block(pos(a, 1));
                case "setblock" -> setblock(pos(a, 1), a[4]);
                case "hud" -> hud();
                case "tab" -> tabs();
                case "tp" -> tp(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                case "quit" -> { return false; }
                default -> out.println("unknown command: " + a[0]);
            }
        } catch (RuntimeException e) {
            out.println("error: " + e);
            StackTraceElement[] st = e.getStackTrace();
            for (int i = 0; i < Math.min(6, st.length); i++) out.println("    at " + st[i]);
        }
        printNewMessages();
        out.flush();
        return true;
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    // ---- commands -------------------------------------------------------------------------

    private void join(String name) {
        ServerLevel level = server().m_129783_();
        player = new ServerPlayer(server(), level, name);
        messagesShown = 0; // the messages shown from now on are this player's
        clientMessagesShown = 0;
        player.m_6034_(0.5, 64, 0.5);
        server().m_6846_().add(player);
        level.m_7967_(player);
        LocalPlayer local = new LocalPlayer(mc().f_91073_, name);
        local.m_20234_(player.m_19879_());
        local.setUUID(player.m_20148_());
        mc().f_91074_ = local;
        mc().f_91073_.entities.put(local.m_19879_(), local);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // The new player and the players already there start tracking each other.
        for (ServerPlayer other : new ArrayList<>(server().m_6846_().m_11314_())) {
            // Tracking starts for every other player in the same level, whatever the distance;
            // Minecraft starts it only when an entity comes within tracking range.
            if (other == player || other.m_9236_() != level) continue;
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, player));
        }
        sync();
        out.println(name + " joined (id " + player.m_19879_() + ") at " + fmt(player.m_20182_()));
    }

    private ItemStack stack(String id, int count) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id.contains(":") ? id : "goatalliance:" + id));
        if (item == null || item == net.minecraft.world.item.Items.f_41852_) throw new IllegalArgumentException("no item " + id);
        return new ItemStack(item, count);
    }

    private void give(String id, int count) {
        ItemStack s = stack(id, count);
        player.m_150109_().m_36054_(s);
        sync();
        out.println("gave " + count + " " + id);
    }

    private void hand(InteractionHand hand, String id) {
        player.m_21008_(hand, id.equals("air") ? ItemStack.f_41583_ : stack(id, 1));
        sync();
        out.println(hand + ": " + describe(player.m_21120_(hand)));
    }

    private void page(double page) {
        IlliasringaddonModVariables.PlayerVariables vars = IlliasringaddonModVariables.of(player);
        vars.powerpage = page;
        vars.syncPlayerVariables(player);
        sync();
        out.println("page " + IlliasringaddonModVariables.of(player).powerpage);
    }

    private void sneak(boolean on) {
        player.m_20260_(on);
        mc().f_91074_.m_20260_(on);
        out.println("sneak " + on);
    }

    /** Right-click with the held item: the client first, then the server, as the game does. */
    private void use() {
        LocalPlayer local = mc().f_91074_;
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack cs = local.m_21120_(hand);
            InteractionResult clientResult = InteractionResult.PASS;
            // An item on cooldown is not used, on either side.
            if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(local, hand)) && !cs.m_41619_()
                    && !local.m_36335_().m_41519_(cs.m_41720_())) {
                clientResult = cs.m_41682_(local.m_9236_(), local, hand).m_19089_();
            }
            InteractionResult serverResult = InteractionResult.PASS;
            ItemStack ss = player.m_21120_(hand);
            if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand)) && !ss.m_41619_()
                    && !player.m_36335_().m_41519_(ss.m_41720_())) {
                int count = ss.m_41613_(), damage = ss.m_41773_();
                var holder = ss.m_41682_(player.m_9236_(), player, hand);
                serverResult = holder.m_19089_();
                // The hand takes the returned stack only when it is another stack or this one changed;
                // an unchanged stack leaves the hand as the item's use left it (it may have swapped it).
                ItemStack back = holder.m_19095_();
                if (back != ss || back.m_41613_() != count || back.m_41773_() != damage) player.m_21008_(hand, back);
            }
            if (ss.m_41619_() && cs.m_41619_() && hand == InteractionHand.MAIN_HAND) {
                MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(local, hand));
            }
            out.println("use " + hand + ": client " + clientResult + ", server " + serverResult);
            if (clientResult.m_19077_() || serverResult.m_19077_()) break;
        }
        sync();
    }

    /** `useon ENTITY` (id or type): right-click on an entity, client then server: the interact event, then the mob's own interaction. */
    private void useOnEntity(String what) {
        Entity target = findEntity(what);
        if (target == null) { out.println("no entity " + what); return; }
        InteractionHand hand = InteractionHand.MAIN_HAND;
        LocalPlayer local = mc().f_91074_;
        Entity copy = mc().f_91073_.entities.get(target.m_19879_());
        if (copy != null && !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(local, hand, copy))
                && copy instanceof net.minecraft.world.entity.Mob m) m.m_6071_(local, hand);
        InteractionResult result = InteractionResult.PASS;
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, target))
                && target instanceof net.minecraft.world.entity.Mob m) result = m.m_6071_(player, hand);
        sync();
        out.println("useon " + describe(target) + ": " + result);
    }

    private void useOn(BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), net.minecraft.core.Direction.UP, pos, false);
        LocalPlayer local = mc().f_91074_;
        // Only the main hand is tried; Minecraft's right click on a block falls back to the off
        // hand when the main hand's result does not consume the action.
        InteractionHand hand = InteractionHand.MAIN_HAND;
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(local, hand))) {
            BlockState cstate = local.m_9236_().m_8055_(pos);
            cstate.m_60664_(local.m_9236_(), local, hand, hit);
        }
        InteractionResult result = InteractionResult.PASS;
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand))) {
            BlockState state = player.m_9236_().m_8055_(pos);
            // A sneaking player skips the block's own use only when this hand holds an item;
            // Minecraft skips it when either hand holds one.
            if (!player.m_6144_() || player.m_21120_(hand).m_41619_()) {
                result = state.m_60664_(player.m_9236_(), player, hand, hit);
            }
            if (!result.m_19077_()) {
                ItemStack s = player.m_21120_(hand);
                if (!s.m_41619_()) result = s.m_41661_(new UseOnContext(player, hand, hit));
            }
        }
        sync();
        out.println("useon " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ": " + result
                + " -> " + describe(player.m_9236_().m_8055_(pos)));
    }

    private void attack(String what) {
        Entity target = findEntity(what);
        if (target == null) { out.println("no entity " + what); return; }
        float before = target instanceof LivingEntity l ? l.m_21223_() : 0;
        player.m_5706_(target);
        sync();
        out.println("attacked " + describe(target) + (target instanceof LivingEntity l ? " health " + before + " -> " + l.m_21223_() : ""));
    }

    /** `attack X Y Z`: the player breaks the block there, as a left click does; Forge's bus may refuse it. */
    private void breakBlock(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        // Drops depend only on creative mode here. Minecraft also calls the block's
        // playerWillDestroy, drops only when the held tool can harvest the block, and wears that
        // tool down.
        boolean done = !MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player))
                && level.m_46961_(pos, !player.m_150110_().f_35937_);
        sync();
        out.println((done ? "broke " : "did not break ") + describe(state) + " at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_());
    }

    /** Presses one of the mod's (or a host's) key mappings for one client tick. */
    private void key(String name) {
        KeyMapping key = null;
        for (KeyMapping k : KeyMapping.ALL) {
            if (k.m_90860_().equals(name) || k.m_90860_().equals("key.goatalliance." + name)) { key = k; break; }
        }
        if (key == null) { out.println("no key " + name); return; }
        key.click();
        clientTick();
        key.release();
        clientTick(); // the client sees the key up again, so the next press counts as new
        sync();
        out.println("key " + key.m_90860_());
    }

    private void cmd(String command) {
        CommandSourceStack source = player.m_20203_();
        int result = server().m_129892_().m_230957_(source, command);
        sync();
        out.println("/" + command + " -> " + result);
    }

    private void screen() {
        Screen s = mc().f_91080_;
        if (s == null) {
            // A menu whose type has no registered screen stays open on the server alone, as in the game.
            out.println("no screen" + (player.f_36096_ == null ? "" : "; menu open on the server: " + player.f_36096_.getClass().getSimpleName()));
            return;
        }
        out.println("screen " + s.getClass().getSimpleName() + ": " + s.m_96636_().getString());
        List<GuiEventListener> widgets = widgets(s);
        for (int i = 0; i < widgets.size(); i++) {
            GuiEventListener w = widgets.get(i);
            if (w instanceof EditBox e) out.println("  [" + i + "] edit: " + e.m_94155_());
            else if (w instanceof AbstractWidget aw) out.println("  [" + i + "] " + aw.getClass().getSimpleName() + ": " + aw.m_6035_().getString() + (aw.f_93623_ ? "" : " (inactive)"));
            else out.println("  [" + i + "] " + w.getClass().getSimpleName());
        }
        if (player.f_36096_ != null && s instanceof AbstractContainerScreen<?>) {
            var slots = player.f_36096_.f_38839_;
            for (int i = 0; i < slots.size(); i++) out.println("  [" + (widgets.size() + i) + "] slot " + i + ": " + describe(slots.get(i).m_7993_()));
        }
        // Text and items drawn at a place are numbered after the widgets and slots: `click N` clicks there.
        List<String> drawn = mc().renderScreen();
        int spot = firstSpot(s);
        for (int i = 0; i < drawn.size(); i++) {
            out.println("  " + (RenderSystem.AT.containsKey(i) ? "[" + spot++ + "] " : "") + drawn.get(i));
        }
    }

    private static List<GuiEventListener> widgets(Screen s) {
        return new ArrayList<>(s.m_6702_());
    }

    private int firstSpot(Screen s) {
        int n = widgets(s).size();
        if (player.f_36096_ != null && s instanceof AbstractContainerScreen<?>) n += player.f_36096_.f_38839_.size();
        return n;
    }

    /** The place where the k-th positioned thing of a fresh frame was drawn. */
    private static int[] spot(int k) {
        List<String> drawn = Minecraft.m_91087_().renderScreen();
        for (int i = 0; i < drawn.size(); i++) {
            if (RenderSystem.AT.containsKey(i) && k-- == 0) return RenderSystem.AT.get(i);
        }
        return null;
    }

    private void click(int n) {
        Screen s = mc().f_91080_;
        if (s == null) { out.println("no screen"); return; }
        List<GuiEventListener> widgets = widgets(s);
        if (n >= firstSpot(s)) {
            int[] at = spot(n - firstSpot(s));
            if (at == null) { out.println("nothing drawn at " + n); return; }
            mc().clickScreen(at[0] + 1, at[1] + 1, 0);
            sync();
            out.println("clicked " + n + (mc().f_91080_ == null ? ", screen closed" : ""));
            return;
        }
        if (n >= widgets.size() && player.f_36096_ != null && s instanceof AbstractContainerScreen<?>) {
            // A slot: shift-click, done by the server's menu as the game does on the click packet.
            player.f_36096_.m_150399_(n - widgets.size(), 0, ClickType.QUICK_MOVE, player);
            sync();
            out.println("shift-clicked slot " + (n - widgets.size()));
            return;
        }
        GuiEventListener w = widgets.get(n);
        if (w instanceof AbstractWidget aw) {
            mc().clickScreen(aw.m_252754_() + 1, aw.m_252907_() + 1, 0);
        }
        sync();
        out.println("clicked " + n + (mc().f_91080_ == null ? ", screen closed" : ""));
    }

    /** `click N wheel [D]`: the mouse wheel turned D notches (default -1, down), one event a notch, over widget or drawn spot N. */
    private void wheel(int n, int notches) {
        Screen s = mc().f_91080_;
        if (s == null) { out.println("no screen"); return; }
        List<GuiEventListener> widgets = widgets(s);
        int[] at = n >= firstSpot(s) ? spot(n - firstSpot(s))
                : n < widgets.size() && widgets.get(n) instanceof AbstractWidget aw ? new int[]{aw.m_252754_(), aw.m_252907_()} : null;
        if (at == null) { out.println("nothing at " + n); return; }
        s.m_88315_(new GuiGraphics(), at[0] + 1, at[1] + 1, 0.0F);
        for (int i = 0; i < Math.abs(notches); i++) s.m_6050_(at[0] + 1, at[1] + 1, Math.signum(notches));
        out.println("wheel " + notches + " at " + n);
    }

    /** `click N left` on a slot: a plain left click (pick up, put down, swap with the carried stack), done by the server's menu. */
    private void leftClickSlot(int n) {
        Screen s = mc().f_91080_;
        int slot = s == null ? -1 : n - widgets(s).size();
        if (player.f_36096_ == null || !(s instanceof AbstractContainerScreen<?>) || slot < 0 || slot >= player.f_36096_.f_38839_.size()) {
            out.println("no slot " + n);
            return;
        }
        player.f_36096_.m_150399_(slot, 0, ClickType.PICKUP, player);
        sync();
        out.println("left-clicked slot " + slot + ", carrying " + describe(player.f_36096_.m_142621_()));
    }

    private void type(int n, String text) {
        Screen s = mc().f_91080_;
        if (s == null) { out.println("no screen"); return; }
        if (n >= widgets(s).size()) {
            // No widget with that number: the keys go to the screen itself, as the keyboard sends them.
            for (char c : text.toCharArray()) s.m_5534_(c, 0);
            out.println("typed on the screen: " + text);
        } else if (widgets(s).get(n) instanceof EditBox e) {
            e.m_94144_(text);
            out.println("typed into " + n + ": " + e.m_94155_());
        } else {
            out.println("widget " + n + " is not a text box");
        }
    }

    private void close() {
        Screen s = mc().f_91080_;
        if (s != null) s.m_7379_();
        if (mc().f_91080_ != null) mc().m_91152_(null);
        if (player.f_36096_ != null) {
            player.f_36096_.m_6877_(player);
            player.f_36096_ = null;
        }
        sync();
        out.println("closed");
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            serverTick();
            sync();
            clientTick();
        }
        out.println("ticked " + n + " (game time " + player.m_9236_().m_46467_() + ")");
    }

    private void state() {
        Level level = player.m_9236_();
        out.println("player " + player.m_7755_().getString() + " at " + fmt(player.m_20182_()) + " in " + level.m_46472_().m_135782_());
        out.println("  health " + player.m_21223_() + "/" + player.m_21233_() + ", page " + IlliasringaddonModVariables.of(player).powerpage
                + (player.m_6144_() ? ", sneaking" : "")
                + ", size " + player.m_20205_() + "x" + player.m_20206_() + " (client " + mc().f_91074_.m_20205_() + "x" + mc().f_91074_.m_20206_() + ")");
        out.println("  main hand: " + describe(player.m_21205_()) + ", off hand: " + describe(player.m_21206_()));
        out.println(tooltip(mc().f_91074_.m_21205_()));
        List<String> inv = new ArrayList<>();
        var items = player.m_150109_().f_35974_;
        for (int i = 0; i < items.size(); i++) if (!items.get(i).m_41619_()) inv.add(i + "=" + describe(items.get(i)));
        var armor = player.m_150109_().f_35975_;
        for (int i = 0; i < armor.size(); i++) if (!armor.get(i).m_41619_()) inv.add("armor" + i + "=" + describe(armor.get(i)));
        out.println("  inventory: " + (inv.isEmpty() ? "empty" : String.join(", ", inv)));
        List<String> effects = new ArrayList<>();
        for (MobEffectInstance e : player.m_21220_()) effects.add(BuiltInRegistries.f_256974_.m_7981_(e.m_19544_()) + " " + (e.m_19564_() + 1) + " (" + e.m_19557_() + "t)");
        out.println("  effects: " + (effects.isEmpty() ? "none" : String.join(", ", effects)));
        out.println("  tags: " + player.getPersistentData());
        out.println("  recipes known: " + player.knownRecipes.size() + " " + player.knownRecipes);
    }

    /** What the client shows when hovering the held item: its name (with its colour) and tooltip lines. */
    private String tooltip(ItemStack held) {
        if (held.m_41619_()) return "  held name: none";
        net.minecraft.network.chat.Component name = held.m_41786_();
        var color = name.m_7383_().m_131135_();
        List<net.minecraft.network.chat.Component> lines = new ArrayList<>();
        held.m_41720_().m_7373_(held, mc().f_91073_, lines, net.minecraft.world.item.TooltipFlag.f_256752_);
        List<String> text = new ArrayList<>();
        for (net.minecraft.network.chat.Component c : lines) text.add(c.getString());
        return "  held name: " + name.getString() + (color != null ? " " + color : "") + (text.isEmpty() ? "" : "; tooltip: " + String.join(" | ", text));
    }

    private void entities() {
        for (Entity e : new ArrayList<>(player.m_9236_().entities.values())) {
            String effects = "";
            if (e instanceof LivingEntity l) for (MobEffectInstance i : l.m_21220_()) effects += (effects.isEmpty() ? ", effects " : ", ") + BuiltInRegistries.f_256974_.m_7981_(i.m_19544_());
            out.println("  " + describe(e) + effects);
        }
    }

    private void block(BlockPos pos) {
        Level level = player.m_9236_();
        out.println("block " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ": " + describe(level.m_8055_(pos)));
        BlockEntity be = level.m_7702_(pos);
        if (be != null) out.println("  block entity " + be.getClass().getSimpleName() + " " + be.m_187480_());
    }

    private void setblock(BlockPos pos, String id) {
        Block block = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(id.contains(":") ? id : "minecraft:" + id));
        player.m_9236_().m_7731_(pos, block.m_49966_(), 3);
        sync();
        out.println("set " + describe(player.m_9236_().m_8055_(pos)));
    }

    /** Draws one frame: the world's entities and block entities, then the HUD overlays. */
    private void hud() {
        RenderSystem.DRAWN.clear();
        ModLoader.renderWorld(mc());
        GuiGraphics g = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(mc().m_91268_(), g));
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(mc().m_91268_(), g));
        for (String line : RenderSystem.DRAWN) out.println("  " + line);
    }

    /** The creative inventory: each registered tab, its icon and the items its own generator puts in, in order. */
    private void tabs() {
        for (ResourceLocation id : BuiltInRegistries.f_279662_.m_6566_()) {
            CreativeModeTab tab = BuiltInRegistries.f_279662_.m_7745_(id);
            tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
            out.println("tab " + id + " \"" + tab.m_40786_().getString() + "\" icon " + describe(tab.m_40787_()));
            for (ItemStack stack : tab.m_261235_()) out.println("  " + describe(stack));
        }
    }

    private void tp(double x, double y, double z) {
        player.m_6021_(x, y, z);
        sync();
        out.println("at " + fmt(player.m_20182_()));
    }

    // ---- the game loop ----------------------------------------------------------------------

    private void serverTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server()));
        List<ServerPlayer> players = new ArrayList<>(server().m_6846_().m_11314_());
        // Every player's START event here comes before the whole server tick and END after it; in
        // Minecraft each player's pair wraps only that player's own tick.
        for (Player p : players) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
        server().tick();
        for (Player p : players) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server()));
        for (ServerPlayer p : players) if (p.m_21223_() <= 0.0F) respawn(p);
    }

    /** A dead player presses Respawn at once: back at the spawn with full health and no effects (the same object stands for the new one). */
    private void respawn(ServerPlayer p) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(p, p, true));
        p.revive();
        p.m_21219_();
        ServerLevel overworld = server().m_129783_();
        if (p.m_9236_() != overworld) p.m_8999_(overworld, 0.5, 64, 0.5, p.m_146908_(), p.m_146909_());
        else p.m_6021_(0.5, 64, 0.5);
        out.println("  " + p.m_7755_().getString() + " died and respawned at " + fmt(p.m_20182_()));
    }

    private void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        LocalPlayer local = mc().f_91074_;
        if (local != null) {
            local.m_36335_().m_41518_(); // the client's own item cooldowns run down with its ticks
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, local));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, local));
        }
        if (mc().f_91080_ != null) mc().f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Copies to the client what Minecraft syncs: the player, the entities and block entities. */
    private void sync() {
        ModLoader.sync(player);
    }

    // ---- output -------------------------------------------------------------------------------

    private void printNewMessages() {
        if (player == null) return;
        List<String> messages = player.messages;
        for (; messagesShown < messages.size(); messagesShown++) out.println("  " + messages.get(messagesShown));
        // What the client itself puts on the screen (its own action bar and chat lines).
        List<String> client = mc().f_91074_ != null ? mc().f_91074_.messages : List.of();
        for (; clientMessagesShown < client.size(); clientMessagesShown++) out.println("  " + client.get(clientMessagesShown));
    }

    private Entity findEntity(String what) {
        for (Entity e : player.m_9236_().entities.values()) {
            if (e == player) continue;
            if (String.valueOf(e.m_19879_()).equals(what)) return e;
            ResourceLocation type = BuiltInRegistries.f_256780_.m_7981_(e.m_6095_());
            if (type != null && (type.toString().equals(what) || type.m_135815_().equals(what))) return e;
        }
        return null;
    }

    static String fmt(Vec3 v) {
        return String.format("%.1f %.1f %.1f", v.f_82479_, v.f_82480_, v.f_82481_);
    }

    static String describe(ItemStack s) {
        if (s.m_41619_()) return "empty";
        String d = s.m_41613_() + " " + BuiltInRegistries.f_257033_.m_7981_(s.m_41720_());
        if (s.m_41783_() != null) d += " " + s.m_41783_();
        return d;
    }

    static String describe(BlockState state) {
        return state.toString();
    }

    static String describe(Entity e) {
        String d = "#" + e.m_19879_() + " " + BuiltInRegistries.f_256780_.m_7981_(e.m_6095_()) + " at " + fmt(e.m_20182_());
        if (e instanceof LivingEntity l) d += " health " + l.m_21223_();
        if (e.m_8077_()) d += " named " + e.m_7770_().getString();
        if (e instanceof net.minecraft.world.entity.animal.Sheep sheep) d += " wool " + sheep.m_29874_().m_41065_();
        if (e instanceof net.minecraft.world.entity.item.ItemEntity ie) d += " holding " + describe(ie.m_32055_());
        return d;
    }
}
