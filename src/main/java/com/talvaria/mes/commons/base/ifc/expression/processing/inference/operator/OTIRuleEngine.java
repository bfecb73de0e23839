package com.talvaria.mes.commons.base.ifc.expression.processing.inference.operator;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionErrorLogger;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.IncompatibleOperandTypeForOperatorError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.IncompatibleOperandTypesError;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Rule engine which processes {@link IOTIRule} instances to compute the result type of an operator.
 */
public class OTIRuleEngine {

  private static final Log LOGGER = LogFactory.getLog(OTIRuleEngine.class);

  /**
   * Rule order is significant: the strict pass takes the first matching rule. The list is a copy,
   * so later changes to the caller's collection have no effect.
   */
  private final List<IOTIRule> rules;

  private final PrecompilationCache precompilationCache = new PrecompilationCache();

  public OTIRuleEngine(Collection<IOTIRule> inferenceRules) {
    rules = new ArrayList<>(inferenceRules);
  }

  /**
   * Precompile the possible result types of all operators by collecting all defined result types when
   * applying all rules onto all combinations of the given operators and operand types. Compiled
   * results are stored for later runtime retrieval by the operator descriptor.
   * 
   * @param operatorTokenTypes
   *        operators for which to precompile
   * @param operandTypes
   *        operand types for which to precompile
   */
  public void precompile(Collection<StandardTokenType> operatorTokenTypes,
      Collection<Class<?>> operandTypes) {
    // Emptiness is based on the number of descriptors computed. Every operator adds at least the
    // unknown-type variant, so any non-empty operator list locks the cache. An empty operator list
    // does not lock it.
    if (!precompilationCache.isEmpty()) {
      throw new IllegalStateException("precompilation can only be done once");
    }
    LOGGER.debug("precompiling ...");
    // This yields 1 + 2n descriptors for n operand types. For example, 3 classes give 7
    // descriptors, which is 7 unary or 49 binary combinations per operator.
    List<IExpressionTypeDescriptor> descriptors = createTypeDescriptorVariants(operandTypes);
    for (StandardTokenType operatorTokenType : operatorTokenTypes) {
      if (OTIUtil.isUnaryOperator(operatorTokenType)) {
        for (IExpressionTypeDescriptor unaryTypeDescriptor : descriptors) {
          OTIOperatorDescriptor unaryOperatorDescriptor =
              new OTIOperatorDescriptor(operatorTokenType, unaryTypeDescriptor, null);
          precompile(unaryOperatorDescriptor);
        }
      } else {
        for (IExpressionTypeDescriptor leftTypeDescriptor : descriptors) {
          for (IExpressionTypeDescriptor rightTypeDescriptor : descriptors) {
            OTIOperatorDescriptor binaryOperatorDescriptor = new OTIOperatorDescriptor(
                operatorTokenType, leftTypeDescriptor, rightTypeDescriptor);
            precompile(binaryOperatorDescriptor);
          }
        }
      }
    }
    // This is registered only after every combination has been computed. Combinations without a
    // result are then treated as "known, no result" rather than being re-evaluated at runtime.
    precompilationCache.addKnownOperatorsAndOperands(operatorTokenTypes, descriptors);
    precompilationCache.logStatistics();
  }

  private static List<IExpressionTypeDescriptor> createTypeDescriptorVariants(
      Collection<Class<?>> operandTypes) {
    List<IExpressionTypeDescriptor> descriptors = new ArrayList<>();
    // The unknown type comes first. Each class is added with both values of the boolean flag,
    // because descriptors differing only in that flag are distinct cache keys.
    descriptors.add(ExpressionTypeDescriptor.DESCRIPTOR_FOR_UNKNOWN_TYPE);
    for (Class<?> operandType : operandTypes) {
      descriptors.add(new ExpressionTypeDescriptor(operandType, false));
      descriptors.add(new ExpressionTypeDescriptor(operandType, true));
    }
    return descriptors;
  }

  /**
   * Null results are counted too. The cache relies on this count, not on stored entries, for
   * isEmpty.
   */
  private void precompile(OTIOperatorDescriptor operatorDescriptor) {
    IExpressionTypeDescriptor resultTypeDescriptor = applyRules(operatorDescriptor);
    precompilationCache.putResultTypeDescriptor(operatorDescriptor, resultTypeDescriptor);
  }

  /**
   * Run the rule engine on the operator built from the given syntax tree.
   * 
   * @param operator
   *        syntax tree of an operator
   * @param errorLogger
   *        error logger
   * @return result type descriptor
   */
  public IExpressionTypeDescriptor run(IAnnotatedSyntaxTree operator,
      IExpressionRecognitionErrorLogger errorLogger) {
    OTIOperatorDescriptor otiOperator = new OTIOperatorDescriptor(operator);
    IExpressionTypeDescriptor resultTypeDescriptor;
    // A hit also covers precompiled combinations with no result. In that case
    // getResultTypeDescriptor returns null and the error path runs without re-applying the rules.
    if (precompilationCache.containsResultTypeDescriptorForOperator(otiOperator)) {
      resultTypeDescriptor = precompilationCache.getResultTypeDescriptor(otiOperator);
    } else {
      resultTypeDescriptor = applyRules(otiOperator);
    }
    // When no rule matches, errors are reported and the unknown descriptor is returned, so
    // inference of the enclosing expression can continue.
    if (resultTypeDescriptor != null) {
      return resultTypeDescriptor;
    } else {
      reportErrorsForUnmatchedOperator(operator, errorLogger);
      return ExpressionTypeDescriptor.DESCRIPTOR_FOR_UNKNOWN_TYPE;
    }
  }

  /**
   * This is the actual rule engine.
   * <p>
   * Match an operator descriptor against all rules. The rules are matched in the defined rules order.
   * Return the result type descriptor computed by the first matching rule.
   * <p>
   * If no rule matched and the operator has unknown operand types, repeat the matching with
   * {@code strict==false}. The unknown operand types match all rules. Return the result type
   * descriptor if all matching rules result in the same result type descriptor.
   * 
   * @param operatorDescriptor
   *        an operator descriptor
   * @return descriptor for the inferred result type
   */
  IExpressionTypeDescriptor applyRules(OTIOperatorDescriptor operatorDescriptor) {
    // match the rules by execution order and take the first matching result
    boolean strict = true;
    for (IOTIRule rule : rules) {
      IExpressionTypeDescriptor result = rule.apply(operatorDescriptor, strict);
      if (result != null) {
        return result;
      }
    }

    // Fully known operands get no lenient second pass. A strict miss is final for them.
    if (!operatorDescriptor.hasUnknownOperandTypes()) {
      return null;
    }

    // repeat the matching for unknown operand types with {@code strict==false} to check whether
    // all matching rules evaluate to the same result type

    IExpressionTypeDescriptor consistentResult = null;
    // Unknown operand types are not tested in this pass, so every rule whose known operands match
    // may contribute a result.
    strict = false; // this is the flag for matching also rules for unknown operand types
    for (IOTIRule rule : rules) {
      // try matching again, this time the unknown type matches all
      IExpressionTypeDescriptor result = rule.apply(operatorDescriptor, strict);
      // The first match is recorded. A later rule with a different result yields null. For
      // example, unknown + Integer may give Long from one rule and Double from another. Equal
      // results and non-matching rules are accepted.
      if (result != null) {
        if (consistentResult == null) {
          consistentResult = result;
          continue;
        } else if (!consistentResult.equals(result)) {
          // inconsistent results of different rules for unknown type
          return null;
        }
      }
      // rule didn't match => that's acceptable
    }

    // Null if no rule matched even in lenient mode.
    return consistentResult;
  }

  private void reportErrorsForUnmatchedOperator(IAnnotatedSyntaxTree operator,
      IExpressionRecognitionErrorLogger errorLogger) {

    // build a local operator info
    Collection<OTIUtil.Operand> operands = OTIUtil.getOperands(operator);
    // Every operand starts as unmatched.
    Map<OTIUtil.Operand, Boolean> matchingOperands = new EnumMap<>(OTIUtil.Operand.class);
    for (OTIUtil.Operand operand : operands) {
      matchingOperands.put(operand, false);
    }
    // match the operands against all rules with the given operator
    boolean matchingOperatorFound = false;
    // Operands are matched independently. An operand counts as matched if any rule for this
    // operator accepts it, even when each operand is accepted by a different rule.
    for (IOTIRule rule : rules) {
      if (rule.matchesOperatorType(operator.getStandardTokenType())) {
        matchingOperatorFound = true;
        for (OTIUtil.Operand operand : operands) {
          if (rule.matchesOperand(operand, operand.getTypeDescriptor(operator))) {
            matchingOperands.put(operand, true);
          }
        }
      }
    }

    // check the matched operator
    if (!matchingOperatorFound) {
      // No rule at all covers this operator token. This is a rule set configuration problem, not
      // an operand type error.
      throw new MESRuntimeException("operator not matched by any rule " + operator.getType());
    }
    // check the matched operands
    boolean allRuleMatchedOperandsXorUnknown = true;
    for (OTIUtil.Operand operand : operands) {
      IExpressionTypeDescriptor operandTypeDescriptor = operand.getTypeDescriptor(operator);
      // Stays true only if every operand is known and individually matched. Then only the
      // combination failed, and the pair error is reported instead of per-operand errors. Any
      // unknown operand suppresses the pair error.
      allRuleMatchedOperandsXorUnknown = allRuleMatchedOperandsXorUnknown
          && operandTypeDescriptor.isKnown() && matchingOperands.get(operand);
      // report incompatible operand type if the type is fully known and there is no matching rule
      if (operandTypeDescriptor.isKnown() && !matchingOperands.get(operand)) {
        errorLogger.reportError(
            new IncompatibleOperandTypeForOperatorError(operator, operand, operandTypeDescriptor));
      }
    }
    // report incompatible operand types if no rule matches all given operands
    if (allRuleMatchedOperandsXorUnknown) {
      IExpressionTypeDescriptor leftTypeDescriptor = OTIUtil.Operand.LEFT.getTypeDescriptor(operator);
      IExpressionTypeDescriptor rightTypeDescriptor =
          OTIUtil.Operand.RIGHT.getTypeDescriptor(operator);
      errorLogger.reportError(
          new IncompatibleOperandTypesError(operator, leftTypeDescriptor, rightTypeDescriptor));
    }
  }

  /**
   * Check whether the rules evaluation is unique for all possible operand types; it must not depend
   * on the execution order of the rules.
   * 
   * @param operatorTokenTypes
   *        operators for which to check
   * @param operandTypes
   *        operand types for which to check
   * @return list of non-unique checked operator variants
   */
  public List<OTIOperatorDescriptor> checkConsistency(Collection<StandardTokenType> operatorTokenTypes,
      Collection<Class<?>> operandTypes) {
    // Only the strict pass is checked. An empty result means the strict outcome does not depend on
    // rule order for these combinations.
    List<OTIOperatorDescriptor> inconsistentOperatorDescriptors = new ArrayList<>();
    List<IExpressionTypeDescriptor> descriptors = createTypeDescriptorVariants(operandTypes);

    for (StandardTokenType operatorTokenType : operatorTokenTypes) {
      if (OTIUtil.isUnaryOperator(operatorTokenType)) {
        for (IExpressionTypeDescriptor unaryTypeDescriptor : descriptors) {
          OTIOperatorDescriptor unaryOperatorDescriptor =
              new OTIOperatorDescriptor(operatorTokenType, unaryTypeDescriptor, null);
          boolean consistent = checkConsistency(unaryOperatorDescriptor);
          if (!consistent) {
            inconsistentOperatorDescriptors.add(unaryOperatorDescriptor);
          }
        }
      } else {
        for (IExpressionTypeDescriptor leftTypeDescriptor : descriptors) {
          for (IExpressionTypeDescriptor rightTypeDescriptor : descriptors) {
            OTIOperatorDescriptor binaryOperatorDescriptor = new OTIOperatorDescriptor(
                operatorTokenType, leftTypeDescriptor, rightTypeDescriptor);
            boolean consistent = checkConsistency(binaryOperatorDescriptor);
            if (!consistent) {
              inconsistentOperatorDescriptors.add(binaryOperatorDescriptor);
            }
          }
        }
      }
    }
    return inconsistentOperatorDescriptors;
  }

  /**
   * Rules returning null are ignored. Several rules agreeing on an equal result are consistent.
   */
  private boolean checkConsistency(OTIOperatorDescriptor operatorDescriptor) {
    IExpressionTypeDescriptor result = null;
    for (IOTIRule rule : rules) {
      IExpressionTypeDescriptor ruleResult = rule.apply(operatorDescriptor, true);
      if (ruleResult != null) {
        if (result == null) {
          result = ruleResult;
        } else {
          if (!result.equals(ruleResult)) {
            LOGGER.info(
                "two different result types for " + operatorDescriptor + ": " + result + " / " + ruleResult);
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Cache for precompiled operator / operand type descriptors and the result type descriptor of the
   * combinations. The set of known operators / operands is used additionally to check the coverage
   * of the precompilation.
   */
  private static class PrecompilationCache {

    private final Set<StandardTokenType> knownOperatorTokenTypes =
        EnumSet.noneOf(StandardTokenType.class);

    private final Set<IExpressionTypeDescriptor> knownOperandTypeDescriptors = new HashSet<>();

    private final Map<OTIOperatorDescriptor, IExpressionTypeDescriptor> resultTypeDescriptorOfOperator =
        new HashMap<>();

    /**
     * Counts every computed combination, including those without a result.
     */
    private int knownOperatorDescriptorsCount;

    public void putResultTypeDescriptor(OTIOperatorDescriptor operatorDescriptor,
        IExpressionTypeDescriptor resultTypeDescriptor) {
      ++knownOperatorDescriptorsCount;
      // Null is not stored because HashMap.get cannot tell a null value from a missing key.
      // Coverage is derived from the known operator and operand sets instead.
      if (resultTypeDescriptor != null) {
        resultTypeDescriptorOfOperator.put(operatorDescriptor, resultTypeDescriptor);
      }
    }

    public void addKnownOperatorsAndOperands(Collection<StandardTokenType> operatorTokenTypes,
        Collection<IExpressionTypeDescriptor> operandTypeDescriptors) {
      knownOperatorTokenTypes.addAll(operatorTokenTypes);
      knownOperandTypeDescriptors.addAll(operandTypeDescriptors);
    }

    /*
     * Return true if the result type of the descriptor is either known in the cache or the operator with
     * the operands is known.
     * @param operatorDescriptor
     * @return true = result type is known, otherwise false
     */
    public boolean containsResultTypeDescriptorForOperator(OTIOperatorDescriptor operatorDescriptor) {
      // Key lookup relies on the equals and hashCode of OTIOperatorDescriptor and of the type
      // descriptors.
      if (resultTypeDescriptorOfOperator.containsKey(operatorDescriptor)) {
        return true;
      }
      // If the operator and all operand descriptors were in the precompiled sets, their full cross
      // product was computed. A missing entry then means no rule matched.
      if (!knownOperatorTokenTypes.contains(operatorDescriptor.getOperatorTokenType())) {
        return false;
      }
      for (OTIUtil.Operand operand : operatorDescriptor.getOperands()) {
        if (!knownOperandTypeDescriptors.contains(operatorDescriptor.getTypeDescriptor(operand))) {
          return false;
        }
      }
      return true;
    }

    public IExpressionTypeDescriptor getResultTypeDescriptor(OTIOperatorDescriptor operatorDescriptor) {
      return resultTypeDescriptorOfOperator.get(operatorDescriptor);
    }

    public boolean isEmpty() {
      return knownOperatorDescriptorsCount == 0;
    }

    public void logStatistics() {
      LOGGER.debug("cache: known " + knownOperatorDescriptorsCount + " / stored "
          + resultTypeDescriptorOfOperator.size());
    }

  }

}
