/*
 * Activity that raises the arrival alarm: it vibrates for three seconds, plays the bundled
 * ringtone and shows a dialog with the title and description from the extras. "繼續" (continue) only
 * closes the dialog. "解除" (dismiss) stops OrderStopService, stamps the favorite named in fstring
 * with today's date and a false flag, and saves it through _StoreFavorite.updata.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderStopAlertDialog extends Activity {
	String title, desc, fstring;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle b = this.getIntent().getExtras();
		title = b.getString("title");
		desc = b.getString("desc");
		// Pipe-separated "DataType|Id|Name|Path"; its four fields are read back on dismissal.
		fstring = b.getString("fstring");

		ShowDialog();
	}

	private void ShowDialog(){
		
		Vibrator mvibrator = (Vibrator) this.getApplication().getSystemService(VIBRATOR_SERVICE);
		mvibrator.vibrate(3000);
		
		// 播放鈴聲
        try {   
	        MediaPlayer ring = MediaPlayer.create(this, R.raw.media);
	        ring.start();  
	    } catch (IllegalStateException e) {   
	        e.printStackTrace();
	    }        

		AlertDialog.Builder	MyAlertDialog = new AlertDialog.Builder(this);
		MyAlertDialog.setTitle(title);
		MyAlertDialog.setMessage(desc);
		MyAlertDialog.setPositiveButton(
				"繼續",
				new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog,int which){
						OrderStopAlertDialog.this.finish();
					}
				});
		MyAlertDialog.setNegativeButton(
				"解除",
				new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog,int which){
						Intent intent = new Intent(OrderStopAlertDialog.this, OrderStopService.class);
						stopService(intent); // STOP
						// split takes a regex, so the pipe is escaped.
						String[] values = fstring.split("\\|");
						String id = values[1];
						final String sid = values[1];
						String DataType = values[0];
						String Name = values[2];
						String Path = values[3];
						/* 取得目前日期 */
						SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
						Date current = new java.util.Date();
						long nowdate = Long.parseLong(formatter.format(current));
						// Older ids lack the date and flag fields; append them instead
						String[] tmp;
						// Fields 4 and 5 are overwritten with today's date and "false". An id with
						// only four fields throws on index 4 and instead gets both values
						// appended, e.g. "a,b,c,true" becomes "a,b,c,true,<date>,false".
						try{ tmp = id.split(",");
							tmp[4] = Long.toString(nowdate);
							tmp[5] = "false";
							id = tmp[0];
							for ( int i=1; i<tmp.length; i++){
								id += ","+tmp[i];
							}
						} catch (ArrayIndexOutOfBoundsException e){
							id += ","+nowdate;
							id += ",false";
						}
						// The original id is passed as the key so that the same entry is
						// overwritten.
						_StoreFavorite.updata(
								OrderStopAlertDialog.this, DataType, sid, id, Name, Path);
						OrderStopAlertDialog.this.finish();
					}
				});
		MyAlertDialog.show();
	}

}
