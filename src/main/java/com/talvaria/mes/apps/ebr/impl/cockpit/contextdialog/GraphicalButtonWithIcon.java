package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog;

import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * A GraphicalButton with a fall back for an icon. Should be used by action dialogs.
 * 
 * <p>
 * 
 * Some background information about icon lookup. If an image with the provided name for {@code buttonIconImageName} is found,
 * that icon will be used as a graphical button. Otherwise, the default button based on the builder is created, like configured
 * for any other dialog.
 * 
 */
public class GraphicalButtonWithIcon extends GraphicalButton
{
    /** Version ID. */
    private static final long serialVersionUID = 1L;

    /**
     * The type of the barcode.
     */
    private final BarcodeType barcodeType;
    /**
     * The builder for the graphical button.
     */
    private final Builder builder;
    /**
     * Null when no image is found under the given name. The disabled image can be null while the
     * enabled one is set.
     */
    private final Image iconButtonImageEnabled;
    private final Image iconButtonImageDisabled;

    /**
     * Constructor.
     * 
     * @param builderIn
     *            The builder for this graphical button.
     * @param buttonIconImageName
     *            The name of the icon graphics file for this button in enabled mode.
     * @param buttonIconDisabledName
     *            The name of the icon graphics file for the grayed disabled variant of the this button.
     */
    public GraphicalButtonWithIcon(final Builder builderIn, final String buttonIconImageName,
            final String buttonIconDisabledName)
    {
        // The superclass is built from the builder before the icon fields exist. The builder is
        // kept because updateButtonsUI reads its image names, hint text and gap.
        super(builderIn);
        this.builder = builderIn;
        // Whether the enabled image exists decides the barcode type below. If found, the type is
        // ShowActiveBarcodeDontListen; if missing, it is NoBarcode and no icon is drawn over the
        // builder's images.
        this.iconButtonImageEnabled = getImageIcon(buttonIconImageName) == null ? null : getImageIcon(buttonIconImageName).getImage();

        this.iconButtonImageDisabled = getImageIcon(buttonIconDisabledName) == null ? null : getImageIcon(buttonIconDisabledName).getImage();

        // barcode type is set according to icon based button
        this.barcodeType = (this.iconButtonImageEnabled == null ? BarcodeType.NoBarcode
                : BarcodeType.ShowActiveBarcodeDontListen);

        // This must run after the fields above are set, since it reads barcodeType and both icon
        // images.
        updateButtonsUI();
    }

    /**
     * Update the UI of the buttons from various icon.
     */
    private void updateButtonsUI()
    {
        // have flag if we should show
        final boolean showImageIcon = !(BarcodeType.NoBarcode.equals(this.barcodeType));

        // icon taken from provided name
        final ImageIcon normal = getImageIcon(this.builder.getNormalImageName());
        final ImageIcon current = getImageIcon(this.builder.getFocusedImageName());
        final ImageIcon pressed = getImageIcon(this.builder.getPressedImageName());
        final ImageIcon disabled = getImageIcon(this.builder.getDisabledImageName());

        // And our button UI is
        final GraphicalButtonWithIconUI newGraphicalButtonUI = new GraphicalButtonWithIconUI(
                normal, current, pressed, disabled, this.builder.getHintText(),
                showImageIcon, this.iconButtonImageEnabled, this.iconButtonImageDisabled,
                this.builder.getHintTextVGap());

        // bottom border looks ugly on the buttons
        this.setBorderPainted(false);

        // now set UIs of button
        this.setUI(newGraphicalButtonUI);
        
        // and check size
        this.checkImageSize(normal, current, pressed, disabled);
    }
    
    /**
     * Hook to check the image tiles of the button; does nothing here.
     * 
     * @param imageTiles
     *            The image tiles to be checked.
     */
    protected void checkImageSize(final ImageIcon... imageTiles) {
    }
}
