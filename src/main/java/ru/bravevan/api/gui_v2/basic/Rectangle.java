/*
 * Holds a position and a size as two Vec2f values; the getters read their components. getSize and
 * getAbsPosition hand back the held vectors themselves, not copies, so a change made through them
 * shows in this rectangle.
 */
package ru.bravevan.api.gui_v2.basic;

import ru.bravevan.api.physics.Vec2f;

/**
 * A position and a size.
 */
public class Rectangle {
    private final Vec2f position;
    private final Vec2f size;

    public Rectangle(float x, float y, float width, float height) {
        this(new Vec2f(x, y), new Vec2f(width, height));
    }

    public Rectangle(Vec2f position, Vec2f size) {
        this.position = position;
        this.size = size;
    }

    public float getX() {
        return position.getX();
    }

    public float getY() {
        return position.getY();
    }

    public float getWidth() {
        return size.getX();
    }

    public float getHeight() {
        return size.getY();
    }

    public Vec2f getSize() {
        return size;
    }

    public Vec2f getAbsPosition() {
        return position;
    }
}
