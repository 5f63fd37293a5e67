package com.seldevia.wdk.extnnative.test;

/**
 * The class whose class loader reads native.properties (NativeProperty): the loader of the
 * native host's own classes.
 */
public class Main {
}
