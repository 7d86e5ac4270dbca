package tms.tw.governmentcase.taipeitranwell.transfer.adapter;

import android.view.View;

import java.util.List;

import tms.tw.model.MyViewPagerAdapter;

/**
 * The pages of route-group buttons on the trip screen, given as ready views.
 */
public class ResultItemPagerAdapter extends MyViewPagerAdapter {

	public ResultItemPagerAdapter(List<View> pageList) {
		super(pageList);
	}
}
