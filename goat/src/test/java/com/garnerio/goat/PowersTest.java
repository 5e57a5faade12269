/*
 * Scripts play sessions and checks their transcripts for the toad adaptation, spider silence zone,
 * rabbit sphere and portal, monkey banana, shanhai forms and crow powers. It also checks the
 * per-page overlays and the drawing of the mod's entities and animated blocks. after() keeps only
 * the output from the last echo of a command, so earlier runs of the same command cannot satisfy a
 * check. Other checks split on an echoed command and index the pieces, where piece 0 is everything
 * before its first run.
 */
package com.garnerio.goat;

import static com.garnerio.goat.Play.play;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Powers of pages 22..27, the power HUDs and the drawing of the mod's entities. */
class PowersTest {

    /**
     * Returns the text from the last "> command" echo to the end. If the command never ran,
     * lastIndexOf gives -1 and substring throws StringIndexOutOfBoundsException.
     */
    private static String after(String out, String command) {
        return out.substring(out.lastIndexOf("> " + command));
    }

    @Test
    void toadOpensTheHostMenuAndAdaptationCancelsDamage() {
        // Plain A1 on page 22 opens a menu only on the server. Sneak A1 opens the adaptation
        // screen, and click 1 picks the adaptive mode before the second player attacks entity #1.
        String out = play("join Steve", "give goatalliance:toad_alliance", "page 22", "key action_1", "screen", "close",
                "sneak on", "key action_1", "screen", "click 1", "join Alex", "attack 1");
        assertTrue(out.contains("no screen; menu open on the server: ToadPowerMenuMenu"), out);
        assertTrue(out.contains("screen ToadAdaptationScreen"), out);
        assertTrue(out.contains("Adaptation: §fadaptive"), out);
        // Health must stay 20.0 through the last attack, so the adapted damage was cancelled.
        assertTrue(after(out, "attack 1").contains("health 20.0 -> 20.0"), out);
    }

    @Test
    void adaptationLocksOntoTheFirstDamageAndEndsAfterSixtySeconds() {
        // tick 1201 passes the 1200-tick window, which is sixty seconds at 20 ticks per second, by
        // one tick before the last attack.
        String out = play("join Steve", "give goatalliance:toad_alliance", "page 22", "sneak on", "key action_1", "click 1",
                "state", "join Alex", "attack 1", "attack 1", "tick 1201", "attack 1");
        // The end of the window is stored in the player's data as a long tick value.
        assertTrue(out.contains("goatalliance_toad_adapt_until:1200L"), out);
        assertTrue(out.contains("nastyas_miracle_stones_mod:addaptation 1 (1200t)"), out);
        // Two attacks in a row both leave health at 20.0, so the adaptation holds after its first
        // cancelled hit.
        assertTrue(out.contains("health 20.0 -> 20.0\n> attack 1\nattacked #1 minecraft:player at 0.5 64.0 0.5 health 20.0 health 20.0 -> 20.0"), out);
        // Once the window has ended, the same attack takes one point: 20.0 -> 19.0.
        assertTrue(after(out, "attack 1").contains("health 20.0 -> 19.0"), out);
    }

    @Test
    void meleeAdaptationCancelsAPunch() {
        // Click 2 on the adaptation screen picks the melee mode.
        String out = play("join Steve", "give goatalliance:toad_alliance", "page 22", "sneak on", "key action_1", "click 2",
                "join Alex", "attack 1");
        assertTrue(out.contains("Adaptation: §fmelee"), out);
        assertTrue(after(out, "attack 1").contains("health 20.0 -> 20.0"), out);
    }

    @Test
    void spiderSilenceZoneTogglesAndActionTwoCancelsIt() {
        // On page 23, A1 makes the zone, A1 again removes it, then A1 makes it once more and A2
        // cancels it.
        String out = play("join Steve", "give goatalliance:spider_alliance", "page 23", "key action_1", "entities",
                "key action_1", "entities", "key action_1", "key action_2", "entities", "state");
        // lists[1] follows the first A1, lists[2] the toggle-off, and lists[3] the A1 and A2 pair.
        // lists[0] is the text before the first entities listing.
        String[] lists = out.split("> entities");
        assertTrue(lists[1].contains("nastyas_miracle_stones_mod:zoneofsilence"), out);
        assertFalse(lists[2].contains("zoneofsilence"), out);
        assertFalse(lists[3].contains("zoneofsilence"), out);
        assertTrue(out.contains("Silence!") && out.contains("Silence field removed"), out);
        // The stored spider power flag must end up false.
        assertTrue(out.contains("spider_power:0b"), out);
    }

    @Test
    void rabbitBurrowsIntoTheSphereAndThePortalSendsToAWorld() {
        // The player stands at 3 64 5 before burrowing. useon 7 81 0 inside the sphere opens the
        // portal screen, click 3 shows the world list, and click 6 picks the jungle world.
        String out = play("join Steve", "give goatalliance:rabbit_alliance", "page 24", "tp 3 64 5", "key action_1", "state",
                "useon 7 81 0", "screen", "click 3", "screen", "click 6", "state", "key action_2", "state");
        assertTrue(out.contains("at 0.5 81.1 0.5 in goatalliance:rabbit_sphere"), out);
        assertTrue(out.contains("[6] text: Jungle World"), out);
        assertTrue(out.contains("in goatalliance:jungle_world"), out);
        // A2 returns the player to the spot they held before A1, even after the portal has moved
        // them to another world.
        assertTrue(after(out, "state").contains("at 3.0 64.0 5.0 in minecraft:overworld"), out);
    }

    @Test
    void rabbitPortalTakesTypedCoordinatesAndBurrowNeedsThePage() {
        // A1 on page 23 must not burrow. Inside the sphere, a block break and a placement are
        // tried, then the portal's coordinate fields get x, y and z and click 8 sends the player
        // there.
        String out = play("join Steve", "give goatalliance:rabbit_alliance", "page 23", "key action_1", "state",
                "page 24", "key action_1", "attack 0 80 0", "give goatalliance:diamond_ball_block", "hand goatalliance:diamond_ball_block",
                "useon 2 80 2", "hand goatalliance:rabbit_alliance", "useon 7 81 0", "click 2", "type 0 100", "type 1 90", "type 2 -20.5", "click 8", "state");
        assertTrue(out.contains("page 23.0") && out.contains("at 0.5 64.0 0.5 in minecraft:overworld"), out);
        // The sphere can't be broken or built in.
        assertTrue(out.contains("did not break") && out.contains("useon 2 80 2: FAIL"), out);
        // The portal keeps the player in the sphere dimension at the exact typed coordinates,
        // decimals included.
        assertTrue(after(out, "state").contains("at 100.0 90.0 -20.5 in goatalliance:rabbit_sphere"), out);
    }

    @Test
    void monkeyBananaConfusesAndSilencesTheMobItHits() {
        // The mouse ring's A1 on page 19 comes first, and the player is then moved into a pit dug
        // at 0 63 -3. A1 on page 25 gives the banana, which is thrown with use.
        String out = play("join Steve", "give goatalliance:monkey_alliance", "give goatalliance:mouse_alliance", "page 19",
                "key action_1", "setblock 0 63 -3 air", "tp 0.9 63 -3", "page 25", "key action_1", "state",
                "hand goatalliance:banana", "use", "tick 5", "entities");
        assertTrue(out.contains("=1 goatalliance:banana"), out);
        // The mob hit by the banana must carry both the confusion and the silence effects.
        assertTrue(after(out, "entities").contains("health 3.3333333, effects goatalliance:confusion, nastyas_miracle_stones_mod:silence"), out);
    }

    @Test
    void shanhaiFormChangesSizeAndModelAndOthersSeeIt() {
        // The second player joins after the form is chosen, and that player's hud must draw the
        // bear form too.
        String out = play("join Steve", "give goatalliance:shanhai_dragon_alliance", "page 26", "key action_1", "screen",
                "click 5", "key action_1", "click 6", "state", "hud", "join Alex", "hud");
        assertTrue(out.contains("screen ShanhaiFormScreen"), out);
        assertTrue(out.contains("Form: Bear"), out);
        // The new size must match on the server and on the client.
        assertTrue(out.contains("size 1.4x1.4 (client 1.4x1.4)"), out);
        assertTrue(after(out, "hud").contains("model part head into entity_cutout_no_cull[goatalliance:textures/entity/shanhai/bear.png]"), out);
    }

    @Test
    void shanhaiSnakeFormDrawsThroughGeckoLib() {
        String out = play("join Steve", "give goatalliance:shanhai_dragon_alliance", "page 26", "key action_1", "click 1", "hud");
        assertTrue(out.contains("Form: Snake") && out.contains("geo goatalliance:geo/lady_snake.geo.json"), out);
        // The snake form's idle clip must play and nothing may be reported missing.
        assertTrue(out.contains("clip lady_snake.idle") && !out.contains("MISSING"), out);
    }

    @Test
    void shanhaiFormIsClearedWhenThePageOrRingIsLostAndOnDeath() {
        // The form is chosen three times. The first is ended by switching to page 10, the second
        // by emptying the hand holding the ring, and the third by death.
        List<String> lines = new ArrayList<>(List.of("join Steve", "give goatalliance:shanhai_dragon_alliance", "page 26",
                "key action_1", "click 5", "page 10", "tick", "state", "page 26", "key action_1", "click 2", "hand air", "tick", "state",
                "give goatalliance:shanhai_dragon_alliance", "key action_1", "click 6", "join Alex"));
        // Twenty attacks at one point each, as in the adaptation test's 20.0 -> 19.0, use up the
        // player's 20 health.
        lines.addAll(Collections.nCopies(20, "attack 1"));
        lines.addAll(List.of("tick", "hud"));
        String out = play(lines.toArray(new String[0]));
        assertTrue(out.contains("Form: Horse") && out.contains("Form: Mantis") && out.contains("Form: Bear"), out);
        String[] states = out.split("> state");
        // After each loss the client size is back to 0.6x1.8, the standard player size, and no
        // tags are left.
        assertTrue(states[1].contains("(client 0.6x1.8)") && states[1].contains("tags: {}"), out);
        assertTrue(states[2].contains("(client 0.6x1.8)") && states[2].contains("tags: {}"), out);
        assertTrue(out.contains("Steve died and respawned"), out);
        // After the respawn the hud must draw no shanhai texture.
        assertFalse(after(out, "hud").contains("textures/entity/shanhai"), out);
    }

    @Test
    void crowPowerRunsThroughTheCrowModForRingHolders() {
        String out = play("join Steve", "give goatalliance:crow_alliance", "page 27", "key action_1", "state",
                "page 10", "key key.crowmiraculous.action_1", "join Alex", "key key.crowmiraculous.action_1");
        // On page 27, this mod's A1 key must run the crow power, starting its counter at 0 of 3.
        assertTrue(out.contains("> key action_1\nkey key.goatalliance.action_1\n  actionbar: Crow power used (0/3)"), out);
        assertTrue(out.contains("DATA_adult:1b"), out);
        // Off the crow page, the crow mod's own key still works for a ring holder.
        assertTrue(out.contains("page 10.0\n> key key.crowmiraculous.action_1\nkey key.crowmiraculous.action_1\n  actionbar: Crow power used"), out);
        // The second player has no ring, so the same key is refused.
        assertTrue(after(out, "join Alex").contains("Crow power unavailable"), out);
        // The crow mod's weapon asks only its grown check: a ring holder on the crow page counts as grown, elsewhere not.
        String weapon = play("join Steve", "offhand goatalliance:crow_alliance", "page 27", "hand crowmiraculous:crow_weapon", "use", "page 10", "use");
        // With the ring in the off hand on page 27, the crow weapon's use succeeds on both sides.
        assertTrue(weapon.contains("client SUCCESS, server CONSUME\n  actionbar: The crow weapon answers"), weapon);
        assertTrue(after(weapon, "page 10").contains("Only a grown crow can wield this"), weapon);
    }

    @Test
    void eachPowerPageDrawsItsOverlay() {
        String out = play("join Steve", "give goatalliance:goat_alliance", "give goatalliance:dragon_alliance", "give goatalliance:toad_alliance",
                "page 10", "hud", "page 14", "hud", "page 22", "hud", "page 17", "hud");
        // huds[1] to huds[4] follow pages 10, 14, 22 and 17 in that order.
        String[] huds = out.split("> hud");
        assertTrue(huds[1].contains("blit: goatalliance:textures/screens/goat_overlay.png"), out);
        assertTrue(huds[2].contains("blit: goatalliance:textures/screens/dragon_overlay.png"), out);
        // The toad page must draw only its own overlay, not the goat overlay shown earlier.
        assertTrue(huds[3].contains("blit: goatalliance:textures/screens/toad_overlay.png") && !huds[3].contains("goat_overlay"), out);
        // Page 17 must draw no overlay image at all.
        assertFalse(huds[4].contains("overlay.png"), out);
        assertFalse(out.contains("MISSING"), out);
    }

    @Test
    void theModsEntitiesAndAnimatedBlocksDraw() {
        // Each item places or spawns something to be drawn. The mask is worn by use, a name is
        // typed and confirmed, and the mask is used again before the hud draws everything.
        String out = play("join Steve", "give goatalliance:mouse_alliance", "page 19", "key action_1",
                "hand goatalliance:diamond_ball_bot", "useon 3 63 3", "click 1", "hand goatalliance:pig_gift", "use",
                "hand goatalliance:trash_can", "useon 2 63 -2", "hand air", "useon 2 64 -2",
                "hand goatalliance:diamond_ball_door", "useon 3 63 0", "hand goatalliance:diamond_ball_mask", "use", "type 0 Guest",
                "click 1", "use", "hud");
        String hud = after(out, "hud");
        // Skips the 32 characters of "render minecraft:player texture " to read the player's
        // texture. The mouse clone must be drawn with that same texture.
        String skin = out.substring(out.indexOf("render minecraft:player texture ") + 32).split("\n")[0];
        assertTrue(hud.contains("render goatalliance:mouse_clone texture " + skin), out);
        assertTrue(hud.contains("item goatalliance:diamond_ball_bot\n  render goatalliance:diamond_ball_bot"), out);
        assertTrue(hud.contains("render goatalliance:pig_gift\n  item goatalliance:pig_gift"), out);
        assertTrue(hud.contains("model part cube_r1 into entity_cutout_no_cull[goatalliance:textures/item/diamond_ball_mask.png]"), out);
        // The trash can must play its open clip, and the door its idle clip.
        assertTrue(hud.contains("clip trash_can.open") && hud.contains("clip diamond_ball_door.idle"), out);
        assertFalse(hud.contains("MISSING") || hud.contains("no renderer"), out);
    }
}
