/*
 * Keeps a static list of two MaterialParticle objects, which clear rebuilds and which are first
 * filled when the class loads; main does not use them and only prints a cycling value for i from 1
 * to 99.
 */
package ru.bravevan.api.physics;

import java.util.ArrayList;
import java.util.List;

public class PhysicsTest {
    public static List<MaterialParticle> points = new ArrayList<>();

    public static void clear() {
        points.clear();

        MaterialParticle point2 = new MaterialParticle();
        point2.prevPosition.setX(1.4F);
        point2.position.setX(1.395F);
        point2.prevPosition.setY(1.0F);
        point2.position.setY(1.0F);
        point2.setRadius(0.1F);
        points.add(point2);

        MaterialParticle point1 = new MaterialParticle();
        point1.prevPosition.setX(-1.4F);
        point1.position.setX(-1.395F);
        point1.prevPosition.setY(1.0F);
        point1.position.setY(1.0F);
        point1.setRadius(0.2F);
        points.add(point1);
    }

    static {
        clear();
    }

    public static void main(String[] args) {


        for (int i = 1; i < 100; i++) {
            int x = i;
            // Each of the three terms is nonzero for one remainder only, so y is 3, 5 and 7 for x
            // % 3 of 1, 2 and 0.
            int y = ((x % 3 - 1) * (x % 3 - 2)) / 2 * 7 + (x % 3 * (x % 3 - 1)) / 2 * 5 + (x % 3 * (x % 3 - 2)) / -1 * 3;
            System.out.println("x = " + x);
            System.out.println("y = " + y);
            System.out.println();
        }
    }

}
