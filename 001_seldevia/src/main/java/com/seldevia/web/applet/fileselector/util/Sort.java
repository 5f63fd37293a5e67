package com.seldevia.web.applet.fileselector.util;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Sorting of the file lists and of selected indexes.
 */
public class Sort
{
    /** Directories before anything else; otherwise equal. */
    public static final Comparator FILE_COMP_DIRS_FIRST = new Comparator()
    {
        public int compare( Object a, Object b )
        {
            boolean dirA = ((File) a).isDirectory();
            boolean dirB = ((File) b).isDirectory();
            // Arrays.sort on objects is stable. Sorting by name first and then with this
            // comparator therefore gives directories first, with each group still in name order.
            return dirA == dirB ? 0 : (dirA ? -1 : 1);
        }
    };

    /** By name, ignoring case; a root, whose name is empty, by its path. */
    public static final Comparator FILE_COMP_CASE_INSENSITIVE = new Comparator()
    {
        public int compare( Object a, Object b )
        {
            return name( (File) a ).compareToIgnoreCase( name( (File) b ) );
        }

        private String name( File f )
        {
            String name = f.getName();
            // A root such as "/" has an empty getName(), so it would tie with every other root.
            // Its path tells the roots apart.
            return name.length() == 0 ? f.getPath() : name;
        }
    };

    public static void objects( Object[] a, Comparator c )
    {
        Arrays.sort( a, c );
    }

    /** Sorts a[lo] up to but not including a[hi]. */
    public static void objects( Object[] a, int lo, int hi, Comparator c )
    {
        // Throws when lo > hi or when a bound lies outside the array.
        Arrays.sort( a, lo, hi, c );
    }

    /** Ascending. */
    public static void sort( int[] a )
    {
        Arrays.sort( a );
    }
}
