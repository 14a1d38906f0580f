/*
 * Pairs two stacks of RecordedAction, named past and future actions.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import java.util.Stack;

public record RecordedHistory(Stack<RecordedAction> pastActions, Stack<RecordedAction> futureActions) {
}
