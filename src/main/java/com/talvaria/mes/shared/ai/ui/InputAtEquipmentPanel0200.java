/*
 * Transparent single-column Swing panel showing an exception message for input made at the
 * equipment. The constructor only stores its inputs. createUI builds the content and takes the
 * confirm button from the column layout, so getConfirmButton returns null until createUI has run.
 * getAdditionalInfoForException lists the affected tag properties, one localized line each.
 */
package com.talvaria.mes.shared.ai.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;

import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class InputAtEquipmentPanel0200 extends JPanel {

	private static final long serialVersionUID = 1L;

	public static final String MSGPACK = "PhaseEqmAI0200";

	protected final IPhaseExecutor.Status statusOfPanel;

	private ConfirmButton confirmButton;

	private final String exceptionText;

	private final List<AITagData0200> tagDataList;

	public InputAtEquipmentPanel0200(String exceptionText, List<AITagData0200> tagDataList,
			final IPhaseExecutor.Status phaseStatus) {
		super();
		setOpaque(false);
		setLayout(new PhaseColumnLayout(this, PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN));
		this.statusOfPanel = phaseStatus;
		this.exceptionText = exceptionText;
		this.tagDataList = tagDataList;
	}

	public void createUI() {
		JPanel exceptionPanelTemp = PhaseSwingHelper.createPanel();
		exceptionPanelTemp.setLayout(new BoxLayout(exceptionPanelTemp, BoxLayout.PAGE_AXIS));
		exceptionPanelTemp.add(createExceptionPanel());
		add(exceptionPanelTemp, PhaseColumnLayout.Column.FIRST_COLUMN);
		// The cast holds because the constructor installs a PhaseColumnLayout; the button is
		// fetched after the exception panel has been added.
		confirmButton = ((PhaseColumnLayout) getLayout()).getConfirmButton();
	}

	public ConfirmButton getConfirmButton() {
		return confirmButton;
	}
	
	protected JPanel createExceptionPanel() {
		JPanel exceptionPanelTempInner = PhaseSwingHelper.createPanel();
		exceptionPanelTempInner.setName("exceptionPanel");

		// label spans all three columns
		final int WIDTH = PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
				+ PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9;

		// The multi-line label wraps the exception text within the computed width.
		exceptionPanelTempInner.add(PhaseSwingHelper.createMultiLineLabel(exceptionText, exceptionPanelTempInner,
				WIDTH));
		return exceptionPanelTempInner;
	}

	/**
	 * Lines are joined with a line break between them and none at the end. Each line is the
	 * Property_Label message filled with one tag's property, and an empty list gives "".
	 */
	public String getAdditionalInfoForException() {
		StringBuilder result = new StringBuilder();
		for (AITagData0200 tagData : tagDataList) {
			if (result.length() > 0) {
				result.append(StringConstants.LINE_BREAK);
			}
			result.append(I18nMessageUtility.getLocalizedMessage(
					MSGPACK, "Property_Label", new Object[] { tagData.getProperty() }));
		}
		return result.toString();
	}

}
