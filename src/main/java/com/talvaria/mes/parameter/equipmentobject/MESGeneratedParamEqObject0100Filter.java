package com.talvaria.mes.parameter.equipmentobject;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/** This is a customizable filter class for the AT table of the AT definition
 * RS_ParamEqObject0100 in the database. A filter class prepares a filter condition for
 * the AT definition, which restrict the search result for the corresponding
 * AT data rows.
 */
public class MESGeneratedParamEqObject0100Filter extends ATRowFilter
{
    /** Auto-generated serial version UID  */
    private static final long serialVersionUID = 1L;

    /** The AT definition name. This constant must be static to avoid problems with
     * inheritance. Normally you will not need this constant.
     */
    private static final String ATDEFINITION_NAME = "RS_ParamEqObject0100";  
    
    
    /** Constructor for the filter of the RS_ParamEqObject0100 AT data row 
     * for the given Server instance.
     * @param server the Server instance to create the reference to.
     */
    public MESGeneratedParamEqObject0100Filter(Server server)
    {
        // The filter is bound to the AT definition name passed to the base constructor, here this
        // class's own private constant.
        super(server, MESGeneratedParamEqObject0100Filter.ATDEFINITION_NAME);
    }

    /** Constructor for the filter of the RS_ParamEqObject0100 AT data row.
     * (<code>PCContext.getServerImpl()</code> is used to get the Server instance.)
     */
    public MESGeneratedParamEqObject0100Filter()
    {
        // Same as the server constructor, with the server taken from PCContext.
        super(PCContext.getServerImpl(), MESGeneratedParamEqObject0100Filter.ATDEFINITION_NAME);
    }
        
    /** Constuctor to construct filter objects for AT definitions with inherited field properties.
     * @param server the Server instance to create the reference to.
     * @param atDefinitionName the definition name of the class, which inherits parameters/field properties
     */
    protected MESGeneratedParamEqObject0100Filter(Server server, String atDefinitionName)
	{
		// Lets subclasses reuse the equipment field conditions against another AT definition that
		// inherits these fields.
		super(server, atDefinitionName);
	}
    
    /**
     * Gets all the MESParamEqObject0100 objects as defined by the filter criteria
     * of this MESParamEqObject0100Filter object.
     * @return A list filled with @link MESParamEqObject0100 objects as
     * defined by the MESParamEqObject0100Filter. An empty list will
     * be returned, if the filter doesn't match any data row.
     */
    public java.util.List<MESParamEqObject0100> getFilteredObjects()
    {
        // Rows are wrapped as MESParamEqObject0100; the runtime filter overrides this to build
        // MESRtParamEqObject0100.
        return MESATObject.getFilteredMESATObjectList(this, MESParamEqObject0100.class);
    }    
    
   /**
    * Adds a filter expression for the given field name in the
    * <code>RS_ParamEqObject0100</code> AT data row.
    * (Note: The current field is named "<code>equipmentObject</code>" in the database).
    * @param value The right expression (value) for field <code>RS_EquipmentObject</code>.
    * @return The filter object modified with the given expression.
    * @throws DatasweepException On error
    */
    public MESGeneratedParamEqObject0100Filter forEquipmentObjectEqualTo(IMESS88Equipment value) throws DatasweepException
    {
        // The equipment object is passed as the value for column RS_EquipmentObject. The result is
        // cast to the generated base type so calls can be chained, on runtime filters too.
        final MESGeneratedParamEqObject0100Filter typedRet = (MESGeneratedParamEqObject0100Filter) super.forColumnNameEqualTo("RS_EquipmentObject", (Object) value);
        return typedRet;
    }

   /**
    * Adds a filter expression for the given field name in the
    * <code>RS_ParamEqObject0100</code> AT data row.
    * (Note: The current field is named "<code>equipmentObject</code>" in the database).
    * @param value The right expression for field <code>RS_EquipmentObject</code>.
    * @return The filter object modified with the given expression.
    * @throws DatasweepException On error
    */
    public MESGeneratedParamEqObject0100Filter forEquipmentObjectNotEqualTo(IMESS88Equipment value) throws DatasweepException
    {
        // Negated counterpart of forEquipmentObjectEqualTo, on the same column.
        final MESGeneratedParamEqObject0100Filter typedRet = (MESGeneratedParamEqObject0100Filter) super.forColumnNameNotEqualTo("RS_EquipmentObject", (Object) value);
        return typedRet;
    }

}
