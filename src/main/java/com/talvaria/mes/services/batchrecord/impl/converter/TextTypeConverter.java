/*
 * Fills a TextType from a State, either with its localized name plus the current locale as
 * language ID, or with its plain name.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.batchrecord.ifc.converter.ITextTypeConverter;

import org.mesa.xml.b2MMLV0600.TextType;

public class TextTypeConverter implements ITextTypeConverter {

	/**
	 * Always takes the localized branch, on a new TextType.
	 */
	public TextType convert(State state) {
		TextType textType = TextType.Factory.newInstance();
		convert(state, textType, true);
		return textType;
	}

	@Override
	public void convert(State state, TextType textType, boolean useLocalizedNames) {
		if (useLocalizedNames) {
			textType.setStringValue(state.getLocalizedName());
			textType.setLanguageID(I18nMessageUtility.getCurrentLocale().toString());
		} else {
			textType.setStringValue(state.getName());
		}
	}

}
