/*
 * Holds the active and pending ability numbers in static fields, both starting at -1.
 */
package com.garnerio.goat.client;

public class RoosterClientState {
    public static int activeAbility = -1;
    public static int pendingAbility = -1;
}
