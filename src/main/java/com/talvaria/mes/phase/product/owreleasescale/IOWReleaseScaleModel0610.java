package com.talvaria.mes.phase.product.owreleasescale;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.shared.product.wd.IOWCommonWeighModel0610;

/**
 * Model interface to {@link OWReleaseScaleExceptionView0610} for brick 'Release
 * on Weigh and Release Scale' (RS).
 */
public interface IOWReleaseScaleModel0610 extends IOWCommonWeighModel0610<MESRtPhaseDataOWReleaseScale0610> {

	/**
	 * @return true, if the scale-release check failed
	 */
	boolean didScaleReleaseCheckFail();

	/**
	 * Sets indicator 'Scale has been released'
	 *
	 * @param scaleReleased
	 *            if scale has been released
	 */
	void setScaleReleased(final boolean scaleReleased);

	/**
	 * The load weighed in during pseudo-weighing
	 *
	 * @return the released scale weight
	 */
	MeasuredValue getReleaseScaleWeight();

	/**
	 * Sets the weight that was weighed in on the scale
	 *
	 * @param weight
	 *            the pseudo-weighed-in weight
	 */
	void setReleaseScaleWeight(final MeasuredValue weight);

	/**
	 * Sets scale to 'released' (i.e. scale check was skipped).
	 */
	void setScaleReleaseSkipped();

}
