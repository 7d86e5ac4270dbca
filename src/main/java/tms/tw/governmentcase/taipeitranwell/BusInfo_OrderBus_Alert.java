/*
 * Shows the get-off alert: it vibrates for three seconds, plays the ringtone on a loop, and opens
 * a dialog that shows the StopName extra under the reminder title, with Close ending the activity.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;

public class BusInfo_OrderBus_Alert extends MainActivity{
	
	String StopName;

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
    	Bundle bundle 						= this.getIntent().getExtras();  
    	StopName 						= bundle.getString( "StopName");   
		    
		ShowDialog();
		  
    }
    
	private void ShowDialog(){
		
		//震動
		Vibrator myVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		// The vibration runs on its own while the sound below starts.
		myVibrator.vibrate(3000);
		
		//聲音
		
        try {

        	// Looping keeps the tone playing until the 3.5-second timer stops and releases the
        	// player; the ticks do nothing.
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
        
        AlertDialog.Builder mDialog = new AlertDialog.Builder(BusInfo_OrderBus_Alert.this);
        mDialog.setTitle(getString(R.string.GetOff_Stop_Remind));
        mDialog.setMessage(StopName);       
               
        // Closing the dialog only finishes the activity; the sound still ends on the timer.
        mDialog.setPositiveButton(R.string.Close,new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
            	   BusInfo_OrderBus_Alert.this.finish();
               }
               });    
               
        mDialog.show();  
		
		
	}	
	

}
