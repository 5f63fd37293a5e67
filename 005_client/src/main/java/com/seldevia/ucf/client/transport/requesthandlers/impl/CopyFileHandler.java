/*
 * Copies a file on the client machine from the path in the request's first parameter to the path
 * in its second. I/O failures are recorded as errors on the result package's response rather than
 * thrown. process builds the result with init, turns a directory target into a file inside it,
 * creates missing parent directories, streams the bytes, then closes both streams.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.spi.BaseResponse;
import com.seldevia.ucf.common.util.impl.UCFUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CopyFileHandler extends BaseRequestHandler
{

	private final int DEFAULT_BUFFER_SIZE = 32768;

	public CopyFileHandler()
	{
	}

	public IResultPackage process(IClientRequest request)
		throws RequestHandlerMismatchException
	{
		BaseResultPackage result;
		String objectAbsolutePath;
		int BUFFER_SIZE;

		int bufSize = UCFUtils.setBufferSize("ucf.file.buffer.size", DEFAULT_BUFFER_SIZE);
		BUFFER_SIZE = bufSize;
		result = init(request);
		BaseResponse response;
		File srcFile;
		File dstFile;
		response = (BaseResponse)result.getResponse();
		IParameter srcParam = request.getParameters()[0];
		srcFile = new File((String)srcParam.getValue());
		IParameter dstParam = request.getParameters()[1];
		objectAbsolutePath = (String)dstParam.getValue();
		dstFile = new File(objectAbsolutePath);
		// A directory target receives the file under its source name
		if(dstFile.isDirectory())
		{
			dstFile = new File(dstFile, srcFile.getName());
		}
		// Parent directories are created before the output stream is opened so a missing folder
		// does not stop the copy. The mkdirs result is not checked, so a failure surfaces later as
		// an IOException from opening the output.
		File dstParent = dstFile.getParentFile();
		if(dstParent != null)
		{
			dstParent.mkdirs();
		}
		FileInputStream fileInputStream = null;
		FileOutputStream fileOutputStream = null;
		byte buffer[] = new byte[8192];
		int length = -1;
		try
		{
			fileInputStream = new FileInputStream(srcFile);
			fileOutputStream = new FileOutputStream(dstFile);
			// read returns -1 only at end of file, and each write uses only the length actually
			// read. A short last read, for example 100 bytes into the 8192-byte buffer, therefore
			// copies no stale data.
			while((length = fileInputStream.read(buffer)) != -1) 
			{
				fileOutputStream.write(buffer, 0, length);
			}
		}
		catch(IOException ex)
		{
			super.addResponseError(response, "UCF_E_COPY_FILE_FAILED", new String[] {
					srcFile.getAbsolutePath(), dstFile.getAbsolutePath()
			}, ex);
		}
		finally
		{
			// Each stream is closed in its own try, so a failure closing the input still lets the
			// output be closed. Both close errors go to the same response.
			try
			{
				if(fileInputStream != null)
				{
					fileInputStream.close();
				}
			}
			catch(IOException e)
			{
				super.addResponseError(response, e);
			}
			try
			{
				if(fileOutputStream != null)
				{
					fileOutputStream.close();
				}
			}
			catch(IOException e)
			{
				super.addResponseError(response, e);
			}
		}
		return result;
	}
}
