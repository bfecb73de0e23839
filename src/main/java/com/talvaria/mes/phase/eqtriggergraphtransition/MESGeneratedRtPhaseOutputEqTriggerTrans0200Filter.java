package com.talvaria.mes.phase.eqtriggergraphtransition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Every condition method casts its result to MESRtPhaseOutputEqTriggerTrans0200Filter. Calling one
 * on any other subclass of this abstract class throws ClassCastException.
 */
public abstract class MESGeneratedRtPhaseOutputEqTriggerTrans0200Filter extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;
	/**
	 * This must stay identical to the entity's ATDEFINITION_NAME, or the filter queries a
	 * different table from the one the objects are saved to.
	 */
	private static final String ATDEFINITION_NAME = "RS_PhOutEqTriggerTrans0200";

	public MESGeneratedRtPhaseOutputEqTriggerTrans0200Filter(Server dgtServer) {
		super(dgtServer, ATDEFINITION_NAME);
	}

	public MESGeneratedRtPhaseOutputEqTriggerTrans0200Filter() {
		// The no-argument form binds to the server from PCContext. Use the other constructor to
		// query through a given Server.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	public List<MESRtPhaseOutputEqTriggerTrans0200> getFilteredObjects() {
		// Matching rows come back typed as the concrete output class. They are not typed as this
		// generated base.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputEqTriggerTrans0200.class);
	}

	/**
	 * @param parent
	 * @return filter for parent|X_parent|ref{com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase}
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forParentEqualTo(final IMESRtPhase parent) throws DatasweepException {
		// The parent is matched by its key in the X_parent column. A null parent throws
		// NullPointerException before any condition is added.
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameEqualTo("X_parent", parent.getKey());
	}

	/**
	 * @param parent
	 * @return filter for parent|X_parent|ref{com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase}
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forParentNotEqualTo(final IMESRtPhase parent) throws DatasweepException {
		// This excludes rows whose X_parent equals the parent's key. A null parent fails in the
		// same way as in forParentEqualTo.
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameNotEqualTo("X_parent", parent.getKey());
	}

	/**
	 * @param triggerSuccessful
	 * @return filter for triggerSuccessful|RS_triggerSuccessful|Boolean
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forTriggerSuccessfulEqualTo(final Boolean triggerSuccessful) throws DatasweepException {
		// The Boolean column offers only equal and not-equal conditions. Containing and
		// StartingWith exist only for the String columns.
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameEqualTo("RS_triggerSuccessful", triggerSuccessful);
	}

	/**
	 * @param triggerSuccessful
	 * @return filter for triggerSuccessful|RS_triggerSuccessful|Boolean
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forTriggerSuccessfulNotEqualTo(final Boolean triggerSuccessful) throws DatasweepException {
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameNotEqualTo("RS_triggerSuccessful", triggerSuccessful);
	}

	/**
	 * @param eqStatusGraph
	 * @return filter for eqStatusGraph|RS_eqStatusGraph|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forEqStatusGraphEqualTo(final String eqStatusGraph) throws DatasweepException {
		// The argument goes to the query as given and is not run through encodeStringForDB. The
		// setters store their values after that encoding.
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameEqualTo("RS_eqStatusGraph", eqStatusGraph);
	}

	/**
	 * @param eqStatusGraph
	 * @return filter for eqStatusGraph|RS_eqStatusGraph|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forEqStatusGraphNotEqualTo(final String eqStatusGraph) throws DatasweepException {
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameNotEqualTo("RS_eqStatusGraph", eqStatusGraph);
	}

	/**
	 * @param eqStatusGraph
	 * @return filter for eqStatusGraph|RS_eqStatusGraph|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forEqStatusGraphContaining(final String eqStatusGraph) throws DatasweepException {
		// This is a substring match on the stored text, with the same unencoded argument as the
		// equality conditions.
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameContaining("RS_eqStatusGraph", eqStatusGraph);
		}

	/**
	 * @param eqStatusGraph
	 * @return filter for eqStatusGraph|RS_eqStatusGraph|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forEqStatusGraphStartingWith(final String eqStatusGraph) throws DatasweepException {
		// This is a prefix match on the stored column text. The rules for the argument are the
		// same as for the other String conditions.
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameStartingWith("RS_eqStatusGraph", eqStatusGraph);
	}

	/**
	 * @param selectedTrigger
	 * @return filter for selectedTrigger|RS_selectedTrigger|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forSelectedTriggerEqualTo(final String selectedTrigger) throws DatasweepException {
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameEqualTo("RS_selectedTrigger", selectedTrigger);
	}

	/**
	 * @param selectedTrigger
	 * @return filter for selectedTrigger|RS_selectedTrigger|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forSelectedTriggerNotEqualTo(final String selectedTrigger) throws DatasweepException {
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameNotEqualTo("RS_selectedTrigger", selectedTrigger);
	}

	/**
	 * @param selectedTrigger
	 * @return filter for selectedTrigger|RS_selectedTrigger|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forSelectedTriggerContaining(final String selectedTrigger) throws DatasweepException {
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameContaining("RS_selectedTrigger", selectedTrigger);
		}

	/**
	 * @param selectedTrigger
	 * @return filter for selectedTrigger|RS_selectedTrigger|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forSelectedTriggerStartingWith(final String selectedTrigger) throws DatasweepException {
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameStartingWith("RS_selectedTrigger", selectedTrigger);
	}

	/**
	 * @param oldStatusName
	 * @return filter for oldStatusName|RS_oldStatusName|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forOldStatusNameEqualTo(final String oldStatusName) throws DatasweepException {
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameEqualTo("RS_oldStatusName", oldStatusName);
	}

	/**
	 * @param oldStatusName
	 * @return filter for oldStatusName|RS_oldStatusName|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forOldStatusNameNotEqualTo(final String oldStatusName) throws DatasweepException {
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameNotEqualTo("RS_oldStatusName", oldStatusName);
	}

	/**
	 * @param oldStatusName
	 * @return filter for oldStatusName|RS_oldStatusName|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forOldStatusNameContaining(final String oldStatusName) throws DatasweepException {
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameContaining("RS_oldStatusName", oldStatusName);
		}

	/**
	 * @param oldStatusName
	 * @return filter for oldStatusName|RS_oldStatusName|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forOldStatusNameStartingWith(final String oldStatusName) throws DatasweepException {
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameStartingWith("RS_oldStatusName", oldStatusName);
	}

	/**
	 * @param newStatusName
	 * @return filter for newStatusName|RS_newStatusName|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forNewStatusNameEqualTo(final String newStatusName) throws DatasweepException {
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameEqualTo("RS_newStatusName", newStatusName);
	}

	/**
	 * @param newStatusName
	 * @return filter for newStatusName|RS_newStatusName|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forNewStatusNameNotEqualTo(final String newStatusName) throws DatasweepException {
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameNotEqualTo("RS_newStatusName", newStatusName);
	}

	/**
	 * @param newStatusName
	 * @return filter for newStatusName|RS_newStatusName|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forNewStatusNameContaining(final String newStatusName) throws DatasweepException {
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameContaining("RS_newStatusName", newStatusName);
		}

	/**
	 * @param newStatusName
	 * @return filter for newStatusName|RS_newStatusName|String
	 * @throws DatasweepException
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter forNewStatusNameStartingWith(final String newStatusName) throws DatasweepException {
		return (MESRtPhaseOutputEqTriggerTrans0200Filter) forColumnNameStartingWith("RS_newStatusName", newStatusName);
	}

}
