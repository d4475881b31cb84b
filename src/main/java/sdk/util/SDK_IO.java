/*
 * Provides file and native-library helpers. readFile opens a file in the activity's private
 * storage and passes the stream to readFully, which drains it into a byte array and closes both
 * streams. LoadLibrary loads each native library name once per process, remembering the loaded
 * names in a static list.
 */
package sdk.util;

import android.app.Activity;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class SDK_IO {

	public static byte[] readFile(Activity activity,String fileName){
		byte[] bs = null;
		
		do { // break结构
			if(activity == null || fileName == null){
				break;
			}
			
			try {
				FileInputStream in = activity.openFileInput(fileName);

				bs = readFully(in);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			
		} while (false);
		
		return bs;
	}
	
	public static byte[] readFully(InputStream input) {
		ByteArrayOutputStream bao = null;
		byte[] data = null;
		
		if (input != null) {
			bao = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			try {
				int readLen;
				// The loop stops when a read returns 0 or -1; a read error yields null, and the
				// streams are still closed.
				while ((readLen = input.read(buffer)) > 0) {
					bao.write(buffer, 0, readLen);
				}

				bao.flush();
				data = bao.toByteArray();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bao != null) {
					try {
						bao.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return data;
	}
	
	private static Vector<String> M_loadedLibs = new Vector<String>();
	public static void LoadLibrary(String libName){
		// The name is recorded only after loadLibrary returns, so a load that throws can be
		// retried later.
		if(! M_loadedLibs.contains(libName)){
			Log.w("SDK_Pay", "Loading lib:" + libName);
			System.loadLibrary(libName);
			M_loadedLibs.add(libName);
		}
	}
	
}
