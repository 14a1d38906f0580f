/*
 * Runs a battle with exactly one participant per side: the constructor wraps each in a one-element
 * array for the base controller. After the base setup, initBattle tells each side who it is facing
 * and then fires switch-in ability and held-item effects for every controlled Pokémon. tryFlee
 * acts only on wrappers flagged to flee and resolves the escape through calculateEscape, which
 * ends the battle without experience on success. A failed attempt only logs flee events, so the
 * battle goes on and the wrapper's attempt counter raises the odds of later tries.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.log.FleeAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.config.PixelmonItemsHeld;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.RunAway;
import com.pixelmonmod.pixelmon.items.ItemHeld;

import net.minecraft.util.ChatComponentTranslation;

public class BattleController2Participant extends BattleControllerBase
{
    /**
     * Each side gets a single participant, so otherParticipant in this class finds the opposite
     * one whenever the two are different objects.
     */
    public BattleController2Participant(BattleParticipant player, BattleParticipant opponent) throws Exception
    {
        super(new BattleParticipant[]{player}, new BattleParticipant[]{opponent});
    }
    
    @Override
    protected void initBattle() throws Exception
    {
        super.initBattle();
        
        // sends messages and other initiate stuff
        this.getInitiateMessage();
        
        // runs beforeSwitch, switchIn abilities and items
        for (BattleParticipant p : this.participants)
        {
            // Effects fire in participant order, then slot order, so the first side's Pokémon act
            // first.
            for (PixelmonWrapper pw : p.controlledPokemon)
            {                
                // switch in abilities/items take place now
                if (!AbilityBase.ignoreAbility(pw.pokemon))
                {
                    // beforeSwitch is called ahead of applySwitchInEffect for the same wrapper,
                    // and both are skipped when ignoreAbility reports true for this Pokémon.
                    pw.pokemon.getAbility().beforeSwitch(pw);

                    pw.pokemon.getAbility().applySwitchInEffect(pw, this);
                }
                // The null check comes first, so canUseItem and getItemHeld are reached only for
                // Pokémon carrying an item.
                if (pw.pokemon.heldItem != null && ItemHeld.canUseItem(pw.pokemon))
                {
                    pw.pokemon.getItemHeld().applySwitchInEffect(pw, this);
                }
            }
        }
    }
    
    @Override
    public boolean tryFlee(PixelmonWrapper user)
    {
        // Wrappers not flagged to flee return false with their counter and priority untouched.
        if (user.willTryFlee)
        {
            this.calculateEscape(user);
            // Priority is set only after the escape has been resolved, even when the battle has
            // already ended there.
            user.priority = 6;
            
            return true;
        }
        
        return false;
    }
    
    private void calculateEscape(PixelmonWrapper fleeingPW)
    {
        // get fleeing pokemon
        EntityPixelmon fleeingPixelmon = fleeingPW.pokemon;
        
        // get opponent pokemon and both speeds
        EntityPixelmon opponentPixelmon = fleeingPW.bc.getOpponentPokemon(fleeingPW.getParticipant()).get(0).pokemon;
        // Speeds are held as doubles, so the division below is floating point; an opponent speed
        // of 0 with a positive fleeing speed gives infinity, which exceeds 255 and guarantees
        // escape.
        double fleeingSpeed = fleeingPixelmon.stats.Speed;
        double opponentSpeed = opponentPixelmon.stats.Speed;
        
        // The counter is incremented before use, so the first attempt counts as 1, and every
        // attempt, failed or not, raises it.
        double escapeAttempts = ++fleeingPW.escapeAttempts;
        
        // Example: speed 50 against 100 on the first attempt gives 50*128/100 + 30*1 = 94; a
        // second attempt gives 124.
        double calculatedFleeValue = (fleeingSpeed * 128) / opponentSpeed + 30 * escapeAttempts;
        // An escape succeeds when the value exceeds 255 or this roll is below it, so a value of 94
        // succeeds on rolls under 94.
        int random = RandomHelper.getRandomNumberBetween(1, 255);
        
        // Run Away and a held Smoke Ball are checked before the roll and end the battle without
        // experience, but unlike the roll branches they add no flee events to the log.
        if (fleeingPixelmon.getAbility() instanceof RunAway)
        {
            ChatHandler.sendBattleMessage(fleeingPixelmon.func_70902_q(), opponentPixelmon.func_70902_q(), "pixelmon.abilities.runaway", fleeingPixelmon.getNickname());
            this.endBattleWithoutXP();
        }
        else if (fleeingPixelmon.func_70694_bm() != null && fleeingPixelmon.func_70694_bm().func_77973_b() == PixelmonItemsHeld.smokeBall)
        {
            ChatHandler.sendBattleMessage(fleeingPixelmon.func_70902_q(), opponentPixelmon.func_70902_q(), "battlecontroller.escaped", new ChatComponentTranslation("pixelmon." + fleeingPixelmon.getName().toLowerCase() + ".name"));
            this.endBattleWithoutXP();
        }
        else if (!(calculatedFleeValue > 255) && !(random < calculatedFleeValue))
        {
            // Failure case: the value is at most 255 and the roll is not below it, so the battle
            // is not ended.
            ChatHandler.sendBattleMessage(fleeingPixelmon.func_70902_q(), opponentPixelmon.func_70902_q(), "battlecontroller.!escaped", new ChatComponentTranslation("pixelmon." + fleeingPixelmon.getName().toLowerCase() + ".name"));
            BattleParticipant fleeingParticipant = fleeingPixelmon.getParticipant();
            if (fleeingParticipant != null)
            {
                // One FleeAction is logged per controlled slot of the fleeing side, each recording
                // that slot's position but the fleeing Pokémon's wrapper.
                for (int i = 0; i < fleeingPixelmon.getParticipant().controlledPokemon.length; i++)
                {
                    fleeingPixelmon.battleController.battleLog.addEvent(
                            new FleeAction(fleeingPixelmon.battleController.battleTurn, 
                            fleeingPixelmon.battleController.getPositionOfPokemon(
                            fleeingParticipant.controlledPokemon[i]), fleeingPixelmon.getPixelmonWrapper()));
                }
            }
        }
        else
        {
            ChatHandler.sendBattleMessage(fleeingPixelmon.func_70902_q(), opponentPixelmon.func_70902_q(), "battlecontroller.escaped", new ChatComponentTranslation("pixelmon." + fleeingPixelmon.getName().toLowerCase() + ".name"));
            BattleParticipant fleeingParticipant = fleeingPixelmon.getParticipant();
            if (fleeingParticipant != null)
            {
                for (int i = 0; i < fleeingParticipant.controlledPokemon.length; i++)
                {
                    fleeingPixelmon.battleController.battleLog.addEvent(
                            new FleeAction(fleeingPixelmon.battleController.battleTurn, 
                            fleeingPixelmon.battleController.getPositionOfPokemon(
                            fleeingParticipant.controlledPokemon[i]), fleeingPixelmon.getPixelmonWrapper()));
                }
            }
            // The battle ends only after the flee events have been logged.
            this.endBattleWithoutXP();
        }
    }
    
    /**
     * Returns the first participant that is not the same object as the argument, or null if none
     * differs.
     */
    public BattleParticipant otherParticipant(BattleParticipant participant)
    {
        for (BattleParticipant p : this.participants)
            if (p != participant) return p;
        
        return null;
    }
    
    public void getInitiateMessage()
    {
        for (BattleParticipant p : this.participants)
        {
            // startedBattle picks which message key each side receives, and both messages name the
            // opposite participant.
            if (p.startedBattle)
                ChatHandler.sendBattleMessage(p.getEntity(), "battlecontroller.initbattle.you", this.otherParticipant(p).getName());
            else
                ChatHandler.sendBattleMessage(p.getEntity(), "battlecontroller.initbattle.toyou", this.otherParticipant(p).getName());
        }
    }
    
}
