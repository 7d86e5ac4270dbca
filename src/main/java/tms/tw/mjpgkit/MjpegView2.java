/*
 * Shows frames from an MJPEG stream in a plain View. setSource stores the stream and starts a
 * reader thread. That thread reads frames in a loop, stores each one as the current bitmap and
 * posts a redraw through a Handler. onDraw then scales that bitmap to fill the view. The shared
 * mRun flag lets the loop continue until stopPlayback clears it.
 */
package tms.tw.mjpgkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

//MJPEG VIEW
public class MjpegView2 extends View 
{
	private VideoViewThread videothread;	 
	private Bitmap VideoBmp = null;	
	private MjpegInputStream mIn = null;
	boolean mRun = true;

	public MjpegView2(Context context)
	{
		super(context);
		
	    // The view asks for at least 312 by 240 pixels, even while no frame has been set.
	    setMinimumHeight(240);
	    setMinimumWidth(312);
	}	

	public void setSource(MjpegInputStream source)
	{
		mIn = source;
		startPlayback();
	}	
	
	@Override
	protected void onDraw(Canvas canvas) 
	{			
		try
		{
	        super.onDraw(canvas);
	          
	        Rect outrect = new Rect();
	        this.getDrawingRect(outrect);
		  
		    if(VideoBmp != null)
		    {
		    	// A null source rectangle draws the whole bitmap stretched to the view's drawing
		    	// rectangle, so the frame's aspect ratio is not kept.
		    	canvas.drawBitmap(VideoBmp, null, outrect, new Paint()); 
		    }
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public void startPlayback()
    {	          
		if(mIn != null)
		{
			mRun = true;
		}
	    
		// Each call creates and starts a new reader thread, whether or not a source is set.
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
	    		
		/**
		 * Handler() binds to the looper of the thread that creates this thread object, which is
		 * the one calling startPlayback, so updates are posted there.
		 */
		final Handler mHandler = new Handler( );	    
    	final Runnable mUpdateView = new Runnable( ) 
    	{ 
	        public void run( ) 
	        { 
	        	MjpegView2.this.postInvalidate(); 
	        } 
	    };

		public void run()
		{
			while(mRun)
			{
				try 
				{	
					CacheBm = mIn.readMjpegFrame();					

					// The frame is published before the redraw is posted, so the redraw draws this
					// frame or a later one.
					VideoBmp = CacheBm;
					
					mHandler.post(mUpdateView);
				} 
				catch (Exception ex) 
				{
					// A failed read is printed and the loop tries the next frame after a short
					// wait; the last good frame stays on screen.
					ex.printStackTrace( );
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
	}
}
