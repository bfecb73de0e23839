/*
 * Provides static helpers for the cockpit view: they group and filter cockpit items by order step
 * or runtime unit procedure, and they build valid component names for workflow buttons. Most of
 * the helpers write image names and the right-hand hint into a GraphicalButtonActivity through its
 * "ButtonImageNormal", "ButtonImagePressed", "ButtonImageFocused" and "ButtonRightHint"
 * configuration items. Image names are either fixed constants or a caller's prefix joined by "_"
 * to a state suffix. The ETO trigger counters read the server time once per batch, so every button
 * in one refresh is computed against the same instant.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitGroup;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRtTemplateCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitModelHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.PCWorkaroundHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class for working with the cockpit activities.
 *
 */
public class CockpitActivityHelper
{
   public  static final String MSGCAT                          = "ebr_Cockpit";

   /**
    * Every name built by createReadableButtonName starts with this prefix, and its parts are
    * joined with BUTTON_SEPARATOR_NAME.
    */
   public  static final String BUTTON_PREFIX_NAME            = "RunningWF_";
   public  static final String BUTTON_SEPARATOR_NAME         = "_";
   
   /**
    * State suffixes appended to a caller's image prefix by setButtonImages and
    * setButtonImagesForRtUnitProcedureLevel; FOCUSED is always added after ACTIVE or NORMAL.
    */
   private static final String ACTIVE                        = "Active";
   private static final String FOCUSED                       = "Focused";
   private static final String NORMAL                        = "Normal";
  
   // Images for Navigator Pane buttons
   public  static final String CURRENT_BUTTON_ACTIVE_IMAGE   = "ebr_Navigator_CurrentButton_Active";
   /**
    * Images for the current item's workflow button; configureImagesForWorkflowButton uses the
    * active, focused and pressed variants.
    */
   public  static final String CURRENT_BUTTON_INACTIVE_IMAGE = "ebr_Navigator_CurrentButton_InActive";
   public  static final String CURRENT_BUTTON_FOCUSED_IMAGE  = "ebr_Navigator_CurrentButton_Focused";
   public  static final String CURRENT_BUTTON_PRESSED_IMAGE  = "ebr_Navigator_CurrentButton_Pressed";
         
   /**
    * Info button images for non-current items; the inactive image is used for every slot when the
    * item is disabled.
    */
   public  static final String INFO_BUTTON_ACTIVE_RUNNING_IMAGE = "ebr_Navigator_InfoButton_Running_Active";
   public  static final String INFO_BUTTON_ACTIVE_IMAGE      = "ebr_Navigator_InfoButton_Active";
   public  static final String INFO_BUTTON_INACTIVE_IMAGE    = "ebr_Cockpit_Button_InActive";
   
   // Images for Cockpit Pane buttons 2 lines
   public static final String UP_BUTTON_2L_INACTIVE_IMAGE = "ebr_Cockpit_UnitProcedureButton_InActive";
   public static final String UP_BUTTON_INACTIVE_SEARCH_MATCH_2L_IMAGE = "ebr_Cockpit_UnitProcSearchMatchButton_InActive";
   public static final String UP_CURRENT_BUTTON_2L_INACTIVE_IMAGE = "ebr_Cockpit_CurrentUnitProcedureButton_InActive";
   public static final String UP_CURRENT_BUTTON_INACTIVE_SEARCH_MATCH_2L_IMAGE = "ebr_Cockpit_CurrentUnitProcSearchMatchButton_InActive";

   // Images for Cockpit Pane buttons 3 lines
   public static final String UP_BUTTON_3L_INACTIVE_IMAGE = "ebr_Cockpit_UnitProcedureButton_3L_InActive";
   public static final String UP_BUTTON_INACTIVE_SEARCH_MATCH_3L_IMAGE = "ebr_Cockpit_UnitProcSearchMatchButton_3L_InActive";
   public static final String UP_CURRENT_BUTTON_3L_INACTIVE_IMAGE = "ebr_Cockpit_CurrentUnitProcedureButton_3L_InActive";
   public static final String UP_CURRENT_BUTTON_INACTIVE_SEARCH_MATCH_3L_IMAGE = "ebr_Cockpit_CurrentUnitProcSearchMatchButton_3L_InActive";

   public  static final String INFO_BUTTON_PRESSED_IMAGE     = "ebr_Navigator_InfoButton_Pressed";
   public  static final String INFO_BUTTON_FOCUSED_RUNNING_IMAGE    = "ebr_Navigator_InfoButton_Running_Focused";
   public  static final String INFO_BUTTON_FOCUSED_IMAGE     = "ebr_Navigator_InfoButton_Focused";
   
   /**
    * The single greyed image placed in all three slots of an ETO template button.
    */
   private static final String EBR_COCKPIT_ETOTEMPLATEBUTTON_INACTIVE = "ebr_Cockpit_ETOTemplateButton_InActive";
   
   /**
    * Private so the helper is never instantiated.
    */
   private CockpitActivityHelper(){
      super();
   }

   /**
    * Groups the items of the given group by order step: all items that share the order step
    * of an item are moved directly behind it.
    *  
    * @param wfGroup The group of cockpit items to sort
    * @return the given group
    */
   public static ICockpitGroup aggregateItemsInGroup(final ICockpitGroup wfGroup) {
      // An empty group is returned unchanged, before any index is read.
      if (wfGroup.getCockpitItems().isEmpty()) return wfGroup;
      
      // The size is read once; the loop only swaps elements and never adds or removes, so it stays
      // valid.
      int sizeOfList = wfGroup.getCockpitItems().size();
      
      // For example, order steps A,B,A,C,A become A,A,B,C,A after j=2 and A,A,A,C,B after j=4; i
      // then jumps to 3, and C has no match behind it. Items that are not part of a run may change
      // their relative order, as B does here.
      int i = 0;
      while(i < sizeOfList) {
         OrderStep orderStepFromCockpitItem = getOrderStepFromCockpitItem(wfGroup.getCockpitItems().get(i));
         // Counts the matches already pulled up, so i+1+counter is the next free slot directly
         // behind the run.
         int counterOfEqualItems = 0;
         
         for ( int j = i + 1; j < sizeOfList; j++ ) {
            ICockpitItem objToSwap = wfGroup.getCockpitItems().get(j);
            // The occupant of the next free slot; it is swapped out to position j when a match is
            // found.
            ICockpitItem objWithTheSameOrderStep = wfGroup.getCockpitItems().get(i + 1 + counterOfEqualItems);
            OrderStep objectToSwapOrderStep = getOrderStepFromCockpitItem(objToSwap);
            OrderStep objectWithTheSameOderStep = getOrderStepFromCockpitItem(objWithTheSameOrderStep);
            
            // A swap needs non-null order steps on the anchor, on the candidate and on the slot
            // occupant. Order steps are compared with equals, and an anchor with a null order step
            // never collects matches.
            if ( orderStepFromCockpitItem != null &&
                 objectToSwapOrderStep    != null && 
                 objectWithTheSameOderStep!= null &&
                 orderStepFromCockpitItem.equals(objectToSwapOrderStep) ) {
               // Both set calls reorder the list returned by getCockpitItems in place; when j
               // equals the slot index, the two calls write the same item back.
               wfGroup.getCockpitItems().set(j, objWithTheSameOrderStep);
               wfGroup.getCockpitItems().set(i + 1 + counterOfEqualItems, objToSwap);
               counterOfEqualItems++;
            }
         }
         
         // Skips the anchor and its collected run, so each run is scanned only once.
         i = i + 1 + counterOfEqualItems;
      }
      
      return wfGroup;
   }
   
   public static OrderStep getOrderStepFromCockpitItem(ICockpitItem ci) {
      // Operation-related items are tested first, so an item that implements both interfaces
      // yields its operation's order step. Any other item yields null.
      if ( ci instanceof IOperationRelatedCockpitItem )
         return ((IOperationRelatedCockpitItem)ci).getOrderStep();
      else if ( ci instanceof IRtUnitProcedureCockpitItem )
         return (((IRtUnitProcedureCockpitItem)ci).getOrderStep());
      else
         return null; 
   }
   
   /**
    * Collects the running items of the group that belong to the same runtime unit procedure as the
    * active item. The active item itself is included when it is running and in the group.
    */
   public static List<ICockpitItem> getFilteredSwitchableItems(ICockpitGroup aGroup, ICockpitItem activeItem) {
      List<ICockpitItem> unitProcedureItems = new ArrayList<ICockpitItem>();

      // An active item that is not operation-related, null included, yields an empty mutable list.
      if ( !(activeItem instanceof IOperationRelatedCockpitItem)) return unitProcedureItems;
      // else we are a operation related cockpit item
      
      IMESRtUnitProcedure activeUp = ((IOperationRelatedCockpitItem) activeItem).getRtUnitProcedure();
      
      for ( ICockpitItem ci : aGroup.getCockpitItems() ) {
         // Items that are not running are skipped, whatever unit procedure they belong to.
         if ( ! ci.isRunning() ) continue;
         
         if ( ci instanceof IOperationRelatedCockpitItem &&
             ((Object)activeUp).equals(((IOperationRelatedCockpitItem) ci).getRtUnitProcedure() ) ) {
               unitProcedureItems.add(ci);
         }
      }
      return unitProcedureItems;
   }
   
   /**
    * Returns the index of the first active item, or -1 when no item is active or the list is
    * empty.
    */
   public static int getIndexOfActive(List<ICockpitItem> items) {
      for ( int i = 0; i < items.size(); i++ ) {
         if (items.get(i).isActive()) return i;
      }
      return -1;
   }
   
   
   
   /**
    * Returns the ETO notification status enum constant name, which is used as an image suffix, or
    * null when the item is neither an ETO template nor an ETO instance.
    */
   public static String getETOStatusNameForBitmap(ICockpitItem cockpitItem) {
      ETONotificationStatusChoiceListEnum etonscle = null;
      
      if ( CockpitModelHelper.isETORtTemplate(cockpitItem) ) {
         etonscle = ((IOperationRtTemplateCockpitItem) cockpitItem).getNotificationStatus();
      }
      
      // Checked after the template case, so an item matching both checks takes the instance's
      // status.
      if ( CockpitModelHelper.isETOInstance(cockpitItem) ) {
         etonscle = ((IRtOperationCockpitItem) cockpitItem).getNotificationStatus();
      }
      
      if ( etonscle == null ) return null;
      
      return etonscle.name();
   }
   
  
   
   /**
    * For example, group "Weighing", text "Start" and localized name "UP1" with the procedure flag
    * set give "RunningWF_Weighing_Start_UP1" before validation. An empty or null text adds no
    * separator.
    */
   public static String createReadableButtonName(ICockpitItem cockpitItem, String buttonText, boolean buttonNameContainsProcedure) {
      String name = cockpitItem.getLocalizedGroupName() +
                   (StringUtils.isEmpty(buttonText) ? "" : (BUTTON_SEPARATOR_NAME + buttonText)) +
                   (buttonNameContainsProcedure ? CockpitActivityHelper.BUTTON_SEPARATOR_NAME + cockpitItem.getLocalizedName(): "");
      name = CockpitActivityHelper.BUTTON_PREFIX_NAME + name;
      // The assembled name is passed through PCWorkaroundHelper before use as a component name, so
      // the returned string is the result of that call rather than the raw concatenation.
      name = PCWorkaroundHelper.createValidCComponentName(name);
      return name;
   }
   

   
   public static void setStatusButtonImages(ICockpitItem cockpitItem,
                                            GraphicalButtonActivity button,
                                            String imageFilePrefix) {
      String etoStatusName = getETOStatusNameForBitmap(cockpitItem);
      
      // String concatenation turns a null status into the text "null", so an item without ETO
      // status gets prefix_null in all three slots.
      String normalImageName = imageFilePrefix + "_" + etoStatusName;
      String pressedImageName = normalImageName;
      String focusedImageName = normalImageName;
      
      button.setConfigurationItem("ButtonImageNormal", normalImageName);
      button.setConfigurationItem("ButtonImagePressed", pressedImageName);
      button.setConfigurationItem("ButtonImageFocused", focusedImageName);
   }
   
   public static void setPauseButtonImages(IRtUnitProcedureCockpitItem rtUpCockpitItem,
                                           GraphicalButtonActivity button,
                                           String imageFilePrefix) {
      // Only a paused unit procedure gets an image; otherwise all three configuration items are
      // set to null.
      String pauseImage = rtUpCockpitItem.isPaused() ? "Paused" : null;
      
      String normalImageName = pauseImage != null ? imageFilePrefix + "_" + pauseImage : null;
      String pressedImageName = normalImageName;
      String focusedImageName = normalImageName;
      
      button.setConfigurationItem("ButtonImageNormal", normalImageName);
      button.setConfigurationItem("ButtonImagePressed", pressedImageName);
      button.setConfigurationItem("ButtonImageFocused", focusedImageName);
   }
   
   public static void setButtonImagesForRtUnitProcedureLevel(GraphicalButtonActivity button, String imageFilePrefix) {
      // The state is not consulted here: normal and pressed are prefix_Normal and focused is
      // prefix_Normal_Focused.
      final String normalImageName = imageFilePrefix + "_" + NORMAL;
      final String pressedImageName = imageFilePrefix + "_" + NORMAL;
      final String focusedImageName = imageFilePrefix + "_" + NORMAL + "_" + FOCUSED;
      
      button.setConfigurationItem("ButtonImageNormal", normalImageName);
      button.setConfigurationItem("ButtonImagePressed", pressedImageName);
      button.setConfigurationItem("ButtonImageFocused", focusedImageName);
   }
   
   /**
    * Sets the button images depending on the constant file prefix and on the cockpit item state.
    */
   public static void setButtonImages(ICockpitItem cockpitItem,
                                      GraphicalButtonActivity button,
                                      String imageFilePrefix) {
      // Delegates with the item's current flag, so only isCurrent affects the images.
      setButtonImages(button, imageFilePrefix, cockpitItem.isCurrent());
   }
   
   /**
    * Sets the button images depending on the constant file prefix and on the cockpit item state.
    */
   public static void setButtonImages(GraphicalButtonActivity button,
                                      String imageFilePrefix,
                                      boolean isCurrent) {
      // For example, prefix "X" and a current item give "X_Active" for normal and pressed and
      // "X_Active_Focused" for focused; a non-current item gives "X_Normal" and
      // "X_Normal_Focused".
      final String normalImageName = imageFilePrefix + "_" + (isCurrent ? ACTIVE : NORMAL);
      final String pressedImageName = imageFilePrefix + "_" + (isCurrent ? ACTIVE : NORMAL);
      final String focusedImageName = imageFilePrefix + "_" + (isCurrent ? ACTIVE : NORMAL) + "_" + FOCUSED;
      
      button.setConfigurationItem("ButtonImageNormal", normalImageName);
      button.setConfigurationItem("ButtonImagePressed", pressedImageName);
      button.setConfigurationItem("ButtonImageFocused", focusedImageName);
   }
   
   /**
    * Sets all three images for the button (normal, pressed, focused).
    * The image depends on the state: running / enabled / current.
    */
   private static void configureImagesForWorkflowButton(ICockpitItem cockpitItem, GraphicalButtonActivity button) {
      String enabledImageName = null;
      String disabledImageName = null;
      String pressedImageName = null; 
      
      boolean isEnabled = cockpitItem.isEnabled();
      boolean isRunning = cockpitItem.isRunning();
      boolean isCurrent = cockpitItem.isCurrent();
      
      // A current item always gets the current-button images, whether or not it is enabled or
      // running.
      if (isCurrent) {
         enabledImageName = CURRENT_BUTTON_ACTIVE_IMAGE;
         pressedImageName = CURRENT_BUTTON_FOCUSED_IMAGE;
         disabledImageName = CURRENT_BUTTON_PRESSED_IMAGE;
      }
      else {
         // Running only changes the normal and focused images; the pressed slot gets the same
         // image either way.
         if (isRunning) {
            enabledImageName = isEnabled ? INFO_BUTTON_ACTIVE_RUNNING_IMAGE : INFO_BUTTON_INACTIVE_IMAGE;
            pressedImageName = isEnabled ? INFO_BUTTON_FOCUSED_RUNNING_IMAGE : INFO_BUTTON_INACTIVE_IMAGE;
         }
         else {
            enabledImageName = isEnabled ? INFO_BUTTON_ACTIVE_IMAGE : INFO_BUTTON_INACTIVE_IMAGE;
            pressedImageName = isEnabled ? INFO_BUTTON_FOCUSED_IMAGE : INFO_BUTTON_INACTIVE_IMAGE;
         }
         disabledImageName = isEnabled ? INFO_BUTTON_PRESSED_IMAGE : INFO_BUTTON_INACTIVE_IMAGE;
      }
         
      // The variable names do not match the slots: disabledImageName fills the pressed slot and
      // pressedImageName fills the focused slot.
      button.setConfigurationItem("ButtonImageNormal",  enabledImageName);
      button.setConfigurationItem("ButtonImagePressed", disabledImageName);
      button.setConfigurationItem("ButtonImageFocused", pressedImageName);
   }

   /**
    * Sets all three images for the button (normal, pressed, focused).
    * In the ETO Programme Status button, it is just one image, greyed out.
    */
   private static void configureImagesForETOTemplateButton(GraphicalButtonActivity button) {
      button.setConfigurationItem("ButtonImageNormal",  EBR_COCKPIT_ETOTEMPLATEBUTTON_INACTIVE);
      button.setConfigurationItem("ButtonImagePressed", EBR_COCKPIT_ETOTEMPLATEBUTTON_INACTIVE);
      button.setConfigurationItem("ButtonImageFocused", EBR_COCKPIT_ETOTEMPLATEBUTTON_INACTIVE);
   }
   
   /**
    * Sets the images for the operation button...
    */
   public static void configureImagesForOperationButton(ICockpitItem cockpitItem, GraphicalButtonActivity button) {
      // ETO templates get the fixed greyed image; every other item goes through the
      // state-dependent workflow images.
      if ( CockpitModelHelper.isETORtTemplate(cockpitItem) )
         configureImagesForETOTemplateButton(button);
      else
         configureImagesForWorkflowButton(cockpitItem, button);
   }

   /**
    * Updates the right hint for the operation buttons.
    * This hint is a counter designating the duration to the next trigger of ETO.
    * Note that this property is recomputed.
    */
   public static void updateNextTriggerCounters(Map<IOperationRtTemplateCockpitItem, GraphicalButtonActivity> etoTemplates) {
      // Returns before fetching the server time when there are no buttons to update.
      if (etoTemplates.isEmpty())
         return;
      
      // One timestamp serves every template in the loop, so all counters in a refresh are
      // consistent.
      Time now = PCContext.getCurrentServerTime();
      for(Map.Entry<IOperationRtTemplateCockpitItem, GraphicalButtonActivity> eto : etoTemplates.entrySet()) {
         updateNextTriggerCounter(eto.getKey(), eto.getValue(), now);
         // The images are refreshed after the hint is set, so each button shows the new counter.
         eto.getValue().refreshImages();
      }
   }

   /**
    * Updates the right hint for the operation button.
    * This hint is a counter designating the duration to the next trigger of ETO.
    * Note that this property is recomputed.
    */
   public static void updateNextTriggerCounter(IOperationRtTemplateCockpitItem cockpitItem, GraphicalButtonActivity button) {
      // Fetches the server time for a single button; use the map overload to update several
      // buttons against one timestamp.
      updateNextTriggerCounter(cockpitItem, button, PCContext.getCurrentServerTime());
   }
      
   private static void updateNextTriggerCounter(IOperationRtTemplateCockpitItem cockpitItem, GraphicalButtonActivity button, Time now) {
      MESDuration nextTriggerDur = cockpitItem.getDurationToNextTrigger(now);
      
      String counter;
      // A null duration clears the hint by setting the configuration item to null.
      if (nextTriggerDur == null) {
         counter = null;
      }
      else {
         // The counter shows "minutes:seconds" if the system property is set, otherwise "hours:minutes";
         // the next larger unit is folded into the left value.
         long higher, left, right;
         int factor;
         // Boolean.getBoolean is true only when the system property equals "true" ignoring case;
         // an absent or other value selects hours:minutes.
         if(Boolean.getBoolean("ETOTimeToNextTrigger.useSeconds")) {
            higher = nextTriggerDur.getHoursSection(); 
            left = nextTriggerDur.getMinutesSection();
            right = nextTriggerDur.getSecondsSection();
            factor = 60;
         }
         else {
            higher = nextTriggerDur.getDaysSection(); 
            left = nextTriggerDur.getHoursSection();
            right = nextTriggerDur.getMinutesSection();
            factor = 24;
         }
         
         // Folds the larger unit into the left value: 1 day 2 h 30 min becomes left 26 in hour
         // mode, and 1 h 5 min becomes left 65 in seconds mode.
         if (higher > 0L) {
            left += higher * factor;
         }
         
         // The right value is rounded up by one unit: 26 h 30 min gives "26:31", while 2 h 59 min
         // wraps to "03:00".
         if(right < 59) {
            right += 1;
         }
         else {
            right = 0;
            left += 1;
         }
      
         // The left value is padded to at least two digits and is not capped, so long durations
         // give values such as "123:05".
         counter = String.format("%02d:%02d", left, right);                         
      }
      
      button.setConfigurationItem("ButtonRightHint", counter);
   }
}
