/*
 * Downloads one URL into a file under the app's "sql" folder on external storage, running as a
 * Thread so the caller starts it with start(). Each attempt loads a KeyStore from CertificateUtil
 * into a TLS context, which is used only when the URL begins with "https". The body is streamed
 * into a "tmp_" file and then renamed to the destination name. With the five-argument constructor
 * the rename happens only when the size in KB, from getFileSize, reaches both thresholds.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import tms.tw.governmentcase.taipeitranwell.utils.CertificateUtil;

public class MyDownFileFromWeb extends Thread{
	Context ctx;
	String WebFile,DestFile,DestDir; 
	/**
	 * Counts failed attempts; run stops after the third failure, so there are at most three tries.
	 */
	int trycount=0;
	/**
	 * Boxed so the three-argument constructor leaves them null, which turns the size check off;
	 * both are compared against KB values from getFileSize.
	 */
	Integer apiFileSize,minFileSize;	
	public MyDownFileFromWeb(Context context,String WFile,String DFile){
		this.ctx=context;
		this.WebFile=WFile;
		this.DestFile=DFile; 
	}
	
	public MyDownFileFromWeb(Context context,String WFile,String DFile,int apiFileSize,int minFileSize){
		this.ctx=context;
		this.WebFile=WFile;
		this.DestFile=DFile; 
		this.apiFileSize=apiFileSize;
		this.minFileSize=minFileSize;
	}
	 
	public void run()
	{
		boolean IsFinish=false;
		// Any exception during an attempt increments trycount and waits one second before the next
		// try.
		while(IsFinish==false && trycount<3)
		{
			try {
				KeyStore trustStore = CertificateUtil.getAuthCertDecrpt(ctx);
				String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
	            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
	            tmf.init(trustStore);
	            SSLContext sslContext = SSLContext.getInstance("TLS");
	            sslContext.init(null, tmf.getTrustManagers(), null);
	            URL url = new URL(WebFile);
	            HttpsURLConnection httpsConnect =null;
	            HttpURLConnection httpConnect = null;
	            // The scheme is chosen from the first five characters; the same test is repeated
	            // below to pick the matching input stream, so both tests must stay in step.
	            if (WebFile!=null && WebFile.length()>0 &&  WebFile.substring(0, 5).equals("https")) {
					httpsConnect = (HttpsURLConnection) url.openConnection();
					httpsConnect.setSSLSocketFactory(sslContext.getSocketFactory());
					httpsConnect.setRequestMethod("GET");
					httpsConnect.connect();	
	            }else {
	            	httpConnect = (HttpURLConnection) url.openConnection();
					httpConnect.setRequestMethod("GET");
					httpConnect.connect();	
	            }
				
				File SDCardpath	=Environment.getExternalStorageDirectory(); 
				File myDataPath = new File(SDCardpath.getAbsolutePath()+"/"+ctx.getString(R.string.PathName)+"/sql");
				if (!myDataPath.exists()) {
					myDataPath.mkdirs();
				}

				// The destination name is only written by the rename after the whole body has been
				// read, so a failed transfer leaves any earlier copy of DestFile in place.
				File tmpFile=new File(myDataPath,"tmp_"+DestFile);
				tmpFile.mkdirs();
				if(tmpFile.exists()) tmpFile.delete();
				tmpFile.createNewFile();
				FileOutputStream out=new FileOutputStream(tmpFile,false);
				InputStream in = null;
				if (WebFile!=null && WebFile.length()>0 && WebFile.substring(0, 5).equals("https")) {
					in = httpsConnect.getInputStream();
				} else {
					in = httpConnect.getInputStream();
				}
				
				byte[] buffer = new byte[1024];
				int len = 0;

				// read returns -1 at end of stream, so this copies the body in chunks of up to
				// 1024 bytes.
				while( (len = in.read(buffer)) > 0 ) {
					out.write( buffer, 0, len );
				}
				out.close();
				// If the size check fails, the tmp file is kept without a rename and IsFinish
				// still becomes true, so no retry follows.
				if(apiFileSize!=null && minFileSize!=null){
					if ((getFileSize(tmpFile)>=apiFileSize) && (getFileSize(tmpFile)>=minFileSize)){
						File renamedFile=new File(myDataPath,DestFile);
						tmpFile.renameTo(renamedFile);					
					}
				}else{
					File renamedFile=new File(myDataPath,DestFile);
					tmpFile.renameTo(renamedFile);		
				}
				IsFinish=true;
				
			} catch (Exception e) {
				e.printStackTrace();
				trycount++;
				try {
					Thread.sleep(1000);
				} catch (Exception e2) {
				
				}			
			}
		}		
	}
	    
	/**
	 * Returns the length in KB truncated to an int, for example 2560 bytes gives 2.5, formatted as
	 * "2.5", then 2; it throws IllegalArgumentException when the path is not a regular file.
	 * Locale.US keeps '.' as the decimal separator so Double.valueOf can parse the formatted text.
	 */
	public int getFileSize (File file){
    	 DecimalFormat df =new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)); //將檔案大小轉成 KB
         // 設置顯示格式
         long Forma = 1024L;
         int returnValue = 0;
         
         if (!file.isFile()){
              throw new IllegalArgumentException("Expected a file");
         }
          double length = file.length();
         
         String result = df.format(length/Forma);
         
         if (result==null || result.equals("")){
        	 returnValue = 0;
         } else{
        	 returnValue = Double.valueOf(df.format(length/Forma)).intValue();
         }
	    return returnValue;
    }
	
}
