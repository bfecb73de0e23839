package com.talvaria.mes.clientfw.docking.ifc.action;

import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Node;

/**
 * Base for {@link MESAbstractEditorAction} implementations which are "external",
 * i.e. configured via their implementation class.
 */
public abstract class MESAbstractExternalEditorAction
   extends MESAbstractEditorAction
   implements IMESExternalEditorAction
{
   private static final long serialVersionUID = 1L;

   /**
    * Attribute name in the action configuration.
    * The values assigned to this attribute represents the actual implementation class of 
    * the action. These implementation classes have to be instance or sub class of
    * {@link IMESExternalEditorAction}.
    */
   private static final String CONFIGURATION_ATTRIBUTE_ACTION = "action";

   
   
   /**
    * Instances are created by reflection with (String, MESAbstractEditorInstance). Subclasses must
    * declare exactly that constructor signature.
    */
   public MESAbstractExternalEditorAction(String commandKey, IMESEditorInstance editor) {
      super(commandKey, editor);
   }


   @Override
   public final MESAbstractEditorAction toEditorAction() {
      return this;
   }

   
   

   /**
    * Return action implementation if actionConfiguration node refers to
    * a configured implementation of an external action.
    *  
    * @param actionConfiguration configuration as provided by the perspective XML file
    * @param editorInstance the editor instance
    *
    * @return instance of class implementing {@link IMESExternalEditorAction} or {@code null} if
    *         actionConfiguration does not refer to external action.
    */
   public static IMESExternalEditorAction getConfiguredExternalImplementation(final Node actionConfiguration, final MESAbstractEditorInstance<?> editorInstance) {
      
      final String actionClassName = MESEditorSettings.getAttributeValue(actionConfiguration, CONFIGURATION_ATTRIBUTE_ACTION);
      // A null, empty or whitespace-only attribute means the action is not external, which is the
      // only case that yields null.
      if (StringUtils.isBlank(actionClassName)) {
         return null;
      }

      final Class<?> actionClass = ReflectionUtility.getClass(actionClassName);
      final String actionCommandID = MESEditorSettings.getKeyAttributeValue(actionConfiguration);

      // The cast throws ClassCastException if the configured class does not implement
      // IMESExternalEditorAction.
      final IMESExternalEditorAction action = (IMESExternalEditorAction) ReflectionUtility.createObject(actionClass, 
            new Class<?>[] { String.class, MESAbstractEditorInstance.class }, 
            new Object[] { actionCommandID, editorInstance });
      // A failed instantiation is reported as an exception instead of being returned as null.
      if (action==null) {
         throw new MESRuntimeException("Could not instantiate action " + actionCommandID + ": " + actionClassName);
      }
      
      return action;
   }

}
