package com.garnerio.goat;

import static com.garnerio.goat.Play.play;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GameTest {
    @Test
    void pigRingHolderGetsAGiftOnActionOne() {
        String out = play("join Steve", "give goatalliance:pig_alliance", "page 11", "key action_1", "state");
        assertTrue(out.contains("goatalliance:pig_gift"), out);
    }
}
