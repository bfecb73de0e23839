/*
 * A JLabel that shrinks its own font while painting whenever its text is wider than the label. The
 * two static factories build such labels and name them through PhaseSwingHelper, using a size
 * prefix and the caller's postfix.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

public class AutoFontJLabel0610 extends JLabel
{
    /**
     * This is the floor for the fitted size: a computed point size at or below 6.0 is not applied,
     * so the label keeps its current font and the text overflows.
     */
    private static final double MIN_POINT_SIZE_2D = 6.0;

    public AutoFontJLabel0610(String label)
    {
        super(label);
    }

    public static JLabel creatAutoFontJLabelBig(String label, String namePostFix)
    {
        AutoFontJLabel0610 autoFontJLabelBig = new AutoFontJLabel0610(label);
        PhaseSwingHelper.setConcatedName(autoFontJLabelBig, "phaseLabelBig", namePostFix);
        return autoFontJLabelBig;
    }

    public static JLabel creatAutoFontJLabelMedium(String label, String namePostFix)
    {
        AutoFontJLabel0610 autoFontJLabelMedium = new AutoFontJLabel0610(label);
        PhaseSwingHelper.setConcatedName(autoFontJLabelMedium, "phaseLabelMedium", namePostFix);
        return autoFontJLabelMedium;

    }

    @Override
    public void paintComponent(Graphics g)
    {
        String text = this.getText();
        Font  font = this.getFont();

        final int maxTries = 3;

        //call once on start to possibly decrease font size
        if (g != null && text != null && text.length() > 0 && font != null)
        {
            for (int i=0 ; i<maxTries; i++)
            {
                FontMetrics metrics = g.getFontMetrics(font);

                if (metrics == null)
                {
                    break;
                }
                final int height = metrics.getHeight();
                final int width = metrics.stringWidth(text);
                final Dimension textDim = new Dimension(width,height) ;

                final Dimension labelSize = this.getSize();

                final double textWidth = textDim.getWidth();
                // The loop stops once the label is at least as wide as the text, so this code only
                // ever reduces the font and never enlarges it.
                if (textWidth <= 0 || !(labelSize.getWidth() < textWidth))
                {
                    break;
                }
                // The size is scaled by the width ratio. For example, a 100-pixel label with text
                // 150 pixels wide at 12 pt gives 8 pt. The loop then measures again, up to three
                // times, because text width need not scale exactly with point size.
                double pointSize = ((labelSize.getWidth() * font.getSize2D()) / textWidth);

                if (pointSize <= MIN_POINT_SIZE_2D)
                {
                    break;
                }
                // setFont keeps the smaller font on the label, so later paints start from it.
                font = font.deriveFont((float) pointSize);
                setFont(font);
            }
        }

        super.paintComponent(g);


    }


}
