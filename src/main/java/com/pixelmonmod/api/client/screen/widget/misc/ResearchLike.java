package com.pixelmonmod.api.client.screen.widget.misc;

import com.pixelmonmod.pixelmon.api.storage.research.impl.client.ClientResearch;

/**
 * Interface to be applied to a {@link IScreenWidget} which keeps track of a specific research
 * task.
 */
public interface ResearchLike
{

    /**
     * Updates the widget to reflect the provided research.
     * <p>
     * Note that the research provided should be the same research (i.e. the same
     * {@link ResourceLocation} and the same research tier). This is as opposed to just looking for
     * the same {@link ResourceLocation} of a quest but the same tier as {@link ClientResearch} will
     * allow access to all tiers.
     * 
     * @param research the new research.
     * @return <code>true</code> if the research was updated.
     */
    public boolean update(ClientResearch research);

    /**
     * Copies the research state associated to this <code>ResearchLike</code> into another one.
     * 
     * @param other the <code>ResearchLike</code> to update.
     */
    public void copyState(ResearchLike other);

}
