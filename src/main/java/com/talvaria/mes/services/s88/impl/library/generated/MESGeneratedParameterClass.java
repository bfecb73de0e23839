package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedParameterClass;
import com.talvaria.mes.services.s88.impl.library.MESParameterClass;
import com.talvaria.mes.services.s88.impl.library.MESParameterClassFilter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Generated base for rows of X_ParameterClass. Each value lives in dgtATRow under its X_ column
 * name, and each setter fires a property change event under the matching property name.
 */
public class MESGeneratedParameterClass extends MESATObject implements IMESGeneratedParameterClass {
    
    /**
     * Name of the AT definition backing this class.
     */
    protected static final String ATDEFINITION_NAME = "X_ParameterClass";
    
    /**
     * Keep each PROP/COL pair in step: listeners receive the PROP name, while the row is read and
     * written by the COL name.
     */
    public static final String PROP_NAME_DESCRIPTION = "description";
    public static final String COL_NAME_DESCRIPTION = "X_description";
    public static final String PROP_NAME_INSTANCECLASSNAME = "instanceClassName";
    public static final String COL_NAME_INSTANCECLASSNAME = "X_instanceClassName";
    public static final String PROP_NAME_NAME = "name";
    public static final String COL_NAME_NAME = "X_name";
    public static final String PROP_NAME_SPECIFICEDITOR = "specificEditor";
    public static final String COL_NAME_SPECIFICEDITOR = "X_specificEditor";

	@Override
	public String getATDefinitionName() {
		// Ties this object to the X_ParameterClass definition, so the column names above must
		// exist there.
		return ATDEFINITION_NAME;
	}

    public MESGeneratedParameterClass(final long key) {
        super(key);
    }
    
    public MESGeneratedParameterClass(final MESGeneratedParameterClass source) {
        super(source);
    }

	public MESGeneratedParameterClass(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedParameterClass() {
		super();
	}

	public static MESParameterClassFilter createFilter(Server server) {
		return new MESParameterClassFilter(server);
	}

	public static MESParameterClassFilter createFilter() {
		return new MESParameterClassFilter();
	}
    
    public static List<IMESParameterClass> getFilteredObjects(MESParameterClassFilter filter){
    	return MESATObject.getFilteredMESATObjectList(filter,MESParameterClass.class);
    }
    
    /**
     * Gets the value for the description of the DGT_TA and database column X_description.
     */
  	@Override
  	public String getDescription() {
  		// The cast requires the column to hold a String. Any other stored type throws
  		// ClassCastException.
  		return (String) dgtATRow.getValue(COL_NAME_DESCRIPTION);
  	}
  	
  	/**
     * Sets the value for the description of the DGT_TA and database column X_description.
     */
  	@Override
	public void setDescription(String description) {
  		// The old value is read before the write, so the event carries both the before and after
  		// values.
  		final String oldValue = getDescription();
  		dgtATRow.setValue(COL_NAME_DESCRIPTION, description);
  		pcs.firePropertyChange(PROP_NAME_DESCRIPTION, oldValue, description);
  	}
  	
  	/**
     * Gets the value for the instanceClassName of the DGT_TA and database column X_instanceClassName.
     */
  	public String getInstanceClassName() {
  		return (String) dgtATRow.getValue(COL_NAME_INSTANCECLASSNAME);
  	}
  	
  	/**
     * Sets the value for the instanceClassName of the DGT_TA and database column X_instanceClassName.
     */
  	public void setInstanceClassName(String instanceClassName) {
  		final String oldValue = getInstanceClassName();
  		dgtATRow.setValue(COL_NAME_INSTANCECLASSNAME, instanceClassName);
  		pcs.firePropertyChange(PROP_NAME_INSTANCECLASSNAME, oldValue, instanceClassName);
  	}
  	
  	/**
     * Gets the value for the name of the DGT_TA and database column X_name.
     */
  	@Override
  	public String getName() {
  		return (String) dgtATRow.getValue(COL_NAME_NAME);
  	}
  	
  	/**
     * Sets the value for the name of the DGT_TA and database column X_name.
     */
  	@Override
	public void setName(String name) {
  		final String oldValue = getName();
  		dgtATRow.setValue(COL_NAME_NAME, name);
  		pcs.firePropertyChange(PROP_NAME_NAME, oldValue, name);
  	}
  	
  	/**
     * Gets the value for the specificEditor of the DGT_TA and database column X_specificEditor.
     */
  	public String getSpecificEditor() {
  		return (String) dgtATRow.getValue(COL_NAME_SPECIFICEDITOR);
  	}
  	
  	/**
     * Sets the value for the specificEditor of the DGT_TA and database column X_specificEditor.
     */
  	public void setSpecificEditor(String specificEditor) {
  		final String oldValue = getSpecificEditor();
  		dgtATRow.setValue(COL_NAME_SPECIFICEDITOR, specificEditor);
  		pcs.firePropertyChange(PROP_NAME_SPECIFICEDITOR, oldValue, specificEditor);
  	}
  	
  	/**
  	 * The capital S is required to override the inherited Save, so the naming-convention warning
  	 * is suppressed rather than the method renamed.
  	 */
  	@Override
  	@SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION",justification="super class")
  	public void Save(final Time t, final String ownSummaryMessageText, final AccessPrivilege accPrvForInsertOnly) throws DatasweepException {
  		Response response = new Response();
  		if (response.isError())
  		{
  			throw new DatasweepException(response);
  		}
  		// All persistence is left to the MESATObject Save, with the same time, message and
  		// privilege arguments.
  		super.Save(t, ownSummaryMessageText, accPrvForInsertOnly);
  	}
}
