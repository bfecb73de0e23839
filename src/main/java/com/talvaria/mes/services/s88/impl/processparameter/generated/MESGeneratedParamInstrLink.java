package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Contains link information for process parameter instructions
 */
public abstract class MESGeneratedParamInstrLink extends BulkSaveableMESATObject
{
	/** constant for the AT definition name of the class in the database */
	protected static final String ATDEFINITION_NAME = "X_ParamInstrLink";

	/**
	 * This name ties the object to "X_ParamInstrLink" rows. MESGeneratedParamInstrLinkFilter
	 * repeats the same literal, so the two must change together.
	 */
	@Override
	public String getATDefinitionName() { return ATDEFINITION_NAME; }

	/**
	 * Constructor, which gets the AT key as input parameter and fetches the object from the database.
	 *
	 * @param key - AT key of the object to be fetched
	 */
	public MESGeneratedParamInstrLink(final long key)
	{
		super(key);
	}

	/**
	 * copy constructor
	 *
	 * @param source - the source to be copied from
	 */
	public MESGeneratedParamInstrLink(final MESGeneratedParamInstrLink source)
	{
		super(source);
	}

	/**
	 * Constructor, which a given ATRow and uses the copy constructor to do the initialization
	 * from the ATRow
	 *
	 * @param baseATRow the ATROW used for initialization
	 */
	public MESGeneratedParamInstrLink(final ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * constructor for the JavaBeans convention
	 */
	public MESGeneratedParamInstrLink()
	{
		super();
	}

	/**
	 * after refreshing the internal ATRow, we have to synchronize the member variables with the new content of the ATRow
	 */
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// synchronize the generic members
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * returns the value for the AT field X_LINKTEXT
	 *
	 * @return value of AT field X_LINKTEXT
	 */
	public String getLinkText()
	{
		// The cast assumes the X_LinkText column holds strings. A column of another type fails
		// here with ClassCastException.
		return ((String)this.dgtATRow.getValue("X_LinkText"));
	}

	/**
	 * sets the value for the AT field X_LINKTEXT
	 *
	 * @param value new value
	 */
	public void setLinkText(final String value)
	{
		// The old value is read before the row changes so that listeners receive both the old and
		// the new value.
		final String linkText = getLinkText();
		dgtATRow.setValue("X_LinkText", value);
		// The property name "linkText" is the bean name that listeners subscribe to. It differs
		// from the column name "X_LinkText".
		pcs.firePropertyChange("linkText", linkText, value);
	}

	/**
	 * returns the value for the AT field X_LINKURL
	 *
	 * @return value of AT field X_LINKURL
	 */
	public String getLinkUrl()
	{
		return ((String)this.dgtATRow.getValue("X_LinkUrl"));
	}

	/**
	 * sets the value for the AT field X_LINKURL
	 *
	 * @param value new value
	 */
	public void setLinkUrl(final String value)
	{
		final String linkUrl = getLinkUrl();
		// The column name must match the one read in getLinkUrl and used by the filter's LinkUrl
		// criteria.
		dgtATRow.setValue("X_LinkUrl", value);
		pcs.firePropertyChange("linkUrl", linkUrl, value);
	}
	/**
	 * Modify the AtRow so that it is ready for a save operation.
	 *
	 * @param isBulkSave true if the object is saved as part of a bulk save
	 * @return Response - the response of preparing the object for a save operation, must not be null
	 */
	@Override
	public Response prepareATRowForSave(final boolean isBulkSave)
	{
		// This only delegates; the fields of this class need no extra preparation before saving.
		return super.prepareATRowForSave(isBulkSave);
	}

	/**
	 * Saves this object directly to the database.
	 *
	 * @param objectLastChangeTime the object must not actually have been modified since this time.
	 *								 This can be used for optimistic locking.
	 *								 If this value is <code>null</code> optimistic locking is not used.
	 * @param logSourceId the log source id for the entered actual value entries, which is written to the log table
	 * @param accessPrivilege the access privilege to use, or <code>null</code> to automatically find
	 *					 the best privilege for this object and the current user
	 * @throws DatasweepException the exception which is thrown internally from the database
	 */
	@SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION",justification="super class")
	@Override
	public final void Save(final Time objectLastChangeTime, final String logSourceId, final AccessPrivilege accessPrivilege) throws DatasweepException
	{
		// Declared final so subclasses cannot change how the object is saved. All checks happen in
		// the superclass.
		super.Save(objectLastChangeTime, logSourceId, accessPrivilege);
		}
	}
