/*
 * Shows one checkbox per element of a configured MESChoiceList and converts between the checked
 * boxes and a single long value. buildChoiceListCheckboxes holds the rebuild logic and is called
 * from the constructor, on a change to the ChoiceList item, after the configuration loads, at
 * startup and after execute. It rebuilds only when the configured name differs from the last one
 * it built. checkBoxToChoiceElement links each generated box to its element, and getValue and
 * setValue read element values through that map. At startup the activity registers as listener on
 * its checkboxes and re-fires their events as its own.
 */
package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.FlatCheckBox;
import com.datasweep.compatibility.ui.MessageIdHolder;
import com.datasweep.compatibility.ui.MessagesHolder;
import com.datasweep.compatibility.ui.ScriptEvent;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.MesListItemSelector;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An Activity which shows a list of checkboxes for a configurable MESChoiceList.
 */
public class MultiMESChoiceListActivity extends MESActivityControl implements CComponentEventListener
{
    // ****************************************************************************************************************
    // 
    // Constants and attributes
    //

    //** Logger */
    private static final Log LOGGER = LogFactory.getLog(MultiMESChoiceListActivity.class);

    //** The key for the configuration-item for the checkboxes. */
    private static final String CONF_CHOICELIST = "ChoiceList";

    /** The last configuration-value for CONF_CHOICELIST. */
    private Object oldConfigValue = null;

    /** The FlatCheckBoxes mapped to the corresponding IMESChoiceElement. */
    private final Map<FlatCheckBox, IMESChoiceElement> checkBoxToChoiceElement = new HashMap<FlatCheckBox, IMESChoiceElement>();


    // ****************************************************************************************************************
    // 
    // Constructors 
    //

    /**
     * Creates a new MultiMESChoiceListActivity and initializes it.
     */
    public MultiMESChoiceListActivity()
    {
        // A fresh instance may not have a choice list configured yet; the build then does nothing
        // and the later hooks create the boxes.
        setup();
    }


    // ****************************************************************************************************************
    // 
    // Private methods
    //

    /**
     * Initialize activity instance.
     */
    private void setup()
    {
        setLayoutStyle(1);
        
        buildChoiceListCheckboxes();
    }
    

    // ****************************************************************************************************************
    // 
    // Overridden methods
    //    

    @Override
    public Response activityExecute()
    {
        // Execution has no work to do; the value is exchanged only through getValue and setValue.
        return null;
    }

    @Override
    protected void configurationItemSet(String name, Object value)
    {
        // Other configuration items do not change the checkboxes.
        if (name.equals(CONF_CHOICELIST))
        {
            //react on changes of the configuration by updating the checkboxes
            buildChoiceListCheckboxes();
        }
    }

    /** 
     *  Delete old checkboxes and build new ones.
     */
    private void buildChoiceListCheckboxes()
    {
        String clName = (String)getConfigurationItem(CONF_CHOICELIST);
        // Boolean.getBoolean reads the JVM system property, so while dsxtool.assemble.active is
        // "true" nothing is built. A null name is skipped and existing boxes stay. Comparing with
        // oldConfigValue turns the repeated calls from the lifecycle hooks into no-ops while the
        // name is unchanged.
        if (!Boolean.getBoolean("dsxtool.assemble.active") && clName != null && !clName.equals(oldConfigValue))
        {
            // The new name is recorded before the old boxes are removed and the elements are
            // fetched.
            oldConfigValue = clName;
            // remove old checkboxes
            removeAll();
            try
            {
                // The boxes are added in the order the helper returns the elements.
                List<IMESChoiceElement> choiceElements = MESChoiceListHelper.getChoiceElements(clName);
                for (IMESChoiceElement choiceElement : choiceElements)
                {
                    FlatCheckBox checkBox = generateCheckbox(choiceElement);
                    add(checkBox); 
                }
            }
            catch (DatasweepException e)
            {
                // The failure is logged and then rethrown unchecked, so the constructor, startup
                // or configuration hook that triggered the build receives the exception.
                String errorMessage = String.format("Retrieving choice-elements of choice-list '%s'failed", clName);
                LOGGER.error(MESRuntimeException.buildMessage(errorMessage, e));
                throw new MESRuntimeException(errorMessage, e); 
            }
        }
    }
    
    /**
     * Builds a FlatCheckBox for the given IMESChoiceElement.
     * 
     * @param choiceElement The IMESChoiceElement for the checkbox
     * @return The built FlatCheckBox
     */
    private FlatCheckBox generateCheckbox(IMESChoiceElement choiceElement)
    {
        // The control is named after the element's meaning, for example "checkBoxOpen" for meaning
        // "Open". An existing control with that activity name is reused instead of creating a new
        // one.
        String checkBoxeName = "checkBox" + choiceElement.getMeaning();
        FlatCheckBox checkBox = (FlatCheckBox)getActivityControl(FlatCheckBox.class, checkBoxeName);
                
        // set message
        MessageIdHolder mid = new MessageIdHolder(choiceElement.getMessageID(), checkBox);
        mid.setMessageId(choiceElement.getMessageID());

        MessagesHolder mh = new MessagesHolder(checkBox);
        mh.setMessagesName(choiceElement.getChoiceList().getMessagePack().getName());
        mh.addMessageId(mid);
        checkBox.setMessages(mh);
        checkBox.setTextId(mid);
        
        // getValue and setValue look up each box's element value through this entry.
        checkBoxToChoiceElement.put(checkBox, choiceElement);
        
        return checkBox;

    }
    
    @Override
    protected void configurationLoaded()
    {
        buildChoiceListCheckboxes();
    }

    @Override
    public String getActivityDescription()
    {
        // Describes the value as a sum of powers of two; getValue adds the element values, which
        // gives such a sum.
        return "This activity shows a check box for each ChoiceElement in the configured MESChoiceList. "
                + "The values which is returned and can be set uses the sum of 2^ChoiceElementOrder (beginning with 0) which "
                + "has been checked. E.g. the first and third ChoiceElement is checked results in the value 0101 = 5 = 2^0 + 2^2";
    }

    @Override
    protected String[] getActivityEvents()
    {
        return null;
    }

    @Override
    public ItemDescriptor[] inputDescriptors()
    {
        return null;
    }

    @Override
    protected void inputItemSet(String name, Object value)
    {        
    }

    @Override
    public ItemDescriptor[] outputDescriptors()
    {
        return null;
    }

    @Override
    protected void shutdown()
    {
        
    }

    @Override
    protected void startup()
    {
        buildChoiceListCheckboxes();
        // Listeners are registered only on the checkboxes present when startup runs; their events
        // reach ccomponentEventFired.
        for (CComponent component : getControls())
        {
            if (component instanceof FlatCheckBox)
            {
                ((FlatCheckBox) component).addCComponentEventListener(this);
            }
        }
        // Styling runs after the boxes exist so that they are styled too.
        StyleSheetUtility.style(this);
    }

    @Override
    protected void updateAfterExecute()
    {
        buildChoiceListCheckboxes();
    }

    @Override
    public ItemDescriptor[] configurationDescriptors()
    {
        ItemDescriptor[] descriptors =
        {
            ItemDescriptor.createItemDescriptor(getClass(), CONF_CHOICELIST, String.class, new Object[]
                        {
                "propertyEditorClass", MesListItemSelector.class, "listItems", getMESChoiceListArray()
                       
                        })
                
        };
        return descriptors;
    }

    /**
     * Builds an sorted String-Array with the names of all available MESChoiceLists in the system.
     * 
     * @return The sorted String-Array with the names of all available MESChoiceLists in the system.
     */
    @SuppressWarnings("unchecked")
    private String[] getMESChoiceListArray()
    {
        List<IMESChoiceList> choiceLists = MESChoiceListHelper.newChoiceListFilter().getFilteredObjects();
        // String.compareTo sorts case-sensitively, so "Zeta" comes before "alpha".
        Collections.sort(choiceLists, new Comparator<IMESChoiceList>()
        {

            @Override
            public int compare(IMESChoiceList o1, IMESChoiceList o2)
            {
                return o1.getName().compareTo(o2.getName());
            }
        });
        
        String[] choiceListArray = new String[choiceLists.size()];
        int i = 0;
        for (IMESChoiceList cl : choiceLists)
        {
            // Names are copied in the sorted order so that the editor lists them alphabetically.
            choiceListArray[i++] = cl.getName();
        }
        return choiceListArray;

    }
    
    /**
     * Sets the checkbox-selection according to the given value.
     * 
     * @param value If null no checkboxes are checked.
     */
    public void setValue(Long value)
    {
        for (CComponent component : getControls())
        {
            if (component instanceof FlatCheckBox)
            {
                FlatCheckBox checkBox = (FlatCheckBox) component;
                boolean check = false;
                // A null value leaves every box unchecked. Otherwise each box is checked when the
                // helper reports its element's value as contained in the bit set.
                if (value != null)
                {
                    long choiceValue = checkBoxToChoiceElement.get(checkBox).getValue();
                    check = MESChoiceListHelper.isBitContainedInBitSet(choiceValue, value);
                }
                checkBox.setChecked(check);
            }
        }
    }
    
    /**
     * @return Creates a bit-field of the choice-values, of all checked checkboxes.
     */
    public Long getValue()
    {
        // When no box is checked, the result is 0, not null.
        long result = 0;
        
        for (CComponent component : getControls())
        {
            if (component instanceof FlatCheckBox)
            {
                FlatCheckBox checkBox = (FlatCheckBox) component;
                if (checkBox.getChecked())
                {
                    long choiceValue = checkBoxToChoiceElement.get(checkBox).getValue();
                    // The sum is a bit set only while every element value is a distinct power of
                    // two. For example, checked elements with values 1 and 4 give 5.
                    result += choiceValue; 
                }
            }

        }
        
        return result;
    }
    
    /**
     * Returns an activity control with given classname and activity-name or creates and returns a new instance.
     * @param clazz the class of the new control
     * @param id the activity name of the new control
     * @return the activity control
     */
    private CComponent getActivityControl(Class clazz, String id)
    {
        CComponent control;
        // Looks for an existing control by activity name. Otherwise a new one is created by
        // reflection, and its component name and activity name are both set to id. Instantiation
        // errors are only logged.
        control = findActivityControl(id);
        if (control == null)
        {
            // create and initialize new activity control
            try
            {
                control = (CComponent)clazz.newInstance();
                control.setName(id);
                control.setActivityName(id);
            }
            catch (InstantiationException e)
            {
                LOGGER.error(e.getLocalizedMessage(), e);
            }
            catch (IllegalAccessException e)
            {
                LOGGER.error(e.getLocalizedMessage(), e);
            }
        }
        return control;
    }

    @Override
    public Object ccomponentEventFired(CComponentEvent event)
    {
        // Re-fires the child's event name and arguments with this activity as the source, so
        // script handlers see the activity rather than the individual checkbox.
        return fireCComponentEvent(new ScriptEvent(this, event.getEvent(), event.getArgs()));
    }
    
    @Override
    protected void setBackColor_(Color backColor)
    {  
        // The colour is passed to every CControl child before the activity's own background is
        // set.
        for (CComponent c : getControls())
        {
            if (c instanceof CControl)
            {
                CControl control = (CControl) c;
                control.setBackColor(backColor);
            }
        }
        super.setBackColor_(backColor);
    }

}
