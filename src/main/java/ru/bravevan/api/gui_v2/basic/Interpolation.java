/*
 * Abstract per-tick animation of a value of type T, kept as previous, current and target (future)
 * values. Each call to update() first copies current into previous and then advances current
 * through the subclass's plus(future, current). Subclasses also define how getInterpolatedValue
 * blends for a partial tick. The no-argument overload reads the partial-tick value by reflection
 * from the game's Timer.
 */
package ru.bravevan.api.gui_v2.basic;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Timer;

public abstract class Interpolation<T>
{
    protected T currentValue;
    protected T previousValue;
    protected T futureValue;
    private static Field timerField;

    /**
     * Tries two field names in turn; if both are missing, the RuntimeException aborts class
     * initialisation and the class cannot be used.
     */
    static
    {
	try
	{
	    timerField = Minecraft.class.getDeclaredField("field_71428_T");
	    timerField.setAccessible(true);
	}
	catch(NoSuchFieldException e0)
	{
	    try
	    {
		timerField = Minecraft.class.getDeclaredField("timer");
		timerField.setAccessible(true);
	    }
	    catch(NoSuchFieldException e1)
	    {
		throw new RuntimeException(e1);
	    }
	}
    }

    public T getCurrentValue()
    {
	return currentValue;
    }

    public T getFutureValue()
    {
	return futureValue;
    }

    public T getPreviousValue()
    {
	return previousValue;
    }

    public void setCurrentValue(T currentValue)
    {
	this.currentValue = currentValue;
    }

    public void setPreviousValue(T previousValue)
    {
	this.previousValue = previousValue;
    }

    public void setCurrentFutureValue(T currentFutureValue)
    {
	setCurrentValue(currentFutureValue);
	setFutureValue(currentFutureValue);
    }

    public void setCurrentFutureLastValue(T currentFutureValue)
    {
	setPreviousValue(currentFutureValue);
	setCurrentValue(currentFutureValue);
	setFutureValue(currentFutureValue);
    }

    public void setFutureValue(T futureValue)
    {
	this.futureValue = futureValue;
    }

    public final void update()
    {
	if(futureValue == null || currentValue == null) return;
	// Previous must be captured before current changes; copy gets the old previous object as its
	// target, so it can reuse it instead of allocating.
	previousValue = copy(currentValue, previousValue);
	currentValue = plus(futureValue, currentValue);
    }

    protected abstract T plus(T future, T current);

    protected abstract T copy(T source, T target);

    public abstract T getInterpolatedValue(float partialTicks);

    public final T getInterpolatedValue()
    {
	try
	{
	    return getInterpolatedValue(((Timer)timerField.get(Minecraft.func_71410_x())).field_74281_c);
	}
	catch(IllegalAccessException e)
	{
	    throw new RuntimeException(e);
	}
    }
}
