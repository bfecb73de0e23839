package com.talvaria.mes.phase.equnbind;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Provides a filter for {@link MESRtPhaseDataEqUnbind0200}. Obtain instances of MESRtPhaseDataEqUnbind0200 objects by using a object filter.
 *
 * @see MESATObjectFilter
 */
public abstract class MESGeneratedRtPhaseDataEqUnbind0200Filter extends MESATObjectFilter
{

	/**
	 * Keep this value fixed, or previously serialized filters will no longer deserialize.
	 */
	private static final long serialVersionUID = 1L;
	// The AutomationType name
	private static final String ATDEFINITION_NAME = "RS_PhDatEqUnbind0200";

	// **********************************************************************************************************************
	// Constructors
	// **********************************************************************************************************************
	/**
	 * Instantiates a filter using the given server connection to filter with.
	 *
	 * @param aServer the server connection to filter with
	 */
	public MESGeneratedRtPhaseDataEqUnbind0200Filter(final Server aServer)
	{
		// This private copy of the AT definition name must stay equal to the one in the data
		// class.
		super(aServer, ATDEFINITION_NAME);
	}

	/**
	 * Instantiates a filter using the {@link PCContext#getServerImpl()}.
	 */
	public MESGeneratedRtPhaseDataEqUnbind0200Filter()
	{
		// Binds to whatever server PCContext supplies at construction time.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Gets a list of filtered {@link MESRtPhaseDataEqUnbind0200}s.
	 *
	 * @return the list of filtered objects. If no objects are filtered the returned list will be empty.
	 */
	public List<MESRtPhaseDataEqUnbind0200> getFilteredObjects()
	{
		// Rows are built as the concrete MESRtPhaseDataEqUnbind0200, because the generated base
		// class is abstract.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataEqUnbind0200.class);
	}

	/**
	 * Filter for the "Parent" parent.
	 *
	 * @param aValue the IMESRtPhase of the parent
	 * @return the resulting executable object filter instance.
	 * @throws DatasweepException when unable to apply filter.
	 */
	public MESRtPhaseDataEqUnbind0200Filter forParentEqualTo(final IMESRtPhase aValue) throws DatasweepException
	{
		// aValue must not be null, because getKey is called on it. The parent is matched by its
		// key in column X_parent.
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameEqualTo("X_parent", aValue.getKey());
	}

	/**
	 * Filter for the "Parent" parent.
	 *
	 * @param aValue the IMESRtPhase of the parent
	 * @return the resulting executable object filter instance.
	 * @throws DatasweepException when unable to apply filter.
	 */
	public MESRtPhaseDataEqUnbind0200Filter forParentNotEqualTo(final IMESRtPhase aValue) throws DatasweepException
	{
		// Same null rule as forParentEqualTo. Matches rows whose parent key differs.
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameNotEqualTo("X_parent", aValue.getKey());
	}

	/**
	 * Every forXxx method casts the result to MESRtPhaseDataEqUnbind0200Filter. On any other
	 * subclass of this abstract filter, that cast throws ClassCastException.
	 */
	public MESRtPhaseDataEqUnbind0200Filter forEqIdentifierEqualTo(final String aValue) throws DatasweepException
	{
		// aValue reaches the column as given, while the setter stores encodeStringForDB(aValue).
		// Compare against the stored form.
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameEqualTo("RS_eqIdentifier", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forEqIdentifierNotEqualTo(final String aValue) throws DatasweepException
	{
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameNotEqualTo("RS_eqIdentifier", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forEqIdentifierContaining(final String aValue) throws DatasweepException
	{
		// Matches rows whose column contains aValue anywhere, not only at the start.
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameContaining("RS_eqIdentifier", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forEqIdentifierStartingWith(final String aValue) throws DatasweepException
	{
		// Prefix match on the stored column value.
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameStartingWith("RS_eqIdentifier", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forEqShortDescriptionEqualTo(final String aValue) throws DatasweepException
	{
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameEqualTo("RS_eqShortDescription", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forEqShortDescriptionNotEqualTo(final String aValue) throws DatasweepException
	{
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameNotEqualTo("RS_eqShortDescription", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forEqShortDescriptionContaining(final String aValue) throws DatasweepException
	{
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameContaining("RS_eqShortDescription", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forEqShortDescriptionStartingWith(final String aValue) throws DatasweepException
	{
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameStartingWith("RS_eqShortDescription", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forScannedEqIdEqualTo(final String aValue) throws DatasweepException
	{
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameEqualTo("RS_scannedEqId", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forScannedEqIdNotEqualTo(final String aValue) throws DatasweepException
	{
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameNotEqualTo("RS_scannedEqId", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forScannedEqIdContaining(final String aValue) throws DatasweepException
	{
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameContaining("RS_scannedEqId", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forScannedEqIdStartingWith(final String aValue) throws DatasweepException
	{
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameStartingWith("RS_scannedEqId", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forScannedEqShortDescEqualTo(final String aValue) throws DatasweepException
	{
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameEqualTo("RS_scannedEqShortDesc", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forScannedEqShortDescNotEqualTo(final String aValue) throws DatasweepException
	{
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameNotEqualTo("RS_scannedEqShortDesc", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forScannedEqShortDescContaining(final String aValue) throws DatasweepException
	{
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameContaining("RS_scannedEqShortDesc", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forScannedEqShortDescStartingWith(final String aValue) throws DatasweepException
	{
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameStartingWith("RS_scannedEqShortDesc", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forChildGridDataEqualTo(final byte[] aValue) throws DatasweepException
	{
		// The byte array is compared against the raw BLOb, with no encoding on either side.
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameEqualTo("RS_childGridData", aValue);
	}

	public MESRtPhaseDataEqUnbind0200Filter forChildGridDataNotEqualTo(final byte[] aValue) throws DatasweepException
	{
		return (MESRtPhaseDataEqUnbind0200Filter) forColumnNameNotEqualTo("RS_childGridData", aValue);
	}

}
