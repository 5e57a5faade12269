/*
 * Holds one mutable static ring id string for client code, behind a private constructor.
 */
package com.garnerio.goat.client;

public final class GimmiClientState {
    public static String mimicRingId = "";
    private GimmiClientState() {}
}
