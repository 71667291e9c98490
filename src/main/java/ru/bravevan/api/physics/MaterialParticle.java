package ru.bravevan.api.physics;

/**
 * MaterialParticle - материальная точка с радиусом
 */
public class MaterialParticle extends MaterialPoint {
    /**
     * Any value is stored as given, with no range check.
     */
    float radius;

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
