package com.talvaria.mes.commons.base.ifc.choicelist.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * This mirrors IMESGeneratedChoiceElementFilter condition for condition. Every method returns a
 * Response rather than the filter and declares no checked exception, so calls cannot chain by
 * return type.
 */
public interface IMESGeneratedChoiceElementFilterPNuts extends IMESATObjectFilterPNuts
{

  // Filter methods for property choiceList (reference)



 public Response forChoiceListEqualTo(IMESChoiceList choiceList);
       

 public Response forChoiceListNotEqualTo(IMESChoiceList choiceList);
     

  // Filter methods for property isEditable (boolean)



 public Response forIsEditableEqualTo(Boolean isEditable);
       

 public Response forIsEditableNotEqualTo(Boolean isEditable);
     

  // Filter methods for property isSelectable (boolean)



 public Response forIsSelectableEqualTo(Boolean isSelectable);
       

 public Response forIsSelectableNotEqualTo(Boolean isSelectable);
     

  // Filter methods for property isVisible (boolean)



 public Response forIsVisibleEqualTo(Boolean isVisible);
       

 public Response forIsVisibleNotEqualTo(Boolean isVisible);
     

  // Filter methods for property meaning (string)



 public Response forMeaningContaining(String meaning);
       

 public Response forMeaningEqualTo(String meaning);
       

 public Response forMeaningNotEqualTo(String meaning);
       

 public Response forMeaningStartingWith(String meaning);
     

  // Filter methods for property messageID (string)



 public Response forMessageIDContaining(String messageID);
       

 public Response forMessageIDEqualTo(String messageID);
       

 public Response forMessageIDNotEqualTo(String messageID);
       

 public Response forMessageIDStartingWith(String messageID);
     

  // Filter methods for property uiSortIndex (long)


 public Response forUiSortIndexEqualTo(Long uiSortIndex);
       
 /**
  * The lower bound is inclusive and the bound in forUiSortIndexLessThan exclusive, so 10 and 20
  * select 10 through 19.
  */
 public Response forUiSortIndexGreaterThanOrEqualTo(Long uiSortIndex);
       

 public Response forUiSortIndexLessThan(Long uiSortIndex);
       
 public Response forUiSortIndexNotEqualTo(Long uiSortIndex);
     

  // Filter methods for property value (long)


 public Response forValueEqualTo(Long value);
       
 /**
  * The same half-open range applies to value.
  */
 public Response forValueGreaterThanOrEqualTo(Long value);
       

 public Response forValueLessThan(Long value);
       
 public Response forValueNotEqualTo(Long value);
     

    /**
	 * Executes query.
	 * @return Response containing list of IMESChoiceElementPNuts objects or empty list.
	 */
	@Override
	public Response getFilteredObjects();   
  

}
