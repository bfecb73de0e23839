/*
 * Declares the typed property contract for a choice list record stored under the X_ChoiceList
 * definition in the AT_X_ChoiceList table. Each property has a name constant, a column constant
 * and a getter/setter pair.
 */
package com.talvaria.mes.commons.base.ifc.choicelist.generated;

import com.datasweep.compatibility.client.DsMessages;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public interface IMESGeneratedChoiceList extends IMESATObject
{

    String ATDEFINITION_NAME = "X_ChoiceList";
    
    String SQL_TABLE_NAME = "AT_X_ChoiceList";
    
	// alwaysMandatory
	String PROP_NAME_ALWAYSMANDATORY = "alwaysMandatory";
	String SQL_COL_NAME_ALWAYSMANDATORY = "X_alwaysMandatory_Y";
	
	Boolean getAlwaysMandatory();
		
	void setAlwaysMandatory(Boolean p_alwaysMandatory);
	
	// description
	String PROP_NAME_DESCRIPTION = "description";
	String SQL_COL_NAME_DESCRIPTION = "X_description_S";
	
	String getDescription();
		
	void setDescription(String p_description);
	
	// isAlphabetized
	String PROP_NAME_ISALPHABETIZED = "isAlphabetized";
	String SQL_COL_NAME_ISALPHABETIZED = "X_isAlphabetized_Y";
	
	Boolean getIsAlphabetized();
		
	void setIsAlphabetized(Boolean p_isAlphabetized);
	
	// isEditable
	String PROP_NAME_ISEDITABLE = "isEditable";
	String SQL_COL_NAME_ISEDITABLE = "X_isEditable_Y";
	
	Boolean getIsEditable();
		
	void setIsEditable(Boolean p_isEditable);
	
	// messagePack
	String PROP_NAME_MESSAGEPACK = "messagePack";
	/**
	 * messagePack is typed DsMessages from the Datasweep client library, unlike the string and
	 * Boolean properties around it.
	 */
	String SQL_COL_NAME_MESSAGEPACK = "X_messagePack_20";
	
	DsMessages getMessagePack();
		
	void setMessagePack(DsMessages p_messagePack);
	
	// name
	String PROP_NAME_NAME = "name";
	/**
	 * IMESGeneratedChoiceListFilter can match name by exact value, by prefix or by substring.
	 */
	String SQL_COL_NAME_NAME = "X_name_S";
	
	String getName();
		
	void setName(String p_name);
	
}
