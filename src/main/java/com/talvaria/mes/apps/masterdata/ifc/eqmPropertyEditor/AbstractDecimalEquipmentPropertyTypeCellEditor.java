/*
 * Supplies the BigDecimal-specific parts of the numeric equipment property cell editor: a help
 * name and a popup title chosen from the property type's numeric live data type, and two inner
 * popup panels. The range panel maps that live data type to a number format, a parser and minimum
 * and maximum bounds. Double and Float bounds come from formatting the type's extreme value and
 * parsing it back, clamped to the utility bounds; Integer bounds are the int extremes; no live
 * data type gives the utility bounds. The help name, title and range dispatches throw
 * MESRuntimeException for a live data type outside Double, Float and Integer.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataTypeNumeric;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * JTable cell editor for the Decimal property type editing.
 *
 * @param <T>
 *            The type of the edited object.
 *
 */
public abstract class AbstractDecimalEquipmentPropertyTypeCellEditor<T> extends AbstractNumberEquipmentPropertyTypeCellEditor<T, BigDecimal>
{
   //*****************************************************************************************
   //**  Serial UID
   //*****************************************************************************************
   private static final long serialVersionUID = 1L;

   //*****************************************************************************************
   //**  Methods
   //*****************************************************************************************
   
   @Override
   protected String getHelpNameDatatype()
   {
      // Decimal is kept for a null edited object and for a property type without a live data type;
      // the branches below give Double, Float or Integer for those three live data types.
      String vHelpMsg = "Decimal"; //$NON-NLS-1$
      // The edited object is checked before the property type is read, so an editor with nothing
      // to edit still yields a help name.
      IMESChoiceElement vLiveDataType = this.getEditedObject() == null ? null : this.getPropertyType().getLiveDateType();
      if (vLiveDataType == null)
         vHelpMsg = "Decimal"; //$NON-NLS-1$
      else if (EnumEqmPropertyLiveDataTypeNumeric.DOUBLE.equals(vLiveDataType))
         vHelpMsg = "Double"; //$NON-NLS-1$
      else if (EnumEqmPropertyLiveDataTypeNumeric.FLOAT.equals(vLiveDataType))
         vHelpMsg = "Float"; //$NON-NLS-1$
      else if (EnumEqmPropertyLiveDataTypeNumeric.INTEGER.equals(vLiveDataType))
         vHelpMsg = "Integer"; //$NON-NLS-1$
      else
         throw new MESRuntimeException("Unxpected LiveDataType for property type: " + vLiveDataType); //$NON-NLS-1$
      
      return vHelpMsg;
   }

   /**
    * Entry point for the title of a decimal range popup: the message id is always the decimal
    * range automation title, and only the third message argument varies, being null without a live
    * data type and the localized name of the live data type otherwise. Example: Float with id P1
    * gives the arguments P1 and the localized Float name.
    */
   public static String getPopupTitle(IMESChoiceElement pLiveDataType, String pPropTypeId)
   {
      String vPopupTitle = null;
      if (pLiveDataType == null)
         vPopupTitle = getPopupTitle("Decimal", pPropTypeId, null); //$NON-NLS-1$
      else if (EnumEqmPropertyLiveDataTypeNumeric.DOUBLE.equals(pLiveDataType))
         vPopupTitle = getPopupTitle("Decimal", pPropTypeId, pLiveDataType.getLocalizedMessage()); //$NON-NLS-1$
      else if (EnumEqmPropertyLiveDataTypeNumeric.FLOAT.equals(pLiveDataType))
         vPopupTitle = getPopupTitle("Decimal", pPropTypeId, pLiveDataType.getLocalizedMessage()); //$NON-NLS-1$
      else if (EnumEqmPropertyLiveDataTypeNumeric.INTEGER.equals(pLiveDataType))
         vPopupTitle = getPopupTitle("Decimal", pPropTypeId, pLiveDataType.getLocalizedMessage()); //$NON-NLS-1$
      else
         throw new MESRuntimeException("Unxpected LiveDataType for property type: " + pLiveDataType); //$NON-NLS-1$

      return vPopupTitle;
   }

   /**
    * Builds the message id by concatenation: with help name Decimal it becomes
    * CellEditor_DecimalRange_Automation_Title, which is then resolved through MDTEditorMessages
    * with the given arguments in order.
    */
   private static String getPopupTitle(String pHelpName, Object... pMsgArgs)
   {
      StringBuilder vMsgIdSb = new StringBuilder("CellEditor_"); //$NON-NLS-1$
      vMsgIdSb.append(pHelpName);
      vMsgIdSb.append("Range_Automation_Title"); //$NON-NLS-1$
      return MDTEditorMessages.getMessage(vMsgIdSb.toString(), pMsgArgs);
   }

   //*****************************************************************************************
   //**  Inner classes
   //*****************************************************************************************

   protected class AbstractDecimalPropertyTypeForAutomationPopupPanel extends AbstractNumberPropertyTypeForAutomationPopupPanel<T, BigDecimal>
   {
      //*****************************************************************************************
      //**  Serial UID
      //*****************************************************************************************
      private static final long serialVersionUID = 1L;
      //*****************************************************************************************
      //**  Constructor
      //*****************************************************************************************
      /**
       * Constructor for {@link AbstractDecimalPropertyTypeForAutomationPopupPanel}
       *
       * @param pObjectToEdit
       *            The object to edit at the first time.
       *
       */
      public AbstractDecimalPropertyTypeForAutomationPopupPanel(T pObjectToEdit)
      {
         // Hands the outer editor's help message id and read-only style to the base automation
         // panel together with a fixed name for this dialog; both outer values are read once, at
         // construction.
         super(pObjectToEdit, AbstractDecimalEquipmentPropertyTypeCellEditor.this.getHelpMsgID(),
               AbstractDecimalEquipmentPropertyTypeCellEditor.this.hasReadOnlyStyle(), "Dialog_DecimalAutomationPropertyType"); //$NON-NLS-1$
      }
   }

   /**
    * Range popup for BigDecimal values. The liveDataType field is shared by the title, format and
    * range methods: getLiveDataType and getPopupTitle fill it only while it is null,
    * getNumberFormat overwrites it on every call, and getMaxRange and getMinRange read it without
    * a lookup of their own. The Double and Float bounds are cached per panel after their first
    * computation.
    */
   protected abstract class AbstractDecimalRangePopupPanel extends AbstractNumberRangePopupPanel<T, BigDecimal>
   {
      //*****************************************************************************************
      //**  Serial UID
      //*****************************************************************************************
      private static final long serialVersionUID = 1L;

      //*****************************************************************************************
      //**  Attributes
      //*****************************************************************************************
      // This attribute will be initialized at the first use (when the identifier is requested):
      private IMESChoiceElement liveDataType;

      /**
       * Cached value for {@link #getMaxRange()}.
       */
      private BigDecimal maxDoubleBigDecimal = null;

      /**
       * Cached value for {@link #getMinRange()}.
       */
      private BigDecimal minDoubleBigDecimal = null;

      /**
       * Cached value for {@link #getMaxRange()}.
       */
      private BigDecimal maxFloatBigDecimal = null;

      /**
       * Cached value for {@link #getMinRange()}.
       */
      private BigDecimal minFloatBigDecimal = null;

      /**
       * Constant for {@link #getMaxRange()}.
       */
      private final BigDecimal maxIntegerBigDecimal = BigDecimal.valueOf(Integer.MAX_VALUE);

      /**
       * Constant for {@link #getMinRange()}.
       */
      private final BigDecimal minIntegerBigDecimal = BigDecimal.valueOf(Integer.MIN_VALUE);

      //*****************************************************************************************
      //**  Constructor
      //*****************************************************************************************
      /**
       * Constructor for {@link AbstractDecimalRangePopupPanel}
       *
       * @param pObjectToEdit
       *            The object to edit at the first time.
       *
       */
      public AbstractDecimalRangePopupPanel(T pObjectToEdit)
      {
         // Same outer values as the automation panel, without the fixed dialog name.
         super(pObjectToEdit, AbstractDecimalEquipmentPropertyTypeCellEditor.this.getHelpMsgID(),
               AbstractDecimalEquipmentPropertyTypeCellEditor.this.hasReadOnlyStyle());
      }

      //*****************************************************************************************
      //**  Methods
      //*****************************************************************************************
      /**
       * {@inheritDoc}
       */
      @Override
      protected IMESChoiceElement getLiveDataType()
      {
         // Lazy initialization:
         if (this.liveDataType == null)
         {
            // Without an edited object the field stays null, so the next call looks again; the
            // same holds when the property type has no live data type, which makes each call
            // repeat the lookup.
            this.liveDataType = this.getEditedObject() == null ? null : getPropertyType().getLiveDateType();
         }
         return this.liveDataType;
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected BigDecimal parseNumberValue(String pValueString)
      {
         try
         {
            // Parses with the format of the current live data type, so Integer types use the
            // integer format; the checked ParseException is rethrown as an unchecked
            // MESRuntimeException, since this method declares no checked exception.
            return BigDecimalUtilities.fromString(pValueString, this.getNumberFormat(), true);
         }
         catch (ParseException pEx)
         {
            throw new MESRuntimeException(pEx);
         }
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected String getPopupTitle()
      {
         // Lazy initialization:
         if (this.liveDataType == null)
         {
            // Fills the shared field on first need, so later getMaxRange and getMinRange calls see
            // the live data type.
            this.liveDataType = getPropertyType().getLiveDateType();
         }
         
         String vPopupTitle = null;
         // Same dispatch as the static getPopupTitle(IMESChoiceElement, String), with this panel's
         // property type identifier as the first message argument.
         if (this.liveDataType == null)
            vPopupTitle = AbstractDecimalEquipmentPropertyTypeCellEditor.getPopupTitle("Decimal", getPropertyTypeIdentifier(), null); //$NON-NLS-1$
         else if (EnumEqmPropertyLiveDataTypeNumeric.DOUBLE.equals(this.liveDataType))
            vPopupTitle = AbstractDecimalEquipmentPropertyTypeCellEditor.getPopupTitle("Decimal", getPropertyTypeIdentifier(), this.liveDataType.getLocalizedMessage()); //$NON-NLS-1$
         else if (EnumEqmPropertyLiveDataTypeNumeric.FLOAT.equals(this.liveDataType))
            vPopupTitle = AbstractDecimalEquipmentPropertyTypeCellEditor.getPopupTitle("Decimal", getPropertyTypeIdentifier(), this.liveDataType.getLocalizedMessage()); //$NON-NLS-1$
         else if (EnumEqmPropertyLiveDataTypeNumeric.INTEGER.equals(this.liveDataType))
            vPopupTitle = AbstractDecimalEquipmentPropertyTypeCellEditor.getPopupTitle("Decimal", getPropertyTypeIdentifier(), this.liveDataType.getLocalizedMessage()); //$NON-NLS-1$
         else
            throw new MESRuntimeException("Unxpected LiveDataType for property type: " + this.liveDataType); //$NON-NLS-1$
         
         return vPopupTitle;
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected String getMarathonName()
      {
         // Fixed name for this range dialog; the datatype name below is a separate lower-case
         // string.
         return "Dialog_DecimalRange"; //$NON-NLS-1$
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected String getMarathonNameDatatype()
      {
         return "decimal"; //$NON-NLS-1$
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected DecimalFormat getNumberFormat()
      {
         // Update the reference.
         this.liveDataType = getPropertyType().getLiveDateType();
         // Refreshes the shared live data type on each call, so bounds and titles computed
         // afterwards follow the current property type. Only Integer selects the integer format;
         // Double, Float and a missing live data type all use the decimal format.
         if (this.liveDataType != null && EnumEqmPropertyLiveDataTypeNumeric.INTEGER.equals(this.liveDataType))
            return BigDecimalUtilities.getIntegerFormat();
         return BigDecimalUtilities.getDecimalFormat();
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected BigDecimal getMaxRange()
      {
         // Reads the shared field as last set by getLiveDataType, getPopupTitle or
         // getNumberFormat, without a lookup of its own; a null field gives
         // BigDecimalUtilities.BD_VALUE_MAX.
         if (this.liveDataType == null)
            return BigDecimalUtilities.BD_VALUE_MAX;
         else if (EnumEqmPropertyLiveDataTypeNumeric.DOUBLE.equals(this.liveDataType))
            return this.getMaxRangeDouble();
         else if (EnumEqmPropertyLiveDataTypeNumeric.FLOAT.equals(this.liveDataType))
            return this.getMaxRangeFloat();
         else if (EnumEqmPropertyLiveDataTypeNumeric.INTEGER.equals(this.liveDataType))
            return this.getMaxRangeInteger();
         else
            throw new MESRuntimeException("Unxpected LiveDataType for property type: " + this.liveDataType); //$NON-NLS-1$
      }

      //*****************************************************************************************
      //** Method: getMaxRangeDouble
      //*****************************************************************************************
      /**
       * This method constructs the highest allowed Double value as a BigDecimal.
       *
       * @return A BigDecimal with the highest allowed Double value or {@link BigDecimalUtilities#BD_VALUE_MAX} if
       *         the Double value goes higher.
       */
      private BigDecimal getMaxRangeDouble()
      {
         // Computed once per panel: Double.MAX_VALUE is formatted with the current number format
         // and parsed back, so the bound carries exactly the digits the format shows. Calling
         // getNumberFormat here also refreshes the shared live data type.
         if (this.maxDoubleBigDecimal == null)
         {
            try
            {
               this.maxDoubleBigDecimal = BigDecimalUtilities.fromString(this.getNumberFormat().format(Double.MAX_VALUE));
            }
            catch (ParseException pEx)
            {
               // A ParseException here is rethrown as MESRuntimeException, so the failure reaches
               // the caller of getMaxRange.
               throw new MESRuntimeException(pEx);
            }
         }
         
         // The clamp runs on every call: a cached Double bound above BD_VALUE_MAX is replaced by
         // BD_VALUE_MAX, so the result is the smaller of the two.
         return (this.maxDoubleBigDecimal.compareTo(BigDecimalUtilities.BD_VALUE_MAX) <= 0) ? this.maxDoubleBigDecimal : BigDecimalUtilities.BD_VALUE_MAX;
      }

      //*****************************************************************************************
      //** Method: getMaxRangeFloat
      //*****************************************************************************************
      /**
       * This method constructs the highest allowed Float value as a BigDecimal.
       *
       * @return A BigDecimal with the highest allowed Float value or {@link BigDecimalUtilities#BD_VALUE_MAX} if
       *         the Float value goes higher.
       */
      private BigDecimal getMaxRangeFloat()
      {
         // Same scheme as the Double bound, using Float.MAX_VALUE, which is widened to double
         // before formatting.
         if (this.maxFloatBigDecimal == null)
         {
            try
            {
               this.maxFloatBigDecimal = BigDecimalUtilities.fromString(this.getNumberFormat().format(Float.MAX_VALUE));
            }
            catch (ParseException pEx)
            {
               throw new MESRuntimeException(pEx);
            }
         }
         
         // Returns the smaller of the cached Float bound and BD_VALUE_MAX.
         return (this.maxFloatBigDecimal.compareTo(BigDecimalUtilities.BD_VALUE_MAX) <= 0) ? this.maxFloatBigDecimal : BigDecimalUtilities.BD_VALUE_MAX;
      }

      //*****************************************************************************************
      //** Method: getMaxRangeInteger
      //*****************************************************************************************
      /**
       * This method  returns the highest allowed Integer value as a BigDecimal.
       *
       * @return A BigDecimal with the highest allowed Integer value.
       */
      private BigDecimal getMaxRangeInteger()
      {
         // Integer bounds are fixed at 2147483647 and -2147483648, built when the panel is
         // created, and are returned without comparison against the BigDecimalUtilities limits.
         return this.maxIntegerBigDecimal;
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected BigDecimal getMinRange()
      {
         // Mirror of getMaxRange: reads the same shared field without a lookup and gives
         // BD_VALUE_MIN for a null live data type.
         if (this.liveDataType == null)
            return BigDecimalUtilities.BD_VALUE_MIN;
         else if (EnumEqmPropertyLiveDataTypeNumeric.DOUBLE.equals(this.liveDataType))
            return this.getMinRangeDouble();
         else if (EnumEqmPropertyLiveDataTypeNumeric.FLOAT.equals(this.liveDataType))
            return this.getMinRangeFloat();
         else if (EnumEqmPropertyLiveDataTypeNumeric.INTEGER.equals(this.liveDataType))
            return this.getMinRangeInteger();
         else
            throw new MESRuntimeException("Unxpected LiveDataType for property type: " + this.liveDataType); //$NON-NLS-1$
      }

      //*****************************************************************************************
      //**  Method: getMinRangeDouble
      //*****************************************************************************************
      /**
       * This method constructs the lowest allowed Double value as a BigDecimal.
       *
       * @return A BigDecimal with the lowest allowed Double value or {@link BigDecimalUtilities#BD_VALUE_MIN} if
       *         the Double value goes lower.
       */
      private BigDecimal getMinRangeDouble()
      {
         // Negating Double.MAX_VALUE gives the most negative finite double, which is formatted and
         // parsed back once and cached.
         if (this.minDoubleBigDecimal == null)
         {
            try
            {
               this.minDoubleBigDecimal = BigDecimalUtilities.fromString(this.getNumberFormat().format(-Double.MAX_VALUE));
            }
            catch (ParseException pEx)
            {
               throw new MESRuntimeException(pEx);
            }
         }
         
         // Here the clamp keeps the larger value: a cached bound below BD_VALUE_MIN is raised to
         // BD_VALUE_MIN.
         return (this.minDoubleBigDecimal.compareTo(BigDecimalUtilities.BD_VALUE_MIN) >= 0) ? this.minDoubleBigDecimal : BigDecimalUtilities.BD_VALUE_MIN;
      }

      //*****************************************************************************************
      //**  Method: getMinRangeFloat
      //*****************************************************************************************
      /**
       * This method constructs the lowest allowed Float value as a BigDecimal.
       *
       * @return A BigDecimal with the lowest allowed Float value or {@link BigDecimalUtilities#BD_VALUE_MIN} if
       *         the Float value goes lower.
       */
      private BigDecimal getMinRangeFloat()
      {
         if (this.minFloatBigDecimal == null)
         {
            try
            {
               // Same as the Double minimum with -Float.MAX_VALUE; the result is cached in its own
               // field, separate from the Float maximum.
               this.minFloatBigDecimal = BigDecimalUtilities.fromString(this.getNumberFormat().format(-Float.MAX_VALUE));
            }
            catch (ParseException pEx)
            {
               throw new MESRuntimeException(pEx);
            }
         }
         
         // Keeps the larger of the cached Float minimum and BD_VALUE_MIN.
         return (this.minFloatBigDecimal.compareTo(BigDecimalUtilities.BD_VALUE_MIN) >= 0) ? this.minFloatBigDecimal : BigDecimalUtilities.BD_VALUE_MIN;
      }

      //*****************************************************************************************
      //**  Method: getMinRangeInteger
      //*****************************************************************************************
      /**
       * This method  returns the lowest allowed Integer value as a BigDecimal.
       *
       * @return A BigDecimal with the lowest allowed Integer value.
       */
      private BigDecimal getMinRangeInteger()
      {
         return this.minIntegerBigDecimal;
      }
   }
}
