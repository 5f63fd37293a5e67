package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.operations.contentpackage.IDfCheckinPackageItem;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.operations.contentpackage.impl.IDfInboundPackageItemInternal;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Walks inbound package items level by level: each call scans one generation and recurses with the
 * next, ending when a generation yields no new children.
 */
abstract class InboundPackageProcessor extends PackageProcessor
{

    /**
     * Recursively visits the passed package items.
     * <p>
     * Scans the passed items, then collects their children which are not found in the not-to-be-scanned set. For these
     * children, client file paths, canonical paths, files and object ids are filled in, and the steps are repeated for them.
     *
     * @throws UCFException
     */
    private void invokeScanRecursively(List<IDfInboundPackageItem> pkgItemsToBeScanned, Set pkgItemsNotToBeScanned,
                                       Set<String> filePathsScanned, Map<String, IDfClientServerFile> clPathToCSFileMap,
                                       IRegistryService regService, Map clPathToRegItemMap,
                                       Map<String, IDfInboundPackageItem> filePathToPkgItemMap,
                                       Map<String, IDfServerFile> clPathToSvPathMap)
            throws UCFException
    {
        /* Scan current population set */
        invokeScan(pkgItemsToBeScanned, filePathsScanned, clPathToSvPathMap);

        /*-------------------------------------------------------------------
         * Recursively visit children of current population set.
         * -----------------------------------------------------------------*/

        /* Place all the children of current population set into a LinkedList */
        List newPkgItemsToBeScanned = new LinkedList();
        // Every child of every item in this generation is gathered before any of them is
        // processed, so one recursive call handles the whole next level.
        Iterator itemIterator = pkgItemsToBeScanned.iterator();
        IDfInboundPackageItem pkgItem;
        while (itemIterator.hasNext())
        {
            pkgItem = (IDfInboundPackageItem) itemIterator.next();
            for (IDfEnumeration children = pkgItem.getChildren(); children.hasMoreElements();)
            {
                // The loop variable is reused for each child, so after the inner loop it no longer
                // holds the parent; it is reassigned from the outer iterator before the next
                // parent is read.
                pkgItem = (IDfInboundPackageItem) children.nextElement();
                // The exclusion set is consulted only here, so children found in it are neither
                // scanned nor recursed into, and their own descendants are never reached along
                // this path.
                if (!pkgItemsNotToBeScanned.contains(pkgItem))
                    newPkgItemsToBeScanned.add(pkgItem);
            }
        }

        /* If there are more children to be processed, recurse */
        if (newPkgItemsToBeScanned.size() > 0)
        {
            /* Place client file paths from the registry in these scanned child package items. */
            setClientFilePathFromRegistry(newPkgItemsToBeScanned, regService);
            /* Place canonical paths in these scanned child package items. */
            setClientCanonicalPaths(newPkgItemsToBeScanned);

            /* Server-File Map of scanned package items */
            Map<String, IDfServerFile> svPathMap = clPathToSvPathMap;
            /* Get files of scanned child package items. */
            getFiles(newPkgItemsToBeScanned, clPathToCSFileMap, svPathMap, Collections.emptySet());

            /* Set object ids on package items */
            for (Iterator pkgItemsIterator = newPkgItemsToBeScanned.iterator(); pkgItemsIterator.hasNext();)
            {
                // Object ids are set only after client paths, canonical paths and files are filled
                // in, since the lookups key on the inbound client full path.
                IDfInboundPackageItem aNewPkgItemsToBeScanned = (IDfInboundPackageItem) pkgItemsIterator.next();
                setObjectIdOnPkgItem(clPathToRegItemMap, filePathToPkgItemMap, aNewPkgItemsToBeScanned);
            }

            /* Recurse with scanned package items */
            invokeScanRecursively(newPkgItemsToBeScanned, pkgItemsNotToBeScanned, filePathsScanned, clPathToCSFileMap,
                                  regService, clPathToRegItemMap, filePathToPkgItemMap, clPathToSvPathMap);
        }
    }

    /**
     * Sets the object id on the passed package item, taken from a previously populated package item with the same
     * client path or else from the registry item for that path.
     */
    private void setObjectIdOnPkgItem(Map clPathToRegItemMap,
                                      Map<String, IDfInboundPackageItem> filePathToPkgItemMap,
                                      Object aNewPkgItemsToBeScanned)
    {
        // The parameter is typed Object, so anything passed in must be an inbound package item or
        // this cast throws.
        IDfInboundPackageItem pkgItem = (IDfInboundPackageItem) aNewPkgItemsToBeScanned;
        /* Check for object id in any of the origin
           package items */
        String inboundPath = PackageProcessorUtils
                .getInboundClientFullPath(pkgItem);
        // With no earlier item for this path the result is null, and the registry lookup is used
        // instead.
        IDfInboundPackageItem oldPackageItem = (IDfInboundPackageItem) filePathToPkgItemMap
                .get(inboundPath);

        /* If object id is not found, retrieve from
           registry item map */
        if (isObjectIdAvailableInPopulatedPkgItem(pkgItem, oldPackageItem))
        {
            ((IDfInboundPackageItemInternal) pkgItem)
                    .setObjectId(oldPackageItem.getObjectId());
        }
        else
        {
            /* Look up the registry item by client path */
            String regPath = PackageProcessorUtils
                    .getInboundClientFullPath(pkgItem);
            // Registry items are matched by the same inbound client full path used for the
            // earlier-item lookup.
            IRegistryItem regItem = (IRegistryItem) clPathToRegItemMap
                    .get(regPath);
            // When neither source yields an id, the item's object id is left unchanged.
            if (regItem != null)
            {
                ((IDfInboundPackageItemInternal) pkgItem)
                        .setObjectId(s_clientX.getId(regItem
                                                             .getObjectId()));
            }
        }
    }

    /**
     * Tells whether a checkin package item can take the object id of the previously populated package item.
     */
    private boolean isObjectIdAvailableInPopulatedPkgItem(
            IDfInboundPackageItem pkgItem,
            IDfInboundPackageItem oldPackageItem)
    {
        // Only checkin items inherit an id from an earlier item with the same client path, and
        // only when that earlier item already has an id; any other item falls through to the
        // registry lookup.
        return ((pkgItem instanceof IDfCheckinPackageItem)
                && oldPackageItem != null && oldPackageItem
                .getObjectId() != null);
    }

}
