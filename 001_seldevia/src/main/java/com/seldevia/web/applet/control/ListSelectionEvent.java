package com.seldevia.web.applet.control;

import java.util.EventObject;

/**
 * An event which represents a change in the selection range of a list.  
 */
public class ListSelectionEvent extends EventObject {

    /**
     * Constructs a list selection range changed event which the given selection range bounds.
     *
     * @param first the index of the first item in the new selection range
     * @param last the index of the last item in the new selection range
     */
     public ListSelectionEvent(Object source, int first, int last){
        super(source);
        // Enforces first <= last, so getFirstSelectionIndex is always the minimum and
        // getLastSelectionIndex the maximum.
        if(first > last) throw new IllegalArgumentException("First index cannot be greater than last.");
        m_iFirst = first;
        m_iLast = last;
    }
    
    
	/**
	 * returns the index of the first selected item.  This will be the minimum value of the selection indices.
	 */
	 public int getFirstSelectionIndex(){
	    return m_iFirst; 
	 }
    
    
	/**
	 * returns the index of the last selected item.  This will be the maximum value of the selection indices.
	 */
	 public int getLastSelectionIndex(){
	    return m_iLast; 
	 }
	 
	 
    private int m_iFirst;
    private int m_iLast;
   

}
