/*
 * Reads a checkout package description through SAX callbacks and rebuilds its items on an
 * ICheckoutPackage. Each constructor hands an input stream to the inherited init with itself as
 * the handler argument, and endElement acts on the closing tags of item elements and of the
 * package-instructions element. For an item, it looks the item id up in the inherited id-to-item
 * map. It then either creates the item, at top level or under an already known parent, or checks
 * the parent of an item already in the map, and applies the instructions collected in the
 * inherited current-instructions map. Each call of interest is wrapped in before, after-returning
 * and after-throwing advice of the Tracing aspect, using join-point static parts built once in the
 * static initializer.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.contentpackage.ICheckoutPackage;
import com.seldevia.ucf.client.contentpackage.ICheckoutPackageItem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.xml.sax.SAXException;

/**
 * Handler for one checkout package read from a file or stream; endElement attaches items to m_pkg
 * and fills in their settings from the instruction entries.
 */
class CheckoutPackageFileHandler_5_3_0 extends OutboundPackageFileHandler {

    /**
     * Opens the file itself and parses it; a missing or unreadable file surfaces as a UCFException
     * wrapping the FileNotFoundException instead of escaping as an IOException.
     */
    CheckoutPackageFileHandler_5_3_0(File packageFile, ICheckoutPackage checkoutPkg)
        throws UCFException {
        super(checkoutPkg);
        m_pkg = null;
        // m_pkg is assigned before init runs, so any endElement callback triggered while init
        // reads the stream already finds the target package.
        m_pkg = checkoutPkg;
        try {
            FileInputStream in = new FileInputStream(packageFile);
            // Builds the dynamic join point for the init call from its static part, with this as
            // both caller and target and the stream plus this handler as arguments, so the advice
            // can report them.
            JoinPoint initPoint = Factory.makeJP(ajc$tjp_0, this, this, in, this);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, initPoint);
                // Passes this object as the handler argument, so the parsing done for the stream
                // reports back to this class's endElement.
                init(in, this);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_0, initPoint);
            } catch(Throwable throwable) {
                // After-throwing advice only records the failure; the original throwable is
                // rethrown unchanged, so callers still see the UCFException or unchecked error
                // from init.
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_0, initPoint);
                throw throwable;
            }
        }
        catch(FileNotFoundException fileNotFound)
        {
            // The join point has no target here because a constructor call is being traced, not a
            // call on an object.
            JoinPoint errorPoint = Factory.makeJP(ajc$tjp_1, this, null, fileNotFound);
            UCFException ret;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_1, errorPoint);
                // The file-not-found cause is kept inside the UCFException, so its message and
                // stack stay available to whoever catches the wrapper.
                ret = new UCFException(fileNotFound);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(ret, ajc$tjp_1, errorPoint);
            }
            catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_1, errorPoint);
                throw throwable;
            }
            // Thrown only after the after-returning advice has seen the new exception, so the
            // trace records its creation before the constructor fails.
            throw ret;
        }
    }

    /**
     * Same as the file constructor but for a stream the caller already holds; no file is opened
     * here, so there is no file-not-found case to wrap.
     */
    CheckoutPackageFileHandler_5_3_0(InputStream inputStream, ICheckoutPackage checkoutPkg)
        throws UCFException {
        super(checkoutPkg);
        m_pkg = null;
        m_pkg = checkoutPkg;
        InputStream in = inputStream;
        JoinPoint initPoint = Factory.makeJP(ajc$tjp_2, this, this, in, this);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_2, initPoint);
            init(in, this);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_2, initPoint);
        } catch(Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_2, initPoint);
            throw throwable;
        }
    }

    /**
     * Handles closing tags only; an item element creates or checks an item and applies its
     * settings, the package-instructions element applies settings to the package, and any other
     * element name leaves this method with no action.
     */
    @Override
    public void endElement(String uri, String localName, String qName)
        throws SAXException {
        // The identity comparisons below only match if the constant is the same String object, so
        // the name is interned first; a constant that is a string literal is interned by the
        // language.
        qName = qName.intern();
        if(qName == PackageConstants.ELEM_ITEM) {
            JoinPoint itemIdPoint = Factory.makeJP(ajc$tjp_3, this, this);
            String itemId;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_3, itemIdPoint);
                // The item, object and parent ids are read through inherited getters that return
                // the values gathered for the element now closing.
                itemId = getItemId();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(itemId, ajc$tjp_3, itemIdPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_3, itemIdPoint);
                throw throwable;
            }
            // A hit means this item id was already placed in the inherited map, so the existing
            // item is checked rather than added again.
            ICheckoutPackageItem pkgItem = (ICheckoutPackageItem)m_idToItemMap.get(itemId);
            JoinPoint objectIdPoint = Factory.makeJP(ajc$tjp_4, this, this);
            String objectId;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_4, objectIdPoint);
                objectId = getObjectId();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(objectId, ajc$tjp_4, objectIdPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_4, objectIdPoint);
                throw throwable;
            }
            JoinPoint parentIdPoint = Factory.makeJP(ajc$tjp_5, this, this);
            String parentId;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_5, parentIdPoint);
                parentId = getParentItemId();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parentId, ajc$tjp_5, parentIdPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_5, parentIdPoint);
                throw throwable;
            }
            // A new item is created in one of two ways: directly on the package when no parent id
            // is given, or under a parent item found in the same id map.
            if(pkgItem == null)
            {
                if(parentId == null)
                {
                    ICheckoutPackage pkg = m_pkg;
                    JoinPoint addPoint = Factory.makeJP(ajc$tjp_6, this, pkg, objectId);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_6, addPoint);
                        // Top-level case: the package builds the item for the object id, and the
                        // returned item is what gets recorded and configured below.
                        ICheckoutPackageItem added = pkg.add(objectId);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(added, ajc$tjp_6, addPoint);
                        pkgItem = added;
                    } catch(Throwable throwable) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_6, addPoint);
                        throw throwable;
                    }
                } else
                {
                    // A parent is known only once its own item element has closed earlier and been
                    // put into the id map, so parents must precede children in the document.
                    ICheckoutPackageItem parentItem = (ICheckoutPackageItem)m_idToItemMap.get(parentId);
                    if(parentItem == null)
                    {
                        // Example: item "2" naming parent "1" before any item "1" was recorded
                        // gives message arguments {"1", "2"}, in that order: parent id, then item
                        // id.
                        String[] messageArgs = { parentId, itemId };
                        String errorCode = "UCF_E_INVALID_PARENT_ID";
                        JoinPoint errorPoint = Factory.makeJP(ajc$tjp_7, this, null, errorCode, messageArgs);
                        UCFException error;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_7, errorPoint);
                            error = new UCFException(errorCode, messageArgs);
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error, ajc$tjp_7, errorPoint);
                        } catch(Throwable throwable) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_7, errorPoint);
                            throw throwable;
                        }
                        // SAX callbacks may only throw SAXException, so the UCFException is
                        // wrapped and travels as its cause out of the parse.
                        throw new SAXException(error);
                    }
                    ICheckoutPackage pkg = m_pkg;
                    JoinPoint addPoint = Factory.makeJP(ajc$tjp_8, this, pkg, parentItem, objectId);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_8, addPoint);
                        // The new item is created through the package, passing the resolved parent
                        // item, so the package and not this handler links child to parent.
                        ICheckoutPackageItem added = pkg.add(parentItem, objectId);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(added, ajc$tjp_8, addPoint);
                        pkgItem = added;
                    } catch(Throwable throwable) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_8, addPoint);
                        throw throwable;
                    }
                }
                // Only newly created items are recorded; later elements can then find them as
                // parents or as items already present.
                m_idToItemMap.put(itemId, pkgItem);
            } else
            {
                ICheckoutPackageItem existingItem = pkgItem;
                JoinPoint parentPoint = Factory.makeJP(ajc$tjp_9, this, existingItem);
                ICheckoutPackageItem parent;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_9, parentPoint);
                    // Existing-item case: the recorded parent of the item is compared with the
                    // parent id given in this element.
                    parent = existingItem.getParent();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parent, ajc$tjp_9, parentPoint);
                } catch(Throwable throwable) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_9, parentPoint);
                    throw throwable;
                }
                // The parent is cast to the internal item type to reach getId; a top-level item
                // has a null parent, which gives a null expected id.
                IContentPackageItemInternal parentInternal = (IContentPackageItemInternal)parent;
                JoinPoint idPoint = Factory.makeJP(ajc$tjp_10, this, parentInternal);
                String expectedParentId;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_10, idPoint);
                    expectedParentId = parentInternal == null ? null : parentInternal.getId();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(expectedParentId, ajc$tjp_10, idPoint);
                } catch(Throwable throwable) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_10, idPoint);
                    throw throwable;
                }
                // A missing parent id in the element is accepted without checking. Example: an
                // existing item whose parent has id "1" passes with parent id "1" or none, but
                // fails with "3"; a top-level item fails with any parent id.
                if(parentId != null && !parentId.equals(expectedParentId))
                {
                    String[] messageArgs = { parentId, itemId };
                    String errorCode = "UCF_E_INVALID_PARENT_ID";
                    JoinPoint errorPoint = Factory.makeJP(ajc$tjp_11, this, null, errorCode, messageArgs);
                    UCFException error;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_11, errorPoint);
                        error = new UCFException(errorCode, messageArgs);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error, ajc$tjp_11, errorPoint);
                    } catch(Throwable throwable) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_11, errorPoint);
                        throw throwable;
                    }
                    throw new SAXException(error);
                }
            }
            // From here both the new and the existing item go through the same steps: properties,
            // outbound setup, export flag, XML encoding, then the emptiness check.
            ICheckoutPackageItem propsItem = pkgItem;
            JoinPoint propsPoint = Factory.makeJP(ajc$tjp_12, this, this, propsItem);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_12, propsPoint);
                // Applies the collected property instructions to the item through the inherited
                // setter.
                setProperties(propsItem);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_12, propsPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_12, propsPoint);
                throw throwable;
            }
            ICheckoutPackageItem setupItem = pkgItem;
            JoinPoint setupPoint = Factory.makeJP(ajc$tjp_13, this, this, setupItem);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_13, setupPoint);
                // Applies the inherited outbound-item setup to the same item after its properties
                // are in place.
                setupOutboundPackageItem(setupItem);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_13, setupPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_13, setupPoint);
                throw throwable;
            }
            ICheckoutPackageItem exportItem = pkgItem;
            JoinPoint exportPoint = Factory.makeJP(ajc$tjp_14, this, this, exportItem);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_14, exportPoint);
                // Consumes the export-descendants instruction, if one was given, and sets the
                // item's flag from it.
                setExportDescendants(exportItem);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_14, exportPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_14, exportPoint);
                throw throwable;
            }
            // The encoding is read from the instruction map first and then set on the item; an
            // absent encoding instruction passes null to the setter.
            ICheckoutPackageItem encodingItem = pkgItem;
            JoinPoint encodingPoint = Factory.makeJP(ajc$tjp_15, this, this);
            String xmlFileEncoding;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_15, encodingPoint);
                // getXMLFileEncoding removes its entry from the map, so it must run before the
                // emptiness check below.
                xmlFileEncoding = getXMLFileEncoding();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(xmlFileEncoding, ajc$tjp_15, encodingPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_15, encodingPoint);
                throw throwable;
            }
            JoinPoint setEncodingPoint = Factory.makeJP(ajc$tjp_16, this, encodingItem, xmlFileEncoding);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_16, setEncodingPoint);
                encodingItem.setXMLFileEncoding(xmlFileEncoding);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_16, setEncodingPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_16, setEncodingPoint);
                throw throwable;
            }
            JoinPoint assertPoint = Factory.makeJP(ajc$tjp_17, this, this);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_17, assertPoint);
                // Runs last, after every step above has taken its entries out of the
                // current-instructions map, so that only instructions nobody consumed are still
                // present when the inherited check inspects it.
                assertCurrInstrsMapIsEmpty();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_17, assertPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_17, assertPoint);
                throw throwable;
            }
        } else
        if(qName == PackageConstants.ELEM_PKG_INSTRS)
        {
            // Package-instructions element: the same sequence as for an item, applied to m_pkg
            // itself, with the package-level setup in place of the item setup.
            ICheckoutPackage propsPkg = m_pkg;
            JoinPoint propsPoint = Factory.makeJP(ajc$tjp_18, this, this, propsPkg);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_18, propsPoint);
                setProperties(propsPkg);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_18, propsPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_18, propsPoint);
                throw throwable;
            }
            ICheckoutPackage setupPkg = m_pkg;
            JoinPoint setupPoint = Factory.makeJP(ajc$tjp_19, this, this, setupPkg);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_19, setupPoint);
                // Package-level counterpart of the outbound item setup, applied after the package
                // properties.
                setupOutboundPackage(setupPkg);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_19, setupPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_19, setupPoint);
                throw throwable;
            }
            ICheckoutPackage exportPkg = m_pkg;
            JoinPoint exportPoint = Factory.makeJP(ajc$tjp_20, this, this, exportPkg);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_20, exportPoint);
                setExportDescendants(exportPkg);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_20, exportPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_20, exportPoint);
                throw throwable;
            }
            ICheckoutPackage encodingPkg = m_pkg;
            JoinPoint encodingPoint = Factory.makeJP(ajc$tjp_21, this, this);
            String xmlFileEncoding;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_21, encodingPoint);
                xmlFileEncoding = getXMLFileEncoding();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(xmlFileEncoding, ajc$tjp_21, encodingPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_21, encodingPoint);
                throw throwable;
            }
            JoinPoint setEncodingPoint = Factory.makeJP(ajc$tjp_22, this, encodingPkg, xmlFileEncoding);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_22, setEncodingPoint);
                // As for items, a missing encoding instruction leaves xmlFileEncoding null and
                // null is passed on to the package.
                encodingPkg.setXMLFileEncoding(xmlFileEncoding);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_22, setEncodingPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_22, setEncodingPoint);
                throw throwable;
            }
            JoinPoint assertPoint = Factory.makeJP(ajc$tjp_23, this, this);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_23, assertPoint);
                // Checked after the package-level consumers have removed their entries, in the
                // same order as for items.
                assertCurrInstrsMapIsEmpty();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_23, assertPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_23, assertPoint);
                throw throwable;
            }
        }
    }

    /**
     * Package overload: the instruction entry is removed whether or not it changes anything, so it
     * cannot be applied twice or be left for the emptiness check.
     */
    private void setExportDescendants(ICheckoutPackage pkg) {
        // Each map entry is keyed by instruction element name and holds that element's attributes
        // as a map of strings.
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_EXPORT_DESCENDANTS);
        // With no export-descendants instruction the package flag is left as it was; nothing is
        // reset to a default here.
        if(attrMap != null)
        {
            // Only the value attribute is read; if it is absent, null goes into stringToBoolean
            // and the inherited conversion decides the result.
            String value = (String)attrMap.get(PackageConstants.ATTR_VALUE);
            JoinPoint convertPoint = Factory.makeJP(ajc$tjp_24, this, this, value);
            boolean flag;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_24, convertPoint);
                flag = stringToBoolean(value);
                // The primitive result is boxed only so the after-returning advice can report it;
                // the unboxed flag is what is applied.
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(flag), ajc$tjp_24, convertPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_24, convertPoint);
                throw throwable;
            }
            JoinPoint exportPoint = Factory.makeJP(ajc$tjp_25, this, pkg, Conversions.booleanObject(flag));
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_25, exportPoint);
                // The converted flag is set on the package passed in, which from endElement is
                // always m_pkg.
                pkg.setExportDescendants(flag);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_25, exportPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_25, exportPoint);
                throw throwable;
            }
        }
    }

    /**
     * Item overload with the same steps as the package one; the two differ only in the target type
     * and in the join-point static parts they use.
     */
    private void setExportDescendants(ICheckoutPackageItem pkgItem) {
        // Removing rather than reading means an item's instruction is spent once applied and does
        // not remain in the map for the emptiness check.
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_EXPORT_DESCENDANTS);
        if(attrMap != null)
        {
            String value = (String)attrMap.get(PackageConstants.ATTR_VALUE);
            JoinPoint convertPoint = Factory.makeJP(ajc$tjp_26, this, this, value);
            boolean flag;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_26, convertPoint);
                flag = stringToBoolean(value);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(flag), ajc$tjp_26, convertPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_26, convertPoint);
                throw throwable;
            }
            JoinPoint exportPoint = Factory.makeJP(ajc$tjp_27, this, pkgItem, Conversions.booleanObject(flag));
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_27, exportPoint);
                pkgItem.setExportDescendants(flag);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_27, exportPoint);
            } catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_27, exportPoint);
                throw throwable;
            }
        }
    }

    /**
     * Takes the XML file encoding instruction out of the map and returns its value attribute; it
     * returns null when the instruction is absent or has no value attribute.
     */
    private String getXMLFileEncoding() {
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_XML_FILE_ENCODING);
        return attrMap == null ? null : (String)attrMap.get(PackageConstants.ATTR_VALUE);
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception rules.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Package being rebuilt; it receives top-level items, creates child items and takes the
     * package-level settings.
     */
    private ICheckoutPackage m_pkg;
    /**
     * One static part per traced call site; each of the 28 fields is used by exactly one join
     * point in the methods above and is built once, when the class loads.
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

    /**
     * Builds every static part before any instance exists, so all tracing code above can rely on
     * these fields being set.
     */
    static 
    {
        try {
            // The factory is tied to this class, so each static part it makes describes a call
            // site in this class for the tracing advice.
            Factory factory = new Factory("CheckoutPackageFileHandler_5_3_0.java", Class.forName("com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0"));
            // Each static part records the kind of join point, the signature of the call or
            // constructor being traced, and a number; the string and number are passed through as
            // given.
            ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("4-init-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0-java.io.InputStream:com.seldevia.ucf.client.contentpackage.impl.PackageFileHandler:-in:handler:-com.seldevia.ucf.common.UCFException:-void-"), 31);
            ajc$tjp_1 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 35);
            ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("4-init-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0-java.io.InputStream:com.seldevia.ucf.client.contentpackage.impl.PackageFileHandler:-in:handler:-com.seldevia.ucf.common.UCFException:-void-"), 44);
            ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("4-getItemId-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0----java.lang.String-"), 53);
            ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("4-getObjectId-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0----java.lang.String-"), 55);
            ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("4-getParentItemId-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0----java.lang.String-"), 56);
            ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("601-add-com.seldevia.ucf.client.contentpackage.ICheckoutPackage-java.lang.String:-arg0:--com.seldevia.ucf.client.contentpackage.ICheckoutPackageItem-"), 61);
            ajc$tjp_7 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArgs:--"), 68);
            ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig("601-add-com.seldevia.ucf.client.contentpackage.ICheckoutPackage-com.seldevia.ucf.client.contentpackage.ICheckoutPackageItem:java.lang.String:-arg0:arg1:--com.seldevia.ucf.client.contentpackage.ICheckoutPackageItem-"), 71);
            ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParent-com.seldevia.ucf.client.contentpackage.ICheckoutPackageItem----com.seldevia.ucf.client.contentpackage.ICheckoutPackageItem-"), 77);
            ajc$tjp_10 = factory.makeSJP("method-call", factory.makeMethodSig("601-getId-com.seldevia.ucf.client.contentpackage.impl.IContentPackageItemInternal----java.lang.String-"), 77);
            ajc$tjp_11 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArgs:--"), 80);
            ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("4-setProperties-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0-com.seldevia.ucf.client.contentpackage.IContentPackageItem:-pkgItem:--void-"), 86);
            ajc$tjp_13 = factory.makeSJP("method-call", factory.makeMethodSig("4-setupOutboundPackageItem-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0-com.seldevia.ucf.client.contentpackage.IOutboundPackageItem:-pkgItem:--void-"), 87);
            ajc$tjp_14 = factory.makeSJP("method-call", factory.makeMethodSig("2-setExportDescendants-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0-com.seldevia.ucf.client.contentpackage.ICheckoutPackageItem:-pkgItem:--void-"), 88);
            ajc$tjp_15 = factory.makeSJP("method-call", factory.makeMethodSig("2-getXMLFileEncoding-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0----java.lang.String-"), 89);
            ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("601-setXMLFileEncoding-com.seldevia.ucf.client.contentpackage.ICheckoutPackageItem-java.lang.String:-arg0:--void-"), 89);
            ajc$tjp_17 = factory.makeSJP("method-call", factory.makeMethodSig("4-assertCurrInstrsMapIsEmpty-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0----void-"), 91);
            ajc$tjp_18 = factory.makeSJP("method-call", factory.makeMethodSig("4-setProperties-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0-com.seldevia.ucf.client.contentpackage.IContentPackage:-pkg:--void-"), 95);
            ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("4-setupOutboundPackage-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0-com.seldevia.ucf.client.contentpackage.IOutboundPackage:-pkg:--void-"), 96);
            ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("2-setExportDescendants-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0-com.seldevia.ucf.client.contentpackage.ICheckoutPackage:-pkg:--void-"), 97);
            ajc$tjp_21 = factory.makeSJP("method-call", factory.makeMethodSig("2-getXMLFileEncoding-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0----java.lang.String-"), 98);
            ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("601-setXMLFileEncoding-com.seldevia.ucf.client.contentpackage.ICheckoutPackage-java.lang.String:-arg0:--void-"), 98);
            ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("4-assertCurrInstrsMapIsEmpty-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0----void-"), 100);
            ajc$tjp_24 = factory.makeSJP("method-call", factory.makeMethodSig("4-stringToBoolean-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0-java.lang.String:-booleanValue:--boolean-"), 108);
            ajc$tjp_25 = factory.makeSJP("method-call", factory.makeMethodSig("601-setExportDescendants-com.seldevia.ucf.client.contentpackage.ICheckoutPackage-boolean:-arg0:--void-"), 108);
            ajc$tjp_26 = factory.makeSJP("method-call", factory.makeMethodSig("4-stringToBoolean-com.seldevia.ucf.client.contentpackage.impl.CheckoutPackageFileHandler_5_3_0-java.lang.String:-booleanValue:--boolean-"), 115);
            ajc$tjp_27 = factory.makeSJP("method-call", factory.makeMethodSig("601-setExportDescendants-com.seldevia.ucf.client.contentpackage.ICheckoutPackageItem-boolean:-arg0:--void-"), 115);
        } catch(Throwable throwable) {
            // A failure here is rethrown unchanged through sneakyThrow; Java reports an exception
            // escaping a static initializer as an ExceptionInInitializerError, so the class cannot
            // be used.
            throw sneakyThrow(throwable);
        }
    }
}
