/*
 * Maps string keys to attack animation instances so animations can be named in data, and finds the
 * key for an animation by comparing exact classes.
 */
package com.pixelmonmod.pixelmon.api.battles;

import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationLeapForward;

import java.util.HashMap;
import java.util.Map;

public class AttackAnimationRegistry
{
	public static HashMap<String, IAttackAnimation> animations = new HashMap<>();
	
	static
	{
		animations.put("leapForward", new AttackAnimationLeapForward());
	}
	
	public static String getKeyForAnimation(IAttackAnimation animation)
	{
		// Subclasses do not match their parent's entry; the first entry whose class is identical
		// wins, and null comes back when none is.
		for(Map.Entry<String, IAttackAnimation> anim : animations.entrySet()) if(anim.getValue().getClass() == animation.getClass()) return anim.getKey();
		
		return null;
	}
}
