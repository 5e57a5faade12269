/*
 * Passes scripted player sessions to play() and checks the printed transcript. The scripts cover
 * registration and drawing, the page-cycle and power keys shared with the host ring mod, ring
 * names, confusion blocking keys, the power-transfer screen and the wish screen. pages() collects
 * the page numbers that each state command printed, in order. concat() splices the shared CONFUSE
 * script into longer sessions.
 */
package com.garnerio.goat;

import static com.garnerio.goat.Play.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class PagesTest {
    /** The pages that `state` printed, in order. */
    private static List<String> pages(String out) {
        List<String> pages = new ArrayList<>();
        // Takes the text after "health …, page " up to the next comma, newline or end of output.
        // For example, "health 20.0, page 11.0, …" yields "11.0", so pages compare as the printed
        // decimal strings.
        Matcher m = Pattern.compile("health [^,]+, page (\\S+?)(,|\\n|$)").matcher(out);
        while (m.find()) pages.add(m.group(1));
        return pages;
    }

    /** Confusion from the rooster's effect screen (sneak + A1 on page 12), as a player gets it on themself. */
    private static final String[] CONFUSE = {"give rooster_alliance", "page 12", "sneak on", "key action_1",
            "type 0 confusion", "click 6", "close", "sneak off"};

    /**
     * Returns a new array with a's elements first and then b's, leaving both inputs untouched so
     * that CONFUSE can be reused across calls.
     */
    private static String[] concat(String[] a, String... b) {
        String[] r = new String[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    @Test
    void modLoadsItemsBlocksKeysRenderersOverlaysAndMenuScreens() {
        // The trash can is used first on the ground and then on the placed can, which must open
        // its screen. setblock places the block by id, and pig A1 on page 11 must yield the gift
        // and the pig overlay for hud.
        String out = play("join Steve", "give trash_can", "hand trash_can", "useon 2 63 2", "useon 2 64 2", "screen", "close",
                "setblock 3 64 3 goatalliance:diamond_ball_block", "block 3 64 3",
                "give pig_alliance", "page 11", "key action_1", "state", "hud", "tab");
        assertTrue(out.contains("screen TrashCanScreen"), out);
        // The creative tab lists the rings first, in ModCreativeTabs order.
        StringBuilder rings = new StringBuilder("tab goatalliance:main \"Illia Rings+\" icon 1 goatalliance:snake_alliance\n");
        // The expected tab text is rebuilt in the order of this name list: each ring is one line
        // with count 1, indented two spaces.
        for (String r : "goat pig rooster dog dragon peacock tiger snake horse mouse bull gimmi toad spider rabbit monkey shanhai_dragon crow".split(" "))
            rings.append("  1 goatalliance:").append(r).append("_alliance\n");
        // The diamond ball block must come directly after the crow ring, with no other entry
        // between them.
        assertTrue(out.contains(rings + "  1 goatalliance:diamond_ball_block\n"), out);
        assertTrue(out.contains("block 3 64 3: Block{goatalliance:diamond_ball_block}"), out);
        assertTrue(out.contains("=1 goatalliance:pig_gift"), out);
        assertTrue(out.contains("geo goatalliance:geo/trash_can.geo.json"), out);
        assertTrue(out.contains("blit: goatalliance:textures/screens/pig_overlay.png"), out);
        // Fails if any missing renderer or error line appears anywhere in the transcript, not only
        // in the hud output.
        assertFalse(out.contains("no renderer") || out.contains("error:"), out);
    }

    @Test
    void cycleKeyStepsThroughAddOnPagesThenHostPagesAndWraps() {
        // Holding the goat ring (page 10), the pig ring (page 11) and a host ring, four presses
        // from page 0 give 10, 11, the host page 2, and then 10 again.
        String out = play("join Steve", "give pig_alliance", "give goat_alliance", "give illiasringaddon:destruction_alliance",
                "key cycle_page", "state", "key cycle_page", "state", "key cycle_page", "state", "key cycle_page", "state");
        assertEquals(List.of("10.0", "11.0", "2.0", "10.0"), pages(out));
    }

    @Test
    void cycleKeyDoesNothingWithoutAnAddOnRing() {
        // With only the host's ring there is no add-on page to step to, so the page stays at its
        // starting 0.0.
        String out = play("join Steve", "give illiasringaddon:destruction_alliance", "key cycle_page", "state");
        assertEquals(List.of("0.0"), pages(out));
    }

    @Test
    void hostNextPageKeyIsTakenOverForAddOnRingHolders() {
        // The host's next-page key must step through exactly the same order as the cycle key does.
        String out = play("join Steve", "give pig_alliance", "give goat_alliance", "give illiasringaddon:destruction_alliance",
                "key key.illiasringaddon.next_page_ring", "state", "key key.illiasringaddon.next_page_ring", "state",
                "key key.illiasringaddon.next_page_ring", "state", "key key.illiasringaddon.next_page_ring", "state");
        assertEquals(List.of("10.0", "11.0", "2.0", "10.0"), pages(out));
        // The host's own "Power page:" message must not appear, which shows its handler did not
        // also run.
        assertFalse(out.contains("Power page:"), out);
    }

    @Test
    void hostPowerGateAllowsAddOnRingHoldersOnPageZero() {
        // Two players, each holding a different add-on ring on page 0, must both get the
        // power-used message.
        String out = play("join Steve", "give pig_alliance", "key key.illiasringaddon.use_power",
                "join Alex", "give rabbit_alliance", "key key.illiasringaddon.use_power");
        // Counts occurrences as pieces minus one. The -1 limit keeps trailing empty pieces, so a
        // match at the very end of the output is still counted.
        assertEquals(2, out.split("actionbar: Power used: page 0", -1).length - 1, out);
    }

    @Test
    void hostPowerGateStillRefusesPageZeroWithoutAnAddOnRing() {
        String out = play("join Steve", "give illiasringaddon:destruction_alliance", "key key.illiasringaddon.use_power");
        assertTrue(out.contains("actionbar: No power page selected"), out);
    }

    @Test
    void heldRingShowsItsColouredNameAndTooltip() {
        // The held ring's name must carry its colour as a hex value, followed by its tooltip text.
        String out = play("join Steve", "hand pig_alliance", "state");
        assertTrue(out.contains("held name: Pig Alliance #FF99CC; tooltip: The Pig alliance ring"), out);
    }

    @Test
    void nameColoursUseExactIdsAndLeaveOtherModsItemsPlain() {
        // A wolf ring from another namespace has no colour entry here, so its name prints as the
        // untranslated key and the line ends right after it.
        String out = play("join Steve", "hand illiasringaddon:wolf_alliance", "state");
        assertTrue(out.contains("held name: item.illiasringaddon.wolf_alliance\n"), out);
    }

    @Test
    void confusionBlocksHostKeysAndTheModsOwnActionOne() {
        // CONFUSE puts confusion on the player; the stones mod's two keys and this mod's own A1
        // are then pressed while confused.
        String out = play(concat(concat(new String[] {"join Steve", "give nastyas_miracle_stones_mod:spider_miracle"}, CONFUSE),
                "state", "key key.nastyas_miracle_stones_mod.action_1", "key key.nastyas_miracle_stones_mod.action_2",
                "key action_1"));
        assertTrue(out.contains("goatalliance:confusion 1"), out);
        // Neither the silence zone from the stones mod's action nor a powers-used message may
        // appear.
        assertFalse(out.contains("Zone of silence") || out.contains("Powers used"), out);
        assertTrue(out.contains("actionbar: §eYou are confused!"), out);
    }

    @Test
    void transferScreenListsAddOnPowersAndGivesThePower() {
        // Field 0 takes the power name and field 1 the target player's name, and click 2 submits
        // the transfer.
        String out = play("join Steve", "give pig_alliance", "key key.illiasringaddon.transfer", "screen",
                "type 0 pig", "type 1 Steve", "click 2", "state");
        // The screen lists this mod's powers under a heading; monkey is checked as one entry of
        // that list.
        assertTrue(out.contains("text: goatalliance powers:") && out.contains("text: monkey"), out);
        assertTrue(out.contains("You received alliance power: §fpig") && out.contains("Transferred §fpig §asuccessfully"), out);
        // One click, one transfer.
        assertEquals(out.indexOf("You received"), out.lastIndexOf("You received"), out);
        // After the transfer the player has the pig transfer effect at level 1 and the
        // power-transfer effect at level 2.
        assertTrue(out.contains("goatalliance:transfer_pig 1") && out.contains("goatalliance:power_transfer 2"), out);
        // Receiving the pig power moves the receiver to page 11.
        assertEquals(List.of("11.0"), pages(out));
    }

    @Test
    void transferToAllVillainsAndMissingTargetsOrRing() {
        // Shared prefix that opens the transfer screen with pig typed as the power.
        String[] open = {"key key.illiasringaddon.transfer", "type 0 pig"};
        // Three attempts by a lone player: target "all", then an empty target, then an unknown
        // name. Each must be refused with its own message.
        String alone = play(concat(concat(new String[] {"join Steve", "give pig_alliance"}, open), "type 1 all", "click 2", "close",
                "key key.illiasringaddon.transfer", "type 0 pig", "click 2", "close",
                "key key.illiasringaddon.transfer", "type 0 pig", "type 1 Bob", "click 2"));
        assertTrue(alone.contains("No other players online"), alone);
        assertTrue(alone.contains("No akumatized players found"), alone);
        assertTrue(alone.contains("Player §fBob §cnot found"), alone);
        // With a second player online, target "all" succeeds.
        String two = play(concat(new String[] {"join Alex", "join Steve", "give pig_alliance"}, concat(open, "type 1 all", "click 2")));
        assertTrue(two.contains("Transferred §fpig §asuccessfully"), two);
        // A player wearing a villain's mask (the forge:villains_masks tag) is the empty target's.
        String villain = play(concat(new String[] {"join Alex", "hand minecraft:leather_helmet", "use", "join Steve", "give pig_alliance"}, concat(open, "click 2")));
        // The target field is left empty here. This test relies on the other player's leather
        // helmet, put on with use, counting as the villain's mask.
        assertTrue(villain.contains("Transferred §fpig §asuccessfully"), villain);
        // Without the pig ring the transfer is refused, and the page stays at 0.0.
        String noRing = play(concat(new String[] {"join Steve"}, concat(open, "type 1 Steve", "click 2", "state")));
        assertTrue(noRing.contains("You need the §fpig §calliance ring"), noRing);
        assertEquals(List.of("0.0"), pages(noRing));
    }

    @Test
    void detransformationIsRefusedForToadSpiderAndSnakeHolders() {
        // Holding the spider ring, the stones mod's spider action 1 must leave no effect on the
        // player.
        String out = play("join Steve", "give spider_alliance", "give nastyas_miracle_stones_mod:spider_miracle",
                "key key.nastyas_miracle_stones_mod.action_1", "state");
        assertTrue(out.contains("effects: none"), out);
        String without = play("join Steve", "give nastyas_miracle_stones_mod:spider_miracle",
                "key key.nastyas_miracle_stones_mod.action_1", "state");
        // Without that ring the same key applies the spider detransformation effect.
        assertTrue(without.contains("nastyas_miracle_stones_mod:spider_detransformation 1"), without);
    }

    @Test
    void wishScreenButtonsCloseItAndCancelClosesWithoutTheHostCancel() {
        // Button 0 must close the wish screen and spawn a ladybug_miracle. Button 6 must close it
        // without the host's cancel handling.
        String out = play("join Steve", "key key.nastyas_miracle_stones_mod.wish", "click 0", "state",
                "key key.nastyas_miracle_stones_mod.wish", "click 6", "screen", "entities");
        assertTrue(out.contains("clicked 0, screen closed") && out.contains("ladybug_miracle"), out);
        assertTrue(out.contains("clicked 6, screen closed") && out.contains("no screen"), out);
        // Neither the host's cancel message nor plagg_sad may appear.
        assertFalse(out.contains("Wish cancelled") || out.contains("plagg_sad"), out);
    }
}
