/*
 * Declares conversion of one IMESChoiceElement into its B2MML ChoiceElementType form; no list
 * overload is declared.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

import org.mesa.xml.b2MMLV0600AllExtensions.ChoiceElementType;

public interface IChoiceElementConverter extends IDataConverter
{
  /**
   * @param choiceElement the IMESChoiceElement.
   * @return converted to ChoiceElementType.
   */
  public ChoiceElementType convert(final IMESChoiceElement choiceElement);

}
