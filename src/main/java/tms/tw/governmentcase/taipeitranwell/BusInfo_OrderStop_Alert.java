/*
 * Shows an arrival alert for a stop. It vibrates for three seconds if ShakeOn is set and plays the
 * looping ringtone for 3.5 seconds if SoundOn is set. It then opens a dialog titled with the stop
 * name, whose message fills the BusInStop_Remind string with the route name and arrival time.
 * Continue just closes the page, while Relieve also stops BusInfo_OrderStop_Service; CloseRunnable
 * finishes the activity 21 seconds after creation.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;

public class BusInfo_OrderStop_Alert extends Activity{
	
	String RouteName,StopName,BusInStopTime;
	Handler handler = new Handler();
	/**
	 * Both default to false and are overwritten from the extras, where a missing key reads as
	 * false.
	 */
	private boolean soundOn = false,shakeOn = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
    	Bundle bundle 		= getIntent().getExtras();  
    	RouteName 			= bundle.getString( "RouteName");     	
    	StopName 			= bundle.getString( "StopName"); 
    	BusInStopTime		= bundle.getString( "BusInStopTime");  
		soundOn 			= bundle.getBoolean( "SoundOn");  
		shakeOn 			= bundle.getBoolean( "ShakeOn");      

		ShowDialog();
		  
		// Closes the alert after 21 seconds even if the user never answers.
		handler.postDelayed(CloseRunnable, 21000);
		
    }
    
    public Runnable CloseRunnable = new Runnable() {
        public void run() {           		
        	BusInfo_OrderStop_Alert.this.finish() ;
        }         
    };	
    
	private void ShowDialog(){
		
		//震動
		Vibrator myVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		if(shakeOn){
			myVibrator.vibrate(3000);
		}
		
		//聲音
		if(soundOn){
	        try {
	
	        	// Same pattern as the get-off alert: loop the tone, then stop and release it when
	        	// the 3.5-second timer ends.
	        	final MediaPlayer player = MediaPlayer.create(this, R.raw.mobile_ring_tone);
	        	player.setLooping(true);
	        	
	        	player.start();
	        	
	        	CountDownTimer count2 = new CountDownTimer(3500, 500) {
	    			
	    			public void onTick(long millisUntilFinished) {
	    				
	    			}
	    			
	    			public void onFinish() {
	    				
	    				 player.stop();
	    				 player.release(); // 釋放掉
	    			}
	    		};
	    		
	    		count2.start();
	        	
	        } catch (IllegalStateException e) {
	            e.printStackTrace();
	        }
		}
        
        AlertDialog.Builder mDialog = new AlertDialog.Builder(BusInfo_OrderStop_Alert.this);
        mDialog.setTitle(StopName);
        // The format string receives the route name first and the arrival time second.
        mDialog.setMessage(String.format(getString(R.string.BusInStop_Remind), RouteName,BusInStopTime));       
               
        mDialog.setPositiveButton(getString(R.string.Continue),new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
            	   BusInfo_OrderStop_Alert.this.finish();            	   
            	   }
               });  
        // Relieve ends the stop reminder by stopping its service before closing the page.
        mDialog.setNegativeButton(getString(R.string.Relieve),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	   Intent intent = new Intent(BusInfo_OrderStop_Alert.this, BusInfo_OrderStop_Service.class);
	       		   stopService(intent);
	       		   BusInfo_OrderStop_Alert.this.finish();                     	   
            	   }
            });  
               
        mDialog.show();  
		
		
	}	
	
}
