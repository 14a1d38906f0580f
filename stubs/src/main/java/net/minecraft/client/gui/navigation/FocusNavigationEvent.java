// Stand-in for Minecraft's client FocusNavigationEvent: plain (tab, arrow and initial focus moves as values).
package net.minecraft.client.gui.navigation;

public interface FocusNavigationEvent {
    ScreenDirection m_264036_();

    record TabNavigation(boolean forward) implements FocusNavigationEvent {
        @Override
        public ScreenDirection m_264036_() {
            return this.forward ? ScreenDirection.DOWN : ScreenDirection.UP;
        }
    }

    /**
     * Left and right come back unchanged in this stub, unlike Minecraft, which gives DOWN for
     * them.
     */
    record ArrowNavigation(ScreenDirection direction) implements FocusNavigationEvent {
        @Override
        public ScreenDirection m_264036_() {
            return this.direction;
        }
    }

    class InitialFocus implements FocusNavigationEvent {
        @Override
        public ScreenDirection m_264036_() {
            return ScreenDirection.DOWN;
        }
    }
}
