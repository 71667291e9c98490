// Stand-in for Minecraft's Tessellator: quads passed straight to GL11.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class Tessellator {

    public static final Tessellator field_78398_a = new Tessellator();

    private final List<double[]> vertices = new ArrayList<>();

    public void func_78382_b() {
        vertices.clear();
    }

    public void func_78377_a(double x, double y, double z) {
        vertices.add(new double[]{x, y, z});
    }

    /**
     * Unlike the game, which throws when quads were not started, this stub draws without that
     * check.
     */
    public void func_78381_a() {
        GL11.glBegin(GL11.GL_QUADS);
        for (double[] vertex : vertices) {
            GL11.glVertex3d(vertex[0], vertex[1], vertex[2]);
        }
        GL11.glEnd();
        vertices.clear();
    }
}
