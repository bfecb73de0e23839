package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertexConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IToolTipTextForCellViewProvider;

import java.awt.Font;
import java.awt.Insets;
import java.awt.geom.Dimension2D;

import javax.swing.ImageIcon;

/**
 * Interface for values to be used for the visual aspect of SFC vertices.
 */
public interface ISFCVertexConfiguration extends IVertexConfiguration {

    /**
     * Returns the icon for the given step type
     * @return the icon to be displayed on the step cell view
     */
    ImageIcon getIconForSteps(StepType stepType);

    /**
     * Changes the icon to be used for steps of the given step type
     *
     * @param value the new icon to be displayed on new steps
     */
    void setIconForSteps(StepType stepType, ImageIcon value);

    /**
     * Returns the default size of the given step type
     * @return the default size used for the given step type
     */
    Dimension2D getSizeOfSteps(StepType stepType);

    /**
     * Changes the default size of the given step type
     *
     * @param value the new default value
     */
    void setSizeOfSteps(StepType stepType, Dimension2D value);

    /**
     * Returns the default selection border of the given step type
     * @return the default
     */
    Insets getSelectionBorderForSteps(StepType stepType);

    /**
     * Changes the default selection border of the given step type
     *
     * @param value the new default value
     */
    void setSelectionBorderForSteps(StepType stepType, Insets value);

    /**
     * Returns the default selection border width of the given step type
     * @return the default
     */
    Float getSelectionBorderWidthForSteps(StepType stepType);

    /**
     * Changes the default selection border width of the given step type
     *
     * @param value the new default value
     */
    void setSelectionBorderWidthForSteps(StepType stepType, Float value);

    /**
     * Returns the provider for the tool tips for the given step type
     * @return the provider to be used as tool tip for the given step type
     */
    IToolTipTextForCellViewProvider getToolTipProviderForSteps(StepType stepType);

    /**
     * Changes the tool tip provider to be used for cells of the given step type
     *
     * @param value the new provider to be used as tool tip for the given step type
     */
    void setToolTipProviderForSteps(StepType stepType, IToolTipTextForCellViewProvider value);
    /**
     * Returns the icon to be used for all transitions
     * @return the icon to be displayed on transitions
     */
    ImageIcon getIconForTransitions();

    /**
     * Changes the icon to be used for transitions
     *
     * @param value the new icon to be displayed on new transitions
     */
    void setIconForTransitions(ImageIcon value);


    /**
     * Returns the default size for all transitions
     * @return the default size used for new transitions
     */
    Dimension2D getSizeOfTransitions();

    /**
     * Changes the default size for transitions
     *
     * @param value the new default value
     */
    void setSizeOfTransitions(Dimension2D value);

    /**
     * Returns the font used for the transition cell views
     * @return the font for new transitions
     */
    Font getFontForTransitions();

    /**
     * Changes the font used for the transition cell views
     *
     * @param value the new font
     */
    void setFontForTransitions(Font value);

    /**
     * Returns the default selection border for transitions
     *
     * @return the default
     */
    Insets getSelectionBorderForTransitions();

    /**
     * Changes the default selection border for transitions
     *
     * @param value the new default value
     */
    void setSelectionBorderForTransitions(Insets value);

    /**
     * Returns the default selection border width for transitions
     *
     * @return the default
     */
    Float getSelectionBorderWidthForTransitions();

    /**
     * Changes the default selection border width for transitions
     *
     * @param value the new default value
     */
    void setSelectionBorderWidthForTransitions(Float value);

    /**
     * Returns the provider for the tool tips for all transitions
     * @return the provider to be used as tool tip
     */
    IToolTipTextForCellViewProvider getToolTipProviderForTransitions();

    /**
     * Changes the tool tip provider to be used for all transitions
     *
     * @param value the new tool tip provider
     */
    void setToolTipProviderForTransitions(IToolTipTextForCellViewProvider value);

    /**
     * Returns the default size of simultaneous branches.
     *
     * @return the default size used for new simultaneous branches
     */
    Dimension2D getSizeOfSimultaneousBranches();

    /**
     * Returns the default size of selection branches.
     *
     * @return the default size used for new selection branches
     */
    Dimension2D getSizeOfSelectionBranches();
}
