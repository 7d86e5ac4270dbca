/*
 * Keeps the user's favourite RouteGroup entries as one Gson JSON array under PREFS_KEY in the
 * PREFS_NAME preferences file. addFavorite and removeFavorite each read the whole list through
 * getFavorites, change it, and write it all back through saveFavorites.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.transfer.vo.RouteGroup;

public class PocketSharedPreference {
	
	private String TAG = getClass().getSimpleName();
	
	public static final String PREFS_NAME = "TaipeiTranWell";
	public static final String PREFS_KEY = "POCKET_FAVORITES";

	public PocketSharedPreference() {
		super();
	}

	//增加新的收藏到列表中
	public void addFavorite(Context context, RouteGroup PocketObj) {
		// getFavorites returns null when nothing has been saved yet, so the first add starts an
		// empty list.
		List<RouteGroup> favorites = getFavorites(context); 
		if (favorites == null) {
			//若沒有任何資料則重新new一個
			favorites = new ArrayList<RouteGroup>();
		}
		
		favorites.add(PocketObj);
		saveFavorites(context, favorites);
	}
	
	//從列表中刪除指定的收藏(先移除List中的物件，再重新存檔到SharedPref中)
	public void removeFavorite(Context context, int index) {
		// index refers to the order of the saved list. An index outside 0..size-1 makes
		// List.remove throw before anything is saved.
		List<RouteGroup> favorites = getFavorites(context);
		if (favorites != null) {
			//刪除指定的資料
			favorites.remove(index);
		}
		
		saveFavorites(context, favorites);
	}

	//重新儲存目前的list(欲暫存的list)
	public void saveFavorites(Context context, List<RouteGroup> favorites) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		Gson gson = new Gson();
		// The whole list replaces the stored JSON string, and commit writes it synchronously.
		String jsonFavorites = gson.toJson(favorites);
		
		editor.putString(PREFS_KEY, jsonFavorites);
		editor.commit();
	}

	//取得目前儲存的list(old+new)
	public List<RouteGroup> getFavorites(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		List<RouteGroup> favorites = null;
		
		// Returns null, not an empty list, when the key has never been written. Callers must check
		// for this.
		if (prefs.contains(PREFS_KEY)) {
			String jsonFavorites = prefs.getString(PREFS_KEY, null);
			Type listType = new TypeToken<List<RouteGroup>>() {}.getType();
			
			//把SharedPreference內的資料轉成List
			favorites = JsonParserUtil.getListofGson(jsonFavorites, listType);
		}
		
		return favorites;
	}
	
}
