package com.talvaria.mes.apps.recipeeditor.impl.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionFunctionDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IIntelliHintsRecipeElementProvider;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;

import java.util.Collection;

/**
 * The interface {@link IRDExpressionContext} provides all the information required for validating and analyzing
 * an expression used in the Recipe Editor. The information includes all available functions plus acceptable recipe
 * elements.
 */
public interface IRDExpressionContext extends IIntelliHintsRecipeElementProvider, IRDExpressionContextForTranslation {

    /** @return all available functions provided */
    Collection<IRDExpressionFunctionDescriptor> getAvailableFunctions();

    /** @return the container of the source vertex on whose graph view the expression is being used */
    IRecipeElementContainer getContainerOfSourceVertex();

}
