/*
 * Declares no members, so it serves only as a marker type.
 */
package com.pixelmonmod.pixelmon.structure.generation;

public interface IStorageModifier
{
}
