package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUoMConversion;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility to handle the discrete (a.k.a. normalized) units of measure in RSBatch.
 * 
 */
public final class DiscreteUnitOfMeasureUtility {

	public static final String DISCRETE_MASTER_UOM_SYMBOL = "ea";

	/**
	 * Both caches are filled lazily under the class lock and nothing here clears them. Units added
	 * later are not seen by this class.
	 */
	private static IUnitOfMeasure discreteMasterUoM;
	private static List<IUnitOfMeasure> discreteUnitOfMeasures;

	private DiscreteUnitOfMeasureUtility() {
		// utility class, not instantiable
	}

	/**
	 * Determines the discrete master unit of measure of the current Master Client (cached for performance issues).
	 * 
	 * @return the unit of measure with the symbol {@link #DISCRETE_MASTER_UOM_SYMBOL}
	 */
	public static synchronized IUnitOfMeasure getDiscreteMasterUnitOfMeasure() {
		// A null lookup result is not cached, so the lookup repeats on the next call.
		if (discreteMasterUoM == null) {
			discreteMasterUoM = PCContext.getFunctions().getUnitOfMeasure(DISCRETE_MASTER_UOM_SYMBOL);
		}
		return discreteMasterUoM;
	}

	/**
	 * Determines all discrete units of measure contained in the current Master Client (cached for performance issues).
	 * 
	 * @return an unmodifiable list of the discrete units of measure
	 */
	public static synchronized List<IUnitOfMeasure> getDiscreteUnitOfMeasureSymbols() {
		if (discreteUnitOfMeasures == null) {
			initDiscreteUnitOfMeasures();
		}

		return discreteUnitOfMeasures;
	}

	/**
	 * Runs with the class lock held. The nested call to the synchronized master lookup re-enters
	 * the same lock.
	 */
	private static void initDiscreteUnitOfMeasures() {
		ArrayList<IUnitOfMeasure> units = new ArrayList<IUnitOfMeasure>();

		for (IUnitOfMeasure uom : getAllUnitOfMeasures()) {
			if (isDiscreteUoM(uom)) {
				units.add(uom);
			}
		}

		discreteUnitOfMeasures = Collections.unmodifiableList(units);
	}

	/**
	 * Determines if the given <code>unitOfMeasure</code> is a discrete UoM.
	 * <p>
	 * A discrete UoM is, from logical point of view, a UoM having a conversion to the discrete master unit of measure
	 * with a multiplication factor of one and an offset of zero.
	 * 
	 * @param unitOfMeasure
	 * @return <code>true</code>, if the given <code>unitOfMeasure</code> is a discrete one, <code>false</code>
	 *         otherwise
	 */
	public static boolean isDiscreteUoM(IUnitOfMeasure unitOfMeasure) {
		// Any exception while fetching the base conversion counts as not discrete. This includes a
		// null unitOfMeasure. The factor is compared with compareTo and the offset with signum, so
		// 1.00 and 0.0 still qualify.
		IUoMConversion convToMaster;
		try {
			convToMaster = unitOfMeasure.getUoMBaseConversions();
		} catch (Exception e) {
			return false;
		}

		if (convToMaster == null) {
			return false;
		}

		if (!convToMaster.getTargetUnitOfMeasure().equals(getDiscreteMasterUnitOfMeasure())) {
			return false;
		}

		if (convToMaster.getFactor().compareTo(BigDecimal.ONE) != 0) {
			return false;
		}

		if (convToMaster.getOffset().signum() != 0) {
			return false;
		}

		return true;
	}

	/**
	 * Utility method to retrieve all units of measure from database.
	 * 
	 * @return An array of all configured UoM elements in the current master client
	 */
	private static IUnitOfMeasure[] getAllUnitOfMeasures() {
		IUnitOfMeasure[] allUnits;
		try {
			allUnits = (IUnitOfMeasure[]) PCContext.getFunctions().getAllUnitOfMeasures(false);
		} catch (DatasweepException e) {
			// Database failures are rethrown unchecked, so callers such as the list cache get no
			// partial result.
			throw new MESRuntimeException("Could not read the unit of measures from database", e);
		}
		return allUnits;
	}
}
