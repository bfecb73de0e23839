package com.talvaria.mes.clientfw.commons.ifc.view;

import com.datasweep.compatibility.client.DsImage;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.swing.BarcodeListenerSwingProxy;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Image;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** GUI activity to inject and handle a graphical button with different state-dependent icons + hint + indicator. */
@SuppressWarnings("java:S110")
/* S110: Inheritance tree of classes should not be too deep -
         see componentActivity const, parent activities and  mapping in CPropertyContainer.java (...)) */
public class GraphicalButtonActivity extends BaseGuiActivity implements CComponentEventListener, PropertyChangeListener {
   private static final Log LOGGER = LogFactory.getLog(GraphicalButtonActivity.class);   
   private static final String DESCRIPTION = "" + //
           "GUI activity that displays a button with different graphical representations depending on the state (normal, focused, pressed)."
            + "";

   /**
    * Activity property for image to display on button in normal state.
    */
   public static final String CONFIG_BUTTON_IMAGE_NORMAL = "ButtonImageNormal";

   /**
    * Activity property for image to display on button in focused state.
    */
   public static final String CONFIG_BUTTON_IMAGE_FOCUSED = "ButtonImageFocused";

   /**
    * Activity property for image to display on button in pressed state.
    */
   public static final String CONFIG_BUTTON_IMAGE_PRESSED = "ButtonImagePressed";

   /**
    * Activity property for image to display on button in disabled state.
    */
   public static final String CONFIG_BUTTON_IMAGE_DISABLED = "ButtonImageDisabled";

   /**
    * Activity property hint text for button in the upper right corner. 
    */
   public static final String CONFIG_BUTTON_HINT_TEXT = "ButtonHintText";
   
   /**
    * Activity property vertical gap for hint text for button in the upper right corner. 
    */
   public static final String CONFIG_HINT_TEXT_VGAP = "ConfigHintTextVGap";
   
   /**
    * Activity property to define an indicator margin at left-hand side of button
    */
   public static final String CONFIG_INDICATOR_MARGIN = "IndicatorMargin";
      
   private static final String BUTTON_SUFFIX = "_Button";
   
   /**
    * Activity property to define if image is on barcode button
    * - if true, barcode button and listener and images will be initialized, if false not, default is false
    */
   public static final String CONFIG_BUTTON_IS_BARCODE = "BarcodeButton";
    
   private Image barcodeImage;
   private Image barcodeImageDisabled;
   private IBarcodeListenerProxy barcodeListener;
   private String barcodeButtonName;
   
   /** flag if the images are checked for size on startup */
   private boolean imageChecked = false;
   
   public GraphicalButtonActivity() {
      // Defaults are set here: not a barcode button, and a hint gap of 3. startup and shutdown
      // unbox the barcode flag, so it must never be set to null.
      setConfigurationItem(CONFIG_BUTTON_IS_BARCODE, Boolean.FALSE);
      setConfigurationItem(CONFIG_HINT_TEXT_VGAP, 3);
      // The button is attached to the activity while it is being constructed.
      add(getButton());
   }

   public final FlatButton getButton() {
      String name = getBaseName() + BUTTON_SUFFIX;
      
      // An existing control with this name is reused. A new button is built only when the lookup
      // returns null.
      FlatButton button = (FlatButton)findActivityControl(name);
      if (button == null) {
         button = new FlatButton();
         button.setName(name);
         button.setActivityName(name);
         button.setDock(5);
         button.setStyle(2);
         ((JButton)button.getNativeComponent()).setMultiClickThreshhold(200L);
      }
      return button;
   }

   @Override
   public String getActivityDescription() {
      return DESCRIPTION;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected String[] getActivityEvents() {
      // "click" is the only activity event, and it is the one forwarded by ccomponentEventFired
      // and propertyChange.
      return new String[] { "click" };
   }

   @Override
   public ItemDescriptor[] configurationDescriptors() {
      // Each image property offers the image names available when the descriptors are built.
      // getImageNames queries the images once per property.
      return new ItemDescriptor[] { ItemDescriptor//
            .createItemDescriptor(
                    getClass(), //
                    CONFIG_BUTTON_IMAGE_NORMAL,
                    String.class, //
                    new Object[] { "displayName", CONFIG_BUTTON_IMAGE_NORMAL, //
                          "shortDescription", "The normal button image", //
                          "propertyEditorClass", MesListItemSelector.class,
                          "listItems", getImageNames() }),
            ItemDescriptor.createItemDescriptor(getClass(), //
                    CONFIG_BUTTON_IMAGE_FOCUSED, //
                    String.class, //
                    new Object[] { "displayName", CONFIG_BUTTON_IMAGE_FOCUSED, //
                          "shortDescription", "The focussed button image", //
                          "propertyEditorClass", MesListItemSelector.class,
                          "listItems", getImageNames() }),
            ItemDescriptor.createItemDescriptor(getClass(), //
                    CONFIG_BUTTON_IMAGE_PRESSED, //
                    String.class, //
                    new Object[] { "displayName", CONFIG_BUTTON_IMAGE_PRESSED, //
                          "shortDescription", "The pressed button image", //
                          "propertyEditorClass", MesListItemSelector.class,
                          "listItems", getImageNames() }),
            ItemDescriptor.createItemDescriptor(getClass(), //
                    CONFIG_BUTTON_IMAGE_DISABLED, //
                    String.class, //
                    new Object[] { "displayName", CONFIG_BUTTON_IMAGE_DISABLED, //
                          "shortDescription", "The disabled button image", //
                          "propertyEditorClass", MesListItemSelector.class,
                          "listItems", getImageNames() }),
             ItemDescriptor.createItemDescriptor(getClass(), //
                    CONFIG_BUTTON_HINT_TEXT, //
                    String.class, //
                    new Object[] { "displayName", CONFIG_BUTTON_HINT_TEXT, //
                          "shortDescription", "Additional text displayed in the upper right corner of the button (optional)" }), //
                          ItemDescriptor.createItemDescriptor(getClass(), //
                                CONFIG_HINT_TEXT_VGAP, //
                                Integer.class, //
                                new Object[] { "displayName", CONFIG_HINT_TEXT_VGAP, //
                                      "shortDescription", "Vertical gap of the optional hint text (optional)"}), //
                                      ItemDescriptor.createItemDescriptor(getClass(), //
                                            CONFIG_BUTTON_IS_BARCODE, //
                                            Boolean.class, //
                                            new Object[] { "displayName", CONFIG_BUTTON_IS_BARCODE, //
                                                  "shortDescription", "Flag if button is 2D barcode button" }), //
            ItemDescriptor.createItemDescriptor(getClass(), //
                    CONFIG_INDICATOR_MARGIN, //
                    Integer.class, //
                    new Object[] { "displayName", CONFIG_INDICATOR_MARGIN, //
                          "shortDescription", "Indicator margin at left-hand side (optional)"})
      };

   }

   /**
    * Get a list of available and accessible image names.
    * 
    * @return A list of available and accessible image names.
    */
   private String[] getImageNames() {
      List<?> filteredImages = PCContext.getFunctions().getFilteredImages(null);
      String[] names = new String[filteredImages.size()];
      int i = 0;
      // This is an unchecked cast, so any element that is not a DsImage throws a
      // ClassCastException here.
      for (DsImage image : (List<DsImage>)filteredImages) {
         names[i++] = image.getName();
      }
      return names;
   }
   
   /** Method that create QR images needed for barcode button when told that button is barcode.
    *  This is not done for any other button */
   private void create2DBarcodeImage() {
      // The current disabled image, null unless doneDisabledBarcodeImage ran earlier, is passed in
      // before being replaced by the returned one.
      BarcodeHelper.BarcodeImages images = BarcodeHelper.create2DBarcodeImage(barcodeImageDisabled);
      barcodeButtonName = images.getUniqueName();
      barcodeImage= images.getBarcodeImageNormal();
      barcodeImageDisabled = images.getBarcodeImageDisabled();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void startup() {
      super.startup();
      
      // Barcode images are created only when the flag is true. Otherwise barcodeButtonName stays
      // null and scans never trigger a click.
      if ((Boolean) getConfigurationItem(CONFIG_BUTTON_IS_BARCODE)) {
         create2DBarcodeImage();         
         // The scan listener is registered only if the button is enabled at startup. Enabling the
         // button later does not register it.
         if (getButton().getJComponent().isEnabled()) {
            barcodeListener = new BarcodeListenerSwingProxy(this.getJComponent());
            barcodeListener.register();
            barcodeListener.addPropertyChangeListener(this);
         }         
      }
     
      // This must run after create2DBarcodeImage, so that setUI receives the generated barcode
      // images.
      updateJButtonUI();
      getButton().addCComponentEventListener(this);
   }

   /**
    * Updates the UI delegate to support images.
    */
   private void updateJButtonUI() {
      String normalImageName = (String)getConfigurationItem(CONFIG_BUTTON_IMAGE_NORMAL);
      ImageIcon normal = normalImageName != null ? PCContext.getFunctions().getImage(normalImageName) : null;
      String focusedImageName = (String)getConfigurationItem(CONFIG_BUTTON_IMAGE_FOCUSED);
      ImageIcon focused = focusedImageName != null ? PCContext.getFunctions().getImage(focusedImageName) : null;
      String pressedImageName = (String)getConfigurationItem(CONFIG_BUTTON_IMAGE_PRESSED);
      ImageIcon pressed = pressedImageName != null ? PCContext.getFunctions().getImage(pressedImageName) : null;
      String disabledImageName = (String)getConfigurationItem(CONFIG_BUTTON_IMAGE_DISABLED);
      ImageIcon disabled = disabledImageName != null ? PCContext.getFunctions().getImage(disabledImageName) : null;
      Boolean isBarcode = (Boolean) getConfigurationItem(CONFIG_BUTTON_IS_BARCODE);
      Integer margin = (Integer) getConfigurationItem(CONFIG_INDICATOR_MARGIN);
      // The margin only indents from the left. For example, a margin of 8 gives Insets(0, 8, 0,
      // 0), and no margin gives zero insets.
      Insets textInsets = margin != null ? new Insets(0, margin.intValue(), 0, 0) : new Insets(0,0,0,0);      
      String hintText =  (String)getConfigurationItem(CONFIG_BUTTON_HINT_TEXT);
      Integer hintVGap = (Integer)getConfigurationItem(CONFIG_HINT_TEXT_VGAP);
      
      // A new UI delegate is installed on every call, including every refreshImages call.
      setUI(normal, focused, pressed, disabled, isBarcode, barcodeImage, barcodeImageDisabled, textInsets, hintText, hintVGap);

      // Sizes are checked only on the first update for this instance. Images changed later through
      // refreshImages are not checked.
      if (!imageChecked) {
         checkImageSize(normal, focused, pressed, disabled);
         imageChecked = true;
      }
   }
   
   /** Overwritable method that allows for setting various UI elements, made for 
    * subclasses to use. 
    * @param normalImage button background when normal 
    * @param focusedImage button background when focused
    * @param pressedImage button background when pressed
    * @param disabledImage button background when disabled
    * @param isBarcode true if this is a bar/qr barcode button
    * @param theBarcodeImage the image for barcode button
    * @param theBarcodeImageDisabled the image for disabled barcode button
    * @param textInsets text label insets
    * @param hintText text of the optional hint label or null
    * @param hintVGap vertical gap of the optional hint label
    */
   protected void setUI(final ImageIcon normalImage, final ImageIcon focusedImage, final ImageIcon pressedImage,
           final ImageIcon disabledImage, final Boolean isBarcode, final Image theBarcodeImage, final Image theBarcodeImageDisabled, final Insets textInsets, final String hintText, final Integer hintVGap) {
      ((JButton)getButton().getJComponent()).setUI(new GraphicalButtonUI(normalImage, focusedImage, pressedImage, disabledImage, hintText,
              isBarcode, theBarcodeImage, theBarcodeImageDisabled, hintVGap, textInsets));     
   }
   
   /**
    * Check that the images used on the graphical button are matching the size of the button.
    * 
    * @param images  The images to check.
    */
   private void checkImageSize(final ImageIcon... images) {
      for (ImageIcon image : images) {
         // Check if image size is matching button size
         if (image != null) {
            // The check compares against this activity's size, not the button's. A mismatch only
            // logs a warning; for example, a 48x48 image on a 100x40 activity warns, and nothing
            // is resized.
            if (image.getIconHeight() != getHeight() || image.getIconWidth() != getWidth()) {
               LOGGER.warn(String.format("The size of the configured image is not matching the size of the graphical button: '%1$s'."
                                         + "This may lead to problems with the overlay rendering "
                                         + "; Button height: %2$s Image height: %3$s "
                                         + "Button width: %4$s Image width: %5$s", 
                                       getName(), getHeight(), image.getIconHeight(), getWidth(), image.getIconWidth()));
            }
         }
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void shutdown() {      
      super.shutdown();
      getButton().removeCComponentEventListener(this);
      // The listener is released only if it was registered, which happens only when the button was
      // enabled at startup.
      if (barcodeListener != null && (Boolean) getConfigurationItem(CONFIG_BUTTON_IS_BARCODE)) {
         barcodeListener.unregister();
         barcodeListener.removePropertyChangeListener(this);
         barcodeListener = null;
      }
   }
   
   public Object ccomponentEventFired(final CComponentEvent ev) {
      // Only "click" is forwarded to the script. The return value is always null.
      if (ev.getEvent().equals("click")) {
         fireActivityEvaluateScript("click", new ScriptArgument[] {});
      }
      return null;
   }

   protected void setText_(final String value) {
      getButton().setText(value);
   }

   protected String getText_() {
      return getButton().getText();
   }
   
   /**
    * Allows an explicit UI refresh of displayed button images.
    * Typically used when the configuration options for displayed images are 
    * represented as attributes of the underlying Activity in the WF and thus updated by means of 
    *  script logic.
    */
   public void refreshImages() {
      updateJButtonUI();
   }
   
   /** Replaces the disabled barcode image with the image that indicates done state */
   public void doneDisabledBarcodeImage() {
      // The disabled barcode image is replaced and the UI is rebuilt at once. A later startup
      // passes this image into create2DBarcodeImage.
      barcodeImageDisabled = PCContext.getFunctions().getImage("Done_24").getImage();
      refreshImages();
   }

   @Override
   public void propertyChange(final PropertyChangeEvent evt) {
      // Scans are ignored while the button is disabled.
      if (!getButton().getJComponent().isEnabled()) {
         return;
      }
      if ((evt != null) && (evt.getNewValue() != null)) {
         String newValue = evt.getNewValue().toString();
         // A click fires only when the scanned value equals the unique name generated for this
         // button's barcode.
         if ("scanInput".equals(evt.getPropertyName()) && newValue != null && barcodeButtonName != null
                 && barcodeButtonName.equals(newValue)) {
            fireActivityEvaluateScript("click", null);
         }
      }
   }

   protected boolean focus_() {
      return getButton().focus();
   }  
}
