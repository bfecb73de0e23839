package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog;

import com.datasweep.compatibility.ui.FlatLabel;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonUI;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Button UI derived from the GraphicalButtonUI, that exchanges the default barcode with optionally
 * a custom icon. It assumes that we have a button icon if we do not have a barcode.
 */
public class GraphicalButtonWithIconUI extends GraphicalButtonUI
{
    /**
     * Constructor.
     * 
     * @param newNormalImage
     *            The image used when button is enabled.
     * @param newCurrentImage
     *            The image used when button has the focus.
     * @param newPressedImage
     *            The image used when button is pushed.
     * @param newDisabledImage
     *            The image used when button is disabled.
     * @param newHintText
     *            The localized text to be shown in a tool tip for the button, will not be shown
     *            if empty or {@code null}.
     * @param newDrawBarcode
     *            If True, a barcode image will be drawn in the button.
     * @param newImageEnabled
     *            If this is an icon image and not a barcode and it should be shown as graphical button.
     * @param newImageDisabled
     *            If this is an icon image and not a barcode and it should be shown as graphical button. Only the
     *            disabled images are used for this UI. There is no other automatically provided
     *            "DisabledOnFocus" status.
     * @param newHintTextVGap
     *            The gap in pixels between the hint text (tooltip) and the mouse pointer.
     * @param insetsForText
     *            The insets of the text displayed in the button. Can be null.
     */
    public GraphicalButtonWithIconUI(final Icon newNormalImage,
            final Icon newCurrentImage, final Icon newPressedImage, final Icon newDisabledImage,
            final String newHintText, final Boolean newDrawBarcode, final Image newImageEnabled,
            final Image newImageDisabled, final Integer newHintTextVGap, Insets insetsForText)
    {
        // All arguments go unchanged to GraphicalButtonUI. The normal image must not be null,
        // because paint sizes the button from it on every call; e.g. a 120x60 image makes the
        // preferred size 120x60.
        super(newNormalImage, newCurrentImage, newPressedImage, newDisabledImage,
                newHintText, newDrawBarcode, newImageEnabled, newImageDisabled,
                newHintTextVGap, insetsForText);
    }

    /**
     * Constructor.
     * 
     * @param newNormalImage
     *            The image used when button is enabled.
     * @param newCurrentImage
     *            The image used when button has the focus.
     * @param newPressedImage
     *            The image used when button is pushed.
     * @param newDisabledImage
     *            The image used when button is disabled.
     * @param newHintText
     *            The localized text to be shown in a tool tip for the button, will not be shown
     *            if empty or {@code null}.
     * @param newDrawBarcode
     *            If True, a barcode image will be drawn in the button.
     * @param newImageEnabled
     *            If this is an icon image and not a barcode and it should be shown as graphical button.
     * @param newImageDisabled
     *            If this is an icon image and not a barcode and it should be shown as graphical button. Only the
     *            disabled images are used for this UI. There is no other automatically provided
     *            "DisabledOnFocus" status.
     * @param newHintTextVGap
     *            The gap in pixels between the hint text (tooltip) and the mouse pointer.
     */
    public GraphicalButtonWithIconUI(final Icon newNormalImage,
            final Icon newCurrentImage, final Icon newPressedImage, final Icon newDisabledImage,
            final String newHintText, final Boolean newDrawBarcode, final Image newImageEnabled,
            final Image newImageDisabled, final Integer newHintTextVGap)
    {
        // Passes null for insetsForText.
        this(newNormalImage, newCurrentImage, newPressedImage, newDisabledImage, newHintText,
                newDrawBarcode, newImageEnabled, newImageDisabled, newHintTextVGap, null);
    }

    /**
     * Paint with size as per graphics for buttons.
     * 
     * @param graphics
     *            The graphics object to paint on.
     * @param component
     *            The component for which painting is done.
     */
    @Override
    public void paint(final Graphics graphics, final JComponent component)
    {
        // set the to-be-used preferred size
        ((AbstractButton) component).setPreferredSize(new Dimension(this.normal.getIconWidth(),
            this.normal.getIconHeight()));

        // now paint the button
        super.paint(graphics, component);
    }

    /**
     * Paints the 2D barcode if needed or sets the icon image to the button, depended what is in the corresponding
     * attribute. Assumes that an icon is only set if no barcode is used.
     * 
     * @param graphics
     *            the Graphics context in which to paint
     * @param component
     *            the component being painted
     */
    @Override
    protected void paint2DBarcode(final Graphics graphics, final JComponent component)
    {
        // if NO icon image or barcode, just return
        if (!is2Dbarcode)
        {
            // is2Dbarcode comes from newDrawBarcode. When it is false, neither icon nor barcode is
            // drawn here.
            return;
        }

        // in case we have an icon, we use it as barcode image
        ImageIcon bcImage = null;
        // The image is chosen by the button's enabled state alone. There is no fallback from one
        // state's image to the other, so with no disabled image nothing is drawn while disabled.
        if (((AbstractButton) component).isEnabled())
        {
            // get icon or barcode as image according to state
            bcImage = barcodeImage == null ? null : new ImageIcon(barcodeImage);
        }
        else
        {
            // get icon or barcode as image according to state
            bcImage = disabledBarcodeImage == null ? null : new ImageIcon(disabledBarcodeImage);
        }
        
        // no image : no need to continue 
        if (bcImage == null)
        {
            // With no image for the current state, nothing more is drawn on the button.
            return;
        }

        // create label and set as much attributes as possible on label
        final FlatLabel barcodeLabel = new FlatLabel();
        // Non-opaque so the label paints no background over the button.
        barcodeLabel.setOpaque(false);

        JLabel theNativeJLabel = (JLabel) barcodeLabel.getNativeComponent();
        // An empty border keeps the image from being shifted by a border inset.
        theNativeJLabel.setBorder(BorderFactory.createEmptyBorder());

        // get the preferred size for the component
        final Dimension dim = new Dimension(bcImage.getIconWidth(), bcImage.getIconHeight());

        // set image and preferred size
        barcodeLabel.setImage(bcImage);
        // The label is never added to a container. It is painted directly into a child graphics of
        // the button below.
        barcodeLabel.setPreferredSize(dim);

        // move graphics freely to position on the button and paint the image
        Graphics newGraphics = graphics.create(theNativeJLabel.getX()
                + (component.getWidth() - bcImage.getIconWidth()) / 2,
            theNativeJLabel.getY() + (component.getHeight() - bcImage.getIconHeight())
                    / 2,
            component.getWidth(),
            component.getHeight());
        // The child graphics is offset so the image is centered. For example, a 200x80 button with
        // a 48x48 image gives an offset of 76, 16, added to the label's own position. Odd
        // differences are truncated by the integer division.
        barcodeLabel.getJComponent().paint(newGraphics);
        // graphics.create returns a separate copy that must be released. Disposing it leaves the
        // passed-in graphics untouched.
        newGraphics.dispose();
    }

}
