package com.talvaria.mes.commons.base.ifc.expression.processing;

import org.antlr.runtime.Token;
import org.antlr.runtime.tree.Tree;

/**
 * An annotated node in the abstract syntax tree.
 * 
 */
public interface IAnnotatedSyntaxTree extends Tree {
  Token getToken ();

  StandardTokenType getStandardTokenType ();

  boolean hasErrors ();

  IExpressionTypeDescriptor getTypeDescriptor ();

  /**
   * Determines whether this node represents a constant.
   */
  boolean isConstant ();

  /**
   * Narrows the return type of Tree.getChild, so callers walk the tree without casts.
   */
  @Override
  IAnnotatedSyntaxTree getChild (int i);
}
