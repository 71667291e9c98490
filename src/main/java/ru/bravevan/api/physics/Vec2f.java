/*
 * Mutable two-component float vector in the same paired style: plain names change this vector, and
 * names ending in n return a new one. Division in share and sharen is component by component and
 * follows float rules, so a zero divisor gives an infinity or NaN rather than an exception.
 */
package ru.bravevan.api.physics;

public class Vec2f implements Cloneable {
    /**
     * Reference point for length; changing it would change every length result.
     */
    public static final Vec2f ZERO = new Vec2f();
    private float x;
    private float y;

    public Vec2f() {
    }

    public Vec2f(float x, float y) {
        this.setX(x);
        this.setY(y);
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }


    public void add(Vec2f vec) {
        x += vec.x;
        y += vec.y;
    }

    public Vec2f addn(Vec2f vec) {
        Vec2f retn = new Vec2f(x, y);
        retn.x += vec.x;
        retn.y += vec.y;
        return retn;
    }

    public void subtract(Vec2f vec) {
        x -= vec.x;
        y -= vec.y;
    }

    public Vec2f subtractn(Vec2f vec) {
        Vec2f retn = new Vec2f(x, y);
        retn.x -= vec.x;
        retn.y -= vec.y;
        return retn;
    }

    public void scale(float scalar) {
        x *= scalar;
        y *= scalar;
    }

    public Vec2f scalen(float scalar) {
        Vec2f retn = new Vec2f(x, y);
        retn.x *= scalar;
        retn.y *= scalar;
        return retn;
    }

    /**
     * For example, (6, 8) divided by (2, 4) gives (3, 2).
     */
    public Vec2f sharen(Vec2f vec) {
        Vec2f retn = new Vec2f(x, y);
        retn.x /= vec.x;
        retn.y /= vec.y;
        return retn;
    }

    public void share(Vec2f vec) {
        x /= vec.x;
        y /= vec.y;
    }

    public float distanceTo(Vec2f o) {
        float dx = o.x - x;
        float dy = o.y - y;
        // Euclidean distance: from (0, 0) to (3, 4) is sqrt(9 + 16) = 5.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public float length() {
        return distanceTo(ZERO);
    }

    /**
     * Both components are divided by the length, so (3, 4) becomes (0.6, 0.8), while the zero
     * vector yields NaN components.
     */
    public Vec2f normalizen() {
        float length = length();
        return new Vec2f(x / length, y / length);
    }

    public void invert() {
        x = -x;
        y = -y;
    }

    public Vec2f invertn() {
        Vec2f ret = new Vec2f();
        ret.x = -x;
        ret.y = -y;
        return ret;
    }

    @Override
    public String toString() {
        return "{" + x + ", " + y + "}";
    }

    @Override
    public Vec2f clone() {
        try {
            return (Vec2f) super.clone();
        } catch (Exception e) {
            return new Vec2f();
        }
    }
}
