/*
 * Builds batch record comment elements. The control-recipe overload turns the process order item's
 * comment into at most one comment. The status-history overload turns the comments of each
 * signature on a status transition into comments, or, when there are no signatures, into one
 * optional automatic-review comment. Every comment goes through createComment, which derives the
 * entry ID from the record's identifier and drops blank text lines.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.batchrecord.ifc.converter.ICommentConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRecordObjectTypeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.ITopLevelIdentifierConverter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.CommentType;
import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.RecordObjectTypeType;

public class CommentConverter implements ICommentConverter
{
	@Override
	public CommentType convert(IMESControlRecipe mesControlRecipe)
	{
		ProcessOrderItem processOrderItem = mesControlRecipe.getControlRecipe().getProcessOrderItem();
		// A blank or missing order comment yields null rather than an empty comment element.
		if (StringUtils.isBlank(MESNamedUDAProcessOrderItem.getComment(processOrderItem)))
		{
			return null;
		}
		// The same identifier is used as the entry ID prefix and as the record reference.
		IdentifierType identifier = ServiceFactory.getService(ITopLevelIdentifierConverter.class).convert(mesControlRecipe);
		return createComment(identifier.getStringValue(), identifier, MESNamedUDAProcessOrderItem.getComment(processOrderItem));
	}

	@Deprecated
	public CommentType convert(ObjectStateHistory reviewedBy)
	{
		// Only the first signature comment is returned, and no automatic comment is ever
		// requested, so this returns null when there are no signature comments.
		List<CommentType> comments = convert(reviewedBy, false);

		return comments.isEmpty() ? null : comments.iterator().next();
	}

	@Override
	public List<CommentType> convert(ObjectStateHistory objectStateHistoryEntry, boolean autoSignature)
	{
		List<CommentType> comments = new ArrayList<CommentType>();
		Collection<IMESSignature> sigs = PersonnelIdentificationManifestConverter.getSignatureListOfStatusTransition(objectStateHistoryEntry);

		// Without signatures, only an automatic review comment is created (if requested)
		if (sigs.isEmpty())
		{
			if (autoSignature)
			{
				comments.add(createAutoSignatureComment(objectStateHistoryEntry));
			}
			return comments;
		}

		for (IMESSignature mesSig : sigs)
		{
			// An empty array means this signature adds no comment, either because another user
			// signed or because both of its comments are blank.
			String[] commentText = getCommentFromSignature(objectStateHistoryEntry, mesSig);

			if (commentText.length == 0)
			{
				continue;
			}

			// The identifier comes from the history entry, not from the signature, so all comments
			// of one entry refer to the same record.
			IdentifierType identifier = ServiceFactory.getService(IIdentifierConverter.class).convert(objectStateHistoryEntry);
			comments.add(createComment(identifier.getStringValue(), identifier, commentText));
		}

		return comments;
	}

	private String[] getCommentFromSignature(ObjectStateHistory objectStateHistoryEntry, IMESSignature mesSig)
	{
		// Only a signature whose first user name matches the entry's user name gives comment text.
		if (!objectStateHistoryEntry.getEntryUserName().equals(mesSig.getUsername()))
		{
			return new String[0];
		}
		String comment1 = mesSig.getComment();
		String comment2 = mesSig.getComment2();
		if (StringUtils.isBlank(comment1) && StringUtils.isBlank(comment2))
		{
			return new String[0];
		}
		// For example, comment1 "ok" with a blank comment2 gives {"ok"}, and a blank comment1 with
		// comment2 "x" gives {comment1, "x"}, where createComment then drops the blank line.
		return (StringUtils.isBlank(comment2)) ? new String[] { comment1 } : new String[] { comment1, comment2 };
	}

	private CommentType createAutoSignatureComment(ObjectStateHistory objectStateHistoryEntry)
	{
		IdentifierType identifier = ServiceFactory.getService(IIdentifierConverter.class).convert(objectStateHistoryEntry);
		// The comment text is the localized automatic-review label, not text typed by a user.
		return createComment(identifier.getStringValue(), identifier,
				I18nMessageUtility.getLocalizedMessage("ui_Signatures", "ControlRecipe_AutomaticallyReviewed_Label"));
	}

	private CommentType createComment(String prefixIdentifier, IdentifierType recordReference, final String... commentTextList)
	{
		CommentType comment = CommentType.Factory.newInstance();
		RecordObjectTypeType objectType = IRecordObjectTypeConverter.Enum.Comment.asRecordObjectTypeType();
		comment.setObjectType(objectType);
		// The entry ID is the prefix, a dot, and the comment object type name. For example, prefix
		// "P" becomes "P." followed by that type name.
		String entryIdText = prefixIdentifier + "." + objectType.getStringValue();
		comment.setEntryID(ServiceFactory.getService(IIdentifierConverter.class).convert(entryIdText));
		comment.setRecordReference(recordReference);
		for (String commentText : commentTextList)
		{
			// Blank lines are skipped, so the varargs may contain blank or null entries without
			// producing empty text elements.
			if (!StringUtils.isBlank(commentText))
			{
				comment.addNewCommentText().setStringValue(commentText);
			}
		}
		return comment;
	}
}
