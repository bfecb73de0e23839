package com.talvaria.mes.commons.base.ifc.expression.processing.parsing;

import org.antlr.runtime.TokenSource;

/**
 * Interface for lexers operating on character input and providing a stream of ANTLR tokens
 */
public interface IExpressionLexer extends IExpressionRecognizer, TokenSource
{
	
}
