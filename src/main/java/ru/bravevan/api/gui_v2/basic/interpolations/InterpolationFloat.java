/*
 * Float version of the fixed-share approach, with an adjustable step that defaults to 0.35.
 */
package ru.bravevan.api.gui_v2.basic.interpolations;

import ru.bravevan.api.gui_v2.basic.Interpolation;

public class InterpolationFloat extends Interpolation<Float> {

	/**
	 * The share of the remaining distance that plus covers: 0 leaves the value unchanged, and 1
	 * jumps straight to the target.
	 */
	private float step;

	public InterpolationFloat(float step) {
		this.currentValue = 0.0f;
		this.previousValue = 0.0f;
		this.futureValue = 0.0f;
		this.step = step;
	}

	public InterpolationFloat() {
		this.currentValue = 0.0F;
		this.previousValue = 0.0F;
		this.futureValue = 0.0F;
		this.step = 0.35F;
	}

	@Override
	protected Float plus(Float max, Float toPlus) {
		// With step 0.35, toPlus 4 and max 14, the result is 4 + 10 × 0.35 = 7.5.
		return toPlus + ((max - toPlus) * step);
	}

	@Override
	protected Float copy(Float from, Float to) {
		return new Float(from);
	}

	@Override
	public Float getInterpolatedValue(float partialTicks) {
		// Linear blend by partialTicks; previous 1 and current 3 at 0.25 give 1.5.
		return getPreviousValue() + (getCurrentValue() - getPreviousValue()) * partialTicks;
	}

	public void setStep(float step) {
		this.step = step;
	}

}
