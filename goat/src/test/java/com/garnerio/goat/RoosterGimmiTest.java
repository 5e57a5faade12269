/*
 * Scenario tests for the rooster and Gimmi rings. Each test builds a script of command lines, runs
 * it through Play.play and checks the returned text for messages, screen names and entity or state
 * lines. ROOSTER and GIMMI are shared opening scripts. with() appends a test's own steps to a copy
 * of one of them, and pick() adds the usual run that picks an ability from the sublimation list
 * and applies it. Each assertion passes the whole output as its failure message, so a failing test
 * prints everything the script produced.
 */
package com.garnerio.goat;

import static com.garnerio.goat.Play.play;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RoosterGimmiTest {
    /**
     * The page 12 line is needed: the sublimation test shows that with page 11, or with no offhand
     * ring, action 1 leaves no syblimasia in the state.
     */
    private static final String[] ROOSTER = {"join Steve", "offhand goatalliance:rooster_alliance", "page 12"};
    /**
     * Unlike ROOSTER this sets no page, so the Gimmi tests add page 21 (or page 12) themselves.
     */
    private static final String[] GIMMI = {"join Steve", "offhand goatalliance:gimmi_alliance"};

    private static String[] with(String[] start, String... lines) {
        // The result has room for both arrays; start is copied first and lines after it, so
        // with(GIMMI, "page 21") gives three lines. Both inputs are only read, which keeps the
        // shared openings unchanged for the other tests.
        String[] all = new String[start.length + lines.length];
        System.arraycopy(start, 0, all, 0, start.length);
        System.arraycopy(lines, 0, all, start.length, lines.length);
        return all;
    }

    /** A1 gives Syblimasia, its use opens the sublimation screen, a row picks the pending ability (n = its list number + 1). */
    private static String[] pick(int spot) {
        // The closing useon on the block at 0 63 0 applies the pick to the caster, as the first
        // test's state line shows, while useon player sends it to the other player.
        return with(ROOSTER, "key action_1", "use", "click " + spot, "useon 0 63 0");
    }

    @Test
    void syblimasiaPicksAPendingAbilityThatAClickApplies() {
        // Two state lines bracket the useon: the first shows the pick only pending, and the second
        // shows it active with its invisibility flag once the Syblimasia was spent.
        String out = play(with(ROOSTER, "key action_1", "use", "screen", "click 3", "state", "useon 0 63 0", "state"));
        assertTrue(out.contains("Syblimasia given") && out.contains("screen SublimationScreen") && out.contains("Picked Invisibility"), out);
        assertTrue(out.contains("goatalliance_sub_pending:1"), out);
        assertTrue(out.contains("Applied Invisibility") && out.contains("goatalliance_sub_active:1,goatalliance_true_invis:1b"), out);
        assertTrue(out.contains("inventory: empty"), out); // the Syblimasia is used up
        // On another player (right-clicked) the ability lands on that player, not on the caster.
        String other = play("join Alex", "join Steve", "offhand goatalliance:rooster_alliance", "page 12", "key action_1", "use", "click 3",
                "useon player", "state");
        assertTrue(other.contains("Applied Invisibility") && other.contains("goatalliance_sub_active:1") && !other.contains("true_invis"), other);
    }

    @Test
    void aRightClickInTheAirAppliesThePendingAbilityToTheCaster() {
        // No block or player is targeted here; hand air and use apply the pending pick to the
        // caster, giving the same state as the useon on a block.
        String out = play(with(ROOSTER, "key action_1", "use", "click 3", "hand air", "use", "state"));
        assertTrue(out.contains("Applied Invisibility") && out.contains("goatalliance_sub_active:1,goatalliance_true_invis:1b"), out);
    }

    @Test
    void disablingTakesBackWhatTheAbilityGaveAnotherPlayer() {
        String out = play("join Alex", "join Steve", "offhand goatalliance:rooster_alliance", "page 12", "key action_1", "use", "click 7",
                "useon player", "attack 1", "key action_1", "use", "click 3 wheel -7", "click 11", "useon 0 63 0", "attack 1");
        // Click 7 picks Immortal for the right-clicked player, so the first attack leaves health
        // at 20.0.
        assertTrue(out.contains("Applied Immortal") && out.contains("health 20.0 -> 20.0"), out);
        // Only text after the Ability disabled message is searched, so the drop to 19.0 has to
        // come from the second attack, made once the ability was taken back.
        assertTrue(out.substring(out.indexOf("Ability disabled")).contains("health 20.0 -> 19.0"), out);
    }

    @Test
    void mobsFrozenByTimeStopFallAgainWhenItEnds() {
        // A clone spawned in the air is frozen there; 30 s later it falls to the ground.
        String out = play(with(ROOSTER, "key action_1", "use", "click 3 wheel -7", "click 5", "useon 0 63 0", "tp 0.5 80 0.5",
                "key action_3", "key action_1", "use", "click 11", "useon 0 63 0", "tick 20", "entities", "tick 620", "entities"));
        // The entities listing after tick 20 shows the clone still at a y of 78.7, in the air,
        // while Time Stop holds.
        assertTrue(out.contains("Applied Time Stop") && out.contains("player_clone at 0.5 78.7 2.0"), out);
        // lastIndexOf finds the second entities listing. By then 20 + 620 = 640 ticks, 32 s at 20
        // ticks a second, have passed, beyond the 30 s, and a y of 64.0 shows the clone came down.
        assertTrue(out.substring(out.lastIndexOf("> entities")).contains(" 64.0 "), out);
    }

    @Test
    void sublimationNeedsTheRingAndPageAndKeepsOnePendingPick() {
        String out = play(with(ROOSTER, "key action_1", "use", "click 3", "use", "screen"));
        // The second use, made while Invisibility is still pending, is refused with a message and
        // opens no screen.
        assertTrue(out.contains("An ability is already picked") && out.contains("no screen"), out);
        // Without the offhand ring, and then with page 11 in place of page 12, action 1 puts no
        // syblimasia into the state.
        assertFalse(play("join Steve", "page 12", "key action_1", "state").contains("syblimasia"));
        assertFalse(play("join Steve", "offhand goatalliance:rooster_alliance", "page 11", "key action_1", "state").contains("syblimasia"));
    }

    @Test
    void actionThreeOpensTheLightScreenOfTheActiveGlow() {
        // pick(6) applies the glow. The first block query at 0 64 0 reads a light of level 10, and
        // after click 11 on the light screen the same query reads level 12.
        String out = play(with(pick(6), "tick", "block 0 64 0", "key action_3", "screen", "click 11", "tick", "block 0 64 0"));
        assertTrue(out.contains("minecraft:light}[level=10]"), out);
        assertTrue(out.contains("screen LightLevelScreen") && out.contains("Light level 12"), out);
        assertTrue(out.contains("minecraft:light}[level=12]"), out);
    }

    // Rows past the tenth are reached by turning the wheel over the list (7 down shows rows 8..17).
    @Test
    void actionThreeOpensTheFoodScreenAndRunsDirectActions() {
        String food = play(with(ROOSTER, "key action_1", "use", "click 3 wheel -7", "click 10", "useon 0 63 0", "key action_3", "screen", "click 0", "state"));
        assertTrue(food.contains("Picked Create Food") && food.contains("screen FoodCreateScreen") && food.contains("Food created"), food);
        // Slot 0 holding 16 apples is what the food screen's click 0 created.
        assertTrue(food.contains("inventory: 0=16 minecraft:apple"), food);
        // Diamond Drop: A3 drops a diamond at once, then waits out its minute.
        String diamond = play(with(ROOSTER, "key action_1", "use", "click 3 wheel -7", "click 6", "useon 0 63 0", "key action_3", "entities", "key action_3"));
        assertTrue(diamond.contains("Picked Diamond Drop") && diamond.contains("holding 1 minecraft:diamond") && diamond.contains("Wait 60 s"), diamond);
    }

    @Test
    void effectScreenAppliesTheChosenEffectAndNamedBuffs() {
        String out = play(with(ROOSTER, "sneak on", "key action_1", "screen", "type 0 speed", "type 1 30", "type 2 1", "click 6", "click 20", "state"));
        assertTrue(out.contains("screen EffectSelectScreen") && out.contains("Strength applied"), out);
        // The typed 30 in field 1 shows up as 600t, that is 30 times 20 ticks; the strength line
        // comes from the named buff picked with click 20.
        assertTrue(out.contains("minecraft:speed 2 (600t)") && out.contains("minecraft:strength 4 (3600t)"), out);
    }

    @Test
    void effectScreenClampsDurationAndLevelAndNeedsTheRoosterRing() {
        String big = play(with(ROOSTER, "sneak on", "key action_1", "type 1 9999", "type 2 999", "type 0 speed", "click 6", "state"));
        // Out-of-range input is capped: a typed 9999 becomes 72000t, 3600 s at 20 ticks a second,
        // and a typed 999 level shows as 256.
        assertTrue(big.contains("minecraft:speed 256 (72000t)"), big);
        String bad = play(with(ROOSTER, "sneak on", "key action_1", "type 1 abc", "type 0 jump", "click 6", "state"));
        // A duration that is not a number, abc here, ends up as 1200t, 60 s, and the untyped level
        // shows as 1; the typed jump becomes minecraft:jump_boost.
        assertTrue(bad.contains("minecraft:jump_boost 1 (1200t)"), bad);
        // A Gimmi holder passes the key's ring check but the named buffs ask for the rooster ring itself.
        String gimmi = play(with(GIMMI, "page 12", "sneak on", "key action_1", "screen", "type 0 speed", "click 20", "state"));
        assertTrue(gimmi.contains("screen EffectSelectScreen") && gimmi.contains("effects: none"), gimmi);
    }

    @Test
    void woolDyeScreenDyesTheSheepLookedAt() {
        // The rooster's morph is the one thing that brings a sheep; it is left behind one block up
        // and the player steps back in front of it, looking at it.
        String out = play(with(pick(5), "key action_3", "type 0 sheep", "click 3", "tp 0.5 65 0.5", "tick", "tp 0.5 64 -2",
                "sneak on", "key action_3", "screen", "click 14", "entities"));
        assertTrue(out.contains("screen WoolDyeScreen") && out.contains("Wool dyed"), out);
        assertTrue(out.contains("minecraft:sheep at 0.5 65.0 0.5 health 20.0 named Steve wool red"), out);
    }

    @Test
    void woolDyeWithNoSheepInSight() {
        String out = play(with(ROOSTER, "sneak on", "key action_3", "click 14", "entities"));
        assertTrue(out.contains("No sheep in sight"), out);
        assertFalse(play("join Steve", "sneak on", "key action_3", "screen").contains("WoolDyeScreen"));
    }

    @Test
    void activeGimmiWandCallsTheWishAndSuppressesKwamis() {
        String out = play(with(GIMMI, "give goatalliance:gimmi_wand", "page 21", "key action_1", "state", "use", "entities", "screen"));
        assertTrue(out.contains("Wand activated") && out.contains("main hand: 1 goatalliance:gimmi_wand_active"), out);
        // Checking gimmi at with the trailing word keeps the gimmi_sigil line from satisfying the
        // first check.
        assertTrue(out.contains("nastyas_miracle_stones_mod:gimmi at") && out.contains("nastyas_miracle_stones_mod:gimmi_sigil at"), out);
        // The host's revealing spawns revealed_plagg and revealed_tikki; the open session cancels them.
        assertFalse(out.contains("revealed_"), out);
        assertTrue(out.contains("screen RrgfgScreen"), out);
    }

    @Test
    void gimmiWandNeedsTheWandTogglesBackAndCoolsDown() {
        String out = play(with(GIMMI, "page 21", "key action_1", "give goatalliance:gimmi_wand", "key action_1", "use", "close",
                "tick 25", "use", "tick 20", "entities", "key action_1", "state"));
        assertTrue(out.contains("You need the Gimmi wand") && out.contains("Wand deactivated"), out);
        // The first use answers CONSUME. The second comes 25 ticks later, inside the 40-tick
        // cooldown, and answers PASS.
        assertTrue(out.contains("server CONSUME") && out.contains("server PASS"), out); // 40-tick cooldown
        // Only the Gimmi itself is checked here: a gimmi_sigil at line would not match gimmi at.
        assertFalse(out.substring(out.lastIndexOf("> entities")).contains("gimmi at"), out); // the spawned Gimmi is cleared again
        // The comma right after gimmi_wand keeps gimmi_wand_active from matching, so this proves
        // the wand was turned back.
        assertTrue(out.contains("main hand: 1 goatalliance:gimmi_wand,"), out);
    }

    @Test
    void gimmiRingScreenMimicsTheChosenRing() {
        String out = play(with(GIMMI, "page 21", "sneak on", "key action_1", "screen", "click 17", "tick", "state",
                "page 21", "key action_1", "click 3", "state"));
        assertTrue(out.contains("screen GimmiRingScreen") && out.contains("Mimicking creation"), out);
        assertTrue(out.contains("page 1.0") && out.contains("illiasringaddon:creationtransfer 1") && out.contains("0=1 nastyas_miracle_stones_mod:yoyo_classic"), out);
        // The checks from here on search only the output after the pig was chosen, so page 11.0,
        // no effects and no yoyo must describe the state after switching away from creation.
        String pig = out.substring(out.indexOf("Mimicking pig"));
        assertTrue(pig.contains("page 11.0") && pig.contains("effects: none") && !pig.contains("yoyo_classic"), pig);
        assertTrue(pig.contains("goatalliance:pig_gift"), pig);
    }

    @Test
    void switchingTheMimicAwayFromPeacockTakesTheFanBack() {
        String out = play(with(GIMMI, "page 21", "sneak on", "key action_1", "click 7", "state",
                "page 21", "key action_1", "click 3", "state"));
        assertTrue(out.contains("Mimicking peacock") && out.contains("nastyas_miracle_stones_mod:peacock_fan_1"), out);
        // Searching only after the pig message shows the peacock fan is gone once the mimic
        // switched.
        assertTrue(!out.substring(out.indexOf("Mimicking pig")).contains("peacock_fan_1"), out);
    }
}
