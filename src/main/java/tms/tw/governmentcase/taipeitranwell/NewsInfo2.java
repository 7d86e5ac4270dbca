/*
 * Activity that lets the user pick one of three news categories, fetches that category's items
 * from a server and shows them as a list, then shows one item's title, body, optional image and
 * related links. The screen moves between three panels tracked by display: menu (0), list (1) and
 * detail (2). The back key and the back button each step display down one level. A category click
 * goes through onItemBus, which starts a NewsRequest; its finish parses the reply into infos and
 * its updateview binds infos to NewsAdapter, which draws the rows and also loads the detail view
 * when a row is clicked.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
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
import java.util.HashMap;

import tms.tw.model.DB;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.model.Node;
import tms.tw.model.LeftList1Adapter;
import tms.tw.model.leftList2Adapter;
import tms.tw.webkit.HttpRequest;

public class NewsInfo2 extends _MainFrame
{
	ImageButton[] ItemBtns = new ImageButton[3];
	ImageButton BackBtn;
	ImageView TopImgView,newinfoImageview;
	TextView TopText,TitleText,urlText;
	
	TextView ContextText;
	RelativeLayout ServiceInfoR2,ContextR2,NewsR2;
	ListView NewsList;
	HorizontalScrollView MenuVf;
	
	int display=0;//0為選單,1為消息列表,2為內容
	ArrayList<Info> infos = new ArrayList<Info>();
	Http http;
	/**
	 * bitmap, progressDialog and handler are shared by the activity, NewsAdapter and NewsRequest;
	 * bitmap holds the detail image currently shown so it can be recycled before the next one is
	 * loaded.
	 */
	Bitmap bitmap;	ProgressDialog progressDialog;	Handler handler;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adr11);
    	CreateWidget();	setEvent();
    }
    
	/**
	 * Finds every panel and view by child position or id, so the child order in the layouts must
	 * match the indexes used here; this must run before setEvent, which attaches listeners to
	 * these views.
	 */
	private void CreateWidget()
	{
		LinearLayout topll = (LinearLayout)LinearLayout.inflate(this, R.layout.top11, null);	
		RelativeLayout toplayout = (RelativeLayout) findViewById(R.id.toplayout);
		toplayout.addView(topll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		RelativeLayout contextll = (RelativeLayout)RelativeLayout.inflate(this, R.layout.ct_newsinfo, null);
		RelativeLayout contextlayout = (RelativeLayout) findViewById(R.id.contextlayout);		
		contextlayout.addView(contextll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		
		// Child 0 of the content layout is the category menu; children 1 and 3 below are the list
		// and detail panels.
		ServiceInfoR2 = (RelativeLayout) contextll.getChildAt(0);
		
		TopImgView = (ImageView) topll.findViewById(R.id.titleiv);TopImgView.setVisibility(View.GONE);
		TopText = (TextView) topll.findViewById(R.id.titletv); TopText.setText(R.string.NewsInfo);
		(( ScrollView ) topll.getChildAt(1)).setVisibility(View.GONE);
		BackBtn = ((ImageButton) topll.findViewById(R.id.titleiv2));	BackBtn.setVisibility(View.GONE);
		
		
		addBottomFunction();
		
		NewsR2= (RelativeLayout) contextll.getChildAt(1);
		ContextR2= (RelativeLayout) contextll.getChildAt(3);
		
		NewsList = (ListView) NewsR2.getChildAt(0);
		NewsList.setCacheColorHint(getResources().getColor(R.color.transparent));
		ContextText = (TextView) findViewById(R.id.ContextText);
		TitleText = (TextView) findViewById(R.id.TitleText);
		newinfoImageview = (ImageView) findViewById(R.id.newinfoImageView);
		urlText = (TextView) findViewById(R.id.urlText);
		
		
		 ItemBtns[0]= (ImageButton)(( LinearLayout ) ServiceInfoR2.getChildAt(0)).getChildAt(0);//　交通訊息
		 ItemBtns[1]= (ImageButton)(( LinearLayout ) ServiceInfoR2.getChildAt(0)).getChildAt(1);//市政消息
		 ItemBtns[2]= (ImageButton)(( LinearLayout ) ServiceInfoR2.getChildAt(0)).getChildAt(2);//　重大交通防救
		 
		 // The fixed ids let the shared click listener in setEvent recover the button index as id
		 // minus 10000.
		 ItemBtns[0].setId(10000);
		 ItemBtns[1].setId(10001);
		 ItemBtns[2].setId(10002);
		http=new Http();
		handler = new Handler();
		 
	}
    
    /**
     * Steps back one panel: the list returns to the menu and restores the default title, the
     * detail returns to the list, and only from the menu is back handled normally.
     */
    @Override
    public void onBackPressed() {
		if(display==1){ServiceInfoR2.setVisibility(View.VISIBLE);		NewsR2.setVisibility(View.GONE);
		display=0;BackBtn.setVisibility(View.GONE);TopText.setText(getResources().getString(R.string.NewsInfo));		}
		else if(display==2){ContextR2.setVisibility(View.GONE);NewsR2.setVisibility(View.VISIBLE);display=1;	}		
		else super.onBackPressed();
	}
    
    private void setEvent() {
		// Same steps as onBackPressed, except that on the menu panel nothing happens.
		BackBtn.setOnClickListener(new View.OnClickListener(){					
			@Override
			public void onClick(View v) {
				if(display==1){			 	ServiceInfoR2.setVisibility(View.VISIBLE);		NewsR2.setVisibility(View.GONE);
				display=0;BackBtn.setVisibility(View.GONE);
				TopText.setText(getResources().getString(R.string.NewsInfo));
				}
				else if(display==2){ContextR2.setVisibility(View.GONE);NewsR2.setVisibility(View.VISIBLE);display=1;}
			}});
		
		for(ImageButton  btn : ItemBtns){
			btn.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					// The mapping from button index to request kind is not in order: index 0 sends
					// kind "0", index 1 sends kind "2", and index 2 sends kind "1".
					switch(v.getId() - 10000){
					case 0:
						onItemBus("0", getResources().getString(R.string.NewsInfo_News));
						break;
					case 1:
						onItemBus("2", getResources().getString(R.string.NewsInfo_GovNews));
						break;
					case 2:
						onItemBus("1", getResources().getString(R.string.NewsInfo_DisasterNews));
						break;
					}				
				}
			});
		}
		
	}
    
    /**
     * Switches to the list panel for one category and starts loading it; kind goes into the
     * request query and titledata replaces the title bar text.
     */
    public void onItemBus(String kind,String titledata){
    	BackBtn.setVisibility(View.VISIBLE);
		ServiceInfoR2.setVisibility(View.GONE);
		ContextR2.setVisibility(View.GONE);
		
		// Empties the current list before the new request so rows from the previous category are
		// not shown while loading; on first use there is no adapter yet.
		if(NewsList.getAdapter()!=null){
			infos.clear();
			((NewsAdapter)NewsList.getAdapter()).notifyDataSetChanged();
		}
				
		NewsR2.setVisibility(View.VISIBLE);
		TopText.setText(titledata);
		progressDialog = new ProgressDialog(NewsInfo2.this);
		progressDialog.setMessage(getResources().getString(R.string.Loading));
		progressDialog.show();
		// display is set to 1 right after the request starts; the progress dialog is dismissed
		// later in NewsRequest.updateview.
		NewsRequest Rrequest = new NewsRequest(kind);Rrequest.start();
		display=1;
    }
    
    //最新
    public void addLift2NewsFunction(){
    	// Builds three nodes whose events call onItemBus with the same kind and title pairs as the
    	// menu buttons, then passes them to addLift2NodeFunction; both lists receive the same
    	// three nodes in the same order.
    	final ArrayList<Node> nodeCount = new ArrayList<Node>();
		final ArrayList<Node> nodeList = new ArrayList<Node>();
		
		Node nodes [] = new Node[]{
			new Node("00", "交通訊息", false, false, "00", 0, false, -1, new Node.NodeEvent() {				
					@Override
					public void rum() {
						onItemBus("0", getResources().getString(R.string.NewsInfo_News));
					}
				}),
			new Node("01", "市政消息", false, false, "00", 0, false, -1, new Node.NodeEvent() {				
					@Override
					public void rum() {
						onItemBus("2", getResources().getString(R.string.NewsInfo_GovNews));
					}
				}),
			new Node("02", "重大交通管制", false, false, "00", 0, false, -1, new Node.NodeEvent() {				
					@Override
					public void rum() {
						onItemBus("1", getResources().getString(R.string.NewsInfo_DisasterNews));
					}
				}),		
		};
		 nodeCount.add(nodes[0]);nodeCount.add(nodes[1]);nodeCount.add(nodes[2]);
			
		for (int i = 0; i < nodes.length; i++) {
			nodeList.add(nodes[i]);
		}
		addLift2NodeFunction(nodeCount, nodeList);
		
    }
    
    /**
     * Fills the left side list with one row per drawable id, each row being a map that holds only
     * the image id; row clicks go to the listener the caller supplies.
     */
    public void addLift2NewsFunction(AdapterView.OnItemClickListener l){
    	final ListView lift = getLeft2View();
		final leftList2Adapter adapter = new leftList2Adapter(this);
		
		final ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		
		final int[] id = {
				R.drawable.serviceinfo_btn1,
				R.drawable.serviceinfo_btn3,
				R.drawable.serviceinfo_btn4,
				};
		for (int i = 0; i < id.length; i++) {
			final HashMap<String, Object> map = new HashMap<String, Object>();
			map.put(LeftList1Adapter.image_id, id[i]);
			list.add(map);
		}
		adapter.addItem(list);
		lift.setAdapter(adapter);
		lift.setOnItemClickListener(l);
		
    }
    
    /**
     * Reads infos on every call instead of keeping its own copy, so when NewsRequest.finish
     * replaces infos, the change shows after the next notify or adapter reset.
     */
    private class NewsAdapter  extends BaseAdapter implements AdapterView.OnItemClickListener{
    	Context ctx;
    	public NewsAdapter(Context context){
    		this.ctx = context;
    	}
		@Override
		public int getCount() {
			return infos.size();
		}
		@Override
		public Object getItem(int paramInt) {
			return infos.get(paramInt);
		}
		@Override
		public long getItemId(int paramInt) {
			return paramInt;
		}
		/**
		 * On first use builds a row of left icon, two text lines and right icon; otherwise it
		 * reuses convertView and finds the parts by child position, so both branches rely on the
		 * same child order.
		 */
		@Override
		public View getView(int paramInt, View convertView, ViewGroup paramViewGroup) {
			RelativeLayout baseLayout = null;
			ImageView ivleft=null;
			ImageView ivright=null;
			TextView nametv = null;
			TextView subtv = null;
			if(convertView==null){
				baseLayout=new RelativeLayout(ctx);
				LinearLayout contentLayout=new LinearLayout(ctx);
				contentLayout.setOrientation(LinearLayout.VERTICAL);
				
				nametv = new TextView(ctx);
				subtv  = new TextView(ctx);
				
				ivleft=new ImageView(ctx);
				// The RIGHT_OF and LEFT_OF rules below refer to ids 1 and 2, which place the text
				// column between the two icons.
				ivleft.setId(1);
				ivright=new ImageView(ctx);
				ivright.setId(2);
				
				RelativeLayout.LayoutParams rl1=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
				RelativeLayout.LayoutParams rl2=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
				RelativeLayout.LayoutParams rl3=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				
				rl1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				rl2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rl3.addRule(RelativeLayout.RIGHT_OF,1);
				rl3.addRule(RelativeLayout.LEFT_OF,2);
				
				contentLayout.addView(nametv);
				contentLayout.addView(subtv);
				
				ivleft.setLayoutParams(rl1);
				ivright.setLayoutParams(rl2);
				contentLayout.setLayoutParams(rl3);
				
				// getDimension already returns pixels, so the size is not scaled twice.
				nametv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.NormalTextSize));
				subtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.NormalTextSize));
				nametv.setTextColor(getResources().getColor(R.color.darkblue));
				subtv.setTextColor(Color.BLACK);
				
				ivleft.setImageResource(R.drawable.icon_15);
				ivright.setImageResource(R.drawable.icon_b17);
				
				baseLayout.addView(ivleft);
				baseLayout.addView(ivright);
				baseLayout.addView(contentLayout);
			}else{
				baseLayout = (RelativeLayout) convertView;
				ivleft     = (ImageView)baseLayout.getChildAt(0);
				ivright    = (ImageView)baseLayout.getChildAt(1);
				LinearLayout contentLayout = (LinearLayout)baseLayout.getChildAt(2);
				nametv = (TextView)contentLayout.getChildAt(0);
				subtv  = (TextView)contentLayout.getChildAt(1);
			}
			nametv.setText(infos.get(paramInt).type);
			subtv.setText(infos.get(paramInt).title);
			return baseLayout;
		}
		public void updateData(){	notifyDataSetChanged();	}
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int index, long id) {
			final Info selectedInfo = infos.get(index);
			progressDialog = new ProgressDialog(ctx);
			progressDialog.setMessage(ctx.getResources().getString(R.string.Loading));
			progressDialog.show();
			if(handler == null) handler = new Handler();
			Thread thread = new Thread(new Runnable(){
				@Override
				public void run() {					
					/* remove old image if have*/
					if(bitmap != null && !bitmap.isRecycled()){
						handler.post(new Runnable(){
							@Override
							public void run() {
								newinfoImageview.setVisibility(View.GONE);
								newinfoImageview.setImageDrawable(getResources().getDrawable(R.drawable.bg_s1));
								if(bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
								bitmap = null;
							}
						});
					}
					/*update new infomation */
					if(selectedInfo.image_url != null && !selectedInfo.image_url.equals("")){
						Log.v("", "selectedInfo.image_url = " + selectedInfo.image_url);
						// Only the download runs on the worker thread; a null or empty image_url
						// leaves bitmap as it was.
						bitmap = http.getBitmapURL(selectedInfo.image_url);
					}
					
					handler.post(new Runnable(){
						@Override
						public void run() {
							if(bitmap != null){
								newinfoImageview.setImageBitmap(bitmap);
								newinfoImageview.setVisibility(View.VISIBLE);
							}
							else {
								newinfoImageview.setVisibility(View.GONE);
							}
							ContextR2.setVisibility(View.VISIBLE);
							TitleText.setText(selectedInfo.title);
							ContextText.setText("\n"+selectedInfo.content);
							if(selectedInfo.url != null && !selectedInfo.url.equals("")){
								// The url field is split on a quote followed by an underscore, and
								// only the odd-indexed pieces become links; for pieces [a,b,c,d]
								// the loop takes i=0 and then i=2, linking b and d with labels 1
								// and 2, while a and c are skipped.
								String tmp[] = selectedInfo.url.split("\"\\_");
								String str = "";
								for(int i = 0,j = 1;i+1<tmp.length;i++,j++){
									str = str + "<a href="+ tmp[i+1] +">"+ getResources().getString(R.string.RelatedLinks) +" "+ j +"</a><br>";
									i = i + 1;
								}
								urlText.setText(Html.fromHtml(str)); 
								urlText.setMovementMethod(LinkMovementMethod.getInstance());
								urlText.setVisibility(View.VISIBLE);
							}
							else urlText.setVisibility(View.GONE);
							// The list panel is made invisible rather than gone, and display
							// becomes 2 so that back returns to the list.
							NewsR2.setVisibility(View.INVISIBLE);
							display=2;
							progressDialog.dismiss();
						}	
					});	
				}	
			});	thread.start();			
		}    
    }
    
    private class NewsRequest extends HttpRequest{
		boolean resetadapter = false;
		public NewsRequest(String kind){
			// The query asks for all content of the given kind in the language stored in DB.lang.
			super(HttpGetURL._ExpoNewsall+"?phone=android&content=All&kind="+kind+"&lang="+DB.lang);
		}
		@Override
		public void finish(String tmp) {				
			final ArrayList<Info> tempinfos = new ArrayList<Info>();
			// An empty reply, or one that starts with "null", yields a single placeholder Info
			// that carries only a no-news title.
			if(tmp.length()>0 &&(!tmp.startsWith("null"))){
				final String Dirs[]=tmp.split("\\|_");		
				if(Dirs.length > 0){
					// Only the section before the first "|_" is used; it is split into rows on
					// "&_" and row 0 is skipped, so n rows give n minus 1 items.
					final String[] Rows=Dirs[0].split("\\&_");
					if(Rows.length > 0){
						for (int i=1;i<Rows.length;i++) {
							Info newinfo = new Info();
							// Fields are split on ",_" and read by position: 0 source, 1 type, 2
							// title, 3 content, 7 image url and 8 link list; missing content
							// becomes an empty string, while a missing image url or link list
							// stays null.
							final String Values[]=Rows[i].split("\\,_");	
							newinfo.source = Values[0];
							newinfo.type = Values[1];
							newinfo.title = Values[2];
							if(Values.length > 3) newinfo.content = Values[3]; else newinfo.content = "";
							if(Values.length > 7) newinfo.image_url = Values[7].trim();
							if(Values.length > 8) newinfo.url = Values[8];
							tempinfos.add(newinfo);
						}
					}
				}
			}else{	// no data
				Info newinfo = new Info();
				newinfo.title = "無最新消息";
				tempinfos.add(newinfo);
				infos = tempinfos;
			}		
			// A changed item count makes updateview build a new adapter, for example when 5 old
			// items are replaced by 3 new ones; an equal count only notifies the existing adapter.
			if(tempinfos.size() != infos.size()) resetadapter = true;
			infos = tempinfos;
		}
		@Override
		public void updateview() {
			if(resetadapter){
				NewsAdapter source = new NewsAdapter(NewsInfo2.this);
				NewsList.setAdapter(source);
				NewsList.setOnItemClickListener(source);
			}else {
				if(NewsList.getAdapter() != null){
					((NewsAdapter)NewsList.getAdapter()).updateData();
				}
			}
			// resetadapter is cleared so the next request starts without a pending reset, and the
			// dialog is dismissed and dropped once the list has been updated.
			resetadapter = false;
			if(progressDialog != null && progressDialog.isShowing()){
				progressDialog.dismiss();
				progressDialog = null;
			}
		}		
	}
    
    /**
     * One news item; fields absent from the reply stay null, and the detail view checks image_url
     * and url for that.
     */
    private class Info{
    	String type;
    	String title;
    	String content;
    	String source;
    	String url;
    	String image_url;
    }
    
}
