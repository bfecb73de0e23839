/*
 * Declares query-building conditions over choice element records and the call that runs the query.
 * Each for... method takes one property value, may throw DatasweepException and returns an
 * IMESChoiceElementFilter, so conditions can be chained. getFilteredObjects then executes the
 * query and yields the matching elements.
 */
package com.talvaria.mes.commons.base.ifc.choicelist.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElementFilter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

import java.util.List;

public interface IMESGeneratedChoiceElementFilter extends IMESATObjectFilter
{

    //
    // Filtering methods
    //
    
	
	
	IMESChoiceElementFilter forChoiceListEqualTo(IMESChoiceList p_choiceList)
		throws DatasweepException;
	
	/**
	 * With a given list, forChoiceListEqualTo selects elements whose choiceList is that list, and
	 * this negated form selects the others.
	 */
	IMESChoiceElementFilter forChoiceListNotEqualTo(IMESChoiceList p_choiceList)
		throws DatasweepException;
	
	
	
	IMESChoiceElementFilter forIsEditableEqualTo(Boolean p_isEditable)
		throws DatasweepException;
	
	IMESChoiceElementFilter forIsEditableNotEqualTo(Boolean p_isEditable)
		throws DatasweepException;
	
	
	
	IMESChoiceElementFilter forIsSelectableEqualTo(Boolean p_isSelectable)
		throws DatasweepException;
	
	IMESChoiceElementFilter forIsSelectableNotEqualTo(Boolean p_isSelectable)
		throws DatasweepException;
	
	
	
	IMESChoiceElementFilter forIsVisibleEqualTo(Boolean p_isVisible)
		throws DatasweepException;
	
	IMESChoiceElementFilter forIsVisibleNotEqualTo(Boolean p_isVisible)
		throws DatasweepException;
	
	
	
	/**
	 * String properties offer Containing, EqualTo, NotEqualTo and StartingWith matches.
	 * StartingWith narrows to a prefix, so "ab" matches "abc" but not "cab", while Containing
	 * matches both.
	 */
	IMESChoiceElementFilter forMeaningContaining(String p_meaning)
		throws DatasweepException;
	
	IMESChoiceElementFilter forMeaningEqualTo(String p_meaning)
		throws DatasweepException;
	
	IMESChoiceElementFilter forMeaningNotEqualTo(String p_meaning)
		throws DatasweepException;
	
	IMESChoiceElementFilter forMeaningStartingWith(String p_meaning)
		throws DatasweepException;
	
	
	
	IMESChoiceElementFilter forMessageIDContaining(String p_messageID)
		throws DatasweepException;
	
	IMESChoiceElementFilter forMessageIDEqualTo(String p_messageID)
		throws DatasweepException;
	
	IMESChoiceElementFilter forMessageIDNotEqualTo(String p_messageID)
		throws DatasweepException;
	
	IMESChoiceElementFilter forMessageIDStartingWith(String p_messageID)
		throws DatasweepException;
	
	
	
	IMESChoiceElementFilter forUiSortIndexEqualTo(Long p_uiSortIndex)
		throws DatasweepException;
	
	/**
	 * This lower bound is inclusive and the LessThan bound below is exclusive, so bounds 3 and 5
	 * admit sort indexes 3 and 4 but not 5.
	 */
	IMESChoiceElementFilter forUiSortIndexGreaterThanOrEqualTo(Long p_uiSortIndex)
		throws DatasweepException;
	
	IMESChoiceElementFilter forUiSortIndexLessThan(Long p_uiSortIndex)
		throws DatasweepException;
	
	IMESChoiceElementFilter forUiSortIndexNotEqualTo(Long p_uiSortIndex)
		throws DatasweepException;
	
	
	
	IMESChoiceElementFilter forValueEqualTo(Long p_value)
		throws DatasweepException;
	
	IMESChoiceElementFilter forValueGreaterThanOrEqualTo(Long p_value)
		throws DatasweepException;
	
	/**
	 * This follows the same half-open pattern as uiSortIndex, so lower bound 10 with this bound of
	 * 20 covers values 10 through 19.
	 */
	IMESChoiceElementFilter forValueLessThan(Long p_value)
		throws DatasweepException;
	
	IMESChoiceElementFilter forValueNotEqualTo(Long p_value)
		throws DatasweepException;
	
	
	//
	// Execution-related methods 
	//
	
	/**
	 * Execute query.
	 * @return List of IMESChoiceElement objects or empty list
	 */
	@Override
	@SuppressWarnings("unchecked")
	List<IMESChoiceElement> getFilteredObjects();   
   
}
