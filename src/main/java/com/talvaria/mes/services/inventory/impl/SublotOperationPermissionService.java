package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.CarrierFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.LocationFilter;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.SublotFilter;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IMFCService;
import com.talvaria.mes.services.inventory.ifc.IMatMgmtSupportService;
import com.talvaria.mes.services.inventory.ifc.ISublotOperationPermissionService;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.SublotState;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;

import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementation of {@link ISublotOperationPermissionService}.
 * <br/>
 * A set bit marks a state in which the operation is allowed.
 * 
 */
public class SublotOperationPermissionService implements ISublotOperationPermissionService {

	/** quantity correction */
	private static final BitSet ALLOWED_STATES_FOR_QUANTITY_CORRECTION = new BitSet();
	static {
		// A new BitSet is all clear, so these false settings only document intent. An operation is
		// permitted in a state only where its bit is true. Quantity correction is therefore
		// refused on deleted, allocated, identified and unlabeled sublots.
		ALLOWED_STATES_FOR_QUANTITY_CORRECTION.set(SublotState.IS_DELETED.intValue(), false);
		ALLOWED_STATES_FOR_QUANTITY_CORRECTION.set(SublotState.IS_ALLOCATED.intValue(), false);
		ALLOWED_STATES_FOR_QUANTITY_CORRECTION.set(SublotState.IS_IDENTIFIED.intValue(), false);
		ALLOWED_STATES_FOR_QUANTITY_CORRECTION.set(SublotState.IS_LABEL_NOT_PRINTED.intValue(), false);
	}
	
	/** consumption:
	 *  - generic consumption from a production process
	 *  - transfer publisher */
	private static final BitSet ALLOWED_STATES_FOR_CONSUMPTION = new BitSet();
	static {
		ALLOWED_STATES_FOR_CONSUMPTION.set(SublotState.IS_DELETED.intValue(), false);
		ALLOWED_STATES_FOR_CONSUMPTION.set(SublotState.IS_ALLOCATED.intValue(), false);
		ALLOWED_STATES_FOR_CONSUMPTION.set(SublotState.IS_IDENTIFIED.intValue(), false);
		ALLOWED_STATES_FOR_CONSUMPTION.set(SublotState.IS_LABEL_NOT_PRINTED.intValue(), false);
	}
	
	/** quantity increase / publisher */
	private static final BitSet ALLOWED_STATES_FOR_QUANTITY_INCREASE = new BitSet();
	static {
		// Quantity increase, unlike consumption, stays possible on allocated and identified
		// sublots.
		ALLOWED_STATES_FOR_QUANTITY_INCREASE.set(SublotState.IS_DELETED.intValue(), false);
		ALLOWED_STATES_FOR_QUANTITY_INCREASE.set(SublotState.IS_ALLOCATED.intValue(), true);
		ALLOWED_STATES_FOR_QUANTITY_INCREASE.set(SublotState.IS_IDENTIFIED.intValue(), true);
		ALLOWED_STATES_FOR_QUANTITY_INCREASE.set(SublotState.IS_LABEL_NOT_PRINTED.intValue(), false);
	}
	
	/** change release status */
	private static final BitSet ALLOWED_STATES_FOR_CHANGE_RELEASE_STATUS = new BitSet();
	static {
		ALLOWED_STATES_FOR_CHANGE_RELEASE_STATUS.set(SublotState.IS_DELETED.intValue(), false);
		ALLOWED_STATES_FOR_CHANGE_RELEASE_STATUS.set(SublotState.IS_ALLOCATED.intValue(), true);
		ALLOWED_STATES_FOR_CHANGE_RELEASE_STATUS.set(SublotState.IS_IDENTIFIED.intValue(), true);
		ALLOWED_STATES_FOR_CHANGE_RELEASE_STATUS.set(SublotState.IS_LABEL_NOT_PRINTED.intValue(), false);
	}
	
	/** relocation */
	private static final BitSet ALLOWED_STATES_FOR_RELOCATION = new BitSet();
	static {
		// Relocation is allowed on allocated sublots but never on identified ones, because
		// relocation ignores a matching OSI.
		ALLOWED_STATES_FOR_RELOCATION.set(SublotState.IS_DELETED.intValue(), false);
		ALLOWED_STATES_FOR_RELOCATION.set(SublotState.IS_ALLOCATED.intValue(), true);
		ALLOWED_STATES_FOR_RELOCATION.set(SublotState.IS_IDENTIFIED.intValue(), false);
		ALLOWED_STATES_FOR_RELOCATION.set(SublotState.IS_LABEL_NOT_PRINTED.intValue(), false);
	}
	
	/** split */
	private static final BitSet ALLOWED_STATES_FOR_SPLIT = new BitSet();
	static {
		// Split is refused in every tracked state, and a matching OSI cannot exempt it.
		ALLOWED_STATES_FOR_SPLIT.set(SublotState.IS_DELETED.intValue(), false);
		ALLOWED_STATES_FOR_SPLIT.set(SublotState.IS_ALLOCATED.intValue(), false);
		ALLOWED_STATES_FOR_SPLIT.set(SublotState.IS_IDENTIFIED.intValue(), false);
		ALLOWED_STATES_FOR_SPLIT.set(SublotState.IS_LABEL_NOT_PRINTED.intValue(), false);
	}

	/** label printing */
	private static final BitSet ALLOWED_STATES_FOR_LABEL_PRINTING = new BitSet();
	static {
		// Label printing is the only operation whose label-not-printed bit is true.
		ALLOWED_STATES_FOR_LABEL_PRINTING.set(SublotState.IS_DELETED.intValue(), false);
		ALLOWED_STATES_FOR_LABEL_PRINTING.set(SublotState.IS_ALLOCATED.intValue(), true);
		ALLOWED_STATES_FOR_LABEL_PRINTING.set(SublotState.IS_IDENTIFIED.intValue(), true);
		ALLOWED_STATES_FOR_LABEL_PRINTING.set(SublotState.IS_LABEL_NOT_PRINTED.intValue(), true);
	}
	
	/**
	 * The keys are the only operation names checkIfOperationAllowed accepts.
	 */
	private static final Map ALLOWED_STATES_FOR_ALL_OPERATIONS = new HashMap() {
		private static final long serialVersionUID = 1L;
	{
		put ("quantityCorrection", ALLOWED_STATES_FOR_QUANTITY_CORRECTION);
		put ("consumption", ALLOWED_STATES_FOR_CONSUMPTION);
		put ("quantityIncrease", ALLOWED_STATES_FOR_QUANTITY_INCREASE);
		put ("changeReleaseStatus", ALLOWED_STATES_FOR_CHANGE_RELEASE_STATUS);
		put ("relocation", ALLOWED_STATES_FOR_RELOCATION);
		put ("split", ALLOWED_STATES_FOR_SPLIT);
		put ("printLabel", ALLOWED_STATES_FOR_LABEL_PRINTING);
	}};
	
	
	/**
	 * A set of operations for which a matching OSI does not exempt an allocated or identified sublot.
	 */
	private static final Set OPERATIONS_IGNORING_OSI = new HashSet() {
		private static final long serialVersionUID = 1L;
	{
		// Only matters where the state's bit is false. With the bits above, this affects split
		// when allocated or identified, and relocation when identified.
		add("relocation");
		add("split");
	}};
	
	
	/**
	 * @inheritDoc
	 */
	@Override
	public void checkIfOperationAllowed(final String opName, final Sublot sublot, final OrderStepInput osi) throws MESSublotOperationNotAllowedException {
		// An unknown operation name is treated as a programming error, not as a denial.
		if (!ALLOWED_STATES_FOR_ALL_OPERATIONS.containsKey(opName)) {
			throw new MESRuntimeException(this.getClass().getName() + ".checkIfOperationAllowed(): operation <" + opName + "> not supported");
		}
		BitSet allowedStates = (BitSet) ALLOWED_STATES_FOR_ALL_OPERATIONS.get(opName);
		// The deleted state is checked first, so a deleted sublot that is also allocated reports
		// IS_DELETED. checkIfOperationAllowed never calls the label-not-printed check.
		this.checkOperationForDeletedState(allowedStates, sublot);
		this.checkOperationForAllocatedState(opName, allowedStates, sublot, osi);
		this.checkOperationForIdentifiedState(opName, allowedStates, sublot, osi);
	}

	
	
	/**
	 * Checks if the given operation can be performed on a sublot that is not labeled.
	 * @param allowedStates the bit set corresponding to the concrete operation
	 * @param sublot the sublot that should be checked
	 * @throws MESSublotOperationNotAllowedException if a given operation is not allowed
	 */
	protected void checkOperationForLabelNotPrintedState(final BitSet allowedStates, final Sublot sublot) throws MESSublotOperationNotAllowedException {
		// A null or empty label ID counts as not printed.
		ISublotService sublotService = ServiceFactory.getService(ISublotService.class);
		if (!allowedStates.get(SublotState.IS_LABEL_NOT_PRINTED.intValue())) {
			if (StringUtils.isEmpty(sublotService.getSublotLabelID(sublot))) {
				Object[] msgArgs = new Object[] {I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_Sublot", "sublotIsLabelNotPrinted_State")};
				throw new MESSublotOperationNotAllowedException("DataDictionary_Default_Sublot", "operationNotAllowed_Exception", msgArgs, SublotState.IS_LABEL_NOT_PRINTED);
			}
		}
	}
	

	/**
	 * Checks if the given operation can be performed on a sublot that is logically deleted.
	 * @param allowedStates the bit set corresponding to the concrete operation
	 * @param sublot the sublot that should be checked
	 * @throws MESSublotOperationNotAllowedException if a given operation is not allowed
	 */
	private void checkOperationForDeletedState(final BitSet allowedStates, final Sublot sublot) throws MESSublotOperationNotAllowedException {
		ISublotService sublotService = ServiceFactory.getService(ISublotService.class);
		if (!allowedStates.get(SublotState.IS_DELETED.intValue())) {
			if (sublotService.isSublotLogicallyDeleted(sublot)) {
				Object[] msgArgs = new Object[] {I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_Sublot", "sublotIsDeleted_State")};
				throw new MESSublotOperationNotAllowedException("DataDictionary_Default_Sublot", "operationNotAllowed_Exception", msgArgs, SublotState.IS_DELETED);
			}
		}
	}
	
	
	/**
	 * Checks if the given operation can be performed on an allocated sublot.
	 * @param opName the name of the operation to be checked
	 * @param allowedStates the bit set corresponding to the concrete operation
	 * @param sublot the sublot that should be checked
	 * @param optionalOsi (optional) order step input of the operation
	 * @throws MESSublotOperationNotAllowedException if a given operation is not allowed
	 */
	private void checkOperationForAllocatedState(final String opName, final BitSet allowedStates, final Sublot sublot, final OrderStepInput optionalOsi) throws MESSublotOperationNotAllowedException {
		IMatMgmtSupportService matMgmtSupportService = ServiceFactory.getService(IMatMgmtSupportService.class);
		// An allocated sublot passes only if its allocated-for-OSI key is positive and equals the
		// given OSI's key, and the operation is not in OPERATIONS_IGNORING_OSI. For example, key
		// 42 with an OSI of key 42 allows consumption, while a null OSI denies it.
		if (!allowedStates.get(SublotState.IS_ALLOCATED.intValue())) {
			if (matMgmtSupportService.isSublotAllocated(sublot)) {
				Long allocatedForOsiKey = MESNamedUDASublot.getAllocatedForOSI(sublot);
				// general warning if no UDA for matching OSIs, or optional OSI, or both have "empty" states
				if ((allocatedForOsiKey == null) || (optionalOsi == null) || (allocatedForOsiKey <= 0) 
						// if the known OSI's key is supplied
						|| (allocatedForOsiKey != optionalOsi.getKey()) 
						// or if the check is ignored for this operation
						|| (OPERATIONS_IGNORING_OSI.contains(opName))) {
					Object[] msgArgs = new Object[] {I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_Sublot", "sublotIsAllocated_State")};
					throw new MESSublotOperationNotAllowedException("DataDictionary_Default_Sublot", "operationNotAllowed_Exception", msgArgs, SublotState.IS_ALLOCATED);
				}
			}
		}
	}
	
	
	/**
	 * Checks if the given operation can be performed on a sublot that is identified.
	 * @param opName the name of the operation to be checked
	 * @param allowedStates the bit set corresponding to the concrete operation
	 * @param sublot the sublot that should be checked
	 * @param optionalOsi (optional) order step input of the operation
	 * @throws MESSublotOperationNotAllowedException if a given operation is not allowed
	 */
	private void checkOperationForIdentifiedState(final String opName, final BitSet allowedStates, final Sublot sublot, final OrderStepInput optionalOsi) throws MESSublotOperationNotAllowedException {
		IMFCService mfcService = ServiceFactory.getService(IMFCService.class);
		// The same rule as for allocation applies, using the identified-for-OSI key.
		if (!allowedStates.get(SublotState.IS_IDENTIFIED.intValue())) {
			if (mfcService.isIdentified(sublot)) {
				Long identifiedForOsiKey = MESNamedUDASublot.getIdentifiedForOSI(sublot);
				// general warning if no UDA for matching OSIs, or optional OSI, or both have "empty" states
				if ((identifiedForOsiKey == null) || (identifiedForOsiKey <= 0) || (optionalOsi == null) 
						// if the known OSI's key is supplied
						|| (optionalOsi.getKey() != identifiedForOsiKey.longValue())
						// or if the check is ignored for this operation
						|| (OPERATIONS_IGNORING_OSI.contains(opName))) {
					Object[] msgArgs = new Object[] {I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_Sublot", "sublotIsIdentified_State")};
					throw new MESSublotOperationNotAllowedException("DataDictionary_Default_Sublot", "operationNotAllowed_Exception", msgArgs, SublotState.IS_IDENTIFIED);
				}
			}
		}
	}
	
	
	/**
	 * The deleted condition is added to the filter object passed in. Every sublot is checked
	 * without an OSI, so allocated or identified sublots are only returned where the operation's
	 * bit for that state is true.
	 */
	public List getFilteredSublotsAllowedForOperation(final String opName, final SublotFilter optionalSublotFilter) {
		SublotFilter filter = optionalSublotFilter;
		if (filter == null) {
			// create new filter to avoid null pointer exception.
			filter = PCContext.getFunctions().createSublotFilter();
		}
		// Don't retrieve logically deleted sublots.
		filter.addSearchBy("X_logicallyDeleted", (short) 1, (short) 1, Integer.valueOf(0));
		List unrestrictedSublots = PCContext.getFunctions().getFilteredSublots(filter);
		List sublotsAllowedForOperation = new Vector();
		Iterator sublotIter = unrestrictedSublots.iterator();
		while (sublotIter.hasNext()) {
			Sublot aSublot = (Sublot) sublotIter.next();
			try {
				this.checkIfOperationAllowed(opName, aSublot, null);
				sublotsAllowedForOperation.add(aSublot);
			} catch (MESSublotOperationNotAllowedException exp) {
				// A denied sublot is simply left out of the result.
				aSublot = null;
			}
		}
		return sublotsAllowedForOperation;
	}

	/**
	 * A missing work center, or a work center without a location, falls back to the plain filter.
	 * Otherwise, the caller's filter is duplicated so that it is not changed, and a filter already
	 * constrained on the sublot's location is rejected.
	 */
	public List getFilteredSublotsAllowedForOperation(final String opName, final SublotFilter optionalSublotFilter, final WorkCenter optionalWorkCenter) {
		List result = null;
		if ((optionalWorkCenter == null) || (optionalWorkCenter.getLocation() == null)) {
			// no workcenter, so forward to simple filter
			result = this.getFilteredSublotsAllowedForOperation(opName, optionalSublotFilter);
		} else {
			SublotFilter filter = null;
			if (optionalSublotFilter == null) {
				// create new filter to avoid null pointer exception.
				filter = PCContext.getFunctions().createSublotFilter();
			} else {
				try {
					filter = (SublotFilter) optionalSublotFilter.duplicate();
				} catch (DatasweepException ex) {
					throw new MESRuntimeException("Error when duplicating sublot filter: ", ex);
				}
			}

			// attribute 10 is the sublot's location
			if (filter.getSearchBy((short) 10).size() > 0) {
				// filter is already constrained by storage location => cannot restrain the result by work center
				throw new MESRuntimeException("storage location is already constrained");
			}
			
			Location workCenterLocation = optionalWorkCenter.getLocation();
			LocationFilter locationFilter = PCContext.getFunctions().createLocationFilter();
			// locations whose parent is the work center's location
			locationFilter.addSearchBy((short) 9, (short) 1, workCenterLocation.getKey());
			CarrierFilter binFilter = PCContext.getFunctions().createCarrierFilter();
			// bins in one of these locations
			binFilter.addSearchBy((short) 11, (short) 2, (short) 3, locationFilter);
			// sublots in one of these bins
			filter.addSearchBy((short) 10, (short) 2, (short) 2, binFilter);
			result = this.getFilteredSublotsAllowedForOperation(opName, filter);
		}
		return result;
	}
}
