// Stand-in for Brigadier's CommandExceptionType: working (marker for a kind of command error).
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
