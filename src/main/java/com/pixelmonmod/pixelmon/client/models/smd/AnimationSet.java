/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.pixelmonmod.pixelmon.client.models.smd;

public class AnimationSet {}
