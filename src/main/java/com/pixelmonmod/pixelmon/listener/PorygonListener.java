package com.pixelmonmod.pixelmon.listener;

/**
 * Registered as a listener class during setup. Nothing in the code says which events it answers,
 * so it holds no handlers.
 */
public class PorygonListener {
}
