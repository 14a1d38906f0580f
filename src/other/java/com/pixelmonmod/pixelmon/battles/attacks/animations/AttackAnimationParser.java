/*
 * Turns a semicolon-separated list of animation names into animation objects, keeping only names
 * AttackAnimationType recognises.
 */
package com.pixelmonmod.pixelmon.battles.attacks.animations;

import com.pixelmonmod.pixelmon.api.battles.IAttackAnimation;

import java.util.ArrayList;

public class AttackAnimationParser
{
	public static ArrayList<IAttackAnimation> GetAnimation(String animationList)
	{
		ArrayList<IAttackAnimation> animations = new ArrayList<IAttackAnimation>();
		// For example "leapForward;junk" yields two tokens, and only the recognised one adds an
		// animation.
		String[] animationString = animationList.split(";");
		for(String ant : animationString)
		{
			if(AttackAnimationType.isAttackAnimationType(ant))
			{
				AttackAnimationType type = AttackAnimationType.getAttackModifierType(ant);
				switch(type)
				{
				case LeapForward:
					animations.add(new AttackAnimationLeapForward());
					break;
				}
			}
		}
		
		// With no recognised name, including an empty input, the list falls back to a single
		// LeapForward animation, so the result is never empty.
		if(animations.isEmpty()) animations.add(new AttackAnimationLeapForward());
		
		return animations;
	}
}
