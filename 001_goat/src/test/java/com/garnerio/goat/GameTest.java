package com.garnerio.goat;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraftforge.launcher.GameLauncher;

/** Drives the headless game the way a player does (the typed commands of the README). */
class GameTest {
    static String play(String... lines) {
        return GameLauncher.run(List.of(lines));
    }

    @Test
    void pigRingHolderGetsAGiftOnActionOne() {
        String out = play("join Steve", "give goatalliance:pig_alliance", "page 11", "key action_1", "state");
        assertTrue(out.contains("goatalliance:pig_gift"), out);
    }
}
