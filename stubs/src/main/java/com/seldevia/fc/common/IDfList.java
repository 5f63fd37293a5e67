// Stand-in for the content-server client library, which can't be had here: an indexed list.
package com.seldevia.fc.common;

public interface IDfList
{
    int getCount() throws DfException;

    Object get(int index) throws DfException;

    String getString(int index) throws DfException;

    void append(Object value) throws DfException;

    /** @return the index of the first element equal to value, or -1 */
    int findIndex(Object value) throws DfException;

    int findIdIndex(IDfId id) throws DfException;

    int findStringIndex(String value) throws DfException;

    Object remove(int index) throws DfException;
}
