/*
 * Declares a sink that starts and stops progress reporting and a remote-transfer heartbeat,
 * exposes its progress command and can be shut down.
 */
package com.seldevia.ucf.common.notification.impl;

import com.seldevia.ucf.common.notification.IProgressNotificationCommand;

public interface INotificationSink
{

    void startProgress();

    void stopProgress();

    void startRemoteTransferHeartbeat();

    void stopRemoteTransferHeartbeat();

    IProgressNotificationCommand getProgressNotificationType();

    void shutdown();
}
