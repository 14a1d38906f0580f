// Stand-in for Brigadier's Message: working (text of a command error or tooltip).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
