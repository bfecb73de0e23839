/*
 * Immutable pair of horizontal and vertical scaling percentages. The factory clamps each value
 * between a per-screen minimum and the global maximum scale factor, checking the maximum first.
 * Value equality lets callers tell whether a requested scaling differs from the last one applied.
 */
package com.talvaria.mes.clientfw.pec.impl.resolution.layer;

import java.util.Objects;

public class ScalingDimension {
	/**
	 * Built through the private constructor, so it skips clamping; -1/-1 marks that no scaling has
	 * been applied yet.
	 */
	public static final ScalingDimension EMPTY_SCALING_DIMENSION = new ScalingDimension(-1, -1);
	private final int horizontalPercentage;
	private final int verticalPercentage;

	public static ScalingDimension createScalingDimension(final ScreenDevice screenDevice, final int scaleValueHorizontal,
			final int scaleValueVertical) {
		final int adjustedHorizontalPercentage = adjustHorizontalScalingArguments(screenDevice, scaleValueHorizontal);
		final int adjustedVerticalPercentage = adjustVerticalScalingArguments(screenDevice, scaleValueVertical);
		return new ScalingDimension(adjustedHorizontalPercentage, adjustedVerticalPercentage);
	}

	private static int adjustHorizontalScalingArguments(final ScreenDevice screenDevice, final int scaleValue) {
		// If the maximum were 200, a request of 250 becomes 200; a value under the screen's
		// horizontal minimum becomes that minimum.
		final int maxScalingValue = PECDeviceProperties.getMaxScaleFactor();
		if (scaleValue > maxScalingValue) {
			return maxScalingValue;
		}

		final int scaleMinimum = PECDeviceProperties.getHorizontalScaleMin(screenDevice);
		if (scaleValue < scaleMinimum) {
			return scaleMinimum;
		}

		return scaleValue;
	}

	private static int adjustVerticalScalingArguments(final ScreenDevice screenDevice, final int scaleValue) {
		// Same clamping as the horizontal case, but against the screen's vertical minimum.
		final int maxScalingValue = PECDeviceProperties.getMaxScaleFactor();
		if (scaleValue > maxScalingValue) {
			return maxScalingValue;
		}

		final int scaleMinimum = PECDeviceProperties.getVerticalScaleMin(screenDevice);
		if (scaleValue < scaleMinimum) {
			return scaleMinimum;
		}

		return scaleValue;
	}

	private ScalingDimension(final int scaleValueHorizontal, final int scaleValueVertical) {
		super();
		horizontalPercentage = scaleValueHorizontal;
		verticalPercentage = scaleValueVertical;
	}

	public int getHorizontalPercentage() {
		return horizontalPercentage;
	}

	public int getVerticalPercentage() {
		return verticalPercentage;
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.horizontalPercentage, this.verticalPercentage);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class comparison plus both percentages; hashCode hashes the same two fields, so
		// the two stay consistent.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ScalingDimension other = (ScalingDimension) obj;
		return (this.horizontalPercentage == other.horizontalPercentage) && (this.verticalPercentage == other.verticalPercentage);
	}

	@Override
	public String toString() {
		return "Scaling dimension [" + this.horizontalPercentage + "/" + this.verticalPercentage + "]";
	}
}
