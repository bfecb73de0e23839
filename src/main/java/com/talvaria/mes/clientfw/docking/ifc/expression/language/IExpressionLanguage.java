package com.talvaria.mes.clientfw.docking.ifc.expression.language;

import com.jidesoft.editor.tokenmarker.TokenMarker;
import com.talvaria.mes.commons.base.ifc.expression.language.IExpressionLanguageBase;

/** Description of an expression language, providing a token marker for highlighting and the folding markers */
public interface IExpressionLanguage extends IExpressionLanguageBase {
	/**
	 * Creates the token marker used to highlight expressions of this language.
	 */
	public TokenMarker createTokenMarker();

	/**
	 * Markers that delimit foldable comment regions, for example
	 * CLikeLanguageFoldingMarkers.INSTANCE.
	 */
	public IFoldingMarkersDescriptor getFoldingCommentsDescriptor();
}
