/*
 * A three-component float vector. add changes this vector in place, while the methods ending in n
 * leave it as it is and return a new one; y() and the setters reach single components.
 */
package ru.bravevan.api.physics;

public class Vec3f implements Cloneable {
    private float x;
    private float y;
    private float z;

    public Vec3f() {
    }

    public Vec3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float y() {
        return y;
    }

    /**
     * Mutates this vector; use addn when the original must be kept.
     */
    public void add(Vec3f vec) {
        x += vec.x;
        y += vec.y;
        z += vec.z;
    }

    public Vec3f addn(Vec3f vec) {
        return new Vec3f(x + vec.x, y + vec.y, z + vec.z);
    }

    public Vec3f subtractn(Vec3f vec) {
        return new Vec3f(x - vec.x, y - vec.y, z - vec.z);
    }

    public Vec3f scalen(float scalar) {
        return new Vec3f(x * scalar, y * scalar, z * scalar);
    }

    /**
     * Euclidean distance, for example {0, 0, 0} to {2, 3, 6} gives 7.
     */
    public float distanceTo(Vec3f o) {
        float dx = o.x - x;
        float dy = o.y - y;
        float dz = o.z - z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Cloneable is implemented, so super.clone copies the three floats into a new object; the
     * catch falls back to a zero vector.
     */
    @Override
    public Vec3f clone() {
        try {
            return (Vec3f) super.clone();
        } catch (Exception e) {
            return new Vec3f();
        }
    }
}
