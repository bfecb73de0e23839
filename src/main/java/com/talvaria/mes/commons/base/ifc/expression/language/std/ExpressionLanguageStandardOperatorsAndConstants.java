/*
 * Builds two fixed, read-only descriptor lists once, when the class loads: thirteen operators in
 * three groups (four arithmetic, six comparison, three logical) and two boolean constants. Each
 * static block fills a local list and wraps it as unmodifiable before assigning the final field.
 * The static getters hand every caller those same shared lists.
 */
package com.talvaria.mes.commons.base.ifc.expression.language.std;

import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageConstantDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageOperatorDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.LanguageConstantDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.LanguageOperatorDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Provides the standard operators and constants of the expression language.
 */
public class ExpressionLanguageStandardOperatorsAndConstants {
  /**
   * Private so the class cannot be instantiated; its lists are reached only through the static
   * getters.
   */
  private ExpressionLanguageStandardOperatorsAndConstants () {
    super();
  }

  /**
   * Entries keep insertion order, so callers see arithmetic, then comparison, then logical
   * operators.
   */
  private static final List<ILanguageOperatorDescriptor> OPERATORS;
  private static final List<ILanguageConstantDescriptor> CONSTANTS;

  static {
    // Filling a local list first means the final field is assigned only once, after every entry is
    // in place.
    final List<ILanguageOperatorDescriptor> data = new ArrayList<ILanguageOperatorDescriptor>();

    data.add(new LanguageOperatorDescriptor("+", ILanguageOperatorDescriptor.LanguageOperatorType.ARITHMETIC)); //$NON-NLS-1$
    data.add(new LanguageOperatorDescriptor("-", ILanguageOperatorDescriptor.LanguageOperatorType.ARITHMETIC)); //$NON-NLS-1$
    data.add(new LanguageOperatorDescriptor("*", ILanguageOperatorDescriptor.LanguageOperatorType.ARITHMETIC)); //$NON-NLS-1$
    data.add(new LanguageOperatorDescriptor("/", ILanguageOperatorDescriptor.LanguageOperatorType.ARITHMETIC)); //$NON-NLS-1$

    data.add(new LanguageOperatorDescriptor("==", ILanguageOperatorDescriptor.LanguageOperatorType.COMPARISON)); //$NON-NLS-1$
    data.add(new LanguageOperatorDescriptor("!=", ILanguageOperatorDescriptor.LanguageOperatorType.COMPARISON)); //$NON-NLS-1$
    data.add(new LanguageOperatorDescriptor("<", ILanguageOperatorDescriptor.LanguageOperatorType.COMPARISON)); //$NON-NLS-1$
    data.add(new LanguageOperatorDescriptor("<=", ILanguageOperatorDescriptor.LanguageOperatorType.COMPARISON)); //$NON-NLS-1$
    data.add(new LanguageOperatorDescriptor(">", ILanguageOperatorDescriptor.LanguageOperatorType.COMPARISON)); //$NON-NLS-1$
    data.add(new LanguageOperatorDescriptor(">=", ILanguageOperatorDescriptor.LanguageOperatorType.COMPARISON)); //$NON-NLS-1$

    // Logical operators are written as uppercase words rather than symbols, and their text is
    // exactly what expression strings must contain.
    data.add(new LanguageOperatorDescriptor("AND", ILanguageOperatorDescriptor.LanguageOperatorType.LOGICAL)); //$NON-NLS-1$
    data.add(new LanguageOperatorDescriptor("OR", ILanguageOperatorDescriptor.LanguageOperatorType.LOGICAL)); //$NON-NLS-1$
    data.add(new LanguageOperatorDescriptor("NOT", ILanguageOperatorDescriptor.LanguageOperatorType.LOGICAL)); //$NON-NLS-1$

    // Calling add or remove on the wrapped list throws UnsupportedOperationException, so no caller
    // can change the shared operator set.
    OPERATORS = Collections.unmodifiableList(data);
  }

  static {
    final List<ILanguageConstantDescriptor> data = new ArrayList<ILanguageConstantDescriptor>();

    // The constant texts are lowercase, unlike the uppercase logical operator words.
    data.add(new LanguageConstantDescriptor("true")); //$NON-NLS-1$
    data.add(new LanguageConstantDescriptor("false")); //$NON-NLS-1$

    CONSTANTS = Collections.unmodifiableList(data);
  }

  /**
   * Returns the same unmodifiable instance on each call, without copying it.
   */
  public static List<ILanguageOperatorDescriptor> getOperatorDescriptors () {
    return OPERATORS;
  }

  public static List<ILanguageConstantDescriptor> getConstantDescriptors () {
    return CONSTANTS;
  }
}
