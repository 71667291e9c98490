/*
 * Base screen that holds a flat list of 2D elements and at most one window, and routes drawing,
 * ticks and input to them. Subclasses build their elements in func_73866_w_, which func_146280_a
 * and reOpen call after clearing both lists. addElement registers each element for both drawing
 * and input, while validate sorts only the drawing list. While a window is set, it takes the place
 * of the elements for drawing and for every kind of input, but func_73876_c still ticks both.
 * Children report back through IFrameHandler, for example by posting a tooltip stack that is drawn
 * over everything at the end of the frame and then cleared.
 */
package ru.bravevan.api.gui_v2.basic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import ru.bravevan.api.gui_v2.basic.window.GuiElementWindow;

public abstract class GuiElementContainer extends GuiScreen implements IFrameHandler {
	/**
	 * Draw list holding every Renderable plus every element; validate reorders it by priority.
	 */
	private List<Renderable> renderObjects = new ArrayList<>();
	/**
	 * Input and tick list, kept in the order elements were added; every entry is also in
	 * renderObjects.
	 */
	private List<GuiElement2D> objects = new ArrayList<>();

	private GuiElementWindow window;

	/**
	 * Counts child renders reported through childRenderIncrement; nothing here resets it.
	 */
	protected int rendersDebug;

	/**
	 * Tooltip posted during a frame; func_73863_a draws it after everything else and then nulls
	 * it, so a child must post it again each frame to keep it visible.
	 */
	private ItemStack stackTooltip;
	private float tooltipX, tooltipY;

	/**
	 * * OVERRIDES FOR {@link IFrameHandler} *
	 */
	@Override
	public void setTooltip(ItemStack stack, float x, float y) {
		this.stackTooltip = stack;
		this.tooltipX = x;
		this.tooltipY = y;
	}
	@Override
	public void childRenderIncrement() {
		rendersDebug++;
	}
	protected GuiElementWindow getWindow() {
		return this.window;
	}
	@Override
	public final void closeWindow(GuiElementWindow window, GuiElementWindow.GuiResult result) {
		// Clears the current window whatever window or result is passed, which puts the elements
		// back in charge of drawing and input.
		this.window = null;
	}
	/**
	 * Opens a new window
	 * @param newWindow the new window.
	 */
	protected final void openWindow(GuiElementWindow newWindow) {
		// The window gets this container as its handler before it becomes active, so it can report
		// back through IFrameHandler; a window that is already open is replaced without being
		// closed.
		newWindow.setFrameHandler(this);
		this.window = newWindow;
	}
	/**
	 * * METHODS *
	 */
	@Override
	public void func_146280_a(Minecraft mc, int width, int height) {
		// Read before the size fields are written, so only the very first call, while both are
		// still 0, counts as the first; later calls, such as a resize, rebuild without the extra
		// ticks.
		boolean firstInit = this.field_146294_l == 0 && this.field_146295_m == 0;
		this.field_146297_k = mc;
		this.field_146289_q = mc.field_71466_p;
		this.field_146294_l = width;
		this.field_146295_m = height;
		// Both lists are emptied first because func_73866_w_ adds the elements again, and without
		// this each call would duplicate them. The size is set before that call so addElement
		// passes the new width and height to setMaxXY.
		this.renderObjects.clear();
		this.objects.clear();
		this.func_73866_w_();
		// On the first initialization the elements are advanced by a batch of update ticks
		if(firstInit) {
			for (int i = 0; i < 100; i++) {
				this.func_73876_c();
			}
		}
	}
	/**
	 * Hook run each frame after the mouse ticks and before drawing; empty by default.
	 */
	protected void updateRender() {}
	
	/**
	 * Every element with a listener gets a per-frame tick with coordinates relative to its own
	 * top-left, whether or not the cursor is over it; while a window is open, only the window does.
	 */
	private void mouseTick(int mouseX, int mouseY) {
		if(this.window != null) {
			IMouseListener<GuiElement2D> listener = this.window.getMouseListener();
			if(listener != null)
				listener.mouseTick(this.window, 
						mouseX - (int) this.window.getPosition().getX(), 
						mouseY - (int) this.window.getPosition().getY());
			return;
		}
		for(GuiElement2D element : this.objects) {
			IMouseListener<GuiElement2D> listener = element.getMouseListener();
			if(listener != null)
				listener.mouseTick(element, 
						mouseX - (int) element.getPosition().getX(), 
						mouseY - (int) element.getPosition().getY());
		}
	}
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		// Each frame runs the mouse ticks, then the updateRender hook, then the optional
		// background, then draws either the window alone or every Renderable in renderObjects
		// order.
		this.mouseTick(mouseX, mouseY);
		this.updateRender();
		GL11.glEnable(GL11.GL_BLEND);
		if(this.isBlackout())
			func_146276_q_();
		// An open window is drawn instead of the elements, not over them.
		if(this.window != null) {
			this.window.render(partialTicks);
		} else {
			for(Renderable renderable : this.renderObjects) {
				renderable.render(partialTicks);
			}
		}
		// Drawn last so it sits above the window or elements; children post it through setTooltip
		// during the render calls just above.
		if (this.stackTooltip != null) {
			this.renderToolTip(this.stackTooltip, this.tooltipX, this.tooltipY);
		}
		this.stackTooltip = null;
        // Leaves GL_RESCALE_NORMAL disabled and lighting and the depth test enabled at the end of
        // the frame.
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        RenderHelper.func_74518_a();
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);

        RenderHelper.func_74520_c();
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        RenderHelper.func_74519_b();
	}
	protected void renderToolTip(ItemStack stack, float x, float y) {
        List list = stack.func_82840_a(Minecraft.func_71410_x().field_71439_g, Minecraft.func_71410_x().field_71474_y.field_82882_x);

        // The first line gets the colour prefix from the stack's func_77953_t field, and every
        // later line gets gray.
        for (int k = 0; k < list.size(); ++k) {
            if (k == 0) {
                list.set(k, stack.func_77953_t().field_77937_e + (String)list.get(k));
            } else {
                list.set(k, EnumChatFormatting.GRAY + (String)list.get(k));
            }
        }
        FontRenderer font = stack.func_77973_b().getFontRenderer(stack);
        // Falls back to the field_71466_p font when the item's font renderer is null.
        this.drawHoveringText(list, (int) x, (int) y, (font == null ? Minecraft.func_71410_x().field_71466_p : font));
    }
	protected void drawHoveringText(List list, int x, int y, FontRenderer font) {
		if (!list.isEmpty()) {
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
            RenderHelper.func_74518_a();
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            int maxWidth = 0;
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                String line = (String)iterator.next();
                int width = font.func_78256_a(line);
                if (width > maxWidth) {
                    maxWidth = width;
                }
            }
            // The box sits 12 to the right of the anchor point and 12 above it.
            int boxX = x + 12;
            int boxY = y - 12;
            // Height is 8 for one line, plus 2 for the gap after the first line and 10 for each
            // further line; for 3 lines that is 8 + 2 + 2 * 10 = 30.
            int boxHeight = 8;
            if (list.size() > 1) {
                boxHeight += 2 + (list.size() - 1) * 10;
            }
            RenderItem.getInstance().field_77023_b = 300.0F;
            int backgroundColor = -267386864;
            // Background is drawn as a strip above, a strip below, the main fill, then one-pixel
            // strips on the left and right, lying 3 to 4 pixels outside the text area.
            this.func_73733_a(boxX - 3, boxY - 4, boxX + maxWidth + 3, boxY - 3, backgroundColor, backgroundColor);
            this.func_73733_a(boxX - 3, boxY + boxHeight + 3, boxX + maxWidth + 3, boxY + boxHeight + 4, backgroundColor, backgroundColor);
            this.func_73733_a(boxX - 3, boxY - 3, boxX + maxWidth + 3, boxY + boxHeight + 3, backgroundColor, backgroundColor);
            this.func_73733_a(boxX - 4, boxY - 3, boxX - 3, boxY + boxHeight + 3, backgroundColor, backgroundColor);
            this.func_73733_a(boxX + maxWidth + 3, boxY - 3, boxX + maxWidth + 4, boxY + boxHeight + 3, backgroundColor, backgroundColor);
            int borderColor = 1347420415;
            // Second border shade is derived from borderColor by a masked right shift that keeps
            // its top byte; the side borders run as a gradient from one shade to the other.
            int borderColorDark = (borderColor & 16711422) >> 1 | borderColor & -16777216;
            this.func_73733_a(boxX - 3, boxY - 3 + 1, boxX - 3 + 1, boxY + boxHeight + 3 - 1, borderColor, borderColorDark);
            this.func_73733_a(boxX + maxWidth + 2, boxY - 3 + 1, boxX + maxWidth + 3, boxY + boxHeight + 3 - 1, borderColor, borderColorDark);
            this.func_73733_a(boxX - 3, boxY - 3, boxX + maxWidth + 3, boxY - 3 + 1, borderColor, borderColor);
            this.func_73733_a(boxX - 3, boxY + boxHeight + 2, boxX + maxWidth + 3, boxY + boxHeight + 3, borderColorDark, borderColorDark);
            // Lines are 10 apart, with 2 extra below the first; for 3 lines they start at boxY,
            // boxY + 12 and boxY + 22, which matches boxHeight.
            for (int lineIndex = 0; lineIndex < list.size(); ++lineIndex) {
                String line = (String)list.get(lineIndex);
                this.func_73731_b(font, line, boxX, boxY, -1);
                if (lineIndex == 0) {
                    boxY += 2;
                }
                boxY += 10;
            }
            RenderItem.getInstance().field_77023_b = 0.0F;
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            RenderHelper.func_74519_b();
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        }
	}
	
	/**
	 * Subclasses add their elements here with addElement or addRenderable; it runs after both
	 * lists have been cleared.
	 */
	public abstract void func_73866_w_();
	
	/**
	 * Rebuilds the elements at the current size without the first-time batch of update ticks; the
	 * window field is left as it is.
	 */
	protected final void reOpen() {
		this.renderObjects.clear();
		this.objects.clear();
		this.func_73866_w_();
	}
	
	/**
	 * Override to return false to skip func_146276_q_ before drawing.
	 */
	protected boolean isBlackout() {return true;}

	/**
	 * Time of the previous click in milliseconds; it is updated on every click, whether or not
	 * anything was hit, and drives the 250 ms double-click check.
	 */
	private transient long lastClicked = 0;

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseClickType) {
    	// Works in two passes: first every element with a listener gets onMissClick, hit or not;
    	// then the first element in list order whose bounds include the cursor and that has a
    	// listener gets onClick.
    	if(this.window == null) {
    		for(GuiElement2D element : this.objects) {
				IMouseListener mouseListener = element.getMouseListener();
				if (mouseListener != null) {
					int childMouseX = mouseX - (int) element.getPosition().getX();
					int childMouseY = mouseY - (int) element.getPosition().getY();
					mouseListener.onMissClick(element, childMouseX, childMouseY, mouseClickType);
				}
			}
    		for(GuiElement2D element : this.objects) {
				float x1 = element.getPosition().getX();
				float y1 = element.getPosition().getY();
				float x2 = element.getPosition().getX() + element.getSize().getX();
				float y2 = element.getPosition().getY() + element.getSize().getY();
				IMouseListener mouseListener = element.getMouseListener();
				if (mouseListener != null) {
					int childMouseX = mouseX - (int) element.getPosition().getX();
					int childMouseY = mouseY - (int) element.getPosition().getY();
					// Bounds include both edges; an element without a listener is not hit-tested,
					// so a click over it can reach an element later in the list.
					if (mouseX >= x1 && mouseX <= x2 && mouseY >= y1 && mouseY <= y2) {
						mouseListener.onClick(element, childMouseX, childMouseY, mouseClickType);
						// Clicks at 1000 ms and 1200 ms are 200 apart, which is within 250, so the
						// second one also fires onDoubleClick after onClick.
						if (System.currentTimeMillis() - this.lastClicked <= 250L)
							mouseListener.onDoubleClick(element, childMouseX, childMouseY);
						// Stops at the first hit, so among overlapping elements the one earlier in
						// objects wins.
						break;
					}
				}
			}
		} else {
    		float x1 = this.window.getPosition().getX();
			float y1 = this.window.getPosition().getY();
			float x2 = this.window.getPosition().getX() + this.window.getSize().getX();
			float y2 = this.window.getPosition().getY() + this.window.getSize().getY();
			IMouseListener mouseListener = this.window.getMouseListener();
			if (mouseListener != null) {
				int childMouseX = mouseX - (int) this.window.getPosition().getX();
				int childMouseY = mouseY - (int) this.window.getPosition().getY();
				// The window always gets onMissClick; inside its bounds onDoubleClick comes before
				// onClick, the reverse of the order used for elements.
				mouseListener.onMissClick(this.window, childMouseX, childMouseY, mouseClickType);
				if (mouseX >= x1 && mouseX <= x2 && mouseY >= y1 && mouseY <= y2) {
					if (System.currentTimeMillis() - this.lastClicked <= 250L)
						mouseListener.onDoubleClick(this.window, childMouseX, childMouseY);
					mouseListener.onClick(this.window, childMouseX, childMouseY, mouseClickType);
				}
			}
		}
		this.lastClicked = System.currentTimeMillis();
    }	
    protected void func_146286_b(int mouseX, int mouseY, int mouseClickType) {
    	// A release is passed to the window only when it is inside the window's bounds; otherwise
    	// it goes only to the first element in objects that has a listener, wherever the cursor
    	// is.
    	if(this.window != null) {
    		float x1 = this.window.getPosition().getX();
			float y1 = this.window.getPosition().getY();
			float x2 = this.window.getPosition().getX() + this.window.getSize().getX();
			float y2 = this.window.getPosition().getY() + this.window.getSize().getY();
			if (mouseX >= x1 && mouseX <= x2 && mouseY >= y1 && mouseY <= y2) {
				IMouseListener mouseListener = this.window.getMouseListener();
				if (mouseListener != null) {
					int childMouseX = mouseX - (int) this.window.getPosition().getX();
					int childMouseY = mouseY - (int) this.window.getPosition().getY();
					mouseListener.mouseMovedOrUp(this.window, childMouseX, childMouseY, mouseClickType);
				}
			}
		} else {
    		for(GuiElement2D element : this.objects) {
				IMouseListener mouseListener = element.getMouseListener();
				if (mouseListener != null) {
					int childMouseX = mouseX - (int) element.getPosition().getX();
					int childMouseY = mouseY - (int) element.getPosition().getY();
					mouseListener.mouseMovedOrUp(element, childMouseX, childMouseY, mouseClickType);
					return;
				}
			}
		}
    }
    /**
     * Drag events reach the window, or else every element with a listener, with no bounds check.
     */
    protected void func_146273_a(int mouseX, int mouseY, int lastButtonClicked, long timeSinceMouseClick) {
    	if(this.window != null) {
    		IMouseListener listener = this.window.getMouseListener();
			if(listener != null)
				listener.mouseClickMove(this.window, 
						mouseX - (int) this.window.getPosition().getX(), 
						mouseY - (int) this.window.getPosition().getY(), lastButtonClicked, timeSinceMouseClick);
    	} else {
    		for(GuiElement2D element : this.objects) {
    			IMouseListener listener = element.getMouseListener();
    			if(listener != null)
    				listener.mouseClickMove(element, 
    						mouseX - (int) element.getPosition().getX(), 
    						mouseY - (int) element.getPosition().getY(), lastButtonClicked, timeSinceMouseClick);
    		}
    	}
    }
	
	@SuppressWarnings("unchecked")
	public void addRenderable(Renderable renderObject) {
		this.renderObjects.add(renderObject);
	}
	@SuppressWarnings("unchecked")
	public void addElement(GuiElement2D object) {
		object.setMaxXY(this.field_146294_l, this.field_146295_m);
		object.setFrameHandler(this);
		this.renderObjects.add(object);
		this.objects.add(object);
	}
	
	/**
	 * Only the draw list is sorted, while objects keeps the order elements were added, so input
	 * may reach elements in a different order than they are drawn. Each element's own validate
	 * also runs.
	 */
	protected final void validate() {
		this.renderObjects.sort(new ComparatorPriorityElement());
		for(GuiElement2D element : this.objects)
			element.validate();
	}
	
	/**
	 * Converts the LWJGL event position from display pixels to screen units; for example, event x
	 * 400 on a display 1280 wide with a screen width of 640 gives 200.
	 */
	private int getMouseX() {
		return Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
	}
	private int getMouseY() {
		// LWJGL counts y from the bottom, so the value is flipped: with a height of 360 on a
		// display 720 tall, event y 700 gives 360 - 350 - 1 = 9.
		return this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;
	}
	
	@Override
	protected void func_73869_a(char symbol, int keyCode) {
    	// Escape closes the open window if there is one, otherwise the screen.
    	if(keyCode == Keyboard.KEY_ESCAPE) {
    		if(this.window != null) {
    			this.window.close();
    		} else {
    			this.close();
    		}
    	}
    	// After the Escape handling, the key still goes on to the window, or else only to the
    	// first element with a listener, with the cursor position taken from the current mouse
    	// event.
    	if(this.window != null) {
			IMouseListener<GuiElement2D> mouseListener = this.window.getMouseListener();
			if(mouseListener != null) {
				int childMouseX = this.getMouseX() - (int) this.window.getPosition().getX();
				int childMouseY = this.getMouseY() - (int) this.window.getPosition().getY();
				mouseListener.keyTyped(this.window, childMouseX, childMouseY, symbol, keyCode);
			}
		} else {
    		for(GuiElement2D element : this.objects) {
				IMouseListener mouseListener = element.getMouseListener();
				if (mouseListener != null) {
					int mouseX = this.getMouseX();
					int mouseY = this.getMouseY();
					int childMouseX = mouseX - (int) element.getPosition().getX();
					int childMouseY = mouseY - (int) element.getPosition().getY();
					mouseListener.keyTyped(element, childMouseX, childMouseY, symbol, keyCode);
					return;
				}
			}
    	}
    
	}
	/**
	 * Wheel input reaches the window only inside its bounds, or else the first element under the
	 * cursor that has a listener; an element under the cursor without a listener is passed over.
	 */
	private void mouseDWheelSpin(int mouseX, int mouseY, int mWheel) {
		if (this.window != null) {
			float x1 = this.window.getPosition().getX();
			float y1 = this.window.getPosition().getY();
			float x2 = this.window.getPosition().getX() + this.window.getSize().getX();
			float y2 = this.window.getPosition().getY() + this.window.getSize().getY();
			if (mouseX >= x1 && mouseX <= x2 && mouseY >= y1 && mouseY <= y2) {
				IMouseListener<GuiElement2D> mouseListener = this.window.getMouseListener();
				if (mouseListener != null) {
					int childMouseX = mouseX - (int) this.window.getPosition().getX();
					int childMouseY = mouseY - (int) this.window.getPosition().getY();
					mouseListener.mouseDWheelSpin(this.window, childMouseX, childMouseY, mWheel);
				}
			}
		} else {
			for(GuiElement2D element : this.objects) {
				float x1 = element.getPosition().getX();
				float y1 = element.getPosition().getY();
				float x2 = element.getPosition().getX() + element.getSize().getX();
				float y2 = element.getPosition().getY() + element.getSize().getY();
				if (mouseX >= x1 && mouseX <= x2 && mouseY >= y1 && mouseY <= y2) {
					IMouseListener<GuiElement2D> mouseListener = element.getMouseListener();
					if (mouseListener != null) {
						int childMouseX = mouseX - (int) element.getPosition().getX();
						int childMouseY = mouseY - (int) element.getPosition().getY();
						mouseListener.mouseDWheelSpin(element, childMouseX, childMouseY, mWheel);
						break;
					}
				}
			}
		}
	}
	
	@Override
	public void func_146269_k() {
		// Drains all queued mouse events, then all keyboard events; func_146274_d catches its own
		// exceptions, so a failing mouse handler does not stop the loop.
		try {
			if (Mouse.isCreated()) {
				while (Mouse.next()) {
					this.func_146274_d();
				}
			}
			if (Keyboard.isCreated()) {
				while (Keyboard.next()) {
					this.func_146282_l();
				}
			}
		} catch(Exception e) {e.printStackTrace();}
	}
	
	@Override
	public void func_146282_l() {
		// Only key-down events are passed on; key releases are dropped.
		if (Keyboard.getEventKeyState()) {
			this.func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
		}
		this.field_146297_k.func_152348_aa();
	}
	/**
	 * Mou-Se-Event
	 */
	private int eventButton;
	/**
	 * Time of the last button press, used to compute the drag time passed to func_146273_a.
	 */
	private long lastMouseEvent;
	/**
	 * Press depth while field_85185_A is set: the first press goes through, nested presses only
	 * count up, and only the release that brings the count back to 0 goes through; for example,
	 * press, press, release, release lets through the first press and the last release.
	 */
	private int touchHelper;
	public void func_146274_d() {
		try {
			// The wheel is handled before the button state, so a single event can both scroll and
			// click.
			int mWheel = Mouse.getDWheel();
			this.field_146297_k = Minecraft.func_71410_x();
			int mouseX = Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
			int mouseY = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;
			if (mWheel != 0) {
				this.mouseDWheelSpin(mouseX, mouseY, mWheel);
			}
			// A button of -1 with no press is a move, and it becomes a drag when eventButton is
			// not -1 and a press time has been recorded.
			int button = Mouse.getEventButton();
			if (Mouse.getEventButtonState()) {
				if (this.field_146297_k.field_71474_y.field_85185_A && this.touchHelper++ > 0) {
					return;
				}

				this.eventButton = button;
				this.lastMouseEvent = Minecraft.func_71386_F();
				this.func_73864_a(mouseX, mouseY, this.eventButton);
			} else if (button == -1) {
				if (this.eventButton != -1 && this.lastMouseEvent > 0L) {
					long timeSinceMouseClick = Minecraft.func_71386_F() - this.lastMouseEvent;
					this.func_146273_a(mouseX, mouseY, this.eventButton, timeSinceMouseClick);
				}
			} else {
				if (this.field_146297_k.field_71474_y.field_85185_A && --this.touchHelper > 0) {
					return;
				}
				// Cleared on release so that later move events are no longer treated as drags.
				this.eventButton = -1;
				this.func_146286_b(mouseX, mouseY, button);
			}
		} catch(Exception e) {e.printStackTrace();}
	}
	/**
	 * Внутренние методы
	 */
	protected final void func_146284_a(GuiButton button) {
	}
	/**
	 * Does nothing while canClose returns false, so subclasses can keep the screen open.
	 */
	protected void close() {
		if(this.canClose()) {
			this.field_146297_k.func_147108_a(null);
			this.field_146297_k.func_71381_h();
		}
	}
	protected boolean canClose() {
		return true;
	}
	/**
	 * Ticks the window and every element, even while the window hides the elements from drawing
	 * and input; func_146280_a runs this 100 times on its first call.
	 */
	@Override
	public void func_73876_c() {
		try {
			if(this.window != null)
				this.window.update();
			for(GuiElement2D element : this.objects) {
				element.update();
			}
		} catch(Exception e) {e.printStackTrace();}
	}
}
