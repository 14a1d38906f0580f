/*
 * Holds one mutable selected flag, set by select, unselect or selected(boolean) and read by
 * selected().
 */
package com.pixelmonmod.api.client.screen.widget.state;

/**
 * Simple keeper of whether something is selected or not.
 */
public class SelectableState implements CustomState
{
    private boolean selected;

    /**
     * Starts unselected.
     */
    public SelectableState()
    {
        this(false);
    }

    public SelectableState(boolean selected)
    {
        this.selected = selected;
    }

    public void select()
    {
        selected = true;
    }

    public void unselect()
    {
        selected = false;
    }

    public void selected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean selected()
    {
        return selected;
    }
}
