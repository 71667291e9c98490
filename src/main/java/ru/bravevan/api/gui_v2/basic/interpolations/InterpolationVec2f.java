/*
 * Interpolates a Vec2f: plus closes 90% of the gap to the target, and the interpolated value
 * blends each component linearly.
 */
package ru.bravevan.api.gui_v2.basic.interpolations;

import ru.bravevan.api.gui_v2.basic.Interpolation;
import ru.bravevan.api.physics.Vec2f;

public class InterpolationVec2f extends Interpolation<Vec2f> {

	/**
	 * Previous and current start as the same object, so the first blend gives start in each
	 * component.
	 */
	public InterpolationVec2f(Vec2f start) {
		this.currentValue = start;
		this.previousValue = start;
	}

	@Override
	protected Vec2f plus(Vec2f max, Vec2f toPlus) {
		// toPlus (0, 0) and max (10, 20) give (9, 18).
		return toPlus.addn(max.subtractn(toPlus).scalen(0.9F));
	}

	@Override
	protected Vec2f copy(Vec2f from, Vec2f to) {
		// The to argument is ignored; the result is a clone of from.
		return from.clone();
	}

	@Override
	public Vec2f getInterpolatedValue(float partialTicks) {
		// With no previous value, the current one is returned as is, not a copy.
		if (getPreviousValue() == null) {
			return getCurrentValue();
		}

		float prX = getPreviousValue().getX();
		float prY = getPreviousValue().getY();

		float x = getCurrentValue().getX();
		float y = getCurrentValue().getY();
		return new Vec2f(prX + (x - prX) * partialTicks, prY + (y - prY) * partialTicks);
	}

}
