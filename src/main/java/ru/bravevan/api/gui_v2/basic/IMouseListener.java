/*
 * Mouse and key callbacks for a GUI element type T, where each default method forwards the event
 * unchanged to GuiElementPanel.CHILD_LISTENER and prints and swallows any exception, so one
 * failing handler does not break the caller's dispatch. Implementations override only the events
 * they handle and inherit forwarding for the rest. MouseListenerImpl wraps another listener and
 * delegates to it, so a subclass can override one event, call super, and keep the wrapped
 * listener's behaviour for everything else.
 */
package ru.bravevan.api.gui_v2.basic;

import ru.bravevan.api.gui_v2.basic.elements.GuiElementPanel;

public interface IMouseListener<T extends GuiElement2D>
{
    /**
     * Coordinates and click type pass through untouched; the same forward-and-catch pattern
     * repeats in every default below.
     */
    default void onClick(T element,int mouseX, int mouseY, int mouseTypeClick)
    {
	try
	{
	    GuiElementPanel.CHILD_LISTENER.onClick(element,mouseX,mouseY,mouseTypeClick);
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }

    default void onMissClick(T element,int mouseX, int mouseY, int mouseTypeClick)
    {
	try
	{
	    GuiElementPanel.CHILD_LISTENER.onMissClick(element,mouseX,mouseY,mouseTypeClick);
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }

    default void mouseMovedOrUp(T element,int mouseX, int mouseY, int mouseClickType)
    {
	try
	{
	    GuiElementPanel.CHILD_LISTENER.mouseMovedOrUp(element,mouseX,mouseY,mouseClickType);
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }

    default void mouseClickMove(T element,int mouseX, int mouseY, int lastButtonClicked, long timeSinceMouseClick)
    {
	try
	{
	    GuiElementPanel.CHILD_LISTENER.mouseClickMove(element,mouseX,mouseY,lastButtonClicked,timeSinceMouseClick);
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }

    default void mouseDWheelSpin(T element,int mouseX, int mouseY, int mWheel)
    {
	try
	{
	    GuiElementPanel.CHILD_LISTENER.mouseDWheelSpin(element,mouseX,mouseY,mWheel);
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }

    default void keyTyped(T element, int mouseX, int mouseY, char symbol, int key)
    {
	try
	{
	    GuiElementPanel.CHILD_LISTENER.keyTyped(element,mouseX,mouseY,symbol,key);
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }

    default void mouseTick(T element, int mouseX, int mouseY)
    {
	try
	{
	    GuiElementPanel.CHILD_LISTENER.mouseTick(element,mouseX,mouseY);
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }

    default void onDoubleClick(T element, int mouseX, int mouseY)
    {
	try
	{
	    GuiElementPanel.CHILD_LISTENER.onDoubleClick(element,mouseX,mouseY);
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }

    //Base Class
    class MouseListenerImpl<T extends GuiElement2D> implements IMouseListener<T>
    {
	/**
	 * Wrapped listener that receives the delegated events; it is fixed at construction and not
	 * checked for null, so a null argument fails with NullPointerException on the first delegated
	 * event.
	 */
	private IMouseListener<T> listener;

	public MouseListenerImpl(IMouseListener<T> listener)
	{
	    this.listener = listener;
	}

	/**
	 * These overrides replace the defaults, so CHILD_LISTENER is reached only when the wrapped
	 * listener's own method is still the interface default; for example,
	 * GuiElementButton.HOVER_LISTENER overrides only mouseTick, so a wrapped click still reaches
	 * CHILD_LISTENER.
	 */
	@Override
	public void onClick(T element, int mouseX, int mouseY, int mouseTypeClick)
	{
	    listener.onClick(element,mouseX, mouseY, mouseTypeClick);
	}

	@Override
	public void onMissClick(T element, int mouseX, int mouseY, int mouseTypeClick)
	{
	    listener.onMissClick(element,mouseX, mouseY, mouseTypeClick);
	}

	@Override
	public void mouseMovedOrUp(T element, int mouseX, int mouseY, int mouseClickType)
	{
	    listener.mouseMovedOrUp(element,mouseX, mouseY, mouseClickType);
	}

	@Override
	public void mouseClickMove(T element, int mouseX, int mouseY, int lastButtonClicked, long timeSinceMouseClick)
	{
	    listener.mouseClickMove(element,mouseX, mouseY,lastButtonClicked, timeSinceMouseClick);
	}

	@Override
	public void mouseDWheelSpin(T element, int mouseX, int mouseY, int mWheel)
	{
	    listener.mouseDWheelSpin(element,mouseX, mouseY, mWheel);
	}

	@Override
	public void keyTyped(T element, int mouseX, int mouseY, char symbol, int key)
	{
	    listener.keyTyped(element,mouseX, mouseY, symbol, key);
	}

	/**
	 * onDoubleClick is not overridden here, so it goes to the interface default and not to listener.
	 */
	@Override
	public void mouseTick(T element, int mouseX, int mouseY)
	{
	    listener.mouseTick(element,mouseX, mouseY);
	}
    }
}
