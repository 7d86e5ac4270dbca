/*
 * Supplies ImageViews to an Android list or grid widget. The images come from a URI array, which
 * takes priority, or else from an array of drawable resource ids. For URIs, getView keeps a small
 * cache in two parallel lists: listName holds positions and list holds the bitmap at the same
 * index. On a cache miss, getView stores a placeholder and calls setLoad, which loads the image on
 * a background thread and posts the result back through handler. The callback swaps the bitmap
 * into the cache and shows it only if the view still carries that position as its tag.
 */
package tms.tw.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {

    private Context context;
    private Integer[] mImageIds;
    /**
     * Created in the constructor, so it posts to the thread that built the adapter; setLoad uses
     * it to touch the cache and views on that thread.
     */
    Handler handler;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * width is the target width passed to getFileOfBitmap; height is only stored and returned
     * here.
     */
    private Integer width = 85, height = 85;
    Http http = new Http();
    private String[] uri;
    /**
     * list.get(i) is the bitmap, or the placeholder, for position listName.get(i); the two lists
     * must stay index-aligned.
     */
    public List<Bitmap> list;
    public List<Integer> listName;
    /**
     * Display density; it turns width into pixels when picking a sample size.
     */
    private float scale;

    public ImageAdapter(Context c) {
        context = c;
        scale = context.getResources().getDisplayMetrics().density;
        handler = new Handler();
        list = new ArrayList<Bitmap>();
        listName = new ArrayList<Integer>();
    }

    /**
     * Loops until a load returns a non-null bitmap or the position leaves listName. A failed load,
     * such as getFileOfBitmap returning null after OutOfMemoryError, is retried after the next
     * sleep.
     */
    public void setLoad(final int position, final String uri, final ImageView imageview) {
        new Thread(new Runnable() {
            public void run() {
                Bitmap bitmap = null;
                while (true) {
                    if (bitmap != null) {
                        final Bitmap tmp_bitmap = bitmap;

                        handler.post(new Runnable() {
                            public void run() {
                                // Runs on the handler thread; if the position was evicted
                                // meanwhile, nothing references this bitmap, so it is recycled.
                                if (listName.indexOf(position) == -1) {
                                    tmp_bitmap.recycle();
                                } else {
                                    // Drops the placeholder at that index so the add below
                                    // replaces it rather than shifting later entries.
                                    if (list.size() > listName.indexOf(position))
                                        list.remove(listName.indexOf(position));

                                    list.add(listName.indexOf(position), tmp_bitmap);
                                    // The ImageView may have been reused for another position
                                    // since the load began, so the tag is checked before showing
                                    // the bitmap.
                                    if (Integer.valueOf(position).equals(imageview.getTag()))
                                        imageview.setImageBitmap(tmp_bitmap);
                                }
                            }
                        });
                        break;
                    }

                    if (listName.indexOf(position) == -1) {
                        break;
                    } else {
                        try {
                            // Random jitter grows with the cache size: with 5 entries the sleep is
                            // 301 to 350 ms.
                            Thread.sleep(300 + (int) (Math.random() * listName.size() * 10) + 1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Eviction is rechecked after sleeping so a scrolled-away position doesn't
                    // trigger a load.
                    if (listName.indexOf(position) == -1) {
                        break;
                    } else {
                        if (uri.indexOf("http://") > -1 || uri.indexOf("https://") > -1)
                            bitmap = http.getBitmapURL(uri);
                        else
                            bitmap = getFileOfBitmap(uri, width);
                    }
                }
            }
        }).start();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageview = null;
        if (convertView == null) {  // 如果沒有imageview就新建一個
            Log.w("", "convertView == null");
            imageview = new ImageView(context);
            imageview.setLayoutParams(layoutParams);
            imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);   // 設定ScaleType為CENTER_INSIDE, 表示圖片完整縮放於View內並居中
            imageview.setPadding(8, 8, 8, 8);                  // 設定圖片與周圍的空間
        } else {
            imageview = (ImageView) convertView;
        }

        // The tag lets setLoad's callback tell whether this view still shows the same position.
        imageview.setTag(position);

        if (uri != null) {
            Bitmap bitmap = null;
            int name = -1;

            if (listName.contains(position)) {
                bitmap = list.get(listName.indexOf(position));
                name = listName.get(listName.indexOf(position));
            }

            if (name < 0) {
                // Before adding a new position, the oldest entry is evicted once more than four
                // are held, which keeps the cache at five positions.
                if (listName.size() > 4) {
                    bitmap = list.get(0);
                    if (bitmap != null && bitmap.isRecycled())
                        bitmap.recycle();

                    list.remove(0);
                    listName.remove(0);
                }

                // The built-in rotate icon serves as a loading placeholder, and its bitmap fills
                // the cache slot until setLoad replaces it.
                imageview.setImageResource(android.R.drawable.ic_menu_rotate);
                bitmap = ((BitmapDrawable) imageview.getDrawable()).getBitmap();
                listName.add(position);

                // If list is longer than listName, a stale entry already sits at the new index and
                // is removed to keep the lists aligned.
                if (list.size() > listName.indexOf(position)) {
                    bitmap = list.get(listName.indexOf(position));
                    if (bitmap != null && bitmap.isRecycled())
                        bitmap.recycle();

                    list.remove(listName.indexOf(position));
                }

                list.add(listName.indexOf(position), bitmap);
                setLoad(position, uri[position], imageview);
            } else {
                // Cache hit; this may still be the placeholder if the load hasn't finished.
                imageview.setImageBitmap(list.get(listName.indexOf(position)));
            }
        } else if (mImageIds != null) {
            imageview.setImageResource(mImageIds[position]);
        }

        return imageview;
    }

    public String[] getURI() {
        return uri;
    }

    public void setURI(String[] uri2) {
        uri = uri2;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutparams) {
        layoutParams = layoutparams;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer[] getmImageIds() {
        return mImageIds;
    }

    public void setmImageIds(Integer[] mImageIds) {
        this.mImageIds = mImageIds;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * uri wins over mImageIds; with neither set, the adapter is empty.
     */
    public int getCount() {
        if (uri != null)
            return uri.length;
        else if (mImageIds != null)
            return mImageIds.length;

        return 0;
    }

    public Object getItem(int position) {
        if (uri != null)
            return uri[position];
        else if (mImageIds != null)
            return mImageIds[position];

        return null;
    }

    /**
     * Every item reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * First decodes bounds only to read the width, then decodes with inSampleSize = imageWidth /
     * (w * scale). Example: 1000 px wide, w 85, scale 2.0 gives 1000 / 170 = 5. BitmapFactory
     * rounds this down to a power of two, 4, and treats values below 1 as 1.
     */
    private Bitmap getFileOfBitmap(String uri, int w) {
        Bitmap bit = null;

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri, option);
        int imageWidth = option.outWidth;
        int x = (int) (imageWidth / (w * scale));
        option = new BitmapFactory.Options();
        option.inSampleSize = x;

        try {
            bit = BitmapFactory.decodeFile(uri, option);
        } catch (OutOfMemoryError e) {
            e.getStackTrace();
        }

        return bit;
    }

}
