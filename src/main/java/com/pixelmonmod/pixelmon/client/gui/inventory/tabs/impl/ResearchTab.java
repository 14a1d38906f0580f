/*
 * Builds the research page shown as a survival tab: a scrollable viewport (widget 0) with a
 * scrollbar (widget 1), then ribbon headers and one row widget per collection, assignment and
 * research entry, stacked inside the viewport. make stores the single tab in a static field, and
 * update, rebuild and resize all work through it, returning early until make has been called.
 * update passes a changed entry to every ResearchLike widget and then either re-lays out the
 * screen or rebuilds it. rebuild carries scroll and per-widget state from the old screen to the
 * new one and then calls resize, which recomputes every row's vertical position and the scrollbar
 * state.
 */
package com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl;

import com.google.common.util.concurrent.AtomicDouble;
import com.pixelmonmod.api.client.screen.ScreenStyle;
import com.pixelmonmod.api.client.screen.StatefulScreen;
import com.pixelmonmod.api.client.screen.StatefulSurvivalTab;
import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.render.NineSlice;
import com.pixelmonmod.api.client.screen.util.MathMode;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.design.Rendering;
import com.pixelmonmod.api.client.screen.widget.design.ScrollableViewport;
import com.pixelmonmod.api.client.screen.widget.input.Scrollbar;
import com.pixelmonmod.api.client.screen.widget.misc.Assignment;
import com.pixelmonmod.api.client.screen.widget.misc.Collection;
import com.pixelmonmod.api.client.screen.widget.misc.Research;
import com.pixelmonmod.api.client.screen.widget.misc.ResearchLike;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.research.impl.client.ClientResearch;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import java.awt.Color;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.item.ItemStack;

public class ResearchTab {
    /**
     * Scroll speed passed to Scrollbar.speed when the scrollbar is created and again whenever its
     * speed is recomputed against the viewport's true height.
     */
    private static final float SCROLL_SPEED = 30.0F;
    private static final float SCROLL_FACTOR = 1.05F;
    private static final Color LINE_COLOR;
    private static final Color TEXT_MAIN;
    private static final Color RESEARCH_RIBBON_LIGHT;
    private static final Color RESEARCH_RIBBON_SHADOW;
    private static final Color ASSIGNMENT_RIBBON_LIGHT;
    private static final Color ASSIGNMENT_RIBBON_SHADOW;
    private static final Color COLLECTION_RIBBON_LIGHT;
    private static final Color COLLECTION_RIBBON_SHADOW;
    private static final int BACKGROUND_COLOR;
    private static final int BACKGROUND_COLOR_TRANSPARENT;
    private static final NineSlice BACKGROUND;
    /**
     * Screen attribute driving a three-step cycle in init: at 0 it becomes 1 and a rebuild runs,
     * at 1 it becomes 2, and at 2 it is reset to 0 first, so that same init again sets 1 and
     * rebuilds.
     */
    private static final String FIRST_INIT_KEY = "FirstInit";
    /**
     * Last tab created by make; null until then, which is what the guards in update and rebuild
     * check.
     */
    private static StatefulSurvivalTab tab;

    /**
     * All members are static, so construction is blocked outright.
     */
    private ResearchTab() {
        throw new IllegalStateException("Cannot instantiate this class");
    }

    /**
     * Replaces any earlier tab, with build as the factory that produces its screen.
     */
    public static StatefulSurvivalTab make(int id, int column) {
        tab = new StatefulSurvivalTab(ResearchTab::build, id, column, true, false, false, new ItemStack(PixelmonItems.quest_editor));
        return tab;
    }

    /**
     * The shared AtomicDouble y is advanced inside each widget factory, not here, so the initial
     * stacking only holds if the factories run in the order they are registered; resize later
     * overwrites every y position anyway. The scrollbar listener turns scroll/seek into a viewport
     * offset: scroll 64 of seek 128 gives scrollTo(maxHeight * 0.5).
     */
    private static StatefulScreen build() {
        StatefulScreen.Builder builder = StatefulScreen.builder("research")
                                                       .styles(new ScreenStyle[]{ScreenStyle.VANILLA, ScreenStyle.LIGHT, ScreenStyle.DARK})
                                                       .palette("standard")
                                                       .mathMode(MathMode.ABSOLUTE_CENTERED)
                                                       .widgets(new Function[]{(s) -> {return ScrollableViewport.create(3.0).position((double)-124.0F, (double)-79.0F).size((double)263.0F, (double)159.0F);}})
                                                       .widgets(1, new Function[]{(s) -> {return Scrollbar.create((double)89.0F, (double)-76.0F, (double)6.0F, (double)152.0F, 20.0F, 0.75F, 128.0F).speed(SCROLL_SPEED, 0.0F, 0.0F).listener((sx, scroll, seek) -> {ScrollableViewport viewport = (ScrollableViewport)sx.widget(0);viewport.scrollTo(viewport.maxHeight() * (double)(scroll / seek));});}})
                                                       .init((s) -> {
                                                           // Completes the init cycle so that this pass starts
                                                           // again from 0.
                                                           if (s.getAttribute("FirstInit", 0).intValue() == 2) {
                                                               s.putAttribute("FirstInit", 0);
                                                           }

                                                           ScrollableViewport viewport = (ScrollableViewport)s.widget(0);
                                                           Scrollbar scrollbar = (Scrollbar)s.widget(1);
                                                           // A maxHeight of zero or less means the content
                                                           // fits, so the bar is parked at 0% and disabled;
                                                           // otherwise its percentage mirrors the viewport,
                                                           // e.g. scroll 50 of maxHeight 200 gives 0.25.
                                                           if (viewport.maxHeight() <= (double)0.0F) {
                                                               scrollbar.setPercentage((double)0.0F);
                                                               scrollbar.disable();
                                                           } else {
                                                               scrollbar.enable();
                                                               scrollbar.setPercentage(viewport.scroll() / viewport.maxHeight());
                                                           }

                                                           // Recomputed on every init so the scroll step
                                                           // follows the current content height.
                                                           scrollbar.speed(SCROLL_SPEED, viewport.trueHeight(), SCROLL_FACTOR);
                                                           // The first init triggers a rebuild so widget positions get laid out
                                                           int init = s.getAttribute("FirstInit", 0).intValue();
                                                           if (init == 0) {
                                                               s.putAttribute("FirstInit", 1);
                                                               rebuild();
                                                           } else if (init == 1) {
                                                               s.putAttribute("FirstInit", 2);
                                                           }

                                                       })
                                                       .preRenderTick((s, g, mx, my, pt) -> {
                                                           int x = s.widthInt() / 2;
                                                           int y = s.heightInt() / 2;
                                                           // Panel background, 232 by 166, offset by (-130,
                                                           // -83) from the screen centre.
                                                           Drawing.nineslice(g, BACKGROUND, x - 130, y - 83, 0.0F, 232.0F, 166.0F, Color.WHITE);
                                                       }).postRenderTick((s, g, mx, my, pt) -> {
    int x = s.widthInt() / 2;
    int y = s.heightInt() / 2;
    Scrollbar scrollbar = (Scrollbar)s.widget(1);
    Drawing.drawQuads(g, (dq) -> {
                                                           // Top fade strip over the viewport: its height grows
                                                           // with scrollbar.scroll() * 1.5, capped at 7 (scroll
                                                           // 2 gives 3 extra). Vertices 0 and 3 take the solid
                                                           // panel grey and the rest the fully transparent
                                                           // grey, so rows fade out under the top edge.
                                                           dq.quad((float)(x - 124), (float)y - 79.5F, (float)(x + 86), (float)y - 78.0F + Math.min(7.0F, scrollbar.scroll() * 1.5F), 5.0F, (vertex) -> {
                                                                               return switch (vertex) {
                                                                                   case 0, 3 -> BACKGROUND_COLOR;
                                                                                   default -> BACKGROUND_COLOR_TRANSPARENT;
                                                                               };
                                                                           }
                                                               , true);
                                                           // Bottom counterpart, sized from scrollRemaining and
                                                           // opaque at vertices 0 and 1, so it disappears once
                                                           // scrolled to the end.
                                                           dq.quad((float)(x - 124), y + 80, (float)(x + 86), y + 80 - Math.min(7.0F, scrollbar.scrollRemaining() * 1.5F), 5.0F, (vertex) -> {
              return switch (vertex) {
                  case 0, 1 -> BACKGROUND_COLOR;
                  default -> BACKGROUND_COLOR_TRANSPARENT;
              };
          });
                                                       });
});
        // Starts at 6, the same offset resize starts from.
        AtomicDouble y = new AtomicDouble((double)6.0F);
        // Entries are read once per build and captured by the factories below, so new entries only
        // get widgets after a rebuild.
        List<ClientResearch> assignments = ClientStorageManager.research().collectAssignments();
        List<ClientResearch> researches = ClientStorageManager.research().collectResearch();
        List<ClientResearch> collections = ClientStorageManager.research().collectCollections();
        // Collections header: the height is 21.5, plus 20 when the list is empty to fit the "none"
        // text. getAndAdd returns the old y, so an empty header sits at 6 and moves y to 47.5.
        builder.widgets(-1, new Function[]{(s) -> {return Rendering.create((ws) -> {
    ws.pose().m_85836_();
    ws.pose().m_252880_(0.0F, 0.0F, 3.0F);
    Drawing.barRibbon(ws.graphics(), ws.position().xF() + 57.75F, ws.position().yF() + 2.0F, 92.5F, 14.25F, 6.0F, 5.0F, COLLECTION_RIBBON_LIGHT, COLLECTION_RIBBON_SHADOW);
    ScreenHelper.drawScaledCenteredString(ws.graphics(), I18n.m_118938_("gui.research.collections", new Object[0]), ws.position().xF() + 104.75F, ws.position().yF() + 5.0F, 16777215, 18.0F, false);
    if (collections.isEmpty()) {
        ScreenHelper.drawCenteredString(ws.graphics(), I18n.m_118938_("gui.research.none.collection", new Object[0]), ws.position().xF() + 104.75F, ws.position().yF() + 27.5F, TEXT_MAIN.getRGB(), false);
    }

    ws.pose().m_85849_();
}).position((double)0.0F, y.getAndAdd(21.5 + (collections.isEmpty() ? (double)20.0F : (double)0.0F))).size((double)220.0F, 21.5 + (collections.isEmpty() ? (double)20.0F : (double)0.0F)).parent(((StatefulScreen) s).widget(0));}});

        for(ClientResearch collection : collections) {
            // Each collection row sits at x 2, with rows spaced 24 apart.
            builder.widgets(-1, new Function[]{(s) -> {return Collection.create(collection).position((double)2.0F, y.getAndAdd(24.0)).parent(((StatefulScreen) s).widget(0));}});
        }

        // Assignments header: it advances y by 36 with entries or 55 when empty, while its own
        // size is 30 or 55.5.
        builder.widgets(-1, new Function[]{(s) -> {return Rendering.create((ws) -> {
    ScreenHelper.drawTaperedLine(ws.graphics(), ws.position().m_7096_() + 24.0, ws.position().m_7098_(), 160.0, 1.0, 35.0, LINE_COLOR);
    ws.pose().m_85836_();
    ws.pose().m_252880_(0.0F, 0.0F, 3.0F);
    Drawing.barRibbon(ws.graphics(), ws.position().xF() + 57.75F, ws.position().yF() + 9.5F, 92.5F, 14.25F, 6.0F, 5.0F, ASSIGNMENT_RIBBON_LIGHT, ASSIGNMENT_RIBBON_SHADOW);
    ScreenHelper.drawScaledCenteredString(ws.graphics(), I18n.m_118938_("gui.research.assignments", new Object[0]), ws.position().xF() + 104.75F, ws.position().yF() + 13.0F, 16777215, 18.0F, false);
    if (assignments.isEmpty()) {
        ScreenHelper.drawCenteredString(ws.graphics(), I18n.m_118938_("gui.research.none.assignment", new Object[0]), ws.position().xF() + 104.75F, ws.position().yF() + 34.75F, TEXT_MAIN.getRGB(), false);
    }

    ws.pose().m_85849_();
}).position((double)0.0F, y.getAndAdd(32 + (assignments.isEmpty() ? 23 : 4))).size((double)220.0F, (double)32.0F + (assignments.isEmpty() ? (double)23.5F : (double)-2.0F)).parent(((StatefulScreen) s).widget(0));}});

        for(ClientResearch assignment : assignments) {
            // Each assignment row is placed 3 above the running y, and y advances 34 per row.
            builder.widgets(-1, new Function[]{(s) -> {return Assignment.create(assignment).position((double)2.0F, y.getAndAdd((double)34.0F) - (double)3.0F).parent(((StatefulScreen) s).widget(0));}});
        }

        // Research header: advance and size are both 32, or 52 when the list is empty.
        builder.widgets(-1, new Function[]{(s) -> {return Rendering.create((ws) -> {
    ScreenHelper.drawTaperedLine(ws.graphics(), ws.position().m_7096_() + 24.0, ws.position().m_7098_(), 160.0, 1.0, 35.0, LINE_COLOR);
    Drawing.barRibbon(ws.graphics(), ws.position().xF() + 63.75F, ws.position().yF() + 9.5F, 80.5F, 14.25F, 6.0F, 5.0F, RESEARCH_RIBBON_LIGHT, RESEARCH_RIBBON_SHADOW);
    ScreenHelper.drawScaledCenteredString(ws.graphics(), I18n.m_118938_("gui.research.research", new Object[0]), ws.position().xF() + 104.75F, ws.position().yF() + 13.0F, 16777215, 18.0F, false);
    if (researches.isEmpty()) {
        ScreenHelper.drawCenteredString(ws.graphics(), I18n.m_118938_("gui.research.none.research", new Object[0]), ws.position().xF() + 104.75F, ws.position().yF() + 34.75F, TEXT_MAIN.getRGB(), false);
    }

}).position((double)0.0F, y.getAndAdd(32 + (researches.isEmpty() ? 20 : 0))).size((double)220.0F, (double)(32 + (researches.isEmpty() ? 20 : 0))).parent(((StatefulScreen) s).widget(0));}});

        for(ClientResearch research : researches) {
            builder.widgets(-1, new Function[]{(s) -> {return Research.create(research).position((double)2.0F, y.getAndAdd((double)24.0F)).parent(((StatefulScreen) s).widget(0));}});
        }

        return builder.build();
    }

    /**
     * Every ResearchLike widget is offered the entry, and update is called before ||, so no widget
     * is skipped once one has matched. If any widget accepts it, positions are only recomputed; if
     * none does, the entry has no widget yet and the screen is rebuilt.
     */
    public static void update(ClientResearch research) {
        if (tab == null) {
            return;
        }

        StatefulScreen screen = tab.access();
        boolean updated = false;

        for(StatefulWidget<? extends StatefulWidget<?>> widget : screen.allWidgets()) {
            if (widget instanceof ResearchLike like) {
                updated = like.update(research) || updated;
            }
        }

        if (updated) {
            resize(screen);
        } else {
            rebuild();
        }

    }

    /**
     * The callback receives both screens: it copies the viewport scroll and scrollbar position,
     * then widget state, and only then recomputes the speed and layout for the new widget set.
     */
    public static void rebuild() {
        if (tab == null) {
            return;
        }

        tab.rebuild((oldScreen, newScreen) -> {
            ScrollableViewport oldViewport = (ScrollableViewport)oldScreen.widget(0);
            ScrollableViewport newViewport = (ScrollableViewport)newScreen.widget(0);
            Scrollbar oldScrollbar = (Scrollbar)oldScreen.widget(1);
            Scrollbar newScrollbar = (Scrollbar)newScreen.widget(1);
            newViewport.scrollTo(oldViewport.scroll());
            newScrollbar.copyScroll(oldScrollbar);
            List<StatefulWidget<? extends StatefulWidget<?>>> oldWidgets = oldScreen.allWidgets();
            List<StatefulWidget<? extends StatefulWidget<?>>> newWidgets = newScreen.allWidgets();

            // copyState is called for every old/new ResearchLike pair, so deciding which old state
            // belongs to which new widget is left to copyState.
            for(StatefulWidget<? extends StatefulWidget<?>> oldWidget : oldWidgets) {
                for(StatefulWidget<? extends StatefulWidget<?>> newWidget : newWidgets) {
                    if (oldWidget instanceof ResearchLike oldResearch && newWidget instanceof ResearchLike newResearch) {
                        newResearch.copyState(oldResearch);
                    }
                }
            }

            newScrollbar.speed(SCROLL_SPEED, newViewport.trueHeight(), SCROLL_FACTOR);
            resize(newScreen);
        });
    }

    /**
     * Restacks the viewport's children in order from y = 6, keeping each child's x. A Collection
     * or Assignment gets 3 extra before it and sets addBonus, the next Rendering header gets 6
     * extra, and each ResearchLike adds 1 after its height. Example: a 21.5-high header at 6 moves
     * y to 27 (truncated), and a following Collection is placed at 30.
     */
    public static void resize(StatefulScreen screen) {
        // Other screens can reach here through the tab, and their widgets 0 and 1 are not a
        // viewport and scrollbar.
        if (!screen.is("research")) {
            return;
        }

        ScrollableViewport viewport = (ScrollableViewport)screen.widget(0);
        Scrollbar scrollbar = (Scrollbar)screen.widget(1);
        int y = 6;
        boolean addBonus = false;

        for(StatefulWidget<? extends StatefulWidget<?>> child : viewport.children()) {
            if (child instanceof Assignment || child instanceof Collection) {
                addBonus = true;
                y += 3;
            } else if (addBonus && child instanceof Rendering) {
                addBonus = false;
                y += 6;
            }

            child.position(child.rawPosition().m_7096_(), (double)y);
            y = (int)((double)y + (child.size().m_7098_() + (double)(child instanceof ResearchLike ? 1 : 0)));
        }

        // Runs after the positions change and before maxHeight and scroll are read below.
        viewport.init();
        if (viewport.maxHeight() <= (double)0.0F) {
            scrollbar.setPercentage((double)0.0F);
            scrollbar.disable();
        } else {
            scrollbar.enable();
            scrollbar.setPercentage(viewport.scroll() / viewport.maxHeight());
        }

        scrollbar.speed(SCROLL_SPEED, viewport.trueHeight(), SCROLL_FACTOR);
    }

    static {
        LINE_COLOR = new Color(232, 232, 232);
        TEXT_MAIN = new Color(4, 66, 105);
        RESEARCH_RIBBON_LIGHT = new Color(49, 195, 134);
        RESEARCH_RIBBON_SHADOW = new Color(27, 160, 111);
        ASSIGNMENT_RIBBON_LIGHT = new Color(0, 201, 230);
        ASSIGNMENT_RIBBON_SHADOW = new Color(0, 159, 191);
        COLLECTION_RIBBON_LIGHT = new Color(255, 181, 69);
        COLLECTION_RIBBON_SHADOW = new Color(245, 147, 0);
        // The panel grey, opaque here and with alpha 0 in the next constant, so the fade strips
        // change only in opacity and not in colour.
        BACKGROUND_COLOR = (new Color(198, 198, 198)).getRGB();
        BACKGROUND_COLOR_TRANSPARENT = (new Color(198, 198, 198, 0)).getRGB();
        BACKGROUND = NineSlice.vanilla(0, 0, 5);
    }
}
