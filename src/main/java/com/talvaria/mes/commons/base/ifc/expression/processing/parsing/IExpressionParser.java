package com.talvaria.mes.commons.base.ifc.expression.processing.parsing;

import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.tree.Tree;
import org.antlr.runtime.tree.TreeAdaptor;

/**
 * Interface for token stream parsers producing ANTLR parse trees
 */
public interface IExpressionParser extends IExpressionRecognizer
{
	/**
	 * Sets the tree adapter that shall be used to create the parse tree
	 * 
	 * @param aTreeAdaptor Tree adapter
	 */
	void setTreeAdaptor(TreeAdaptor aTreeAdaptor);
	
	/**
	 * Runs the expression parser on the underlying token stream
	 * 
	 * @return The generated parse tree
	 * @throws RecognitionException Parsing failed
	 */
	Tree run() throws RecognitionException;
}
