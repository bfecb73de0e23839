/*
 * Gathers a control recipe's comments into one B2MML CommentsType. The order-related comment comes
 * first, followed by comments built from the production review and review state-history entries.
 * The converter service is fetched once and passed to both helpers, and the result is null when no
 * comment was added.
 */
package com.talvaria.mes.services.batchrecord.impl.collector;

import com.datasweep.compatibility.client.ObjectStateHistory;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.collector.ICommentsCollector;
import com.talvaria.mes.services.batchrecord.ifc.converter.ICommentConverter;
import com.talvaria.mes.services.batchrecord.impl.S88DataUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.List;

import org.mesa.xml.b2MMLV0600.CommentType;
import org.mesa.xml.b2MMLV0600.CommentsType;

public class CommentsCollector implements ICommentsCollector {

	@Override
	public CommentsType getCommentsForControlRecipe(final IMESControlRecipe mesControlRecipe) {

		final ICommentConverter commentConverter = ServiceFactory.getService(ICommentConverter.class);
		final CommentsType commentsType = CommentsType.Factory.newInstance();
		addOrderRelatedComment(commentsType, mesControlRecipe, commentConverter);
		addSignatureCommentOfReviewOrder(commentsType.getCommentList(), mesControlRecipe, commentConverter);
		// Callers get null rather than an empty container, so they must check before use.
		return commentsType.sizeOfCommentArray() > 0 ? commentsType : null;
	}

	private void addOrderRelatedComment(final CommentsType commentsType,
			final IMESControlRecipe mesControlRecipe, final ICommentConverter commentConverter) {
		final CommentType commentType = commentConverter.convert(mesControlRecipe);
		// A null from the converter means there is no order comment, and nothing is added.
		if (commentType == null) {
			return;
		}
		commentsType.getCommentList().add(commentType);
	}

	private void addSignatureCommentOfReviewOrder(final List<CommentType> commentList,
			final IMESControlRecipe mesControlRecipe, final ICommentConverter commentConverter) {
		// Each review entry that is present adds the converter's comment list for it. The
		// production review is passed false and the review true, and this call order fixes their
		// sequence in the output.
		ObjectStateHistory productionReviewedBy = S88DataUtility.getProductionReviewedBy(mesControlRecipe);
		if (productionReviewedBy != null) {
			commentList.addAll(commentConverter.convert(productionReviewedBy, false));
		}
		ObjectStateHistory reviewedBy = S88DataUtility.getReviewedBy(mesControlRecipe);
		if (reviewedBy != null) {
			commentList.addAll(commentConverter.convert(reviewedBy, true));
		}
	}

}
