/*
 * Serves as the single lookup point for recipe editor expression function descriptors by function
 * name. The name map is built once, from RDExpressionFunctionDescriptorFactory, when the enum
 * class initialises, so a failure in the factory fails that initialisation.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionFunctionDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionFunctionDescriptorProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A provider for the generated function descriptors.
 */
public enum RDExpressionFunctionDescriptorProvider implements IRDExpressionFunctionDescriptorProvider {
	INSTANCE;

	private static final Map<String, IRDExpressionFunctionDescriptor> FUNCTION_DESCRIPTORS = initFunctionDescriptors();

	@Override
	public IRDExpressionFunctionDescriptor getFunctionDescriptor(String functionName) {
		// An unknown name returns null.
		return FUNCTION_DESCRIPTORS.get(functionName);
	}

	public Collection<IRDExpressionFunctionDescriptor> getKnownFunctionDescriptors() {
		return Collections.unmodifiableCollection(FUNCTION_DESCRIPTORS.values());
	}

	private static Map<String, IRDExpressionFunctionDescriptor> initFunctionDescriptors() {
		List<IRDExpressionFunctionDescriptor> allFunctionDescriptors = RDExpressionFunctionDescriptorFactory
				.getAllFunctionDescriptors();

		Map<String, IRDExpressionFunctionDescriptor> functionDescriptors = new HashMap<>();
		for (IRDExpressionFunctionDescriptor functionDescriptor : allFunctionDescriptors) {
			// Later entries overwrite earlier ones of the same name, so a virtual context function
			// replaces a reflected eval method that has the same name.
			functionDescriptors.put(functionDescriptor.getFunctionName(), functionDescriptor);
		}

		return functionDescriptors;
	}
}
