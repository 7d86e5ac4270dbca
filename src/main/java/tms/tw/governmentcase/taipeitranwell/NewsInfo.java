/*
 * Shows a news screen with three category buttons; each fetches a list over HTTP and shows it in a
 * list, and a tapped item opens as an article with an optional downloaded image. The integer
 * display tracks which of three panels is showing (0 menu, 1 list, 2 article), and the back button
 * moves back one step at a time. Each request class parses its reply into the shared infos list,
 * then rebinds or refreshes NewsAdapter, which reads infos directly. CreateWidget must run before
 * setEvent, because the listeners are attached to views it looks up.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import tms.tw.model.DB;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.webkit.HttpRequest;

public class NewsInfo extends _MainFrame{
	
	HorizontalScrollView MenuVf;
	ImageButton [] ItemBtns = new ImageButton[3];
	RelativeLayout NewsR2,ServiceInfoR2,ContextR2;
	ImageView TopImgView;
	TextView TopText,ContextText,TitleText;
	ImageButton BackBtn;
	/**
	 * Current panel: 0 category menu, 1 news list, 2 article detail; set by button clicks, item
	 * clicks and the back button.
	 */
	int display = 0;
	ProgressDialog progressDialog;
	Http http;
	Handler handler;
	/**
	 * Image for the open article; replaced on each item tap, with the previous one recycled first.
	 */
	Bitmap bitmap;
	ImageView newinfoImageview;

	/**
	 * One parsed row of a reply; url is set only when the row has more than four fields, and
	 * placeholder rows carry just a title.
	 */
	private class Info
	{
		String source,type,title,content,url;
	}
	
	/**
	 * Shared by every request and the adapter: requests replace the whole list rather than change
	 * it in place, and the adapter reads this field on each call, so it sees whichever list was
	 * assigned last.
	 */
	ArrayList<Info> infos = new ArrayList<Info>();
	ListView NewsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adr11);
		
		CreateWidget();
		setEvent();
	}
	
	private  void CreateWidget()
	{
		// The top bar and content panel are inflated and attached to the host layout's slots
		// before any child lookups below.
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(this, R.layout.top11, null);
		((RelativeLayout) findViewById(R.id.toplayout)).addView(topll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		RelativeLayout contextll = (RelativeLayout) RelativeLayout.inflate(this, R.layout.ct_newsinfo, null);
		((RelativeLayout) findViewById(R.id.contextlayout)).addView(contextll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		TopImgView = (ImageView) topll.findViewById(R.id.titleiv);
		TopImgView.setVisibility(View.GONE);
		TopText = (TextView) topll.findViewById(R.id.titletv);
		TopText.setText(R.string.NewsInfo);
		// The top bar's second child is hidden by position, so reordering top11 changes which view
		// disappears.
		ScrollView tempsv = (ScrollView) topll.getChildAt(1) ;
		tempsv.setVisibility(View.GONE);
		BackBtn = (ImageButton) topll.findViewById(R.id.titleiv2);
		// Back stays hidden on the menu panel and is shown once a category is picked.
		BackBtn.setVisibility(View.GONE);

		addBottomFunction();
		
	
		// Panels are taken by child position in ct_newsinfo: 0 menu, 1 list, 3 article; child 2 is
		// not used here.
		ServiceInfoR2 = (RelativeLayout) contextll.getChildAt(0);
		NewsR2 = (RelativeLayout) contextll.getChildAt(1);
		ContextR2 = (RelativeLayout) contextll.getChildAt(3);
		
		
		NewsList = (ListView) NewsR2.getChildAt(0);
		NewsList.setCacheColorHint(getResources().getColor(R.color.transparent));
		
		ContextText = (TextView) findViewById(R.id.ContextText);
		TitleText = (TextView) findViewById(R.id.TitleText);
		newinfoImageview = (ImageView) findViewById(R.id.newinfoImageView);
		
		ItemBtns[0] = (ImageButton) ((LinearLayout)ServiceInfoR2.getChildAt(0)).getChildAt(0);
		ItemBtns[1] = (ImageButton) ((LinearLayout)ServiceInfoR2.getChildAt(0)).getChildAt(1);
		ItemBtns[2] = (ImageButton) ((LinearLayout)ServiceInfoR2.getChildAt(0)).getChildAt(2);
		// Fixed ids let the shared click listener map a button to its category by subtracting
		// 10000, e.g. 10002 gives case 2.
		ItemBtns[0].setId(10000);
		ItemBtns[1].setId(10001);
		ItemBtns[2].setId(10002);

		// Http downloads article images, and the Handler, created here on the UI thread, carries
		// results back from worker threads.
		http = new Http();
		handler = new Handler();
	}
	private  void setEvent()
	{
		BackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// From the list, return to the menu and restore its background, title and hidden
				// back button; from an article, return to the list. On the menu (display 0)
				// nothing happens.
				if(display == 1)
				{
					((RelativeLayout) findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg1);
					ServiceInfoR2.setVisibility(View.VISIBLE);
					NewsR2.setVisibility(View.GONE);
					display = 0 ;
					BackBtn.setVisibility(View.GONE);
					TopText.setText(getResources().getString(R.string.NewsInfo));
				}
				else if(display == 2)
				{
					ContextR2.setVisibility(View.GONE);
					NewsR2.setVisibility(View.VISIBLE);
					display = 1;
				}
			}
		});
		for(ImageButton btn : ItemBtns)
		{
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BackBtn.setVisibility(View.VISIBLE);
					((RelativeLayout) findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg2);
					ServiceInfoR2.setVisibility(View.GONE);
					
					
					// button ids start at 10000, in the order news, city news, disaster news
					switch(v.getId()-10000)
					{
						case 0:
							NewsR2.setVisibility(View.VISIBLE);
							// Each case builds a new request whose constructor also sets the title
							// text, then starts it; the list panel is shown at once and the list
							// is rebound by the request's updateview.
							NewsRequest Rrequest = new NewsRequest();
							Rrequest.start();
							display = 1;
							break;
						case 1:
							NewsR2.setVisibility(View.VISIBLE);
							GovNewsRequest Grequest = new GovNewsRequest();
							Grequest.start();
							display = 1;
							break;
						case 2:
							NewsR2.setVisibility(View.VISIBLE);
							DisasterNewsRequest Drequest = new DisasterNewsRequest();
							Drequest.start();
							display = 1;
							break;
						default:
							break;
					}
				}
	     	});
		}

	}
	
	/**
	 * Feeds infos to the list and handles taps by opening the article panel.
	 */
	private class NewsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
	{
		Context ctx ;
		public NewsAdapter(Context ctx)
		{
			this.ctx = ctx ;
		}
		@Override
		public int getCount() {
			return infos.size();
		}
		@Override
		public Object getItem(int arg0) {
			return infos.get(arg0);
		}
		@Override
		public long getItemId(int arg0) {
			// Position doubles as the id, since items have no key of their own.
			return arg0;
		}
		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			RelativeLayout baseLayout ;
			LinearLayout contentLayout;
			ImageView ivleft , ivright;
			TextView nametv,subtv ;
			// A new row places the left icon (id 1) and right icon (id 2) at the edges and the
			// text column between them through RIGHT_OF and LEFT_OF on those ids.
			if (arg1 == null) {
				baseLayout = new RelativeLayout(ctx);
				contentLayout = new LinearLayout(ctx);
				contentLayout.setOrientation(LinearLayout.VERTICAL);
				nametv = new TextView(ctx);
				subtv = new TextView(ctx);
				ivleft = new ImageView(ctx);
				ivleft.setId(1);
				ivright = new ImageView(ctx);
				ivright.setId(2);
				RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				rl1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				rl2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rl3.addRule(RelativeLayout.RIGHT_OF,1);
				rl3.addRule(RelativeLayout.LEFT_OF,2);
				contentLayout.addView(nametv);
				contentLayout.addView(subtv);
				ivleft.setLayoutParams(rl1);
				ivright.setLayoutParams(rl2);
				contentLayout.setLayoutParams(rl3);
				nametv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.MoreSmallTextSize));
				subtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.SmallTextSize));
				nametv.setTextColor(getResources().getColor(R.color.darkblue));
				subtv.setTextColor(Color.BLACK);
				ivleft.setImageResource(R.drawable.icon_15);
				ivright.setImageResource(R.drawable.icon_b17);
				baseLayout.addView(ivleft);
				baseLayout.addView(ivright);
				baseLayout.addView(contentLayout);
			} else {
				// A recycled row is read back by child index, which relies on the add order above:
				// left icon, right icon, text column.
				baseLayout = (RelativeLayout) arg1;
				ivleft = (ImageView) baseLayout.getChildAt(0);
				ivright = (ImageView) baseLayout.getChildAt(1);
				contentLayout = (LinearLayout) baseLayout.getChildAt(2);
				nametv = (TextView) contentLayout.getChildAt(0);
				subtv = (TextView) contentLayout.getChildAt(1);
			}
			// Top line shows the type, second line the title.
			nametv.setText(infos.get(arg0).type);
			subtv.setText(infos.get(arg0).title);
			return baseLayout;
		}
		public void updateData()
		{
			notifyDataSetChanged();
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			final Info selectedInfo = infos.get(position);
			
			progressDialog = new ProgressDialog(ctx);
			progressDialog.setMessage(ctx.getResources().getString(R.string.Loading));
			progressDialog.show();
			// The handler is set in CreateWidget; this only recreates it if it is null.
			if(handler == null)
				handler=new Handler();
			new Thread(new Runnable()
			{
				@Override
				public void run() {
					// Runs off the UI thread: any previous bitmap is hidden, swapped for the
					// placeholder drawable and recycled through a post, since views may only be
					// touched on the UI thread.
					if(bitmap != null && !bitmap.isRecycled() )
					{
						handler.post(new Runnable()
						{
							@Override
							public void run() {
									newinfoImageview.setVisibility(View.GONE);
									newinfoImageview.setImageDrawable(getResources().getDrawable(R.drawable.bg_s1));
									if(bitmap != null && !bitmap.isRecycled() )
										bitmap.recycle();
								bitmap = null;
							}
						});
					}
					// Only rows with a nonblank url trigger a download; placeholder rows and
					// four-field rows go straight to showing text alone.
					if(selectedInfo.url!=null&&!selectedInfo.url.equals(""))
					{
						Log.v("", "selectedInfo.url = "+selectedInfo.url);
						bitmap = http.getBitmapURL(selectedInfo.url);
					}
					// Posted after the download: shows the image if one is held, fills the title
					// and body (body prefixed with a newline), switches to the article panel and
					// dismisses the dialog.
					handler.post(new Runnable()
					{
						@Override
						public void run() {
							if(bitmap != null )
							{
								newinfoImageview.setImageBitmap(bitmap);
								newinfoImageview.setVisibility(View.VISIBLE);
							}
							else
								newinfoImageview.setVisibility(View.GONE);
							ContextR2.setVisibility(View.VISIBLE);
							TitleText.setText(selectedInfo.title);
							ContextText.setText("\n"+selectedInfo.content);
							NewsR2.setVisibility(View.INVISIBLE);
							display = 2;
							progressDialog.dismiss();
						}
					});
				}
			}
			).start();
		}

	}
	/**
	 * Fetches the general news feed for the current DB.lang and parses it into infos.
	 */
	private class NewsRequest extends HttpRequest
	{
		boolean resetadapter = false;
		public NewsRequest() {
			super(HttpGetURL._exponews+"?phone=android&content=All&lang="+ DB.lang );
			TopText.setText(getResources().getString(R.string.NewsInfo_News));
		}
		@Override
		public void finish(String tmp) {
			ArrayList<Info> tempinfos = new ArrayList<Info>();
			// An empty reply, or one starting with "null", yields a single placeholder row with
			// only a title.
			if( tmp.length() > 0 && !tmp.startsWith("null")){

				// Reply format: sections split on |_, only the first is used; rows split on &_;
				// fields split on ,_. Row 0 is skipped here. Each used row needs at least four
				// fields (source, type, title, content); with five or more, the last field,
				// trimmed, is the image url.
				String [] Dirs = tmp.split("\\|_");
				if(Dirs.length > 0){
					String [] Rows = Dirs[0].split("\\&_");
					if(Rows.length > 0){
						for(int x = 1 ; x < Rows.length ; ++x){
							Info newinfo = new Info();
							String [] Values = Rows[x].split("\\,_");
							newinfo.source = Values[0];
							newinfo.type = Values[1];
							newinfo.title = Values[2];
							newinfo.content = Values[3];
							if(Values.length > 4)
								newinfo.url = Values[Values.length-1].trim();
							tempinfos.add(newinfo);
						}
					}
				}
			}
			else
			{
				Info newinfo = new Info();
				newinfo.title = "無最新消息";
				tempinfos.add(newinfo);
				// Assigning infos here makes the size check below equal, so the placeholder alone
				// does not force a new adapter.
				infos = tempinfos;
			}

			// A changed count forces a fresh adapter, e.g. 5 old rows and 3 new ones set
			// resetadapter; equal counts only refresh the existing adapter.
			if(tempinfos.size() != infos.size()){
				resetadapter = true;
			}
			infos = tempinfos;
		}

		@Override
		public void updateview() {
			// A new adapter is also built the first time, when the list has none; it serves as
			// both the adapter and the item click listener.
			if(resetadapter || NewsList.getAdapter() == null){
				NewsAdapter source = new NewsAdapter(NewsInfo.this);
				NewsList.setAdapter(source);
				NewsList.setOnItemClickListener(source);
			}
			else
				((NewsAdapter) NewsList.getAdapter()).updateData();
			resetadapter = false;
			
		}
	}
	/**
	 * Same flow for city news, but the row loop starts at 0, so the first row is parsed as data
	 * too.
	 */
	private class GovNewsRequest extends HttpRequest
	{
		boolean resetadapter = false;
		public GovNewsRequest() {
			super(HttpGetURL._thecitynews+"?phone=android&content=All&lang="+ DB.lang );
			TopText.setText(getResources().getString(R.string.NewsInfo_GovNews));
		}
		@Override
		public void finish(String tmp) {
			ArrayList<Info> tempinfos = new ArrayList<Info>();
			if( tmp.length() > 0 && !tmp.startsWith("null")){

				String [] Dirs = tmp.split("\\|_");
				if(Dirs.length > 0){
					// Unescaped &_ and ,_ match the same text as the escaped patterns in the other
					// requests, since neither character is special in a regex outside a character
					// class.
					String [] Rows = Dirs[0].split("&_");
					if(Rows.length > 0){
						for(int x = 0 ; x < Rows.length ; ++x){
							Info newinfo = new Info();
							String [] Values = Rows[x].split(",_");
							newinfo.source = Values[0];
							newinfo.type = Values[1];
							newinfo.title = Values[2];
							newinfo.content = Values[3];
							if(Values.length > 4)
								newinfo.url = Values[Values.length-1].trim();
							tempinfos.add(newinfo);
						}
					}
				}
				else
				{
					// Reached when the reply holds only |_ separators, which split reduces to an
					// empty array.
					Info newinfo = new Info();
					newinfo.title = "無最新市政新知";
					tempinfos.add(newinfo);
					infos = tempinfos;
				}
			}
			else
			{
				Info newinfo = new Info();
				newinfo.title = "無最新市政新知";
				tempinfos.add(newinfo);
				infos = tempinfos;
			}

			if(tempinfos.size() != infos.size()){
				resetadapter = true;
			}
			infos = tempinfos;
		}

		@Override
		public void updateview() {
			if(resetadapter || NewsList.getAdapter() == null){
				NewsAdapter source = new NewsAdapter(NewsInfo.this);
				NewsList.setAdapter(source);
				NewsList.setOnItemClickListener(source);
			}
			else
				((NewsAdapter) NewsList.getAdapter()).updateData();
			resetadapter = false;
			
		}
	}
	/**
	 * Same parse as NewsRequest (row 0 skipped) for the disaster feed, with its own placeholder
	 * title.
	 */
	private class DisasterNewsRequest extends HttpRequest
	{
		boolean resetadapter = false;
		public DisasterNewsRequest() {
			super(HttpGetURL._expoTPnews+"?phone=android&content=All&lang="+ DB.lang );
			TopText.setText(getResources().getString(R.string.NewsInfo_DisasterNews));
		}
		@Override
		public void finish(String tmp) {
			ArrayList<Info> tempinfos = new ArrayList<Info>();
			if( tmp.length() > 0 && !tmp.startsWith("null")){

				String [] Dirs = tmp.split("\\|_");
				if(Dirs.length > 0){
					String [] Rows = Dirs[0].split("\\&_");
					if(Rows.length > 0){
						for(int x = 1 ; x < Rows.length ; ++x){
							Info newinfo = new Info();
							String [] Values = Rows[x].split("\\,_");
							newinfo.source = Values[0];
							newinfo.type = Values[1];
							newinfo.title = Values[2];
							newinfo.content = Values[3];
							if(Values.length > 4)
								newinfo.url = Values[Values.length-1].trim();
							tempinfos.add(newinfo);
						}
					}
				}
			}
			else
			{
				Info newinfo = new Info();
				newinfo.title = "無防災消息";
				tempinfos.add(newinfo);
				infos = tempinfos;
			}

			if(tempinfos.size() != infos.size()){
				resetadapter = true;
			}
			infos = tempinfos;
		}

		@Override
		public void updateview() {
			if(resetadapter || NewsList.getAdapter() == null){
				NewsAdapter source = new NewsAdapter(NewsInfo.this);
				NewsList.setAdapter(source);
				NewsList.setOnItemClickListener(source);
			}
			else
				((NewsAdapter) NewsList.getAdapter()).updateData();
			resetadapter = false;
			
		}
	}
}
