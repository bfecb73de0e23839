/*
 * Mirrors a filled Jasper printout horizontally when the configured component orientation is not
 * left-to-right. adaptToConfiguredComponentOrientation walks every page and hands its elements to
 * mirrorLayout. mirrorLayout flips each element's x position within its container's width. It
 * recurses into frames using the frame's own width, because children of a frame are placed
 * relative to that frame. Left-aligned text is switched to right alignment.
 */
package com.talvaria.mes.commons.base.ifc.printing;

import com.talvaria.mes.commons.base.ifc.i18n.ComponentOrientationUtility;

import java.awt.ComponentOrientation;
import java.util.List;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.fill.JRTemplatePrintText;
import net.sf.jasperreports.engine.fill.JRTemplateText;
import net.sf.jasperreports.engine.type.HorizontalTextAlignEnum;

public class JasperComponentOrientationAdapter {

    public static void adaptToConfiguredComponentOrientation(JasperPrint jrPrint) {
	ComponentOrientation configuredOrientation = ComponentOrientationUtility.getConfiguredComponentOrientation();
	if (ComponentOrientation.LEFT_TO_RIGHT.equals(configuredOrientation)) {
	    return;
	}

	int prWidth = jrPrint.getPageWidth();
	for (JRPrintPage page : jrPrint.getPages()) {
	    mirrorLayout(page.getElements(), prWidth);
	}
    }

    private static void mirrorLayout(List<JRPrintElement> elementList, int oldRenderWidth) {
	for (JRPrintElement element : elementList) {
	    // Example: with a page width of 600, an element at x 50 and width 100 moves to 600 - 50 -
	    // 100 = 450, so its right edge ends 50 from the right border.
	    element.setX(oldRenderWidth - element.getX() - element.getWidth());
	    if (element instanceof JRTemplatePrintText) {
		mirrorTextAlignment((JRTemplatePrintText) element);
	    }
	    if (element instanceof JRPrintFrame) {
		JRPrintFrame frame = (JRPrintFrame) element;
		mirrorLayout(frame.getElements(), frame.getWidth());
	    }
	}
    }

    private static void mirrorTextAlignment(JRTemplatePrintText textField) {

	HorizontalTextAlignEnum align = textField.getHorizontalTextAlign();

	// The new alignment is written to the element's template, not to the print element itself.
	JRTemplateText template = (JRTemplateText) textField.getTemplate();

	switch (align) {
	case LEFT:
	    template.setHorizontalTextAlign(HorizontalTextAlignEnum.RIGHT);
	    break;

	case RIGHT:
	    // no need to adapt, already correct
	    break;

	case CENTER:
	    // no need to adapt
	    break;

	case JUSTIFIED:
	    // dito
	    break;
	}
    }

}
