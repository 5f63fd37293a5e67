/*
 * Wraps a file name for use as a map or set key; when the Windows flag is set, both hashCode and
 * equals compare the lowercased name, so the two stay consistent.
 */
package com.seldevia.ucf.server.contentpackage;

/*
 * Utility class used to wrap file name. 
 * Performs case-insensitive names comparison on Windows platfroms 
 */
public class FileName {

    private final String m_fileName;
    private final boolean m_isWin;
    
    public FileName ( String fileName, boolean isWindows ) {
        m_fileName = fileName;
        m_isWin = isWindows;
    }
    


    @Override
    public int hashCode() {
        // Lowercasing here matches equals, so with the Windows flag "A.TXT" and "a.txt" hash alike
        // and compare equal.
        return m_isWin? m_fileName.toLowerCase().hashCode(): m_fileName.hashCode();
    }



    @Override
    public boolean equals(Object name) {
        if (name == null) {
            return false;
        }
        
        if (!(name instanceof FileName)) {
            return false;
        }
        
        FileName another = (FileName)name; 
        
        if (m_isWin) {    // Ignore case
            return m_fileName.toLowerCase().equals( another.getFileName().toLowerCase());
        }
        
        return m_fileName.equals( another.getFileName() );
    }



    public String getFileName() {
        return m_fileName;
    }


}
