/*
 * Stores saved transit plans in the TransitInfo table of TripPlan.sqlite in the app's files
 * directory and mirrors them in TransitArray. Each plan is a pair of PlanMessage and PlanPoints
 * strings. Each row becomes a map with key 1 for the message and key 2 for the points. The
 * constructor loads the table; Add_TransitInfo reloads it and inserts a pair only if it is not
 * already present, while Delete_TransitInfo works from the list as last loaded. Each method opens
 * and closes its own database and ignores errors.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class TransitPlan_Sqlite {

	public enum ReturnCode 
	{
		Success,
		Failed,
		IsAvile,
		NotAvile,
		IsMax,
	}
	
	Context ctx;
	/**
	 * In-memory copy of the table in row order. getTransitArray returns this same list, not a
	 * copy.
	 */
	ArrayList<HashMap<Integer, Object>> TransitArray = new ArrayList<HashMap<Integer, Object>>();
	
	public TransitPlan_Sqlite(Context ctx)
	{	
		this.ctx = ctx;
		TransitReadDb();
	}

	public void TransitReadDb()
	{
		// A new list is built each time. If an error occurs, it holds only the rows read before
		// the error.
		TransitArray = new ArrayList<HashMap<Integer, Object>>();
		
		SQLiteDatabase fav = null; 
	    Cursor cfav = null;
	    
	    try 
		{
	    	fav = SQLiteDatabase.openOrCreateDatabase(ctx.getFilesDir()+"/TripPlan.sqlite", null);
	    	// Creating the table if it is missing lets a first run read an empty table instead of
	    	// failing.
	    	String sqlstr = "CREATE TABLE IF NOT EXISTS TransitInfo (PlanMessage Text, PlanPoints Text);" ;
	    	fav.execSQL(sqlstr);	
	    	
	    	cfav = fav.query("TransitInfo", new String[] {"PlanMessage", "PlanPoints"}, null, null ,null, null, null);
	    	
	    	
	    	for(int i = 0; i < cfav.getCount(); ++i)
	    	{
	    		cfav.moveToPosition(i);
	    		
	    		HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();
	    		
	    		oneInfo.put(1, cfav.getString(0));
	    		oneInfo.put(2, cfav.getString(1));
	    		
	    		TransitArray.add(oneInfo);
	    	}
	    	
		}catch(Exception e){
		}finally{
			// The cursor is closed before the database that owns it.
			if(cfav != null)
				cfav.close();
			if(fav != null)
				fav.close();
		}	    	
	    	
	}
	
	public void Add_TransitInfo(String PlanMessage, String PlanPoints)
	{
		// Reloads first so the duplicate check sees rows written since the last load.
		TransitReadDb();
		
		boolean hasved = false;
		for(HashMap<Integer, Object> oneInfo: TransitArray)
		{
			// A pair counts as saved only when both strings match exactly. compareTo throws on a
			// null argument, so neither parameter may be null.
			if(PlanMessage.compareTo((String)oneInfo.get(1)) == 0	&&
			   PlanPoints.compareTo((String)oneInfo.get(2)) == 0)
			{
				hasved = true;
				break;
			}
		}
		
		if(hasved == false)
		{
			SQLiteDatabase fav = null; 
		    Cursor cfav = null;
			    
		    try 
			{
		    	fav = SQLiteDatabase.openOrCreateDatabase(ctx.getFilesDir()+"/TripPlan.sqlite", null);
			    String sqlstr = "CREATE TABLE IF NOT EXISTS TransitInfo (PlanMessage Text, PlanPoints Text);" ;
			    fav.execSQL(sqlstr);		
			    
			    cfav = fav.query(
				    	"TransitInfo",
				    	new String[] {"PlanMessage", "PlanPoints"},
				    	null,
				    	null ,
				    	null,
				    	null,
				    	null);	 	    
			    
			 	sqlstr = "insert into TransitInfo(PlanMessage, PlanPoints) Values(? , ?);";
			 	// Bound parameters keep quote characters in the plan strings from breaking the
			 	// statement.
			 	fav.execSQL(sqlstr, new Object[] {PlanMessage, PlanPoints});
		
			 	HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();
			    oneInfo.put(1, PlanMessage);
			    oneInfo.put(2, PlanPoints);
			    // The list is updated only after the insert succeeds, because a failed insert
			    // jumps to the catch.
			    TransitArray.add(oneInfo);
			}catch(Exception e){
			}finally{
				if(cfav != null)
					cfav.close();
				if(fav != null)
					fav.close();
			}
		}    		 	
	}

	public void Delete_TransitInfo(String PlanMessage, String PlanPoints)
	{		
		// Searches the list as last loaded, without reloading it. A pair missing from the list is
		// not deleted from the file.
		Integer Founded = -1;
		
		for(int i = 0; i < TransitArray.size(); ++i)
		{
			HashMap<Integer, Object> oneInfo = TransitArray.get(i);
			
			if(PlanMessage.compareTo((String)oneInfo.get(1)) == 0	&&
			   PlanPoints.compareTo((String)oneInfo.get(2)) == 0)
			{
				Founded = i;
				break;
			}
		}
		
		if(Founded != -1)
		{
			SQLiteDatabase fav = null; 
		    	    
		    try 
			{
		    	fav = SQLiteDatabase.openOrCreateDatabase(ctx.getFilesDir()+"/TripPlan.sqlite", null);
			    	
			    	    
			    String sqlstr = "Delete From TransitInfo where PlanMessage = ? And PlanPoints = ? ;";
			    
			    // The SQL removes every row with this pair, while the list loses only its first
			    // match. Add_TransitInfo does not insert a pair already present.
			    fav.execSQL(sqlstr, new Object[] {PlanMessage, PlanPoints});
			    
			    // intValue() selects remove(int) by position. Passing the Integer would call
			    // remove(Object) instead.
			    TransitArray.remove(Founded.intValue());
			}catch(Exception e){
			}finally{
				if(fav != null)
					fav.close();
			}	 		    		    	
		}
	}	

	public ArrayList<HashMap<Integer, Object>> getTransitArray()
	{
		return TransitArray;
	}
}
