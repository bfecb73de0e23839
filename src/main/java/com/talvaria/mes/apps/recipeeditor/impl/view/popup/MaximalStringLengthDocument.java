/*
 * Package-private subclass that only passes the character limit on to MaxLengthPlainDocument, so
 * that popup code in this package gets its own type for length-limited text fields.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.talvaria.mes.commons.base.ifc.utility.MaxLengthPlainDocument;

/**
 * Plain document that takes no more than the given number of characters.
 */
class MaximalStringLengthDocument extends MaxLengthPlainDocument
{
	private static final long serialVersionUID = 1L;

	MaximalStringLengthDocument(final int maxLength)
	{
		super(maxLength);
	}
}
