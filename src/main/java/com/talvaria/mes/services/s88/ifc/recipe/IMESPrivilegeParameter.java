package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.base.ifc.utility.ICopyable;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedPrivilegeParameter;

/**
 * Privilege parameter of an S88 entity, copyable as its own type. The reason getters may return
 * null, empty or nonempty text, and the setters accept all three, so callers have to handle each
 * case. The actual reasons are read through separate getters from the configured reasons.
 */
public interface IMESPrivilegeParameter extends IMESGeneratedPrivilegeParameter, IMESObject, IS88Parameter, ICopyable<IMESPrivilegeParameter> {
    /**
     * Property name for the usage type; the typed accessors are getPrivilegeUsage and
     * setPrivilegeUsage.
     */
    public static final String PROPERTY_USAGE_TYPE = "usageType";
    
    //property names for signature
    public static final String PROP_NAME_PERFORMED_BY_SIGNATURE = "performedBySignature";
    /**
     * The signature property names come as a performed and verified pair; rename both together.
     */
    public static final String PROP_NAME_VERIFIED_BY_SIGNATURE = "verifiedBySignature";
    /**
     * The reason property names likewise come as a performed and verified pair, matching
     * getReasonPerformed and getReasonVerified.
     */
    public static final String PROP_NAME_REASON_PERFORMED = "reasonPerformed";
    public static final String PROP_NAME_REASON_VERIFIED = "reasonVerified";
    
    /**
     *  the name of the property "privilegeName"
     */
    public static final String PROPERTY_NAME_PRIVILEGENAME = "privilegeName";
    
    /**
     * Returns the privilege usage of the parameter.
     * 
     * @return the privilege usage
     */
    public PrivilegeUsage getPrivilegeUsage();
    
    /**
     * Returns the actual reason for the performed part.
     *
     * @return the actual reason for the performed part
     */
    public String getActualReasonPerformed();
    
    /**
     * Returns the actual reason for the verification part.
     *
     * @return the actual reason for the verification part
     */
    public String getActualReasonVerified();
    
    /**
     * Returns the reason for a performed part.
     * 
     * @return Empty, nonempty or <code>null</code>
     */
    public String getReasonPerformed();
    
    /**
     * Returns the reason for a verified part.
     * 
     * @return Empty, nonempty or <code>null</code>
     */
    public String getReasonVerified();
    

    /**
     * Sets the given usage type as parameter usage type.
     * 
     * @param newUsageType the usage type to set
     */
    public void setPrivilegeUsage(PrivilegeUsage newUsageType);
    
    
    /**
     * Sets the given reason text as reason for a performed part.
     * 
     * @param reason Empty, nonempty or <code>null</code>
     */
    public void setReasonPerformed(String reason);
    
    
    /**
     * Sets the given reason text as reason for a verified part.
     * 
     * @param reason Empty, nonempty or <code>null</code>
     */
    public void setReasonVerified(String reason);
}
