// Stand-in for the content-server client library, which can't be had here: the XMLTransform
// operation, which applies the item's (or the package's) stylesheet to each file-held input with
// the JDK's XSLT processor and writes the result into the package's output server folder.
package com.seldevia.operations;

import java.io.File;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.IDfXMLTransformStylesheet;
import com.seldevia.operations.contentpackage.impl.DfClientServerFile;
import com.seldevia.operations.contentpackage.impl.DfServerFile;
import com.seldevia.operations.contentpackage.impl.DfXMLTransformData;
import com.seldevia.operations.contentpackage.impl.DfXMLTransformPackage;
import com.seldevia.operations.contentpackage.impl.DfXMLTransformPackageItem;

public class DfXMLTransformOperation extends DfOperation implements IDfXMLTransformOperationInternal
{
    private String m_outputExtension = "html";

    public DfXMLTransformOperation(IDfSession session, DfXMLTransformPackage pkg)
    {
        super(session, pkg);
    }

    /** The extension of the result files (without the dot); "html" by default. */
    public void setOutputExtension(String extension)
    {
        m_outputExtension = extension;
    }

    protected void executeItem(IDfContentPackageItem pkgItem) throws DfException
    {
        DfXMLTransformPackageItem item = (DfXMLTransformPackageItem)pkgItem;
        DfXMLTransformPackage pkg = (DfXMLTransformPackage)getPackage();
        File input = serverFile(item.getInput() == null ? null : item.getInput().asFile(), "input");
        IDfXMLTransformStylesheet stylesheet = item.getStylesheet() != null ? item.getStylesheet() : pkg.getStylesheet();
        File xsl = serverFile(stylesheet == null ? null : stylesheet.asFile(), "stylesheet");

        // named after the input's client file when it came from the client
        IDfClientServerFile inputFile = item.getInput().asFile();
        String base = inputFile.getClientFile() != null ? inputFile.getClientFile().getName() : input.getName();
        int dot = base.lastIndexOf('.');
        String idealName = (dot > 0 ? base.substring(0, dot) : base) + "." + m_outputExtension;
        File outDir = pkg.getOutput() != null && pkg.getOutput().getServerFile() != null
            ? new File(pkg.getOutput().getServerFile().getFullPath()) : getWorkingDirectory();
        File out = new File(outDir, idealName);
        outDir.mkdirs();
        try
        {
            Transformer t = TransformerFactory.newInstance().newTransformer(new StreamSource(xsl));
            t.transform(new StreamSource(input), new StreamResult(out));
        }
        catch (TransformerException e)
        {
            throw new DfException(e);
        }
        item.setIdealFileName(idealName);
        if (item.getOutput() == null || item.getOutput().asFile() == null)
            item.setOutput(new DfXMLTransformData(new DfClientServerFile()));
        item.getOutput().asFile().setServerFile(new DfServerFile(out.getAbsolutePath()));
    }

    private static File serverFile(IDfClientServerFile csFile, String what) throws DfException
    {
        if (csFile == null || csFile.getServerFile() == null)
            throw new DfException("The " + what + " of the transformation is not in a server file");
        return new File(csFile.getServerFile().getFullPath());
    }
}
