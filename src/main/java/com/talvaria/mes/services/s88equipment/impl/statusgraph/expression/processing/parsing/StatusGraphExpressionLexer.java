package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.parsing;

import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing.ExpressionLexerError;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionGrammarTraits;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionLexer;
import com.talvaria.mes.services.s88equipment.impl.expression.generated.statusGraph_ExpressionLexer;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the lexer for status graph expressions. It is built according to the
 * grammatical specifications for status graph expressions.
 */
public class StatusGraphExpressionLexer extends statusGraph_ExpressionLexer implements IExpressionLexer {
	private static final Log LOGGER = LogFactory.getLog(StatusGraphExpressionLexer.class);

	private final List<IExpressionRecognitionError> errors = new ArrayList<IExpressionRecognitionError>();
	/**
	 * Marks the stream positions where an error has already been recorded.
	 */
	private final BitSet errorIndexesInStream = new BitSet();

	/**
	 * Creates a new {@link StatusGraphExpressionLexer} with the given
	 * {@link CharStream} as input.
	 * 
	 * @param input
	 *            the input stream
	 */
	public StatusGraphExpressionLexer(CharStream input) {
		super(input);
	}

	@Override
	public void reportError(RecognitionException exception) {
		// A NoViableAltException at a stream position where an error has
		// already been reported is skipped.
		if (errorIndexesInStream.get(exception.index) && exception instanceof NoViableAltException) {
			return;
		}

		// The error is recorded and its position marked before the base class handles it, so a
		// repeat at the same position is recognized.
		errors.add(new ExpressionLexerError(this, exception));
		errorIndexesInStream.set(exception.index);
		super.reportError(exception);
	}

	@Override
	public void emitErrorMessage(String msg) {
		// Lexer messages go to the debug log instead of standard error. The errors stay available
		// through getErrors.
		LOGGER.debug(msg);
	}

	@Override
	public List<IExpressionRecognitionError> getErrors() {
		// Read-only view: callers cannot change the list, but they see errors added later.
		return Collections.unmodifiableList(errors);
	}

	@Override
	public boolean hasErrors() {
		return !errors.isEmpty();
	}

	@Override
	public IExpressionGrammarTraits getGrammarTraits() {
		return StatusGraphExpressionGrammarTraits.INSTANCE;
	}

}
