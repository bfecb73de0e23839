package com.talvaria.mes.clientfw.grapheditor.ifc.model.wrapper;

/**
 * Provides utility methods for {@link IGraphModelWrapper}.
 */
public class GraphModelWrapperUtil {
    /**
     * Gets the concrete model from the wrapping model (if it wraps it).
     * <p>
     * Usage example:
     * <pre>
     * public IGraphModelA getModelA(IGraphModel modelWrappedByA) {
     * 	return getWrappedModel(modelWrappedByA, IGraphModelA.class);
     * }
     * </pre>
     * If graphModel is not an instance of modeType (and also it is not wrapping an
     * instance of that modeType), <i>null</i> is returned.
     *
     * @param graphModel The wrapping graph model.
     * @param modelType The type of the model to be returned.
     * @return The wrapped model instance.
     */
    @SuppressWarnings("unchecked")
    public static <M> M getWrappedModel(Object graphModel, Class<M> modelType) {
        Object unwrappedModel = graphModel;
        // Unwraps one level per pass until an instance of the type is found. A null model, or a
        // wrapper that returns null, ends in null. A wrapper chain that leads back to an earlier
        // wrapper keeps this loop running.
        while (! modelType.isInstance(unwrappedModel)) {
            if (unwrappedModel instanceof IGraphModelWrapper<?>) {
                unwrappedModel = ((IGraphModelWrapper<?>) unwrappedModel).getWrappedModel();
            } else {
                return null;
            }
        }
        // The loop only exits here after isInstance succeeded, so this cast cannot fail.
        return (M) unwrappedModel;
    }

    private GraphModelWrapperUtil() {
        // not used
    }
}
