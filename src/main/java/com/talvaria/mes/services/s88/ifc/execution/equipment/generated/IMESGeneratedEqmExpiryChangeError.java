package com.talvaria.mes.services.s88.ifc.execution.equipment.generated;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Generated accessors for the X_EqmExpiryChangeError AT definition, which holds a category, an
 * entity identifier and a text. Each SQL column name is the IMS column name plus a suffix, e.g.
 * X_text and X_text_S. A change to the AT definition must update both names.
 */
public interface IMESGeneratedEqmExpiryChangeError extends IMESATObject
{
    /** Name of AT DEFINITION */
    public static final String ATDEFINITION_NAME = "X_EqmExpiryChangeError";
    /** Name of SQL table for AT DEFINITION */
    public static final String SQL_TABLE_NAME = "AT_X_EqmExpiryChangeError";
    /** Name of attribute 'category' defined in AT DEFINITION 'X_EqmExpiryChangeError' */
    public static final String PROP_NAME_CATEGORY = "category";
    /** Name of SQL column */
    public static final String SQL_COL_NAME_CATEGORY = "X_category_I";
    /** Name of IMS column */
    public static final String COL_NAME_CATEGORY = "X_category";
    /** Name of attribute 'entityIdentifier' defined in AT DEFINITION 'X_EqmExpiryChangeError' */
    public static final String PROP_NAME_ENTITYIDENTIFIER = "entityIdentifier";
    /** Name of SQL column */
    public static final String SQL_COL_NAME_ENTITYIDENTIFIER = "X_entityIdentifier_S";
    /** Name of IMS column */
    public static final String COL_NAME_ENTITYIDENTIFIER = "X_entityIdentifier";
    /** Name of attribute 'text' defined in AT DEFINITION 'X_EqmExpiryChangeError' */
    public static final String PROP_NAME_TEXT = "text";
    /** Name of SQL column */
    public static final String SQL_COL_NAME_TEXT = "X_text_S";
    /** Name of IMS column */
    public static final String COL_NAME_TEXT = "X_text";

    /**
     * The category can be read or set as a choice element, as its meaning string or as its Long
     * value. All three forms address the same attribute.
     */
    public IMESChoiceElement getCategory();
    public String getCategoryAsMeaning();
    public Long getCategoryAsValue();
    public void setCategory(final IMESChoiceElement p_category);
    public void setCategoryAsMeaning(String p_categoryAsMeaning);
    public void setCategoryAsValue(Long p_categoryAsValue);
    public String getEntityIdentifier();
    public void setEntityIdentifier(final String p_entityIdentifier);
    public String getText();
    public void setText(final String p_text);
}
