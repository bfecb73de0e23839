/*
 * Keeps a placeholder row at the end of a table model. The listener watches the current
 * placeholder entry, and once any property other than the icon gets a non-empty value, that entry
 * becomes a normal row and a fresh placeholder from createEmptyElement is appended. No placeholder
 * exists until addEmptyRow() is first called; destruct() detaches the listener and drops the
 * model.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAddEmptyElementListener<ObjType extends AbstractDynamicTableEntry> implements PropertyChangeListener, IDestructible
{
    private transient ObjType m_emptyUIElement;
    private BasicTableModelEx m_oTableModel;

    /**
     * A null model is rejected at once, since every later call uses it.
     */
    public AbstractAddEmptyElementListener(BasicTableModelEx<ObjType> theTableModel)
    {
        super();
        if (theTableModel == null)
        {
            // programming error
            throw new IllegalArgumentException("Table model is missing");
        }
        m_oTableModel = theTableModel;
    }

    protected BasicTableModelEx<ObjType> getTableModel()
    {
        return m_oTableModel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if (addEmptyRow(evt))
        {
            addEmptyRow();
        }
    }

    /**
     * Icon changes are fired by the entry itself through updateIcon, for example when an error
     * message is added, so they must not count as user input; otherwise a row would be appended on
     * each validation error.
     */
    protected boolean addEmptyRow(PropertyChangeEvent evt)
    {
        return !AbstractDynamicTableEntry.ICON.equals(evt.getPropertyName()) && !ObjectUtilsEx.isEmpty(evt.getNewValue());
    }

    public boolean addEmptyRow()
    {
        if (!isMasterObjectEditable())
        {
            return false;
        }
        // The listener is removed before the flag is cleared, so the icon event that
        // setEmptyElement fires does not reach propertyChange.
        if (m_emptyUIElement != null)
        {
            m_emptyUIElement.removePropertyChangeListener(this);
            m_emptyUIElement.setEmptyElement(false);
        }
        m_emptyUIElement = createEmptyElement();
        // If the subclass returns null, the old placeholder is already a normal row and no
        // placeholder remains.
        if (m_emptyUIElement == null)
        {
            return false;
        }

        // The flag is set before the listener is attached for the same reason.
        m_emptyUIElement.setEmptyElement(true);
        m_emptyUIElement.addPropertyChangeListener(this);
        m_oTableModel.addObject(m_emptyUIElement);
        return true;
    }

    /**
     * Returns {@code true} in case the edit control is editable (has an object context).
     * 
     * @return {@code true} in case the edit control is editable (has an object context). Returns {@code true} per default.
     */
    protected boolean isMasterObjectEditable()
    {
        return true;
    }

    protected abstract ObjType createEmptyElement();

    /**
     * Returns objects of grid without the last empty object. When empty row isn't added, all the grid objects will be returned.
     * 
     * @return objects
     */
    public List<ObjType> getObjectsWithoutEmptyProperty()
    {
        List<ObjType> objects = new ArrayList<ObjType>();
        objects.addAll(m_oTableModel.getObjects());
        // Removal goes through equals, so only the current placeholder is dropped from the copy.
        objects.remove(m_emptyUIElement);
        return objects;
    }

    @Override
    public void destruct()
    {
        if (m_oTableModel != null)
        {
            if (m_emptyUIElement != null)
            {
                m_emptyUIElement.removePropertyChangeListener(this);
                m_emptyUIElement = null;
            }
            m_oTableModel = null;
        }
    }

    public boolean wasDestructed()
    {
        return m_oTableModel == null;
    }
}
