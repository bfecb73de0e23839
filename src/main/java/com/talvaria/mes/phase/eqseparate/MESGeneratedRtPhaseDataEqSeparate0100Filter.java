/*
 * Builds queries over rows of the same AT definition as the generated phase data class and turns
 * matches into MESRtPhaseDataEqSeparate0100 objects. Each for... method adds one condition on a
 * named column through an inherited MESATObjectFilter helper and casts the returned filter to
 * MESRtPhaseDataEqSeparate0100Filter, so calls chain, for example
 * forParentEqualTo(phase).forKeepSubgroupEqualTo(Boolean.TRUE). getFilteredObjects then hands the
 * filter to MESATObject.getFilteredMESATObjectList together with the concrete data class.
 */
package com.talvaria.mes.phase.eqseparate;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Abstract, so it is used through a subclass; the casts in the for... methods only succeed when
 * the returned filter is a MESRtPhaseDataEqSeparate0100Filter or extends it, otherwise they throw
 * ClassCastException.
 */
public abstract class MESGeneratedRtPhaseDataEqSeparate0100Filter extends MESATObjectFilter
{

	private static final long serialVersionUID = 1L;

	/**
	 * Taken from the data class so filter and data always name the same AT definition; changing
	 * one changes both.
	 */
	private static final String ATDEFINITION_NAME = MESGeneratedRtPhaseDataEqSeparate0100.ATDEFINITION_NAME;

	public MESGeneratedRtPhaseDataEqSeparate0100Filter(Server aServer)
	{
		// Binds the filter to the given server and to the phase data AT definition.
		super(aServer, ATDEFINITION_NAME);
	}

	public MESGeneratedRtPhaseDataEqSeparate0100Filter()
	{
		// Uses the server of the current PCContext, looked up once here, so the server is fixed
		// when the filter is built rather than when it runs.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Returns a List&lt;MESRtPhaseDataEqSeparate0100&gt; of all Objects contained in the database matching the filter.
	 */
	public List<MESRtPhaseDataEqSeparate0100> getFilteredObjects()
	{
		// Hands this filter and the concrete data class to MESATObject.getFilteredMESATObjectList,
		// which builds the list of matching objects; conditions must be added before this call to
		// take part in it.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataEqSeparate0100.class);
	}

	/**
	 * Parent phase for data
	 */
	public MESRtPhaseDataEqSeparate0100Filter forParentEqualTo(IMESRtPhase parentPhase) throws DatasweepException
	{
		// Matches on the parent phase's key in X_parent; a null parentPhase throws
		// NullPointerException from getKey before the filter is changed.
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameEqualTo("X_parent", parentPhase.getKey());
	}

	/**
	 * Parent phase for data
	 */
	public MESRtPhaseDataEqSeparate0100Filter forParentNotEqualTo(IMESRtPhase parentPhase) throws DatasweepException
	{
		// Negation of forParentEqualTo over the same key column.
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameNotEqualTo("X_parent", parentPhase.getKey());
	}

	/**
	 * @param value
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forRootEntityIdentifierEqualTo(String value) throws DatasweepException
	{
		// String values go to the column as given, while the data class setters store strings
		// through encodeStringForDB, so a match depends on the value equalling the encoded form
		// held in the column.
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameEqualTo("RS_rootEntityIdentifier", value);
	}

	/**
	 * @param value
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forRootEntityIdentifierNotEqualTo(String value)
			throws DatasweepException
	{
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameNotEqualTo("RS_rootEntityIdentifier", value);
	}

	/**
	 * @param containedString
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forRootEntityIdentifierContaining(String containedString)
			throws DatasweepException
	{
		// Containment test on RS_rootEntityIdentifier via forColumnNameContaining; the same
		// encoded-form note as the equality filter applies.
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameContaining("RS_rootEntityIdentifier",
				containedString);
	}

	/**
	 * @param startingString
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forRootEntityIdentifierStartingWith(String startingString)
			throws DatasweepException
	{
		// Prefix match on RS_rootEntityIdentifier, for example startingString "AB" against a
		// stored "ABC-1".
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameStartingWith("RS_rootEntityIdentifier",
				startingString);
	}

	/**
	 * @param value
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forRootEntityShortDescrEqualTo(String value) throws DatasweepException
	{
		// Same four comparison forms as the root identifier, applied to RS_rootEntityShortDescr.
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameEqualTo("RS_rootEntityShortDescr", value);
	}

	/**
	 * @param value
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forRootEntityShortDescrNotEqualTo(String value)
			throws DatasweepException
	{
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameNotEqualTo("RS_rootEntityShortDescr", value);
	}

	/**
	 * @param containedString
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forRootEntityShortDescrContaining(String containedString)
			throws DatasweepException
	{
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameContaining("RS_rootEntityShortDescr",
				containedString);
	}

	/**
	 * @param startingString
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forRootEntityShortDescrStartingWith(String startingString)
			throws DatasweepException
	{
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameStartingWith("RS_rootEntityShortDescr",
				startingString);
	}

	/**
	 * @param value
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forChildEntityIdentifierEqualTo(String value) throws DatasweepException
	{
		// Child identifier filters mirror the root ones, on RS_childEntityIdentifier.
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameEqualTo("RS_childEntityIdentifier", value);
	}

	/**
	 * @param value
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forChildEntityIdentifierNotEqualTo(String value)
			throws DatasweepException
	{
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameNotEqualTo("RS_childEntityIdentifier", value);
	}

	/**
	 * @param containedString
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forChildEntityIdentifierContaining(String containedString)
			throws DatasweepException
	{
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameContaining("RS_childEntityIdentifier",
				containedString);
	}

	/**
	 * @param startingString
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forChildEntityIdentifierStartingWith(String startingString)
			throws DatasweepException
	{
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameStartingWith("RS_childEntityIdentifier",
				startingString);
	}

	/**
	 * @param value
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forChildEntityShortDescrEqualTo(String value) throws DatasweepException
	{
		// Child short description filters, on RS_childEntityShortDescr.
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameEqualTo("RS_childEntityShortDescr", value);
	}

	/**
	 * @param value
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forChildEntityShortDescrNotEqualTo(String value)
			throws DatasweepException
	{
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameNotEqualTo("RS_childEntityShortDescr", value);
	}

	/**
	 * @param containedString
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forChildEntityShortDescrContaining(String containedString)
			throws DatasweepException
	{
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameContaining("RS_childEntityShortDescr",
				containedString);
	}

	/**
	 * @param startingString
	 *            of type STRING
	 */
	public MESRtPhaseDataEqSeparate0100Filter forChildEntityShortDescrStartingWith(String startingString)
			throws DatasweepException
	{
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameStartingWith("RS_childEntityShortDescr",
				startingString);
	}

	/**
	 * @param keepSubgroup
	 *            of type BOOLEAN
	 */
	public MESRtPhaseDataEqSeparate0100Filter forKeepSubgroupEqualTo(Boolean keepSubgroup) throws DatasweepException
	{
		// Booleans are compared with no conversion, matching how setKeepSubgroup writes them.
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameEqualTo("RS_keepSubgroup", keepSubgroup);
	}

	/**
	 * @param keepSubgroup
	 *            of type BOOLEAN
	 */
	public MESRtPhaseDataEqSeparate0100Filter forKeepSubgroupNotEqualTo(Boolean keepSubgroup)
			throws DatasweepException
	{
		// Excludes rows whose RS_keepSubgroup equals the given value; how rows with no value are
		// treated is left to forColumnNameNotEqualTo.
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameNotEqualTo("RS_keepSubgroup", keepSubgroup);
	}

	/**
	 * @param keepSubgroup
	 *            of type BOOLEAN
	 */
	public MESRtPhaseDataEqSeparate0100Filter forKeepBindingEqualTo(Boolean keepSubgroup) throws DatasweepException
	{
		// Compares RS_keepBinding with the given Boolean, which goes to the column without
		// conversion as in setKeepBinding.
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameEqualTo("RS_keepBinding", keepSubgroup);
	}

	/**
	 * @param keepSubgroup
	 *            of type BOOLEAN
	 */
	public MESRtPhaseDataEqSeparate0100Filter forKeepBindingNotEqualTo(Boolean keepSubgroup) throws DatasweepException
	{
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameNotEqualTo("RS_keepBinding", keepSubgroup);
	}

	/**
	 * @param childGridData
	 *            of type byte[]
	 */
	public MESRtPhaseDataEqSeparate0100Filter forChildGridDataEqualTo(byte[] childGridData) throws DatasweepException
	{
		// Compares the whole RS_childGridData value with the given array; how byte arrays are
		// compared is left to forColumnNameEqualTo.
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameEqualTo("RS_childGridData", childGridData);
	}

	/**
	 * @param childGridData
	 *            of type byte[]
	 */
	public MESRtPhaseDataEqSeparate0100Filter forChildGridDataNotEqualTo(byte[] childGridData)
			throws DatasweepException
	{
		// Negated form of the grid data comparison on the same column.
		return (MESRtPhaseDataEqSeparate0100Filter) this.forColumnNameNotEqualTo("RS_childGridData", childGridData);
	}

}
