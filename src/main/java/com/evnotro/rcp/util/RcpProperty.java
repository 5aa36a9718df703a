package com.evnotro.rcp.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/*
 * Class which encapsulates the notification of changes to
 * observable java fields (i.e. Double, Boolean, etc.)
 */
public class RcpProperty<T> {
    /**
     * Read and written without synchronization; listeners run on the thread that calls setValue.
     */
    T value;
    
    // Mutable property change support
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
          
    /**
     * Object constructor.
     */
    public RcpProperty() { }
    
    /**
     * Construct an initialized object constructor.
     * 
     * @param defaultValue Default field value.
     */
    public RcpProperty(final T defaultValue) {
        this.value = defaultValue;
    }

    /**
     * Adds a PropertyChangeListener to the listener list.
     * The listener is registered for all properties.
     * 
     * @param l The PropertyChangeListener to be added.  
     */
    public void addPropertyChangeListener(final PropertyChangeListener l ) {
        this.changeSupport.addPropertyChangeListener(l);
    }

    /**
     * Removes a PropertyChangeListener from the listener list.
     * This removes a PropertyChangeListener that was registered for all properties.
     * 
     * @param l The PropertyChangeListener to be removed.
     */
    public void removePropertyChangeListener(final PropertyChangeListener l ) {
        this.changeSupport.removePropertyChangeListener(l);
    }

    /**
     * Set value of a field.
     * 
     * @param newValue
     *            New value of field
     */
    public void setValue(final T newValue ) {
        final T oldValue = this.value;
        this.value = newValue;
        // Listeners receive the property name "value". No event is sent when the old and new
        // values are equal and non-null, so setting 5.0 over 5.0 is silent, while null over null
        // still notifies.
        this.changeSupport.firePropertyChange("value", oldValue, newValue );
    }
    
    /**
     * Get value of a field.
     * 
     * @return Current value of field
     */
    public T getValue() {
        return this.value;
    }
}
