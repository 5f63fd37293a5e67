package com.seldevia.web.applet.fileselector.awt;

import com.seldevia.web.applet.control.IListDataModel;

import java.util.Enumeration;

/**
 * Event sent by file selector user interface to an interested listener
 * to notify of events related to file selection interaction with end-user
 *
 */
public class FileSelectionEvent
{
    /**
     * Constructor specifying the file system model that is being used
     * by file selector containing this event.
     * @param fileModel file model represents a directory on the local filesystem
     * @exception NullPointerException if file model is null
     */
    public FileSelectionEvent( IListDataModel fileModel )
    {
        // Rejected here so the accessors below can call the model without null checks.
        if ( null == fileModel )
            throw new NullPointerException("FileSystemModel cannot be null");

        m_model = fileModel;
    }

    /**
     * Get the number of files currently listed by the file selector user interface
     * @return number of files in list
     */
    public int getCurrentFileCount()
    {
        return m_model.getSize();
    }

    /**
     * Enumerate all elements of the model.
     * @return enumeration over the model's elements
     */
    public Enumeration getSelected()
    {
       // Walks every model element, not just selected ones; callers receive one fresh enumeration
       // per call.
       return new Enumeration()
       {
           @Override
           public boolean hasMoreElements()
           {
               return index < size;
           }

           @Override
           public Object nextElement()
           {
               return m_model.getElementAt(index++);
           }

           int index = 0;
           // The size is read once when the enumeration is created, so elements added later are
           // not visited and removals can run past the end.
           int size = m_model.getSize();
       };
    }

    private IListDataModel m_model;
}
