/*
 * Edits a unit-of-measure property through a Swing combo box placed in a horizontal panel. Each
 * editor fills its combo model once, lazily, from a unit list that is fetched once and cached in a
 * static field shared by every instance; init, setValue and getValue all trigger that filling.
 * Values that arrive as Long keys are resolved to unit objects through the server's unit manager
 * before they are stored. Text conversion turns a symbol into a unit and a unit back into its
 * symbol, with empty text standing for null.
 */
package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.property.editor.EditorSupport;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.IPropertyEditor;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.beans.PropertyDescriptor;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * expanded editor for the dsx UnitofMeasure object.
 *
 *
 */
public class MESUnitOfMeasurePropertyEditor extends EditorSupport implements
      IPropertyEditor
{
   private static final Log LOGGER =
         LogFactory.getLog(MESUnitOfMeasurePropertyEditor.class);

   private JComboBox cbUoM = new JComboBox();

   private boolean initialized = false;

   /**
    * Shared by all editors and never refreshed once filled; if the fetch throws, it stays null, so
    * the next editor to initialize tries again.
    */
   private static Object[] allUnitOfMeasures = null;


   /**
    * Construct an instance.
    */
   public MESUnitOfMeasurePropertyEditor()
   {
      panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
      panel.add(cbUoM);
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public void init(PropertyDescriptor propDescr)
   {
      super.init(propDescr);
      initModel();
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public void setValue(Object value)
   {
      Object o = value;
      // Only Long keys are looked up, and only when a server is present; any other value,
      // including null, is stored as given.
      if (value instanceof Long && server != null)
      {
         try
         {
            o =
                  server.getUnitOfMeasureManager().getObject((Long) value);
         } catch (DatasweepException e)
         {
            throw new MESRuntimeException(
                  "Problem getting the unit of meassure with key " + value, e);
         }
      }
      super.setValue(o);
      initModel();
      // The item listener calls back into setValue, so selecting only when the reference differs
      // keeps that round trip from repeating.
      if (o != cbUoM.getSelectedItem())
      {
         cbUoM.setSelectedItem(o);
      }
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public Object getValue()
   {
      initModel();
      return super.getValue();
   }


   private void initModel()
   {
      if (!initialized)
      {
         // The flag is set before the early return, so while the system property is true the model
         // is never filled and no listener is ever attached for this editor.
         initialized = true;
         if (Boolean.getBoolean("dsxtool.assemble.active"))
         {
            return;
         }
         if (server == null)
         {
            server = PCContext.getServerImpl();
         }
         try
         {
            if (allUnitOfMeasures == null)
            {
               allUnitOfMeasures =
                     PCContext.getFunctions().getAllUnitOfMeasures();
            }
            cbUoM.setModel(new DefaultComboBoxModel(allUnitOfMeasures));
         } catch (Exception e)
         {
            // A failure is only logged; the combo keeps its old model, and the listener below is
            // still added.
            LOGGER.error("Exception accessing UnitOfMeasure list.", e);
         }
         cbUoM.addItemListener(new ItemListener()
         {
            @Override
            public void itemStateChanged(ItemEvent evt)
            {
               // Every selection change in the combo becomes the editor's value.
               setValue(cbUoM.getSelectedItem());
            }
         });
      }
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public void addMouseListener(MouseListener ml)
   {
      super.addMouseListener(ml);
      // Listeners go on both the editor and the combo, so events from the embedded combo reach
      // them too.
      cbUoM.addMouseListener(ml);
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public void addFocusListener(FocusListener fl)
   {
      super.addFocusListener(fl);
      cbUoM.addFocusListener(fl);
   }


   /**
    * {@inheritDoc}
    */
   public void setAsText(String text)
   {
      UnitOfMeasure uom = null;
      // Null or empty text clears the value instead of creating a unit.
      if (text != null && text.length() > 0)
      {
         uom = MeasuredValueUtilities.createUoM(text);
      }
      setValue(uom);
   }


   /**
    * {@inheritDoc}
    */
   public String getAsText()
   {
      UnitOfMeasure uom = (UnitOfMeasure) getValue();
      // A null value gives an empty string, which setAsText in turn maps back to null.
      return uom != null ? uom.getSymbol() : "";
   }
}
