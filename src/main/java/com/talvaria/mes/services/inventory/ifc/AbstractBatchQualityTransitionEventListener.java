package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.fsm.AbstractTransitionEventListener;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMInitializer;
import com.talvaria.mes.commons.base.ifc.functional.ITimeService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * Base for listeners on the "BatchQuality" state model. The static helpers below use the same
 * model id, so the listener and the helpers always refer to one model.
 */
@SuppressWarnings("squid:S1214") // suppress sonar warning about usage of constant fields
public abstract class AbstractBatchQualityTransitionEventListener extends AbstractTransitionEventListener {
	/**
	 * Flexible State Model id for batch quality status.
	 */
	public static final String FSM_REL_SHIP = "BatchQuality";

	/**
	 * Batch quality transitions.
	 */
	public static final String FSM_TRANS_RELEASE = "release";
	public static final String FSM_TRANS_QUARANTINE = "quarantine";
	public static final String FSM_TRANS_BLOCK = "block";
	
	/**
	 * FSM semantic properties.
	 */
	public static final String FSM_SEM_DEFAULT_MINSTATUS4IDENTIFICATION = "bq.defaultMinBatchStatus4Identification";
	public static final String FSM_SEM_DEFAULT_MINSTATUS4MATIDENTIFICATION = "bq.defaultMinBatchStatus4MatIdentification";
	public static final String FSM_SEM_DEFAULT_STATUS4MATPRODUCE = "bq.defaultBatchStatus4MatProduce";
	public static final String FSM_SEM_RANK = "bq.rank";
	public static final String FSM_SEM_TARGET_STATUS_IF_EXPIRED = "bq.targetBatchStatusIfExpired";
	public static final String FSM_SEM_TARGET_STATUS_IF_INTRA = "bq.targetBatchStatusIfIntraMaterial";
	public static final String FSM_SEM_TARGET_STATUS_DEFAULT = "bq.targetBatchStatusDefault";
	public static final String FSM_SEM_EXPIRATION_NO_RETEST_NO_EXPIRY_DATE = "bq.expiration.noRetestNoExpiryDate";
	public static final String FSM_SEM_EXPIRATION_EXPIRY_DATE_EXPIRED = "bq.expiration.expiryDateExpired";
	public static final String FSM_SEM_EXPIRATION_RETEST_DATE_EXPIRED = "bq.expiration.retestDateExpired";
	public static final String FSM_SEM_INITIALIZER = "bq.initializer";

	public AbstractBatchQualityTransitionEventListener() {
		// Every subclass is bound to FSM_REL_SHIP. Changing that constant moves the listener and
		// all static lookups in this class together.
		super(FSM_REL_SHIP);
	}

	@Override
	public final String getMessagePack() {
		// Always null, and final, so no subclass can supply a message pack.
		return null;
	}

	protected boolean isExpired(final Time date) {
		// A missing date means not expired, and the time service is then never called.
		if (date == null)
			return false;
		ITimeService timeService = ServiceFactory.getService(ITimeService.class);
		return timeService.isBatchExpired(date);
	}

	/**
	 * Is block possible?
	 *
	 * @param batch the batch to check
	 * @return <code>true</code> if the block transition can be applied
	 */
	public static boolean canBlock(final Batch batch) {
		// Only asks whether the state model allows the transition for this batch. Nothing is
		// applied.
		return FSMHelper.canApplyTransition(batch, FSM_REL_SHIP, FSM_TRANS_BLOCK);
	}

	/**
	 * Is quarantine possible?
	 *
	 * @param batch the batch to check
	 * @return <code>true</code> if the quarantine transition can be applied
	 */
	public static boolean canQuarantine(final Batch batch) {
		return FSMHelper.canApplyTransition(batch, FSM_REL_SHIP, FSM_TRANS_QUARANTINE);
	}

	/**
	 * Is release possible?
	 *
	 * @param batch the batch to check
	 * @return <code>true</code> if the release transition can be applied
	 */
	public static boolean canRelease(final Batch batch) {
		return FSMHelper.canApplyTransition(batch, FSM_REL_SHIP, FSM_TRANS_RELEASE);
	}

	/**
	 * Find the default batch status for identification.
	 * The status is found by its semantic property FSM_SEM_DEFAULT_MINSTATUS4IDENTIFICATION.
	 *
	 * @param fsmName name of the FSM to search for the default status
	 * @return the batch status
	 */
	public static State getDefaultMinBatchStatus4Identification(final String fsmName) {
		// Looks up the state model by the given name, not from a batch's current model. The
		// property should mark a single state.
		return FSMHelper.getSingleStateWithSemanticProperty(PCContext.getFunctions().getFlexibleStateModelByName(fsmName), FSM_SEM_DEFAULT_MINSTATUS4IDENTIFICATION);
	}

	/**
	 * Find the default batch status for material identification.
	 * The status is found by its semantic property FSM_SEM_DEFAULT_MINSTATUS4MATIDENTIFICATION.
	 *
	 * @param fsmName name of the FSM to search for the default status
	 * @return the batch status
	 */
	public static State getDefaultMinBatchStatus4MatIdentification(final String fsmName) {
		return FSMHelper.getSingleStateWithSemanticProperty(PCContext.getFunctions().getFlexibleStateModelByName(fsmName), FSM_SEM_DEFAULT_MINSTATUS4MATIDENTIFICATION);
	}

	/**
	 * Find the default batch status for material production.
	 * The status is found by its semantic property FSM_SEM_DEFAULT_STATUS4MATPRODUCE.
	 *
	 * @param fsmName name of the FSM to search for the default status
	 * @return the batch status
	 */
	public static State getDefaultBatchStatus4MatProduce(final String fsmName) {
		return FSMHelper.getSingleStateWithSemanticProperty(PCContext.getFunctions().getFlexibleStateModelByName(fsmName), FSM_SEM_DEFAULT_STATUS4MATPRODUCE);
	}

	public static State getTargetBatchStatusIfExpired(final Batch batch) {
		// Resolved against the model the batch currently uses, unlike the name-based default
		// getters above.
		return getSingleStateWithSemanticProperty(batch, FSM_SEM_TARGET_STATUS_IF_EXPIRED);
	}

	public static State getTargetBatchStatusIfIntraMaterial(final Batch batch) {
		return getSingleStateWithSemanticProperty(batch, FSM_SEM_TARGET_STATUS_IF_INTRA);
	}

	public static State getTargetBatchStatusDefault(final Batch batch) {
		return getSingleStateWithSemanticProperty(batch, FSM_SEM_TARGET_STATUS_DEFAULT);
	}

	private static State getSingleStateWithSemanticProperty(final Batch batch, final String semanticPropertyName) {
		return FSMHelper.getSingleStateWithSemanticProperty(FSMHelper.getCurrentFSM(batch, FSM_REL_SHIP), semanticPropertyName);
	}

	public static Integer rankOfCurrentStatus(final Batch batch) {
		// The rank property must hold an Integer, or this cast throws ClassCastException. A null
		// value is returned as null.
		return (Integer) FSMHelper.getSemanticPropertyValue(batch, FSM_REL_SHIP, FSM_SEM_RANK);
	}

	public static Integer rankOfStatus(final String stateName) {
		// Finds the status by name in the BatchQuality model without any batch. The rank is then
		// read from that state.
		State status = FSMHelper.getStatusByName((short) 105, FSM_REL_SHIP, stateName);
		return (Integer) FSMHelper.getSemanticPropertyValue(status, FSM_SEM_RANK);
	}

	/**
	 *
	 * @param batch the batch whose FSM is used
	 * @return the FSM initializer found via the semantic property FSM_SEM_INITIALIZER
	 */
	public static IFSMInitializer getFSMInitializer(final Batch batch) {
		// The initializer is whatever the batch's current model names in FSM_SEM_INITIALIZER.
		return FSMHelper.getFSMInitializer(batch, FSM_REL_SHIP, FSM_SEM_INITIALIZER);
	}
}
