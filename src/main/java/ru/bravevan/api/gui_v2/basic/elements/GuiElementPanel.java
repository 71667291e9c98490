/*
 * Draws a rectangular panel, either a two-color gradient or a texture, and provides a shared
 * listener that passes mouse and key events from an element to its children. The listener converts
 * each event into a child's local coordinates by subtracting the child's position, then calls that
 * child's own listener, so nested elements each get positions relative to their own corner. Events
 * tied to a point go only to the child under the cursor; the rest reach every child that has a
 * listener. A static helper fills a flat-colored quad at a given depth.
 */
package ru.bravevan.api.gui_v2.basic.elements;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import ru.bravevan.api.gui_v2.basic.GuiElement2D;
import ru.bravevan.api.gui_v2.basic.IMouseListener;
import ru.bravevan.api.physics.Vec2f;

public class GuiElementPanel extends GuiElement2D {

	/**
	 * Holds no state of its own, so one instance can be set on any number of parents. Children
	 * without a listener are skipped, and positions are cast to int, which drops fractions: a
	 * child at 20.7 is treated as at 20.
	 */
	public static final IMouseListener CHILD_LISTENER = new IMouseListener() {

		@Override
		public void onClick(GuiElement2D element, int mouseX, int mouseY, int mouseTypeClick) {
			// Only the child at the click point gets the event; with mouse (50, 30) and that child
			// at (20, 10), its listener receives (30, 20). If no child is under the point, nothing
			// is called.
			GuiElement2D child = element.getChildFromCoords(mouseX, mouseY);

			if (child != null) {
				IMouseListener listener = child.getMouseListener();
				if (listener != null) {
					int childMouseX = mouseX - (int) child.getPosition().getX();
					int childMouseY = mouseY - (int) child.getPosition().getY();

					listener.onClick(child, childMouseX, childMouseY, mouseTypeClick);
				}
			}
		}

		@Override
		public void onDoubleClick(GuiElement2D element, int mouseX, int mouseY) {
			// Same hit test and translation as onClick, without the button argument.
			GuiElement2D child = element.getChildFromCoords(mouseX, mouseY);

			if (child != null) {
				IMouseListener listener = child.getMouseListener();
				if (listener != null) {
					int childMouseX = mouseX - (int) child.getPosition().getX();
					int childMouseY = mouseY - (int) child.getPosition().getY();

					listener.onDoubleClick(child, childMouseX, childMouseY);
				}
			}
		}

		@Override
		public void onMissClick(GuiElement2D element, int mouseX, int mouseY, int mouseTypeClick) {
			// Every child is told of the miss, each with its own local coordinates. An exception
			// from a child listener is caught, the parent element is printed and the trace logged,
			// and the children after it in the loop are skipped.
			try {

				for (GuiElement2D child : element.getChildren()) {
					IMouseListener listener = child.getMouseListener();
					if (listener != null) {
						int childMouseX = mouseX - (int) child.getPosition().getX();
						int childMouseY = mouseY - (int) child.getPosition().getY();

						listener.onMissClick(child, childMouseX, childMouseY, mouseTypeClick);
					}
				}

			} catch (Exception e) {
				System.out.println(element);
				e.printStackTrace();
			}
		}

		@Override
		public void mouseMovedOrUp(GuiElement2D element, int mouseX, int mouseY, int mouseClickType) {

			// Moves and releases go to all children, so a child still receives the release after
			// the cursor has left its area.
			for (GuiElement2D child : element.getChildren()) {
				IMouseListener listener = child.getMouseListener();
				if (listener != null) {
					int childMouseX = mouseX - (int) child.getPosition().getX();
					int childMouseY = mouseY - (int) child.getPosition().getY();

					listener.mouseMovedOrUp(child, childMouseX, childMouseY, mouseClickType);
				}
			}

		}

		@Override
		public void mouseClickMove(GuiElement2D element, int mouseX, int mouseY, int lastButtonClicked,
				long timeSinceMouseClick) {

			// Drags are also sent to every child, with the button and the time since the click
			// passed on unchanged.
			for (GuiElement2D child : element.getChildren()) {
				IMouseListener listener = child.getMouseListener();
				if (listener != null) {
					int childMouseX = mouseX - (int) child.getPosition().getX();
					int childMouseY = mouseY - (int) child.getPosition().getY();

					listener.mouseClickMove(child, childMouseX, childMouseY, lastButtonClicked, timeSinceMouseClick);
				}
			}

		}

		@Override
		public void mouseDWheelSpin(GuiElement2D element, int mouseX, int mouseY, int mWheel) {
			// Wheel input goes only to the child under the cursor, and the wheel amount is passed
			// on as is.
			GuiElement2D child = element.getChildFromCoords(mouseX, mouseY);
			if (child != null) {
				IMouseListener listener = child.getMouseListener();
				if (listener != null) {
					int childMouseX = mouseX - (int) child.getPosition().getX();
					int childMouseY = mouseY - (int) child.getPosition().getY();

					listener.mouseDWheelSpin(child, childMouseX, childMouseY, mWheel);
				}
			}
		}

		@Override
		public void keyTyped(GuiElement2D element, int mouseX, int mouseY, char symbol, int key) {
			// Keys go to all children. Unlike the other events, this one also subtracts the
			// child's offset: with mouse (50, 30), position (20, 10) and offset (5, 5), the child
			// receives (25, 15).
			for (GuiElement2D child : element.getChildren()) {
				IMouseListener listener = child.getMouseListener();
				if (listener != null) {
					int childMouseX = (mouseX - (int) child.getPosition().getX()) - (int) child.getOffset().getX();
					int childMouseY = (mouseY - (int) child.getPosition().getY()) - (int) child.getOffset().getY();

					listener.keyTyped(child, childMouseX, childMouseY, symbol, key);
				}
			}
		}

		@Override
		public void mouseTick(GuiElement2D element, int mouseX, int mouseY) {
			// Ticks reach every child, so a child can receive coordinates outside its own bounds,
			// including negative ones.
			for (GuiElement2D child : element.getChildren()) {
				IMouseListener listener = child.getMouseListener();
				if (listener != null) {
					int childMouseX = mouseX - (int) child.getPosition().getX();
					int childMouseY = mouseY - (int) child.getPosition().getY();

					listener.mouseTick(child, childMouseX, childMouseY);
				}
			}
		}
	};

	/**
	 * When null, renderElement draws the gradient; otherwise it draws this texture.
	 */
	private ResourceLocation texture;
	/**
	 * Defaults to fully transparent, so a new panel draws nothing visible until a color or texture
	 * is set.
	 */
	private Color color = new Color(0, 0, 0, 0);
	/**
	 * Starts as the same object as color, which gives a flat fill until setGradientColor is
	 * called.
	 */
	private Color colorGradient = color;
	private boolean drawBackground = false;

	public void setTexture(ResourceLocation texture) {
		this.texture = texture;
	}

	/**
	 * Also resets the gradient end, so setGradientColor must come after this call to get a
	 * two-color fill.
	 */
	public void setColor(Color color) {
		this.color = color;
		this.colorGradient = color;
	}

	@Override
	public void setBackground(Color background) {
		this.color = background;
		this.colorGradient = background;
	}

	public void setDrawBackground(boolean draw) {
		this.drawBackground = draw;
	}

	public void setGradientColor(Color color) {
		this.colorGradient = color;
	}

	@Override
	public void renderElement(float partialTicks) {
		// The draw position is the offset plus the position for this partial tick. Blending by
		// source alpha is turned on before either branch and left on afterwards.
		Vec2f renderPos = getRenderPosition(partialTicks);
		Vec2f renderSize = getRenderSize(partialTicks);
		float x = getOffset().getX() + renderPos.getX();
		float y = getOffset().getY() + renderPos.getY();
		float w = renderSize.getX();
		float h = renderSize.getY();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		if (texture == null) {
			drawGradientRect(x, y, x + w, y + h, color.getRGB(), colorGradient.getRGB());
		} else {
			// The texture is bound, then drawn at x, y with size w by h.
			Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
			drawScaledCustomSizeModalRect(x, y, 0, 0, 1, 1, w, h, 1, 1);
		}
	}

	@Override
	public String getTypeName() {
		return "panel";
	}

	/**
	 * Fills the rectangle between two corners with one ARGB color at depth z. Texturing is off
	 * during the fill, and blending is left disabled when done.
	 */
	public static void drawRect(float x1, float y1, float x2, float y2, int color, float z) {
		float left = x1, top = y1, right = x2, bottom = y2;
		float p;
		// After both swaps, left holds the larger x and top the larger y, so the corners can come
		// in any order: (10, 5) and (2, 8) give left 10, right 2, top 8, bottom 5.
		if (left < right) {
			p = left;
			left = right;
			right = p;
		}

		if (top < bottom) {
			p = top;
			top = bottom;
			bottom = p;
		}
		// Channels are read in ARGB order; for 0x80FF0000, a is 128 / 255 (about 0.5), r is 1, and
		// g and b are 0.
		float a = (color >> 24 & 255) / 255.0F;
		float r = (color >> 16 & 255) / 255.0F;
		float g = (color >> 8 & 255) / 255.0F;
		float b = (color & 255) / 255.0F;

		Tessellator tessellator = Tessellator.field_78398_a;

		GL11.glEnable(GL11.GL_BLEND);

		GL11.glDisable(GL11.GL_TEXTURE_2D);

		// The color is blended by its alpha; the alpha itself is written as given.
		OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

		GL11.glColor4f(r, g, b, a);

		// The four corners are given in order around the rectangle, all at depth z.
		tessellator.func_78382_b();
		{
			tessellator.func_78377_a(left, bottom, z);
			tessellator.func_78377_a(right, bottom, z);
			tessellator.func_78377_a(right, top, z);
			tessellator.func_78377_a(left, top, z);
		}
		tessellator.func_78381_a();

		// Texturing is turned back on for later drawing.
		GL11.glEnable(GL11.GL_TEXTURE_2D);

		GL11.glDisable(GL11.GL_BLEND);
	}
}
