package com.seldevia.web.applet.fileselector;

import java.io.File;

/**
 * A wildcard filename filter that lets every directory through, so that the dialog can still
 * browse into folders while it shows only the matching files.
 */
public class WildcardFilenameAnyDirectoryFilter extends WildcardFilenameFilter
{
    public WildcardFilenameAnyDirectoryFilter( String wildcard )
    {
        super( wildcard );
    }

    public boolean accept( File dir, String name )
    {
        // The directory test comes first, so a folder whose name does not match the wildcard still
        // passes. It costs one file system lookup per name.
        return new File( dir, name ).isDirectory() || super.accept( dir, name );
    }
}
