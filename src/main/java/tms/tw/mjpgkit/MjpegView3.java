/*
 * Plays an MJPEG stream in an ImageView stretched with FIT_XY, and swaps in an error image when
 * there is no source or a read fails. A reader thread stores each frame in VideoBmp and posts
 * postInvalidate through the view's Handler. onDraw hands the newest bitmap to the ImageView
 * before the superclass draws it. The shared mRun flag ends the loop, and either stopPlayback or
 * Stop can clear it.
 */
package tms.tw.mjpgkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.widget.ImageView;

import tms.tw.governmentcase.taipeitranwell.R;

//MJPEG VIEW
public class MjpegView3 extends ImageView 
{	
	private VideoViewThread videothread;	 
	private Bitmap VideoBmp = null;
	private Bitmap error_bmp = null;
	private MjpegInputStream mIn = null;
	boolean mRun = true;
	final Handler mHandler = new Handler();	
	
	public MjpegView3(Context context)
	{
		super(context);        
        // FIT_XY stretches each frame to fill both dimensions independently.
        setScaleType(ImageView.ScaleType.FIT_XY);
	}	
	
	@Override
	protected void onDraw(Canvas canvas) 
	{			
	    if(VideoBmp != null)
	    {
	    	// Setting the bitmap on each draw lets ImageView's own drawing apply the FIT_XY
	    	// scaling.
	    	this.setImageBitmap(VideoBmp);
	    }
	    super.onDraw(canvas); 
	}
	
	public void setSource(MjpegInputStream source)
	{
		mIn = source;
		startPlayback();
	}

	public void startPlayback()
    {	          
		if(mIn != null)
		{
			mRun = true;
		}
	    
		videothread = new VideoViewThread();
	    videothread.start();	    
    }
	
    public void stopPlayback()
    {
    	mRun = false;
    }
    
    private class VideoViewThread extends Thread 
	{
		Bitmap CacheBm = null;	
	    		
    	final Runnable mUpdateView = new Runnable( ) 
    	{ 
	        public void run( ) 
	        { 
	        	MjpegView3.this.postInvalidate(); 
	        } 
	    };

		public void run()
		{			
			while(mRun)
			{
				try 
				{					
					// With no source, the error image is shown once and this thread ends; a later
					// setSource starts a new thread.
					if(mIn == null)
					{
						if(error_bmp == null)
						{
							// The error bitmap is decoded on first need and reused after that.
							error_bmp = BitmapFactory.decodeResource(getResources(),R.drawable.cctv_error);
						}

						VideoBmp = error_bmp;
						mHandler.post(mUpdateView);
						break;
					}

					CacheBm = mIn.readMjpegFrame();					

					VideoBmp = CacheBm;
					
					mHandler.post(mUpdateView);
				} 
				catch (Exception ex) 
				{
					if(error_bmp == null)
					{
						error_bmp = BitmapFactory.decodeResource(getResources(),R.drawable.cctv_error);
					}

					VideoBmp = error_bmp;
					mHandler.post(mUpdateView);
					// A short wait before the next read, so a failing stream is not retried in a busy loop.
					try
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException ie)
					{
						break;
					}
				}
			}
		}
		
		/**
		 * Clears the view's shared mRun flag, which has the same effect as stopPlayback.
		 */
		public void Stop()
		{
			mRun = false;
		}
	}
}
