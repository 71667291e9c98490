/*
 * Mutable one-component float vector whose operations come in pairs: the plain name changes this
 * vector, while the name ending in n returns a new one and leaves this unchanged. share and sharen
 * divide by the other vector's component.
 */
package ru.bravevan.api.physics;

public class Vec1f implements Cloneable {
    /**
     * length measures against this shared mutable instance, so anything that changes ZERO changes
     * every length result.
     */
    public static final Vec1f ZERO = new Vec1f();
    private float x;

    public Vec1f() {
    }

    public Vec1f(float x) {
        this.setX(x);
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }


    public void add(Vec1f vec) {
        x += vec.x;
    }

    public Vec1f addn(Vec1f vec) {
        Vec1f retn = new Vec1f(x);
        retn.x += vec.x;
        return retn;
    }

    public void subtract(Vec1f vec) {
        x -= vec.x;
    }

    public Vec1f subtractn(Vec1f vec) {
        Vec1f retn = new Vec1f(x);
        retn.x -= vec.x;
        return retn;
    }

    public void scale(float scalar) {
        x *= scalar;
    }

    public Vec1f scalen(float scalar) {
        Vec1f retn = new Vec1f(x);
        retn.x *= scalar;
        return retn;
    }

    public Vec1f sharen(Vec1f vec) {
        Vec1f retn = new Vec1f(x);
        retn.x /= vec.x;
        return retn;
    }

    public void share(Vec1f vec) {
        x /= vec.x;
    }

    public float distanceTo(Vec1f o) {
        float dx = o.x - x;
        // sqrt(dx * dx) is the absolute difference, so the distance from 2 to -1 is 3.
        return (float) Math.sqrt(dx * dx);
    }

    public float length() {
        return distanceTo(ZERO);
    }

    /**
     * Gives 1 or -1 for any nonzero x; a zero vector gives 0/0, which is NaN.
     */
    public Vec1f normalizen() {
        float length = length();
        return new Vec1f(x / length);
    }

    public void invert() {
        x = -x;
    }

    public Vec1f invertn() {
        Vec1f ret = new Vec1f();
        ret.x = -x;
        return ret;
    }

    @Override
    public String toString() {
        return "{" + x + "}";
    }

    @Override
    public Vec1f clone() {
        try {
            return (Vec1f) super.clone();
        } catch (Exception e) {
            return new Vec1f();
        }
    }
}
