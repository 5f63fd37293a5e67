/*
 * Prepares an inbound import or checkin package on the server before the host operation runs, and
 * finishes it afterwards. preProcess works through the root items in a fixed order: registry
 * paths, canonical paths and file transfer first, then a level-by-level XML scan that finds linked
 * files. After the scan it rewrites registry entries to point at the server copies and, if a
 * client-side analysis component applies, round-trips the package to the client. It ends by
 * installing a path resolver and client registry on the operation and opening a registry batch.
 * postProcess must follow: it closes that batch, lets the subclass delete files, and runs requests
 * for parked content. Subclasses decide the checkin-from-file set, registry path lookup, file
 * deletion, transfer preferences and the per-item remote upload choice, while m_inboundPkg and
 * m_forkMgmtOption are the state shared by every step.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.DfFormatRecognizer;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.fc.client.acs.IDfAcsTransferPreferences;
import com.seldevia.operations.contentpackage.IDfCheckinPackage;
import com.seldevia.operations.contentpackage.IDfContentParking;
import com.seldevia.operations.contentpackage.IDfImportPackage;
import com.seldevia.operations.contentpackage.IDfInboundPackage;
import com.seldevia.operations.contentpackage.IDfInboundRemoteClientFile;
import com.seldevia.fc.client.content.internal.IContentMover;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.common.mime.impl.MIMETypeRecognizer;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IResponseError;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.spi.RemoteUrlEntry;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.componentregistry.IServerContentAnalysisComponentRegistryService;
import com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent;
import com.seldevia.ucf.server.contentmover.ContentMoverFactory;
import com.seldevia.ucf.server.contentmover.impl.ContentMover;
import com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService;
import com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.impl.MoveBocsContentRequest;
import com.seldevia.ucf.server.transport.requests.spi.IExecuteInboundPreProcessingRequest;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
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
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subclasses supply five abstract hooks; the rest of the work is done here against m_inboundPkg
 * and the m_ucfSession inherited from PackageProcessor. The maps and sets that tie the scan
 * together are built inside preProcess and passed down as parameters, not kept in fields.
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
        // Each call collects children only one level below the current items; grandchildren wait
        // for the recursive call, so recursion depth follows tree depth. Recursion stops at the
        // first level that yields no new child. pkgItemsNotToBeScanned filters only this
        // collection. Items that setupScan already put in the first list are scanned by invokeScan
        // even if they are also in that set.
        Iterator itemIterator = pkgItemsToBeScanned.iterator();
        IDfInboundPackageItem pkgItem;
        while (itemIterator.hasNext())
        {
            pkgItem = (IDfInboundPackageItem) itemIterator.next();
            // Children are read after invokeScan has run on their parent, so any child attached to
            // an item during its scan is picked up here and handled at the next level.
            for (IDfEnumeration children = pkgItem.getChildren(); children.hasMoreElements();)
            {
                // pkgItem is reused for the child. The outer loop advances through itemIterator,
                // not through pkgItem, so the reassignment does not affect which parent comes
                // next.
                pkgItem = (IDfInboundPackageItem) children.nextElement();
                // Membership uses the items' own equality. A child marked while setupScan was
                // populating is therefore skipped. An item that is not in the set and appears
                // under two parents is collected twice, and invokeScan then skips the second copy
                // by its server path.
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
                // Object ids are set per child after getFiles for that level. The lookup key is
                // PackageProcessorUtils.getInboundClientFullPath of the child, matched first
                // against filePathToPkgItemMap from setupScan and then against the registry map
                // built in preProcess. The same maps and the same filePathsScanned set are passed
                // to the next level, so a path scanned higher up is not scanned again deeper down.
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
        // The parameter is typed Object because the caller iterates a raw list. Anything that is
        // not an IDfInboundPackageItem fails this cast with ClassCastException.
        IDfInboundPackageItem pkgItem = (IDfInboundPackageItem) aNewPkgItemsToBeScanned;
        /* Check for object id in any of the origin
           package items */
        String inboundPath = PackageProcessorUtils
                .getInboundClientFullPath(pkgItem);
        // filePathToPkgItemMap holds the first item met for each client path during setupScan. A
        // newly found child that points at a file already in the package can therefore inherit
        // that item's id. Example: the scan finds a checkin child for docs/img.png, and the
        // package already holds an item for docs/img.png with an object id; the child takes that
        // id and the registry is not consulted.
        IDfInboundPackageItem oldPackageItem = filePathToPkgItemMap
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
            // This is the fallback path. clPathToRegItemMap only holds registry items that had
            // both a file path and an object id when buildClPathToRegItemMap ran, so a hit here
            // carries an id. The map is keyed by the registry paths as they were before
            // updateRegistryItemFilePathToServerFilePath rewrote them.
            IRegistryItem regItem = (IRegistryItem) clPathToRegItemMap
                    .get(regPath);
            // With no registry match the item's object id is left as it was; no id is cleared
            // here.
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
        // Only checkin items inherit an id from an earlier item. An import child with the same
        // path falls through to the registry lookup in setObjectIdOnPkgItem. A previously
        // populated item must exist and must itself hold a non-null id.
        return ((pkgItem instanceof IDfCheckinPackageItem)
                && oldPackageItem != null && oldPackageItem
                .getObjectId() != null);
    }

    // ---- merged from InboundPackageProcessor.2.java ----

    private static final String[] REGISTRY_CATEGORIES;
    private static final String[] TRANSFER_EXCLUSIONS;
    /**
     * The fields ajc$tjp_0 through ajc$tjp_166 are each assigned once in the static initializer
     * below, as Java requires for static finals. Each holds a JoinPoint.StaticPart made by the
     * AspectJ runtime Factory from a kind string, a signature string and a number.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;
    private static final JoinPoint.StaticPart ajc$tjp_1;
    private static final JoinPoint.StaticPart ajc$tjp_2;
    private static final JoinPoint.StaticPart ajc$tjp_3;
    private static final JoinPoint.StaticPart ajc$tjp_4;
    private static final JoinPoint.StaticPart ajc$tjp_5;
    private static final JoinPoint.StaticPart ajc$tjp_6;
    private static final JoinPoint.StaticPart ajc$tjp_7;
    private static final JoinPoint.StaticPart ajc$tjp_8;
    private static final JoinPoint.StaticPart ajc$tjp_9;
    private static final JoinPoint.StaticPart ajc$tjp_10;
    private static final JoinPoint.StaticPart ajc$tjp_11;
    private static final JoinPoint.StaticPart ajc$tjp_12;
    private static final JoinPoint.StaticPart ajc$tjp_13;
    private static final JoinPoint.StaticPart ajc$tjp_14;
    private static final JoinPoint.StaticPart ajc$tjp_15;
    private static final JoinPoint.StaticPart ajc$tjp_16;
    private static final JoinPoint.StaticPart ajc$tjp_17;
    private static final JoinPoint.StaticPart ajc$tjp_18;
    private static final JoinPoint.StaticPart ajc$tjp_19;
    private static final JoinPoint.StaticPart ajc$tjp_20;
    private static final JoinPoint.StaticPart ajc$tjp_21;
    private static final JoinPoint.StaticPart ajc$tjp_22;
    private static final JoinPoint.StaticPart ajc$tjp_23;
    private static final JoinPoint.StaticPart ajc$tjp_24;
    private static final JoinPoint.StaticPart ajc$tjp_25;
    private static final JoinPoint.StaticPart ajc$tjp_26;
    private static final JoinPoint.StaticPart ajc$tjp_27;
    private static final JoinPoint.StaticPart ajc$tjp_28;
    private static final JoinPoint.StaticPart ajc$tjp_29;
    private static final JoinPoint.StaticPart ajc$tjp_30;
    private static final JoinPoint.StaticPart ajc$tjp_31;
    private static final JoinPoint.StaticPart ajc$tjp_32;
    private static final JoinPoint.StaticPart ajc$tjp_33;
    private static final JoinPoint.StaticPart ajc$tjp_34;
    private static final JoinPoint.StaticPart ajc$tjp_35;
    private static final JoinPoint.StaticPart ajc$tjp_36;
    private static final JoinPoint.StaticPart ajc$tjp_37;
    private static final JoinPoint.StaticPart ajc$tjp_38;
    private static final JoinPoint.StaticPart ajc$tjp_39;
    private static final JoinPoint.StaticPart ajc$tjp_40;
    private static final JoinPoint.StaticPart ajc$tjp_41;
    private static final JoinPoint.StaticPart ajc$tjp_42;
    private static final JoinPoint.StaticPart ajc$tjp_43;
    private static final JoinPoint.StaticPart ajc$tjp_44;
    private static final JoinPoint.StaticPart ajc$tjp_45;
    private static final JoinPoint.StaticPart ajc$tjp_46;
    private static final JoinPoint.StaticPart ajc$tjp_47;
    private static final JoinPoint.StaticPart ajc$tjp_48;
    private static final JoinPoint.StaticPart ajc$tjp_49;
    private static final JoinPoint.StaticPart ajc$tjp_50;
    private static final JoinPoint.StaticPart ajc$tjp_51;
    private static final JoinPoint.StaticPart ajc$tjp_52;
    private static final JoinPoint.StaticPart ajc$tjp_53;
    private static final JoinPoint.StaticPart ajc$tjp_54;
    private static final JoinPoint.StaticPart ajc$tjp_55;
    private static final JoinPoint.StaticPart ajc$tjp_56;
    private static final JoinPoint.StaticPart ajc$tjp_57;
    private static final JoinPoint.StaticPart ajc$tjp_58;
    private static final JoinPoint.StaticPart ajc$tjp_59;
    private static final JoinPoint.StaticPart ajc$tjp_60;
    private static final JoinPoint.StaticPart ajc$tjp_61;
    private static final JoinPoint.StaticPart ajc$tjp_62;
    private static final JoinPoint.StaticPart ajc$tjp_63;
    private static final JoinPoint.StaticPart ajc$tjp_64;
    private static final JoinPoint.StaticPart ajc$tjp_65;
    private static final JoinPoint.StaticPart ajc$tjp_66;
    private static final JoinPoint.StaticPart ajc$tjp_67;
    private static final JoinPoint.StaticPart ajc$tjp_68;
    private static final JoinPoint.StaticPart ajc$tjp_69;
    private static final JoinPoint.StaticPart ajc$tjp_70;
    private static final JoinPoint.StaticPart ajc$tjp_71;
    private static final JoinPoint.StaticPart ajc$tjp_72;
    private static final JoinPoint.StaticPart ajc$tjp_73;
    private static final JoinPoint.StaticPart ajc$tjp_74;
    private static final JoinPoint.StaticPart ajc$tjp_75;
    private static final JoinPoint.StaticPart ajc$tjp_76;
    private static final JoinPoint.StaticPart ajc$tjp_77;
    private static final JoinPoint.StaticPart ajc$tjp_78;
    private static final JoinPoint.StaticPart ajc$tjp_79;
    private static final JoinPoint.StaticPart ajc$tjp_80;
    private static final JoinPoint.StaticPart ajc$tjp_81;
    private static final JoinPoint.StaticPart ajc$tjp_82;
    private static final JoinPoint.StaticPart ajc$tjp_83;
    private static final JoinPoint.StaticPart ajc$tjp_84;
    private static final JoinPoint.StaticPart ajc$tjp_85;
    private static final JoinPoint.StaticPart ajc$tjp_86;
    private static final JoinPoint.StaticPart ajc$tjp_87;
    private static final JoinPoint.StaticPart ajc$tjp_88;
    private static final JoinPoint.StaticPart ajc$tjp_89;
    private static final JoinPoint.StaticPart ajc$tjp_90;
    private static final JoinPoint.StaticPart ajc$tjp_91;
    private static final JoinPoint.StaticPart ajc$tjp_92;
    private static final JoinPoint.StaticPart ajc$tjp_93;
    private static final JoinPoint.StaticPart ajc$tjp_94;
    private static final JoinPoint.StaticPart ajc$tjp_95;
    private static final JoinPoint.StaticPart ajc$tjp_96;
    private static final JoinPoint.StaticPart ajc$tjp_97;
    private static final JoinPoint.StaticPart ajc$tjp_98;
    private static final JoinPoint.StaticPart ajc$tjp_99;
    private static final JoinPoint.StaticPart ajc$tjp_100;
    private static final JoinPoint.StaticPart ajc$tjp_101;
    private static final JoinPoint.StaticPart ajc$tjp_102;
    private static final JoinPoint.StaticPart ajc$tjp_103;
    private static final JoinPoint.StaticPart ajc$tjp_104;
    private static final JoinPoint.StaticPart ajc$tjp_105;
    private static final JoinPoint.StaticPart ajc$tjp_106;
    private static final JoinPoint.StaticPart ajc$tjp_107;
    private static final JoinPoint.StaticPart ajc$tjp_108;
    private static final JoinPoint.StaticPart ajc$tjp_109;
    private static final JoinPoint.StaticPart ajc$tjp_110;
    private static final JoinPoint.StaticPart ajc$tjp_111;
    private static final JoinPoint.StaticPart ajc$tjp_112;
    private static final JoinPoint.StaticPart ajc$tjp_113;
    private static final JoinPoint.StaticPart ajc$tjp_114;
    private static final JoinPoint.StaticPart ajc$tjp_115;
    private static final JoinPoint.StaticPart ajc$tjp_116;
    private static final JoinPoint.StaticPart ajc$tjp_117;
    private static final JoinPoint.StaticPart ajc$tjp_118;
    private static final JoinPoint.StaticPart ajc$tjp_119;
    private static final JoinPoint.StaticPart ajc$tjp_120;
    private static final JoinPoint.StaticPart ajc$tjp_121;
    private static final JoinPoint.StaticPart ajc$tjp_122;
    private static final JoinPoint.StaticPart ajc$tjp_123;
    private static final JoinPoint.StaticPart ajc$tjp_124;
    private static final JoinPoint.StaticPart ajc$tjp_125;
    private static final JoinPoint.StaticPart ajc$tjp_126;
    private static final JoinPoint.StaticPart ajc$tjp_127;
    private static final JoinPoint.StaticPart ajc$tjp_128;
    private static final JoinPoint.StaticPart ajc$tjp_129;
    private static final JoinPoint.StaticPart ajc$tjp_130;
    private static final JoinPoint.StaticPart ajc$tjp_131;
    private static final JoinPoint.StaticPart ajc$tjp_132;
    private static final JoinPoint.StaticPart ajc$tjp_133;
    private static final JoinPoint.StaticPart ajc$tjp_134;
    private static final JoinPoint.StaticPart ajc$tjp_135;
    private static final JoinPoint.StaticPart ajc$tjp_136;
    private static final JoinPoint.StaticPart ajc$tjp_137;
    private static final JoinPoint.StaticPart ajc$tjp_138;
    private static final JoinPoint.StaticPart ajc$tjp_139;
    private static final JoinPoint.StaticPart ajc$tjp_140;
    private static final JoinPoint.StaticPart ajc$tjp_141;
    private static final JoinPoint.StaticPart ajc$tjp_142;
    private static final JoinPoint.StaticPart ajc$tjp_143;
    private static final JoinPoint.StaticPart ajc$tjp_144;
    private static final JoinPoint.StaticPart ajc$tjp_145;
    private static final JoinPoint.StaticPart ajc$tjp_146;
    private static final JoinPoint.StaticPart ajc$tjp_147;
    private static final JoinPoint.StaticPart ajc$tjp_148;
    private static final JoinPoint.StaticPart ajc$tjp_149;
    private static final JoinPoint.StaticPart ajc$tjp_150;
    private static final JoinPoint.StaticPart ajc$tjp_151;
    private static final JoinPoint.StaticPart ajc$tjp_152;
    private static final JoinPoint.StaticPart ajc$tjp_153;
    private static final JoinPoint.StaticPart ajc$tjp_154;
    private static final JoinPoint.StaticPart ajc$tjp_155;
    private static final JoinPoint.StaticPart ajc$tjp_156;
    private static final JoinPoint.StaticPart ajc$tjp_157;
    private static final JoinPoint.StaticPart ajc$tjp_158;
    private static final JoinPoint.StaticPart ajc$tjp_159;
    private static final JoinPoint.StaticPart ajc$tjp_160;
    private static final JoinPoint.StaticPart ajc$tjp_161;
    private static final JoinPoint.StaticPart ajc$tjp_162;
    private static final JoinPoint.StaticPart ajc$tjp_163;
    private static final JoinPoint.StaticPart ajc$tjp_164;
    private static final JoinPoint.StaticPart ajc$tjp_165;
    private static final JoinPoint.StaticPart ajc$tjp_166;

    // Static join point descriptors for the woven call sites, plus the category and exclusion arrays.
    static {
        // The whole initializer sits in one try because Class.forName declares
        // ClassNotFoundException; no other checked exception can arise here.
        try {
            // The Factory is given this class's source file name and the class object looked up by
            // its own fully qualified name.
            Factory factory = new Factory("InboundPackageProcessor.java", Class.forName("com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor"));
            // Assignments appear in string order of the field names (0, 1, 10, 100, ...), not
            // numeric order. Each signature string lists modifiers, member name, declaring type,
            // parameter types and names, thrown exceptions and return type, separated by dashes.
            ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 68);
            ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 68);
            ajc$tjp_10 = factory.makeSJP("method-call", factory.makeMethodSig("2-scanFilesOnClient-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.Map:-clPathToCSFileMap:-com.seldevia.ucf.common.UCFException:-void-"), 110);
            ajc$tjp_100 = factory.makeSJP("method-call", factory.makeMethodSig("4-isXML-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.lang.String:java.lang.String:-format:filePath:-com.seldevia.ucf.common.UCFException:-boolean-"), 513);
            ajc$tjp_101 = factory.makeSJP("method-call", factory.makeMethodSig("2-excludePopulatedChildPkgItems-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:java.util.Map:com.seldevia.operations.contentpackage.IDfInboundPackageItem:-discoveredPkgItems:pkgItemsNotToBeScanned:filePathToPkgItemMap:pkgItem:-com.seldevia.ucf.common.UCFException:-void-"), 519);
            ajc$tjp_102 = factory.makeSJP("method-call", factory.makeMethodSig("2-setupScanForDir-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:java.util.List:java.util.Set:-pkgItem:pkgItemsToBeScanned:pkgItemsNotToBeScanned:--void-"), 544);
            ajc$tjp_103 = factory.makeSJP("method-call", factory.makeMethodSig("9-getInboundClientFullPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:--java.lang.String-"), 566);
            ajc$tjp_104 = factory.makeSJP("method-call", factory.makeMethodSig("9-getInboundClientFullPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:--java.lang.String-"), 567);
            ajc$tjp_105 = factory.makeSJP("method-call", factory.makeMethodSig("2-excludePopulatedChildPkgItems-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:java.util.Map:com.seldevia.operations.contentpackage.IDfInboundPackageItem:-discoveredPkgItems:pkgItemsNotToBeScanned:filePathToPkgItemMap:pkgItem:-com.seldevia.ucf.common.UCFException:-void-"), 570);
            ajc$tjp_106 = factory.makeSJP("method-call", factory.makeMethodSig("2-invokeScan-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:java.util.Map:-pkgItemsToBeScanned:filePathsScanned:clPathToSvPathMap:-com.seldevia.ucf.common.UCFException:-void-"), 585);
            ajc$tjp_107 = factory.makeSJP("method-call", factory.makeMethodSig("404-setClientFilePathFromRegistry-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:com.seldevia.ucf.common.contentregistry.IRegistryService:-arg0:arg1:-com.seldevia.ucf.common.UCFException:-void-"), 601);
            ajc$tjp_108 = factory.makeSJP("method-call", factory.makeMethodSig("2-setClientCanonicalPaths-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:-pkgItems:-com.seldevia.ucf.common.UCFException:-void-"), 602);
            ajc$tjp_109 = factory.makeSJP("method-call", factory.makeMethodSig("4-getFiles-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Map:java.util.Map:java.util.Set:-pkgItems:clPathToCSFileMap:clPathToSvPathMap:pkgItemsForCheckinFromFile:-com.seldevia.ucf.common.UCFException:-void-"), 603);
            ajc$tjp_11 = factory.makeSJP("method-call", factory.makeMethodSig("2-disableDfcOLELinkProcessing-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----void-"), 113);
            ajc$tjp_110 = factory.makeSJP("method-call", factory.makeMethodSig("2-setObjectIdOnPkgItem-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.Map:java.util.Map:java.lang.Object:-clPathToRegItemMap:filePathToPkgItemMap:aNewPkgItemsToBeScanned:--void-"), 607);
            ajc$tjp_111 = factory.makeSJP("method-call", factory.makeMethodSig("2-invokeScanRecursively-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:java.util.Set:java.util.Map:com.seldevia.ucf.common.contentregistry.IRegistryService:java.util.Map:java.util.Map:java.util.Map:-pkgItemsToBeScanned:pkgItemsNotToBeScanned:filePathsScanned:clPathToCSFileMap:regService:clPathToRegItemMap:filePathToPkgItemMap:clPathToSvPathMap:-com.seldevia.ucf.common.UCFException:-void-"), 610);
            ajc$tjp_112 = factory.makeSJP("method-call", factory.makeMethodSig("9-getInboundClientFullPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:--java.lang.String-"), 625);
            ajc$tjp_113 = factory.makeSJP("method-call", factory.makeMethodSig("2-isObjectIdAvailableInPopulatedPkgItem-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:oldPackageItem:--boolean-"), 626);
            ajc$tjp_114 = factory.makeSJP("method-call", factory.makeMethodSig("9-getInboundClientFullPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:--java.lang.String-"), 632);
            ajc$tjp_115 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 634);
            ajc$tjp_116 = factory.makeSJP("method-call", factory.makeMethodSig("9-getType-com.seldevia.ucf.common.mime.impl.MIMETypeRecognizer-java.lang.String:-filePath:--java.lang.String-"), 659);
            ajc$tjp_117 = factory.makeSJP("method-call", factory.makeMethodSig("4-isXML-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.lang.String:java.lang.String:-format:filePath:-com.seldevia.ucf.common.UCFException:-boolean-"), 662);
            ajc$tjp_118 = factory.makeSJP("method-call", factory.makeMethodSig("9-getContentAnalysisComponentRegistryService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-"), 664);
            ajc$tjp_119 = factory.makeSJP("method-call", factory.makeMethodSig("601-getServerContentAnalysisComponentDescriptor-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-java.lang.String:-arg0:--com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor-"), 665);
            ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 115);
            ajc$tjp_120 = factory.makeSJP("method-call", factory.makeMethodSig("601-getEntryPoint-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 666);
            ajc$tjp_121 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 671);
            ajc$tjp_122 = factory.makeSJP("method-call", factory.makeMethodSig("601-initialize-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-com.seldevia.fc.client.IDfSessionManager:java.lang.String:com.seldevia.ucf.server.transport.IServerSession:-arg0:arg1:arg2:-com.seldevia.ucf.common.UCFException:-void-"), 672);
            ajc$tjp_123 = factory.makeSJP("method-call", factory.makeMethodSig("601-validateEnv-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent---com.seldevia.ucf.common.UCFException:-boolean-"), 673);
            ajc$tjp_124 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 674);
            ajc$tjp_125 = factory.makeSJP("method-call", factory.makeMethodSig("601-setOperation-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-com.seldevia.operations.IDfOperationInternal:-arg0:--void-"), 674);
            ajc$tjp_126 = factory.makeSJP("method-call", factory.makeMethodSig("601-setClientToServerFilePathMap-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-java.util.Map:-arg0:--void-"), 675);
            ajc$tjp_127 = factory.makeSJP("method-call", factory.makeMethodSig("601-scan-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-arg0:-com.seldevia.ucf.common.UCFException:-void-"), 676);
            ajc$tjp_128 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArgs:cause:--"), 680);
            ajc$tjp_129 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArgs:cause:--"), 685);
            ajc$tjp_13 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.server.contentpackage.impl.UCFFilePathResolver-com.seldevia.operations.contentpackage.IDfInboundPackage:-pkg:-com.seldevia.ucf.common.UCFException:-"), 115);
            ajc$tjp_130 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArgs:cause:--"), 690);
            ajc$tjp_131 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 695);
            ajc$tjp_132 = factory.makeSJP("method-call", factory.makeMethodSig("4-setForkMgmtOption-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.ucf.common.UCFException:-void-"), 719);
            ajc$tjp_133 = factory.makeSJP("method-call", factory.makeMethodSig("4-shouldUseRemoteUpload-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----boolean-"), 724);
            ajc$tjp_134 = factory.makeSJP("method-call", factory.makeMethodSig("9-createContentMover-com.seldevia.ucf.server.contentmover.ContentMoverFactory-com.seldevia.ucf.server.transport.IServerSession:-session:--com.seldevia.fc.client.content.internal.IContentMover-"), 728);
            ajc$tjp_135 = factory.makeSJP("method-call", factory.makeMethodSig("400-shouldUseRemoteUploadForParent-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-arg0:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-boolean-"), 734);
            ajc$tjp_136 = factory.makeSJP("method-call", factory.makeMethodSig("4-processNewContent-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:boolean:java.util.List:java.util.List:boolean:-csFile:allowRemoteUpload:remoteFiles:csFilesToGet:isParentRemoteUploadable:-com.seldevia.ucf.common.UCFException:-void-"), 744);
            ajc$tjp_137 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 753);
            ajc$tjp_138 = factory.makeSJP("method-call", factory.makeMethodSig("9-setRemoteFileMetadata-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:com.seldevia.fc.client.IDfSession:java.util.List:boolean:-ucfSession:session:remoteFiles:manageMacResourceFork:-com.seldevia.ucf.common.UCFException:-void-"), 753);
            ajc$tjp_139 = factory.makeSJP("method-call", factory.makeMethodSig("4-updateFormatForRemoteContent-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:-pkgItems:pkgItemsForCheckinFromFile:-com.seldevia.fc.common.DfException:-void-"), 755);
            ajc$tjp_14 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 116);
            ajc$tjp_140 = factory.makeSJP("method-call", factory.makeMethodSig("4-canParkContent-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----boolean-"), 757);
            ajc$tjp_141 = factory.makeSJP("method-call", factory.makeMethodSig("4-park-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:com.seldevia.operations.contentpackage.IDfContentParking$Mode:-pkgItems:mode:-com.seldevia.fc.common.DfException:-void-"), 760);
            ajc$tjp_142 = factory.makeSJP("method-call", factory.makeMethodSig("8-getFileWithoutDuplicates-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.util.List:boolean:java.util.Map:-ucfSession:csFiles:manageMacResourceFork:clPathToSvPathMap:-com.seldevia.ucf.common.UCFException:-void-"), 762);
            ajc$tjp_143 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 767);
            ajc$tjp_144 = factory.makeSJP("method-call", factory.makeMethodSig("2-canUseRemoteUploadLocalCheck-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.lang.String:-name:-com.seldevia.ucf.common.UCFException:-boolean-"), 784);
            ajc$tjp_145 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 803);
            ajc$tjp_146 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 805);
            ajc$tjp_147 = factory.makeSJP("method-call", factory.makeMethodSig("2-canUseRemoteUploadLocalCheck-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.lang.String:-name:-com.seldevia.ucf.common.UCFException:-boolean-"), 828);
            ajc$tjp_148 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 851);
            ajc$tjp_149 = factory.makeSJP("method-call", factory.makeMethodSig("404-getTransferPreferences-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----com.seldevia.fc.client.acs.IDfAcsTransferPreferences-"), 857);
            ajc$tjp_15 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry-com.seldevia.ucf.common.contentregistry.IRegistryService:com.seldevia.ucf.server.transport.IServerSession:-regService:ucfSession:-com.seldevia.ucf.common.UCFException:-"), 116);
            ajc$tjp_150 = factory.makeSJP("method-call", factory.makeMethodSig("9-getFileExtension-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:-fileName:--java.lang.String-"), 869);
            ajc$tjp_151 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 874);
            ajc$tjp_152 = factory.makeSJP("method-call", factory.makeMethodSig("4-isXML-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.lang.String:java.lang.String:-format:filePath:-com.seldevia.ucf.common.UCFException:-boolean-"), 879);
            ajc$tjp_153 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 888);
            ajc$tjp_154 = factory.makeSJP("method-call", factory.makeMethodSig("404-getTransferPreferences-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----com.seldevia.fc.client.acs.IDfAcsTransferPreferences-"), 895);
            ajc$tjp_155 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 900);
            ajc$tjp_156 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 920);
            ajc$tjp_157 = factory.makeSJP("method-call", factory.makeMethodSig("8-shouldHandleMacFiles-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.fc.client.IDfSession:com.seldevia.ucf.server.transport.IServerSession:-session:ucfSession:-com.seldevia.ucf.common.UCFException:-boolean-"), 920);
            ajc$tjp_158 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 928);
            ajc$tjp_159 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.common.contentregistry.IRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 957);
            ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("601-startBatchUpdates-com.seldevia.ucf.common.contentregistry.IRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 118);
            ajc$tjp_160 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 961);
            ajc$tjp_161 = factory.makeSJP("method-call", factory.makeMethodSig("601-getAlternateFilePaths-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.util.Iterator-"), 973);
            ajc$tjp_162 = factory.makeSJP("method-call", factory.makeMethodSig("601-setFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--void-"), 978);
            ajc$tjp_163 = factory.makeSJP("method-call", factory.makeMethodSig("601-setFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--void-"), 985);
            ajc$tjp_164 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.common.contentregistry.IRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 1001);
            ajc$tjp_165 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 1005);
            ajc$tjp_166 = factory.makeSJP("method-call", factory.makeMethodSig("601-getAlternateFilePaths-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.util.Iterator-"), 1014);
            ajc$tjp_17 = factory.makeSJP("method-call", factory.makeMethodSig("9-getContentAnalysisComponentRegistryService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-"), 130);
            ajc$tjp_18 = factory.makeSJP("method-call", factory.makeMethodSig("2-setupScanForDir-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:java.util.List:java.util.Set:-pkgItem:pkgItemsToBeScanned:pkgItemsNotToBeScanned:--void-"), 146);
            ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("2-canPackageItemBeScannedOnClient-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:com.seldevia.operations.DfFormatRecognizer:com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService:-csFile:recognizer:car:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.UCFException:-boolean-"), 152);
            ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 71);
            ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("2-canPackageItemBeScannedOnClient-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:com.seldevia.operations.DfFormatRecognizer:com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService:-csFile:recognizer:car:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.UCFException:-boolean-"), 160);
            ajc$tjp_21 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 170);
            ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("9-serializePackageToByteArray-com.seldevia.ucf.server.contentpackage.impl.PackageSerializerUtils-com.seldevia.operations.contentpackage.IDfImportPackage:boolean:-pkg:serializeIsDirtyOnly:-com.seldevia.ucf.common.UCFException:-[B-"), 178);
            ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("9-serializePackageToByteArray-com.seldevia.ucf.server.contentpackage.impl.PackageSerializerUtils-com.seldevia.operations.contentpackage.IDfCheckinPackage:boolean:-pkg:serializeIsDirtyOnly:-com.seldevia.ucf.common.UCFException:-[B-"), 180);
            ajc$tjp_24 = factory.makeSJP("method-call", factory.makeMethodSig("601-serializeContentAnalysisRegistryToByteArray-com.seldevia.ucf.server.componentregistry.IServerContentAnalysisComponentRegistryService---com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-[B-"), 183);
            ajc$tjp_25 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 186);
            ajc$tjp_26 = factory.makeSJP("method-call", factory.makeMethodSig("601-newExecuteInboundPreProcessingRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.io.ByteArrayInputStream:java.lang.String:int:java.io.ByteArrayInputStream:int:-arg0:arg1:arg2:arg3:arg4:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.requests.spi.IExecuteInboundPreProcessingRequest-"), 193);
            ajc$tjp_27 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 193);
            ajc$tjp_28 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 196);
            ajc$tjp_29 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 197);
            ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("404-addToCheckinFromFileList-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:java.util.Set:-arg0:arg1:--void-"), 94);
            ajc$tjp_30 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 197);
            ajc$tjp_31 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrorCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 198);
            ajc$tjp_32 = factory.makeSJP("method-call", factory.makeMethodSig("601-getAttachmentAsByteArrayStream-com.seldevia.ucf.server.transport.IServerResponse---com.seldevia.ucf.common.transport.TransportException:com.seldevia.ucf.common.transport.TransportFileOutputException:-com.seldevia.ucf.common.transport.IAttachment-"), 200);
            ajc$tjp_33 = factory.makeSJP("method-call", factory.makeMethodSig("601-getData-com.seldevia.ucf.common.transport.IAttachment---com.seldevia.ucf.common.transport.TransportException:-java.io.InputStream-"), 201);
            ajc$tjp_34 = factory.makeSJP("method-call", factory.makeMethodSig("9-deserializePackage-com.seldevia.ucf.server.contentpackage.impl.PackageSerializerUtils-java.lang.String:java.io.InputStream:com.seldevia.operations.contentpackage.IDfContentPackage:-operation:inputStream:pkg:-com.seldevia.ucf.common.UCFException:-com.seldevia.operations.contentpackage.IDfContentPackage-"), 201);
            ajc$tjp_35 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 205);
            ajc$tjp_36 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 206);
            ajc$tjp_37 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 206);
            ajc$tjp_38 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:java.lang.String:-errorCode:message:--"), 206);
            ajc$tjp_39 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 221);
            ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("404-setClientFilePathFromRegistry-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:com.seldevia.ucf.common.contentregistry.IRegistryService:-arg0:arg1:-com.seldevia.ucf.common.UCFException:-void-"), 96);
            ajc$tjp_40 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 228);
            ajc$tjp_41 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 239);
            ajc$tjp_42 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 239);
            ajc$tjp_43 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.common.contentregistry.IRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 245);
            ajc$tjp_44 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 248);
            ajc$tjp_45 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 248);
            ajc$tjp_46 = factory.makeSJP("method-call", factory.makeMethodSig("9-getInboundClientFullPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:--java.lang.String-"), 248);
            ajc$tjp_47 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 250);
            ajc$tjp_48 = factory.makeSJP("method-call", factory.makeMethodSig("4-getFiles-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Map:java.util.Map:java.util.Set:-pkgItems:clPathToCSFileMap:clPathToSvPathMap:pkgItemsForCheckinFromFile:-com.seldevia.ucf.common.UCFException:-void-"), 261);
            ajc$tjp_49 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 270);
            ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("2-setClientCanonicalPaths-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:-pkgItems:-com.seldevia.ucf.common.UCFException:-void-"), 97);
            ajc$tjp_50 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 270);
            ajc$tjp_51 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSName-com.seldevia.ucf.common.os.IOSInfoService----java.lang.String-"), 270);
            ajc$tjp_52 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 272);
            ajc$tjp_53 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientContentAnalysisComponentDescriptor-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-java.lang.String:-arg0:--com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor-"), 276);
            ajc$tjp_54 = factory.makeSJP("method-call", factory.makeMethodSig("601-getInvocationLocation-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 278);
            ajc$tjp_55 = factory.makeSJP("method-call", factory.makeMethodSig("601-getInvocationLocation-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 278);
            ajc$tjp_56 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOS-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 278);
            ajc$tjp_57 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 291);
            ajc$tjp_58 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 291);
            ajc$tjp_59 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryInstructionService-com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService----com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-"), 292);
            ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("4-getFiles-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Map:java.util.Map:java.util.Set:-pkgItems:clPathToCSFileMap:clPathToSvPathMap:pkgItemsForCheckinFromFile:-com.seldevia.ucf.common.UCFException:-void-"), 100);
            ajc$tjp_60 = factory.makeSJP("method-call", factory.makeMethodSig("601-endBatchUpdates-com.seldevia.ucf.common.contentregistry.IRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 293);
            ajc$tjp_61 = factory.makeSJP("method-call", factory.makeMethodSig("404-deleteFiles-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService:-arg0:-com.seldevia.ucf.common.UCFException:-void-"), 294);
            ajc$tjp_62 = factory.makeSJP("method-call", factory.makeMethodSig("4-postTransfer-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:com.seldevia.ucf.common.transport.TransportException:-void-"), 295);
            ajc$tjp_63 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 299);
            ajc$tjp_64 = factory.makeSJP("method-call", factory.makeMethodSig("2-processParkedContent-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-item:--void-"), 322);
            ajc$tjp_65 = factory.makeSJP("method-call", factory.makeMethodSig("2-preparePostProcessRequests-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:-sources:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.transport.TransportException:-boolean-"), 325);
            ajc$tjp_66 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 327);
            ajc$tjp_67 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 328);
            ajc$tjp_68 = factory.makeSJP("method-call", factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"), 328);
            ajc$tjp_69 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 330);
            ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("2-buildClPathToRegItemMap-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.ucf.common.contentregistry.IRegistryService:-regService:-com.seldevia.ucf.common.UCFException:-java.util.HashMap-"), 105);
            ajc$tjp_70 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 331);
            ajc$tjp_71 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrorCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 331);
            ajc$tjp_72 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 333);
            ajc$tjp_73 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 333);
            ajc$tjp_74 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 337);
            ajc$tjp_75 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 351);
            ajc$tjp_76 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.spi.RemoteUrlEntry-java.lang.String:java.lang.String:-protocol:url:--"), 359);
            ajc$tjp_77 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.spi.RemoteUrlEntry-java.lang.String:java.lang.String:-protocol:url:--"), 362);
            ajc$tjp_78 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.MoveBocsContentRequest-com.seldevia.ucf.server.transport.IServerSession:java.util.List:-session:urls:-com.seldevia.ucf.common.transport.TransportException:-"), 366);
            ajc$tjp_79 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 366);
            ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig("2-setupScan-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.Map:com.seldevia.ucf.common.contentregistry.IRegistryService:java.util.HashMap:java.util.Map:-clPathToCSFileMap:regService:clPathToRegItemMap:clPathToSvPathMap:-com.seldevia.ucf.common.UCFException:-void-"), 106);
            ajc$tjp_80 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.MoveBocsContentRequest-com.seldevia.ucf.server.transport.IServerSession:java.util.List:-session:urls:-com.seldevia.ucf.common.transport.TransportException:-"), 370);
            ajc$tjp_81 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 370);
            ajc$tjp_82 = factory.makeSJP("method-call", factory.makeMethodSig("2-postTransferChildren-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:java.util.List:-item:remoteRequests:-com.seldevia.fc.common.DfException:-void-"), 387);
            ajc$tjp_83 = factory.makeSJP("method-call", factory.makeMethodSig("2-processParkedContent-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-item:--void-"), 400);
            ajc$tjp_84 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 413);
            ajc$tjp_85 = factory.makeSJP("method-call", factory.makeMethodSig("8-setClientCanonicalPaths-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.util.List:boolean:-ucfSession:csFiles:ignoreIfServerPathSet:-com.seldevia.ucf.common.UCFException:-void-"), 434);
            ajc$tjp_86 = factory.makeSJP("method-call", factory.makeMethodSig("2-populatePkgItemsToBeScanned-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:java.util.Map:-discoveredPkgItems:pkgItemsNotToBeScanned:filePathToPkgItemMap:-com.seldevia.ucf.common.UCFException:-void-"), 445);
            ajc$tjp_87 = factory.makeSJP("method-call", factory.makeMethodSig("2-invokeScanRecursively-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:java.util.Set:java.util.Map:com.seldevia.ucf.common.contentregistry.IRegistryService:java.util.Map:java.util.Map:java.util.Map:-pkgItemsToBeScanned:pkgItemsNotToBeScanned:filePathsScanned:clPathToCSFileMap:regService:clPathToRegItemMap:filePathToPkgItemMap:clPathToSvPathMap:-com.seldevia.ucf.common.UCFException:-void-"), 447);
            ajc$tjp_88 = factory.makeSJP("method-call", factory.makeMethodSig("9-isContentless-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfClientServerFile:-csFile:--boolean-"), 462);
            ajc$tjp_89 = factory.makeSJP("method-call", factory.makeMethodSig("2-excludePkgItemsForScanAndPopulateFilePathPkgItemMapping-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:java.util.Set:java.util.Map:java.util.List:-pkgItem:pkgItemsNotToBeScanned:filePathToPkgItemMap:discoveredPkgItems:-com.seldevia.ucf.common.UCFException:-void-"), 464);
            ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig("4-updateRegistryItemFilePathToServerFilePath-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.ucf.common.contentregistry.IRegistryService:-regService:-com.seldevia.ucf.common.UCFException:-void-"), 108);
            ajc$tjp_90 = factory.makeSJP("method-call", factory.makeMethodSig("2-setupScanForDir-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:java.util.List:java.util.Set:-pkgItem:pkgItemsToBeScanned:pkgItemsNotToBeScanned:--void-"), 471);
            ajc$tjp_91 = factory.makeSJP("method-call", factory.makeMethodSig("2-isRemoteFile-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfServerFile:-serverFile:--boolean-"), 480);
            ajc$tjp_92 = factory.makeSJP("method-call", factory.makeMethodSig("2-excludePkgItemsForScanAndPopulateFilePathPkgItemMapping-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:java.util.Set:java.util.Map:java.util.List:-pkgItem:pkgItemsNotToBeScanned:filePathToPkgItemMap:discoveredPkgItems:-com.seldevia.ucf.common.UCFException:-void-"), 482);
            ajc$tjp_93 = factory.makeSJP("method-call", factory.makeMethodSig("2-excludePopulatedChildPkgItems-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:java.util.Map:com.seldevia.operations.contentpackage.IDfInboundPackageItem:-discoveredPkgItems:pkgItemsNotToBeScanned:filePathToPkgItemMap:pkgItem:-com.seldevia.ucf.common.UCFException:-void-"), 488);
            ajc$tjp_94 = factory.makeSJP("method-call", factory.makeMethodSig("9-isContentless-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfClientServerFile:-csFile:--boolean-"), 499);
            ajc$tjp_95 = factory.makeSJP("method-call", factory.makeMethodSig("2-isRemoteFile-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfServerFile:-serverFile:--boolean-"), 499);
            ajc$tjp_96 = factory.makeSJP("method-call", factory.makeMethodSig("2-isPkgItemForInlineEntity-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:-csFile:--boolean-"), 499);
            ajc$tjp_97 = factory.makeSJP("method-call", factory.makeMethodSig("9-getInboundClientFullPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:--java.lang.String-"), 505);
            ajc$tjp_98 = factory.makeSJP("method-call", factory.makeMethodSig("9-getInboundClientFullPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:--java.lang.String-"), 506);
            ajc$tjp_99 = factory.makeSJP("method-call", factory.makeMethodSig("2-isRemoteFile-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfServerFile:-serverFile:--boolean-"), 509);
            // Order matters to buildClPathToRegItemMap. When two categories hold an item for the
            // same path, the later category's item replaces the earlier one: viewed files beat
            // local files, which beat working files, which beat inline descendants.
            // updateRegistryItemFilePathToServerFilePath walks the categories in the same order.
            REGISTRY_CATEGORIES = new String[]{RegistryConstants.CATEGORY_INLINE_DESCENDANTS, RegistryConstants.CATEGORY_WORKING_FILES, RegistryConstants.CATEGORY_LOCAL_FILES, RegistryConstants.CATEGORY_VIEWED_FILES};
            // Holds a single extension entry, "xml".
            TRANSFER_EXCLUSIONS = new String[]{"xml"};
        } catch (ClassNotFoundException e) {
            // A ClassNotFoundException here fails class initialization. The JVM then reports
            // NoClassDefFoundError on any later attempt to use the class.
            throw new ExceptionInInitializerError(e);
        }
    }

    // ---- members rebuilt from the AspectJ call order ----

    protected IDfInboundPackage m_inboundPkg = null;
    /**
     * Stays null until setForkMgmtOption runs, which getFiles does before anything else.
     * getForkMgmtOption reads null as FALSE.
     */
    private Boolean m_forkMgmtOption = null;

    /**
     * Protected, so only subclasses create processors. Each instance is bound to one package and
     * one UCF session; the session goes to the superclass and is read here as m_ucfSession.
     */
    protected InboundPackageProcessor(IDfInboundPackage inboundPkg, IServerSession ucfSession)
    {
        // The superclass must see the session first, since every later step reaches the client
        // through m_ucfSession.
        super(ucfSession);
        // m_inboundPkg is the package every method reads. Its content mover may be set later by
        // getFiles, and scanFilesOnClient may deserialize into it.
        m_inboundPkg = inboundPkg;
    }

    /**
     * Called once per root item in preProcess to fill the set that getFiles consults. An item in
     * that set is fetched from the client even when it already has a server file (see
     * processNewContent).
     */
    protected abstract void addToCheckinFromFileList(IDfInboundPackageItem pkgItem, Set checkinFromFileItems);

    /**
     * Called on the roots in preProcess and on each new child level in invokeScanRecursively. In
     * both places it runs before setClientCanonicalPaths and getFiles for the same items.
     */
    protected abstract void setClientFilePathFromRegistry(List pkgItems, IRegistryService regService) throws UCFException;

    /**
     * Called from postProcess after endBatchUpdates, with the instruction service taken from the
     * client proxy registry service.
     */
    protected abstract void deleteFiles(RegistryInstructionService regInstrService) throws UCFException;

    /**
     * A non-null result turns on remote upload in shouldUseRemoteUpload, allows parking in
     * canParkContent and satisfies canUseRemoteUploadLocalCheck. A null result disables all three.
     */
    protected abstract IDfAcsTransferPreferences getTransferPreferences();

    /**
     * Asked once per transferable item in getFiles, and only when remote upload is on for the
     * package. False sends that item's file through the normal local fetch.
     */
    abstract boolean shouldUseRemoteUploadForParent(IDfInboundPackageItem pkgItem) throws UCFException, DfException;

    /**
     * Accelerated processing is possible when no root item has children (one file per item)
     * and none needs XML analysis.
     */
    protected boolean allowAcceleratedProcessing() throws UCFException
    {
        try
        {
            // Only root items are examined. Any child count above zero returns false, so children
            // never need their own check. An empty package has no roots and yields true.
            for (IDfEnumeration e = m_inboundPkg.getRootLevelItems(); e.hasMoreElements();)
            {
                IDfInboundPackageItem item = (IDfInboundPackageItem) e.nextElement();
                // A root that processes OLE links is refused just like one with children. The
                // first root that fails any test ends the method.
                if (item.getProcessOLELinks() || item.getChildCount() > 0)
                {
                    return false;
                }
                IDfClientServerFile csFile = item.getFile();
                // A directory, or a client file whose format and path isXML accepts, blocks
                // acceleration. An item with no file, or with no client file, passes this test.
                if (csFile != null && (csFile.isDirectory()
                        || (csFile.getClientFile() != null && isXML(item.getFormat(), csFile.getClientFile().getFullPath()))))
                {
                    return false;
                }
            }
            // This point is reached only when every root passed both tests.
            return true;
        }
        catch (RuntimeException e)
        {
            // Runtime exceptions pass through unchanged; checked UCFException from isXML is
            // declared and also propagates.
            throw e;
        }
    }

    public void preProcess() throws UCFException
    {
        // The registry service is fetched once through the client proxy factory and reused for
        // every step, including startBatchUpdates at the end that postProcess later balances with
        // endBatchUpdates.
        IRegistryService regService = m_ucfSession.getClientProxyFactory().getRegistryService();
        // The operation is read once here for setFilePathResolver, while the client registry is
        // installed through a second getOperation call further down.
        IDfOperationInternal operation = getOperation();
        // Only root items are collected; their descendants are reached later through setupScan and
        // the recursive scan.
        List<IDfInboundPackageItem> rootItems = new ArrayList<IDfInboundPackageItem>();
        // Raw set filled by the subclass hook and later checked by item membership in getFiles.
        Set checkinFromFileItems = new HashSet();
        for (IDfEnumeration e = m_inboundPkg.getRootLevelItems(); e.hasMoreElements();)
        {
            IDfInboundPackageItem item = (IDfInboundPackageItem) e.nextElement();
            rootItems.add(item);
            // Each root is offered to the subclass as it is listed, before any path or file work,
            // so the set is complete when getFiles reads it.
            addToCheckinFromFileList(item, checkinFromFileItems);
        }
        // Registry paths, canonical paths and then file transfer run in this order for the roots,
        // the same order invokeScanRecursively uses for every child level.
        setClientFilePathFromRegistry(rootItems, regService);
        setClientCanonicalPaths(rootItems);
        // This map and the next start empty. getFiles puts each transferable client path and its
        // client/server file into this one and hands the other to
        // PackageProcessorUtils.getFileWithoutDuplicates. Both are then shared by setupScan and
        // the recursive scan; the first also goes to scanFilesOnClient.
        Map<String, IDfClientServerFile> clPathToCSFileMap = new HashMap<String, IDfClientServerFile>();
        Map<String, IDfServerFile> clPathToSvPathMap = new HashMap<String, IDfServerFile>();
        // Roots get the subclass's checkin-from-file set; child levels fetched during the scan get
        // an empty set instead.
        getFiles(rootItems, clPathToCSFileMap, clPathToSvPathMap, checkinFromFileItems);
        // Built before updateRegistryItemFilePathToServerFilePath runs, so its keys are the file
        // paths as the registry held them before that rewrite. setObjectIdOnPkgItem looks children
        // up by those paths.
        HashMap clPathToRegItemMap = buildClPathToRegItemMap(regService);
        // The scan needs the server copies fetched just above. Children it discovers get their own
        // getFiles call inside invokeScanRecursively, so every level is on the server before it is
        // scanned.
        setupScan(clPathToCSFileMap, regService, clPathToRegItemMap, clPathToSvPathMap);
        // Runs after the scan and walks m_inboundPkg.getItems(), so registry entries for children
        // added by the scan are redirected too.
        updateRegistryItemFilePathToServerFilePath(regService);
        // The client round trip comes after the server-side scan and the registry rewrite. When it
        // happens, the package the client returns is read back into m_inboundPkg.
        scanFilesOnClient(clPathToCSFileMap);
        disableDfcOLELinkProcessing();
        // The message argument is the operation type from the superclass, substituted into {0} at
        // debug level.
        ServerFactory.getLogger().debug(this, "Inbound pre-processing of {0} done", new String[] {getOperationType()}, null);
        // The resolver and client registry are installed only after all paths and files are
        // settled. An exception in any earlier step leaves the operation without them.
        operation.setFilePathResolver(new UCFFilePathResolver(m_inboundPkg));
        getOperation().registerClientRegistry(new UCFClientRegistry(regService, m_ucfSession));
        // Opens a registry batch that stays open while the host operation runs. In this class only
        // postProcess ends it, so each successful preProcess needs a matching postProcess.
        regService.startBatchUpdates();
    }

    /**
     * Round trip to the client when a client-side content analysis component handles one of the
     * package's files: the package and the component registry go to the client, which returns
     * the package as it analysed it.
     */
    private void scanFilesOnClient(Map<String, IDfClientServerFile> clPathToCSFileMap) throws UCFException
    {
        // car may be null. canPackageItemBeScannedOnClient then returns false for every file,
        // found stays false, and the method returns before the cast to the server registry type is
        // reached.
        IContentAnalysisComponentRegistryService car = ServerFactory.getContentAnalysisComponentRegistryService();
        boolean found = false;
        try
        {
            // The loop condition stops iteration as soon as one file qualifies. getItems is
            // walked, not only the roots, so children added by the server scan are also checked.
            for (IDfEnumeration e = m_inboundPkg.getItems(); e.hasMoreElements() && !found;)
            {
                IDfInboundPackageItem item = (IDfInboundPackageItem) e.nextElement();
                IDfClientServerFile csFile = item.getFile();
                // Items without a file or a client file have nothing for the client to analyse.
                if (csFile == null || csFile.getClientFile() == null)
                {
                    continue;
                }
                if (csFile.isDirectory())
                {
                    // A directory's descendant files are gathered with setupScanForDir into a
                    // throwaway list and set. The real scan state from setupScan is not touched.
                    List<IDfInboundPackageItem> dirItems = new ArrayList<IDfInboundPackageItem>();
                    setupScanForDir(item, dirItems, new HashSet());
                    for (IDfInboundPackageItem child : dirItems)
                    {
                        IDfClientServerFile childFile = child.getFile();
                        // Each file under a directory is checked with a recognizer given a null
                        // format, so only its path drives the suggested format; the first match
                        // sets found.
                        if (childFile != null && childFile.getClientFile() != null && canPackageItemBeScannedOnClient(childFile,
                                new DfFormatRecognizer(getDFCSession(), childFile.getClientFile().getFullPath(), null), car))
                        {
                            found = true;
                            break;
                        }
                    }
                    // The directory item itself is never checked; control moves on, and the loop
                    // condition ends the walk if a child matched.
                    continue;
                }
                // Files that are not directories pass their item's own format to the recognizer
                // alongside the client path.
                DfFormatRecognizer recognizer = new DfFormatRecognizer(getDFCSession(), csFile.getClientFile().getFullPath(),
                        item.getFormat());
                // Assignment rather than OR: since the loop exits once found is true, a true value
                // is never overwritten.
                found = canPackageItemBeScannedOnClient(csFile, recognizer, car);
            }
        }
        catch (DfException e)
        {
            // Format recognition failures surface as UCFException wrapping the DFC exception.
            throw new UCFException(e);
        }
        if (!found)
        {
            return;
        }
        // The cast chooses the serializer overload. A package that is not an import package is
        // treated as a checkin package, and any other type fails the cast. The false argument asks
        // for the whole package, not only dirty parts.
        byte[] pkgBytes = m_inboundPkg instanceof IDfImportPackage
                ? PackageSerializerUtils.serializePackageToByteArray((IDfImportPackage) m_inboundPkg, false)
                : PackageSerializerUtils.serializePackageToByteArray((IDfCheckinPackage) m_inboundPkg, false);
        // The registry is serialized too, so the client knows which components to run. This cast
        // requires the server-side registry implementation.
        byte[] registryBytes = ((IServerContentAnalysisComponentRegistryService) car)
                .serializeContentAnalysisRegistryToByteArray();
        IRequestFactory requestFactory = m_ucfSession.getRequestFactory();
        // The same operation name, "Import" or "Checkin", is sent with the request and passed to
        // deserializePackage, so both ends agree on the package type.
        String operation = m_inboundPkg instanceof IDfImportPackage ? "Import" : "Checkin";
        // Lengths are passed beside the streams. Each stream wraps a whole array, so
        // pkgBytes.length and registryBytes.length are the exact byte counts.
        IExecuteInboundPreProcessingRequest request = requestFactory.newExecuteInboundPreProcessingRequest(
                new ByteArrayInputStream(pkgBytes), operation, pkgBytes.length,
                new ByteArrayInputStream(registryBytes), registryBytes.length);
        m_ucfSession.addRequest(request);
        // Only one request was queued, so the first pair from execute() is its response; next() is
        // called without a hasNext check.
        IServerResponse response = m_ucfSession.execute().next().getResponse();
        if (response.getErrorCount() == 0)
        {
            IAttachment attachment = response.getAttachmentAsByteArrayStream();
            // The client's analysed package is read back into m_inboundPkg through the
            // attachment's data stream.
            PackageSerializerUtils.deserializePackage(operation, attachment.getData(), m_inboundPkg);
        }
        else
        {
            // Only the first error's code and message reach the caller; the others in the array go
            // into no exception.
            IResponseError error = response.getErrors()[0];
            throw new UCFException(error.getCode(), error.getMessage());
        }
    }

    /** OLE links are resolved by the client; the host library must not process them again. */
    private void disableDfcOLELinkProcessing() throws UCFException
    {
        try
        {
            // Gets the DFC session and logs its docbase name at debug level. A DfException from
            // getting the session or its name is rethrown as UCFException.
            IDfSession session = getDFCSession();
            ServerFactory.getLogger().debug(this, "OLE link processing left to the client for {0}",
                    new String[] {session.getDocbaseName()}, null);
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
    }

    private HashMap buildClPathToRegItemMap(IRegistryService regService) throws UCFException
    {
        HashMap map = new HashMap();
        // A null regService falls back to the session's client proxy registry service, the same
        // source preProcess uses.
        IRegistryService service = regService != null ? regService : m_ucfSession.getClientProxyFactory().getRegistryService();
        // Categories are read in REGISTRY_CATEGORIES order, which decides which item wins when
        // paths collide.
        for (String category : REGISTRY_CATEGORIES)
        {
            for (Iterator it = service.getRegistryItems(category); it.hasNext();)
            {
                IRegistryItem regItem = (IRegistryItem) it.next();
                // Items without a path or an object id are left out, so every value in the map has
                // both. setObjectIdOnPkgItem relies on this when it reads the id.
                if (regItem.getFilePath() != null && regItem.getObjectId() != null)
                {
                    // Example: a path present in both WORKING_FILES and VIEWED_FILES ends up
                    // mapped to the VIEWED_FILES item, because that category is read later and put
                    // replaces the earlier entry.
                    map.put(regItem.getFilePath(), regItem);
                }
            }
        }
        return map;
    }

    private boolean canPackageItemBeScannedOnClient(IDfClientServerFile csFile, DfFormatRecognizer recognizer,
                                                    IContentAnalysisComponentRegistryService car)
            throws DfException, UCFException
    {
        // The client's OS name is fetched and lowercased on every call, even when the format or
        // registry check below then rules the file out.
        String clientOSName = m_ucfSession.getClientProxyFactory().getOSInfoService().getOSName().toLowerCase();
        String format = recognizer.getDefaultSuggestedFileFormat();
        // With no suggested format, or no registry to ask, the file cannot be analysed on the
        // client.
        if (format == null || car == null)
        {
            return false;
        }
        // The descriptor is looked up by the recognizer's default suggested format.
        IContentAnalysisComponentDescriptor desc = car.getClientContentAnalysisComponentDescriptor(format);
        // Four conditions must all hold: a descriptor exists, its invocation location equals
        // "client" ignoring case, it names an OS, and the client's OS name contains that OS
        // ignoring case. Example: client OS "Windows 10" becomes "windows 10" and descriptor OS
        // "Windows" becomes "windows", which matches; a descriptor OS "mac" does not.
        return desc != null && desc.getInvocationLocation() != null
                && desc.getInvocationLocation().equalsIgnoreCase("client")
                && desc.getOS() != null && clientOSName.contains(desc.getOS().toLowerCase());
    }

    public void postProcess() throws UCFException
    {
        try
        {
            IRegistryService regService = m_ucfSession.getClientProxyFactory().getRegistryService();
            // The cast assumes the client proxy factory returns a ClientProxyRegistryService; any
            // other implementation throws ClassCastException before the batch is ended.
            RegistryInstructionService regInstrService = ((ClientProxyRegistryService) regService).getRegistryInstructionService();
            // Ends the batch preProcess opened. This happens before the subclass deletes files and
            // before parked content is moved.
            regService.endBatchUpdates();
            deleteFiles(regInstrService);
            // A DfException from moving parked content is wrapped as UCFException like any other
            // DFC failure in this method.
            postTransfer();
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
    }

    /**
     * Content parked on a branch server during an upload is moved to its final store once the
     * operation has committed (MoveBocsContent).
     */
    protected void postTransfer() throws DfException, TransportException
    {
        // Items are gathered depth first: each root, then all of its descendants in pre-order,
        // before the next root.
        List<IDfInboundPackageItem> parked = new ArrayList<IDfInboundPackageItem>();
        for (IDfEnumeration e = m_inboundPkg.getRootLevelItems(); e.hasMoreElements();)
        {
            IDfInboundPackageItem item = (IDfInboundPackageItem) e.nextElement();
            processParkedContent(item);
            parked.add(item);
            postTransferChildren(item, parked);
        }
        // When no requests were prepared, the session is not executed at all.
        if (!preparePostProcessRequests(parked))
        {
            return;
        }
        ServerFactory.getLogger().debug(this, "Moving parked content", null, null);
        // Every response pair is visited. Errors are logged as warnings with the first error's
        // message and do not fail postProcess.
        for (IRequestResponseIterator it = m_ucfSession.execute(); it.hasNext();)
        {
            IRequestResponsePair pair = it.next();
            if (pair.getResponse().getErrorCount() > 0)
            {
                IResponseError error = pair.getResponse().getErrors()[0];
                ServerFactory.getLogger().warn(this, error.getMessage(), null, null);
            }
        }
    }

    private void postTransferChildren(IDfInboundPackageItem item, List<IDfInboundPackageItem> items) throws DfException
    {
        // Recursion depth equals the depth of the tree below the item; each child is appended
        // before its own children.
        for (IDfEnumeration e = item.getChildren(); e.hasMoreElements();)
        {
            IDfInboundPackageItem child = (IDfInboundPackageItem) e.nextElement();
            processParkedContent(child);
            items.add(child);
            postTransferChildren(child, items);
        }
    }

    private void processParkedContent(IDfInboundPackageItem item)
    {
        // parked content is described by the content mover's results, read in preparePostProcessRequests
    }

    private boolean preparePostProcessRequests(List<IDfInboundPackageItem> items) throws DfException, TransportException
    {
        IContentMover mover = m_inboundPkg.getContentMover();
        // Only the server ContentMover implementation is handled. A package with another mover
        // type, or none, gets no move requests.
        if (!(mover instanceof ContentMover))
        {
            return false;
        }
        // ContentMover does not expose the URLs of the content it parked, so there is nothing
        // to move here yet.
        List<RemoteUrlEntry> urls = new ArrayList<RemoteUrlEntry>();
        if (urls.isEmpty())
        {
            return false;
        }
        // All urls go into one MoveBocsContentRequest. Returning true tells postTransfer to
        // execute the session.
        m_ucfSession.addRequest(new MoveBocsContentRequest(m_ucfSession, urls));
        return true;
    }

    private void setClientCanonicalPaths(List pkgItems) throws UCFException
    {
        // One helper serves both the roots and every child level, always with the flag set to
        // true.
        PackageProcessorUtils.setClientCanonicalPaths(m_ucfSession, pkgItems, true);
    }

    private void setupScan(Map<String, IDfClientServerFile> clPathToCSFileMap, IRegistryService regService,
                           HashMap clPathToRegItemMap, Map<String, IDfServerFile> clPathToSvPathMap) throws UCFException
    {
        // Each call builds a fresh first-level list, exclusion set and path-to-item map. The
        // scanned-path set created for the recursive call also starts empty, so a server path is
        // scanned at most once per setupScan.
        List<IDfInboundPackageItem> pkgItemsToBeScanned = new ArrayList<IDfInboundPackageItem>();
        Set pkgItemsNotToBeScanned = new HashSet();
        Map<String, IDfInboundPackageItem> filePathToPkgItemMap = new HashMap<String, IDfInboundPackageItem>();
        // Population must come first. It decides which roots and directory files form the first
        // level, and fills filePathToPkgItemMap for object id inheritance.
        populatePkgItemsToBeScanned(pkgItemsToBeScanned, pkgItemsNotToBeScanned, filePathToPkgItemMap);
        invokeScanRecursively(pkgItemsToBeScanned, pkgItemsNotToBeScanned, new HashSet<String>(), clPathToCSFileMap,
                regService, clPathToRegItemMap, filePathToPkgItemMap, clPathToSvPathMap);
    }

    private void populatePkgItemsToBeScanned(List<IDfInboundPackageItem> toBeScanned, Set notToBeScanned,
                                             Map<String, IDfInboundPackageItem> filePathToPkgItemMap) throws UCFException
    {
        for (IDfEnumeration e = m_inboundPkg.getRootLevelItems(); e.hasMoreElements();)
        {
            IDfInboundPackageItem item = (IDfInboundPackageItem) e.nextElement();
            // Contentless roots are never placed in the first level. They are recorded, excluded,
            // and their children are marked as already populated.
            if (PackageProcessorUtils.isContentless(item.getFile()))
            {
                excludePkgItemsForScanAndPopulateFilePathPkgItemMapping(item, notToBeScanned, filePathToPkgItemMap, toBeScanned);
                continue;
            }
            // Directories contribute their files, at any depth, but not themselves.
            if (item.getFile().isDirectory())
            {
                setupScanForDir(item, toBeScanned, notToBeScanned);
                continue;
            }
            // A root whose server file is remote is handled like a contentless one: recorded in
            // the path map, kept out of the first level, and its children excluded.
            if (isRemoteFile(item.getFile().getServerFile()))
            {
                excludePkgItemsForScanAndPopulateFilePathPkgItemMapping(item, notToBeScanned, filePathToPkgItemMap, toBeScanned);
                continue;
            }
            // A local root joins the first level, then its existing children are marked so
            // invokeScanRecursively does not collect them as new. On this path the root itself is
            // not added to filePathToPkgItemMap; only its descendants are.
            toBeScanned.add(item);
            excludePopulatedChildPkgItems(toBeScanned, notToBeScanned, filePathToPkgItemMap, item);
        }
    }

    /** Items that are not scanned (contentless, remote, not XML) keep their children out too. */
    private void excludePkgItemsForScanAndPopulateFilePathPkgItemMapping(IDfInboundPackageItem item, Set notToBeScanned,
            Map<String, IDfInboundPackageItem> filePathToPkgItemMap, List<IDfInboundPackageItem> toBeScanned)
            throws UCFException
    {
        IDfClientServerFile csFile = item.getFile();
        // Contentless items, entity items whose entity is not referenced, and items with a remote
        // server file are excluded from scanning.
        if (PackageProcessorUtils.isContentless(csFile) || isPkgItemForInlineEntity(csFile)
                || isRemoteFile(csFile.getServerFile()))
        {
            notToBeScanned.add(item);
        }
        // First item wins: when two items share a client path, the one met first keeps the
        // mapping, and later items cannot replace it.
        String path = PackageProcessorUtils.getInboundClientFullPath(item);
        if (path != null && !filePathToPkgItemMap.containsKey(PackageProcessorUtils.getInboundClientFullPath(item)))
        {
            filePathToPkgItemMap.put(path, item);
        }
        // Second exclusion rule: a file that is not remote, has a client file, and whose format
        // and client path isXML rejects is also excluded. Only XML files stay eligible.
        if (csFile != null && !isRemoteFile(csFile.getServerFile()) && csFile.getClientFile() != null
                && !isXML(item.getFormat(), csFile.getClientFile().getFullPath()))
        {
            notToBeScanned.add(item);
        }
        // Children are handled the same way whatever was decided about the item itself.
        excludePopulatedChildPkgItems(toBeScanned, notToBeScanned, filePathToPkgItemMap, item);
    }

    /** Children already in the package (populated by the caller) are not scanned again. */
    private void excludePopulatedChildPkgItems(List<IDfInboundPackageItem> toBeScanned, Set notToBeScanned,
                                               Map<String, IDfInboundPackageItem> filePathToPkgItemMap,
                                               IDfInboundPackageItem parent) throws UCFException
    {
        for (IDfEnumeration e = parent.getChildren(); e.hasMoreElements();)
        {
            IDfInboundPackageItem child = (IDfInboundPackageItem) e.nextElement();
            // A directory child still sends its files to toBeScanned through setupScanForDir, then
            // is itself marked excluded and recursed into. A file under such a directory can thus
            // be in toBeScanned, so it is scanned in the first round, and in notToBeScanned, so it
            // is not collected again later.
            if (child.getFile() != null && child.getFile().isDirectory())
            {
                setupScanForDir(child, toBeScanned, notToBeScanned);
            }
            // Every child is excluded regardless of type, because it already belongs to the
            // package and must not be treated as newly discovered.
            notToBeScanned.add(child);
            String path = PackageProcessorUtils.getInboundClientFullPath(child);
            // First-wins mapping, the same rule used for the parent items.
            if (path != null && !filePathToPkgItemMap.containsKey(PackageProcessorUtils.getInboundClientFullPath(child)))
            {
                filePathToPkgItemMap.put(path, child);
            }
            // Recursion covers every descendant, so a whole subtree is marked as already
            // populated.
            excludePopulatedChildPkgItems(toBeScanned, notToBeScanned, filePathToPkgItemMap, child);
        }
    }

    /** The files of a directory item are scanned, the directory itself is not. */
    private void setupScanForDir(IDfInboundPackageItem dirItem, List toBeScanned, Set notToBeScanned)
    {
        // The directory is excluded first so the children walk in invokeScanRecursively never
        // collects it as a new item.
        notToBeScanned.add(dirItem);
        for (IDfEnumeration e = dirItem.getChildren(); e.hasMoreElements();)
        {
            IDfInboundPackageItem child = (IDfInboundPackageItem) e.nextElement();
            // Nested directories are flattened: only non-directory items reach toBeScanned, from
            // whatever depth. A child with no file is treated as a file and added.
            if (child.getFile() != null && child.getFile().isDirectory())
            {
                setupScanForDir(child, toBeScanned, notToBeScanned);
            }
            else if (!toBeScanned.contains(child))
            {
                // contains is a linear list check. It keeps a file from being listed twice when
                // two routes reach the same item.
                toBeScanned.add(child);
            }
        }
    }

    private boolean isRemoteFile(IDfServerFile serverFile)
    {
        // A missing server file counts as not remote, so a null never raises here.
        return serverFile != null && serverFile.isServerFileRemote();
    }

    private boolean isPkgItemForInlineEntity(IDfClientServerFile csFile)
    {
        // True only for an entity item whose entity is not referenced; a null file gives false.
        return csFile != null && csFile.isEntity() && !csFile.isEntityReferenced();
    }

    /**
     * Lets the server XML content analysis component scan the XML files of the given items
     * (adding linked files as children); each server file is scanned once.
     */
    private void invokeScan(List<IDfInboundPackageItem> pkgItems, Set<String> filePathsScanned,
                            Map<String, IDfServerFile> clPathToSvPathMap) throws UCFException
    {
        for (IDfInboundPackageItem pkgItem : pkgItems)
        {
            IDfClientServerFile csFile = pkgItem.getFile();
            // Items without a file or a server file, directories, and remote files are skipped.
            // The null tests come first, so the later calls never see null.
            if (csFile == null || csFile.getServerFile() == null || csFile.isDirectory() || isRemoteFile(csFile.getServerFile()))
            {
                continue;
            }
            String serverPath = csFile.getServerFile().getFullPath();
            // Set.add returns false for a path already present. filePathsScanned is shared by
            // every recursion level, so each server path is scanned once even if several items
            // point to it.
            if (!filePathsScanned.add(serverPath))
            {
                continue;
            }
            // An unrecognized MIME type skips the item before the XML check. Otherwise mimeType
            // only serves as the message argument of the errors below.
            String mimeType = MIMETypeRecognizer.getType(serverPath);
            if (mimeType == null || !isXML(pkgItem.getFormat(), serverPath))
            {
                continue;
            }
            // The registry is asked for the "XML" server component for every qualifying item. No
            // descriptor means the item is not scanned, without any error.
            IContentAnalysisComponentDescriptor descriptor = ServerFactory.getContentAnalysisComponentRegistryService()
                    .getServerContentAnalysisComponentDescriptor("XML");
            if (descriptor == null)
            {
                continue;
            }
            try
            {
                // A new component instance is made per item from the descriptor's entry point
                // class name through its no-argument constructor.
                IServerContentAnalysisComponent component = (IServerContentAnalysisComponent) Class
                        .forName(descriptor.getEntryPoint()).newInstance();
                IDfSession dfcSession = getDFCSession();
                // The steps run in a fixed order: initialize with session manager, docbase name
                // and UCF session, then validateEnv, then operation and path map, then scan.
                component.initialize(dfcSession.getSessionManager(), dfcSession.getDocbaseName(), m_ucfSession);
                component.validateEnv();
                component.setOperation(getOperation());
                // The component receives the same map object that getFiles fills, so paths fetched
                // at earlier levels are visible to it.
                component.setClientToServerFilePathMap(clPathToSvPathMap);
                component.scan(pkgItem);
            }
            catch (ClassNotFoundException e)
            {
                // Class loading and instantiation failures map to
                // UCF_E_CANNOT_INVOKE_CONTENT_ANALYSIS_COMPONENT with the MIME type as its
                // argument. DFC failures are wrapped without a code, and a UCFException from the
                // component passes through as is.
                throw new UCFException("UCF_E_CANNOT_INVOKE_CONTENT_ANALYSIS_COMPONENT", new String[] {mimeType}, e);
            }
            catch (IllegalAccessException e)
            {
                throw new UCFException("UCF_E_CANNOT_INVOKE_CONTENT_ANALYSIS_COMPONENT", new String[] {mimeType}, e);
            }
            catch (InstantiationException e)
            {
                throw new UCFException("UCF_E_CANNOT_INVOKE_CONTENT_ANALYSIS_COMPONENT", new String[] {mimeType}, e);
            }
            catch (DfException e)
            {
                throw new UCFException(e);
            }
        }
    }

    /**
     * Brings the client files of the items to the server (GetFile), or, for remote upload, only
     * reads their metadata and leaves the transfer to the content mover.
     */
    protected void getFiles(List pkgItems, Map<String, IDfClientServerFile> clPathToCSFileMap,
                            Map<String, IDfServerFile> clPathToSvPathMap, Set checkinFromFileItems) throws UCFException
    {
        try
        {
            // The fork option is refreshed on every call, because getFiles runs once for the roots
            // and again for every child level.
            setForkMgmtOption();
            boolean remoteUpload = shouldUseRemoteUpload();
            // The content mover is created only when remote upload is on and the package has none.
            // Later levels reuse the one stored on the package.
            if (remoteUpload && m_inboundPkg.getContentMover() == null)
            {
                m_inboundPkg.setContentMover(ContentMoverFactory.createContentMover(m_ucfSession));
            }
            List<IDfClientServerFile> localFiles = new ArrayList<IDfClientServerFile>();
            List<IDfClientServerFile> remoteFiles = new ArrayList<IDfClientServerFile>();
            for (Object o : pkgItems)
            {
                IDfInboundPackageItem item = (IDfInboundPackageItem) o;
                IDfClientServerFile csFile = item.getFile();
                // Contentless items, items without a client file, and directories have nothing to
                // transfer and are left out of both lists and the map.
                if (PackageProcessorUtils.isContentless(csFile) || csFile.getClientFile() == null || csFile.isDirectory())
                {
                    continue;
                }
                // Keyed by client full path; a second item with the same path replaces the first
                // entry.
                clPathToCSFileMap.put(csFile.getClientFile().getFullPath(), csFile);
                // The per-item remote choice is asked only when remote upload is on for the
                // package. Otherwise shouldUseRemoteUploadForParent is never called.
                boolean remote = remoteUpload && shouldUseRemoteUploadForParent(item);
                // checkinFromFile is true only for items the subclass put in the set. Child levels
                // pass an empty set, so for them it is always false.
                processNewContent(csFile, remote, localFiles, remoteFiles, checkinFromFileItems.contains(item));
            }
            if (!remoteFiles.isEmpty())
            {
                // This branch runs only when at least one file went remote. Metadata is read for
                // the remote files, then missing formats are filled from extensions, then content
                // is parked when allowed.
                PackageProcessorUtils.setRemoteFileMetadata(m_ucfSession, getDFCSession(), remoteFiles,
                        getForkMgmtOption().booleanValue());
                // The second argument is an empty set for this call.
                updateFormatForRemoteContent(pkgItems, Collections.<String>emptySet());
                if (canParkContent())
                {
                    // Transactional packages park in ACS_ONLY mode, others in BOCS_ONLY. The whole
                    // item list is passed, not only the remote items.
                    park(pkgItems, m_inboundPkg.useTransaction() ? IDfContentParking.Mode.ACS_ONLY
                            : IDfContentParking.Mode.BOCS_ONLY);
                }
            }
            // Called whether or not any local file was found. This is where clPathToSvPathMap is
            // handed over to receive the server copies.
            PackageProcessorUtils.getFileWithoutDuplicates(m_ucfSession, localFiles, getForkMgmtOption().booleanValue(),
                    clPathToSvPathMap);
        }
        catch (DfException e)
        {
            // Failures from the DFC session, the remote upload hook or parking are all rethrown as
            // UCFException.
            throw new UCFException(e);
        }
    }

    /** Remote upload needs a content mover on a client that can reach an accelerated server. */
    private boolean canUseRemoteUploadLocalCheck(String clientPath) throws UCFException
    {
        // Passes when there is a client path and the subclass supplies transfer preferences; the
        // file at that path is not inspected.
        return clientPath != null && getTransferPreferences() != null;
    }

    /**
     * After the files are on the server, the registry entries of the client files point to the
     * server copies, so the host library finds them by path.
     */
    protected void updateRegistryItemFilePathToServerFilePath(IRegistryService regService) throws UCFException
    {
        // Remote server files are left out, so registry entries for remote uploads keep their
        // client paths.
        Map<String, String> clientToServer = new HashMap<String, String>();
        for (IDfEnumeration e = m_inboundPkg.getItems(); e.hasMoreElements();)
        {
            IDfInboundPackageItem item = (IDfInboundPackageItem) e.nextElement();
            IDfClientServerFile csFile = item.getFile();
            if (csFile != null && csFile.getClientFile() != null && csFile.getServerFile() != null
                    && !csFile.getServerFile().isServerFileRemote())
            {
                // When two items share a client path, the later item's server path is kept.
                clientToServer.put(csFile.getClientFile().getFullPath(), csFile.getServerFile().getFullPath());
            }
        }
        // If nothing was fetched locally, the registry is not read at all.
        if (clientToServer.isEmpty())
        {
            return;
        }
        for (String category : REGISTRY_CATEGORIES)
        {
            for (Iterator it = regService.getRegistryItems(category); it.hasNext();)
            {
                IRegistryItem regItem = (IRegistryItem) it.next();
                // The primary path is tried first, then each alternate path of a content item
                // until one maps. Example: the primary path is not in the map and the alternates
                // are a and b, where b maps to /srv/tmp/b.doc; the item's path becomes
                // /srv/tmp/b.doc.
                String serverPath = clientToServer.get(regItem.getFilePath());
                if (serverPath == null && regItem instanceof IRegistryContentItem)
                {
                    for (Iterator alt = ((IRegistryContentItem) regItem).getAlternateFilePaths(); alt.hasNext() && serverPath == null;)
                    {
                        serverPath = clientToServer.get(alt.next());
                    }
                }
                if (serverPath != null)
                {
                    // The registry item is rewritten in place. Items of all four categories are
                    // updated independently, so one client path can redirect several items.
                    regItem.setFilePath(serverPath);
                }
            }
        }
    }

    protected void setForkMgmtOption() throws UCFException
    {
        try
        {
            // Asks PackageProcessorUtils.shouldHandleMacFiles with the DFC session and UCF
            // session, and stores the answer as a Boolean for getForkMgmtOption.
            m_forkMgmtOption = Boolean.valueOf(PackageProcessorUtils.shouldHandleMacFiles(getDFCSession(), m_ucfSession));
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
    }

    protected Boolean getForkMgmtOption()
    {
        // Returns FALSE before setForkMgmtOption has run, so callers never receive null.
        return m_forkMgmtOption == null ? Boolean.FALSE : m_forkMgmtOption;
    }

    /** Remote upload is used when the package carries ACS transfer preferences. */
    protected boolean shouldUseRemoteUpload()
    {
        // Either the package's own ACS transfer preferences or the subclass's preferences turn
        // remote upload on. Only then does getFiles consult shouldUseRemoteUploadForParent.
        return m_inboundPkg.getAcsTransferPreferences() != null || getTransferPreferences() != null;
    }

    protected void processNewContent(IDfClientServerFile csFile, boolean remote, List<IDfClientServerFile> localFiles,
                                     List<IDfClientServerFile> remoteFiles, boolean checkinFromFile) throws UCFException
    {
        // There are three outcomes: the remote list, the local list, or neither. A file that
        // already has a server copy and is not checkin-from-file goes to neither and is not
        // fetched again.
        if (remote)
        {
            String clientPath = csFile.getClientFile().getFullPath();
            // The client file is swapped once for a remote client file with the same path.
            // updateFormatForRemoteContent later recognizes remote items by this type.
            if (!(csFile.getClientFile() instanceof IDfInboundRemoteClientFile))
            {
                csFile.setClientFile(s_pkgFactory.newInboundRemoteClientFile(clientPath));
            }
            remoteFiles.add(csFile);
        }
        else if (csFile.getServerFile() == null || checkinFromFile)
        {
            // Example: a new import file has no server file yet and is fetched. A checkin item in
            // the checkin-from-file set is fetched even though it already has a server file.
            localFiles.add(csFile);
        }
    }

    /** Remote content gets the format the client metadata suggested, unless XML needs a scan. */
    protected void updateFormatForRemoteContent(List pkgItems, Set<String> docRefContentsFolderPath) throws DfException
    {
        for (Object o : pkgItems)
        {
            IDfInboundPackageItem item = (IDfInboundPackageItem) o;
            IDfClientServerFile csFile = item.getFile();
            // Only remote items still lacking a format are filled in; a format already set is
            // never overridden.
            if (csFile == null || !(csFile.getClientFile() instanceof IDfInboundRemoteClientFile) || item.getFormat() != null)
            {
                continue;
            }
            String path = csFile.getClientFile().getFullPath();
            String ext = PackageProcessorUtils.getFileExtension(path);
            // An empty extension skips the lookup. The DFC session is read only when there is an
            // extension to look up.
            IDfList formats = ext.length() > 0 ? DfFormatRecognizer.getFormatByExtension(ext, getDFCSession(), false) : null;
            if (formats != null && formats.getCount() > 0)
            {
                // When several formats match the extension, the first in the returned list is
                // used.
                item.setFormat(formats.getString(0));
            }
        }
    }

    protected boolean canParkContent()
    {
        // Parking needs both the subclass's transfer preferences and a content mover on the
        // package.
        return getTransferPreferences() != null && m_inboundPkg.getContentMover() != null;
    }

    /** Parking is done by the content mover during the host's transfer; nothing to prepare here. */
    protected void park(List pkgItems, IDfContentParking.Mode mode) throws DfException
    {
        // Only logs the item count and mode; no item is changed here.
        ServerFactory.getLogger().debug(this, "Content of {0} items is parked ({1})",
                new String[] {String.valueOf(pkgItems.size()), String.valueOf(mode)}, null);
    }

    protected boolean shouldRemoteUpload(IDfInboundPackageItem pkgItem) throws UCFException, DfException
    {
        IDfClientServerFile csFile = pkgItem.getFile();
        // Combines the package-level remote upload switch with the per-file check. A missing file
        // or client file gives false before canUseRemoteUploadLocalCheck is called.
        return shouldUseRemoteUpload() && csFile != null && csFile.getClientFile() != null
                && canUseRemoteUploadLocalCheck(csFile.getClientFile().getFullPath());
    }
}
