package com.seldevia.ucf.common;

/**
 *
 * UCF Message codes.
 */
public class UCFMessageCodes {
	/**
	 * Failure to establish Remote Attachment socket
	 */
	public static final String UCF_E_REMOTE_ATTACHMENT_FAILURE = "UCF_E_REMOTE_ATTACHMENT_FAILURE";
	
	/**
	 * Client session is not available in the server. Probably server has not recognized the client yet.
	 */
	public static final String UCF_E_NO_SESSION = "UCF_E_NO_SESSION";

	/**
	 * Each code's value is the same text as its name, because the value is used as the lookup key
	 * in the error resource bundle (see UCFRuntimeException.formatMessage). Renaming the string
	 * without updating the bundle leaves the code with no message.
	 */
	public static final String UCF_E_NO_OUTPUT_STREAM = "UCF_E_NO_OUTPUT_STREAM";
	/** Cannot connect to server. */
	public static final String UCF_E_CANNOT_ACCESS_SERVER = "UCF_E_CANNOT_ACCESS_SERVER";
	/** Invalid response format. */
	public static final String UCF_E_INVALID_RESP_FORMAT = "UCF_E_INVALID_RESP_FORMAT";
	/** Server error. */
	public static final String UCF_E_SERVER_ERROR = "UCF_E_SERVER_ERROR";
	/** Cannot find UCF session in HttpSession */
	public static final String UCF_E_NO_HTTP_SESSION = "UCF_E_NO_HTTP_SESSION";
	/** no http context */
	public static final String UCF_E_NO_HTTP_CONTEXT = "UCF_E_NO_HTTP_CONTEXT";
	/** UCF Session does not contain Connection manager */
	public static final String UCF_E_NO_COMM_MGR =  "UCF_E_NO_COMM_MGR";
	/** cannot reconnect i/o streams */
	public static final String UCF_E_CANNOT_RECONNECT_GAIR_STREAMS = "UCF_E_CANNOT_RECONNECT_GAIR_STREAMS";
	/** Cannot access server configuration. */
	public static final String UCF_E_CANNOT_ACCESS_SERVER_CONFIGURATION = "UCF_E_CANNOT_ACCESS_SERVER_CONFIGURATION";
	/** Handshake failed. */
	public static final String UCF_E_HANDSHAKE_FAILED_SERVER = "UCF_E_HANDSHAKE_FAILED_SERVER";
	/** Failed to recover streams */
	public static final String UCF_E_WAIT_STREAMS_FAILED = "UCF_E_WAIT_STREAMS_FAILED";
	/** Recovery failed. */
	public static final String UCF_E_RECOVERY_FAILED = "UCF_E_RECOVERY_FAILED";
	/** Session does not exist or invalid. */
	public static final String UCF_E_SESSION_INVALIDATED = "UCF_E_SESSION_INVALIDATED";
	/** Can not add unavailable ACS server */
	public static final String UCF_E_CANT_ADD_UNAVAILABLE_ACS = "UCF_E_CANT_ADD_UNAVAILABLE_ACS";
	/** Client Cannot Enable chunking */
	public static final String UCF_E_CLIENT_CANNOT_ENABLE_CHUNKING = "UCF_E_CLIENT_CANNOT_ENABLE_CHUNKING";
	/** Client Cannot Disable chunking */
	public static final String UCF_E_CLIENT_CANNOT_DISABLE_CHUNKING = "UCF_E_CLIENT_CANNOT_DISABLE_CHUNKING";
    /*DFC version mismatch found. */
	public static final String UCF_E_DFC_VERSION_MISMATCH = "UCF_E_DFC_VERSION_MISMATCH";
	/** Server Cannot handle upload */
	public static final String UCS_E_CANT_UPLOAD = "UCS_E_CANT_UPLOAD";
	/** Content mover returned an invalid response. */
	public static final String UCF_E_CONTENT_MOVER_INVALID_RESPONSE = "UCF_E_CONTENT_MOVER_INVALID_RESPONSE";
	/** thrown from the ucf server when a stream which is not processed from the previous call contains some data*/
	public static final String UCF_E_STREAM_NOT_RELEASED_WITHIN_TIME = "UCF_E_STREAM_NOT_RELEASED_WITHIN_TIME";
	/*Incomplete handshake, ServerInfo not returned*/
	public static final String UCF_E_HANDSHAKE_INCOMPLETE_SERVER="UCF_E_HANDSHAKE_INCOMPLETE_SERVER";
	//Disk space of the temp are at server is not enough.
    public static final String UCF_E_NOT_ENOUGH_SPACE_ON_DISK = "UCF_E_NOT_ENOUGH_SPACE_ON_DISK";

// The following error codes are used by the DIME formatter
    
	/* This error code is thrown when an attachment is not retrived from the DIME stream using 
	 * the getAttachment method                                                            
	 */
	public static final String UCF_E_CANNOT_SKIP_ATTMNT = "UCF_E_CANNOT_SKIP_ATTMNT";
	/* This error code is thrown when the first four bytes fo the request do not form a valid 
	 * header                                                                           
	 */
	public static final String UCF_E_INVALID_REQUEST_HEADER = "UCF_E_INVALID_REQUEST_HEADER";
	/* This error code is thrown when the first four bytes fo the attachment do not form a 
	 * valid header                                                                          
	 */
	public static final String UCF_E_INVALID_ATTMNT_HEADER = "UCF_E_INVALID_ATTMNT_HEADER";
	/* This error code is thrown when the reading from the request stream failes */
	public static final String UCF_E_CANNOT_READ_REQUEST_MSG = "UCF_E_CANNOT_READ_REQUEST_MSG";
	/* This error code is thrown when the reading the attachment stream failed */
	public static final String UCF_E_CANNOT_READ_ATTMNT = "UCF_E_CANNOT_READ_ATTMNT";
	/* This error code is thrown when the any error is cought when writing the repsonse on 
	 * the stream                                                                          
	 */
	public static final String UCF_E_CANNOT_SEND_RESPONSE_MSG = "UCF_E_CANNOT_SEND_RESPONSE_MSG";
	/* This error code is thrown when any error is caught while creating the output stream */
	public static final String UCF_E_CANNOT_CREATE_OUTPUT_FILE = "UCF_E_CANNOT_CREATE_OUTPUT_FILE";
	/* This error code is thrown when any erro is caught while reading the attachment body */
	public static final String UCF_E_CANNOT_PROCESS_ATTMNT_AS_FILE = "UCF_E_CANNOT_PROCESS_ATTMNT_AS_FILE";
	/* This error code is thrown when any error is caught while reading the attchment as a 
	 * byte                                                                              
	 */
	public static final String UCF_E_CANNOT_PROCESS_ATTMNT_AS_BYTE = "UCF_E_CANNOT_PROCESS_ATTMNT_AS_BYTE";
	/* This error code is thrown when end of stream is reached */
	public static final String UCF_E_EOF = "UCF_E_EOF";
	/* This error code is thrown when a user tries to skip an empty attachment */
	public static final String UCF_E_SKIP_ATTACHMENT_FAILED = "UCF_E_SKIP_ATTACHMENT_FAILED";
	/* This error code is thrown when a user tries to skip an unused attachment and an error is caught*/
	public static final String UCF_E_SKIP_UNUSED_ATTACHMENT_FAILED = "UCF_E_SKIP_UNUSED_ATTACHMENT_FAILED";
	/* This error code is thrown when an error is caught while receiving the stream from the client */
	public static final String UCF_E_RECEIVE_STREAM_FAILED="UCF_E_RECEIVE_STREAM_FAILED";
	/* This error code is thrown whe and error is caught while readint from the request */
	public static final String UCF_E_CLIENT_MSG_NOT_RECEIVED="UCF_E_CLIENT_MSG_NOT_RECEIVED";
	/* This error code is thrown when and error is caught while writing the response - attachment 
	 * to the output stream 
	 */
	public static final String UCF_E_CLIENT_MSG_NOT_SENT="UCF_E_CLIENT_MSG_NOT_SENT";
	
	/**
	 * Opening a socket to the server failed. Keep this value matching its bundle key, as with
	 * every code in this class.
	 */
	public static final String UCF_E_INSTANTIATE_SOCKET_TO_SERVER_FAILED = "UCF_E_INSTANTIATE_SOCKET_TO_SERVER_FAILED";

	/** Unknown connector */
	public static final String UCF_E_UNKNOWN_CONNECTOR = "UCF_E_UNKNOWN_CONNECTOR";
	
	/** Invalid Date format */
	public static final String UCF_E_INVALID_DATE_FROMAT = "UCF_E_INVALID_DATE_FROMAT";
	
	/** Trying to access repeating value without specifying name */
	public static final String UCF_E_REGISTRY_MISSING_REPEATING_VALUE_NAME = "UCF_E_REGISTRY_MISSING_REPEATING_VALUE_NAME";

	/** Invalid value name in registry */
	public static final String UCF_E_REGISTRY_INVALID_VALUE_NAME = "UCF_E_REGISTRY_INVALID_VALUE_NAME";

	/** Some error occured while trying to access windows registry */
	public static final String UCF_E_WINDOWS_REGISTRY_ERROR = "UCF_E_WINDOWS_REGISTRY_ERROR";
	
	/** Invalid section format in ini file */
	public static final String UCF_E_INI_FILE_REGISTRY_INVALID_SECTION_FORMAT = "UCF_E_INI_FILE_REGISTRY_INVALID_SECTION_FORMAT";
	
	/** Invalid entry format in ini file */
	public static final String UCF_E_INI_FILE_REGISTRY_INVALID_ENTRY_FORMAT = "UCF_E_INI_FILE_REGISTRY_INVALID_ENTRY_FORMAT";
	
	/** Invalid section in ini registry */
	public static final String UCF_E_INI_FILE_REGISTRY_INVALID_SECTION = "UCF_E_INI_FILE_REGISTRY_INVALID_SECTION";

	/** Invalid entry in ini registry */
	public static final String UCF_E_INI_FILE_REGISTRY_INVALID_ENTRY = "UCF_E_INI_FILE_REGISTRY_INVALID_ENTRY";

	/** Invalid section in mac xml registry */
	public static final String UCF_E_MAC_XML_FILE_REGISTRY_INVALID_SECTION = "UCF_E_MAC_XML_FILE_REGISTRY_INVALID_SECTION";

	/** Invalid entry in mac xml registry */
	public static final String UCF_E_MAC_XML_FILE_REGISTRY_INVALID_ENTRY = "UCF_E_MAC_XML_FILE_REGISTRY_INVALID_ENTRY";
	
	/** UCF_E_INVALID_FILE_PATH **/
	public static final String UCF_E_INVALID_FILE_PATH = "UCF_E_INVALID_FILE_PATH";
	
	/** UCF_E_REQUEST_HANDLER_MISMATCH_VERSION **/
	public static final String UCF_E_REQUEST_HANDLER_MISMATCH_VERSION = "UCF_E_REQUEST_HANDLER_MISMATCH_VERSION";
	
	/** UCF_E_JNI_NATIVE_ERROR **/
    public static final String UCF_E_JNI_NATIVE_ERROR = "UCF_E_JNI_NATIVE_ERROR";
    
    /** Application was not specified along with parameters of executing applet */
    public static final String UCF_E_SPECIFY_APPLICATION = "UCF_E_SPECIFY_APPLICATION";

    /** Application name specified along with parameters of executing applet is not valid */
    public static final String UCF_E_INVALID_APPLICATION = "UCF_E_INVALID_APPLICATION";
    
    /** Remote url operation fails */
    public static final String UCF_E_REMOTE_URL_FAILED = "UCF_E_REMOTE_URL_FAILED";
    
    /** Remote url operation fail for all the hosts */
    public static final String UCF_E_REMOTE_HOST_CONNECTION_FAILED_ALL = "UCF_E_REMOTE_HOST_CONNECTION_FAILED_ALL";
    
    /** The UCF Server would use this error to indicate that operation failed on got hosts and failover to ucf server hosts in the ACS servers but no hosts are left to continue the operation*/
    public static final String UCF_E_REMOTE_HOSTS_FAILED_ALL = "UCF_E_REMOTE_HOSTS_FAILED_ALL";
    
    /** To indicate the the error while redirecting location in stream */
    public static final String UCF_E_CANNOT_REDIRECT_TO_LOCATION = "UCF_E_CANNOT_REDIRECT_TO_LOCATION";
    
    /** An unrecoverable error occured in one of the streams used for data transfer */
    public static final String UCF_E_UNRECOVERABLE_STREAM_ERROR = "UCF_E_UNRECOVERABLE_STREAM_ERROR";
    
    /** An error occured while instantiating the ACS connector */
    public static final String UCF_E_CANT_INSTANTIATE_REMOTE_CONNECTOR = "UCF_E_CANT_INSTANTIATE_REMOTE_CONNECTOR";
    
    /** Unspported Protocol value has been specified in the different protocol elements of the ACS configuration tag */
    public static final String UCF_E_UNSUPPORTED_PROTOCOL = "UCF_E_UNSUPPORTED_PROTOCOL";
    
    /** Given command does not exist */
    public static final String UCF_E_INVALID_COMMAND = "UCF_E_INVALID_COMMAND";
    
    /** Command version is not supported */
    public static final String UCF_E_COMMAND_VERSION_NOT_SUPPORTED = "UCF_E_COMMAND_VERSION_NOT_SUPPORTED";
    
    /** Validation of remote content transfer url failed.*/
    public static final String UCF_E_REMOTE_CONTENT_TRANSFER_URL_VALIDATION_FAILED = "UCF_E_REMOTE_CONTENT_TRANSFER_URL_VALIDATION_FAILED";
    
    /** Cannot find the format mapping file.*/
    public static final String UCF_E_CANNOT_FIND_FORMAT_MAPPING_FILE = "UCF_E_CANNOT_FIND_FORMAT_MAPPING_FILE";

	// ****************************************** UCF Error Messages ****************************************************************

	/** Unkown error by UCF messages. */
	public static final String UCF_E_UNKOWN_ERROR = "UCF_E_UNKOWN_ERROR";


	// ******************************************** Support Service Errors ****************************************************
	/** Feature is not implemented */
	public static final String UCF_E_FEATURE_NOT_IMPLEMENTED = "UCF_E_FEATURE_NOT_IMPLEMENTED";

	// ****************************************** Content Service Errors ***************************************************** 
	/** Cannot find a file */
	public static final String UCF_E_FILE_NOT_FOUND = "UCF_E_FILE_NOT_FOUND";

	/** Unable to read file */
	public static final String UCF_E_READ_FILE_FAILED = "UCF_E_READ_FILE_FAILED";

	/** Unable to rename file */
	public static final String UCF_E_RENAME_FILE_FAILED = "UCF_E_RENAME_FILE_FAILED";

	/** Cannot delete file */
	public static final String UCF_E_DELETE_FILE_FAILED = "UCF_E_DELETE_FILE_FAILED";

	/** Cannot copy file */
	public static final String UCF_E_COPY_FILE_FAILED = "UCF_E_COPY_FILE_FAILED";

	/** Application constructed with a compression key/value which is not supported. */
	public static final String UCF_E_UNKNOWN_COMPRESSION_FORMAT = "UCF_E_UNKNOWN_COMPRESSION_FORMAT";
	
    /** A compatible version of UCF that is not supported was given */
    public static final String UCF_E_COMPATIBLE_VERSION_NOT_SUPPORTED = "UCF_E_COMPATIBLE_VERSION_NOT_SUPPORTED";

    
	/** The DCTM version processing instruction was not found */
    public static final String UCF_E_DCTM_VERSION_PI_NOT_FOUND = "UCF_E_DCTM_VERSION_PI_NOT_FOUND";
    /**
     * The DCTM version processing instruction was found but was not the first processing
     * instruction. This is a different case from UCF_E_DCTM_VERSION_PI_NOT_FOUND just above.
     */
    public static final String UCF_E_DCTM_VERSION_PI_NOT_FIRST_PI = "UCF_E_DCTM_VERSION_PI_NOT_FIRST_PI";
	
    /** A property is duplicated in the content registry */
    public static final String UCF_E_DUPLICATE_PROPERTY_IN_CONTENT_REGISTRY = "UCF_E_DUPLICATE_PROPERTY_IN_CONTENT_REGISTRY";
    
    /** The UCF Server would fail if suplimentary docs are getting copied if the ids of the document are not unique*/
    public static final String UCF_E_OBJECT_ID_NOT_UNIQUE_FOR_APP_SUPPORT_DOCS = "UCF_E_OBJECT_ID_NOT_UNIQUE_FOR_APP_SUPPORT_DOCS";

    /** The UCF Server would fail if the stream ended unexpectedly when reading installation options data*/
    public static final String UCF_E_UNEXPECTED_STREAM_END = "UCF_E_UNEXPECTED_STREAM_END";
    
    /** The UCF Server fails if the parent id is invalid. */
    public static final String UCF_E_INVALID_PARENT_ID = "UCF_E_INVALID_PARENT_ID";
    
    /**
     * The UCF Server fails if the target code path is invalid. 
     */
    public static final String UCF_E_INVALID_CODE_PATH = "UCF_E_INVALID_CODE_PATH";
    
    /**
     * The UCF Server fails if the xml file the root element is incorrect. 
     */
    public static final String UCF_E_INVALID_ROOT_ELEMENT = "UCF_E_INVALID_ROOT_ELEMENT";
    
    /**
     * The UCF Server fails if the server cannot invoke the content_analysis component.
     */
    public static final String UCF_E_CANNOT_INVOKE_CONTENT_ANALYSIS_COMPONENT= "UCF_E_CANNOT_INVOKE_CONTENT_ANALYSIS_COMPONENT";

    /**
     * The exception of this type will influent only main thread to be aborted.
     */
    public static final String UCF_E_ABORT_CURRENT_PROCESSING = "UCF_E_ABORT_CURRENT_PROCESSING";
    
    /**
     * The exception of this type will influent handhake proccess to be aborted.
     */
    public static final String UCF_E_ABORT_ALL_PROCESSING = "UCF_E_ABORT_ALL_PROCESSING";
    
    /**
     * The exception of this type should be thrown when user tries to upload wrong type of file
     */
    public static final String UCF_E_WRONG_FILE_TYPE = "UCF_E_WRONG_FILE_TYPE";
    
    /**
     * The exception of this type should be thrown when reconnecting to the server failed
     */
    public static final String UCF_E_SERVER_RECONNECT_FAILED = "UCF_E_SERVER_RECONNECT_FAILED";

    /**
     * The exception of this type should be thrown when substitution of URL parts failed
     */
    public static final String UCF_E_SUBSTITUTION_FAILED = "UCF_E_SUBSTITUTION_FAILED";


    /**
     * The exception of this type should be thrown when
     * DataInputStreamForAttachment detects that the client and server
     * sequence numbers are different.
     */
    public static final String UCF_E_CONTINUATION_SEQUENCE_NUMBER_MISMATCH = "UCF_E_CONTINUATION_SEQUENCE_NUMBER_MISMATCH";

    /**
     * The exception of this type should be thrown when
     * the system fails to access a file/folder
     */
    public static final String UCF_E_FILE_SYSTEM_ACCESS_DENIED = "UCF_E_FILE_SYSTEM_ACCESS_DENIED";

    //** Information Messages **/
    
	public static final String UCF_I_UPLOAD_PROGRESS = "UCF_I_UPLOAD_PROGRESS";
	/**
	 * Download counterpart of UCF_I_UPLOAD_PROGRESS. The UCF_I_ prefix marks information messages,
	 * which are kept apart from the UCF_E_ error codes.
	 */
	public static final String UCF_I_DOWNLOAD_PROGRESS = "UCF_I_DOWNLOAD_PROGRESS";

	public static final String UCF_I_FILE_EXISTS = "UCF_I_FILE_EXISTS";
	public static final String UCF_I_INVALID_FILE_NAME = "UCF_I_INVALID_FILE_NAME";
	public static final String UCF_I_READ_ONLY_FILE_NAME = "UCF_I_READ_ONLY_FILE_NAME";
	public static final String UCF_I_OBJECT_NOT_CHECKED_OUT_LOCALLY = "UCF_I_OBJECT_NOT_CHECKED_OUT_LOCALLY";
	/**
	 * This is a separate key from UCF_E_FILE_NOT_FOUND, so the two need separate bundle entries.
	 */
	public static final String UCF_I_FILE_NOT_FOUND = "UCF_I_FILE_NOT_FOUND";
	public static final String UCF_I_DELETE_FILE_FAILED = "UCF_I_DELETE_FILE_FAILED";
	public static final String UCF_I_INVALID_FILE_PATH = "UCF_I_INVALID_FILE_PATH";
	public static final String UCF_I_INVALID_PROMPT_RESPONSE = "UCF_I_INVALID_PROMPT_RESPONSE";
	/**
	 * This covers an object checked out on a different machine. The next code covers an object
	 * checked out by a different user.
	 */
	public static final String UCF_I_READONLY_EXPORT_CHECKEDOUT_IN_DIFFERENT_MACHINE = "UCF_I_READONLY_EXPORT_CHECKEDOUT_IN_DIFFERENT_MACHINE";
	public static final String UCF_I_READONLY_EXPORT_CHECKEDOUT_BY_DIFFERENT_USER = "UCF_I_READONLY_EXPORT_CHECKEDOUT_BY_DIFFERENT_USER";
}
