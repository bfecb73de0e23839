/*
 * Base class for table rows that track whether they are the trailing placeholder row and keep a
 * list of validation messages, showing both through one icon. Each change of the flag or of the
 * messages goes through updateIcon. It picks the new-line icon for a placeholder, else the error
 * icon with all messages as a multi-line tooltip, else no icon, and fires an icon property change
 * to the registered listeners.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public abstract class AbstractDynamicTableEntry implements IMESPropertyChangeSupport
{
    public static final String IDENTIFIER = "identifier";
    public static final String ICON = "icon";

    private Icon m_iconImage;
    private final PropertyChangeSupport pcs = new MESPropertyChangeSupport(this);

    private boolean m_bIsEmptyElement;
    /**
     * May hold duplicates; removeErrorMessage removes only one occurrence.
     */
    private final List<String> errorMessages = new ArrayList<>();

    public final boolean isEmptyElement()
    {
        return m_bIsEmptyElement;
    }

    public final void setEmptyElement(boolean bIsEmptyElement)
    {
        this.m_bIsEmptyElement = bIsEmptyElement;
        updateIcon();
    }

    public final void clearErrorMessages()
    {
        errorMessages.clear();
        updateIcon();
    }

    public final boolean hasError()
    {
        return !errorMessages.isEmpty();
    }

    public boolean containsErrorMessage(String errorMessage)
    {
        return errorMessages.contains(errorMessage);
    }

    public final void addErrorMessage(String errorMessage)
    {
        errorMessages.add(errorMessage);

        // updateIcon runs here only when this message is the first one in the list.
        if (errorMessages.size() == 1)
        {
            updateIcon();
        }
    }

    protected abstract Icon getNewLineIcon();

    protected abstract Icon getErrorIcon();

    /**
     * A placeholder takes priority: it shows the new-line icon without a tooltip even when errors
     * exist. For errors A and B, the text is A, the multiline separator, then B, wrapped by
     * buildMultilineToolTip. Any icon is wrapped in IconWithTooltip, even when the tooltip is
     * null.
     */
    public final void updateIcon()
    {
        Icon icon = null;
        String toolTipText = null;
        if (isEmptyElement())
        {
            icon = getNewLineIcon();
        }
        else if (hasError())
        {
            icon = getErrorIcon();
            StringBuilder errorTextBuilder = new StringBuilder();
            for (String errorMessage : errorMessages)
            {
                if (errorTextBuilder.length() > 0)
                {
                    errorTextBuilder.append(MESHtmlUtils.LINE_SEPERATOR_MULTILINE_TOOLTIP);
                }
                errorTextBuilder.append(errorMessage);
            }
            toolTipText = MESHtmlUtils.buildMultilineToolTip(errorTextBuilder.toString());
        }
        if (icon != null)
        {
            setIcon(new IconWithTooltip(icon, toolTipText));
        }
        else
        {
            setIcon(null);
        }
    }

    public final void removeErrorMessage(String errorMessage)
    {
        // The icon is refreshed only if the message was actually present.
        if (errorMessages.remove(errorMessage))
        {
            updateIcon();
        }
    }

    public final Icon getIcon()
    {
        return m_iconImage;
    }

    private void setIcon(Icon newIcon)
    {
        // The old icon is kept so listeners receive both values; AbstractAddEmptyElementListener
        // ignores this property.
        final Icon icon = m_iconImage;
        m_iconImage = newIcon;
        firePropertyChange(ICON, icon, newIcon);
    }

    /**
     * Returns a not-empty unique identifier for the object. This may be {@code null} only in case the isEmptyElement() is true. Every counterpart having hasError() true has to have a valid non{@code null}
     * identifier implementation. Identifiers must be unique only within the enclosing dynamic table, not across dynamic tables.
     * 
     * @return A not-empty unique identifier for the object.
     */
    public String getIdentifier()
    {
        return null;
    }

    /**
     * Delegates to the shared support object, so the event reaches every listener registered
     * through the add methods below.
     */
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
    {
        pcs.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        pcs.removePropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
        pcs.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
        pcs.removePropertyChangeListener(propertyName, listener);
    }

    @Override
    public PropertyChangeListener[] getPropertyChangeListeners()
    {
        return pcs.getPropertyChangeListeners();
    }

    public PropertyChangeListener[] getPropertyChangeListeners(String propertyName)
    {
        return pcs.getPropertyChangeListeners(propertyName);
    }
}
