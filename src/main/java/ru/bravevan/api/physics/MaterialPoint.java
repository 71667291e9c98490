/*
 * Point mass stepped by position Verlet, with velocity taken as position minus prevPosition rather
 * than stored. Forces are set through useForce or useGravity before move(dt), which does not clear
 * acceleration. The plane y = 0 acts as the support.
 */
package ru.bravevan.api.physics;

/**
 * MaterialPoint - Частица (планета, элемент, точка, обьект)
 *
 * Перемещение по Верле:
 * pos' = 2 * pos[t] - pos[t-1] + a(t) * dt^2
 */
public class MaterialPoint {
    Vec3f position = new Vec3f(); // положение

    Vec3f prevPosition = new Vec3f();
    Vec3f acceleration = new Vec3f();

    float mass = 1.0F;

    /** <{ Перемещение Verlet }> */
    /**
     * @param dt - время
     */
    public void move(float dt) {
        // With prevPosition x 1.4, position x 1.395, zero acceleration and dt 1, velocity x is
        // -0.005 and position x becomes 1.39.
        Vec3f velocity = position.subtractn(prevPosition); // dP
        prevPosition = position.clone();
        position.add(velocity.addn(acceleration.scalen(dt * dt)));
    }

    public void updateGravity() {
        final float dg = 0.0008F;

        useGravity(dg);
    }

    public float getDistanceToSupport() {
        return getPosition().y();
    }

    public boolean isLevitates() {
        return getPosition().y() > 0;
    }

    /** <{ Материал }> */

    public float getMass() {
        return mass;
    }

    public void setMass(float mass) {
        this.mass = mass;
    }

    /** <{ Позиция }> */

    public Vec3f getPosition() {
        return position;
    }

    public Vec3f getPrevPosition() {
        return prevPosition;
    }

    /** <{ Силы }> */

    public Vec3f getResultantForce() {
        return acceleration;
    }

    public void useForce(Vec3f force) {
        acceleration.add(force);
    }

    public void useGravity(float g) {
        if (!isLevitates()) {
            // At or below y = 0 the Y acceleration points up and grows with the last step's
            // distance: g 0.0008 and a step of 0.005 give 0.000804.
            acceleration.setY(g * (1.0F + prevPosition.distanceTo(position)));
        } else {
            acceleration.setY(-g);
        }
    }
}
