/*
 * Shows one labelled reference value as a row inside a Swing phase panel. drawInside first
 * rebuilds the fields from the phase parameters via init: the reference value, its label and the
 * visibility flag. It then picks the target column, appends the row with drawInPanel and grows the
 * ancestors' preferred heights with resizeParents. Nothing is drawn unless a definition parameter
 * enables the row and the phase is Swing-based.
 */
package com.talvaria.mes.shared0200.product.ui.extensions.impl;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtension;
import com.talvaria.mes.apps.ebr.ifc.swing.AbstractPhaseExecutorSwing;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.shared0200.product.ui.basics.impl.ProductPhaseColumnLayoutPanel;
import com.talvaria.mes.shared0200.product.ui.basics.util.ProductPhaseSwingHelper;
import com.talvaria.mes.shared0200.product.ui.extensions.IDrawable;
import com.talvaria.mes.shared0200.product.ui.extensions.IExpectedValueDefinitionUIConf;
import com.talvaria.mes.shared0200.product.ui.extensions.IExpectedValueValidationUIConf;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpectedValueUIExtension implements IPhaseUIExtension {

	// IMPL NOTE: this particular class works the raw expected value and displays one
	// simple row the panel/column containing it, just as a flat value
	
	private static final float PREFERRED_NAME_WIDTH_FACTOR = 0.5f; 
	
	private static final Log LOGGER = LogFactory
			.getLog(ExpectedValueUIExtension.class);

	/**
	 * Reset to false at the start of every init, so the row stays hidden unless a definition
	 * parameter in the current list enables it.
	 */
	private Boolean showInExecution = false; 
	
	private String expectedValueName;
	
	/**
	 * Stays null when no validation parameter is found; drawing then falls back to NullDrawable.
	 */
	private IDrawable referenceValue;
	
	public void drawInside(IPhaseExecutor instance) {
		init(instance.getParameters());
		if (!showInExecution)
			return;
		if (!(instance instanceof AbstractPhaseExecutorSwing)) {
			LOGGER.error("The ui extension supports only swing phases. ");
			return;
		}
		// Outside a column panel, the phase component itself receives the row.
		JComponent container = ((AbstractPhaseExecutorSwing) instance).getPhaseComponent();
		if (container instanceof ProductPhaseColumnLayoutPanel) {
			ProductPhaseColumnLayoutPanel panel = (ProductPhaseColumnLayoutPanel) container;
			// The row goes into the last column of the layout: the first for single-column, the
			// second for either two-column variant, the third for three-column; any other layout
			// type is logged and nothing is drawn.
			switch (((ProductPhaseColumnLayoutPanel) container).getLayoutType()) {
			case LAYOUT_SINGLE_COLUMN:
				container = panel.getColumn(ProductPhaseColumnLayoutPanel.Column.FIRST_COLUMN);
				break;
			case LAYOUT_TWO_1ST_WIDER_COLUMN:
			case LAYOUT_TWO_2ND_WIDER_COLUMN:
				container = panel.getColumn(ProductPhaseColumnLayoutPanel.Column.SECOND_COLUMN);
				break;
			case LAYOUT_THREE_COLUMN:
				container = panel.getColumn(ProductPhaseColumnLayoutPanel.Column.THIRD_COLUMN);
				break;
			default:
				LOGGER.error("Layout not supported. ");
				return;
			}
		}
		drawInPanel(container);
		// Must follow drawInPanel, which has already raised the container's preferred height that
		// the ancestors are grown to.
		resizeParents(container);
	}
	
	private void resizeParents(JComponent container) {
		// Walks up the ancestors and raises each one's preferred height to the container's,
		// stopping at the first ancestor already at least that tall; e.g. with container 120,
		// parent 80 and grandparent 150, only the parent becomes 120.
		Container parent = container.getParent();
		int toGrow = container.getPreferredSize().height;
		while (parent != null && parent.getPreferredSize().height < toGrow) {
			parent.setPreferredSize(new Dimension(parent.getPreferredSize().width, toGrow));
			parent = parent.getParent();
		}
	}

	public void drawInPanel(JComponent container) {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		// Example: a preferred width of 301 gives round(150.5) = 151 for the label and 150 for the
		// value; both are read before the new panel is added.
		int labelWidth = Math.round(container.getPreferredSize().width * PREFERRED_NAME_WIDTH_FACTOR); 
		int valueWidth = container.getPreferredSize().width - labelWidth;
		JLabel labelUpper = ProductPhaseSwingHelper.createJLabel(expectedValueName, labelWidth);
		// A missing reference value is rendered through NullDrawable instead of failing on null.
		JComponent displayUpper = NVLDrawable.getSave(referenceValue).getUIComponent(valueWidth);
		layout.setHorizontalGroup(layout.createSequentialGroup() 
				.addComponent(labelUpper, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(displayUpper, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)					
		);
		layout.setVerticalGroup(
			layout.createSequentialGroup()
            .addGap(6)
         	.addGroup(layout.createParallelGroup()
            		.addComponent(labelUpper, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            		.addComponent(displayUpper, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
         	)
        );
        // Measured after both layout groups are set, so the added height covers the 6-pixel gap
        // and the row.
        container.setPreferredSize(new Dimension(container.getPreferredSize().width, 
        		container.getPreferredSize().height + panel.getPreferredSize().height));
        // In a GridBagLayout the panel goes into a new row below earlier components, spans all
        // remaining columns, anchors at the top-leading corner and takes nearly all spare vertical
        // space through the large weighty.
        if (container.getLayout() instanceof GridBagLayout) {
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridy = GridBagConstraints.RELATIVE;
            constraints.gridx = 0;
            constraints.anchor = GridBagConstraints.FIRST_LINE_START;
            constraints.fill = GridBagConstraints.VERTICAL;
            constraints.weighty = Short.MAX_VALUE;
            constraints.weightx = 1;
            constraints.gridwidth = GridBagConstraints.REMAINDER;		
            container.add(panel, constraints);
        } else {
            container.add(panel);
        }    
	}
	
	protected void init(List<? extends IS88Parameter> parameterInstances) {
		// Reset before the scan; the reference value and name are overwritten only when matching
		// parameters are present.
		showInExecution = false;
		for (IS88Parameter rawParameterInstance : parameterInstances) {
			// Only process parameter instances are inspected, and their associated data is matched
			// against the two configuration interfaces; when several parameters match the same
			// interface, the last one wins.
			if (rawParameterInstance instanceof IMESProcessParameterInstance) {
				IMESProcessParameterInstance parameterInstance = (IMESProcessParameterInstance) rawParameterInstance;
				IMESProcessParameterData parameterData = parameterInstance
						.getAssociatedProcessParameterData();
				if (parameterData instanceof IExpectedValueValidationUIConf<?>) {
					IExpectedValueValidationUIConf<?> specificParameterData = (IExpectedValueValidationUIConf<?>) parameterData;
					referenceValue = specificParameterData.getWrappedReferenceValue();
				} else if (parameterData instanceof IExpectedValueDefinitionUIConf) {
					IExpectedValueDefinitionUIConf specificParameterData = (IExpectedValueDefinitionUIConf) parameterData;
					showInExecution = specificParameterData.getShowInExecution();
					expectedValueName = specificParameterData.getExpectedValueName();
				}
			}
		}
	}
	
	/**
	 * No component is supplied above or below the phase; the row is inserted by drawInside.
	 */
	public JComponent drawAbove(IPhaseExecutor instance) {
		return null;
	}

	public JComponent drawBelow(IPhaseExecutor instance) {
		return null;
	}

}
