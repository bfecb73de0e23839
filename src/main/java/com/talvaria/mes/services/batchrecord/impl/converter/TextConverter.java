/*
 * Wraps one text field of a record in a new TextType: the description for exception records and
 * order changes, the comment text for exception comments.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.ITextConverter;
import com.talvaria.mes.services.s88.ifc.model.ExceptionCommentFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.OrderChangeFastBeanModel;

import org.mesa.xml.b2MMLV0600.TextType;

public class TextConverter implements ITextConverter {
	@Override
	public TextType convert(ExceptionRecordFastBeanModel exceptionRecord) {
		TextType comment = TextType.Factory.newInstance();
		comment.setStringValue(exceptionRecord.getDescription());
		return comment;
	}

	/**
	 * None of the three overloads sets a language ID.
	 */
	@Override
	public TextType convert(ExceptionCommentFastBeanModel commentRecord) {
        TextType commentText = TextType.Factory.newInstance();
		commentText.setStringValue(commentRecord.getComment());
		return commentText;
	}

	@Override
	public TextType convert(OrderChangeFastBeanModel orderChangeRecord) {
		TextType orderChange = TextType.Factory.newInstance();
		orderChange.setStringValue(orderChangeRecord.getDescription());
		return orderChange;
	}
}
