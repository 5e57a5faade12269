/*
 * Drives the animal powers through scripted command lines sent to play, then checks the printed
 * transcript for action-bar messages, item tags, entity listings, HUD renders and open screens.
 * Shared setup arrays are joined in order with each test's own lines by lines(), so their commands
 * run first; ALEX_CLONES, for instance, leaves five mouse clones near spawn before Steve acts. The
 * helpers count and after read the transcript by searching for the echo "> " that precedes each
 * typed command. Most tests pick a page, press an action key and click a numbered screen button,
 * as a player would.
 */
package com.garnerio.goat;

import static com.garnerio.goat.Play.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Dog, dragon, peacock, tiger, snake, horse, mouse and bull powers, driven as a player drives them. */
class BeastsTest {
    /**
     * Joins the arrays in argument order into one script, so a fixture passed first has all of its
     * commands run before the next part's.
     */
    private static String[] lines(String[]... parts) {
        List<String> all = new ArrayList<>();
        for (String[] p : parts) all.addAll(Arrays.asList(p));
        return all.toArray(new String[0]);
    }

    private static int count(String out, String what) {
        int n = 0;
        // The search resumes at i + 1 rather than past the whole match, so overlapping hits are
        // counted: "aaa" holds "aa" twice. If nothing matches, indexOf returns -1, the loop never
        // runs and 0 is returned.
        for (int i = out.indexOf(what); i >= 0; i = out.indexOf(what, i + 1)) n++;
        return n;
    }

    /** The text after the last time `line` was typed. */
    private static String after(String out, String line) {
        // lastIndexOf picks the final echo, so when "state" is typed three times only the last
        // state and what follows are searched. The match is a prefix match: "key" also finds ">
        // key action_2". A line that was never typed gives -1, and substring then throws, failing
        // the test.
        return out.substring(out.lastIndexOf("> " + line));
    }

    /** Steve, a dog ring in slot 1, a ball in his hand. */
    private static final String[] DOG_WITH_BALL = {"join Steve", "hand goatalliance:ball", "give goatalliance:dog_alliance"};
    /** Alex turns on the mouse multitude (five clones around 0.5 64 0.5) and stands aside. */
    private static final String[] ALEX_CLONES = {"join Alex", "give goatalliance:mouse_alliance", "page 19", "key action_1", "tp 9 64 -9"};
    /** Four water sources beside the player: one absorption gives 12 water. */
    private static final String[] WATER = {"setblock 1 64 0 minecraft:water", "setblock 1 64 1 minecraft:water",
            "setblock -1 64 0 minecraft:water", "setblock -1 64 1 minecraft:water"};

    @Test
    void ballBarksTheHeldItemAndMarksWhatItHits() {
        // ALEX_CLONES comes first so the clones exist around 0.5 64 0.5 before Steve's ball is
        // thrown from the hole at 0.9 63 -3.
        String out = play(lines(ALEX_CLONES, new String[]{"join Steve", "hand minecraft:diamond", "give goatalliance:dog_alliance",
                "offhand goatalliance:ball", "use", "state", "offhand air",
                "setblock 0 65 3 goatalliance:diamond_ball_block", "hand goatalliance:ball", "use", "tick 5", "state",
                // Standing in a dug hole, the ball flies low enough to hit a clone.
                "setblock 0 63 -3 minecraft:air", "tp 0.9 63 -3", "use", "tick 10", "state"}));
        // The first use has the ball in the off hand and the diamond in the main hand; the diamond
        // is what gets tagged with goatalliance_barked and a bark id.
        assertTrue(out.contains("actionbar: Bark applied"), out);
        assertTrue(out.contains("main hand: 1 minecraft:diamond {goatalliance_barked:1b,goatalliance_bark_id:"), out);
        assertTrue(out.contains("actionbar: Block marked"), out);
        assertTrue(out.contains("actionbar: Marked Mouse Clone"), out);
        // The ball came back both times.
        assertTrue(after(out, "state").contains("main hand: 1 goatalliance:ball"), out);
    }

    @Test
    void barkListBringsBackAMobABlockAndAnItem() {
        // Alex barks a diamond he keeps, and turns on the multitude.
        String out = play(lines(new String[]{"join Alex", "hand minecraft:diamond", "give goatalliance:dog_alliance",
                "offhand goatalliance:ball", "use", "offhand air", "give goatalliance:mouse_alliance", "page 19", "key action_1",
                "tp 9 64 -9"}, DOG_WITH_BALL, new String[]{
                "setblock 0 65 3 goatalliance:diamond_ball_block", "use", "tick 5",
                "setblock 0 63 -3 minecraft:air", "tp 0.9 63 -3", "use", "tick 10", "tp 20 64 20", "page 13",
                "key action_1", "screen", "click 6", "entities",
                "key action_1", "click 6", "block 0 65 3", "key action_1", "click 3", "state"}));
        // Only the first screen dump is typed, so this slice holds the full list as Steve first
        // sees it: a player, a mob and a block.
        String list = after(out, "screen");
        assertTrue(list.contains("text: Player Alex") && list.contains("text: Mouse Clone") && list.contains("text: Diamond Ball Block"), list);
        assertTrue(out.contains("actionbar: Released"), out);
        assertTrue(after(out, "entities").contains("goatalliance:mouse_clone at 20.0 64.0 20.0"), out);
        // Air at 0 65 3 shows the block was taken out of the world, and the final state shows it
        // arrived in Steve's inventory.
        assertTrue(out.contains("actionbar: Block brought back") && out.contains("block 0 65 3: Block{minecraft:air}"), out);
        String state = after(out, "state");
        assertTrue(state.contains("minecraft:diamond") && state.contains("goatalliance:diamond_ball_block"), state);
    }

    @Test
    void aBarkedItemInAPlayersInventoryIsListedOnceByItsInventoryRow() {
        // Only Alex barks an item here, so Steve's list should show the diamond once, not once for
        // the player row and again for the item.
        String out = play("join Alex", "hand minecraft:diamond", "give goatalliance:dog_alliance", "offhand goatalliance:ball", "use",
                "join Steve", "give goatalliance:dog_alliance", "page 13", "key action_1", "screen", "click 3");
        String list = after(out, "screen");
        assertEquals(1, count(list, "item: minecraft:diamond"), list);
        assertTrue(list.contains("[4] text: Player Alex"), list);
        assertTrue(out.contains("actionbar: Item brought back: Diamond"), out);
    }

    @Test
    void aBarkedItemNoLongerWhereItWasTrackedIsNotCopied() {
        // Alex lists his barked diamond (so it is tracked), then throws it in the trash can.
        String out = play("join Alex", "hand goatalliance:trash_can", "useon 2 63 2", "hand minecraft:diamond",
                "give goatalliance:dog_alliance", "offhand goatalliance:ball", "use", "offhand air", "page 13", "key action_1", "close",
                "useon 2 64 2", "click 28", "close", "join Steve", "give goatalliance:dog_alliance", "page 13", "key action_1",
                "click 4", "state");
        assertTrue(out.contains("actionbar: Not found") && !after(out, "state").contains("minecraft:diamond"), out);
    }

    @Test
    void aMarkedMobIsBroughtFromAnotherWorld() {
        // Steve, rather than Alex, carries the rabbit ring; page 24 is used after marking so he is
        // away from where the clone was marked when he releases it with click 4.
        String out = play(lines(ALEX_CLONES, new String[]{"join Steve", "hand goatalliance:ball", "give goatalliance:dog_alliance",
                "give goatalliance:rabbit_alliance", "setblock 0 63 -3 minecraft:air", "tp 0.9 63 -3", "use", "tick 10",
                "page 24", "key action_1", "page 13", "key action_1", "click 4", "entities"}));
        assertTrue(out.contains("actionbar: Released") && after(out, "entities").contains("goatalliance:mouse_clone at"), out);
    }

    @Test
    void barkListScrollsToTheEntriesBelowTheFourRowsThatFit() {
        // Each of the five players A to E barks a diamond, which yields five player rows against
        // four visible ones.
        List<String> lines = new ArrayList<>();
        for (String name : List.of("A", "B", "C", "D", "E")) {
            lines.addAll(List.of("join " + name, "hand minecraft:diamond", "give goatalliance:dog_alliance", "offhand goatalliance:ball", "use"));
        }
        lines.addAll(List.of("page 13", "key action_1", "screen", "click 4 wheel -3", "screen"));
        String out = play(lines.toArray(new String[0]));
        // Splitting on the first "> click" keeps only the first screen dump, taken before
        // scrolling, where E must be absent. A wheel of -3 on button 4 then scrolls so E appears.
        assertFalse(out.split("> click")[0].contains("text: Player E"), out);
        assertTrue(after(out, "screen").contains("text: Player E"), out);
    }

    @Test
    void dragonElementsWaterPowersHudAndOthersSeeTheState() {
        // Alex picks wind with button 2. Steve picks water with button 4, absorbs the four WATER
        // sources over 10 ticks for 12 water, then fires a water shot with button 2 of the water
        // screen.
        String out = play(lines(new String[]{"join Alex", "give goatalliance:dragon_alliance", "page 14", "key action_1", "click 2",
                "join Steve", "give goatalliance:dragon_alliance", "page 14", "hud", "key action_1", "screen", "click 4"}, WATER,
                new String[]{"tick 10", "key action_2", "screen", "click 2", "hud", "state"}));
        assertTrue(out.contains("[2] text: Wind") && out.contains("[4] text: Water") && out.contains("[6] text: Lightning"), out);
        // Alex in wind is not drawn for Steve: only Steve's own player is.
        assertEquals(1, count(out.split("> hud")[1].split("> key")[0], "render minecraft:player"), out);
        assertTrue(out.contains("screen DragonWaterAbilityScreen"), out);
        assertTrue(out.contains("actionbar: Water shot (-10 water)"), out);
        // 12 absorbed minus the 10 the shot costs leaves the 2 shown on the HUD.
        assertTrue(after(out, "hud").contains("text: Water: 2"), out);
        assertTrue(after(out, "state").contains("goatalliance_dragon_mode:2"), out);
    }

    @Test
    void dragonWaterPowersNeedWaterAndLightningStrikes() {
        // Button 6 calls the lightning, which the entities dump must list. Button 4 then selects
        // water with nothing absorbed, so the water shot on button 2 is refused.
        String out = play("join Steve", "give goatalliance:dragon_alliance", "page 14", "key action_1", "click 6", "entities",
                "key action_1", "click 4", "key action_2", "click 2");
        assertTrue(out.contains("minecraft:lightning_bolt"), out);
        assertTrue(out.contains("actionbar: Not enough water: 0 of 10"), out);
    }

    @Test
    void aWaterAbsorptionReachesTheHud() {
        String out = play(lines(new String[]{"join Steve", "give goatalliance:dragon_alliance", "page 14", "key action_1", "click 4"},
                WATER, new String[]{"tick 10", "hud"}));
        assertTrue(after(out, "hud").contains("text: Water: 12"), out);
    }

    @Test
    void sneakActionTwoInWaterModeTogglesTangibility() {
        // With sneak held, action_2 in water mode toggles tangibility and opens no screen. Alex's
        // hit then takes Steve from 20.0 to 19.0, so he can be hurt again.
        String out = play("join Steve", "give goatalliance:dragon_alliance", "page 14", "key action_1", "click 4",
                "sneak on", "key action_2", "screen", "join Alex", "attack 1");
        assertTrue(out.contains("actionbar: Tangible") && after(out, "screen").contains("no screen"), out);
        assertTrue(after(out, "attack 1").contains("health 20.0 -> 19.0"), out);
    }

    @Test
    void amokUsesAFeather() {
        // The first press has no feather and is refused. Of the 2 feathers given next, the second
        // press uses one, leaving 1 beside the amok.
        String out = play("join Steve", "give goatalliance:peacock_alliance", "page 15", "key action_1",
                "give nastyas_miracle_stones_mod:peacock_feather 2", "key action_1", "state");
        assertTrue(out.contains("actionbar: You need a peacock feather"), out);
        assertTrue(out.contains("actionbar: Amok created"), out);
        String state = after(out, "state");
        assertTrue(state.contains("1 nastyas_miracle_stones_mod:peacock_feather") && state.contains("nastyas_miracle_stones_mod:amok"), state);
    }

    /** Steve with a tiger ring in slot 1 and an empty hand, so the sphere lands in his hand. */
    private static final String[] TIGER = {"join Steve", "hand minecraft:diamond", "give goatalliance:tiger_alliance", "hand air"};

    /**
     * Sneak with action_1 opens the power chooser, and button 6 sets power 5. After sneak is
     * released, action_1 makes a sphere of that power in the empty main hand.
     */
    @Test
    void tigerSphereAtTheChosenPowerMakesAShockwave() {
        String out = play(lines(ALEX_CLONES, TIGER, new String[]{"page 16", "sneak on",
                "key action_1", "click 6", "sneak off", "key action_1", "state", "attack goatalliance:mouse_clone", "entities",
                "block 1 63 0"}));
        assertTrue(out.contains("actionbar: Tiger power: 5"), out);
        assertTrue(out.contains("main hand: 1 goatalliance:tiger_sphere {TigerPower:5}"), out);
        assertTrue(out.contains("tooltip: Power: 5 | Hit an entity or a block with it to make a shockwave"), out);
        // The wave killed every clone and broke the ground around the hit.
        assertFalse(after(out, "entities").contains("mouse_clone"), out);
        assertTrue(out.contains("block 1 63 0: Block{minecraft:air}"), out);
    }

    @Test
    void tigerSphereNeedsTheTigerPage() {
        // Without the sneak chooser the sphere is made at power 3. Moving to page 0 before hitting
        // makes it refuse, so all five clones survive and the sphere stays with Steve.
        String out = play(lines(ALEX_CLONES, TIGER, new String[]{"page 16", "key action_1",
                "page 0", "attack goatalliance:mouse_clone", "entities", "state"}));
        assertTrue(out.contains("actionbar: Tiger sphere, power 3"), out);
        assertTrue(out.contains("actionbar: Switch to the tiger page"), out);
        assertEquals(5, count(after(out, "entities"), "mouse_clone"), out);
        assertTrue(after(out, "state").contains("goatalliance:tiger_sphere"), out);
    }

    @Test
    void snakeSecondChanceSetsAPointThenReturnsToIt() {
        // The first press records the point at spawn, 0.5 64 0.5. After the teleport to 10 64 10,
        // the second press returns Steve there.
        String out = play("join Steve", "give goatalliance:snake_alliance", "page 17", "key action_1", "tp 10 64 10",
                "key action_1", "state");
        assertTrue(out.contains("Second Chance: point set") && out.contains("Second Chance: restore"), out);
        assertTrue(after(out, "state").contains("at 0.5 64.0 0.5"), out);
    }

    @Test
    void horsePortalsAcrossWorlds() {
        // The portal named Sphere is added with button 7 after the rabbit ring's page 24 action,
        // and teleporting with button 8 lands in goatalliance:rabbit_sphere, so the portal keeps
        // its dimension. Button 10 removes it, leaving "No portals".
        String out = play("join Steve", "give goatalliance:horse_alliance", "give goatalliance:rabbit_alliance",
                "page 24", "key action_1", "page 18", "key action_1", "type 0 Sphere", "click 7", "close",
                "key action_2", "state", "key action_1", "click 8", "state", "key action_1", "click 10", "screen");
        assertTrue(out.contains("actionbar: Portal Sphere added"), out);
        assertTrue(out.contains("in minecraft:overworld"), out);
        assertTrue(out.contains("actionbar: Teleported to Sphere"), out);
        assertTrue(after(out, "state").contains("in goatalliance:rabbit_sphere"), out);
        assertTrue(out.contains("actionbar: Portal removed") && after(out, "screen").contains("text: No portals"), out);
    }

    @Test
    void horsePortalIsAddedAtTheTypedCoordinates() {
        // Fields 1 and 3 receive 99 and 77, and y stays 64. Button 8 then teleports to the only
        // portal, so Steve ends at 99.0 64.0 77.0.
        String out = play("join Steve", "give goatalliance:horse_alliance", "page 18", "key action_1", "type 0 Far", "type 1 99",
                "type 3 77", "click 7", "click 8", "state");
        assertTrue(after(out, "state").contains("at 99.0 64.0 77.0"), out);
    }

    @Test
    void horsePortalListScrollsToTheSixthPortalWhenFiveRowsFit() {
        List<String> lines = new ArrayList<>(List.of("join Steve", "give goatalliance:horse_alliance", "page 18", "key action_1"));
        // Six portals named P1 to P6 are added, one more than the five rows that fit.
        for (int i = 1; i <= 6; i++) lines.addAll(List.of("type 0 P" + i, "click 7"));
        lines.addAll(List.of("screen", "click 9 wheel -3", "screen"));
        String out = play(lines.toArray(new String[0]));
        // Before the wheel of -3 on button 9, the listing must not reach P6; after it, P6 must be
        // shown.
        assertFalse(out.split("> click 9")[0].contains("text: P6"), out);
        assertTrue(after(out, "screen").contains("text: P6"), out);
    }

    @Test
    void mouseMultitudeClonesSwapAndOff() {
        // Sneak with action_1 and button 3 sets 3 clones; action_1 alone starts them. action_2
        // then swaps into a clone, and a last action_1 turns the multitude off.
        String out = play("join Steve", "give goatalliance:mouse_alliance", "page 19", "sneak on", "key action_1", "click 3",
                "sneak off", "key action_1", "entities", "hud", "key action_2", "key action_1", "state");
        assertTrue(out.contains("actionbar: Clones: 3"), out);
        String ents = after(out, "entities");
        assertEquals(3, count(ents.split("> hud")[0], "goatalliance:mouse_clone"), out);
        // Health 5.0 matches 20 split over Steve and 3 clones, 20 / 4; the render scale of
        // 0.33333334 is 1 / 3 as a float.
        assertTrue(ents.contains("minecraft:player at 0.5 64.0 0.5 health 5.0"), out);
        assertTrue(after(out, "hud").contains("render minecraft:player texture") && out.contains("scale 0.33333334"), out);
        assertTrue(out.contains("actionbar: Switched to clone 2 of 3"), out);
        String state = after(out, "state");
        assertTrue(out.contains("actionbar: Multitude off") && state.contains("health 20.0/20.0") && state.contains("goatalliance_mouse_shrunk:0b"), state);
    }

    @Test
    void mouseMultitudeAtLowHealthMakesNoHealth() {
        // The clones left in the overworld vanish, so the player comes back from the burrow with 20/6 hp.
        String out = play("join Steve", "give goatalliance:mouse_alliance", "give goatalliance:rabbit_alliance", "page 19",
                "key action_1", "page 24", "key action_1", "tick", "page 19", "key action_1", "key action_1", "key action_1", "state");
        // 20 / 6 printed as a float is 3.3333333.
        assertTrue(after(out, "state").contains("health 3.3333333/20.0"), out);
    }

    @Test
    void mouseSwapNeedsTheMultitude() {
        String out = play("join Steve", "give goatalliance:mouse_alliance", "page 19", "key action_2");
        assertTrue(out.contains("actionbar: Start the multitude first"), out);
    }

    @Test
    void bullChargeBlocksOneHitAndCoolsDown() {
        // The second press falls within the cooldown and reports 15 s. tick 300 is 15 s at 20
        // ticks per second, after which the third press charges again.
        String out = play("join Steve", "give goatalliance:bull_alliance", "page 20", "key action_1", "key action_1",
                "tick 300", "key action_1", "join Alex", "attack 1", "attack 1");
        assertTrue(out.contains("actionbar: Charge ready in 15 s"), out);
        // The trailing newline keeps "Charge ready in 15 s" out of the count, so only the two
        // plain "Charge ready" lines are counted.
        assertEquals(2, count(out, "actionbar: Charge ready\n"), out);
        // The first of Alex's two hits is blocked, 20.0 -> 20.0; the charge is then used up, so
        // the second hit lands, 20.0 -> 19.0.
        assertTrue(out.contains("health 20.0 -> 20.0") && out.contains("health 20.0 -> 19.0"), out);
    }

    @Test
    void powersNeedTheirRingAndPage() {
        // A ball with no dog ring barks nothing.
        String out = play("join Steve", "hand minecraft:diamond", "offhand goatalliance:ball", "use", "state");
        assertFalse(out.contains("goatalliance_barked"), out);
    }
}
