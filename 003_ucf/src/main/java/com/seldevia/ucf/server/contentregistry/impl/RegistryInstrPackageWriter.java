/*
 * Turns the pending add and delete instructions held by a RegistryInstructionService into an XML
 * registry instructions package file. writePackage opens an XMLWriter on the file fixed by the
 * constructor, writes the document prolog and root element, and hands the category names to
 * writeCategories. writeCategories sends each name either to a writer with its own item layout or
 * to the generic writeCategoryItems. Every category writer asks the service for that category's
 * instructions and emits one item element per instruction: add instructions go through the
 * layout's property writers, and all others go through writeDeleteInstruction. The service and
 * XMLWriter sit in fields only for the length of one writePackage call, so the private helpers
 * work only while that call is running.
 */
package com.seldevia.ucf.server.contentregistry.impl;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem;
import com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.util.impl.DateTimeUtils;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.io.File;
import java.util.Calendar;
import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * An instance is bound to one output file for its whole life. The instruction service and the
 * category list are supplied on each call, so the same writer can produce packages from different
 * services one after another, each call writing the file again.
 */
public class RegistryInstrPackageWriter
{
    /**
     * Creates a writer for the given file. Each writePackage call writes (and overwrites) that
     * file.
     *
     * @param outputFile  the file the registry instructions package is written to
     */
    public RegistryInstrPackageWriter(File outputFile)
    {
        // The file is only stored here; it is not checked or opened. Nothing touches the file
        // system until writePackage creates the XMLWriter.
        m_outputFile = outputFile;
    }

    /**
     * Writes the instructions of the given categories to the file given to the constructor, in
     * the registry instructions package format that the client's
     * RegistryInstrPackageFileHandler_5_3_0 reads: one category element per category, one item
     * element per instruction, its instr attribute 1 (add) or 2 (delete).
     *
     * @param service     the instructions to write
     * @param categories  the category names (String) to write, in this order
     * @throws RegistryException when the package file cannot be written
     */
    public void writePackage(RegistryInstructionService service, Iterator categories)
            throws RegistryException
    {
        // Everything from opening the writer to ending the document sits in one try block, so the
        // finally block closes the file whether the package was completed or a failure stopped it
        // part way.
        try
        {
            // The service and writer are kept in fields for the helper methods, so one instance
            // writes one package at a time.
            m_service = service;

            // The XMLWriter constructor is one of the calls that can raise UCFException. If it
            // throws, m_writer keeps the null left by the previous call's finally block, and the
            // close below is skipped.
            m_writer = new XMLWriter(m_outputFile);
            // The steps run in a fixed order: start the document, write the processing
            // instruction, then open the root element. The processing instruction has to come
            // before writeStartElement so that it lands in the prolog rather than inside the root
            // element.
            m_writer.startDocument();
            // The same 5.3.0 constant is passed twice, once as the file version and once as the
            // compatibility version. The writer's parameter names, recorded in the join point
            // signatures below, give the two arguments those roles.
            m_writer.writeDCTMProcessingInstruction(UCFConstants.VERSION_5_3_0,
                    UCFConstants.VERSION_5_3_0);
            // Every category element written by the helpers is nested inside this root element
            // until the matching writeEndElement below.
            m_writer.writeStartElement(RegistryConstants.ELEM_REGISTRY_INSTR_PACKAGE);

            // Categories are written in the order the iterator yields them. An empty iterator
            // produces a root element with no category children, which is still a complete
            // package.
            writeCategories(categories);

            // The root element is closed before endDocument. endDocument only runs when every
            // category was written without an exception.
            m_writer.writeEndElement(RegistryConstants.ELEM_REGISTRY_INSTR_PACKAGE);
            // Reached only on the success path. On failure the finally block closes a document
            // that may still have elements left open.
            m_writer.endDocument();
        }
        catch (UCFException e)
        {
            // Only UCFException is wrapped, and it becomes the RegistryException's root cause.
            // Runtime exceptions from the helpers, such as a ClassCastException from an item of
            // the wrong type, leave writePackage unwrapped after the finally block has run.
            throw new RegistryException(e);
        }
        finally
        {
            try
            {
                // The null check covers a failed XMLWriter constructor. In that case no writer
                // exists to close, and calling close would throw a NullPointerException that would
                // hide the original failure.
                if (m_writer != null)
                {
                    // Close runs on both paths. After a successful endDocument it completes the
                    // file; after a failure it releases the file handle for the partly written
                    // package.
                    m_writer.close();
                }
            }
            catch (UCFException e)
            {
                // Under Java's rules, an exception thrown from a finally block replaces any
                // exception already leaving the try or catch block. A close failure therefore
                // hides an earlier RegistryException or runtime exception, and the two field
                // resets below are then skipped.
                throw new RegistryException(e);
            }
            // Clearing the service and writer drops the references held between calls. Afterwards,
            // any helper invoked outside writePackage would throw a NullPointerException on these
            // fields.
            m_service = null;
            m_writer = null;
        }
    }

    /**
     * Each element must be a String. Any other type throws ClassCastException, and a null element
     * throws NullPointerException at intern, after the categories before it have already been
     * written.
     */
    private void writeCategories(Iterator categories)
    {
        while (categories.hasNext())
        {
            // Interned so the built-in category names can be matched by identity.
            String category = ((String) categories.next()).intern();
            // Five names get their own item layout. A name given twice in the iterator is handled
            // twice, each time querying the service again, so the package then holds two category
            // elements with that name.
            if (category == RegistryConstants.CATEGORY_VIEWED_FILES)
            {
                writeViewedItems();
            }
            else if (category == RegistryConstants.CATEGORY_WORKING_FILES)
            {
                writeCheckedOutItems();
            }
            else if (category == RegistryConstants.CATEGORY_LOCAL_FILES)
            {
                writeLocalItems();
            }
            else if (category == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
            {
                writeAppSupportDocItems();
            }
            else if (category == RegistryConstants.CATEGORY_INLINE_DESCENDANTS)
            {
                writeInlineDescendantItems();
            }
            else
            {
                // Any name that matches none of the five built-in categories, including custom
                // ones, is written with the generic common-properties layout rather than rejected.
                writeCategoryItems(category);
            }
        }
    }

    /**
     * Add items here are written as: the common properties, the modified time, the alternate file
     * paths as one repeating property, and then the content identifier when one exists. Every add
     * item in this category must implement IRegistryContentItem. Otherwise the cast throws
     * ClassCastException, and writePackage does not wrap that exception.
     */
    private void writeViewedItems()
    {
        // The category element is opened before the instructions are fetched. A category with no
        // instructions therefore still appears, as an empty element carrying its name.
        m_writer.writeStartElement(RegistryConstants.ELEM_CATEGORY, RegistryConstants.ATTR_NAME,
                RegistryConstants.CATEGORY_VIEWED_FILES);

        // The same constant serves as the element's name attribute and as the service lookup key,
        // so the client sees exactly the category the instructions were stored under.
        Iterator instructions = m_service.getInstructions(RegistryConstants.CATEGORY_VIEWED_FILES);
        while (instructions.hasNext())
        {
            RegistryInstruction instruction = (RegistryInstruction) instructions.next();
            String instrType = instruction.getInstructionType();
            IRegistryItem item = instruction.getRegistryItem();
            // The comparison calls equals on the constant, so a null instruction type returns
            // false instead of throwing. Any type other than add, including null, takes the delete
            // branch.
            if (RegistryConstants.INSTRUCTION_ADD.equals(instrType))
            {
                m_writer.writeStartElement(RegistryConstants.ELEM_ITEM,
                        RegistryConstants.ATTR_INSTRUCTION, RegistryConstants.INSTRUCTION_ADD);
                // The cast is done only in the add branch. Delete instructions need nothing beyond
                // IRegistryItem, so a delete for any item type passes through.
                IRegistryContentItem contentItem = (IRegistryContentItem) item;
                writeCommonProperties(item);
                // Written after the common properties. A null calendar still produces a modified
                // property element, just without a value.
                writeLastModified(contentItem.getLastModified());
                // The count and the iterator come from the item as two separate calls.
                // writeRepeatingProperty sizes the element from the count, so the count must agree
                // with the number of paths the iterator yields.
                writeRepeatingProperty(RegistryConstants.KEY_NAME_ALT_FILE_PATHS,
                        contentItem.getAlternateFilePathsCount(), contentItem.getAlternateFilePaths());
                // The checksum is not sent: the client computes it from the file when it runs the
                // instruction.
                if (contentItem.getContentIdentifier() != null)
                {
                    // Unlike the modified time, a missing content identifier leaves no property
                    // element at all, so the client only sees the property when the item has an
                    // identifier.
                    writeProperty(RegistryConstants.VALUE_CONTENT_INDENTIFIER, contentItem.getContentIdentifier());
                }
                // Closes the item element opened for this add instruction. Every start and end
                // pair stays within one loop pass.
                m_writer.writeEndElement(RegistryConstants.ELEM_ITEM);
            }
            else
            {
                // A delete carries only the object id, whatever content properties the item holds.
                writeDeleteInstruction(item);
            }
        }

        // Closed after all instructions of the category, whether the loop wrote none, some adds,
        // or only deletes.
        m_writer.writeEndElement(RegistryConstants.ELEM_CATEGORY);
    }

    /**
     * Add items here carry the common properties plus one repeating property listing the ids of
     * the documents that share the item. As with viewed files, every add item must implement
     * IRegistryContentItem.
     */
    private void writeCheckedOutItems()
    {
        m_writer.writeStartElement(RegistryConstants.ELEM_CATEGORY, RegistryConstants.ATTR_NAME,
                RegistryConstants.CATEGORY_WORKING_FILES);

        // The service is asked only for this category. Instructions stored under other categories
        // are written only if their category name is also in the iterator passed to writePackage.
        Iterator instructions = m_service.getInstructions(RegistryConstants.CATEGORY_WORKING_FILES);
        while (instructions.hasNext())
        {
            RegistryInstruction instruction = (RegistryInstruction) instructions.next();
            String instrType = instruction.getInstructionType();
            IRegistryItem item = instruction.getRegistryItem();
            // The same add or delete decision as in every category writer: anything that is not
            // add is written as a delete.
            if (RegistryConstants.INSTRUCTION_ADD.equals(instrType))
            {
                m_writer.writeStartElement(RegistryConstants.ELEM_ITEM,
                        RegistryConstants.ATTR_INSTRUCTION, RegistryConstants.INSTRUCTION_ADD);
                IRegistryContentItem contentItem = (IRegistryContentItem) item;
                writeCommonProperties(item);
                // An item shared by two documents produces one property element with count 2 and
                // two numbered value attributes holding the two document ids. An item with no
                // sharers produces count 0 and no value attributes.
                writeRepeatingProperty(RegistryConstants.ATTR_NAME_SHARED_DOC_ID,
                        contentItem.getSharedByDocumentIdsCount(), contentItem.getSharedByDocumentIds());
                m_writer.writeEndElement(RegistryConstants.ELEM_ITEM);
            }
            else
            {
                // Deletes for working files are identical to deletes in every other category.
                writeDeleteInstruction(item);
            }
        }

        m_writer.writeEndElement(RegistryConstants.ELEM_CATEGORY);
    }

    /**
     * Produces exactly what writeCategoryItems would write for CATEGORY_LOCAL_FILES: the category
     * element, then common properties for adds and object-id-only items for deletes.
     */
    private void writeLocalItems()
    {
        m_writer.writeStartElement(RegistryConstants.ELEM_CATEGORY, RegistryConstants.ATTR_NAME,
                RegistryConstants.CATEGORY_LOCAL_FILES);

        // If the service holds nothing under this category, the loop body never runs and an empty
        // category element is written.
        Iterator instructions = m_service.getInstructions(RegistryConstants.CATEGORY_LOCAL_FILES);
        while (instructions.hasNext())
        {
            RegistryInstruction instruction = (RegistryInstruction) instructions.next();
            String instrType = instruction.getInstructionType();
            IRegistryItem item = instruction.getRegistryItem();
            if (RegistryConstants.INSTRUCTION_ADD.equals(instrType))
            {
                m_writer.writeStartElement(RegistryConstants.ELEM_ITEM,
                        RegistryConstants.ATTR_INSTRUCTION, RegistryConstants.INSTRUCTION_ADD);
                // No cast is needed because the common properties come from IRegistryItem alone.
                // Any item type is therefore accepted for local files.
                writeCommonProperties(item);
                m_writer.writeEndElement(RegistryConstants.ELEM_ITEM);
            }
            else
            {
                writeDeleteInstruction(item);
            }
        }

        m_writer.writeEndElement(RegistryConstants.ELEM_CATEGORY);
    }

    /**
     * App support document items skip writeCommonProperties. They get their own fixed set: object
     * id, repository name, user, application name, file path, vstamp and modified time. They never
     * get object name, object type, or the item's free-form properties.
     */
    private void writeAppSupportDocItems()
    {
        m_writer.writeStartElement(RegistryConstants.ELEM_CATEGORY, RegistryConstants.ATTR_NAME,
                RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);

        // A category element is always written, even when the service has no instructions for
        // application support documents.
        Iterator instructions = m_service.getInstructions(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
        while (instructions.hasNext())
        {
            RegistryInstruction instruction = (RegistryInstruction) instructions.next();
            String instrType = instruction.getInstructionType();
            IRegistryItem item = instruction.getRegistryItem();
            if (RegistryConstants.INSTRUCTION_ADD.equals(instrType))
            {
                m_writer.writeStartElement(RegistryConstants.ELEM_ITEM,
                        RegistryConstants.ATTR_INSTRUCTION, RegistryConstants.INSTRUCTION_ADD);
                // The cast fails with ClassCastException if an add instruction in this category
                // holds some other item type. writePackage lets that exception through unwrapped.
                IAppSupportDocItem appSupportDocItem = (IAppSupportDocItem) item;
                // The first four properties are the key of the entry on the client.
                writeProperty(RegistryConstants.KEY_NAME_OBJECT_ID, appSupportDocItem.getObjectId());
                writeProperty(RegistryConstants.VALUE_NAME_DOCBASE_NAME, appSupportDocItem.getDocbaseName());
                writeProperty(RegistryConstants.VALUE_NAME_USER, appSupportDocItem.getDocbaseUser());
                writeProperty(RegistryConstants.KEY_NAME_XML_APP_NAME, appSupportDocItem.getApplicationName());
                writeProperty(RegistryConstants.VALUE_NAME_FILE_NAME, appSupportDocItem.getFilePath());
                // The integer stamp is written as its decimal text, so a stamp of 7 becomes the
                // value "7". A negative stamp keeps its minus sign.
                writeProperty(RegistryConstants.VALUE_NAME_V_STAMP, Integer.toString(appSupportDocItem.getVStamp()));
                // Written last among the properties. A null modification time still yields a
                // modified property with no value, so this item always carries seven property
                // elements.
                writeLastModified(appSupportDocItem.getLastModified());
                m_writer.writeEndElement(RegistryConstants.ELEM_ITEM);
            }
            else
            {
                // The delete carries only the object id. The other three key properties are not
                // sent for a delete.
                writeDeleteInstruction(item);
            }
        }

        m_writer.writeEndElement(RegistryConstants.ELEM_CATEGORY);
    }

    /**
     * Inline descendant add items carry just two properties, the object id and the root id, and
     * nothing from writeCommonProperties.
     */
    private void writeInlineDescendantItems()
    {
        m_writer.writeStartElement(RegistryConstants.ELEM_CATEGORY, RegistryConstants.ATTR_NAME,
                RegistryConstants.CATEGORY_INLINE_DESCENDANTS);

        // Queried under the inline-descendants constant, the same string that is written as the
        // element's name attribute above.
        Iterator instructions = m_service.getInstructions(RegistryConstants.CATEGORY_INLINE_DESCENDANTS);
        while (instructions.hasNext())
        {
            RegistryInstruction instruction = (RegistryInstruction) instructions.next();
            String instrType = instruction.getInstructionType();
            IRegistryItem item = instruction.getRegistryItem();
            if (RegistryConstants.INSTRUCTION_ADD.equals(instrType))
            {
                m_writer.writeStartElement(RegistryConstants.ELEM_ITEM,
                        RegistryConstants.ATTR_INSTRUCTION, RegistryConstants.INSTRUCTION_ADD);
                // Adds in this category must implement IInlineDescendantItem, or the cast throws
                // ClassCastException.
                IInlineDescendantItem inlineDescendantItem = (IInlineDescendantItem) item;
                writeProperty(RegistryConstants.KEY_NAME_OBJECT_ID, inlineDescendantItem.getObjectId());
                // The root id is written as returned. A null root id is passed to writeProperty as
                // a null value rather than being skipped.
                writeProperty(RegistryConstants.KEY_NAME_ROOT_ID, inlineDescendantItem.getRootId());
                m_writer.writeEndElement(RegistryConstants.ELEM_ITEM);
            }
            else
            {
                // Deletes here look the same as in the other categories: the object id and nothing
                // else.
                writeDeleteInstruction(item);
            }
        }

        m_writer.writeEndElement(RegistryConstants.ELEM_CATEGORY);
    }

    /**
     * Writes the instructions of a category that has no layout of its own: every item with the
     * common properties only.
     */
    private void writeCategoryItems(String category)
    {
        // The name is written as it came from the iterator, in its interned form. The text of a
        // custom category therefore reaches the package unchanged.
        m_writer.writeStartElement(RegistryConstants.ELEM_CATEGORY, RegistryConstants.ATTR_NAME,
                category);

        // The lookup uses the caller's category name directly. Whatever the service returns for an
        // unknown name is iterated in the same way as for a built-in category.
        Iterator instructions = m_service.getInstructions(category);
        while (instructions.hasNext())
        {
            RegistryInstruction instruction = (RegistryInstruction) instructions.next();
            String instrType = instruction.getInstructionType();
            IRegistryItem item = instruction.getRegistryItem();
            if (RegistryConstants.INSTRUCTION_ADD.equals(instrType))
            {
                m_writer.writeStartElement(RegistryConstants.ELEM_ITEM,
                        RegistryConstants.ATTR_INSTRUCTION, RegistryConstants.INSTRUCTION_ADD);
                // Only the common properties are written, so category-specific data such as
                // alternate paths or sharing document ids is never sent for a category routed
                // here.
                writeCommonProperties(item);
                m_writer.writeEndElement(RegistryConstants.ELEM_ITEM);
            }
            else
            {
                // Unknown categories use the same object-id-only delete as the built-in ones.
                writeDeleteInstruction(item);
            }
        }

        m_writer.writeEndElement(RegistryConstants.ELEM_CATEGORY);
    }

    /**
     * Writes the fixed properties of an item, then its own single-valued properties, then its
     * repeating properties.
     */
    private void writeCommonProperties(IRegistryItem item)
    {
        // These five properties are written for every item, before its own keys and in a fixed
        // order. An item whose own keys repeat one of these names therefore has that name twice in
        // its item element.
        writeProperty(RegistryConstants.KEY_NAME_OBJECT_ID, item.getObjectId());
        writeProperty(RegistryConstants.VALUE_NAME_OBJECT_NAME, item.getObjectName());
        writeProperty(RegistryConstants.VALUE_NAME_OBJECT_TYPE, item.getObjectType());
        writeProperty(RegistryConstants.VALUE_NAME_FILE_NAME, item.getFilePath());
        // The stamp is converted to decimal text, so a stamp of 12 is written as the value "12".
        writeProperty(RegistryConstants.VALUE_NAME_V_STAMP, Integer.toString(item.getVStamp()));

        // The single-valued properties are written in whatever order the item's key iterator
        // gives, so the package order follows the item rather than any sort.
        Iterator properties = item.getPropertyKeys();
        while (properties.hasNext())
        {
            String propertyName = (String) properties.next();
            // A content item keeps its modified time in the registry's own format; the package
            // carries it in the package format, which the client reader parses.
            if (RegistryConstants.VALUE_NAME_MODIFIED.equals(propertyName)
                    && (item instanceof IRegistryContentItem))
            {
                writeLastModified(((IRegistryContentItem) item).getLastModified());
            }
            else
            {
                // A key whose value is null is still written, as a property element whose value
                // attribute is null.
                writeProperty(propertyName, item.getProperty(propertyName));
            }
        }
        // Repeating properties follow all the single-valued ones, each written as a single
        // property element that carries its own count.
        Iterator repeatingProperties = item.getRepeatingPropertyKeys();
        while (repeatingProperties.hasNext())
        {
            String propertyName = (String) repeatingProperties.next();
            // The count and the values are fetched separately for the same name. The element's
            // length follows the count, not the number of values.
            writeRepeatingProperty(propertyName, item.getRepeatingPropertyCount(propertyName),
                    item.getRepeatingProperty(propertyName));
        }
    }

    /**
     * Every single-valued property becomes one empty property element with two attributes, the
     * name and the value. writeCommonProperties, writeLastModified, writeDeleteInstruction and the
     * category writers all build their properties through this method.
     */
    private void writeProperty(String name, String value)
    {
        // The value order matches PROPERTY_ATTR_NAMES: the name first, then the value.
        String[] attrValues = { name, value };
        // The attribute names come from the shared static array, and the values from the fresh
        // per-call array. The two arrays are passed side by side, so their lengths and order must
        // match.
        m_writer.writeStartAndEndElement(RegistryConstants.ELEM_PROPERTY, PROPERTY_ATTR_NAMES, attrValues);
    }

    /**
     * Writes one property element holding all the values: name, repeating="true", count and
     * value1 to valueN.
     */
    private void writeRepeatingProperty(String name, int count, Iterator stringValues)
    {
        // Three slots are reserved for the name, repeating and count attributes, and one slot for
        // each counted value. A count of 2 gives arrays of length 5. A count below zero leaves too
        // few slots for the fixed attributes and ends in an array exception.
        String[] attrNames = new String[count + 3];
        String[] attrValues = new String[count + 3];
        attrNames[0] = RegistryConstants.ATTR_NAME;
        attrValues[0] = name;
        attrNames[1] = RegistryConstants.ATTR_REPEATING;
        attrValues[1] = RegistryConstants.ATTR_REPEATING_VALUE_TRUE;
        attrNames[2] = RegistryConstants.ATTR_COUNT;
        // The count attribute carries the caller's count, not the number of values actually read
        // from the iterator.
        attrValues[2] = Integer.toString(count);

        // The value attributes start right after the three fixed ones, at index 3.
        int i = 3;
        // The loop stops when either the arrays are full or the iterator runs out. With count 2
        // and values "a", "b", "c", only "a" and "b" are written and "c" is never read. With count
        // 3 and values "a", "b", the last slots of both arrays stay null.
        for (int j = 1; i < attrNames.length && stringValues.hasNext(); j++, i++)
        {
            // The value attribute names are numbered from 1, so index 3 receives the value
            // attribute name followed by 1, index 4 the name followed by 2, and so on.
            attrNames[i] = RegistryConstants.ATTR_VALUE + j;
            // Each element of the iterator must be a String. Any other type throws
            // ClassCastException partway through building the arrays.
            attrValues[i] = (String) stringValues.next();
        }
        // The element is written with the full array lengths, including any trailing null slots
        // left when the iterator ran out early.
        m_writer.writeStartAndEndElement(RegistryConstants.ELEM_PROPERTY, attrNames, attrValues);
    }

    /**
     * This method converts a Calendar into the package's modified property. The viewed-files
     * writer, the application-support writer and writeCommonProperties all call it, so every
     * modified time in a package uses the same format.
     */
    private void writeLastModified(Calendar lastModified)
    {
        String value = null;
        // A null calendar is written as a modified property without a value.
        if (lastModified != null)
        {
            // Only the calendar's instant in milliseconds reaches the formatter. The Calendar's
            // own time zone setting is not passed on, and the third argument is given as null.
            value = DateTimeUtils.formatTime(lastModified.getTimeInMillis(), PACKAGE_DATE_FORMAT, null);
        }
        // The property is written in every case. A null calendar therefore becomes a modified
        // property whose value is null, not a missing property.
        writeProperty(RegistryConstants.VALUE_NAME_MODIFIED, value);
    }

    /**
     * Format of the modified time in a package, as the client's registry package reader parses it.
     */
    private static final String PACKAGE_DATE_FORMAT = "yyyyMMddHHmmss";

    /**
     * Every delete, in every category, goes through here. The item's type and its other properties
     * are not inspected; the delete item carries only its object id.
     */
    private void writeDeleteInstruction(IRegistryItem item)
    {
        // The instruction attribute is set to the delete constant. The client tells the two item
        // kinds apart by this attribute alone.
        this.m_writer.writeStartElement(RegistryConstants.ELEM_ITEM,
                                        RegistryConstants.ATTR_INSTRUCTION,
                                        RegistryConstants.INSTRUCTION_DELETE);
        // The object id is the only property a delete carries, so it must be enough for the client
        // to find the entry to remove.
        this.writeProperty(RegistryConstants.KEY_NAME_OBJECT_ID, item.getObjectId());
        // Each delete item element is closed right after its single property, before the next
        // instruction is read.
        this.m_writer.writeEndElement(RegistryConstants.ELEM_ITEM);
    }

    /**
     * Set only by the constructor and read by writePackage each time it opens an XMLWriter. It is
     * package-private and not final, so other code in the same package can point the writer at
     * another file between calls.
     */
    File m_outputFile = null;
    /**
     * Non-null only while writePackage runs. Every category writer reads its instructions through
     * this field.
     */
    private RegistryInstructionService m_service = null;
    /**
     * Non-null from the XMLWriter constructor until the finally block in writePackage. Every
     * helper writes through this one writer, which keeps the elements nested correctly.
     */
    private XMLWriter m_writer = null;

    /**
     * Shared by every writeProperty call as the attribute-name half of the name and value pair.
     * The values are held in a new array on each call, and nothing in this class changes the
     * contents of this array.
     */
    private static final String[] PROPERTY_ATTR_NAMES = {RegistryConstants.ATTR_NAME, RegistryConstants.ATTR_VALUE};
    /**
     * Static AspectJ join point descriptors, each pairing a join point kind with the signature of
     * a method or constructor call made in this class. All of them are filled in once, by the
     * static initializer at the end of the class.
     */
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_1;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_10;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_11;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_12;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_13;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_14;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_15;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_16;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_17;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_18;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_19;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_2;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_20;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_21;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_22;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_23;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_24;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_25;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_26;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_27;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_28;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_29;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_3;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_30;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_31;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_32;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_33;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_34;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_35;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_36;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_37;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_38;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_39;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_4;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_40;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_41;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_42;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_43;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_44;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_45;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_46;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_47;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_48;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_49;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_5;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_50;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_51;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_52;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_53;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_54;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_55;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_56;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_57;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_58;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_59;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_6;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_60;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_61;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_62;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_63;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_64;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_65;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_66;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_67;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_68;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_69;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_7;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_70;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_71;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_8;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_9;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_72;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_73;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_74;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_75;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_76;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_77;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_78;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_79;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_80;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_81;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_82;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_83;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_84;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_85;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_86;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_87;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_88;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_89;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_90;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_91;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_92;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_93;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_94;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_95;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_96;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_97;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_98;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_99;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_100;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_101;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_102;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_103;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_104;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_105;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_106;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_107;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_108;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_109;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_110;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_111;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_112;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_113;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_114;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_115;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_116;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_117;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_118;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_119;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_120;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_121;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_122;

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_123;

    // Join point descriptors for the calls woven in this class.
    static {
        // A failure while building any descriptor abandons the whole initializer. The catch below
        // passes the failure on, and the class does not initialize.
        try {
            // The Factory is given this class's source file name and the class itself.
            // Class.forName resolves the class that is currently being initialized, and every
            // descriptor below is created through this one factory.
            Factory factory = new Factory("RegistryInstrPackageWriter.java", Class.forName("com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter"));
            // Each method signature is a single dash-separated text that lists the method name,
            // the declaring type, the parameter types, the parameter names, the declared
            // exceptions and the return type. This one describes the call to writePackage.
            ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("1-writePackage-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService:java.util.Iterator:-service:categories:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 33);
            // Constructor calls use makeConstructorSig. This one describes creating an XMLWriter
            // on a File, and its text lists UCFException as a declared exception.
            ajc$tjp_1 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.xml.impl.XMLWriter-java.io.File:-outputFile:-com.seldevia.ucf.common.UCFException:-"), 42);
            // The same RegistryException constructor signature appears under more than one field.
            // Fields with identical signatures differ only in the trailing number passed with
            // them.
            ajc$tjp_10 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.Throwable:-rootCause:--"), 55);
            ajc$tjp_100 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 299);
            ajc$tjp_101 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 299);
            ajc$tjp_102 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectName-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 300);
            ajc$tjp_103 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 300);
            ajc$tjp_104 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectType-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 301);
            ajc$tjp_105 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 301);
            ajc$tjp_106 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 302);
            ajc$tjp_107 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 302);
            ajc$tjp_108 = factory.makeSJP("method-call", factory.makeMethodSig("601-getVStamp-com.seldevia.ucf.common.contentregistry.IRegistryItem----int-"), 303);
            ajc$tjp_109 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 303);
            // The signature of XMLWriter.close lists UCFException as a declared exception, which
            // is why writePackage catches UCFException around close in its finally block.
            ajc$tjp_11 = factory.makeSJP("method-call", factory.makeMethodSig("1-close-com.seldevia.ucf.common.xml.impl.XMLWriter---com.seldevia.ucf.common.UCFException:-void-"), 62);
            ajc$tjp_110 = factory.makeSJP("method-call", factory.makeMethodSig("601-getPropertyKeys-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.util.Iterator-"), 306);
            ajc$tjp_111 = factory.makeSJP("method-call", factory.makeMethodSig("601-getProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--java.lang.String-"), 309);
            ajc$tjp_112 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 309);
            ajc$tjp_113 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRepeatingPropertyKeys-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.util.Iterator-"), 312);
            ajc$tjp_114 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRepeatingPropertyCount-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--int-"), 315);
            ajc$tjp_115 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRepeatingProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--java.util.Iterator-"), 315);
            ajc$tjp_116 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeRepeatingProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:int:java.util.Iterator:-name:count:stringValues:--void-"), 315);
            ajc$tjp_117 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartAndEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:[Ljava.lang.String;:[Ljava.lang.String;:-elementName:attrNames:attrValues:--void-"), 323);
            ajc$tjp_118 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartAndEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:[Ljava.lang.String;:[Ljava.lang.String;:-elementName:attrNames:attrValues:--void-"), 342);
            ajc$tjp_119 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 347);
            ajc$tjp_12 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.Throwable:-rootCause:--"), 66);
            // The three-string form of writeStartElement, with an element name, an attribute name
            // and an attribute value. It opens every category element and every item element.
            ajc$tjp_120 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 353);
            ajc$tjp_121 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 355);
            ajc$tjp_122 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 355);
            ajc$tjp_123 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 356);
            ajc$tjp_13 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeViewedItems-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter----void-"), 81);
            ajc$tjp_14 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeCheckedOutItems-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter----void-"), 83);
            ajc$tjp_15 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeLocalItems-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter----void-"), 85);
            ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeAppSupportDocItems-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter----void-"), 87);
            ajc$tjp_17 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeInlineDescendantItems-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter----void-"), 89);
            ajc$tjp_18 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeCategoryItems-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:-category:--void-"), 91);
            ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 97);
            // startDocument takes no parameters, so the parameter-type and parameter-name parts of
            // its signature text are empty.
            ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("1-startDocument-com.seldevia.ucf.common.xml.impl.XMLWriter----void-"), 44);
            ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructions-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-java.lang.String:-category:--java.util.Iterator-"), 103);
            ajc$tjp_21 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructionType-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----java.lang.String-"), 106);
            ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----com.seldevia.ucf.common.contentregistry.IRegistryItem-"), 107);
            ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 110);
            ajc$tjp_24 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeCommonProperties-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"), 112);
            ajc$tjp_25 = factory.makeSJP("method-call", factory.makeMethodSig("601-getLastModified-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.util.Calendar-"), 113);
            ajc$tjp_26 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeLastModified-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.util.Calendar:-lastModified:--void-"), 113);
            ajc$tjp_27 = factory.makeSJP("method-call", factory.makeMethodSig("601-getAlternateFilePathsCount-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----int-"), 114);
            ajc$tjp_28 = factory.makeSJP("method-call", factory.makeMethodSig("601-getAlternateFilePaths-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.util.Iterator-"), 114);
            ajc$tjp_29 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeRepeatingProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:int:java.util.Iterator:-name:count:stringValues:--void-"), 114);
            // The parameter names recorded here, fileVersion and compatibilityVersion, give the
            // roles of the two version arguments that writePackage passes to the processing
            // instruction call.
            ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeDCTMProcessingInstruction-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:-fileVersion:compatibilityVersion:--void-"), 45);
            ajc$tjp_30 = factory.makeSJP("method-call", factory.makeMethodSig("601-getContentIdentifier-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.lang.String-"), 116);
            ajc$tjp_31 = factory.makeSJP("method-call", factory.makeMethodSig("601-getContentIdentifier-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.lang.String-"), 117);
            ajc$tjp_32 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 117);
            ajc$tjp_33 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 119);
            ajc$tjp_34 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeDeleteInstruction-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"), 123);
            ajc$tjp_35 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 127);
            ajc$tjp_36 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 132);
            ajc$tjp_37 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructions-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-java.lang.String:-category:--java.util.Iterator-"), 138);
            ajc$tjp_38 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructionType-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----java.lang.String-"), 141);
            ajc$tjp_39 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----com.seldevia.ucf.common.contentregistry.IRegistryItem-"), 142);
            // The one-argument writeStartElement, used only for the root package element, which
            // carries no attributes.
            ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 46);
            ajc$tjp_40 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 145);
            ajc$tjp_41 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeCommonProperties-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"), 147);
            ajc$tjp_42 = factory.makeSJP("method-call", factory.makeMethodSig("601-getSharedByDocumentIdsCount-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----int-"), 148);
            ajc$tjp_43 = factory.makeSJP("method-call", factory.makeMethodSig("601-getSharedByDocumentIds-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.util.Iterator-"), 148);
            ajc$tjp_44 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeRepeatingProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:int:java.util.Iterator:-name:count:stringValues:--void-"), 148);
            ajc$tjp_45 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 150);
            ajc$tjp_46 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeDeleteInstruction-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"), 154);
            ajc$tjp_47 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 158);
            ajc$tjp_48 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 163);
            ajc$tjp_49 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructions-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-java.lang.String:-category:--java.util.Iterator-"), 169);
            ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeCategories-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.util.Iterator:-categories:--void-"), 48);
            ajc$tjp_50 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructionType-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----java.lang.String-"), 172);
            ajc$tjp_51 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----com.seldevia.ucf.common.contentregistry.IRegistryItem-"), 173);
            ajc$tjp_52 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 176);
            ajc$tjp_53 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeCommonProperties-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"), 178);
            ajc$tjp_54 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 179);
            ajc$tjp_55 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeDeleteInstruction-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"), 183);
            ajc$tjp_56 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 187);
            ajc$tjp_57 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 192);
            ajc$tjp_58 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructions-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-java.lang.String:-category:--java.util.Iterator-"), 198);
            ajc$tjp_59 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructionType-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----java.lang.String-"), 201);
            ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 50);
            ajc$tjp_60 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----com.seldevia.ucf.common.contentregistry.IRegistryItem-"), 202);
            ajc$tjp_61 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 205);
            ajc$tjp_62 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 207);
            ajc$tjp_63 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 207);
            ajc$tjp_64 = factory.makeSJP("method-call", factory.makeMethodSig("601-getDocbaseName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 208);
            ajc$tjp_65 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 208);
            ajc$tjp_66 = factory.makeSJP("method-call", factory.makeMethodSig("601-getDocbaseUser-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 209);
            ajc$tjp_67 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 209);
            ajc$tjp_68 = factory.makeSJP("method-call", factory.makeMethodSig("601-getApplicationName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 210);
            ajc$tjp_69 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 210);
            ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("1-endDocument-com.seldevia.ucf.common.xml.impl.XMLWriter----void-"), 51);
            ajc$tjp_70 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 211);
            ajc$tjp_71 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 211);
            ajc$tjp_72 = factory.makeSJP("method-call", factory.makeMethodSig("601-getVStamp-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----int-"), 212);
            ajc$tjp_73 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 212);
            ajc$tjp_74 = factory.makeSJP("method-call", factory.makeMethodSig("601-getLastModified-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.util.Calendar-"), 213);
            ajc$tjp_75 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeLastModified-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.util.Calendar:-lastModified:--void-"), 213);
            ajc$tjp_76 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 214);
            ajc$tjp_77 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeDeleteInstruction-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"), 218);
            ajc$tjp_78 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 222);
            ajc$tjp_79 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 227);
            ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig("1-close-com.seldevia.ucf.common.xml.impl.XMLWriter---com.seldevia.ucf.common.UCFException:-void-"), 62);
            ajc$tjp_80 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructions-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-java.lang.String:-category:--java.util.Iterator-"), 233);
            ajc$tjp_81 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructionType-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----java.lang.String-"), 236);
            ajc$tjp_82 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----com.seldevia.ucf.common.contentregistry.IRegistryItem-"), 237);
            ajc$tjp_83 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 240);
            ajc$tjp_84 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem----java.lang.String-"), 242);
            ajc$tjp_85 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 242);
            ajc$tjp_86 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRootId-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem----java.lang.String-"), 243);
            ajc$tjp_87 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-java.lang.String:java.lang.String:-name:value:--void-"), 243);
            ajc$tjp_88 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 244);
            ajc$tjp_89 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeDeleteInstruction-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"), 248);
            ajc$tjp_9 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.Throwable:-rootCause:--"), 66);
            ajc$tjp_90 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 252);
            ajc$tjp_91 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 257);
            ajc$tjp_92 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructions-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-java.lang.String:-category:--java.util.Iterator-"), 262);
            ajc$tjp_93 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructionType-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----java.lang.String-"), 265);
            ajc$tjp_94 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----com.seldevia.ucf.common.contentregistry.IRegistryItem-"), 266);
            ajc$tjp_95 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 269);
            ajc$tjp_96 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeCommonProperties-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"), 271);
            ajc$tjp_97 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 285);
            ajc$tjp_98 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeDeleteInstruction-com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"), 289);
            ajc$tjp_99 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 293);
        } catch (Throwable undeclared$) {
            // The throw keyword is needed so that Java sees this catch path never completes
            // normally, which lets the static final fields count as definitely assigned. A
            // non-Error Throwable leaving the initializer reaches callers wrapped in an
            // ExceptionInInitializerError, while an Error is thrown as is.
            throw rethrow$(undeclared$);
        }
    }

    // Lets the static block pass any Throwable on without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased at run time, so the original
        // Throwable object is thrown unchanged. The RuntimeException return type only lets callers
        // write throw in front of the call.
        throw (T) thrown;
    }
}
