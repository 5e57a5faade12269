/*
 * Scripts play sessions for ring right-click weapons and their cooldown, the weapon-choice and
 * preference screens, the rychka cap, the gimmi wand, the goat staff, and the pig gift with its
 * rejoicing list. BOT places a diamond ball bot in front of the player, and with() appends further
 * commands to it. Checks split the transcript on an echoed command, so piece 0 is the text before
 * that command first runs.
 */
package com.garnerio.goat;

import static com.garnerio.goat.Play.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class RingsTest {
    /** Spawns a bot 4 blocks in front of the player (the player looks along +Z). */
    private static final String[] BOT = {"join Steve", "hand goatalliance:diamond_ball_bot", "useon 0 63 4", "click 1"};

    /**
     * Returns a new array with first's elements and then more's, leaving BOT untouched for the
     * other tests.
     */
    private static String[] with(String[] first, String... more) {
        String[] all = new String[first.length + more.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }

    @Test
    void ringRightClickGivesItsWeapon() {
        // Each ring is put in the hand and used once, then the inventory is checked for all three
        // weapons.
        String out = play("join Steve", "hand goatalliance:goat_alliance", "use",
                "hand goatalliance:snake_alliance", "use", "hand goatalliance:crow_alliance", "use", "state");
        assertTrue(out.contains("goatalliance:goat_staff"), out);
        assertTrue(out.contains("nastyas_miracle_stones_mod:snake_lyre_1"), out);
        assertTrue(out.contains("crowmiraculous:crow_weapon"), out);
    }

    @Test
    void ringUseHasCooldownTogglesBackAndNeverEquips() {
        // states[0] covers both early uses. states[1] holds the first state output plus the tick
        // and the third use. states[2] is the last state output.
        String[] states = play("join Steve", "hand goatalliance:pig_alliance", "use", "use", "state",
                "tick 10", "use", "state").split("> state");
        // The second use within 10 ticks does nothing; the ring stays in the hand.
        assertTrue(states[1].contains("main hand: 1 goatalliance:pig_alliance"), states[1]);
        assertTrue(states[1].contains("goatalliance:byben"), states[1]);
        // Nothing was removed before the first state, so the second use within the cooldown did
        // nothing.
        assertFalse(states[0].contains("Weapon removed"), states[0]);
        // After the cooldown the same ring takes the weapon back.
        assertTrue(states[1].contains("Weapon removed"), states[1]);
        // After the third use the weapon is gone from the inventory.
        assertFalse(states[2].contains("byben"), states[2]);
    }

    @Test
    void prefScreenChoosesTheMonarchFormOfTheNextWeapon() {
        // The bare /pref_nm is rejected as incomplete. With Rings+ it opens the screen, where
        // click 0 and click 3 set the goat staff to its monarch form.
        String out = play("join Steve", "cmd /pref_nm", "cmd /pref_nm Rings+", "click 0", "click 3", "close",
                "hand goatalliance:goat_alliance", "use", "state");
        assertTrue(out.contains("Unknown or incomplete command"), out);
        assertTrue(out.contains("Goat Staff: monarch form"), out);
        assertTrue(out.contains("goatalliance:goat_staff_monarch"), out);
    }

    @Test
    void sneakUseOpensTheWeaponChoiceScreen() {
        String out = play("join Steve", "hand goatalliance:pig_alliance", "sneak on", "use", "screen", "click 3", "state");
        assertTrue(out.contains("screen WeaponChoiceScreen"), out);
        assertTrue(out.contains("goatalliance:byben_monarch"), out);
    }

    @Test
    void sneakUseWithTheWeaponHeldRemovesItWithoutTheScreen() {
        // tick 10 lets the cooldown pass, so the sneaking use is not ignored.
        String out = play("join Steve", "hand goatalliance:pig_alliance", "use", "tick 10", "sneak on", "use", "screen", "state");
        assertTrue(out.contains("Weapon removed"), out);
        assertTrue(out.contains("no screen"), out);
        assertFalse(out.split("> state")[1].contains("byben"), out);
    }

    @Test
    void rychkaCapComesOffAndGoesBack() {
        // The first use takes the cap off. The second has no cap in the off hand, and the third
        // has the cap placed there.
        String[] states = play("join Steve", "hand goatalliance:rychka", "use", "state", "use", "state",
                "offhand goatalliance:kalpochek", "use", "state").split("> state");
        assertTrue(states[1].contains("main hand: 1 goatalliance:rychka_bare"), states[1]);
        assertTrue(states[1].contains("goatalliance:kalpochek"), states[1]);
        // Without the cap in the other hand the bare Rychka stays bare.
        assertTrue(states[2].contains("main hand: 1 goatalliance:rychka_bare"), states[2]);
        // Putting the cap back empties the off hand.
        assertTrue(states[3].contains("main hand: 1 goatalliance:rychka, off hand: empty"), states[3]);
    }

    @Test
    void gimmiWandHasACooldownAndNeedsTheGimmiRing() {
        // The bot starts at 30 health and each beam takes 10. The first use without the ring does
        // nothing, two quick uses give 20, and a use after 15 ticks gives 10.
        String[] parts = play(with(BOT, "hand goatalliance:gimmi_wand", "use", "entities",
                "give goatalliance:gimmi_alliance", "use", "use", "entities", "tick 15", "use", "entities")).split("> entities");
        assertTrue(parts[1].contains("health 30.0"), parts[1]); // no ring: no beam
        assertTrue(parts[2].contains("health 20.0"), parts[2]); // second use on cooldown
        assertTrue(parts[3].contains("health 10.0"), parts[3]);
    }

    @Test
    void goatStaffActivatesAndCreatesAPickedItem() {
        // With the staff in hand and the goat ring, A1 on page 10 activates it. Use opens the item
        // list, and click 5 picks a diamond.
        String out = play("join Steve", "hand goatalliance:goat_staff", "give goatalliance:goat_alliance", "page 10",
                "key action_1", "use", "screen", "click 5", "state");
        assertTrue(out.contains("Staff activated"), out);
        assertTrue(out.contains("screen ItemSelectScreen"), out);
        // The created item carries the genesisCreation tag.
        assertTrue(out.contains("minecraft:diamond {genesisCreation:1b}"), out);
    }

    @Test
    void goatNeedsAStaffAndItsPageAndDeactivates() {
        // The active staff's screen is opened on page 10, but the choice is clicked only after
        // switching to page 11.
        String out = play("join Steve", "give goatalliance:goat_alliance", "page 10", "key action_1",
                "give goatalliance:goat_staff_monarch", "key action_1", "key action_1", "state",
                "hand goatalliance:goat_staff_active", "give goatalliance:goat_alliance", "use", "page 11", "click 5", "state");
        assertTrue(out.contains("You need the goat staff"), out);
        assertTrue(out.contains("Staff deactivated"), out);
        // The deactivated staff goes back to the monarch staff with nothing more printed on its
        // line.
        assertTrue(out.split("> state")[1].contains("goatalliance:goat_staff_monarch\n"), out);
        assertFalse(out.contains("minecraft:diamond"), out); // off the goat page nothing is created
    }

    @Test
    void pigGiftFreezesTheMobItHits() {
        // The gift from A1 lands in the emptied main hand and is thrown from there.
        String[] parts = play(with(BOT, "offhand goatalliance:pig_alliance", "page 11", "key action_1",
                "state", "use", "tick 5", "entities", "tick 20", "entities")).split("> entities");
        // parts[0] holds the state taken after A1.
        assertTrue(parts[0].contains("main hand: 1 goatalliance:pig_gift"), parts[0]);
        // Cuts the bot's line from its id up to " named", which includes its position.
        String before = parts[1].substring(parts[1].indexOf("diamond_ball_bot"), parts[1].indexOf(" named"));
        // The same text 20 ticks later means the bot's position has not changed.
        assertTrue(parts[2].contains(before), parts[2]); // it has not moved towards the player
        assertTrue(parts[2].contains("minecraft:item"), parts[2]); // the floating happy item
    }

    @Test
    void rejoicingListReleasesAClickedTarget() {
        // Sneak A1 on page 11 opens the rejoicing list, and click 2 releases the bot's row.
        String out = play(with(BOT, "hand goatalliance:pig_gift", "give goatalliance:pig_alliance", "page 11", "use",
                "tick 5", "sneak on", "key action_1", "screen", "click 2", "screen", "tick 20", "entities"));
        assertTrue(out.contains("text: Bot"), out);
        assertTrue(out.contains("No one is rejoicing"), out);
        assertTrue(out.contains("diamond_ball_bot at 0.5 64.0 1.7"), out); // walks again
        // Releasing the bot also removes the floating item.
        assertFalse(out.split("> entities")[1].contains("minecraft:item"), out);
    }

    @Test
    void rejoicingListScrollsToEveryTargetWhenSixRowsFit() {
        List<String> lines = new ArrayList<>();
        // Builds the coordinate text by appending "0.5" to i, so i = 3 gives "tp 30.5 64 4": seven
        // players 10 blocks apart.
        for (int i = 1; i <= 7; i++) lines.addAll(List.of("join T" + i, "tp " + i + "0.5 64 4"));
        lines.addAll(List.of("join Steve", "hand goatalliance:pig_gift", "give goatalliance:pig_alliance", "page 11"));
        // The player stands in front of each target in turn and throws a gift, giving seven
        // rejoicing targets.
        for (int i = 1; i <= 7; i++) lines.addAll(List.of("tp " + i + "0.5 64 0.5", "hand goatalliance:pig_gift", "use", "tick 5"));
        // The wheel scroll at button 2 brings the seventh row into view, and click 12 then
        // releases the last row.
        lines.addAll(List.of("sneak on", "key action_1", "screen", "click 2 wheel -3", "screen", "click 12", "screen"));
        // Only the text after sneak on is kept, so the names printed by the joins cannot match.
        String lists = play(lines.toArray(new String[0])).split("> sneak on")[1];
        for (int i = 1; i <= 7; i++) assertTrue(lists.contains("text: T" + i + "\n"), lists);
        // Releasing the last row leaves none of the six hidden above the list.
        String last = lists.substring(lists.lastIndexOf("> screen"));
        // Counts the listed names as pieces minus one; the -1 limit keeps a trailing empty piece.
        assertEquals(6, last.split("text: T", -1).length - 1, last);
    }

    @Test
    void aTargetInAnotherWorldThanItsOwnerStaysListedAndIsReleasedFromThere() {
        // The owner stays in the rabbit sphere past a sweep (every 40 ticks) and releases the bot from there.
        String out = play(with(BOT, "hand goatalliance:pig_gift", "give goatalliance:pig_alliance", "give goatalliance:rabbit_alliance",
                "page 11", "use", "tick 5", "page 24", "key action_1", "tick 40", "page 11", "sneak on", "key action_1", "screen",
                "click 2", "close", "sneak off", "page 24", "key action_2", "tick 20", "entities"));
        // Had the bot been dropped, the list would have opened empty and printed this message.
        assertFalse(out.contains("No one is rejoicing"), out);
        String entities = out.split("> entities")[1];
        // The bot must walk again after the owner releases it from the sphere and returns with A2.
        assertTrue(entities.contains("diamond_ball_bot at 0.5 64.0 1.7"), out); // walks again
        assertFalse(entities.contains("minecraft:item"), out);
    }
}
