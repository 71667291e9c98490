package ru.bravevan.api.gui_v2.basic;

public interface Focusable {
    /**
     * Sets the focus of a clicked element on onMissClick.
     * @see #addFocusToListener(IMouseListener)
     */
    public static final IMouseListener<GuiElement2D> FOCUS_LISTENER = new IMouseListener<GuiElement2D>() {
        @Override
        public void onMissClick(GuiElement2D element, int mouseX, int mouseY, int mouseTypeClick) {
            // Elements that are not Focusable are ignored.
            if(!(element instanceof Focusable)) return;
            Focusable focusable = (Focusable) element;
            float w = element.getSize().getX(),
                    h = element.getSize().getY();
            // TODO здесь нужно настроить верные границы
            if(mouseX >= 0 && mouseX <= w && mouseY >= 0 && mouseY <= h)
                focusable.setFocus(true);
            else {
                focusable.setFocus(false);
            }
        }
    };

    /**
     * @param focus <code>true</code> if the element is brought in focus, otherwise <code>false</code>
     */
    void setFocus(boolean focus);
    boolean hasFocus();

    /**
     * Wraps a listener so that {@link #FOCUS_LISTENER} handles onMissClick
     * before the given listener does.
     * @param <T> any component using a listener
     * @param listener the listener to wrap
     * @return a listener with a focus
     */
    static <T extends GuiElement2D> IMouseListener<T> addFocusToListener(IMouseListener<T> listener) {
        // Only onMissClick gains focus handling; every other event is passed through unchanged.
        return new IMouseListener<T>() {
            @Override
            public void onMissClick(T element, int mouseX, int mouseY, int mouseTypeClick) {
                // Focus is updated first, so the wrapped listener already sees the new focus
                // state.
                Focusable.FOCUS_LISTENER.onMissClick(element, mouseX, mouseY, mouseTypeClick);
                listener.onMissClick(element, mouseX, mouseY, mouseTypeClick);
            }

            @Override
            public void onClick(T element, int mouseX, int mouseY, int mouseTypeClick) {
                listener.onClick(element, mouseX, mouseY, mouseTypeClick);
            }

            @Override
            public void mouseMovedOrUp(T element, int mouseX, int mouseY, int mouseClickType) {
                listener.mouseMovedOrUp(element, mouseX, mouseY, mouseClickType);
            }

            @Override
            public void mouseClickMove(T element, int mouseX, int mouseY, int lastButtonClicked, long timeSinceMouseClick) {
                listener.mouseClickMove(element, mouseX, mouseY, lastButtonClicked, timeSinceMouseClick);
            }

            @Override
            public void mouseDWheelSpin(T element, int mouseX, int mouseY, int mWheel) {
                listener.mouseDWheelSpin(element, mouseX, mouseY, mWheel);
            }

            @Override
            public void keyTyped(T element, int mouseX, int mouseY, char symbol, int key) {
                listener.keyTyped(element, mouseX, mouseY, symbol, key);
            }
        };
    }
}
