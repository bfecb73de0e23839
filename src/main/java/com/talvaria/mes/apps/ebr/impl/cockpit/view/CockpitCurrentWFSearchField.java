/*
 * Search field for the current-workflow cockpit view: it filters runtime unit procedure items by
 * text and hands the actual filtering to CockpitCurrentWFActivity. createInstance builds the field
 * and keeps it in a static slot that getInstance reads. init wires listeners so that losing focus
 * triggers applyFilter, and removal from the component hierarchy saves a
 * CockpitCurrentWFSearchSettings snapshot through the activity. applyFilter defers applySearch to
 * the Swing event thread, and matches tests an item against the current searching text.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureRelatedCockpitItem;
import com.talvaria.mes.clientfw.pec.ifc.editor.PECThirdPartyAdapter;
import com.talvaria.mes.commons.base.ifc.utility.IEspeciallyStylable;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Locale;
import java.util.function.Function;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CockpitCurrentWFSearchField extends QuickFilterField implements IEspeciallyStylable, FocusListener {
   private static final long serialVersionUID = 1L;

   private static final Log LOGGER = LogFactory.getLog(CockpitCurrentWFSearchField.class);

   /**
    * Holds the most recently created field; each createInstance call replaces it, and getInstance
    * returns null before the first call.
    */
   private static CockpitCurrentWFSearchField instance;

   private final transient CockpitCurrentWFActivity cockpitCurrentWFActivity;

   private static boolean applyFilterRunning = false; //prevents the deferred search from running again while it is already running

   public static CockpitCurrentWFSearchField createInstance(final CockpitCurrentWFActivity cockpitCurrentWFActivity) {
      instance = new CockpitCurrentWFSearchField(cockpitCurrentWFActivity);
      return instance;
   }

   public static CockpitCurrentWFSearchField getInstance() {
      return instance;
   }

   /**
    * Used only by getDefaultSettings. It skips init, so the instance has no listeners and no
    * activity and only serves to read default settings.
    */
   private CockpitCurrentWFSearchField() {
      cockpitCurrentWFActivity = null;
   }

   private CockpitCurrentWFSearchField(final CockpitCurrentWFActivity theCockpitCurrentWFActivity) {
      cockpitCurrentWFActivity = theCockpitCurrentWFActivity;
      init();
   }

   private void init() {
      setShowHintTextWhenFocused(true);
      
      addAncestorListener(new AncestorListener() {
         @Override
         public void ancestorRemoved(final AncestorEvent event) {
            LOGGER.debug("CockpitCurrentWFSearchField removed: " + event);
            // Takes a snapshot of the text, option flags and internal searching text when the
            // field leaves its ancestor hierarchy.
            cockpitCurrentWFActivity.storeSearchSettings(new CockpitCurrentWFSearchSettings(CockpitCurrentWFSearchField.this));
         }

         @Override
         public void ancestorMoved(final AncestorEvent event) {
            //do nothing
         }

         @Override
         public void ancestorAdded(final AncestorEvent event) {
            //do nothing
         }
      });
      
      // The listener sits on the inner text field rather than on the outer component, and that is
      // what lets focusLost start a search.
      final JTextField textField = getTextField();
      if (textField != null) {
         textField.addFocusListener(this);
      }
   }

   @Override
   public String getResourceString(final String key) {
      // Adapter text wins when present; orElse evaluates the superclass lookup on every call, even
      // when its result is not used.
      return PECThirdPartyAdapter.getResourceString(key).orElse(super.getResourceString(key));
   }

   @Override
   public void applySpecialStyling() {
      _hintLabel.setForeground(UIDefaultsLookup.getColor("Label.disabledForeground"));
   }

   @Override
   public synchronized void applyFilter(final String text) {
      LOGGER.debug("applyFilter text: " + text);

      // The search runs later on the event thread. The static flag only blocks a second
      // applySearch started while one is still running there. It is cleared in finally, so an
      // exception does not block later searches.
      SwingUtilities.invokeLater(() -> {

         if (!applyFilterRunning) {
            try {
               applyFilterRunning = true;

               //losing the focus no longer triggers the filter
               getTextField().removeFocusListener(this);

               cockpitCurrentWFActivity.applySearch();
            }
            finally {
               applyFilterRunning = false;
            }
         }
      });
   }

	public boolean matches(final ICockpitItem cockpitItem) {
		if (!(cockpitItem instanceof IRtUnitProcedureCockpitItem)) {
			//only runtime unit procedure items can match
			return false;
		}

		final String searchingText = getSearchingText();
		// The check trims the text, so a search text of only spaces matches nothing.
		if (searchingText == null || searchingText.trim().length() == 0) {
			//empty search field, nothing matches
			return false;
		}

		// filter applies to IRtUnitProcedureCockpitItem

		final IRtUnitProcedureCockpitItem rtUnitProcedureCockpitItem = (IRtUnitProcedureCockpitItem) cockpitItem;
		// Tries each Field in declaration order and returns on the first hit; when the search is
		// not case-sensitive, only the field text is lowercased here, using the default locale.
		final Field[] fields = Field.values();
		for (final Field field : fields) {
			String str = convertElementToString(field.getText(rtUnitProcedureCockpitItem));
			str = isCaseSensitive() ? str : str.toLowerCase(Locale.getDefault());
			if (compare(str, searchingText)) {
				return true;
			}
		}

		return false;
	}

   public String getInternalSearchingText() {
      return _searchingText; //Text of super class, but not content of textField!
   }

   public void setInternalSearchingText(String internalSearchingText) {
      _searchingText = internalSearchingText; //Text of super class, but not content of textField!
   }

   @Override
   public void focusGained(FocusEvent e) {
      //do nothing
   }

   @Override
   public void focusLost(final FocusEvent e) {
      applyFilter();
   }
   
   /*
    * SEARCH SETTINGS
    */
   
   // enum of searchable fields for CockpitCurrentWFSearchField class
   private enum Field {
      ORDER_STEP_NAME(IRtUnitProcedureRelatedCockpitItem::getOrderStepName),
      MAIN_TEXT(IRtUnitProcedureCockpitItem::getMainText),
      SUB_TEXT(IRtUnitProcedureCockpitItem::getSubText),
      THIRDLINETEXT(IRtUnitProcedureCockpitItem::getThirdTextLine);
      
      /**
       * Maps an item to the text searched for this field; convertElementToString turns that result
       * into the compared string.
       */
      private Function<IRtUnitProcedureCockpitItem, String> keyExtractor;
      
      Field(final Function<IRtUnitProcedureCockpitItem, String> extractor) {
         keyExtractor = extractor;
      }
      
      String getText(final IRtUnitProcedureCockpitItem rtUnitProcedureCockpitItem) {
         return keyExtractor.apply(rtUnitProcedureCockpitItem);
      }
   }
   
   /**
    * Provides initialized instance of {@link CockpitCurrentWFSearchSettings} with default values
    */
   public static CockpitCurrentWFSearchSettings getDefaultSettings() {
      return new CockpitCurrentWFSearchSettings(new CockpitCurrentWFSearchField());
   }

}
