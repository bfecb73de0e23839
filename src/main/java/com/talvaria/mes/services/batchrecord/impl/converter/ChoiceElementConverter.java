/*
 * Copies a choice element into its XML form: the name of its choice list, its meaning, its
 * localized message and its value.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.batchrecord.ifc.converter.IChoiceElementConverter;

import org.mesa.xml.b2MMLV0600AllExtensions.ChoiceElementType;

public class ChoiceElementConverter implements IChoiceElementConverter
{
	@Override
	public ChoiceElementType convert(IMESChoiceElement mesChoiceElement)
	{
		ChoiceElementType choiceElement = ChoiceElementType.Factory.newInstance();
		// Only the list's name is stored, so readers of the XML must look up the list by name.
		choiceElement.setChoiceListName(mesChoiceElement.getChoiceList().getName());
		choiceElement.setMeaning(mesChoiceElement.getMeaning());
		choiceElement.setLocalized(mesChoiceElement.getLocalizedMessage());
		choiceElement.setValue(mesChoiceElement.getValue());
		return choiceElement;
	}
}
