/*
 * Builds row filters over the AT definition RS_PhDatShwHstDatChrt0100 and turns them into typed
 * result lists. A filter is bound to a server when it is constructed, either one the caller passes
 * in or the one PCContext supplies. Each for... method adds one condition on a named column
 * through an inherited ATRowFilter helper and returns the result cast to
 * MESRtPhaseDataShwHstDatChrt0100Filter, so conditions can be written as a chain. The conditions
 * cover the parent phase key, two equipment text columns, sixteen executed-query text columns and
 * two byte-array image columns. getFilteredObjects is the last step: it hands the configured
 * filter to MESATObject, which returns the matching rows as MESRtPhaseDataShwHstDatChrt0100
 * objects.
 */
package com.talvaria.mes.phase.showhistoricaldatachart;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 *
 * MESGeneratedRtPhaseDataShwHstDatChrt0100Filter - filter for AT objects of class
 * MESRtPhaseDataShwHstDatChrt0100.This code was generated. Do not alter!
 */
public class MESGeneratedRtPhaseDataShwHstDatChrt0100Filter extends
		ATRowFilter {

	/**
	 * Fixed serialization version for the filter, which inherits from ATRowFilter; it stays at 1
	 * as long as the serialized form is meant to remain compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * AT definition that both constructors pass to ATRowFilter. The column names used by the
	 * methods below are plain string literals, so the compiler does not check them against this
	 * definition; renaming a column means editing both the definition and every literal that names
	 * it.
	 */
	private static final String ATDEFINITION_NAME = "RS_PhDatShwHstDatChrt0100";

    /**
     * Use this constructor when the caller already holds a Server. The argument goes straight to
     * the superclass with no null check here, together with the fixed definition name.
     */
    public MESGeneratedRtPhaseDataShwHstDatChrt0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }
	
	/**
	 * Gets the server from PCContext.getServerImpl() at the moment of construction. It therefore
	 * depends on that context being able to supply a server before the filter is created, and it
	 * uses the same definition name as the other constructor.
	 */
	public MESGeneratedRtPhaseDataShwHstDatChrt0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	
	/**
	 * Passes this filter and the entity class to MESATObject.getFilteredMESATObjectList, which
	 * produces the list; the class argument fixes the element type. Call it after the for...
	 * conditions are in place, because it reads the filter as it stands at that moment.
	 */
	public List<MESRtPhaseDataShwHstDatChrt0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataShwHstDatChrt0100.class);
	}
		
	/**
	 * Matches the parent column X_parent against value.getKey(), so the phase is compared by its
	 * key, not by object identity. A null value throws NullPointerException at getKey() before the
	 * filter is touched. The cast needs the inherited call's result to be a
	 * MESRtPhaseDataShwHstDatChrt0100Filter; otherwise the JVM throws ClassCastException. Every
	 * method below follows the same cast rule.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("X_parent", value.getKey());
	}
	
	/**
	 * Opposite of forParentEqualTo: it selects rows whose X_parent is not the given phase's key.
	 * The same null rule applies, since getKey() is called before forColumnNameNotEqualTo.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("X_parent", value.getKey());
	}
	
	/**
	 * The equipment identifier column RS_eqIdentifier has four helpers, for equal, not equal,
	 * containing and starting with. Each one maps to the inherited forColumnName... method of the
	 * same kind, with the value passed through unchanged.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forEqIdentifierEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_eqIdentifier", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forEqIdentifierNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_eqIdentifier", value);
	}
	
	/**
	 * Traced example: forEqIdentifierContaining("MIX") becomes
	 * forColumnNameContaining("RS_eqIdentifier", "MIX"). The matching itself is done by the
	 * inherited helper, not here.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forEqIdentifierContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_eqIdentifier", value);
	}
	
	/**
	 * Prefix variant for the same column. forEqIdentifierStartingWith("T") becomes
	 * forColumnNameStartingWith("RS_eqIdentifier", "T").
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forEqIdentifierStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_eqIdentifier", value);
	}
	
	/**
	 * RS_eqShortDescription gets the same four helpers as the identifier column, in the same
	 * order. A new text column would need this full set of four to match the rest of the class.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forEqShortDescriptionEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_eqShortDescription", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forEqShortDescriptionNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_eqShortDescription", value);
	}
	
	/**
	 * Traced example: forEqShortDescriptionContaining("x") calls
	 * forColumnNameContaining("RS_eqShortDescription", "x") and returns its result after the cast.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forEqShortDescriptionContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_eqShortDescription", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forEqShortDescriptionStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_eqShortDescription", value);
	}
	
	/**
	 * This starts sixteen numbered groups, RS_executedQuery1 through RS_executedQuery16, with four
	 * helpers each. The number in a method name always equals the column suffix; for example,
	 * forExecutedQuery12NotEqualTo targets RS_executedQuery12.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery1EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery1", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery1NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery1", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery1Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery1", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery1StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery1", value);
	}
	
	/**
	 * The second executed-query column follows the same four-helper pattern. Only the digit in the
	 * column literal changes, so a copy-edit slip here would quietly filter on the wrong column.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery2EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery2", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery2NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery2", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery2Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery2", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery2StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery2", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery3EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery3", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery3NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery3", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery3Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery3", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery3StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery3", value);
	}
	
	/**
	 * Executed-query column 4. Traced example: forExecutedQuery4StartingWith("SELECT") calls
	 * forColumnNameStartingWith("RS_executedQuery4", "SELECT").
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery4EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery4", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery4NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery4", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery4Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery4", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery4StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery4", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery5EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery5", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery5NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery5", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery5Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery5", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery5StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery5", value);
	}
	
	/**
	 * Executed-query column 6 uses the same mapping. Equal and not-equal go to
	 * forColumnNameEqualTo and forColumnNameNotEqualTo, while containing and starting-with go to
	 * their matching helpers.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery6EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery6", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery6NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery6", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery6Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery6", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery6StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery6", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery7EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery7", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery7NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery7", value);
	}
	
	/**
	 * Traced example: forExecutedQuery7Containing("abc") calls
	 * forColumnNameContaining("RS_executedQuery7", "abc").
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery7Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery7", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery7StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery7", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery8EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery8", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery8NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery8", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery8Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery8", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery8StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery8", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery9EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery9", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery9NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery9", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery9Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery9", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery9StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery9", value);
	}
	
	/**
	 * Column 10 is the first two-digit suffix. Here the method name and the literal must both
	 * carry "10"; "RS_executedQuery1" would select a different column.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery10EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery10", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery10NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery10", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery10Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery10", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery10StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery10", value);
	}
	
	/**
	 * Executed-query column 11. Every helper in this group declares DatasweepException and passes
	 * on whatever the inherited call throws, with no handling here.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery11EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery11", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery11NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery11", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery11Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery11", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery11StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery11", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery12EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery12", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery12NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery12", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery12Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery12", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery12StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery12", value);
	}
	
	/**
	 * Executed-query column 13 follows the same four-helper shape. Nothing here validates or trims
	 * the String value before it reaches the inherited helper.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery13EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery13", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery13NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery13", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery13Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery13", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery13StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery13", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery14EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery14", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery14NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery14", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery14Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery14", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery14StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery14", value);
	}
	
	/**
	 * Executed-query column 15. Traced example: forExecutedQuery15NotEqualTo("q") calls
	 * forColumnNameNotEqualTo("RS_executedQuery15", "q").
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery15EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery15", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery15NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery15", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery15Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery15", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery15StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery15", value);
	}
	
	/**
	 * RS_executedQuery16 is the last numbered column, which makes sixteen groups and sixty-four
	 * executed-query helpers in total.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery16EqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_executedQuery16", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery16NotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_executedQuery16", value);
	}
	
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery16Containing(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameContaining("RS_executedQuery16", value);
	}
	
	/**
	 * Final executed-query helper. It is the prefix match on RS_executedQuery16, and the next
	 * helpers move on to the byte-array image columns.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forExecutedQuery16StartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameStartingWith("RS_executedQuery16", value);
	}
	
	/**
	 * Byte-array columns get only equal and not-equal helpers, with no containing or starting-with
	 * variants. The array goes to the byte[] overload of forColumnNameEqualTo as is, so how two
	 * arrays are compared is decided by that inherited method.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forImageObjectScreenEqualTo(byte[] value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_imageObjectScreen", value);
	}
	
	/**
	 * Not-equal counterpart for RS_imageObjectScreen. The byte[] is forwarded exactly like the
	 * equal case.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forImageObjectScreenNotEqualTo(byte[] value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_imageObjectScreen", value);
	}
	
	/**
	 * The same pair of helpers for the second image column, RS_imageObjectReport, which maps to
	 * forColumnNameEqualTo with the byte[] value.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forImageObjectReportEqualTo(byte[] value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameEqualTo("RS_imageObjectReport", value);
	}
	
	/**
	 * Last helper in the class. It excludes rows whose RS_imageObjectReport matches the given
	 * bytes, using the same cast and exception rules as every other for... method.
	 */
	public MESRtPhaseDataShwHstDatChrt0100Filter forImageObjectReportNotEqualTo(byte[] value) throws DatasweepException {
		return (MESRtPhaseDataShwHstDatChrt0100Filter)forColumnNameNotEqualTo("RS_imageObjectReport", value);
	}
	
}
