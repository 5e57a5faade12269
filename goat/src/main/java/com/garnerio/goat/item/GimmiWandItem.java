/*
 * A main-hand weapon with the same +3.0 / -2.0 modifiers as GimmiWandActiveItem. For players with
 * a Gimmi alliance, its use fires a beam on the server. fireBeam draws dust particles along the
 * look direction and picks living entities whose mid-height point lies within 1.0 of that line and
 * within maxDist along it. It damages each such entity by 10.0f and plays one sound.
 */
package com.garnerio.goat.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.UUID;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public class GimmiWandItem extends Item {
    private static final UUID ATK = UUID.fromString("A1B2C3D4-E5F6-7890-ABCD-EF1234567890");
    private static final UUID SPD = UUID.fromString("B2C3D4E5-F6A7-8901-BCDE-F12345678901");
    /**
     * Dust with RGB 0.8, 0.4, 1.0 and scale 1.2, created once and reused for every particle point.
     */
    private static final DustParticleOptions PINK = new DustParticleOptions(new Vector3f(0.8f, 0.4f, 1.0f), 1.2f);
    private final Multimap<Attribute, AttributeModifier> mods;

    public GimmiWandItem(Properties props) {
        super(props);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        b.put(Attributes.f_22281_, new AttributeModifier(ATK, "Weapon modifier", 3.0, AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22283_, new AttributeModifier(SPD, "Weapon modifier", -2.0, AttributeModifier.Operation.ADDITION));
        mods = b.build();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return mods;
        return super.m_7167_(slot);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!IlliasPowerpage.hasGimmiAlliance(player)) return InteractionResultHolder.m_19100_(stack);
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            fireBeam(sp);
            // Only the server side fires and calls m_41524_ with 15; the client still runs
            // m_21011_ and returns the holder.
            player.m_36335_().m_41524_(this, 15);
        }
        player.m_21011_(hand, true);
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    // Draws a particle beam along the look direction and damages living entities close to its line
    private void fireBeam(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        Vec3 start = player.m_146892_();
        Vec3 look = player.m_20154_().m_82541_();
        double maxDist = 16.0;
        int steps = 32;
        // i runs from 0 to 32 inclusive, so t takes 33 values from 0 to 1 and the points sit at
        // maxDist * t = 0, 0.5, 1.0 … 16 along look.
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            Vec3 p = start.m_82549_(look.m_82490_(maxDist * t));
            level.m_8767_(PINK, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.02, 0.02, 0.02, 0.0);
        }
        double cone = 0.4;
        // The box spans start to the end of the beam and is passed through m_82400_ with cone 0.4;
        // it only narrows the candidates, and the checks below decide which entities are hit.
        AABB box = new AABB(start, start.m_82549_(look.m_82490_(maxDist))).m_82400_(cone);
        for (Entity e : level.m_6249_(player, box, ent -> ent instanceof LivingEntity && ent.m_6084_() && ent != player)) {
            // The target point is the entity position raised by half its m_20206_; the same point
            // is rebuilt for the distance check below.
            Vec3 toEnt = e.m_20182_().m_82520_(0, e.m_20206_() * 0.5, 0).m_82546_(start);
            double proj = toEnt.m_82526_(look);
            // proj is compared with 0 and maxDist, so entities behind start or beyond 16 along
            // look are skipped.
            if (proj < 0 || proj > maxDist) continue;
            Vec3 closest = start.m_82549_(look.m_82490_(proj));
            // The cutoff 1.0 gives the same result whether m_82557_ yields a distance or its
            // square: a mid point 0.8 off the line at proj 10 is hit, one 1.2 off is skipped.
            if (closest.m_82557_(e.m_20182_().m_82520_(0, e.m_20206_() * 0.5, 0)) > 1.0) continue;
            e.m_6469_(player.m_269291_().m_269075_(player), 10.0f);
        }
        // Plays once per beam at the player's m_20185_, m_20186_ and m_20189_, whether or not
        // anything was hit.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_144243_, SoundSource.PLAYERS,
                0.8f, 1.4f);
    }
}
