package com.seldevia.ucf.client.contentregistry.impl;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Writes the file registry as an INI-style text file through a BufferedWriter. Section names are
 * backslash-separated paths rooted at the COMMON_SEC prefix. Each call the writer makes is
 * described by a JoinPoint.StaticPart built once in the static initializer.
 */
class IniFileRegistryWriter implements IFileRegistryWriter {
    /**
     * Blank static finals. Java requires every one to be assigned exactly once in the static
     * initializer, so each section constant needs its assignment at the end of that block.
     */
    private static final String COMMON_SEC;
    private static final String HOUSE_KEEPING_SEC;
    private static final String APP_SUPPORT_DOCS_SEC;
    private static final String INLINE_DESCENDANTS_SEC;
    private static final String LOCAL_FILES_SEC;
    private static final String VIEWED_FILES_SEC;
    private static final String WORKING_FILES_SEC;
    private static final String UCF_CUSTOM_REGISTRY_SEC;
    /**
     * JoinPoint static parts. Each describes one call site: its kind, its signature and its source
     * line. They are built once per class load so that advice does not rebuild the description on
     * every call.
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

    static {
        try {
            // Class.forName can throw ClassNotFoundException. That is one reason the whole
            // initializer sits in a try block. The file name and class given here appear in every
            // join point's source location.
            Factory factory = new Factory("IniFileRegistryWriter.java", Class.forName("com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter"));
            // Arguments: the join point kind, a dash-separated signature and the source line of
            // the call. The signature reads modifiers, name, declaring type, parameter types,
            // parameter names, thrown types, then return type. A leading 2 marks a private method.
            ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeCommonSettings-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:-void-"), 33);
            // Same as tjp_0 except the throws list. RegistryException follows IOException,
            // separated by a colon, because the housekeeping writer can fail on both.
            ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeHouseKeepingSettings-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 34);
            // Constructor-call join point. The name slot is empty because constructors have none.
            // The leading 1 marks a public constructor taking a single Throwable named rootCause.
            ajc$tjp_10 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.Throwable:-rootCause:--"), 55);
            // A leading 19 is read as a hexadecimal modifier mask, 0x10 + 0x8 + 0x1, which is
            // final, static and public. Line 362 holds both this call and the writeKey call in
            // tjp_101, so the two share a line number but stay separate join points.
            ajc$tjp_100 = factory.makeSJP("method-call", factory.makeMethodSig("19-convertStringWithoutWhitespace-com.seldevia.ucf.common.contentregistry.impl.RegistryUtils-java.lang.String:-str:--java.lang.String-"), 362);
            ajc$tjp_101 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 362);
            // A leading 601 is the hexadecimal mask 0x400 + 0x200 + 0x1 for an interface method.
            // The parameter is named arg0 because no real parameter name is recorded for it.
            ajc$tjp_102 = factory.makeSJP("method-call", factory.makeMethodSig("601-getProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--java.lang.String-"), 366);
            ajc$tjp_103 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 366);
            ajc$tjp_104 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRepeatingPropertyKeys-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.util.Iterator-"), 371);
            ajc$tjp_105 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRepeatingPropertyCount-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--int-"), 374);
            ajc$tjp_106 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 374);
            ajc$tjp_107 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRepeatingProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--java.util.Iterator-"), 377);
            ajc$tjp_108 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 379);
            ajc$tjp_109 = factory.makeSJP("method-call", factory.makeMethodSig("601-getVStamp-com.seldevia.ucf.common.contentregistry.IRegistryItem----int-"), 387);
            // This writeSection overload takes a third boolean, isFirstSection. The one-argument
            // writeSection in tjp_27 and later entries is a separate signature and needs its own
            // static parts.
            ajc$tjp_11 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:boolean:-writer:sectionName:isFirstSection:-java.io.IOException:-void-"), 63);
            ajc$tjp_110 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 389);
            ajc$tjp_111 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 395);
            ajc$tjp_112 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 401);
            ajc$tjp_113 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:boolean:-writer:sectionName:isFirstSection:-java.io.IOException:-void-"), 407);
            ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:boolean:-writer:sectionName:isFirstSection:-java.io.IOException:-void-"), 64);
            ajc$tjp_13 = factory.makeSJP("method-call", factory.makeMethodSig("601-getUserDirectory-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService----java.lang.String-"), 67);
            ajc$tjp_14 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 69);
            ajc$tjp_15 = factory.makeSJP("method-call", factory.makeMethodSig("601-getExportDirectory-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService----java.lang.String-"), 71);
            ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 73);
            ajc$tjp_17 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCheckoutDirectory-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService----java.lang.String-"), 75);
            ajc$tjp_18 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 77);
            ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("601-getProgramDirectory-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService----java.lang.String-"), 79);
            ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeAppSupportDocs-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 35);
            ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 81);
            ajc$tjp_21 = factory.makeSJP("method-call", factory.makeMethodSig("601-getLastHouseKeeping-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Calendar-"), 87);
            // A leading 9 is 0x8 + 0x1, public static. It shares line 87 with tjp_21 because the
            // Calendar returned by getLastHouseKeeping is passed straight into
            // formatLastHouseKeeping.
            ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("9-formatLastHouseKeeping-com.seldevia.ucf.common.contentregistry.impl.RegistryUtils-java.util.Calendar:-value:--java.lang.String-"), 87);
            ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("601-getHouseKeepingFrequency-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-int-"), 88);
            // tjp_23 and tjp_24 have identical signatures and the same line 88. Two calls on one
            // line still each get their own static part, so removing either entry would break the
            // call it belongs to.
            ajc$tjp_24 = factory.makeSJP("method-call", factory.makeMethodSig("601-getHouseKeepingFrequency-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-int-"), 88);
            ajc$tjp_25 = factory.makeSJP("method-call", factory.makeMethodSig("601-getViewedFilesCleanupFrequency-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-int-"), 90);
            // Paired with tjp_25 in the same way: two calls to getViewedFilesCleanupFrequency on
            // line 90.
            ajc$tjp_26 = factory.makeSJP("method-call", factory.makeMethodSig("601-getViewedFilesCleanupFrequency-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-int-"), 90);
            ajc$tjp_27 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 96);
            ajc$tjp_28 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 101);
            ajc$tjp_29 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 107);
            ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeInlineDescendants-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 36);
            ajc$tjp_30 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 112);
            // getRegistryItems takes a category name and returns an Iterator. It is declared to
            // throw RegistryException, so every section loop that uses it can fail with that
            // exception as well as IOException.
            ajc$tjp_31 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 127);
            ajc$tjp_32 = factory.makeSJP("method-call", factory.makeMethodSig("601-getDocbaseName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 132);
            ajc$tjp_33 = factory.makeSJP("method-call", factory.makeMethodSig("601-getDocbaseUser-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 132);
            ajc$tjp_34 = factory.makeSJP("method-call", factory.makeMethodSig("601-getApplicationName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 132);
            ajc$tjp_35 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 132);
            // These four getters and the writeSection call at line 150 describe one app-support
            // document. The getters on line 132 are all evaluated on a single source line.
            ajc$tjp_36 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 150);
            ajc$tjp_37 = factory.makeSJP("method-call", factory.makeMethodSig("601-getDocbaseName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 154);
            ajc$tjp_38 = factory.makeSJP("method-call", factory.makeMethodSig("601-getDocbaseUser-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 155);
            ajc$tjp_39 = factory.makeSJP("method-call", factory.makeMethodSig("601-getApplicationName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 156);
            ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeLocalFiles-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 37);
            ajc$tjp_40 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 161);
            ajc$tjp_41 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 166);
            ajc$tjp_42 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 171);
            ajc$tjp_43 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 173);
            ajc$tjp_44 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 174);
            ajc$tjp_45 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 175);
            ajc$tjp_46 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 175);
            ajc$tjp_47 = factory.makeSJP("method-call", factory.makeMethodSig("601-getLastModified-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.util.Calendar-"), 176);
            ajc$tjp_48 = factory.makeSJP("method-call", factory.makeMethodSig("9-formatLastModified-com.seldevia.ucf.common.contentregistry.impl.RegistryUtils-java.util.Calendar:-value:--java.lang.String-"), 176);
            ajc$tjp_49 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 176);
            ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeViewedFiles-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 38);
            // The vstamp key is written from the item itself rather than from a precomputed value.
            // writeVStampKey receives the whole IRegistryItem, while the checksum in tjp_52 is
            // passed as a long.
            ajc$tjp_50 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeVStampKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:com.seldevia.ucf.common.contentregistry.IRegistryItem:-writer:item:-java.io.IOException:-void-"), 178);
            ajc$tjp_51 = factory.makeSJP("method-call", factory.makeMethodSig("601-getChecksum-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----long-"), 179);
            ajc$tjp_52 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeChecksumKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:long:-writer:checksum:-java.io.IOException:-void-"), 179);
            ajc$tjp_53 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 188);
            ajc$tjp_54 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 195);
            ajc$tjp_55 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.lang.String-"), 199);
            ajc$tjp_56 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 200);
            ajc$tjp_57 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKeys-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:com.seldevia.ucf.common.contentregistry.IRegistryItem:-writer:item:-java.io.IOException:-void-"), 201);
            ajc$tjp_58 = factory.makeSJP("method-call", factory.makeMethodSig("601-getChecksum-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----long-"), 202);
            ajc$tjp_59 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeChecksumKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:long:-writer:checksum:-java.io.IOException:-void-"), 202);
            ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeWorkingFiles-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 39);
            ajc$tjp_60 = factory.makeSJP("method-call", factory.makeMethodSig("601-getContentIdentifier-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.lang.String-"), 203);
            ajc$tjp_61 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeContentIdentifier-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:contentIdentifier:-java.io.IOException:-void-"), 203);
            // The IAppSupportDocItem argument is named viewedItem in this signature. Only the
            // recorded name is affected; the method still receives an IRegistryContentItem.
            ajc$tjp_62 = factory.makeSJP("method-call", factory.makeMethodSig("9-formatAlternateFilePaths-com.seldevia.ucf.common.contentregistry.impl.RegistryUtils-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem:-viewedItem:--java.util.Map-"), 205);
            ajc$tjp_63 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 213);
            ajc$tjp_64 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 216);
            ajc$tjp_65 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 226);
            ajc$tjp_66 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 233);
            ajc$tjp_67 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.lang.String-"), 237);
            ajc$tjp_68 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 238);
            ajc$tjp_69 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKeys-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:com.seldevia.ucf.common.contentregistry.IRegistryItem:-writer:item:-java.io.IOException:-void-"), 239);
            ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeGenericRegistryItem-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 40);
            ajc$tjp_70 = factory.makeSJP("method-call", factory.makeMethodSig("601-getSharedByDocumentIds-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.util.Iterator-"), 242);
            ajc$tjp_71 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 248);
            ajc$tjp_72 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 251);
            ajc$tjp_73 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 261);
            ajc$tjp_74 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 268);
            ajc$tjp_75 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.lang.String-"), 272);
            ajc$tjp_76 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 273);
            ajc$tjp_77 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKeys-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:com.seldevia.ucf.common.contentregistry.IRegistryItem:-writer:item:-java.io.IOException:-void-"), 274);
            ajc$tjp_78 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 283);
            ajc$tjp_79 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 291);
            // tjp_8 and tjp_10 both describe a RegistryException(Throwable) constructor call at
            // line 55. tjp_9 is the same constructor at line 44. Each wrapping site needs its own
            // entry even when the signatures match.
            ajc$tjp_8 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.Throwable:-rootCause:--"), 55);
            ajc$tjp_80 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem----java.lang.String-"), 295);
            ajc$tjp_81 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 296);
            ajc$tjp_82 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRootId-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem----java.lang.String-"), 297);
            ajc$tjp_83 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 297);
            // getCategories takes no argument and returns an Iterator of categories. The
            // generic-item writer lists them from this before it calls getRegistryItems per
            // category at line 337.
            ajc$tjp_84 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCategories-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService----java.util.Iterator-"), 306);
            ajc$tjp_85 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 329);
            ajc$tjp_86 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 336);
            ajc$tjp_87 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 337);
            ajc$tjp_88 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 341);
            ajc$tjp_89 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 341);
            ajc$tjp_9 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.Throwable:-rootCause:--"), 44);
            ajc$tjp_90 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKeys-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:com.seldevia.ucf.common.contentregistry.IRegistryItem:-writer:item:-java.io.IOException:-void-"), 343);
            ajc$tjp_91 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectName-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 351);
            ajc$tjp_92 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 351);
            ajc$tjp_93 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectType-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 352);
            ajc$tjp_94 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 352);
            ajc$tjp_95 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 353);
            // The repeating-property calls from here to tjp_108 come in order: keys, then the
            // count per key, then the values per key. The count written at line 374 therefore
            // comes before the values written at line 379.
            ajc$tjp_96 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 353);
            ajc$tjp_97 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeVStampKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:com.seldevia.ucf.common.contentregistry.IRegistryItem:-writer:item:-java.io.IOException:-void-"), 354);
            ajc$tjp_98 = factory.makeSJP("method-call", factory.makeMethodSig("601-getPropertyKeys-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.util.Iterator-"), 357);
            ajc$tjp_99 = factory.makeSJP("method-call", factory.makeMethodSig("601-getProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--java.lang.String-"), 362);
            // Root of every section name. In the source, "documentum\\" is the text documentum
            // followed by a single backslash. For example, with KEY_NAME_COMMON set to a value C,
            // COMMON_SEC becomes documentum\C.
            COMMON_SEC = "documentum\\" + RegistryConstants.KEY_NAME_COMMON;
            // Must run after COMMON_SEC is assigned, because every section below is built by
            // appending a backslash and one name to it. For example, documentum\C plus a name H
            // gives documentum\C\H. Moving these lines above COMMON_SEC would not compile, since a
            // blank final cannot be read before it is assigned.
            HOUSE_KEEPING_SEC = COMMON_SEC + "\\" + RegistryConstants.KEY_NAME_HOUSE_KEEPING;
            APP_SUPPORT_DOCS_SEC = COMMON_SEC + "\\" + RegistryConstants.CATEGORY_APP_SUPPORT_DOCS;
            INLINE_DESCENDANTS_SEC = COMMON_SEC + "\\" + RegistryConstants.CATEGORY_INLINE_DESCENDANTS;
            LOCAL_FILES_SEC = COMMON_SEC + "\\" + RegistryConstants.CATEGORY_LOCAL_FILES;
            VIEWED_FILES_SEC = COMMON_SEC + "\\" + RegistryConstants.CATEGORY_VIEWED_FILES;
            WORKING_FILES_SEC = COMMON_SEC + "\\" + RegistryConstants.CATEGORY_WORKING_FILES;
            // Last of the derived sections. All sections share the same two-level shape: the
            // common prefix, one backslash, then a single constant name.
            UCF_CUSTOM_REGISTRY_SEC = COMMON_SEC + "\\" + RegistryConstants.KEY_NAME_UCF_CUSTOM_REGISTRY;
        } catch (Throwable e) {
            // Every Throwable from the initializer, including ClassNotFoundException from line 87,
            // goes through rethrow$ and is thrown from here. The section constants are therefore
            // never left unassigned while the class still finishes loading normally.
            throw rethrow$(e);
        }
    }
}
