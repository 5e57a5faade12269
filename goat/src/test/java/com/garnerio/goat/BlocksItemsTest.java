/*
 * Drives the placeable blocks and tools through scripted command lines sent to play, then checks
 * block states, open screens, animation clips, entity positions, and item tags and slots in the
 * printed transcript. Setup arrays (MAKER, LOAD, ROBO) are joined ahead of each test's own lines
 * by lines(), so they run first and their order matters: LOAD only works on the menu MAKER leaves
 * open. The helper at cuts out the output of one typed command, and botAt pulls a bot's
 * coordinates from an entities listing. Blocks placed with "useon x 63 z" are then read and used
 * at y 64, one block higher.
 */
package com.garnerio.goat;

import static com.garnerio.goat.Play.play;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Trash can, diamond ball hall, alliance maker, bots, notebook, flash drive and recipes, driven as a player drives them. */
class BlocksItemsTest {
    /**
     * Concatenates the arrays in argument order; the commands then run in exactly that sequence.
     */
    private static String[] lines(String[]... parts) {
        List<String> all = new ArrayList<>();
        for (String[] p : parts) all.addAll(Arrays.asList(p));
        return all.toArray(new String[0]);
    }

    /** The text printed between the last time `line` was typed and the next command. */
    private static String at(String out, String line) {
        // The + 2 skips the "> " prompt. The slice then runs to the next echoed prompt, or to the
        // end of the transcript when this was the last command, so at sees only that command's
        // output.
        String rest = out.substring(out.lastIndexOf("> " + line) + 2);
        int next = rest.indexOf("\n> ");
        return next < 0 ? rest : rest.substring(0, next);
    }

    /** X, Y, Z of the bot in an `entities` listing. */
    private static String[] botAt(String listing) {
        // Takes the first bot found in the text and splits what follows on spaces: "6.5 64.0 0.5
        // health 30.0" gives {"6.5", "64.0", "0.5"}. Callers pass text starting at a chosen
        // command so that this first bot is from the listing they mean.
        String rest = listing.substring(listing.indexOf("diamond_ball_bot at ") + "diamond_ball_bot at ".length());
        return Arrays.copyOf(rest.split(" "), 3);
    }

    /** Steve places an alliance maker at 2 64 2 and opens it with 2 ingots, a pig cartridge and the laser in his hotbar. */
    private static final String[] MAKER = {"join Steve", "hand goatalliance:alliance_maker", "useon 2 63 2", "hand air",
            "give goatalliance:monarch_ingot 2", "give goatalliance:pig_cartridge", "give goatalliance:laser_sphere", "useon 2 64 2"};
    /** Shift-clicks the three hotbar stacks into the machine (menu slots 35..37 are hotbar 0..2). */
    private static final String[] LOAD = {"click 35", "click 36", "click 37"};
    /** A bot named Robo stands at 6.5 64 0.5. */
    private static final String[] ROBO = {"join Steve", "hand goatalliance:diamond_ball_bot", "useon 6 63 0", "type 0 Robo", "click 1"};

    @Test
    void trashCanOpensDestroysWhatIsPutInAndCloses() {
        // The can stands at 2 64 2. The block dump while the screen is open shows open=true, and
        // the last dump, after close, must show open=false.
        String out = play("join Steve", "hand goatalliance:trash_can", "useon 2 63 2", "hand minecraft:diamond",
                "useon 2 64 2", "block 2 64 2", "screen", "hud", "click 28", "state", "tick 12", "hud", "hud", "close", "block 2 64 2", "hud");
        assertTrue(at(out, "block 2 64 2").contains("[open=false]"), out);
        assertTrue(out.contains("block 2 64 2: Block{goatalliance:trash_can}[open=true]"), out);
        assertTrue(out.contains("screen TrashCanScreen: Trash Can"), out);
        assertTrue(at(out, "click 28").contains("shift-clicked"), out);
        // The diamond shift-clicked in with click 28 is destroyed, so the inventory is empty
        // rather than holding the stack.
        assertTrue(at(out, "state").contains("inventory: empty"), out);
        // The lid: the open clip first, then the opened loop, idle once closed.
        assertTrue(out.contains("clip trash_can.open\n"), out);
        assertTrue(out.contains("clip trash_can.opened"), out);
        assertTrue(at(out, "hud").contains("clip trash_can.idle"), out);
    }

    @Test
    void namedMaskOpensTheDoorGreetsTheGuestAndIsWorn() {
        // The door stands at 3 64 0 and the pass at 0 64 2. Using the unnamed mask on the pass is
        // refused, "use" opens the naming screen, and the named mask on the pass opens the door.
        String out = play("join Steve", "hand goatalliance:diamond_ball_door", "useon 3 63 0",
                "hand goatalliance:diamond_ball_pass", "useon 0 63 2", "hand goatalliance:diamond_ball_mask", "useon 0 64 2",
                "use", "screen", "type 0 Guest Anna", "click 1", "useon 0 64 2", "tick 1", "block 3 64 0", "hud",
                "tick 164", "block 3 64 0", "tick 1", "block 3 64 0", "use", "state", "hud");
        assertTrue(out.contains("actionbar: The mask has no name"), out);
        assertTrue(out.contains("screen MaskNameScreen: Name the Mask"), out);
        assertTrue(out.contains("actionbar: Mask named Guest Anna"), out);
        assertTrue(out.contains("chat: Welcome, Guest Anna!"), out);
        assertTrue(out.contains("[facing=south,open=true]"), out);
        assertTrue(out.contains("clip diamond_ball_door.open"), out);
        // Open for 166 ticks: still open after 165, shut at 166.
        assertTrue(out.contains("open=true]\n  block entity DiamondBallDoorBlockEntity {Open:1b,Playing:1b,PlayTicks:165"), out);
        assertTrue(at(out, "block 3 64 0").contains("open=false"), out);
        // armor3 is the head slot here; the last use wears the named mask, and the HUD then draws
        // its head texture.
        assertTrue(at(out, "state").contains("armor3=1 goatalliance:diamond_ball_mask {goatalliance_guest_name:\"Guest Anna\""), out);
        assertTrue(at(out, "hud").contains("armor head texture goatalliance:textures/item/diamond_ball_mask.png"), out);
    }

    @Test
    void passRefusesWithoutMaskOrDoorAndANamedMaskKeepsItsName() {
        // With an empty hand the pass refuses. The name is typed with spaces around it, "   Bob
        // ".
        String out = play("join Steve", "hand goatalliance:diamond_ball_pass", "useon 0 63 2", "hand air", "useon 0 64 2",
                "hand goatalliance:diamond_ball_mask", "use", "type 0    Bob  ", "click 1", "useon 0 64 2", "use", "state");
        assertTrue(out.contains("actionbar: You need a named mask"), out);
        // The name is trimmed; with no door near, the guest is told so and not greeted.
        assertTrue(out.contains("actionbar: Mask named Bob\n"), out);
        assertTrue(out.contains("actionbar: No door nearby"), out);
        assertFalse(out.contains("Welcome"), out);
        // A named mask is worn on use instead of being renamed.
        assertTrue(at(out, "state").contains("armor3=1 goatalliance:diamond_ball_mask {goatalliance_guest_name:\"Bob\""), out);
    }

    @Test
    void passOpensTheNearestDoor() {
        // Doors at -5 64 2 and 1 64 2 lie 5 and 1 blocks from the pass at 0 64 2; only the nearer
        // one at x 1 must open.
        String out = play("join Steve", "hand goatalliance:diamond_ball_door", "useon -5 63 2", "hand goatalliance:diamond_ball_door",
                "useon 1 63 2", "hand goatalliance:diamond_ball_pass", "useon 0 63 2", "hand goatalliance:diamond_ball_mask", "use",
                "type 0 Anna", "click 1", "useon 0 64 2", "tick 1", "block 1 64 2", "block -5 64 2");
        assertTrue(at(out, "block 1 64 2").contains("open=true"), out);
        assertTrue(at(out, "block -5 64 2").contains("open=false"), out);
    }

    @Test
    void allianceMakerMakesABaseThenAFullAlliance() {
        // 3000 ticks show 50%, so the next 3000 finish the base. Buttons 44, 7 and 43 are then
        // pressed, and 600 ticks show the upgrade at 50% before the last 600 finish it.
        String out = play(lines(MAKER, LOAD, new String[]{"tick 3000", "screen", "tick 3000", "click 44", "click 7", "click 43",
                "tick 600", "screen", "tick 600", "screen"}));
        assertTrue(out.contains("text: Creating... 50%"), out);
        assertTrue(out.contains("blit: goatalliance:textures/gui/alliance_maker_page2.png"), out);
        assertTrue(out.contains("text: Upgrading... 50%"), out);
        String last = at(out, "screen");
        assertTrue(last.contains("slot 7: 1 goatalliance:pig_alliance"), out);
        assertTrue(last.contains("slot 0: 1 goatalliance:laser_sphere"), out);
        // The ingots are used up while the laser sphere is handed back in slot 0 with the pig
        // alliance in slot 7.
        assertFalse(last.contains("monarch_ingot"), out);
    }

    @Test
    void allianceMakerNeedsTheLaserAndRestartsWhenThePageChanges() {
        // Only the two ingots and the cartridge are loaded; without the laser, nothing starts even
        // after 100 ticks.
        String noLaser = play(lines(MAKER, new String[]{"click 35", "click 36", "tick 100", "screen"}));
        assertFalse(noLaser.contains("Creating..."), noLaser);
        // At 10% the label is [44] and the page button [45]; there and back starts again from 0.
        String out = play(lines(MAKER, LOAD, new String[]{"tick 600", "click 45", "click 44", "tick 600", "screen"}));
        assertTrue(at(out, "screen").contains("text: Creating... 10%"), out);
    }

    @Test
    void hallBlocksArePlacedAndBreakDroppingThemselves() {
        // Each block is placed one block above its useon target. A second slab used on the first
        // at 6 64 7 merges into a double slab before all three are hit.
        String out = play("join Steve", "hand goatalliance:diamond_ball_block", "useon 5 63 6",
                "hand goatalliance:diamond_ball_hall_block", "useon 7 63 6", "hand goatalliance:diamond_ball_hall_slab",
                "useon 6 63 7", "block 5 64 6", "block 7 64 6", "block 6 64 7", "hand goatalliance:diamond_ball_hall_slab", "useon 6 64 7",
                "attack 5 64 6", "attack 7 64 6", "attack 6 64 7", "block 5 64 6", "entities");
        assertTrue(out.contains("block 5 64 6: Block{goatalliance:diamond_ball_block}"), out);
        assertTrue(out.contains("block 7 64 6: Block{goatalliance:diamond_ball_hall_block}"), out);
        assertTrue(out.contains("block 6 64 7: Block{goatalliance:diamond_ball_hall_slab}[type=bottom]"), out);
        assertTrue(at(out, "block 5 64 6").contains("minecraft:air"), out);
        String drops = at(out, "entities");
        assertTrue(drops.contains("holding 1 goatalliance:diamond_ball_block"), out);
        assertTrue(drops.contains("holding 1 goatalliance:diamond_ball_hall_block"), out);
        // A slab on a slab of the same block makes a double slab, which drops two.
        assertTrue(out.contains("Block{goatalliance:diamond_ball_hall_slab}[type=double]"), out);
        // The double slab drops two items as one stack of 2.
        assertTrue(drops.contains("holding 2 goatalliance:diamond_ball_hall_slab"), out);
    }

    @Test
    void botIsNamedWalksToThePlayerHoldsAnItemAndObeysTheCase() {
        // Robo is placed at 6 63 0 and stands at 6.5 64 0.5. After 40 ticks he must be within x 3
        // of the player at 0.5. Click 28 shift-clicks the diamonds into his menu.
        String out = play(lines(ROBO, new String[]{"entities", "tick 40", "entities", "give minecraft:diamond 3",
                "useon diamond_ball_bot", "click 28", "close", "useon diamond_ball_bot", "screen", "close",
                "hand goatalliance:case_for_bots", "use", "screen", "click 0", "type 1 10", "type 3 10", "click 4", "close",
                "tick 60", "entities", "use", "click 0", "click 5", "tick 20", "entities", "use", "click 0", "click 6"}));
        assertTrue(out.contains("diamond_ball_bot at 6.5 64.0 0.5 health 30.0 named Robo"), out);
        // Walked from x 6.5 to the player at 0.5.
        assertTrue(Double.parseDouble(botAt(out.substring(out.indexOf("> tick 40\n")))[0]) < 3, out);
        // The diamond put in its menu is still there when the menu is opened again.
        assertTrue(out.contains("screen BotScreen: \n  [0] slot 0: 3 minecraft:diamond"), out);
        assertTrue(out.contains("[0] Button: Robo #"), out);
        // Sent to 10 64 10, it walks there and stays put once disabled.
        String[] there = botAt(out.substring(out.indexOf("> tick 60\n")));
        assertTrue(Double.parseDouble(there[0]) > 7 && Double.parseDouble(there[2]) > 7, out);
        assertTrue(out.contains("chat: Bot Robo disabled"), out);
        String[] still = botAt(at(out, "entities"));
        // Between the disable and the last listing, 20 ticks pass; a drift of under 0.5 on x and z
        // counts as staying put.
        assertTrue(Math.abs(Double.parseDouble(still[0]) - Double.parseDouble(there[0])) < 0.5
                && Math.abs(Double.parseDouble(still[2]) - Double.parseDouble(there[2])) < 0.5, out);
        assertTrue(out.contains("chat: Bot Robo enabled"), out);
    }

    @Test
    void aBotSentAwayLeavesThePlayerToAnotherBot() {
        // Robo is sent to 20 64 20. Bobo is then placed at -6 63 0 and after 60 ticks must stand
        // within 2 of the player at 0.5 on x and z.
        String out = play(lines(ROBO, new String[]{"tick 40", "hand goatalliance:case_for_bots", "use", "click 0", "type 1 20",
                "type 3 20", "click 4", "close", "hand goatalliance:diamond_ball_bot", "useon -6 63 0", "type 0 Bobo", "click 1",
                "tick 60", "entities"}));
        String ents = at(out, "entities");
        // The last bot in the listing is taken as Bobo's position.
        String[] bobo = botAt(ents.substring(ents.lastIndexOf("diamond_ball_bot at")));
        assertTrue(ents.contains("named Bobo") && Math.abs(Double.parseDouble(bobo[0]) - 0.5) < 2
                && Math.abs(Double.parseDouble(bobo[2]) - 0.5) < 2, out);
    }

    @Test
    void aDisabledBotHitByThePlayerComesBackAsItsItem() {
        // The first hit lands while Robo is enabled. The case's button 5 then disables him before
        // the second hit, with the diamond already in his menu.
        String out = play(lines(ROBO, new String[]{"give minecraft:diamond", "useon diamond_ball_bot", "click 28", "close",
                "attack diamond_ball_bot", "hand goatalliance:case_for_bots", "use", "click 0", "click 5", "attack diamond_ball_bot", "entities"}));
        // Enabled, a hit only hurts; disabled, the bot turns into its named item and lets the diamond fall.
        assertTrue(out.contains("health 30.0 -> 29.0"), out);
        String after = at(out, "entities");
        assertFalse(after.contains("goatalliance:diamond_ball_bot at"), out);
        assertTrue(after.contains("holding 1 goatalliance:diamond_ball_bot {display:{Name:"), out);
        assertTrue(after.contains("holding 1 minecraft:diamond"), out);
    }

    @Test
    void notebookPagesAreWrittenAndKeptOnTheItem() {
        // Field 4 takes each page's text and button 3 keeps it. Button 0 closes the book, and the
        // reopened screen starts on page 1.
        String out = play("join Steve", "hand goatalliance:notebook", "use", "type 4 Dear diary", "click 3", "type 4 Page two",
                "click 3", "click 0", "state", "use", "screen");
        assertTrue(at(out, "state").contains("main hand: 1 goatalliance:notebook {pages:[\"Dear diary\", \"Page two\"]}"), out);
        assertTrue(at(out, "state").contains("tooltip: Pages: 2"), out);
        String reopened = at(out, "screen");
        assertTrue(reopened.contains("text: Page 1 of 2"), out);
        assertTrue(reopened.contains("text: Dear diary"), out);
    }

    @Test
    void flashDriveUpgradesCombinesStoresCopiesAndSplits() {
        // Gold, diamond and netherite in the off hand upgrade the drive step by step to Lv.3, and
        // a PC in the off hand is combined into it. 25 iron allows one copy, 25 - 20 = 5, so a
        // second copy is refused. Sneak use then splits the drive and PC apart.
        String out = play("join Steve", "hand goatalliance:fleshka", "offhand minecraft:gold_ingot", "use",
                "offhand minecraft:diamond", "use", "offhand minecraft:netherite_ingot", "use", "offhand goatalliance:pc", "use",
                "give goatalliance:notebook", "give minecraft:iron_ingot 25", "use", "screen", "click 55 left", "click 0 left",
                "click 55 left", "click 0", "click 0", "close", "sneak on", "use", "state");
        assertTrue(out.contains("actionbar: §aФлешка прокачана: Lv.3 (27 слотов)"), out);
        assertTrue(out.contains("text: Lv.3 (27 slots)"), out);
        assertTrue(out.contains("actionbar: §aПредмет записан"), out);
        assertTrue(out.contains("actionbar: §aКопия (-20 железа)"), out);
        assertTrue(out.contains("actionbar: §cНужно 20 железа"), out);
        String end = at(out, "state");
        assertTrue(end.contains("main hand: 1 goatalliance:fleshka {FlashLevel:3,GhostItems:[{id:\"goatalliance:notebook\",Count:1b}"), out);
        assertTrue(end.contains("=5 minecraft:iron_ingot"), out);
        assertTrue(end.contains("=1 goatalliance:pc"), out);
        // The drive's own contents are written into inventory slots 1 to 3 beside the leftover 5
        // iron.
        assertTrue(end.contains("1=1 goatalliance:notebook, 2=5 minecraft:iron_ingot, 3=1 goatalliance:notebook"), out);
    }

    @Test
    void flashDriveUpgradesOnlyUpwardAndThePcCombinesFromEitherHand() {
        // Gold on a Lv.2 drive does nothing; PC in the main hand with the drive in the other combines, keeping the tag.
        String out = play("join Steve", "hand goatalliance:fleshka", "offhand minecraft:diamond", "use",
                "offhand minecraft:gold_ingot", "use", "state", "hand goatalliance:pc", "give goatalliance:fleshka",
                "offhand goatalliance:fleshka", "use", "state");
        assertTrue(at(out, "state").contains("inventory: 0=1 goatalliance:fleshka_and_pc"), out);
        // The drive stays FlashLevel 2 and the gold is not consumed, so a lower material never
        // lowers or spends anything.
        assertTrue(out.contains("main hand: 1 goatalliance:fleshka {FlashLevel:2}, off hand: 1 minecraft:gold_ingot"), out);
    }

    @Test
    void goatallianceRecipesAreUnlockedAtLogin() {
        String out = play("join Steve", "state");
        // A player who has only joined already knows all four recipes, listed in sorted order.
        assertTrue(out.contains("recipes known: 4 [goatalliance:alliance_maker, goatalliance:fleshka, goatalliance:notebook, goatalliance:trash_can]"), out);
    }
}
