/*
 * Callback contract that hands an implementer a list of attacks and a slot index.
 */
package com.pixelmonmod.pixelmon.client.gui.chooseMoveset;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;

import java.util.List;

public interface IMoveClicked {
	void elementClicked(List<Attack> moves, int slot);
}
