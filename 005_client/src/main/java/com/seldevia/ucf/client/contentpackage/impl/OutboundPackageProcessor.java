/*
 * Runs client-side content analysis over an outbound package before it is sent. Each item that has
 * children and a file is mapped to a format through the value MIMETypeRecognizer returns for its
 * client path and the FormatMappingService singleton. When the registry has a client component
 * descriptor for that format, the class named by its entry point is loaded and instantiated for
 * that item. It is then called in the order initialize, validateEnv, patch. Items with no match
 * are left unchanged.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentanalysis.IClientContentAnalysisComponent;
import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IFormatMappingService;
import com.seldevia.ucf.client.contentpackage.IOutboundPackage;
import com.seldevia.ucf.client.contentpackage.IOutboundPackageItem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService;
import com.seldevia.ucf.common.mime.impl.MIMETypeRecognizer;

import java.util.Iterator;

public class OutboundPackageProcessor
{

    public OutboundPackageProcessor()
    {
    }

    public void postProcess(IOutboundPackage outboundPkg, IContentAnalysisComponentRegistryService regService)
        throws UCFException
    {
        // The do/while(true) with a break on hasNext is a plain loop over every item; an empty
        // package returns at once.
        Iterator pkgItemsIter = outboundPkg.getItems();
        do
        {
            if(!pkgItemsIter.hasNext())
                break;
            IOutboundPackageItem pkgItem = (IOutboundPackageItem)pkgItemsIter.next();
            // Only items with at least one child and a non-null file are analysed; all others are
            // skipped silently.
            if(pkgItem.getChildCount() != 0)
            {
                IClientServerFile file = pkgItem.getFile();
                if(file != null)
                {
                    String clientFilePath = pkgItem.getFile().getClientFilePath();
                    // The recognizer's result for the client path is what gets passed to the
                    // mapping service as the extension.
                    String extension = MIMETypeRecognizer.getType(clientFilePath);
                    IFormatMappingService formatMappingService = FormatMappingService.getInstance();
                    String format = formatMappingService.getFormatFromExtension(extension);
                    // A null format or a null descriptor means no component handles this item, so
                    // the loop moves on without error.
                    if(format != null)
                    {
                        IContentAnalysisComponentDescriptor desc = regService.getClientContentAnalysisComponentDescriptor(format);
                        if(desc != null)
                        {
                            String fullyQualifiedClassName = desc.getEntryPoint();
                            try
                            {
                                // The descriptor's entry point names the analysis component class to load
                                IClientContentAnalysisComponent component = (IClientContentAnalysisComponent)Class.forName(fullyQualifiedClassName).newInstance();
                                // A fresh component is created per matching item, so no state
                                // carries over from one item to the next.
                                component.initialize();
                                component.validateEnv();
                                component.patch(pkgItem);
                            }
                            catch(ClassNotFoundException classNotFoundException)
                            {
                                // Each reflection failure is wrapped in UCFException and leaves
                                // the method, so items after the failing one are not processed.
                                throw new UCFException(classNotFoundException);
                            }
                            catch(IllegalAccessException illegalAccessException)
                            {
                                throw new UCFException(illegalAccessException);
                            }
                            catch(InstantiationException instantiationException)
                            {
                                throw new UCFException(instantiationException);
                            }
                        }
                    }
                }
            }
        } while(true);
    }
}
