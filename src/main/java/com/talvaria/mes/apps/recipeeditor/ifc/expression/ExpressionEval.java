package com.talvaria.mes.apps.recipeeditor.ifc.expression;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.expression.IExpressionEval;

/**
 * This class is responsible for evaluating expressions in the pnuts language.
 * <p>
 * It provides the functions that can be used in expressions, including a ref() function needed to support references
 * to outputs of recipe elements.
 * </p><p>
 * This class is heavily built around pnuts. However, the {@link IExpressionEval} interface does not limit us to pnuts.
 * </p>
 */
public class ExpressionEval extends RDExpressionEvalFunctions {
    
    /**
     * Shared evaluator whose runtime keys are all 0, built on the first call to
     * createInstanceForChecking. The default class accepts each key only once, so this shared
     * object cannot be given other keys later.
     */
    private static volatile IExpressionEval instanceForChecking;
    
    /* @sonar:disable */
    @SuppressWarnings({ "squid:S2387", "UwF" })
    private static boolean useDefaultEvalClass = false;
    /* @sonar:enable */
    
    /**
     * Creates an expression evaluator for the procedure, unit procedure and operation identified by the given runtime
     * keys.
     * <p>
     * The instance is created via the {@link ObjectFactory} unless the default evaluation class has been requested.
     * </p>
     *
     * @param rtProcedureKey
     *            the key of the procedure for which the expression is to be evaluated
     * @param rtUnitProcedureKey
     *            the key of the unit procedure for which the expression is to be evaluated
     * @param rtOperationKey
     *            the key of the operation for which the expression is to be evaluated
     * @return the created instance
     */
    public static IExpressionEval createInstance(final long rtProcedureKey, final long rtUnitProcedureKey,
            final long rtOperationKey) {
        // The procedure key is set inside the one-argument overload, before the other two keys.
        // With the default class, setting any key on the returned object again throws
        // MESRuntimeException.
        IExpressionEval eval = createInstance(rtProcedureKey);
        eval.setRtUnitProcedureKey(rtUnitProcedureKey);
        eval.setRtOperationKey(rtOperationKey);
        return eval;
    }
    
    /**
     * Creates an expression evaluator for the procedure identified by the given runtime key.
     * <p>
     * The instance is created via the {@link ObjectFactory} unless the default evaluation class has been requested.
     * </p>
     *
     * @param rtProcedureKey
     *            the key of the procedure for which the expression is to be evaluated
     * @return the created instance
     */
    public static IExpressionEval createInstance(final long rtProcedureKey) {
        IExpressionEval eval = createInstance();
        eval.setRtProcedureKey(rtProcedureKey);
        return eval;
    }
    
    /**
     * Creates a dummy expression evaluator with all runtime keys set to 0. The instance is shared.
     *
     * @return the created instance
     */
    public static IExpressionEval createInstanceForChecking() {
        // Built on first use; every later call returns the same object, so its keys stay 0 and
        // ref() and refO() do no lookups with it.
        if (instanceForChecking == null) {
            /*
             * We don't fully initialize this object. Currently this instance is used for template check, where
             * expressions will not be evaluated.
             */
            instanceForChecking = createInstance(0, 0, 0);
        }
        return instanceForChecking;
    }
    
    /**
     * Creates an expression evaluator without any runtime keys set.
     *
     * @return the created instance
     */
    public static IExpressionEval createInstance() {
        // The flag chooses between building this class directly and asking ObjectFactory for the
        // registered IExpressionEval.
        if (useDefaultEvalClass) {
            return new ExpressionEval();
        }
        return ObjectFactory.getInstance().createObject(IExpressionEval.class);
    }
    
    /* @sonar:disable */
    @SuppressWarnings("squid:S2696")
    public static void setUseDefaultEvalClass(final boolean flag) {
        // Affects every later createInstance call, including the ones made by
        // ExpressionEvalPersistenceClass.getValue.
        useDefaultEvalClass = flag;
    }
    /* @sonar:enable */
}
