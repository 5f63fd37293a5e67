/*
 * Shared string constants for notification handling: parameter keys for messages, codes, transfer
 * sizes, heartbeat and periodic notifications, plus HTTP method names, header names and a header
 * value.
 */
package com.seldevia.ucf.common.notification.impl;

public interface INotificationConstants
{

    String MESSAGE = "Message";

    String LIST_VALUE = "ListValue";

    String MESSAGE_ARGS = "MessageArgs";

    String REMOTE_TRANSFER_HEARTBEAT = "TransferHeartbeat";

    String CODE = "NotificationCode";

    String DOWNLOAD_SIZE = "DownloadSize";

    String ID_PARAM = "ID";

    String GET = "GET";

    String POST = "POST";

    String COOKIE = "Cookie";

    String CONTENT_TYPE = "Content-Type";

    /**
     * Form-encoded body type that also declares UTF-8 as the charset.
     */
    String CONTENT_TYPE_VALUE = "application/x-www-form-urlencoded;charset=utf-8";

    /**
     * Numbered placeholders {0} and {1} take the HTTP response code and message.
     */
    String MSG_HTTP_RESPONSE_FAILED = "HTTP response failed. Code: {0}; Message: {1}";

    String PERIODIC_NOTIFICATION = "PeriodicNotification";

    String FILENAME = "Filename";
    
    String MASK = "Mask";

    String UPLOAD = "Upload";

    String UPLOAD_SIZE = "UploadSize";

    String DOWNLOAD = "Download";

}
