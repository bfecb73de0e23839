package com.talvaria.mes.clientfw.commons.ifc.swing;

import com.talvaria.mes.clientfw.commons.ifc.view.BarcodeHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonUI;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This component supports custom icons for different buttons states and hint
 * text in the button itself. Furthermore it supports rendering of barcodes
 * directly on the graphical button so user simply scan the button with the
 * barcode scanner.
 * 
 */
public class GraphicalButton extends JButton implements IConsumableBarcodeScannedListener, AncestorListener {

  /**
   * NoBarcode draws no barcode. ActiveBarcode draws one and listens for scans while the button is
   * in a shown hierarchy. ShowActiveBarcodeDontListen draws one but never listens. DoneBarcode
   * draws one and uses the done image as the disabled barcode.
   */
  public enum BarcodeType {
    NoBarcode, ActiveBarcode, ShowActiveBarcodeDontListen, DoneBarcode
  }

  private static final long serialVersionUID = 2260362465000579746L;

  private static final Log LOGGER = LogFactory.getLog(GraphicalButton.class);

  private Image barcodeImageNormal;

  private BarcodeListenerSwingProxy barcodeListener;

  private String barcodeButtonName;

  private final String normalImageName;
  private final String focusedImageName;
  private final String pressedImageName;
  private final String disabledImageName;

  private final String hintText;

  private final int hintTextVGap;

  private final BarcodeType barcodeType;

  private boolean useDoneBarcodeImage;

  private Image barcodeImageDisabled;

  private Image doneImage;

  /**
   * Defaults apply when not overridden: NoBarcode, a hint gap of 3 and a 166x56 initial size.
   * setInitialSize does not return the builder, so it cannot be chained.
   */
  public static class Builder {
    private static final int DEFAULT_TEXT_VGAP = 3;
    private static final Dimension DEFAULT_INITIAL_SIZE = new Dimension(166, 56);
    private final String normalImageName;
    private final String focusedImageName;
    private final String pressedImageName;
    private final String disabledImageName;
    private BarcodeType barcodeType = BarcodeType.NoBarcode;
    private String hintText;
    private int hintTextVGap = DEFAULT_TEXT_VGAP;
    private Dimension initialSize = DEFAULT_INITIAL_SIZE;

    public String getNormalImageName() {
      return normalImageName;
    }

    public String getFocusedImageName() {
      return focusedImageName;
    }

    public String getPressedImageName() {
      return pressedImageName;
    }

    public String getDisabledImageName() {
      return disabledImageName;
    }

    public BarcodeType getBarcodeType() {
      return barcodeType;
    }

    public String getHintText() {
      return hintText;
    }

    public int getHintTextVGap() {
      return hintTextVGap;
    }

    public Builder(String theNormalImageName, String theFocusedImageName, String thePressedImageName,
        String theDisabledImageName) {
      normalImageName = theNormalImageName;
      focusedImageName = theFocusedImageName;
      pressedImageName = thePressedImageName;
      disabledImageName = theDisabledImageName;
    }

    public Builder barcodeType(BarcodeType theBarcodeType) {
      barcodeType = theBarcodeType;
      return this;
    }

    public Builder hintText(String theHintText) {
      this.hintText = theHintText;
      return this;
    }

    public Builder hintTextVGap(int vgap) {
      this.hintTextVGap = vgap;
      return this;
    }

    public Dimension getInitialSize() {
      return initialSize;
    }

    public void setInitialSize(Dimension size) {
      this.initialSize = size;
    }
  }

  /**
   * Creates the button from the image names, hint text, barcode setting and
   * initial size held by the given builder.
   * 
   * @param builder
   *          the builder holding the button configuration
   */
  public GraphicalButton(Builder builder) {
    super();

    normalImageName = builder.normalImageName;
    focusedImageName = builder.focusedImageName;
    pressedImageName = builder.pressedImageName;
    disabledImageName = builder.disabledImageName;
    barcodeType = builder.barcodeType;
    hintText = builder.hintText;
    hintTextVGap = builder.hintTextVGap;
    setIconTextGap(1);

    // Must run before updateButtonUI, which reads the barcode images, the done image and
    // useDoneBarcodeImage set here.
    initBarcodeHandling();
    setHorizontalTextPosition(SwingConstants.CENTER);
    setHorizontalAlignment(SwingConstants.CENTER);
    setVerticalTextPosition(SwingConstants.CENTER);
    setVerticalAlignment(SwingConstants.CENTER);
    // Set before updateButtonUI because checkImageSize compares the icons against the preferred
    // size.
    setPreferredSize(builder.getInitialSize());
    setOpaque(false);
    // A click within 200 ms of the previous one is ignored, so a double tap fires only once.
    setMultiClickThreshhold(200);
    updateButtonUI();
  }

  private void initBarcodeHandling() {
    String buttonImageName = "Done_24";
    // The done image is loaded for every barcode type, even NoBarcode.
    doneImage = PCContext.getFunctions().getImage(buttonImageName).getImage();
    if (!BarcodeType.NoBarcode.equals(barcodeType)) {
      create2DBarcodeImage();
    }
    // configured done barcode types to use the done image with barcode
    useDoneBarcodeImage = BarcodeType.DoneBarcode.equals(barcodeType);

    // automatically start and stop listener when button is made visible or invisible:
    if (BarcodeType.ActiveBarcode.equals(barcodeType)) {
      // Only ActiveBarcode buttons listen. The proxy is registered when the button gains a shown
      // ancestor and released when it loses it.
      this.addAncestorListener(this);
    }
  }

  /**
   * Listens to and accepts barcode scanning in parent windows.
   */
  private void activateBarcodeListener() {
    if (BarcodeType.ActiveBarcode.equals(barcodeType)) {
      barcodeListener = new BarcodeListenerSwingProxy(this);

      barcodeListener.register();
      barcodeListener.addBarcodeScannedListener(this);
    }
  }

  /**
   * Stops listening to barcode scans
   */
  private void deactivateBarcodeListener() {
    // The null check makes a repeated call a no-op. Clearing the field lets a later ancestorAdded
    // create a fresh proxy.
    if (barcodeListener != null) {
      barcodeListener.unregister();
      barcodeListener.removeBarcodeScannedListener(this);
      barcodeListener = null;
    }
  }

  @Override
  public void ancestorAdded(AncestorEvent event) {
    activateBarcodeListener();
  }

  @Override
  public void ancestorRemoved(AncestorEvent event) {
    deactivateBarcodeListener();
  }

  @Override
  public void ancestorMoved(AncestorEvent event) {
    // not used
  }

  private void create2DBarcodeImage() {
    BarcodeHelper.BarcodeImages images = BarcodeHelper.create2DBarcodeImage(barcodeImageDisabled);
    // This unique name is the only barcode text that consumableBarcodeScanned accepts as a click.
    barcodeButtonName = images.getUniqueName();
    barcodeImageNormal = images.getBarcodeImageNormal();
    barcodeImageDisabled = images.getBarcodeImageDisabled();
  }

  /**
   * Switches the disabled barcode to the done image and rebuilds the UI. For NoBarcode nothing
   * changes on screen, since no barcode is displayed.
   */
  public void useDoneBarcodeImage() {
    useDoneBarcodeImage = true;
    updateButtonUI();
  }

  private void updateButtonUI() {
    final boolean displayBarcodeToUser = !BarcodeType.NoBarcode.equals(barcodeType);

    ImageIcon defaultIcon = getImageIcon(normalImageName);
    ImageIcon roll = getImageIcon(focusedImageName); // rollover
    ImageIcon pressed = getImageIcon(pressedImageName);
    ImageIcon disabled = getImageIcon(disabledImageName);

    Image disabledBarcode = null;
    if (displayBarcodeToUser) {
      // show uniquely identifiable barcode on disabled images by default
      disabledBarcode = useDoneBarcodeImage ? doneImage : barcodeImageDisabled;
    }
    // A new UI instance replaces the previous one on every call.
    setUI(new GraphicalButtonUI(defaultIcon, roll, pressed, disabled, hintText, displayBarcodeToUser,
        barcodeImageNormal, disabledBarcode, hintTextVGap));

    // warn about images whose size differs from the button size:
    checkImageSize(defaultIcon, roll, pressed, disabled);
  }

  protected ImageIcon getImageIcon(String imageName) {
    ImageIcon icon = null;
    // A null or empty name yields a null icon, and checkImageSize skips null icons.
    if (!StringUtils.isEmpty(imageName)) {
      icon = PCContext.getFunctions().getImage(imageName);
    }
    return icon;
  }

  /**
   * Checks whether the images for this button have the same size as the button
   * itself and logs a warning otherwise.
   */
  protected void checkImageSize(ImageIcon... images) {
    final int height = getPreferredSize().height;
    final int width = getPreferredSize().width;
    for (ImageIcon icon : images) {
      // Any mismatch is logged. For example, a 166x56 button with a 160x56 image warns.
      if ((icon != null) && ((icon.getIconHeight() != height) || (icon.getIconWidth() != width))) {
        LOGGER.warn("The size of the configured image is not matching the size of the graphical button: '"
            + icon.toString() + "' .This may lead to problems with the overlay rendering; Button height: " + height
            + " ; Image height: " + icon.getIconHeight() + " ; Button width: " + width + " ; Image width: "
            + icon.getIconWidth());
      }
    }
  }

  /**
   * Scans are handled only through consumableBarcodeScanned.
   */
  @Override
  public void barcodeScanned(String barcode) {
    // not needed here, as consumableBarcodeScanned handles consumable barcodes
  }

  @Override
  public boolean consumableBarcodeScanned(String barcode) {
    // do not listen in case button is disabled
    if (!isEnabled()) {
      // A disabled button reports the scan as not handled and never clicks.
      return false;
    }
    // do not listen for custom button if no barcode was generated
    if ((!StringUtils.isEmpty(barcodeButtonName)) && StringUtils.equals(barcodeButtonName, barcode)) {
      doClick();
      return true;
    }
    return false;
  }

}
