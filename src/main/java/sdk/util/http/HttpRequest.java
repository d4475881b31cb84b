/*
 * Sends a form-encoded POST on a new background thread, reads the whole reply as UTF-8 text and
 * reports it to a listener. SendPost only starts the thread, while SendPost_internal does the
 * blocking work and calls the listener on that same worker thread, not on the caller's.
 */
package sdk.util.http;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {
	
	public HttpRequest(){
		
	}
	
	public static void SendPost(final String url,final String param,final HttpListener listener){
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				SendPost_internal(url, param, listener);
			}
		});
		thread.start();
	}
	
	/**
	 * Exactly one of the two strings passed to the listener is non-null: the UTF-8 body on
	 * success, or the exception's toString on any failure.
	 */
	private static void SendPost_internal(String url,String param,HttpListener listener){
		HttpURLConnection con = null;
		DataOutputStream dos = null;
		OutputStream con_os = null;
		InputStream con_is = null;
		ByteArrayOutputStream baos  = null;
		DataInputStream con_dis = null;
		String responseStr = null,exceptionStr = null;
		try {
			URL targetUrl = new URL(url);
			con = (HttpURLConnection) targetUrl.openConnection();

			con.setDoOutput(true);
			con.setDoInput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");

			con.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");

			con.connect();
			con_os = con.getOutputStream();
			dos = new DataOutputStream(con_os);
			// A null param throws here and is reported through exceptionStr.
			dos.write(param.getBytes("UTF-8"));
			dos.flush();

			con_is = con.getInputStream();
			con_dis = new DataInputStream(con_is);
			baos = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int readLen;
			// Loops until read returns -1 at end of stream.
			while ((readLen = con_dis.read(b)) > 0) {
				baos.write(b, 0, readLen);
			}
			byte[] responseBytes = baos.toByteArray();
			responseStr = new String(responseBytes, "UTF-8");
		} catch (Exception e) {
			exceptionStr = e.toString();
			e.printStackTrace();
		}finally{
			try {
				if(dos!=null) dos.close();
				if(con_os!=null) con_os.close();
				
				if(baos!=null) baos.close();
				if(con_dis!=null) con_dis.close();
				if(con_is!=null) con_is.close();
				if(con!=null) con.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		// Called after cleanup on the worker thread, whether or not the request failed.
		if(listener!=null)listener.OnResponse(responseStr, exceptionStr);
	}
}
