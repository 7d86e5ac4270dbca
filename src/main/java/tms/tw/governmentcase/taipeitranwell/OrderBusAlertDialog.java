/*
 * Alert screen launched by OrderBusService once the watched bus reaches the chosen stop. It first
 * stops that service. If IsOnRoute is true, it shows a dialog with the stop name, plays a sound
 * and vibrates; otherwise it finishes at once. The close button, cancelling the dialog or the Back
 * key each stop the repeating vibration and finish the activity.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;

public class OrderBusAlertDialog extends Activity{
	String title;
	String desc;
	Vibrator myVibrator;
	boolean ring = true;
	
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = this.getIntent().getExtras();
		desc = b.getString("StopName");
		Boolean IsOnRoute = b.getBoolean("IsOnRoute");
		
		//停止乘車隨時通通知
		Intent intent = new Intent(OrderBusAlertDialog.this, OrderBusService.class);
		// Stopping the service ends its 30-second polling, so no further alerts are launched.
		OrderBusAlertDialog.this.stopService(intent);
		
		if (IsOnRoute)	ShowDialog();
		else 	this.finish();
    }
    
    @SuppressWarnings("static-access")
	private void ShowDialog() {
    	//震動
    	Vibrator myvibrator =(Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
    	myvibrator.vibrate(3000);
		try{
    		MediaPlayer mp = MediaPlayer.create(OrderBusAlertDialog.this, R.raw.media);
	   		mp.start();
		}catch(IllegalStateException e){
			e.printStackTrace();
		}
      myVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
      // The pattern alternates off and on durations in milliseconds, starting with off; repeat
      // index 0 loops it until cancel() is called by one of the handlers below.
      myVibrator.vibrate(new long[] { 100, 100, 100, 1000 }, 0);
      
      AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(this); 
  	  MyAlertDialog.setTitle(R.string.OrderBus4);
  	  MyAlertDialog.setMessage(desc); 
  	  MyAlertDialog.setPositiveButton(getResources().getString(R.string.newmessage_close),  
              new DialogInterface.OnClickListener(){  
  	          public void onClick(DialogInterface dialog, int which){  
  	        	myVibrator.cancel();
  	        	OrderBusAlertDialog.this.finish();
  	          }  
  	      }      
  	  );  
  	  // Covers dismissing the dialog without the button, so the vibration stops in that case too.
  	  MyAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
  	          public void onCancel(DialogInterface dialog){
  	        	myVibrator.cancel();
  	        	OrderBusAlertDialog.this.finish();
  	          }
  	      }
  	  );
  		MyAlertDialog.show();
  		
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back cancels the vibration and closes the screen.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			myVibrator.cancel();
			OrderBusAlertDialog.this.finish();
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
