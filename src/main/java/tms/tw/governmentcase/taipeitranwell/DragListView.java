/*
 * Lets the user reorder rows of a favourites list by dragging a row's ListItemImg area while the
 * adapter's move mode is on. A press on that area is intercepted, and the row is copied into a
 * bitmap shown in its own translucent window. Later move events slide that window and swap the
 * dragged item with a same-type neighbour one step at a time. On release the window is removed and
 * insertLastData places the item for good. The touch handlers, onDraw and the helpers share the
 * position fields, moveItem/displaceItem and the last touch Y, so each drag must begin with a down
 * event caught by onInterceptTouchEvent.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Map;

public class DragListView extends ListView{
	
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;
	private ImageView dragImageView;
	/**
	 * Row index under the first press; insertLastData sends the item back here when the last
	 * hovered row holds a different type.
	 */
	private int dragPosition;
	/**
	 * Distance from the row's top to the press point, so the floating image keeps the same grip
	 * while it follows the finger.
	 */
	private int dragPoint;
	/**
	 * Gap between the raw screen Y and the list's own Y at the press, which is the list's top on
	 * screen; it places the first image in screen coordinates.
	 */
	private int dragOffset;
	Map<Integer, Object> moveItem;
	Map<Integer, Object> displaceItem;
	/**
	 * Current adapter index of moveItem during the drag; it follows each swap made by onDrop.
	 */
	private int savePosition;
	/**
	 * Latest row index under the finger, updated by onDrag only when pointToPosition finds a row.
	 */
	private int movePosition;
	private ViewGroup itemView;
 	private Favorite2.EditListAdapter mSelectAdapter;
 	AlertDialog mDialog;
 	Context ctx;
 	/**
 	 * Last list-space touch Y while dragging; onDraw scrolls when it lies outside the list, and 0
 	 * turns scrolling off.
 	 */
 	private int mEventY = 0;
 	/**
 	 * Previous move event's Y, kept across drags, for the jump filter in onTouchEvent.
 	 */
 	private int mEventY2 = 0;
 	
 	public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
    }

	 
    
    public void setAdapter(ListAdapter adapter){
    	super.setAdapter(adapter);
    	// Every later call goes to this adapter type, so any other adapter makes this cast throw
    	// ClassCastException.
    	mSelectAdapter = (Favorite2.EditListAdapter)getAdapter();
    }
    
    
	public boolean onInterceptTouchEvent(MotionEvent ev){
		boolean flag = false;
		
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			int x = (int)ev.getX();
			int y = (int)ev.getY();
			
			// pointToPosition works in list coordinates; a press below the last row gives
			// INVALID_POSITION and the list handles the event normally.
			dragPosition = pointToPosition(x, y);
			
			if (dragPosition == INVALID_POSITION) {
	            return super.onInterceptTouchEvent(ev);
			}
			else {
				
				savePosition=dragPosition;
				movePosition = dragPosition;
				
				moveItem = mSelectAdapter.getItem(dragPosition);
	
				// Visible children are counted from the first visible row, so adapter position 12
				// with first visible 10 is child 2.
				itemView = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());
				
	            dragPoint = y - itemView.getTop();
	            dragOffset = (int) (ev.getRawY() - y);
	            
	            if(mSelectAdapter.getMoveOpen()){
	            	View dragger = itemView.findViewById(R.id.ListItemImg);
	            	if(dragger != null){
	            		int draggerLeft = dragger.getLeft();
	 	                int draggerRight = dragger.getRight();
	 	                // Only a press strictly between the handle's left and right bounds starts
	 	                // a drag; anywhere else the event is not intercepted and the row reacts as
	 	                // usual.
	 	                if (x > draggerLeft && x < draggerRight) {
	 	                	
	 	                	// stop reminders cannot be moved
	 	                	if( moveItem.get(1).toString().compareTo("StopRemind") == 0){
	 	                		
	 	                		// The dialog's button only closes it, and the press is not
	 	                		// intercepted.
	 	                		mDialog = new AlertDialog.Builder(ctx).create();
	 	                		mDialog.setTitle(ctx.getString(R.string.Prompt_message));
	 	                		mDialog.setMessage(ctx.getString(R.string.Favorite_DataCanNotEdit));
	 	                		mDialog.setButton(ctx.getString(R.string.Check), new DialogInterface.OnClickListener() {
			        				   									public void onClick(DialogInterface dialog, int which) {
	 	                			   
	 	                		            								}
	 	                				 });
	 	                		mDialog.show();
	 	                	}else{
	 	                		// The drawing cache must be on before getDrawingCache; the copy
	 	                		// made by createBitmap outlives destroyDrawingCache, which runs on
	 	                		// release.
	 	                		itemView.setDrawingCacheEnabled(true);
	 	                		Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());
	 	                		mSelectAdapter.setMoveData(dragPosition);
	 	                		// Removing moveItem and inserting it back at dragPosition leaves
	 	                		// the order as it was.
	 	                		mSelectAdapter.remove(moveItem);
	 	                		mSelectAdapter.insert(moveItem,dragPosition);
	 	                		
	 	                		startDrag(bm, y);           
			                    // Returning true takes the gesture from the children, so the later
			                    // move and up events arrive in onTouchEvent.
			                    flag = true;
	 	                	}
	 	                }
	            	}
	            }
	            
			 }
			 
	        }
	        else {
	            // Non-down events are never intercepted here.
	            flag = false;
	        }
	              
	        return flag;
	}

	
	public boolean onTouchEvent(MotionEvent ev) {
		boolean flag = false;
		
		int action = ev.getAction();
		
		// While a drag image is showing, every event is consumed here and the base list neither
		// scrolls nor clicks; otherwise normal ListView handling runs.
		if (dragImageView != null && dragPosition != INVALID_POSITION) {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				
				break;
			case MotionEvent.ACTION_MOVE:				
				mEventY= (int)ev.getY();
				
				// Example: previous Y 200 and current 215 give 15, so the drag follows; current
				// 260 gives 60 and is skipped, but mEventY2 still becomes 260, so the next nearby
				// event passes.
				int temp = mEventY2 - mEventY;
				temp = java.lang.Math.abs(temp);
				mEventY2 = mEventY;
				
				// ignore sudden jumps of the touch point
				if(temp <30){
					onDrag(mEventY, (int)ev.getRawY());
				}
				
				break;
			case MotionEvent.ACTION_UP:
				
				stopDrag();
				// movePosition is the last row found under the finger, so a release outside the
				// list uses the last row it was over.
				insertLastData(movePosition);
				// Resetting to 0 stops the edge scrolling in onDraw.
				mEventY=0;
				itemView.destroyDrawingCache();
				
				
				break;
			default:
				break;
			}
			flag = true;
		}
		else {
			flag = super.onTouchEvent(ev);
		}
		
		return flag;
	}
	
	
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// scroll the list while dragging past its top or bottom edge
		if(mEventY != 0){
			// The outer test already holds, so this branch fires only for a negative Y, above the
			// list; each redraw moves the first visible row down by 3 pixels.
			if (mEventY!=0 && mEventY <= 0) {			
				setSelectionFromTop(getFirstVisiblePosition(), getChildAt(0).getTop() +3);
			} 
			else if (mEventY >= getHeight()) {
				// Below the bottom edge the first visible row is moved up by 3 pixels per redraw.
				setSelectionFromTop(getFirstVisiblePosition(), getChildAt(0).getTop() -3);
			}
	
		}

	}
	
	// shows a floating image of the dragged item
	public void startDrag(Bitmap bm, int y) {
		
		// Any image left from an earlier drag is removed first, so only one floating window
		// exists.
		stopDrag();

        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP;
        windowParams.x = 0;
        // Example: a press at list Y 150 on a row whose top is 120 gives dragPoint 30; with the
        // list's top at screen Y 200, dragOffset is 200 and the image's top lands at 320, the
        // row's top on screen.
        windowParams.y = y - dragPoint + dragOffset;

        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not touchable and not focusable, so the floating image never takes the touch stream away
        // from the list.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        		| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        		| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        		| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
         
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;
        
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bm);      
        
        // "window" is the value of Context.WINDOW_SERVICE.
        windowManager = (WindowManager)getContext().getSystemService("window");
        windowManager.addView(imageView, windowParams);
        dragImageView = imageView;
        
        
	}
	

	// removes the floating drag image
	public void stopDrag() {
		if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
	}
	
	
	// puts the dragged item at its final position
	private void insertLastData(int pos){
		// Once the drag ends, -1 is passed to setMoveData in place of the row indices passed while
		// dragging.
		mSelectAdapter.setMoveData(-1);
		
		// displaceItem is set by ChangeItemDownAndUp and never cleared, so it is null only when no
		// onDrop has run since the view was created; the item at pos is then replaced by moveItem.
		if(displaceItem == null){
			Map<Integer, Object> dragItem = mSelectAdapter.getItem(pos);
			mSelectAdapter.remove(dragItem);
			mSelectAdapter.insert(moveItem, pos);
		}
		else{	
			String Type01 = moveItem.get(1).toString();
			String Type02 = displaceItem.get(1).toString();
			
			// When the last hovered row holds the same type, moveItem goes there; otherwise it
			// returns to dragPosition, where the press began.
			if(Type01.compareTo(Type02) == 0){
				mSelectAdapter.remove(moveItem);
				mSelectAdapter.insert(moveItem, pos);	
			}
			else{
				mSelectAdapter.remove(moveItem);
				mSelectAdapter.insert(moveItem, dragPosition);			
			}	
		}

	}
	
	
	public void onDrag(int x, int y){
		
		// keep the position inside the list
		if(x < 0){
			x=0;
		}
		else if(x > getHeight()){
			x = getHeight();
		}
		
		postInvalidate();
		
        if (dragImageView != null){
        	windowParams.alpha = 0.80f;
            // y is a raw screen Y here, so dragOffset is not added again as in startDrag; only the
            // grip distance is taken off.
            windowParams.y = y - dragPoint;
            windowManager.updateViewLayout(dragImageView, windowParams);
        }
        
 	   // x holds the clamped list-space vertical coordinate; the row at the list's left edge at
 	   // that height becomes the drop target.
 	   int tempPosition = pointToPosition(0, x);
       if (tempPosition != INVALID_POSITION) {
    	   movePosition = tempPosition;
    	   onDrop(x);
       }       
	}
	
	public void onDrop(int x){
		
		 
		ChangeItemDownAndUp(savePosition, movePosition);
		// Reference comparison: after a swap displaceItem sits at savePosition, so savePosition
		// moves on to keep tracking moveItem. Example: [A,B,C] with A dragged from 0 onto 1
		// becomes [B,A,C], and savePosition becomes 1.
		if(mSelectAdapter.getItem(savePosition) != moveItem){
			savePosition = movePosition;
		}
	}
	
	
	// swaps the item under the finger with the dragged one if both are of the same type
	private void ChangeItemDownAndUp(int save, int move) {
		
		// When move equals save, displaceItem is moveItem itself; the name checks below then match
		// and nothing moves.
		displaceItem = mSelectAdapter.getItem(move);
		String Type01 = moveItem.get(1).toString();
		String Type02 = displaceItem.get(1).toString();
		
		// Only same-type pairs of Stop, Park or Bike are ever swapped; any other type or a
		// mismatch leaves the list as it is.
		if(Type01.compareTo(Type02) == 0){
			if(Type01.compareTo("Stop") == 0 && Type02.compareTo("Stop") == 0 ){
				String RouteName01 = moveItem.get(2).toString();
				String RouteName02 = displaceItem.get(2).toString();
				String StopName01 = moveItem.get(5).toString();
				String StopName02 = displaceItem.get(5).toString();
				String GoBackId01 = moveItem.get(6).toString();
				String GoBackId02 = displaceItem.get(6).toString();
				
				// A stop matches on keys 2, 5 and 6 together; key 1 holds the type in every
				// branch.
				if(RouteName01.compareTo(RouteName02) == 0 && StopName01.compareTo(StopName02) == 0 && GoBackId01.compareTo(GoBackId02) == 0){
					// same stop, nothing to swap
				}else{
					// The displaced item is taken out at move and put back at save, so for a
					// one-row step moveItem takes the neighbour's place.
					mSelectAdapter.setMoveData(move);
					mSelectAdapter.remove(displaceItem);
					mSelectAdapter.insert(displaceItem, save);
					
				}
			}else if(Type01.compareTo("Park") == 0 && Type02.compareTo("Park") == 0){
				String ParkName01 = moveItem.get(2).toString();
				String ParkName02 = displaceItem.get(2).toString();
				
				if(ParkName01.compareTo(ParkName02) != 0){
					mSelectAdapter.setMoveData(move);
					mSelectAdapter.remove(displaceItem);
					mSelectAdapter.insert(displaceItem, save);
				}
			}else if(Type01.compareTo("Bike") == 0 && Type02.compareTo("Bike") == 0){
				String BikeName01 = moveItem.get(2).toString();
				String BikeName02 = displaceItem.get(2).toString();
				
				if(BikeName01.compareTo(BikeName02) != 0){
					mSelectAdapter.setMoveData(move);
					mSelectAdapter.remove(displaceItem);
					mSelectAdapter.insert(displaceItem, save);
				}
			}
		}
		
	}
	
	
	private void ChangeItemDown(int save, int move) {
		displaceItem = mSelectAdapter.getItem(move);
		String Type01 = moveItem.get(1).toString();
		String Type02 = displaceItem.get(1).toString();
		
		
		if(Type02.compareTo("TitleType") != 0){
			
			if(Type01.compareTo(Type02) == 0){
				mSelectAdapter.setMoveData(move);
				mSelectAdapter.remove(displaceItem);
				mSelectAdapter.insert(displaceItem, save);
			}
		}
	}
	
	private void ChangeItemUp(int save, int move) {
		displaceItem = mSelectAdapter.getItem(move);
		String Type01 = moveItem.get(1).toString();
		String Type02 = displaceItem.get(1).toString();
		
		
		
		if(Type02.compareTo("TitleType") != 0){
			
			if(Type01.compareTo(Type02) == 0){
				mSelectAdapter.setMoveData(move);
				mSelectAdapter.remove(displaceItem);
				mSelectAdapter.insert(displaceItem, save);
			}
		}
	}

}
