/*
 * Splits a configured predefined text into a short caption and a full text. The separator and the
 * maximum header length are read once from the exception recording service. The static factories
 * turn a DsList or a List of strings into an array of these models in the same order.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Transfer object for predefined texts
 */
public class PredefinedTextModel {

	/**
	 * Both constants are resolved during class initialization, so the exception recording service
	 * must be obtainable before this class is first touched.
	 */
	private static final String DELIMITER = ServiceFactory.getService(IS88ExceptionRecordingService.class).getPredefinedTextSeparator();
	private static final Long PREDEFINED_TEXT_HEADER_LENGTH = ServiceFactory.getService(IS88ExceptionRecordingService.class).getPredefinedTextHeaderLength();

	private String caption;
	private String text;

	/**
	 * A separator found at an index no greater than the header length splits the caption from the
	 * text. Both parts are trimmed, and an empty part takes the other's value. For example, with
	 * '|' as a single-character separator and a header length of at least 6, "Spill | Floor wet"
	 * gives the caption "Spill" and the text "Floor wet". Input without a separator in range
	 * yields caption and text equal to the input, and null yields "---" and an empty text.
	 */
	public PredefinedTextModel(final String originalText) {
		if (originalText == null) {
			caption = "---";
			text = "";
		} else if (originalText.contains(DELIMITER) && originalText.indexOf(DELIMITER) <= PREDEFINED_TEXT_HEADER_LENGTH) {
			final int lengthOfFirstSection = originalText.indexOf(DELIMITER);
			caption = originalText.substring(0,		lengthOfFirstSection).trim();
			text = originalText.substring(lengthOfFirstSection + 1).trim();

			if (caption.length() == 0)
				caption = text;

			if (text.length() == 0)
				text = caption;
		} else {
			caption = originalText;
			text = originalText;
		}
	}

	/**
	 * Each item is cast to String, so an item of any other type throws ClassCastException, while a
	 * null item becomes the "---" placeholder.
	 */
	public static PredefinedTextModel[] fromDsList (final DsList originalList) {
		final List<PredefinedTextModel> newList = new ArrayList<PredefinedTextModel>();
		for (Object contentString : originalList.getItems())
			newList.add(new PredefinedTextModel((String) contentString));
		return newList.toArray(new PredefinedTextModel[originalList.getItems().size()]);
	}

	public static PredefinedTextModel[] fromList (final List<String> originalList) {
		final List<PredefinedTextModel> newList = new ArrayList<PredefinedTextModel>();
		for (String contentString : originalList)
			newList.add(new PredefinedTextModel(contentString));
		return newList.toArray(new PredefinedTextModel[originalList.size()]);
	}

	public String getCaption() {
		return caption;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return getCaption();
	}

}
