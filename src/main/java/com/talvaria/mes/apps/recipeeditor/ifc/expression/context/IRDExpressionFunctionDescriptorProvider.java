package com.talvaria.mes.apps.recipeeditor.ifc.expression.context;

/**
 * Interface for all expression contexts providing access to function descriptors.
 */
public interface IRDExpressionFunctionDescriptorProvider {
    
    /**
     * Returns the descriptor for a function with the given name, visible in this context.
     *
     * @param functionName
     *            function name
     * @return function descriptor
     */
    public IRDExpressionFunctionDescriptor getFunctionDescriptor(String functionName);
    
}
