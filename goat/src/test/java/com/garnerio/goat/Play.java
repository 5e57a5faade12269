package com.garnerio.goat;

import java.util.List;

import net.minecraftforge.launcher.GameLauncher;

/** Drives a new headless game the way a player does (the typed commands of the README) and returns what it printed. */
final class Play {
    private Play() {}

    static String play(String... lines) {
        return GameLauncher.run(List.of(lines));
    }
}
