/*
 * Supplies the initial value for each new SFC vertex. A regular step gets a fresh name from
 * UniqueNameProvider.createUniqueName, built from the configured prefix and maxNameLength and
 * unique among the model's existing step names. Start steps, end steps and transitions get an
 * empty string. The static helpers collect the non-null names of every vertex of one kind, and
 * getValueForNewSFCStep dispatches on StepType to the protected hooks, which subclasses can
 * override.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DefaultSFCVertexValueProvider implements ISFCVertexValueProvider {

    /**
     * Only ISFCStep names are gathered, so transition names never block a step name. Example with
     * prefix "step": the existing steps "step-01", "step-02" and "other" leave two names that
     * start with the prefix, so the search starts at 3 and returns "step-03".
     */
    public static String createUniqueNameForNewSFCStep(IReadableGraphModel graphModel, String prefix, int maxLength) {
        List<ISFCStep> vertices = GraphUtil.getVertices(graphModel, ISFCStep.class);
        Set<String> existingNames = new HashSet<>();
        for (ISFCStep vertex : vertices) {
            String name = graphModel.getName(vertex);
            if (name != null) {
                existingNames.add(name);
            }
        }
        return UniqueNameProvider.createUniqueName(prefix, maxLength, existingNames);
    }

    /**
     * Works like the step variant but over transitions; the instance methods here never call it.
     */
    public static String createUniqueNameForNewSFCTransition(IReadableGraphModel graphModel, String prefix, int maxLength) {
        List<ISFCTransition> vertices = GraphUtil.getVertices(graphModel, ISFCTransition.class);
        Set<String> existingNames = new HashSet<>();
        for (ISFCTransition vertex : vertices) {
            String name = graphModel.getName(vertex);
            if (name != null) {
                existingNames.add(name);
            }
        }
        return UniqueNameProvider.createUniqueName(prefix, maxLength, existingNames);
    }

    private String prefixForStepNames;
    private int maxNameLength;

    /**
     * A null prefix throws IllegalArgumentException. maxNameLength is not checked here. Below 7,
     * createUniqueName throws once a regular step is requested, because it needs room for one
     * prefix character, the dash and five digits.
     */
    public DefaultSFCVertexValueProvider(String stepNamePrefix, int maxNameLength) {
        super();
        prefixForStepNames = stepNamePrefix;
        this.maxNameLength = maxNameLength;
        if (stepNamePrefix == null) {
            throw new IllegalArgumentException("stepNamePrefix must not be null");
        }
    }

    /**
     * Uses the prefix "step" with effectively no length limit.
     */
    public DefaultSFCVertexValueProvider() {
        this("step", Integer.MAX_VALUE);
    }

    public String getPrefixForStepNames() {
        return prefixForStepNames;
    }

    public void setPrefixForStepNames(String prefixForStepNames) {
        this.prefixForStepNames = prefixForStepNames;
    }

    public int getMaxNameLength() {
        return maxNameLength;
    }

    public void setMaxNameLength(int maxNameLength) {
        this.maxNameLength = maxNameLength;
    }

    @Override
    public Object getValueForNewSFCStep(IReadableGraphModel graphModel, StepType stepType) {
        // A null stepType makes the switch throw NullPointerException. Any constant without a case
        // reaches the RuntimeException.
        switch (stepType) {
        case REGULAR:
            return getValueForNewRegularSFCStep(graphModel);
        case START:
            return getValueForNewStartSFCStep();
        case END:
            return getValueForNewEndSFCStep();
        default:
            throw new RuntimeException("Unknown stepType " + stepType);
        }
    }

    protected Object getValueForNewRegularSFCStep(IReadableGraphModel graphModel) {
        return createUniqueNameForNewSFCStep(graphModel, prefixForStepNames, maxNameLength);
    }

    protected Object getValueForNewStartSFCStep() {
        return "";
    }

    protected Object getValueForNewEndSFCStep() {
        return "";
    }

    /**
     * Transitions always get an empty value, whatever the model holds.
     */
    @Override
    public Object getValueForNewSFCTransition(IReadableGraphModel graphModel) {
        return "";
    }

}
