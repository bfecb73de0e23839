/*
 * Builds query conditions over the objects of the "RS_PhDatEqTriggerTrans0200" definition and
 * returns the matching ones as MESRtPhaseDataEqTriggerTrans0200 instances. Both constructors hand
 * that definition name to the base filter, one with a given Server and one with the server taken
 * from PCContext. Each for... method adds one condition by calling a base forColumnName... method
 * with a fixed column name, then casts the result to the concrete subclass so calls can be
 * chained. getFilteredObjects runs last and passes this filter and the target class to MESATObject
 * to get the list.
 */
package com.talvaria.mes.phase.eqtriggergraphtransition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * The MESATObjectFilter class corresponding to the concrete MESATObject class MESRtPhaseDataEqTriggerTrans0200.
 * 
 * @mr mr:autogeneration
 */
public abstract class MESGeneratedRtPhaseDataEqTriggerTrans0200Filter extends MESATObjectFilter
{
	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	// names
	private final static String ATDEFINITION_NAME = "RS_PhDatEqTriggerTrans0200";

	/**
	 * Creates a new <code>MESRtPhaseDataEqTriggerTrans0200Filter</code> with the specified <code>Server</code>.
	 * 
	 * @param aServer The Server
	 */
	public MESGeneratedRtPhaseDataEqTriggerTrans0200Filter(Server aServer) { super(aServer, ATDEFINITION_NAME); }

	/**
	 * Creates a filter with the default global connection of PCContext.
	 * 
	 * @mr mr:autogeneration
	 */
	public MESGeneratedRtPhaseDataEqTriggerTrans0200Filter() { super(PCContext.getServerImpl(), ATDEFINITION_NAME); }


	// -----------------------------------------------------------------------------------------
	// FILTERING
	// -----------------------------------------------------------------------------------------

	/**
	 * Returns a list of MESRtPhaseDataEqTriggerTrans0200 for all objects matched by this filter.
	 * 
	 * @mr mr:autogeneration
	 */
	@SuppressWarnings("unchecked")
	public List<MESRtPhaseDataEqTriggerTrans0200> getFilteredObjects()
	{
		// The class argument tells the shared helper which concrete type to produce. The unchecked
		// warning is suppressed because the compiler cannot prove the returned list holds that
		// type, so the list is only correctly typed if the helper builds objects of the given
		// class. The conditions added through the for... methods must be in place before this call
		// to affect the result.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataEqTriggerTrans0200.class);
	}

	// -----------------------------------------------------------------------------------------
	// GENERATED METHODS FOR THE FILTERED PROPERTIES
	// -----------------------------------------------------------------------------------------
	/**
	 * Adds a where condition for the parent of the filter data object.
	 * 
	 * @mr mr:autogeneration
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forParentEqualTo(IMESRtPhase parent) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameEqualTo("X_parent", parent.getKey()); }
	/**
	 * Both parent conditions store parent.getKey() in the X_parent column rather than the object
	 * itself, so a null parent throws a NullPointerException before any condition is added. The
	 * cast on the returned filter succeeds only if the object the base method returns is a
	 * MESRtPhaseDataEqTriggerTrans0200Filter; otherwise a ClassCastException is thrown.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forParentNotEqualTo(IMESRtPhase parent) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameNotEqualTo("X_parent", parent.getKey()); }

	/**
	 * Each string property gets the same four variants on one column: exact match, not equal,
	 * containing and starting with. Every variant returns the filter, so a call such as
	 * forParentEqualTo(p).forEqIdentifierStartingWith("A") adds two conditions to the same filter.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqIdentifierEqualTo(String eqIdentifier) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameEqualTo("RS_eqIdentifier", eqIdentifier); }
	/**
	 * Not-equal condition on RS_eqIdentifier; the argument goes to the base method unchanged.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqIdentifierNotEqualTo(String eqIdentifier) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameNotEqualTo("RS_eqIdentifier", eqIdentifier); }
	/**
	 * Containing condition on RS_eqIdentifier; the value is handed to the base containing method
	 * without added wildcards or escaping here.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqIdentifierContaining(String eqIdentifier) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameContaining("RS_eqIdentifier", eqIdentifier); }
	/**
	 * Starting-with condition on the same RS_eqIdentifier column, with the value passed unchanged.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqIdentifierStartingWith(String eqIdentifier) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameStartingWith("RS_eqIdentifier", eqIdentifier); }
	
	/**
	 * The short description conditions work only on RS_eqShortDescription. A condition added here
	 * does not touch the identifier column, so one filter can constrain both columns with separate
	 * calls.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqShortDescriptionEqualTo(String eqShortDescription) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameEqualTo("RS_eqShortDescription", eqShortDescription); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqShortDescriptionNotEqualTo(String eqShortDescription) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameNotEqualTo("RS_eqShortDescription", eqShortDescription); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqShortDescriptionContaining(String eqShortDescription) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameContaining("RS_eqShortDescription", eqShortDescription); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqShortDescriptionStartingWith(String eqShortDescription) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameStartingWith("RS_eqShortDescription", eqShortDescription); }
	
	/**
	 * RS_eqStatusGraph and RS_eqStatusGraphName are separate columns. A condition on one does not
	 * constrain the other, so searching by graph name needs the ...NameXxx variants.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqStatusGraphEqualTo(String eqStatusGraph) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameEqualTo("RS_eqStatusGraph", eqStatusGraph); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqStatusGraphNotEqualTo(String eqStatusGraph) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameNotEqualTo("RS_eqStatusGraph", eqStatusGraph); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqStatusGraphContaining(String eqStatusGraph) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameContaining("RS_eqStatusGraph", eqStatusGraph); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqStatusGraphStartingWith(String eqStatusGraph) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameStartingWith("RS_eqStatusGraph", eqStatusGraph); }
	
	/**
	 * Status graph name conditions target RS_eqStatusGraphName, the column kept apart from
	 * RS_eqStatusGraph above.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqStatusGraphNameEqualTo(String eqStatusGraphName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameEqualTo("RS_eqStatusGraphName", eqStatusGraphName); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqStatusGraphNameNotEqualTo(String eqStatusGraphName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameNotEqualTo("RS_eqStatusGraphName", eqStatusGraphName); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqStatusGraphNameContaining(String eqStatusGraphName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameContaining("RS_eqStatusGraphName", eqStatusGraphName); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forEqStatusGraphNameStartingWith(String eqStatusGraphName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameStartingWith("RS_eqStatusGraphName", eqStatusGraphName); }

	/**
	 * The selected trigger conditions use RS_selectedTrigger. Its name is stored in
	 * RS_selectedTriggerName, which has its own methods below.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forSelectedTriggerEqualTo(String selectedTrigger) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameEqualTo("RS_selectedTrigger", selectedTrigger); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forSelectedTriggerNotEqualTo(String selectedTrigger) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameNotEqualTo("RS_selectedTrigger", selectedTrigger); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forSelectedTriggerContaining(String selectedTrigger) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameContaining("RS_selectedTrigger", selectedTrigger); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forSelectedTriggerStartingWith(String selectedTrigger) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameStartingWith("RS_selectedTrigger", selectedTrigger); }
	
	/**
	 * Conditions on RS_selectedTriggerName; calling this together with a forSelectedTrigger...
	 * method adds two independent conditions, one per column.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forSelectedTriggerNameEqualTo(String selectedTriggerName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameEqualTo("RS_selectedTriggerName", selectedTriggerName); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forSelectedTriggerNameNotEqualTo(String selectedTriggerName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameNotEqualTo("RS_selectedTriggerName", selectedTriggerName); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forSelectedTriggerNameContaining(String selectedTriggerName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameContaining("RS_selectedTriggerName", selectedTriggerName); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forSelectedTriggerNameStartingWith(String selectedTriggerName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameStartingWith("RS_selectedTriggerName", selectedTriggerName); }

	/**
	 * Old status and new status are separate columns, RS_oldStatus and RS_newStatus. Each call
	 * adds its own condition on its own column, so filtering on a transition from one status to
	 * another takes two calls.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forOldStatusEqualTo(String oldStatus) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameEqualTo("RS_oldStatus", oldStatus); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forOldStatusNotEqualTo(String oldStatus) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameNotEqualTo("RS_oldStatus", oldStatus); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forOldStatusContaining(String oldStatus) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameContaining("RS_oldStatus", oldStatus); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forOldStatusStartingWith(String oldStatus) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameStartingWith("RS_oldStatus", oldStatus); }
	
	/**
	 * The old status name sits in RS_oldStatusName, next to but separate from RS_oldStatus.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forOldStatusNameEqualTo(String oldStatusName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameEqualTo("RS_oldStatusName", oldStatusName); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forOldStatusNameNotEqualTo(String oldStatusName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameNotEqualTo("RS_oldStatusName", oldStatusName); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forOldStatusNameContaining(String oldStatusName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameContaining("RS_oldStatusName", oldStatusName); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forOldStatusNameStartingWith(String oldStatusName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameStartingWith("RS_oldStatusName", oldStatusName); }

	/**
	 * Conditions on RS_newStatus, the counterpart of RS_oldStatus, using the same four comparison
	 * kinds.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forNewStatusEqualTo(String newStatus) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameEqualTo("RS_newStatus", newStatus); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forNewStatusNotEqualTo(String newStatus) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameNotEqualTo("RS_newStatus", newStatus); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forNewStatusContaining(String newStatus) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameContaining("RS_newStatus", newStatus); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forNewStatusStartingWith(String newStatus) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameStartingWith("RS_newStatus", newStatus); }
	
	/**
	 * New status name conditions target RS_newStatusName, in the same way the old status name
	 * methods use RS_oldStatusName.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forNewStatusNameEqualTo(String newStatusName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameEqualTo("RS_newStatusName", newStatusName); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forNewStatusNameNotEqualTo(String newStatusName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameNotEqualTo("RS_newStatusName", newStatusName); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forNewStatusNameContaining(String newStatusName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameContaining("RS_newStatusName", newStatusName); }
	public MESRtPhaseDataEqTriggerTrans0200Filter forNewStatusNameStartingWith(String newStatusName) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameStartingWith("RS_newStatusName", newStatusName); }
	
	/**
	 * The child grid data column takes a byte array, so only equal and not-equal conditions are
	 * offered, with no containing or starting-with variants. The array is passed to the base
	 * method as given.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forChildGridDataEqualTo(byte[] data) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameEqualTo("RS_childGridData", data); }
	/**
	 * Not-equal condition on the same binary column RS_childGridData, with the same cast to the
	 * concrete filter type as the other methods.
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter forChildGridDataNotEqualTo(byte[] data) throws DatasweepException { return (MESRtPhaseDataEqTriggerTrans0200Filter) this.forColumnNameNotEqualTo("RS_childGridData", data); }
}
