package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImageSupport;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.awt.Color;
import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * The modes which are formed, if comparisons between recipe-structures reveal differences.
 *
 */
public enum ComparisonDifferenceMode {

	/** 
	 * Some element exists in the master-, but not in the baseline-recipe structure.
	 */
	ADDED(new Color(12, 137, 14), new Color(148, 232, 148)),
	/** 
	 * Element exists on both sides but differences are detected. 
	 */
	CHANGED(new Color(55, 71, 203), new Color(168, 175, 232)),
	/** 
	 * Some element exists in the baseline-, but not in the master-recipe structure. 
	 */
	REMOVED(new Color(228, 37, 59), new Color(228, 159, 166));
	
	private final Color foregroundColor;
	private final Color highlightColor;
	private final ImageIcon icon;
	/** Image used in reports; {@code null} if no report image is available. */ 
	private final transient Image reportImage;
	private final String localizedLabel;
	
	private ComparisonDifferenceMode(Color foregroundColor, Color highlightColor) {
		this.foregroundColor = foregroundColor;
		this.highlightColor = highlightColor;
		// All resources are resolved once, when the enum class initializes, from keys built from
		// the constant name. Renaming a constant changes its icon, report-image and label keys. An
		// exception here leaves the whole enum unusable for the rest of the run.
		final String iconName = "ComparisonMode_" + nameCamelCase() + "_Icon";
		final IImageSupport imageSupport = SingletonProviderRecipeDesigner.getImageSupport();
		icon = imageSupport.getImage(iconName);
		final ImageIcon reportImageIcon = imageSupport.getImage("ComparisonMode_" + nameCamelCase() + "_ReportImage");
		// Only the report image is optional. When the lookup yields null, reportImage stays null,
		// which getReportImage passes on to its callers.
		if (reportImageIcon != null)
			reportImage = reportImageIcon.getImage();
		else
			reportImage = null;
		
		localizedLabel = SFCEditorMessages.getMessage("ComparisonMode_" + nameCamelCase() + "_Label");
	}

	/**
	 * Used by the constructor; name() is already set by then because the Enum superclass
	 * constructor runs first.
	 */
	public final String nameCamelCase() {
		return StringUtilsEx.toCamelCase(name());
	}

	public Color getForegroundColor() {
		return foregroundColor;
	}

	public ImageIcon getIconImage() {
		return icon;
	}
	
	/**
	 * @return the image used in reports, or {@code null} if none is available.
	 */
	public Image getReportImage() {
		return reportImage;
	}

	public Color getHighlightColor() {
		return highlightColor;
	}
	
	public String getLocalizedLabel() {
		return localizedLabel;
	}
	
	@Override
	public String toString() {
		// Returns the localized label, so valueOf(toString()) does not round-trip. Use name() or
		// nameCamelCase() wherever a stable identifier is needed.
		return localizedLabel;
	}
}
