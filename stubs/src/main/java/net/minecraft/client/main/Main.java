// Stand-in for Minecraft's main class: the headless game reads a player's actions as typed
// commands, one a line, and prints what happened (see README).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class Main {
    public static void main(String[] args) throws Exception {
        Game game = new Game(new PrintWriter(System.out, true));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            if (!game.command(line)) break;
        }
    }

    /** Runs the lines in a new game and returns everything it printed. */
    public static String run(List<String> lines) {
        StringWriter out = new StringWriter();
        Game game = new Game(new PrintWriter(out, true));
        for (String line : lines) {
            if (!game.command(line)) break;
        }
        return out.toString();
    }
}
