/*
 * A syntax tree node built on the ANTLR CommonTree that carries analysis results: a standard token
 * type fixed when the node is built, plus a type descriptor, a constant flag and an error flag
 * that stay unset until their setters are called. Children come back cast to the annotated
 * interface.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.parsing;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.IAnnotatedSyntaxTreeImpl;

import org.antlr.runtime.Token;
import org.antlr.runtime.tree.CommonTree;

/**
 * Container to hold transient information used during analyzer phase of a parsed expression.
 */
public class AnnotatedSyntaxTree extends CommonTree implements IAnnotatedSyntaxTreeImpl {

  /**
   * Final, and null whenever the node has no token.
   */
  private final StandardTokenType standardTokenType;
  /**
   * Null until setTypeDescriptor is called.
   */
  private IExpressionTypeDescriptor typeDescriptor;
  private boolean constant;
  private boolean hasErrors;


  /**
   * Creates a tree node for the given token, mapping its ANTLR token type to the standard token
   * type by means of the given grammar traits.
   */
  public AnnotatedSyntaxTree(Token token, IExpressionGrammarTraits grammarTraits) {
    super(token);
    // With a null token the grammar traits are never consulted, so they may be null too.
    standardTokenType =
        token != null ? grammarTraits.getStandardTokenTypeForANTLRTokenType(token.getType()) : null;
  }

  protected AnnotatedSyntaxTree(Token token, StandardTokenType stdTokenType) {
    super(token);
    standardTokenType = stdTokenType;
  }

  /**
   * Leaves the token unset and the standard token type null.
   */
  public AnnotatedSyntaxTree() {
    standardTokenType = null;
  }

  @Override
  public StandardTokenType getStandardTokenType() {
    return standardTokenType;
  }

  @Override
  public IExpressionTypeDescriptor getTypeDescriptor() {
    return typeDescriptor;
  }

  @Override
  public void setTypeDescriptor(IExpressionTypeDescriptor typeDescriptor) {
    this.typeDescriptor = typeDescriptor;
  }

  @Override
  public boolean hasErrors() {
    return hasErrors;
  }

  @Override
  public void setHasErrors(boolean hasErrors) {
    this.hasErrors = hasErrors;
  }

  @Override
  public boolean isConstant() {
    return constant;
  }

  @Override
  public void setConstant(boolean constant) {
    this.constant = constant;
  }

  @Override
  public IAnnotatedSyntaxTreeImpl getChild(int idx) {
    // Throws ClassCastException if a child was added that does not implement
    // IAnnotatedSyntaxTreeImpl.
    return (IAnnotatedSyntaxTreeImpl) super.getChild(idx);
  }
}
