/*
 * Stores an expression evaluator as its three runtime keys and rebuilds it from them. setValue
 * copies the keys out, getValue creates a new evaluator with those keys on each call, and
 * fromString ignores its input and returns the shared checking evaluator whose keys are all 0.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression;

import com.talvaria.activityset.PersistentValue;
import com.talvaria.mes.services.s88.ifc.expression.IExpressionEval;

/**
 * Persists an {@link IExpressionEval} by its runtime keys and recreates it from them.
 */
public class ExpressionEvalPersistenceClass extends PersistentValue {
    
    private static final long serialVersionUID = 4433947750873548432L;
    
    private long rtProcedureKey;
    private long rtUnitProcedureKey;
    private long rtOperationKey;
    
    @Override
    public void setValue(Object transientValue) {
        // Any value that is not an IExpressionEval fails here with a ClassCastException.
        IExpressionEval eval = (IExpressionEval)transientValue;
        rtProcedureKey = eval.getRtProcedureKey();
        rtUnitProcedureKey = eval.getRtUnitProcedureKey();
        rtOperationKey = eval.getRtOperationKey();
    }
    
    @Override
    public Object getValue() {
        // Each call yields a separate evaluator, so callers never share one through this class.
        return ExpressionEval.createInstance(rtProcedureKey, rtUnitProcedureKey, rtOperationKey);
    }
    
    @Override
    public Object fromString(@SuppressWarnings("rawtypes") Class cls, String strValue) {
        // Both arguments are ignored, so no keys are restored from the string.
        return ExpressionEval.createInstanceForChecking();
    }
    
    @java.lang.SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public boolean supportsClass(Class cls) {
        return cls == IExpressionEval.class;
    }
}
