/*
 * Builds two lookup tables once, at class initialization, that turn the ordinal of a
 * PreferredChunking or TopologyStatus constant into a fixed number from 1 to 3. A caller indexes a
 * table with constant.ordinal() and gets a number that does not depend on the enum's declaration
 * order; constants not listed here map to 0.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.transport.remote.impl.TopologyStatus;

/**
 * Maps enum ordinals to the case indices used by the switch statements in HTTPRemoteContentConnector.
 */
class HTTPRemoteContentConnectorSwitchMaps {
    /**
     * Indexed by TopologyStatus ordinal: UNKNOWN gives 1, CHUNKED gives 2, NON_CHUNKED gives 3,
     * any other constant gives 0.
     */
    static final int[] $SwitchMap$com$documentum$ucf$common$transport$remote$impl$TopologyStatus;
    /**
     * Indexed by PreferredChunking ordinal: UNDEFINED gives 1, CHUNKED gives 2, ALTERNATIVE gives
     * 3, any other constant gives 0.
     */
    static final int[] $SwitchMap$com$documentum$ucf$common$transport$impl$IRemoteContentConnector$PreferredChunking;

    static {
        // Sized from values().length, so each ordinal of the enum as loaded at run time has a
        // slot, and each slot starts at 0.
        $SwitchMap$com$documentum$ucf$common$transport$impl$IRemoteContentConnector$PreferredChunking =
                new int[IRemoteContentConnector.PreferredChunking.values().length];
        // NoSuchFieldError is thrown if the loaded enum lacks this constant; catching it skips
        // only that entry, so the other entries are still filled and class initialization does not
        // fail.
        try {
            $SwitchMap$com$documentum$ucf$common$transport$impl$IRemoteContentConnector$PreferredChunking[
                    IRemoteContentConnector.PreferredChunking.UNDEFINED.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$documentum$ucf$common$transport$impl$IRemoteContentConnector$PreferredChunking[
                    IRemoteContentConnector.PreferredChunking.CHUNKED.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$documentum$ucf$common$transport$impl$IRemoteContentConnector$PreferredChunking[
                    IRemoteContentConnector.PreferredChunking.ALTERNATIVE.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }

        // Same scheme for TopologyStatus. For example, if NON_CHUNKED were declared first (ordinal
        // 0), slot 0 would hold 3.
        $SwitchMap$com$documentum$ucf$common$transport$remote$impl$TopologyStatus =
                new int[TopologyStatus.values().length];
        try {
            $SwitchMap$com$documentum$ucf$common$transport$remote$impl$TopologyStatus[
                    TopologyStatus.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$documentum$ucf$common$transport$remote$impl$TopologyStatus[
                    TopologyStatus.CHUNKED.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$documentum$ucf$common$transport$remote$impl$TopologyStatus[
                    TopologyStatus.NON_CHUNKED.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
    }
}
