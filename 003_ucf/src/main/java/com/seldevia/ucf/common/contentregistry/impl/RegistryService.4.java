package com.seldevia.ucf.common.contentregistry.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Abstract base for the content registry services. The static fields below describe individual
 * call sites inside this class so AspectJ advice can receive a JoinPoint.StaticPart for each one
 * without building it at run time.
 */
public abstract class RegistryService implements IRegistryServiceInternal {
    /**
     * Each ajc$tjp_N field is one call site, built once in the static initializer. The numeric
     * suffix only names the site; it implies nothing about the order of the calls.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;
    private static final JoinPoint.StaticPart ajc$tjp_1;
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
    private static final JoinPoint.StaticPart ajc$tjp_2;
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
    private static final JoinPoint.StaticPart ajc$tjp_3;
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
    private static final JoinPoint.StaticPart ajc$tjp_4;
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
    private static final JoinPoint.StaticPart ajc$tjp_5;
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
    private static final JoinPoint.StaticPart ajc$tjp_6;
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
    private static final JoinPoint.StaticPart ajc$tjp_7;
    private static final JoinPoint.StaticPart ajc$tjp_70;
    private static final JoinPoint.StaticPart ajc$tjp_71;
    private static final JoinPoint.StaticPart ajc$tjp_72;
    private static final JoinPoint.StaticPart ajc$tjp_8;
    private static final JoinPoint.StaticPart ajc$tjp_9;

    // Builds the join point descriptors (signature and source line) for the advised calls.
    static {
        try {
            // The file name and the Class object become the source location reported by every
            // static part made from this factory. The class name string must match this class's
            // fully qualified name, or Class.forName throws and the static initializer fails.
            Factory factory = new Factory("RegistryService.java",
                    Class.forName("com.seldevia.ucf.common.contentregistry.impl.RegistryService"));
            // makeSJP takes the join point kind, a signature and a source line. Kind "method-call"
            // marks the call site, not the body of the method called. The signature string has
            // dash-separated fields: modifiers, name, declaring type, parameter types, parameter
            // names, thrown types and return type. Empty fields stay as consecutive dashes.
            ajc$tjp_0 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    29);
            // The leading modifier field is read as hexadecimal Java modifier bits. "9" is 0x8
            // static plus 0x1 public, which matches a static factory method on RegistryFactory.
            ajc$tjp_1 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-newRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryFactory-java.lang.String:java.lang.String:-category:objectId:-com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.IRegistryItem-"),
                    30);
            // This signature is the same as ajc$tjp_0's but with line 71. Repeated calls to the
            // same method get separate static parts because each call site reports its own line.
            ajc$tjp_10 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    71);
            // "601" is hex 0x601: 0x400 abstract, 0x200 interface and 0x1 public, which is how an
            // interface method is described. An empty parameter list and an empty throws list
            // leave runs of dashes before the return type.
            ajc$tjp_100 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCategory-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    564);
            ajc$tjp_101 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getRootId-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem----java.lang.String-"),
                    566);
            ajc$tjp_102 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    573);
            ajc$tjp_103 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-isAttributeMapAvailable-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.Map:-attrMap:--boolean-"),
                    580);
            ajc$tjp_104 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setObjectName-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--void-"),
                    582);
            ajc$tjp_105 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setObjectType-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--void-"),
                    583);
            ajc$tjp_106 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--void-"),
                    584);
            // "4" is 0x4, protected.
            ajc$tjp_107 = factory.makeSJP("method-call",
                    factory.makeMethodSig("4-loadVStampAttribute-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.IRegistryItem:java.util.Map:-item:attrMap:--void-"),
                    585);
            ajc$tjp_108 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:java.lang.String:-arg0:arg1:--void-"),
                    597);
            ajc$tjp_109 = factory.makeSJP("method-call",
                    factory.makeMethodSig("4-getRepeatingAttrCount-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.util.Map:-attrName:attrMap:--int-"),
                    602);
            ajc$tjp_11 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-newAppSupportDocItem-com.seldevia.ucf.common.contentregistry.impl.RegistryFactory-java.lang.String:java.lang.String:java.lang.String:java.lang.String:-docbaseName:docbaseUser:applicationName:objectId:--com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem-"),
                    72);
            // A "constructor-call" part uses makeConstructorSig. Its name field is empty, so the
            // declaring type follows "1--" directly. "[Ljava.lang.Object;" is the JVM name for
            // Object[], the message-argument array.
            ajc$tjp_110 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"),
                    618);
            // "[Ljava.lang.String;" is the JVM name for String[].
            ajc$tjp_111 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setRepeatingProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:[Ljava.lang.String;:-arg0:arg1:--void-"),
                    622);
            ajc$tjp_112 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-addItemToMasterAndRefIdCaches-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"),
                    626);
            ajc$tjp_113 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setVStamp-com.seldevia.ucf.common.contentregistry.IRegistryItem-int:-arg0:--void-"),
                    638);
            ajc$tjp_12 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-getAppSuppDocHashMapKey-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:java.lang.String:-docbaseUser:applicationName:objectId:--java.lang.String-"),
                    74);
            ajc$tjp_13 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    81);
            ajc$tjp_14 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    89);
            ajc$tjp_15 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-getAppSuppDocHashMapKey-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:java.lang.String:-docbaseUser:applicationName:objectId:--java.lang.String-"),
                    90);
            ajc$tjp_16 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"),
                    99);
            ajc$tjp_17 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    101);
            ajc$tjp_18 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"),
                    119);
            ajc$tjp_19 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    121);
            ajc$tjp_2 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    37);
            // "404" is hex 0x404: 0x400 abstract plus 0x4 protected. The parameter names arg0 and
            // arg1 come from the abstract declaration, which has no real names to record.
            ajc$tjp_20 = factory.makeSJP("method-call",
                    factory.makeMethodSig("404-deleteRegistryItemFromPersistentStore-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:-arg0:arg1:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    123);
            // "11" is hex 0x11: 0x10 final plus 0x1 public.
            ajc$tjp_21 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:-category:objectId:-com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.IRegistryItem-"),
                    128);
            ajc$tjp_22 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--java.lang.String-"),
                    133);
            ajc$tjp_23 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getRepeatingProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--java.util.Iterator-"),
                    137);
            ajc$tjp_24 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getRootId-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem----java.lang.String-"),
                    146);
            ajc$tjp_25 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    150);
            ajc$tjp_26 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    165);
            ajc$tjp_27 = factory.makeSJP("method-call",
                    factory.makeMethodSig("404-deleteAppSupportDocItemFromPersistentStore-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:java.lang.String:java.lang.String:-arg0:arg1:arg2:arg3:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    166);
            ajc$tjp_28 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-getAppSuppDocHashMapKey-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:java.lang.String:-docbaseUser:applicationName:objectId:--java.lang.String-"),
                    170);
            ajc$tjp_29 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCategory-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    177);
            ajc$tjp_3 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-newViewedItem-com.seldevia.ucf.common.contentregistry.impl.RegistryFactory-java.lang.String:-objectId:--com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-"),
                    38);
            ajc$tjp_30 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    178);
            // Lines 204, 207, 210 and 213 all report line 185 because the getters and the key
            // builder are called from one source line. Only their signatures tell them apart.
            ajc$tjp_31 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getDocbaseUser-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    185);
            ajc$tjp_32 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getApplicationName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    185);
            ajc$tjp_33 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    185);
            ajc$tjp_34 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-getAppSuppDocHashMapKey-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:java.lang.String:-docbaseUser:applicationName:objectId:--java.lang.String-"),
                    185);
            ajc$tjp_35 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    192);
            ajc$tjp_36 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-updateAlternateFilePaths-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem:com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem:-oldRegItem:newRegItem:--void-"),
                    195);
            ajc$tjp_37 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    199);
            ajc$tjp_38 = factory.makeSJP("method-call",
                    factory.makeMethodSig("404-addRegistryItemToPersistentStore-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.IRegistryItem:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    202);
            ajc$tjp_39 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-addItemToMasterAndRefIdCaches-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"),
                    203);
            ajc$tjp_4 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    45);
            ajc$tjp_40 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-addItemToInlineDescendantsCache-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"),
                    204);
            ajc$tjp_41 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    210);
            // Parameter types and names are empty because the method takes no arguments. The
            // throws field still lists RegistryException.
            ajc$tjp_42 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureHouseKeepingInfoIsLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    222);
            ajc$tjp_43 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureHouseKeepingInfoIsLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    229);
            ajc$tjp_44 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureHouseKeepingInfoIsLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    235);
            ajc$tjp_45 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureHouseKeepingInfoIsLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    243);
            ajc$tjp_46 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureHouseKeepingInfoIsLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    249);
            ajc$tjp_47 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-shouldDoHouseKeeping-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-boolean-"),
                    257);
            ajc$tjp_48 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-doCleanUp-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    258);
            ajc$tjp_49 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getLastHouseKeeping-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Calendar-"),
                    264);
            ajc$tjp_5 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-newWorkingItem-com.seldevia.ucf.common.contentregistry.impl.RegistryFactory-java.lang.String:-objectId:--com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-"),
                    46);
            ajc$tjp_50 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getHouseKeepingFrequency-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-int-"),
                    265);
            // "1" is 0x1, public with no other modifiers. The throws field is empty here, unlike
            // the getters around it.
            ajc$tjp_51 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getHouseKeepingIntervalUnit-com.seldevia.ucf.common.contentregistry.impl.RegistryService----int-"),
                    271);
            ajc$tjp_52 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-cleanupViewedFiles-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    280);
            ajc$tjp_53 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-cleanupApplicationSupportDocuments-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    281);
            ajc$tjp_54 = factory.makeSJP("method-call",
                    factory.makeMethodSig("4-setLastHouseKeeping-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.Calendar:-date:--void-"),
                    284);
            // Here RegistryUtils.formatLastHouseKeeping declares java.text.ParseException, not
            // RegistryException. The throws field records whatever the called method declares.
            ajc$tjp_55 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-formatLastHouseKeeping-com.seldevia.ucf.common.contentregistry.impl.RegistryUtils-java.lang.String:-value:-java.text.ParseException:-java.util.Calendar-"),
                    305);
            ajc$tjp_56 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-setHouseKeepingFrequencyValueAndUnit-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-houseKeepingFreq:--void-"),
                    323);
            ajc$tjp_57 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-setViewedFilesCleanupFrequencyValueAndUnit-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-viewedFilesCleanupFreq:--void-"),
                    340);
            // "TimeUtils$Time" uses the binary name of a nested class, with "$" rather than ".".
            // Class lookups by name need this form.
            ajc$tjp_58 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getTime-com.seldevia.ucf.common.contentregistry.impl.TimeUtils-java.lang.String:-value:--com.seldevia.ucf.common.contentregistry.impl.TimeUtils$Time-"),
                    351);
            ajc$tjp_59 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getValue-com.seldevia.ucf.common.contentregistry.impl.TimeUtils$Time----java.lang.Integer-"),
                    352);
            ajc$tjp_6 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    53);
            ajc$tjp_60 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getUnit-com.seldevia.ucf.common.contentregistry.impl.TimeUtils$Time----java.lang.Integer-"),
                    354);
            ajc$tjp_61 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getTime-com.seldevia.ucf.common.contentregistry.impl.TimeUtils-java.lang.String:-value:--com.seldevia.ucf.common.contentregistry.impl.TimeUtils$Time-"),
                    359);
            ajc$tjp_62 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getValue-com.seldevia.ucf.common.contentregistry.impl.TimeUtils$Time----java.lang.Integer-"),
                    360);
            ajc$tjp_63 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getUnit-com.seldevia.ucf.common.contentregistry.impl.TimeUtils$Time----java.lang.Integer-"),
                    362);
            ajc$tjp_64 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-getCutOffTime-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Calendar-"),
                    368);
            ajc$tjp_65 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getFilePathsInOperation-com.seldevia.ucf.common.contentregistry.impl.RegistryService----java.util.Set-"),
                    372);
            ajc$tjp_66 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getRegistryItems-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"),
                    373);
            ajc$tjp_67 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getAllFilePaths-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.util.List-"),
                    376);
            ajc$tjp_68 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-isAnyFilePathInOperation-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.List:java.util.Set:-filePaths:filePathsInOperation:--boolean-"),
                    378);
            ajc$tjp_69 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-deleteOlderFiles-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.Calendar:java.util.List:-cutOffTime:filePaths:--void-"),
                    380);
            ajc$tjp_7 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-newLocalItem-com.seldevia.ucf.common.contentregistry.impl.RegistryFactory-java.lang.String:-objectId:--com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-"),
                    54);
            ajc$tjp_70 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-setRegistryItemsToDelete-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem:java.util.List:java.util.List:-item:filePaths:itemsToDelete:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    381);
            ajc$tjp_71 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-updateRegistry-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.List:-itemsToDelete:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    384);
            // This signature and the one at 342 share line 404, so a single statement makes both
            // calls.
            ajc$tjp_72 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.lang.String-"),
                    404);
            ajc$tjp_73 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-deleteRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:-category:objectId:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    404);
            // setFilePath appears once with IRegistryItem and once with IRegistryContentItem as
            // the declaring type. The static type at each call site decides which one is recorded,
            // even when the object is the same.
            ajc$tjp_74 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setFilePath-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-java.lang.String:-arg0:--void-"),
                    416);
            ajc$tjp_75 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setAlternateFilePaths-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-java.util.Iterator:-arg0:--void-"),
                    419);
            ajc$tjp_76 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-saveRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    420);
            ajc$tjp_77 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-shouldDeleteFile-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.Calendar:java.io.File:-cutOffTime:file:--boolean-"),
                    433);
            ajc$tjp_78 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getAllFilePaths-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.util.List-"),
                    451);
            ajc$tjp_79 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-updateAlternateFilePaths-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-java.util.List:-arg0:--void-"),
                    452);
            ajc$tjp_8 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    61);
            ajc$tjp_80 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getViewedFilesCleanupFrequency-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-int-"),
                    458);
            ajc$tjp_81 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getViewedFilesCleanupIntervalUnit-com.seldevia.ucf.common.contentregistry.impl.RegistryService----int-"),
                    463);
            ajc$tjp_82 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-isCandidateForHouseKeeping-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.Calendar:java.io.File:-cutOffTime:file:--boolean-"),
                    469);
            ajc$tjp_83 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getRegistryItems-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"),
                    483);
            ajc$tjp_84 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    486);
            ajc$tjp_85 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    489);
            // Lines 384 to 399 all report line 498: four getters plus the deleteAppSupportDocItem
            // call they feed.
            ajc$tjp_86 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getDocbaseName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    498);
            ajc$tjp_87 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getDocbaseUser-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    498);
            ajc$tjp_88 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getApplicationName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    498);
            ajc$tjp_89 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    498);
            ajc$tjp_9 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-newInlineDescendantItem-com.seldevia.ucf.common.contentregistry.impl.RegistryFactory-java.lang.String:-objectId:--com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem-"),
                    62);
            ajc$tjp_90 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-deleteAppSupportDocItem-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:java.lang.String:java.lang.String:-docbaseName:docbaseUser:applicationName:objectId:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    498);
            ajc$tjp_91 = factory.makeSJP("method-call",
                    factory.makeMethodSig("404-loadHouseKeepingInfo-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    508);
            ajc$tjp_92 = factory.makeSJP("method-call",
                    factory.makeMethodSig("4-setLastHouseKeeping-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.Calendar:-date:--void-"),
                    512);
            ajc$tjp_93 = factory.makeSJP("method-call",
                    factory.makeMethodSig("404-loadRegistryItems-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    525);
            ajc$tjp_94 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getRegistryItems-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"),
                    530);
            ajc$tjp_95 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-addItemToInlineDescendantsCache-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"),
                    532);
            ajc$tjp_96 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCategory-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    547);
            ajc$tjp_97 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--java.lang.String-"),
                    549);
            ajc$tjp_98 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    550);
            ajc$tjp_99 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getReferenceObjectIds-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.util.Iterator-"),
                    553);
        } catch (Throwable throwable) {
            // Any Throwable from building the static parts, such as ClassNotFoundException from
            // Class.forName or a parse failure on a signature string, is passed to rethrow$. It is
            // thrown from the static initializer, so a failure here leaves the class unusable, and
            // later uses of it fail with NoClassDefFoundError.
            throw rethrow$(throwable);
        }
    }
}
