/*
 * Declares query-building conditions over choice list records and the call that runs the query.
 * Each for... method may throw DatasweepException and returns an IMESChoiceListFilter, so
 * conditions can be chained. getFilteredObjects then executes the query and returns the matching
 * lists typed as IMESChoiceList.
 */
package com.talvaria.mes.commons.base.ifc.choicelist.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

import java.util.List;

public interface IMESGeneratedChoiceListFilter extends IMESATObjectFilter
{

    //
    // Filtering methods
    //
    
	
	
	IMESChoiceListFilter forAlwaysMandatoryEqualTo(Boolean p_alwaysMandatory)
		throws DatasweepException;
	
	IMESChoiceListFilter forAlwaysMandatoryNotEqualTo(Boolean p_alwaysMandatory)
		throws DatasweepException;
	
	
	
	/**
	 * Description, and name below, offer substring, exact, negated-exact and prefix matching. For
	 * example, prefix "Sh" matches "Shift A" but not "Night Shift", which Containing would match.
	 */
	IMESChoiceListFilter forDescriptionContaining(String p_description)
		throws DatasweepException;
	
	IMESChoiceListFilter forDescriptionEqualTo(String p_description)
		throws DatasweepException;
	
	IMESChoiceListFilter forDescriptionNotEqualTo(String p_description)
		throws DatasweepException;
	
	IMESChoiceListFilter forDescriptionStartingWith(String p_description)
		throws DatasweepException;
	
	
	
	IMESChoiceListFilter forIsAlphabetizedEqualTo(Boolean p_isAlphabetized)
		throws DatasweepException;
	
	IMESChoiceListFilter forIsAlphabetizedNotEqualTo(Boolean p_isAlphabetized)
		throws DatasweepException;
	
	
	
	IMESChoiceListFilter forIsEditableEqualTo(Boolean p_isEditable)
		throws DatasweepException;
	
	IMESChoiceListFilter forIsEditableNotEqualTo(Boolean p_isEditable)
		throws DatasweepException;
	
	
	
	/**
	 * Message pack conditions compare whole DsMessages values and offer only equal and not-equal
	 * forms.
	 */
	IMESChoiceListFilter forMessagePackEqualTo(DsMessages p_messagePack)
		throws DatasweepException;
	
	IMESChoiceListFilter forMessagePackNotEqualTo(DsMessages p_messagePack)
		throws DatasweepException;
	
	
	
	IMESChoiceListFilter forNameContaining(String p_name)
		throws DatasweepException;
	
	IMESChoiceListFilter forNameEqualTo(String p_name)
		throws DatasweepException;
	
	IMESChoiceListFilter forNameNotEqualTo(String p_name)
		throws DatasweepException;
	
	/**
	 * This is the last condition method, and getFilteredObjects below is the only execution call
	 * declared in this interface.
	 */
	IMESChoiceListFilter forNameStartingWith(String p_name)
		throws DatasweepException;
	
	
	//
	// Execution-related methods 
	//
	
	/**
	 * Execute query.
	 * @return List of IMESChoiceList objects or empty list
	 */
	@Override
	@SuppressWarnings("unchecked")
	List<IMESChoiceList> getFilteredObjects();   
   
}
