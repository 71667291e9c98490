/*
 * Layout that leaves placement unchanged: getBoundsNextElement returns defaultBounds as given and
 * ignores next and parent, so the single stateless INSTANCE can be shared.
 */
package ru.bravevan.api.gui_v2.basic.layouts;

import ru.bravevan.api.gui_v2.basic.GuiElement2D;
import ru.bravevan.api.gui_v2.basic.Layout;
import ru.bravevan.api.gui_v2.basic.Rectangle;

public class CoordinateLayout implements Layout {
    public static final CoordinateLayout INSTANCE = new CoordinateLayout();

    @Override
    public Rectangle getBoundsNextElement(Rectangle defaultBounds, GuiElement2D next, GuiElement2D parent) {
        return defaultBounds;
    }
}
