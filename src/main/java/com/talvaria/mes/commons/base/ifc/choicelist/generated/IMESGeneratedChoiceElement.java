/*
 * Declares the typed property contract for a choice element record stored under the
 * X_ChoiceElement definition. Each property gets a name constant, a column-name constant and a
 * getter/setter pair, and each element refers to its owning IMESChoiceList.
 */
package com.talvaria.mes.commons.base.ifc.choicelist.generated;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public interface IMESGeneratedChoiceElement extends IMESATObject
{

    /**
     * Definition name under which records of this type are stored, which ties this interface to
     * its persisted type.
     */
    String ATDEFINITION_NAME = "X_ChoiceElement";
    
    
	// choiceList
	String PROP_NAME_CHOICELIST = "choiceList";
	/**
	 * Each PROP_NAME constant pairs with the SQL_COL_NAME constant after it, so rename both
	 * together when a property changes.
	 */
	String SQL_COL_NAME_CHOICELIST = "X_choiceList_64";
	
	IMESChoiceList getChoiceList();
		
	void setChoiceList(IMESChoiceList p_choiceList);
	
	// isEditable
	String PROP_NAME_ISEDITABLE = "isEditable";
	String SQL_COL_NAME_ISEDITABLE = "X_isEditable_Y";
	
	Boolean getIsEditable();
		
	void setIsEditable(Boolean p_isEditable);
	
	// isSelectable
	String PROP_NAME_ISSELECTABLE = "isSelectable";
	String SQL_COL_NAME_ISSELECTABLE = "X_isSelectable_Y";
	
	Boolean getIsSelectable();
		
	void setIsSelectable(Boolean p_isSelectable);
	
	// isVisible
	String PROP_NAME_ISVISIBLE = "isVisible";
	String SQL_COL_NAME_ISVISIBLE = "X_isVisible_Y";
	
	Boolean getIsVisible();
		
	void setIsVisible(Boolean p_isVisible);
	
	// meaning
	String PROP_NAME_MEANING = "meaning";
	String SQL_COL_NAME_MEANING = "X_meaning_S";
	
	String getMeaning();
		
	void setMeaning(String p_meaning);
	
	// messageID
	String PROP_NAME_MESSAGEID = "messageID";
	String SQL_COL_NAME_MESSAGEID = "X_messageID_S";
	
	String getMessageID();
		
	void setMessageID(String p_messageID);
	
	// uiSortIndex
	String PROP_NAME_UISORTINDEX = "uiSortIndex";
	String SQL_COL_NAME_UISORTINDEX = "X_uiSortIndex_I";
	
	/**
	 * Sort index and value are boxed Long, so at the type level null is a legal argument and a
	 * legal result.
	 */
	Long getUiSortIndex();
		
	void setUiSortIndex(Long p_uiSortIndex);
	
	// value
	String PROP_NAME_VALUE = "value";
	String SQL_COL_NAME_VALUE = "X_value_I";
	
	Long getValue();
		
	void setValue(Long p_value);
	
}
