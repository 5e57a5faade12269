package com.garnerio.goat.util;

import com.garnerio.goat.block.RabbitPortalBlock;
import com.garnerio.goat.init.ModBlocks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Teleports players between the rabbit sphere, vanilla dimensions and the mod's own worlds,
 * building the sphere and per-player pocket islands on demand.
 */
public final class RabbitBurrowManager {

    /** The rabbit sphere dimension. */
    public static final ResourceKey<Level> RABBIT_SPHERE = ResourceKey.m_135785_(Registries.f_256858_,
            new ResourceLocation("goatalliance", "rabbit_sphere"));

    /** Custom worlds of the mod. */
    public static final ResourceKey<Level> WINTER_WORLD = ResourceKey.m_135785_(Registries.f_256858_,
            new ResourceLocation("goatalliance", "winter_world"));
    public static final ResourceKey<Level> JUNGLE_WORLD = ResourceKey.m_135785_(Registries.f_256858_,
            new ResourceLocation("goatalliance", "jungle_world"));
    public static final ResourceKey<Level> ALT_WORLD = ResourceKey.m_135785_(Registries.f_256858_,
            new ResourceLocation("goatalliance", "alt_world"));
    public static final ResourceKey<Level> POCKET_DIM = ResourceKey.m_135785_(Registries.f_256858_,
            new ResourceLocation("goatalliance", "pocket_dimension"));

    /**
     * Per server (each opened world has its own), tracks which structures (spheres, pockets) we
     * already built to avoid rebuilding them.
     */
    private static final Map<MinecraftServer, Set<String>> GENERATED = new WeakHashMap<>();
    /** Per server and player, remember where they were in the overworld before being teleported. */
    private static final Map<MinecraftServer, Map<UUID, OverworldReturn>> OVERWORLD_RETURN = new WeakHashMap<>();
    private static final int CX = 0;
    private static final int CY = 80;
    private static final int CZ = 0;
    private static final int RADIUS = 16;

    private RabbitBurrowManager() {}

    /** Whether the player is in the rabbit sphere dimension. */
    public static boolean isInRabbitSphere(ServerPlayer p) {
        return p.m_9236_().m_46472_().equals(RABBIT_SPHERE);
    }

    public static boolean isRabbitSphereDimension(ResourceKey<Level> key) {
        return key != null && key.equals(RABBIT_SPHERE);
    }

    /**
     * Teleport the player into the rabbit sphere, building it on first use. Falls back to the
     * Overworld if the sphere dimension is not loaded.
     */
    public static void enterBurrow(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) return;
        // Remember where the player was, but only when leaving the Overworld.
        if (player.m_9236_().m_46472_().equals(Level.f_46428_)) {
            // Overwritten on every Overworld departure through this method; leaving from any other
            // dimension keeps the older entry.
            OVERWORLD_RETURN.computeIfAbsent(server, s -> new HashMap<>()).put(player.m_20148_(), new OverworldReturn(
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    player.m_146908_(), player.m_146909_()));
        }
        ServerLevel target = server.m_129880_(RABBIT_SPHERE);
        boolean fallback = false;
        if (target == null) {
            // Sphere dimension missing — fall back to the Overworld.
            target = server.m_129783_();
            fallback = true;
        }
        // The key includes the dimension, so on fallback a separate sphere is built once in the
        // Overworld at the same coordinates.
        buildWhiteSphere(target, CX, CY, CZ);
        BlockPos center = new BlockPos(CX, CY, CZ);
        target.m_46865_(center);
        // The floor layer is at y=80, so y=81.1 puts the feet just above it, centred on block
        // (0,0).
        double tx = 0.5, ty = 81.1, tz = 0.5;
        // Within the same level only the position changes; otherwise the cross-dimension teleport
        // keeps the current rotation.
        if (player.m_284548_() == target) player.m_6021_(tx, ty, tz);
        else player.m_8999_(target, tx, ty, tz, player.m_146908_(), player.m_146909_());
        if (fallback) player.m_5661_(Component.m_237115_("message.goatalliance.rabbit_enter_fallback"), true);
        else          player.m_5661_(Component.m_237115_("message.goatalliance.rabbit_enter"), true);
        // With a null source player the sound reaches every player in range, including the one
        // teleported.
        target.m_5594_(null, center, SoundEvents.f_11852_, SoundSource.PLAYERS, 1f, 1.3f);
    }

    /**
     * Per-player remembered overworld position and rotation, taken before leaving the
     * Overworld for the sphere.
     */
    public record OverworldReturn(double x, double y, double z, float yaw, float pitch) {}

    /**
     * Teleport the player back to the Overworld. If we recorded a return position when they
     * last left, restore exact coordinates; otherwise fall back to the world spawn.
     */
    public static void returnToOverworld(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) return;
        ServerLevel ow = server.m_129783_();
        // Only enterBurrow writes this map, and the entry stays as long as this server does, so
        // every later return in this world goes to the same spot.
        OverworldReturn rp = OVERWORLD_RETURN.getOrDefault(server, Map.of()).get(player.m_20148_());
        if (rp == null) {
            BlockPos spawn = ow.m_220360_();
            player.m_8999_(ow, spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5,
                    player.m_146908_(), player.m_146909_());
            player.m_5661_(Component.m_237115_("message.goatalliance.rabbit_no_return"), true);
            return;
        }
        if (player.m_284548_() == ow) {
            player.m_6021_(rp.x, rp.y, rp.z);
            // The same-level move sets position only, so rotation is restored separately.
            player.m_146922_(rp.yaw); player.m_146926_(rp.pitch);
        } else {
            player.m_8999_(ow, rp.x, rp.y, rp.z, rp.yaw, rp.pitch);
        }
        player.m_5661_(Component.m_237115_("message.goatalliance.rabbit_return"), true);
        ow.m_5594_(null, BlockPos.m_274561_(rp.x, rp.y, rp.z),
                SoundEvents.f_11852_,
                SoundSource.PLAYERS, 1f, 0.9f);
    }

    /** Teleport player to arbitrary coordinates in the current dimension. */
    public static void teleportToCoords(ServerPlayer player, double x, double y, double z) {
        player.m_6021_(x, y, z);
        player.m_5661_(Component.m_237110_(
                "message.goatalliance.rabbit_tp_coords",
                String.format("%.1f", x), String.format("%.1f", y), String.format("%.1f", z)), true);
        player.m_9236_().m_5594_(null, player.m_20183_(),
                SoundEvents.f_11852_,
                SoundSource.PLAYERS, 1f, 1.0f);
    }

    /**
     * Teleport the player to the world named by {@code worldId}. Unknown ids are reported to the
     * player; a dimension that is not loaded falls back to the Overworld.
     */
    public static void teleportToWorld(ServerPlayer player, String worldId) {
        MinecraftServer server = player.m_20194_();
        if (server == null) return;
        ResourceKey<Level> key = switch (worldId) {
            case "overworld" -> Level.f_46428_;
            case "nether"    -> Level.f_46429_;
            case "end"       -> Level.f_46430_;
            case "winter"    -> WINTER_WORLD;
            case "jungle"    -> JUNGLE_WORLD;
            case "alt"       -> ALT_WORLD;
            case "pocket"    -> POCKET_DIM;
            // Prints the unknown id and yields null, which the next line turns into an early
            // return.
            default -> { player.m_5661_(Component.m_237110_("message.goatalliance.rabbit_unknown_world", worldId), true); yield null; }
        };
        if (key == null) return;
        // Going to the Overworld restores the stored return position if there is one.
        if (key == Level.f_46428_) {
            // Only the Overworld with a stored return defers to returnToOverworld; all other
            // targets land at spawn or the pocket.
            OverworldReturn rp = OVERWORLD_RETURN.getOrDefault(server, Map.of()).get(player.m_20148_());
            if (rp != null) { returnToOverworld(player); return; }
        }
        ServerLevel target = server.m_129880_(key);
        if (target == null) {
            // false here, where the other messages pass true, so this one goes to chat instead of
            // the action bar.
            player.m_5661_(Component.m_237115_("message.goatalliance.rabbit_dim_missing"), false);
            target = server.m_129783_();
            // Resetting the key skips the pocket branch, so a missing pocket dimension lands at
            // Overworld spawn.
            key = Level.f_46428_;
        }
        double dx, dy, dz;
        if (key == POCKET_DIM) {
            // Personal island at a spot derived from the player's UUID.
            int hash = player.m_20148_().hashCode();
            // Bits 0-7 and 8-15 of the UUID hash each give 0..255, so ox and oz fall in
            // -4000..4160 in steps of 32; low byte 16 gives 16*32-4000 = -3488.
            int ox = (hash & 0xFF) * 32 - 4000;
            int oz = ((hash >> 8) & 0xFF) * 32 - 4000;
            ensurePocket(target, player.m_20148_(), ox, 100, oz);
            // The island top is at y=100, so y=101.1 stands the player just above it, one block east
            // of the tree trunk at the centre.
            dx = ox + 1.5; dy = 101.1; dz = oz + 0.5;
        } else {
            // Start at the world spawn (at least 5 above the minimum build height) and search
            // upward for two air blocks above a solid one.
            BlockPos spawn = target.m_220360_();
            dx = spawn.m_123341_() + 0.5;
            dy = Math.max(spawn.m_123342_(), target.m_141937_() + 5);
            dz = spawn.m_123343_() + 0.5;
            // Scans up to 120 blocks; if no spot qualifies, dy keeps its starting value.
            for (int i = 0; i < 120; i++) {
                BlockPos check = BlockPos.m_274561_(dx, dy + i, dz);
                if (target.m_8055_(check).m_60795_()
                    && target.m_8055_(check.m_7494_()).m_60795_()
                    && !target.m_8055_(check.m_7495_()).m_60795_()) { dy = check.m_123342_(); break; }
            }
        }
        if (player.m_284548_() == target) {
            player.m_6021_(dx, dy, dz);
        } else {
            player.m_8999_(target, dx, dy, dz, player.m_146908_(), player.m_146909_());
        }
        player.m_5661_(Component.m_237110_("message.goatalliance.rabbit_tp_world", worldId), true);
        target.m_5594_(null, BlockPos.m_274561_(dx, dy, dz),
                SoundEvents.f_12287_,
                SoundSource.PLAYERS, 0.7f, 1.2f);
    }

    private static void buildWhiteSphere(ServerLevel level, int cx, int cy, int cz) {
        // Held only in memory, per server, so each new process or world rebuilds once; changing
        // the key text also forces one rebuild.
        String key = level.m_46472_().m_135782_() + "_sphere_v8@" + cx + "," + cy + "," + cz;
        if (!GENERATED.computeIfAbsent(level.m_7654_(), s -> new HashSet<>()).add(key)) return;
        // The chunk loop reads (cx-R-2)>>4 because shift binds after minus; for cx=0 that is
        // chunks -2..1, two blocks past the shell.
        int R = RADIUS;
        // Load the chunks covering the sphere.
        for (int x = cx - R - 2 >> 4; x <= (cx + R + 2) >> 4; x++)
            for (int z = cz - R - 2 >> 4; z <= (cz + R + 2) >> 4; z++)
                level.m_6325_(x, z);

        // Pure white sphere shell, hollow interior, flat white floor at cy+0.
        BlockState white = Blocks.f_50542_.m_49966_();
        BlockState air = Blocks.f_50016_.m_49966_();
        BlockState rabPortal = ModBlocks.RABBIT_PORTAL.get().m_49966_();
        BlockState rabLight = Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, 15);

        for (int x = -R; x <= R; x++) for (int y = -R; y <= R; y++) for (int z = -R; z <= R; z++) {
            double d = Math.sqrt(x * x + y * y + z * z);
            BlockPos p = new BlockPos(cx + x, cy + y, cz + z);
            // The shell is every block 15.15 to 16.55 from the centre; cells beyond that in the
            // cube are left untouched.
            if (d >= R - 0.85 && d <= R + 0.55) level.m_7731_(p, white, 3);
            else if (d < R - 0.85) {
                if (y == 0) {
                    // Flat floor (no gradient).
                    double flatD = Math.sqrt(x * x + z * z);
                    // The floor disk stops at radius 13.5, leaving an air ring up to the shell at
                    // 15.15.
                    if (flatD <= R - 2.5) level.m_7731_(p, white, 3);
                    else level.m_7731_(p, air, 3);
                } else level.m_7731_(p, air, 3);
            }
        }

        // 15 light blocks at fixed local offsets (relative to structure center cx,cy,cz).
        int[][] lightOffsets = {
            {0, 3, 0}, {0, 6, 0}, {0, 1, 0},
            {5, 2, 0}, {-5, 2, 0}, {0, 2, 5}, {0, 2, -5},
            {4, 2, 4}, {4, 2, -4}, {-4, 2, 4}, {-4, 2, -4},
            {8, 2, 0}, {-8, 2, 0}, {0, 2, 8}, {0, 2, -8}
        };
        for (int[] o : lightOffsets) {
            BlockPos lp = new BlockPos(cx + o[0], cy + o[1], cz + o[2]);
            // Only air cells are lit, so a light never replaces floor, shell or portal.
            if (level.m_8055_(lp).m_60795_()) level.m_7731_(lp, rabLight, 3);
        }

        // Exit portals on 4 fixed sides: a 2x2 portal standing on two white floor blocks.
        // Sides: +X, -X, +Z, -Z.
        int[][] portalPos = { {7, 0}, {-8, 0}, {0, 7}, {0, -8} };
        for (int[] off : portalPos) {
            int dx = off[0], dz = off[1];
            BlockPos floor = new BlockPos(cx + dx, cy, cz + dz);
            BlockPos anchor = floor.m_7494_();
            // Determine portal facing: toward the sphere center.
            Direction facing;
            // Ties in offset size face along X; each side faces back toward the centre.
            if (Math.abs(dx) >= Math.abs(dz))
                facing = dx > 0 ? Direction.WEST : Direction.EAST;
            else
                facing = dz > 0 ? Direction.NORTH : Direction.SOUTH;
            Direction right = facing.m_122427_();
            // 2x2 portal cells above two white floor blocks.
            BlockPos[] cells = { anchor, anchor.m_121945_(right),
                                 anchor.m_7494_(), anchor.m_121945_(right).m_7494_() };
            // The floor under both portal columns is set, since the second column sits one step
            // toward right.
            level.m_7731_(floor, white, 3);
            level.m_7731_(floor.m_121945_(right), white, 3);
            for (BlockPos c : cells) level.m_7731_(c, air, 3);
            // Place facing portal blocks; the first cell is the main one.
            for (int i = 0; i < cells.length; i++) {
                // Only the first cell is marked MAIN; the other three carry MAIN=false.
                boolean isMain = (i == 0);
                BlockState st = rabPortal.m_61124_(HorizontalDirectionalBlock.f_54117_, facing)
                                         .m_61124_(RabbitPortalBlock.MAIN, isMain);
                level.m_7731_(cells[i], st, 3);
            }
        }
    }

    /**
     * Builds a small island per player at (ox, oy, oz). Tracked in GENERATED so later visits
     * don't rebuild it; they only put back the grass block at the base if it is gone.
     */
    private static void ensurePocket(ServerLevel level, UUID playerId, int ox, int oy, int oz) {
        String key = "pocket_" + playerId;
        // add returns false when the key exists, so a revisit restores only the base grass block,
        // not the rest of the island.
        if (!GENERATED.computeIfAbsent(level.m_7654_(), s -> new HashSet<>()).add(key)) {
            BlockPos base = new BlockPos(ox, oy, oz);
            level.m_46865_(base);
            if (level.m_8055_(base).m_60795_())
                level.m_7731_(base, Blocks.f_50440_.m_49966_(), 3);
            return;
        }
        BlockPos base = new BlockPos(ox, oy, oz);
        level.m_46865_(base);
        int r = 8;
        // Disk of grass-island top, dirt + stone layers below.
        for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) {
            double d = Math.sqrt(dx * dx + dz * dz);
            // The disk has radius 8; dirt and stone reach only radius 6, so the rim is grass one
            // block thick.
            if (d > r) continue;
            level.m_7731_(base.m_7918_(dx, 0, dz), Blocks.f_50440_.m_49966_(), 3);
            if (d <= r - 2) {
                level.m_7731_(base.m_7918_(dx, -1, dz), Blocks.f_50493_.m_49966_(), 3);
                level.m_7731_(base.m_7918_(dx, -2, dz), Blocks.f_50069_.m_49966_(), 3);
            }
            // Clear two blocks above the top.
            level.m_7731_(base.m_7918_(dx, 1, dz), Blocks.f_50016_.m_49966_(), 3);
            level.m_7731_(base.m_7918_(dx, 2, dz), Blocks.f_50016_.m_49966_(), 3);
        }
        // A small tree at the center
        for (int y = 1; y <= 3; y++) level.m_7731_(base.m_7918_(0, y, 0), Blocks.f_49999_.m_49966_(), 3);
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
            for (int y = 3; y <= 5; y++) {
                // Leaves fill cells whose taxicab distance from (0,4,0) is under 4: 21 cells of
                // the 5x5 at y=4, 13 at y=3 and y=5.
                double d = Math.abs(dx) + Math.abs(dz) + Math.abs(y - 4);
                if (d < 4) level.m_7731_(base.m_7918_(dx, y, dz), Blocks.f_50050_.m_49966_(), 3);
            }
        }
        // Placed one above the grass at opposite diagonal corners, outside the leaf area.
        level.m_7731_(base.m_7918_(3, 1, 3), Blocks.f_50681_.m_49966_(), 3);
        level.m_7731_(base.m_7918_(-3, 1, -3), Blocks.f_50681_.m_49966_(), 3);
    }
}
