package com.talvaria.mes.services.s88equipment.ifc;

/**
 * This class is used to assign an UI attribute definition to all non-abstract objects, where this
 * is expected/required.
 */
public interface IAssignableEquipmentObject {

    /**
     * These are used as SQL column names for the UI settings below. Renaming one changes the
     * column it refers to.
     */
    public static final String SQL_COL_NAME_UICATEGORY = "X_uiCategory_S"; //NON-NLS
    public static final String SQL_COL_NAME_UIPOSITION = "X_uiPosition_I"; //NON-NLS
    public static final String SQL_COL_NAME_UIDISPLAYONTILE = "X_uiDisplayOnTile_Y"; //NON-NLS
    public static final String SQL_COL_NAME_UIINTERNALVALUES = "X_uiInternalValues_S"; //NON-NLS
    
    /** This property is used to decide on which tab the property shall be displayed. */
    MESS88EquipmentPropertyUiCategories getUiTabCategory();

    /** This property is used to decide on which tab the property shall be displayed. */
    void setUiTabCategory(MESS88EquipmentPropertyUiCategories category);
    
    /**
     * additional flag for tile display of attributes.
     */
    boolean getUiShowOnTile();
    
    /**
     * additional flag for tile display of attributes.
     */
    void setUiShowOnTile(Boolean bDoShow);
    
    /**
     * Simply the position sequence number of elements.
     */
    int getUiTabPosition();
    
    /**
     * Simply the position sequence number of elements.
     */
    void setUiTabPosition(int iPosition);

    /**
     * @return the identifier of the object
     */
    String getIdentifier();

    /**
     * @return the display string of the object
     */
    String getDisplayString();
}
