package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Index entry of the usages for each CBB or Equipment Model.
 * <p>
 * Generated generic interface for an AutomationType with the name X_CBBUsageIdxEntry.
 * </p>
 */
public interface IMESGeneratedCBBUsageIdxEntry extends IMESATObject {

    /**
     * The name of the AutomationType X_CBBUsageIdxEntry.
     */
    public static final String ATDEFINITION_NAME = "X_CBBUsageIdxEntry";

    /**
     * The name of the sql name of the AutomationType X_CBBUsageIdxEntry.
     */
    public static final String SQL_TABLE_NAME = "AT_" + ATDEFINITION_NAME;
    
    /**
     * The name of the property AncestorCBBGroupUsage.
     * <ul><li>Name (Caption): Ancestor CBB Group Usage</li></ul>
     */
    public static final String PROP_NAME_ANCESTORCBBGROUPUSAGE = "ancestorCBBGroupUsage";

    /**
     * The name of the sql column of the property AncestorCBBGroupUsage.
     */
    public static final String SQL_COL_NAME_ANCESTORCBBGROUPUSAGE = "X_AncestorCBBGroupUsage_Y";

    /**
     * The name of the jdbc result set column of the property AncestorCBBGroupUsage.
     */
    public static final String COL_NAME_ANCESTORCBBGROUPUSAGE = "X_AncestorCBBGroupUsage";

    /**
     * The name of the property AncestorCBBLevelAsStr.
     * <ul><li>Name (Caption): Ancestor CBB Level Numeric</li></ul>
     */
    public static final String PROP_NAME_ANCESTORCBBLEVELASSTR = "ancestorCBBLevelAsStr";

    /**
     * The name of the sql column of the property AncestorCBBLevelAsStr.
     */
    public static final String SQL_COL_NAME_ANCESTORCBBLEVELASSTR = "X_AncestorCBBLevelAsStr_S";

    /**
     * The name of the jdbc result set column of the property AncestorCBBLevelAsStr.
     */
    public static final String COL_NAME_ANCESTORCBBLEVELASSTR = "X_AncestorCBBLevelAsStr";

    /**
     * The name of the property AncestorCBBName.
     * <ul><li>Name (Caption): CBB Name (parent)</li></ul>
     */
    public static final String PROP_NAME_ANCESTORCBBNAME = "ancestorCBBName";

    /**
     * The name of the sql column of the property AncestorCBBName.
     */
    public static final String SQL_COL_NAME_ANCESTORCBBNAME = "X_AncestorCBBName_S";

    /**
     * The name of the jdbc result set column of the property AncestorCBBName.
     */
    public static final String COL_NAME_ANCESTORCBBNAME = "X_AncestorCBBName";

    /**
     * The name of the property AncestorCBBPath.
     * <ul><li>Name (Caption): CBB Path (parent)</li></ul>
     */
    public static final String PROP_NAME_ANCESTORCBBPATH = "ancestorCBBPath";

    /**
     * The name of the sql column of the property AncestorCBBPath.
     */
    public static final String SQL_COL_NAME_ANCESTORCBBPATH = "X_AncestorCBBPath_S";

    /**
     * The name of the jdbc result set column of the property AncestorCBBPath.
     */
    public static final String COL_NAME_ANCESTORCBBPATH = "X_AncestorCBBPath";

    /**
     * The name of the property AncestorCBBRevision.
     * <ul><li>Name (Caption): CBB Revision (parent)</li></ul>
     */
    public static final String PROP_NAME_ANCESTORCBBREVISION = "ancestorCBBRevision";

    /**
     * The name of the sql column of the property AncestorCBBRevision.
     */
    public static final String SQL_COL_NAME_ANCESTORCBBREVISION = "X_AncestorCBBRevision_S";

    /**
     * The name of the jdbc result set column of the property AncestorCBBRevision.
     */
    public static final String COL_NAME_ANCESTORCBBREVISION = "X_AncestorCBBRevision";

    /**
     * The name of the property HeaderKey.
     * <ul><li>Name (Caption): Header Key</li></ul>
     */
    public static final String PROP_NAME_HEADERKEY = "headerKey";

    /**
     * The name of the sql column of the property HeaderKey.
     */
    public static final String SQL_COL_NAME_HEADERKEY = "X_HeaderKey_I";

    /**
     * The name of the jdbc result set column of the property HeaderKey.
     */
    public static final String COL_NAME_HEADERKEY = "X_HeaderKey";

    /**
     * The name of the property UsedCBBGroupUsage.
     * <ul><li>Name (Caption): Used CBB Group Usage</li></ul>
     */
    public static final String PROP_NAME_USEDCBBGROUPUSAGE = "usedCBBGroupUsage";

    /**
     * The name of the sql column of the property UsedCBBGroupUsage.
     */
    public static final String SQL_COL_NAME_USEDCBBGROUPUSAGE = "X_UsedCBBGroupUsage_Y";

    /**
     * The name of the jdbc result set column of the property UsedCBBGroupUsage.
     */
    public static final String COL_NAME_USEDCBBGROUPUSAGE = "X_UsedCBBGroupUsage";

    /**
     * The name of the property UsedCBBLevelAsStr.
     * <ul><li>Name (Caption): Used CBB Level Numeric</li></ul>
     */
    public static final String PROP_NAME_USEDCBBLEVELASSTR = "usedCBBLevelAsStr";

    /**
     * The name of the sql column of the property UsedCBBLevelAsStr.
     */
    public static final String SQL_COL_NAME_USEDCBBLEVELASSTR = "X_UsedCBBLevelAsStr_S";

    /**
     * The name of the jdbc result set column of the property UsedCBBLevelAsStr.
     */
    public static final String COL_NAME_USEDCBBLEVELASSTR = "X_UsedCBBLevelAsStr";

    /**
     * The name of the property UsedCBBName.
     * <ul><li>Name (Caption): CBB Name</li></ul>
     */
    public static final String PROP_NAME_USEDCBBNAME = "usedCBBName";

    /**
     * The name of the sql column of the property UsedCBBName.
     */
    public static final String SQL_COL_NAME_USEDCBBNAME = "X_UsedCBBName_S";

    /**
     * The name of the jdbc result set column of the property UsedCBBName.
     */
    public static final String COL_NAME_USEDCBBNAME = "X_UsedCBBName";

    /**
     * The name of the property UsedCBBPath.
     * <ul><li>Name (Caption): CBB Path</li></ul>
     */
    public static final String PROP_NAME_USEDCBBPATH = "usedCBBPath";

    /**
     * The name of the sql column of the property UsedCBBPath.
     */
    public static final String SQL_COL_NAME_USEDCBBPATH = "X_UsedCBBPath_S";

    /**
     * The name of the jdbc result set column of the property UsedCBBPath.
     */
    public static final String COL_NAME_USEDCBBPATH = "X_UsedCBBPath";

    /**
     * The name of the property UsedCBBRevision.
     * <ul><li>Name (Caption): CBB Revision</li></ul>
     */
    public static final String PROP_NAME_USEDCBBREVISION = "usedCBBRevision";

    /**
     * The name of the sql column of the property UsedCBBRevision.
     */
    public static final String SQL_COL_NAME_USEDCBBREVISION = "X_UsedCBBRevision_S";

    /**
     * The name of the jdbc result set column of the property UsedCBBRevision.
     */
    public static final String COL_NAME_USEDCBBREVISION = "X_UsedCBBRevision";

    /**
     * The name of the property UsedCBBStatusAsStr.
     * <ul><li>Name (Caption): CBB Status Numeric</li></ul>
     */
    public static final String PROP_NAME_USEDCBBSTATUSASSTR = "usedCBBStatusAsStr";

    /**
     * The name of the sql column of the property UsedCBBStatusAsStr.
     */
    public static final String SQL_COL_NAME_USEDCBBSTATUSASSTR = "X_UsedCBBStatusAsStr_S";

    /**
     * The name of the jdbc result set column of the property UsedCBBStatusAsStr.
     */
    public static final String COL_NAME_USEDCBBSTATUSASSTR = "X_UsedCBBStatusAsStr";

    /**
     * Get the value of the property AncestorCBBGroupUsage.
     * @return The value of the property AncestorCBBGroupUsage or <code>null</code> if no value is available.
     */
    public Boolean getAncestorCBBGroupUsage();

    /**
     * Set the value of the property AncestorCBBGroupUsage.
     * @param ancestorCBBGroupUsage The value to set for the property AncestorCBBGroupUsage.
     */
    public void setAncestorCBBGroupUsage(Boolean ancestorCBBGroupUsage);

    /**
     * Get the value of the property AncestorCBBLevelAsStr.
     * @return The value of the property AncestorCBBLevelAsStr or <code>null</code> if no value is available.
     */
    public String getAncestorCBBLevelAsStr();

    /**
     * Set the value of the property AncestorCBBLevelAsStr.
     * @param ancestorCBBLevelAsStr The value to set for the property AncestorCBBLevelAsStr.
     */
    public void setAncestorCBBLevelAsStr(String ancestorCBBLevelAsStr);

    /**
     * Get the value of the property AncestorCBBName.
     * @return The value of the property AncestorCBBName or <code>null</code> if no value is available.
     */
    public String getAncestorCBBName();

    /**
     * Set the value of the property AncestorCBBName.
     * @param ancestorCBBName The value to set for the property AncestorCBBName.
     */
    public void setAncestorCBBName(String ancestorCBBName);

    /**
     * Get the value of the property AncestorCBBPath.
     * @return The value of the property AncestorCBBPath or <code>null</code> if no value is available.
     */
    public String getAncestorCBBPath();

    /**
     * Set the value of the property AncestorCBBPath.
     * @param ancestorCBBPath The value to set for the property AncestorCBBPath.
     */
    public void setAncestorCBBPath(String ancestorCBBPath);

    /**
     * Get the value of the property AncestorCBBRevision.
     * @return The value of the property AncestorCBBRevision or <code>null</code> if no value is available.
     */
    public String getAncestorCBBRevision();

    /**
     * Set the value of the property AncestorCBBRevision.
     * @param ancestorCBBRevision The value to set for the property AncestorCBBRevision.
     */
    public void setAncestorCBBRevision(String ancestorCBBRevision);

    /**
     * Get the value of the property HeaderKey.
     * @return The value of the property HeaderKey or <code>null</code> if no value is available.
     */
    public Long getHeaderKey();

    /**
     * Set the value of the property HeaderKey.
     * @param headerKey The value to set for the property HeaderKey.
     */
    public void setHeaderKey(Long headerKey);

    /**
     * Get the value of the property UsedCBBGroupUsage.
     * @return The value of the property UsedCBBGroupUsage or <code>null</code> if no value is available.
     */
    public Boolean getUsedCBBGroupUsage();

    /**
     * Set the value of the property UsedCBBGroupUsage.
     * @param usedCBBGroupUsage The value to set for the property UsedCBBGroupUsage.
     */
    public void setUsedCBBGroupUsage(Boolean usedCBBGroupUsage);

    /**
     * Get the value of the property UsedCBBLevelAsStr.
     * @return The value of the property UsedCBBLevelAsStr or <code>null</code> if no value is available.
     */
    public String getUsedCBBLevelAsStr();

    /**
     * Set the value of the property UsedCBBLevelAsStr.
     * @param usedCBBLevelAsStr The value to set for the property UsedCBBLevelAsStr.
     */
    public void setUsedCBBLevelAsStr(String usedCBBLevelAsStr);

    /**
     * Get the value of the property UsedCBBName.
     * @return The value of the property UsedCBBName or <code>null</code> if no value is available.
     */
    public String getUsedCBBName();

    /**
     * Set the value of the property UsedCBBName.
     * @param usedCBBName The value to set for the property UsedCBBName.
     */
    public void setUsedCBBName(String usedCBBName);

    /**
     * Get the value of the property UsedCBBPath.
     * @return The value of the property UsedCBBPath or <code>null</code> if no value is available.
     */
    public String getUsedCBBPath();

    /**
     * Set the value of the property UsedCBBPath.
     * @param usedCBBPath The value to set for the property UsedCBBPath.
     */
    public void setUsedCBBPath(String usedCBBPath);

    /**
     * Get the value of the property UsedCBBRevision.
     * @return The value of the property UsedCBBRevision or <code>null</code> if no value is available.
     */
    public String getUsedCBBRevision();

    /**
     * Set the value of the property UsedCBBRevision.
     * @param usedCBBRevision The value to set for the property UsedCBBRevision.
     */
    public void setUsedCBBRevision(String usedCBBRevision);

    /**
     * Get the value of the property UsedCBBStatusAsStr.
     * @return The value of the property UsedCBBStatusAsStr or <code>null</code> if no value is available.
     */
    public String getUsedCBBStatusAsStr();

    /**
     * Set the value of the property UsedCBBStatusAsStr.
     * @param usedCBBStatusAsStr The value to set for the property UsedCBBStatusAsStr.
     */
    public void setUsedCBBStatusAsStr(String usedCBBStatusAsStr);

}
