/*
 * Test widget that can be hovered and dragged, drawn with Drawing.smoothrect in black while
 * hovered and in white otherwise, and moved to follow the mouse while dragged.
 */
package com.pixelmonmod.api.client.screen.widget.test;

import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;

import java.awt.Color;

public class DragTest extends StatefulWidget<DragTest>
{
    
    protected DragTest()
    {
        hoverable(true).draggable(true);
    }

    public static DragTest create()
    {
        return new DragTest();
    }

    @Override
    public void render(WidgetRenderState<DragTest> state)
    {
        Drawing.smoothrect(state, 10, 20, hovered() ? Color.BLACK : Color.WHITE);
    }

    @Override
    public Action onMouseDragged(Action action, double mouseX, double mouseY, int button, double deltaX, double deltaY)
    {
        // Subtracts half the owner's size and half the widget's own size from the mouse position,
        // then adds 40; for example, mouse x 300, owner width 400 and size x 20 give 130. The
        // action is returned unchanged.
        position(mouseX - (owner().width() / 2d) - (size().m_7096_() / 2d) + 40, mouseY - (owner().height() / 2d) - (size().m_7098_() / 2d) + 40);
        return action;
    }

}
