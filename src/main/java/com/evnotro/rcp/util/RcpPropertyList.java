package com.evnotro.rcp.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;

/*
 * Class which encapsulates the notification of changes to
 * observable collections (i.e. Collection<T>, List<T>, etc.)
 */
public class RcpPropertyList<T> {
    List<T> list;
    
    // Mutable property change support
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    /**
     * List constructor.
     */
    public RcpPropertyList() {
        // The wrapper lets the cast below succeed. replaceBy keeps this same wrapper, while the
        // deprecated setters swap it for the caller's list.
        this.list = ObservableCollections.observableList(new ArrayList<T>());
        ObservableList ol = (ObservableList)this.list;

        ol.addObservableListListener( new ObservableListListener() {

            @Override
            public void listElementReplaced(ObservableList ol, int index, Object oldValue) { }

            @Override
            public void listElementPropertyChanged(ObservableList ol, int index) { }

            @Override
            public void listElementsAdded(ObservableList ol, int index, int size) { }

            @Override
            public void listElementsRemoved(ObservableList ol, int index, List oldValues) { }                    
        });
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
     * Get the list.
     * 
     * @return The current list.
     */
    public List<T> getObservableList( ) {
        // Returns the live list. Changes made through it send no PropertyChangeEvent unless
        // refresh is called.
        return this.list;
    }

    /**
     * Set list values
     * 
     * @param newList
     *            New values of the list
     */
    public void setObservableList(final List<T> newList ) {
        replaceBy(newList);
    }
    
    public T get( final int index ) {
        return this.list.get(index);
    }
    
    public void set( final int index, final T newValue ) {
        
        final T oldValue = this.list.get(index);
        this.list.set(index, newValue);
        // The element is read before it is replaced so the event carries the old value. Equal
        // non-null values send no event.
        this.changeSupport.fireIndexedPropertyChange("observableList", index, oldValue, newValue );
    }
    
    public void add( final T newValue ) {
        this.list.add(newValue);
        // A null old value means the event is always sent. The index is where the element was
        // appended, so it is 0 for the first add.
        this.changeSupport.fireIndexedPropertyChange("observableList", this.list.size()-1, null, newValue );
    }
    
    public int size() {
        return this.list.size();
    }
    
    public void remove( final T value ) {
        this.list.remove(value);
        this.changeSupport.firePropertyChange("observableList", null, this.list );
    }
    
    public void remove( final int index ) {
        this.list.remove(index);
        this.changeSupport.firePropertyChange("observableList", null, this.list );
    }
    
    public void clear() {
        this.list.clear();
        this.changeSupport.firePropertyChange("observableList", null, this.list );
    }
    
    /**
     * A null old value forces delivery, since the list object itself does not change between these
     * events.
     */
    public void refresh() {
        this.changeSupport.firePropertyChange("observableList", null, this.list );
    }
    
    /**
     * Clears before copying, so passing this object's own list leaves it empty, and a null list
     * throws after the contents are already gone.
     */
    public void replaceBy( final List<T> newList ) {
        this.list.clear();
        this.list.addAll(newList);
        this.changeSupport.firePropertyChange("observableList", null, this.list );
    }
    
    /*
     * Deprecated methods
     */    
    @Deprecated
    public T getElement( final int index ) {
        return this.get(index);
    }
    @Deprecated
    public void setElement( final int index, final T newValue ) {
        this.set(index, newValue);
    }
    
    @Deprecated
    public void addElement( final T newValue ) {
        this.add(newValue);
    }
    
    @Deprecated
    public void setValue( final List<T> newValue ) {
        // Replaces the reference rather than the contents, and the event is named "value", not
        // "observableList".
        this.list = newValue;
        this.changeSupport.firePropertyChange("value", null, newValue );
    }
    
    /**
     * Get the list.
     * 
     * @return The current list.
     */
    @Deprecated
    public List<T> getValue() {
        return this.list;
    }
    
    /**
     * Set list values
     * 
     * @param newValue
     *            New values of the list
     */
    @Deprecated
    public void set( final List<T> newValue ) {
        this.list = newValue;
        this.changeSupport.firePropertyChange("value", null, newValue );
    }
    
    /**
     * Get the list.
     * 
     * @return The current list.
     */
    @Deprecated
    public List<T> get() {
        return this.list;
    }
}
