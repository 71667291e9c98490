/*
 * A panel that scrolls its children horizontally by an animated offset. SCROLL_LISTENER converts
 * panel-local mouse coordinates into each child's local space by adding the current scroll value,
 * then forwards the event. Clicks go only to the child under the point; moves, drags, miss-clicks
 * and ticks go to every child. Rendering shifts children left by the interpolated scroll inside a
 * matrix push made after the parent's preparation and popped before its cleanup. The scroll limit
 * is a fixed size, 400 by default, or the children's furthest overflow past the panel width when
 * auto-resizing is on.
 */
package ru.bravevan.api.gui_v2.basic.elements;

import org.lwjgl.opengl.GL11;

import ru.bravevan.api.gui_v2.basic.GuiElement2D;
import ru.bravevan.api.gui_v2.basic.IMouseListener;
import ru.bravevan.api.gui_v2.basic.interpolations.InterpolationFloat;

public class GuiElementHScrollPanel extends GuiElementPanel
{
    /**
     * Wheel, key and double-click events are not overridden here, so they fall to the interface
     * defaults and reach CHILD_LISTENER with unshifted coordinates.
     */
    public static final IMouseListener SCROLL_LISTENER = new IMouseListener<GuiElementHScrollPanel>()
    {
	@Override
	public void onClick(GuiElementHScrollPanel element,int mouseX, int mouseY, int mouseTypeClick)
	{
	    // Hit-testing works in content space: with a scroll of 50, a click at x 20 looks for a
	    // child at x 70.
	    GuiElement2D child = element.getChildFromCoords((int)(mouseX+element.scroll.getCurrentValue()),mouseY);
	    if(child != null)
	    {
		IMouseListener listener = child.getMouseListener();
		if(listener != null)
		{
		    // A child at x 60 then receives 20 - (60 - 50) = 10, which matches 70 - 60; the int
		    // cast of a fractional offset can shift this by less than one unit.
		    int childMouseX = mouseX - (int)(child.getPosition().getX()-element.scroll.getCurrentValue());
		    int childMouseY = mouseY - (int)child.getPosition().getY();
		    listener.onClick(child,childMouseX,childMouseY,mouseTypeClick);
		}
	    }
	}

	@Override
	public void mouseMovedOrUp(GuiElementHScrollPanel element,int mouseX, int mouseY, int mouseClickType)
	{
	    // Every child is notified, not only the one under the pointer, so a release outside a
	    // child still reaches that child.
	    for(GuiElement2D child : element.getChildren())
	    {
		IMouseListener listener = child.getMouseListener();
		if(listener != null)
		{
		    int childMouseX = mouseX - (int)(child.getPosition().getX()-element.scroll.getCurrentValue());
		    int childMouseY = mouseY - (int)child.getPosition().getY();
		    listener.mouseMovedOrUp(child,childMouseX,childMouseY,mouseClickType);
		}
	    }
	}

	@Override
	public void mouseClickMove(GuiElementHScrollPanel element,int mouseX, int mouseY, int lastButtonClicked, long timeSinceMouseClick)
	{
	    for(GuiElement2D child : element.getChildren())
	    {
		IMouseListener listener = child.getMouseListener();
		if(listener != null)
		{
		    int childMouseX = mouseX - (int)(child.getPosition().getX()-element.scroll.getCurrentValue());
		    int childMouseY = mouseY - (int)child.getPosition().getY();
		    listener.mouseClickMove(child,childMouseX,childMouseY,lastButtonClicked,timeSinceMouseClick);
		}
	    }
	}

	// An exception from one child ends the loop, so the children after it do not receive the
	// event.
	@Override
	public void onMissClick(GuiElementHScrollPanel element, int mouseX, int mouseY, int mouseTypeClick)
	{
	    try
	    {
		for(GuiElement2D child : element.getChildren())
		{
		    IMouseListener listener = child.getMouseListener();
		    if(listener != null)
		    {
			int childMouseX = mouseX - (int)(child.getPosition().getX()-element.scroll.getCurrentValue());
			int childMouseY = mouseY - (int)child.getPosition().getY();
			listener.onMissClick(child,childMouseX,childMouseY,mouseTypeClick);
		    }
		}
	    }
	    catch(Exception e)
	    {
	        e.printStackTrace();
	    }
	}

	@Override
	public void mouseTick(GuiElementHScrollPanel element, int mouseX, int mouseY)
	{
	    for(GuiElement2D child : element.getChildren())
	    {
		IMouseListener listener = child.getMouseListener();
		if(listener != null)
		{
		    int childMouseX = mouseX - (int) (child.getPosition().getX()-element.scroll.getCurrentValue());
		    int childMouseY = mouseY - (int) child.getPosition().getY();
		    listener.mouseTick(child, childMouseX, childMouseY);
		}
	    }
	}
    };

    private InterpolationFloat scroll;
    private float scrollSize = 400f;
    private boolean autoResizable;

    public GuiElementHScrollPanel()
    {
	scroll = new InterpolationFloat(0.7f);
    }

    public void setScrollSize(float scrollSize)
    {
	this.scrollSize = scrollSize;
    }

    public void scrollToStart()
    {
	scroll.setFutureValue(0f);
    }

    public void scrollToEnd()
    {
	scroll.setFutureValue(getScrollSize());
    }

    public InterpolationFloat getScroll()
    {
	return scroll;
    }

    public float getScrollSize()
    {
        if(autoResizable)
	{
	    // Starting at 0 means that no children, or none overflowing, give 0; a panel 200 wide with
	    // a child at 150 of width 100 gives 50.
	    float maxOverflow = 0;

	    for(GuiElement2D child : getChildren())
	    {
		float pos = child.getPosition().getX();
		float size = child.getSize().getX();
		float overflow = (pos+size)-getSize().getX();
		if(overflow > maxOverflow) maxOverflow=overflow;
	    }

	    return maxOverflow;
	}

        return scrollSize;
    }

    public void setAutoResizable(boolean autoResizable)
    {
	this.autoResizable = autoResizable;
    }

    @Override
    protected void updateElement()
    {
	scroll.update();
    }

    @Override
    protected void prepareChildRender(float partialTicks)
    {
	super.prepareChildRender(partialTicks);
	GL11.glPushMatrix();
	GL11.glTranslatef(-scroll.getInterpolatedValue(partialTicks),0,0);
    }

    @Override
    protected void endChildRender(float partialTicks)
    {
	GL11.glPopMatrix();
	super.endChildRender(partialTicks);
    }
}
