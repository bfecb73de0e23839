package com.talvaria.mes.clientfw.commons.ifc.view;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

/**
 * This interface is supposed to be implemented by fields that offer the capability to
 * enter a choice element
 */
public interface IChoicelistFieldActivity
{
   /**
    * Return the name of the choice list for the choice element field
    * 
    * @return The name of the choice list
    */
   public String getChoiceListName();
   
   /**
    * Sets the name of the choice list for the choice element field
    * 
    * @param choiceListName The name of the choice list
    */
   public void setChoiceListName(String choiceListName);
   
   
   /**
    * Returns the current choice element id or null if no element is chosen
    * 
    * @return choice element id
    */
   public Long getChoiceValue();
   
   /**
    * Sets the current choice element id; null for no selection
    * 
    * @param value choice element id
    */
   public void setChoiceValue(Long value);
   
   /**
    * Sets the current choice element; null for no selection
    * 
    * @param value choice element 
    */
   public void setChoiceElement(IMESChoiceElement value);
   
   /**
    * Returns the current choice element or null if no element is chosen
    * 
    * @return choice element
    */
   public IMESChoiceElement getChoiceElement();


}
