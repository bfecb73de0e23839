package com.talvaria.mes.commons.parameter.getnumericproperty;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * This is the super parent class for all RS_ParamGetNumProperty0200 codes.
 *
 * @see com.talvaria.mes.commons.parameter.getnumericproperty.MESParamGetNumProperty0200
 * @see com.talvaria.mes.commons.parameter.getnumericproperty.MESRtParamGetNumProperty0200
 *
 */
@SuppressWarnings({"serial" })
public abstract class MESGeneratedParamGetNumProperty0200 extends BulkSaveableMESATObject{

	// The table this class reads and writes. The filter class reuses this constant, so changing it
	// moves both the object and its default filter to another table.
	protected final static String ATDEFINITION_NAME = "RS_ParamGetNumProperty0200";

	// Subclasses override this to use the same columns against another table, as the runtime
	// variant does.
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESGeneratedParamGetNumProperty0200(long lId) {
		super(lId);
	}

	public MESGeneratedParamGetNumProperty0200(MESGeneratedParamGetNumProperty0200 obj) {
		super(obj);
	}

	public MESGeneratedParamGetNumProperty0200(ATRow dgtATRow) {
		super(dgtATRow);
	}

	public MESGeneratedParamGetNumProperty0200(){}


	/**
	 * Convenience method to create a filter for RS_ParamGetNumProperty0200 on the specified server
	 *
	 * @param server
	 *          The server to create the filter with.
	 * @return The filter.
	 * @see #getFilteredObjects(MESParamGetNumProperty0200Filter)
	 */
	public static MESParamGetNumProperty0200Filter createFilter(Server server) {
		return new MESParamGetNumProperty0200Filter(server);
	}

	/**
	 * Convenience method to create a filter for RS_ParamGetNumProperty0200 on the server returned by
	 * {@link com.talvaria.mes.commons.base.ifc.services.PCContext#getServerImpl()}.
	 * 
	 * @return The filter.
	 * @see #getFilteredObjects(MESParamGetNumProperty0200Filter)
	 */
	public static MESParamGetNumProperty0200Filter createFilter() {
		return new MESParamGetNumProperty0200Filter();
	}

	/**
	 * Convenience method to get all RS_ParamGetNumProperty0200 objects which match the filter passed in.
	 * @param filter
	 *          The filter to use to find the objects.
	 * @return The list of RS_ParamGetNumProperty0200 instances that match the filter criteria.
	 * @see #createFilter(Server)
	 * @see #createFilter()
	 */
	public static List<MESParamGetNumProperty0200> getFilteredObjects(MESParamGetNumProperty0200Filter filter) {
		return MESATObject.getFilteredMESATObjectList(filter, MESParamGetNumProperty0200.class);
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}


    // -----------------------------------------------------------------------------------------------
    // Property 'Property'.
    // -----------------------------------------------------------------------------------------------
		
	public String getProperty()
	{
		// Can return null. getDataAsString turns null into an empty string.
		return (String)dgtATRow.getValue("RS_Property");
	}
	
	public void setProperty(String newProperty)
	{
		// The old value is read before the write so that listeners get both the previous and the
		// new value. The event name is "property", not the column name.
		String oldName = getProperty();
		dgtATRow.setValue("RS_Property", newProperty);
		pcs.firePropertyChange("property", oldName, newProperty);
	}
	
	
	/** {@inheritDoc} */
	@Override
	public Response prepareATRowForSave(boolean isBulkSave) {
		return super.prepareATRowForSave(isBulkSave);
	}


	// Final, so no subclass (including the runtime variant) can change how saving works. The
	// capitalised name comes from the overridden method, which is why the naming warning is
	// suppressed.
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
	public final void Save(Time forTime, String changeText, AccessPrivilege privilege) throws DatasweepException {
		super.Save(forTime, changeText, privilege);
	}

}
