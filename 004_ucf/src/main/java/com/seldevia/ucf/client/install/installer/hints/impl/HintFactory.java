/*
 * Turns a hint type string and its positional data vector into one of six IHint implementations.
 * The type is interned so it can be compared by reference with the interned constants. Each branch
 * first checks that the vector has its minimum element count, then casts the elements at fixed
 * positions to String. An unknown type or a short vector raises an InstallException that carries
 * an error key and its parameters.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.IHint;
import com.seldevia.ucf.common.install.InstallException;

import java.util.Vector;

/**
 * Provides instances of the client of Installer-supplied implementations of
 * IHint.
 * There is a fixed set of Hint Types; when Installer needs to run Hints,
 * it must ask this factory for instances.
 *
 */
public class HintFactory {

    /**
     * Function to create an instance of an IHint of the specified type.
     */
    public static IHint getHint(String type, Vector data) throws InstallException {
        // After interning, the == tests below behave like equals even for strings built at run
        // time. A null type throws NullPointerException at this point.
        type = type.intern();
        if (type == HINT_ENV) {
            // env data is [0] the variable name and an optional [1] suffix to append.
            verifyMinNumOfDataElements(type, 1, data.size());
            String append = data.size() > 1 ? (String) data.elementAt(1) : null;
            return new EnvVarHint((String) data.elementAt(0), append);
        } else if (type == HINT_PROCESS) {
            // process data is [0] the command, [1] the suffix and [2..] the arguments, which may
            // be none. So {"java", "bin", "-version"} gives the arguments {"-version"}.
            verifyMinNumOfDataElements(type, 2, data.size());
            return new ProcessHint((String) data.elementAt(0),
                                   (String) data.elementAt(1),
                                   toStringArray(data, 2));
        } else if (type == HINT_PATH) {
            // Layout: [0] root, [1] exe, [2..] sub-folder patterns. PathHintProcessor
            // needs at least one pattern.
            verifyMinNumOfDataElements(type, 3, data.size());
            return new PathHint((String) data.elementAt(0),
                                (String) data.elementAt(1),
                                toStringArray(data, 2));
        } else if (type == HINT_REGISTRY) {
            // registry data is [0] root, [1] subKey, [2] valueName and an optional [3] suffix.
            // javaRegistry below uses the same layout.
            verifyMinNumOfDataElements(type, 3, data.size());
            String append = data.size() > 3 ? (String) data.elementAt(3) : null;
            return new WinRegistryHint((String) data.elementAt(0),
                                       (String) data.elementAt(1),
                                       (String) data.elementAt(2),
                                       append);
        } else if (type == HINT_JAVA_REGISTRY) {
            verifyMinNumOfDataElements(type, 3, data.size());
            String append = data.size() > 3 ? (String) data.elementAt(3) : null;
            return new WinJavaRegistryHint((String) data.elementAt(0),
                                           (String) data.elementAt(1),
                                           (String) data.elementAt(2),
                                           append);
        } else if (type == HINT_CURR_JAVA_PROCESS) {
            verifyMinNumOfDataElements(type, 1, data.size());
            // currentJavaProcess data is just [0], the path to append to java.home.
            String append = data.size() > 0 ? (String) data.elementAt(0) : null;
            return new CurrentJavaProcessHint(append);
        } else
            throw new InstallException("UCF_E_UNKNOWN_HINT_TYPE", new String[] {type});
    }

    /**
     * Copies the elements from index to the end. Size 4 with index 2 gives two strings, and index
     * equal to size gives an empty array.
     */
    private static String[] toStringArray(Vector data, int index) {
        String[] array = new String[data.size() - index];
        for (int i = index; i < data.size(); i++)
            array[i - index] = (String) data.elementAt(i);
        return array;
    }

    /**
     * The message parameters are the type, the count needed and the count found, for example
     * {"path", "3", "2"}.
     */
    private static void verifyMinNumOfDataElements(String type, int needed, int found) throws InstallException {
        if (found < needed) {
            throw new InstallException( "UCF_E_HINTS_DESC_INVALID",
                                        new String[] {
                                            type,
                                            String.valueOf(needed),
                                            String.valueOf(found)});
        }
    }

    /**
     * Literals are already interned, so these are the same instances that the interned type in
     * getHint is compared against.
     */
    private static final String HINT_ENV               = "env".intern();
    private static final String HINT_PROCESS           = "process".intern();
    private static final String HINT_PATH              = "path".intern();
    private static final String HINT_REGISTRY          = "registry".intern();
    private static final String HINT_JAVA_REGISTRY     = "javaRegistry".intern();
    private static final String HINT_CURR_JAVA_PROCESS = "currentJavaProcess".intern();

}
