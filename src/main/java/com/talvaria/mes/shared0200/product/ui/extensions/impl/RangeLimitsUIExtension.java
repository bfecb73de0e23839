/*
 * Draws the named limits of up to three nested ranges as label/value rows in a Swing phase panel.
 * drawInside rebuilds the range list from the phase parameters through init and returns early when
 * no range is marked for display. Otherwise it picks the target column, appends the rows via
 * drawInPanel and enlarges the ancestors' preferred heights via resizeParents. Validation
 * parameters fill the limit values of the three ranges, and definition parameters set each range's
 * labels and visibility, matched by the parameter identifier.
 */
package com.talvaria.mes.shared0200.product.ui.extensions.impl;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtension;
import com.talvaria.mes.apps.ebr.ifc.swing.AbstractPhaseExecutorSwing;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.shared0200.product.range.Range;
import com.talvaria.mes.shared0200.product.ui.basics.impl.ProductPhaseColumnLayoutPanel;
import com.talvaria.mes.shared0200.product.ui.basics.util.ProductPhaseSwingHelper;
import com.talvaria.mes.shared0200.product.ui.extensions.IDrawable;
import com.talvaria.mes.shared0200.product.ui.extensions.IRangeDefinitionUIConf;
import com.talvaria.mes.shared0200.product.ui.extensions.IRangeValidationUIConf;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RangeLimitsUIExtension implements IPhaseUIExtension {

	/**
	 * The label takes 70% of the container's preferred width: with 200 pixels that is
	 * round(139.99…) = 140 for labels and 60 for values.
	 */
	private static final float PREFERRED_NAME_WIDTH_FACTOR = 0.7f;

	private static final Log LOGGER = LogFactory
			.getLog(RangeLimitsUIExtension.class);

	/**
	 * Replaced by a new list on every init; drawInPanel relies on its order, with index 0 holding
	 * the outermost limits.
	 */
	private List<Range<IDrawable>> ranges = new ArrayList<Range<IDrawable>>();

	public void drawInside(IPhaseExecutor instance) {
		init(instance.getParameters());
		// Each shown range contributes an upper and a lower row, so this counts rows; only the
		// zero case is acted on.
		int rowsToDisplay = 0;
		for (Range<? extends IDrawable> range : ranges) {
			if (range.getShowInExecution())
				rowsToDisplay += 2;
		}
		if (rowsToDisplay == 0)
			return;
		if (!(instance instanceof AbstractPhaseExecutorSwing)) {
			LOGGER.error("The ui extension supports only swing phases. ");
			return;
		}
		JComponent container = ((AbstractPhaseExecutorSwing) instance)
				.getPhaseComponent();
		if (container instanceof ProductPhaseColumnLayoutPanel) {
			ProductPhaseColumnLayoutPanel panel = (ProductPhaseColumnLayoutPanel) container;
			// The rows go into the last column of the layout, chosen per layout type below; other
			// layout types are logged and nothing is drawn.
			switch (((ProductPhaseColumnLayoutPanel) container).getLayoutType()) {
			case LAYOUT_SINGLE_COLUMN:
				container = panel
						.getColumn(ProductPhaseColumnLayoutPanel.Column.FIRST_COLUMN);
				break;
			case LAYOUT_TWO_1ST_WIDER_COLUMN:
			case LAYOUT_TWO_2ND_WIDER_COLUMN:
				container = panel
						.getColumn(ProductPhaseColumnLayoutPanel.Column.SECOND_COLUMN);
				break;
			case LAYOUT_THREE_COLUMN:
				container = panel
						.getColumn(ProductPhaseColumnLayoutPanel.Column.THIRD_COLUMN);
				break;
			default:
				LOGGER.error("Layout not supported. ");
				return;
			}
		}
		drawInPanel(container);
		resizeParents(container);
	}

	private void resizeParents(JComponent container) {
		Container parent = container.getParent();
		int toGrow = container.getPreferredSize().height;
		while (parent != null && parent.getPreferredSize().height < toGrow) {
			parent.setPreferredSize(new Dimension(
					parent.getPreferredSize().width, toGrow));
			parent = parent.getParent();
		}
	}

	public void drawInPanel(JComponent container) {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		int labelWidth = Math.round(container.getPreferredSize().width
				* PREFERRED_NAME_WIDTH_FACTOR);
		int valueWidth = container.getPreferredSize().width - labelWidth;
		// Labels share one horizontal parallel group and values another, so all labels line up in
		// one column and all values in a second, while each row's pair is aligned in its own
		// vertical group.
		GroupLayout.ParallelGroup labelGroup = layout.createParallelGroup();
		GroupLayout.ParallelGroup valueGroup = layout.createParallelGroup();
		GroupLayout.SequentialGroup verticalGroup = layout
				.createSequentialGroup();
		int gap = 6;
		// Upper limits are added in list order, then lower limits in reverse, so shown ranges 0, 1
		// and 2 give rows upper 0, 1, 2 followed by lower 2, 1, 0; a limit never set is drawn
		// through NullDrawable.
		for (Range<IDrawable> range : ranges) {
			if (range.getShowInExecution()) {
				GroupLayout.ParallelGroup rowGroup = layout
						.createParallelGroup();
				drawLimit(labelWidth, valueWidth, range.getuName(),
						NVLDrawable.getSave(range.getUpper()), labelGroup,
						valueGroup, rowGroup);
				verticalGroup.addGap(gap).addGroup(rowGroup);
			}
		}
		for (int i = this.ranges.size() - 1; i >= 0; i--) {
			if (this.ranges.get(i).getShowInExecution()) {
				GroupLayout.ParallelGroup rowGroup = layout
						.createParallelGroup();
				drawLimit(labelWidth, valueWidth, this.ranges.get(i).getlName(),
						NVLDrawable.getSave(this.ranges.get(i).getLower()), labelGroup,
						valueGroup, rowGroup);
				verticalGroup.addGap(gap).addGroup(rowGroup);
			}
		}
		layout.setHorizontalGroup(layout.createSequentialGroup()
				.addGroup(labelGroup).addGroup(valueGroup));
		layout.setVerticalGroup(verticalGroup);
		// Grows by the panel's height computed from all rows, each of which adds a 6-pixel gap
		// plus its own height.
		container.setPreferredSize(new Dimension(
				container.getPreferredSize().width,
				container.getPreferredSize().height
						+ panel.getPreferredSize().height));
		// Same GridBag placement as the expected-value row, except fill stays at its default, so
		// the panel keeps its preferred height instead of stretching vertically.
		if (container.getLayout() instanceof GridBagLayout) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridy = GridBagConstraints.RELATIVE;
			constraints.gridx = 0;
			constraints.anchor = GridBagConstraints.FIRST_LINE_START;
			constraints.weighty = Short.MAX_VALUE;
			constraints.weightx = 1;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			container.add(panel, constraints);
		} else {
			container.add(panel);
		}
	}

	/**
	 * Builds one label and one value component and registers each in both its column group and the
	 * row group, since GroupLayout needs every component in a horizontal and a vertical group.
	 */
	protected void drawLimit(int labelWidth, int valueWidth, String name,
			IDrawable value, GroupLayout.ParallelGroup labelGroup,
			GroupLayout.ParallelGroup valueGroup,
			GroupLayout.ParallelGroup rowGroup) {
		JLabel label = ProductPhaseSwingHelper
				.createJLabel(name, labelWidth);
		JComponent displayComponent = value.getUIComponent(valueWidth);
		labelGroup.addComponent(label, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
		valueGroup.addComponent(displayComponent, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
		rowGroup.addComponent(label, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(
				displayComponent, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
	}

	protected void init(List<? extends IS88Parameter> parameterInstances) {
		// The fresh list from Range.initRangeList must hold at least three ranges, because indices
		// 0 to 2 are filled below.
		this.ranges = Range.initRangeList();
		for (IS88Parameter rawParameterInstance : parameterInstances) {
			if (rawParameterInstance instanceof IMESProcessParameterInstance) {
				IMESProcessParameterInstance parameterInstance = (IMESProcessParameterInstance) rawParameterInstance;
				IMESProcessParameterData parameterData = parameterInstance
						.getAssociatedProcessParameterData();
				if (parameterData instanceof IRangeValidationUIConf<?>) {
					IRangeValidationUIConf<?> specificParameterData = (IRangeValidationUIConf<?>) parameterData;
					// Outermost pair to index 0, middle pair to 1, innermost pair to 2; the
					// reference value is not used here.
					this.ranges.get(0).setLimits(
							specificParameterData.getWrappedLLLLimit(),
							specificParameterData.getWrappedHHHLimit());
					this.ranges.get(1).setLimits(
							specificParameterData.getWrappedLLLimit(),
							specificParameterData.getWrappedHHLimit());
					this.ranges.get(2).setLimits(
							specificParameterData.getWrappedLLimit(),
							specificParameterData.getWrappedHLimit());
				} else if (parameterData instanceof IRangeDefinitionUIConf) {
					IRangeDefinitionUIConf specificParameterData = (IRangeDefinitionUIConf) parameterData;
					// Looks up the range whose name matches this parameter's identifier, then
					// copies the visibility flag and both labels onto it.
					Range<IDrawable> currentRange = Range.getRangeByName(this.ranges, parameterInstance
							.getIdentifier());
					currentRange.setShowInExecution(specificParameterData.getShowInExecution());
					currentRange.setlName(specificParameterData.getLowerLimitName());
					currentRange.setuName(specificParameterData.getUpperLimitName());
				}
			}
		}
	}

	/**
	 * No component is supplied above or below the phase; the rows are inserted by drawInside.
	 */
	public JComponent drawAbove(IPhaseExecutor instance) {
		return null;
	}

	public JComponent drawBelow(IPhaseExecutor instance) {
		return null;
	}

}
