// Stand-in for Mojang authlib com.mojang.authlib.GameProfile: a player's account name.
package com.mojang.authlib;

public class GameProfile {
    private final String name;

    public GameProfile(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
