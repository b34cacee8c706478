package com.obvizo.v2.core.common.utils.network;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.obvizo.v2.GBApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * A helper class which permits to manage a file to upload.
 * 
 */
public class GBFileToUpload {

	private Uri mUri;
	
	// Filename of the given Uri
	private String fileName = "NoName";
	
	private GBProgressSubmitListener listener;
	private ByteArrayInputStream byteArrayInputStream;
	/**
	 * Total size in bytes or 0 in case of failure
	 */
	private long fileTotalSize;
	/**
	 * Creates a new file to upload
	 * @param filepath the path of the resource to upload
	 * @throws IOException 
	 */
	public GBFileToUpload(String filepath) throws IOException {

		//Setting filename from path
		File authFile = new File(filepath);
		// For a missing path, fileName stays "NoName", the size stays 0 and no stream is set.
		if(authFile.exists()) {
			fileTotalSize = authFile.length();
			fileName = authFile.getName();

			// The whole file is held in memory so that reset() can rewind it for another write.
			byteArrayInputStream = new ByteArrayInputStream(FileUtils.readFileToByteArray(authFile));
		}
	}
	
	/**
	 * Creates a new file to upload
	 * @param uri  resource to upload
	 * @throws IOException 
	 */
	public GBFileToUpload(Uri uri) throws IOException {

		mUri = uri;
		fileTotalSize = 0;
		// Takes the provider's display name, else the last path segment.
		setFileName(uri); // to get file name from Uri if the file isn't on disk

		// Throws if the resolver cannot open the Uri.
		InputStream inputStream = GBApplication.getAppContext().getContentResolver().openInputStream(uri);
		byte[] byteArray = null;
		try {
			// Read the whole stream, available() does not give the full size
			byteArray = IOUtils.toByteArray(inputStream);
		} catch (Exception e) {
			System.out.println("Got exception while is -> bytearr conversion: " + e);
			throw new IOException("Unable to read content of " + uri, e);
		}

		byteArrayInputStream = new ByteArrayInputStream(byteArray);
		fileTotalSize = byteArray.length;
	}

	/**
	 * fileName stays "NoName" and the Uri stays null.
	 */
	public GBFileToUpload(byte[] contentByte) {
		fileTotalSize = contentByte.length;
		byteArrayInputStream = new ByteArrayInputStream(contentByte);
	}

	public long getFileTotalSize() {
		return fileTotalSize;
	}

	public void setListener(GBProgressSubmitListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Copies the buffered content in 1 KB chunks, then rewinds so the same object can be written
	 * again.
	 */
	public void writeDataToOutputStream(OutputStream out) throws IOException
	{
		if (null != listener) {
			byte[] buffer = new byte[1024];
			int bytesRead = 0;
			int totalLength = 0;
			while(bytesRead != -1) {				
				if((bytesRead = byteArrayInputStream.read(buffer)) != -1) {
					totalLength += bytesRead;
					out.write(buffer, 0, bytesRead);
				}
				// Also called after the final read that returns -1, so the last report repeats the
				// full total.
				listener.transferred(totalLength);
			}
		}
		else {
			byte[] buffer = new byte[1024];
			int bytesRead = 0;
			while(bytesRead != -1) {
				if((bytesRead = byteArrayInputStream.read(buffer)) != -1) {
					out.write(buffer, 0, bytesRead);
				}
			}
		}
		// A ByteArrayInputStream's mark starts at position 0, so this returns to the first byte.
		byteArrayInputStream.reset();
	}
	
	public String getFileName() {
		return fileName;
	}

	public Uri getUri() { return  mUri; }
	
	public void setFileName(Uri uri) {
		fileName = getFileNameFromUri(uri);
	}

	public String getFileNameFromUri(Uri uri) {
		String result = null;
		if (uri.getScheme().equals("content")) {
			Cursor cursor = GBApplication.getApplication().getContentResolver().query(uri, null, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
					}
				} finally {
					cursor.close();
				}
			}
		}
		// Fallback takes the text after the last slash, e.g. "/a/b/photo.jpg" gives "photo.jpg".
		if (result == null) {
			result = uri.getPath();
			int cut = result.lastIndexOf('/');
			if (cut != -1) {
				result = result.substring(cut + 1);
			}
		}
		return result;
	}

    public interface GBProgressSubmitListener {
        void transferred(long num);
    }
	
}
