/*
 * Moves a Double toward a target by a fixed share and blends linearly between its previous and
 * current values.
 */
package ru.bravevan.api.gui_v2.basic.interpolations;

import ru.bravevan.api.gui_v2.basic.Interpolation;

public class InterpolationDouble extends Interpolation<Double> {

	public InterpolationDouble() {
		this.currentValue = 0.0D;
		this.previousValue = 0.0D;
		this.futureValue = 0.0D;
	}

	@Override
	protected Double plus(Double max, Double toPlus) {
		return toPlus + ((max - toPlus) * 0.35D);
	}

	@Override
	protected Double copy(Double from, Double to) {
		return new Double(from);
	}

	@Override
	public Double getInterpolatedValue(float partialTicks) {
		// Previous 2 and current 4 at 0.5 give 3.
		return getPreviousValue() + (getCurrentValue() - getPreviousValue()) * partialTicks;
	}

}
