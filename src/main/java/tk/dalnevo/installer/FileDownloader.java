package tk.dalnevo.installer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a URL into a file on its own thread as soon as it is created.
 * downloading turns false once the download has ended, progress holds
 * the percentage downloaded so far (0 to 100), and error the message of a
 * failed download (null while none failed).
 * */
public final class FileDownloader extends Thread {
	
	public volatile boolean downloading = true;
	private String url;
	private File target;
	
	public volatile float progress = 0.0f;
	public volatile String error = null;
	
	public FileDownloader(final String url, final File target) {
		this.url = url;
		this.target = target;
		
		// Starts the thread before the caller has the object. The fields above are assigned first,
		// so run sees them.
		start();
	}
	
	@Override
	public final void run() {
		OutputStream out = null;
        InputStream in = null;
		
		try {

            final URL url = new URL(this.url);
            
            // This connection only supplies the content length. The data comes from a second
            // request to the same URL.
            final URLConnection con = url.openConnection();
            con.setDefaultUseCaches(false);
            final int maxfs = con.getContentLength();
            
            // The target is created or truncated before any data arrives, so a failed download
            // leaves an empty or partial file.
            out = new BufferedOutputStream(new FileOutputStream(target));
            
            final URLConnection con2 = url.openConnection();
            try {
                in = con2.getInputStream();
            } catch (final Exception e) {
                in = con2.getInputStream();
            }
            
            final byte[] buffer = new byte[1024];
            
            int len;
            
            long written = 0;
            
            while ((len = in.read(buffer)) != -1) {
            	// maxfs is -1 when the server sends no content length
            	if (maxfs > 0) {
            		// Computed before the chunk is counted, so progress stays below 100. E.g. with
            		// 4096 bytes in 1024-byte chunks it ends at 75.
            		progress = (float) written / maxfs * 100;
            	}
                out.write(buffer, 0, len);
                
                written += len;
            }

            downloading = false;
        
        } catch (final Exception e) {
            // error is written before the finally clears downloading, so a caller that sees
            // downloading false also sees the error.
            error = "Fatal Error: " + e.getMessage();
            e.printStackTrace();
            
        } finally {
            // Also ends the wait of the caller when the download failed
            downloading = false;
            
        	try {
        		if (in != null) {
        			in.close();
        		}
        		
        		if(out != null) {
        			out.close();
        		}
            
        	} catch (final IOException ex) {
        	}
        }
	}
	
}
