/*
 * Builds queries over rows of the X_EqmPropTagVerification definition and returns the matching
 * rows as IMESEqmPropTagVerification objects. Each for-method turns one condition on a property
 * into a call to a generic column condition of the superclass: equal, not equal, containing or
 * starting with. The call uses the matching X_ column name. The equipment-property conditions
 * compare by the referenced object's key rather than by the object itself. Conditions are added to
 * this filter, and getFilteredObjects then runs it through MESATObject.getFilteredMESATObjectList.
 * Every condition method casts the returned filter to IMESEqmPropTagVerificationFilter.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerification;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerificationFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter;

import java.util.List;

public abstract class MESGeneratedEqmPropTagVerificationFilter extends MESATObjectFilter implements IMESGeneratedEqmPropTagVerificationFilter
{

    private static final long serialVersionUID = 1L;

    /**
     * ATDefinition name for this type of object
     */
    protected static final String ATDEFINITION_NAME = "X_EqmPropTagVerification";

    /**
     * Constructor
     *
     * @param server Datasweep Server
     */
    public MESGeneratedEqmPropTagVerificationFilter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Constructor
     *
     */
    public MESGeneratedEqmPropTagVerificationFilter()
    {
        // Takes its server from PCContext.getServerImpl(), so the context must be able to supply
        // one when this constructor runs.
        this(PCContext.getServerImpl());
    }
    
    /**
     * 
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter#getFilteredObjects()
     */
    @SuppressWarnings("unchecked")    
    public List<IMESEqmPropTagVerification> getFilteredObjects()
    {
        // Passes this filter and the element interface to the shared helper. The warning is
        // suppressed for the unchecked conversion of the helper's result to a typed list.
        return MESATObject.getFilteredMESATObjectList(this, IMESEqmPropTagVerification.class);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter#forEquipmentPropertyEqualTo(IMESEquipmentProperty)
     */
    @Override
     public IMESEqmPropTagVerificationFilter forEquipmentPropertyEqualTo(IMESEquipmentProperty value) throws DatasweepException
     {
        // Compares by key. A property with key 42 becomes forColumnNameEqualTo on
        // X_equipmentProperty with 42. A null value passes null instead of calling getKey, which
        // would throw NullPointerException.
        return (IMESEqmPropTagVerificationFilter)forColumnNameEqualTo("X_equipmentProperty", value == null ? null : value.getKey());
     }
 

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter#forEquipmentPropertyNotEqualTo(IMESEquipmentProperty)
     */
    @Override
     public IMESEqmPropTagVerificationFilter forEquipmentPropertyNotEqualTo(IMESEquipmentProperty value) throws DatasweepException
     {
        // Uses the same key translation as forEquipmentPropertyEqualTo, and null is again passed
        // on as null.
        return (IMESEqmPropTagVerificationFilter)forColumnNameNotEqualTo("X_equipmentProperty", value == null ? null : value.getKey());
     }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter#forIndicatorTagPathContaining(String)
     */
    @Override
    public IMESEqmPropTagVerificationFilter forIndicatorTagPathContaining(String value) throws DatasweepException
    {
        // The string is passed on unchanged, including null or empty. How containment is matched
        // is left to forColumnNameContaining.
        return (IMESEqmPropTagVerificationFilter)forColumnNameContaining("X_indicatorTagPath", value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter#forIndicatorTagPathEqualTo(String)
     */
    @Override
    public IMESEqmPropTagVerificationFilter forIndicatorTagPathEqualTo(String value) throws DatasweepException
    {
        // The cast succeeds only if the filter returned by forColumnNameEqualTo implements
        // IMESEqmPropTagVerificationFilter. Otherwise it throws ClassCastException.
        return (IMESEqmPropTagVerificationFilter)forColumnNameEqualTo("X_indicatorTagPath", value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter#forIndicatorTagPathNotEqualTo(String)
     */
    @Override
    public IMESEqmPropTagVerificationFilter forIndicatorTagPathNotEqualTo(String value) throws DatasweepException
    {
        return (IMESEqmPropTagVerificationFilter)forColumnNameNotEqualTo("X_indicatorTagPath", value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter#forIndicatorTagPathStartingWith(String)
     */
    @Override
    public IMESEqmPropTagVerificationFilter forIndicatorTagPathStartingWith(String value) throws DatasweepException
    {
        // All four tag-path conditions name the X_indicatorTagPath column. If the column is
        // renamed, all four must change, along with getIndicatorTagPath in the entity class.
        return (IMESEqmPropTagVerificationFilter)forColumnNameStartingWith("X_indicatorTagPath", value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter#forVerificationSchemeIDContaining(String)
     */
    @Override
    public IMESEqmPropTagVerificationFilter forVerificationSchemeIDContaining(String value) throws DatasweepException
    {
        // The four scheme-ID conditions share the column X_verificationSchemeID, which must match
        // the column read by getVerificationSchemeID in MESGeneratedEqmPropTagVerification.
        return (IMESEqmPropTagVerificationFilter)forColumnNameContaining("X_verificationSchemeID", value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter#forVerificationSchemeIDEqualTo(String)
     */
    @Override
    public IMESEqmPropTagVerificationFilter forVerificationSchemeIDEqualTo(String value) throws DatasweepException
    {
        return (IMESEqmPropTagVerificationFilter)forColumnNameEqualTo("X_verificationSchemeID", value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter#forVerificationSchemeIDNotEqualTo(String)
     */
    @Override
    public IMESEqmPropTagVerificationFilter forVerificationSchemeIDNotEqualTo(String value) throws DatasweepException
    {
        return (IMESEqmPropTagVerificationFilter)forColumnNameNotEqualTo("X_verificationSchemeID", value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter#forVerificationSchemeIDStartingWith(String)
     */
    @Override
    public IMESEqmPropTagVerificationFilter forVerificationSchemeIDStartingWith(String value) throws DatasweepException
    {
        return (IMESEqmPropTagVerificationFilter)forColumnNameStartingWith("X_verificationSchemeID", value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter#forVerificationSchemeTypeContaining(String)
     */
    @Override
    public IMESEqmPropTagVerificationFilter forVerificationSchemeTypeContaining(String value) throws DatasweepException
    {
        // The four scheme-type conditions share the column X_verificationSchemeType, which must
        // match the column read by getVerificationSchemeType in
        // MESGeneratedEqmPropTagVerification.
        return (IMESEqmPropTagVerificationFilter)forColumnNameContaining("X_verificationSchemeType", value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter#forVerificationSchemeTypeEqualTo(String)
     */
    @Override
    public IMESEqmPropTagVerificationFilter forVerificationSchemeTypeEqualTo(String value) throws DatasweepException
    {
        return (IMESEqmPropTagVerificationFilter)forColumnNameEqualTo("X_verificationSchemeType", value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter#forVerificationSchemeTypeNotEqualTo(String)
     */
    @Override
    public IMESEqmPropTagVerificationFilter forVerificationSchemeTypeNotEqualTo(String value) throws DatasweepException
    {
        return (IMESEqmPropTagVerificationFilter)forColumnNameNotEqualTo("X_verificationSchemeType", value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter#forVerificationSchemeTypeStartingWith(String)
     */
    @Override
    public IMESEqmPropTagVerificationFilter forVerificationSchemeTypeStartingWith(String value) throws DatasweepException
    {
        // As with every string condition here, the value is passed straight through with no
        // trimming or case change.
        return (IMESEqmPropTagVerificationFilter)forColumnNameStartingWith("X_verificationSchemeType", value);
    }

}
