/*
 * Adds no behaviour to PixelmonItem and only passes 64 to its Properties.
 */
package com.pixelmonmod.pixelmon.items;

public class QuestItem extends PixelmonItem {
	public QuestItem() {
		super(new Properties().m_41487_(64));
	}
}
