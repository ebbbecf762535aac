/*
 * Lists the wallpapers of one category. newInstance stores the CateModel as a Serializable
 * argument that onCreate reads back; onCreateView inflates the list and requests a page of 30 from
 * WallpaperManager with a listener bound to this fragment, and showWallpapers reads the manager's
 * cache for the category to create or refresh the list adapter.
 */
package com.brinedor.locker.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.brinedor.locker.views.FooterView;
import com.brinedor.locker.wallpaper.model.CateModel;
import com.brinedor.locker.wallpaper.model.WallpaperItem;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class WallpaperFragment extends Fragment {
	
	/**
	 * page and requestTime start at 0 and are passed unchanged to every request made here.
	 */
	int page;
	
	private CateModel category;
	
	private WallpaperListAdapter adapter;
	
	FooterView footerView;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	Context context;
	
	private ListView listView;
	
	ProgressBar progressBar;
	
	long requestTime;
	
	public static WallpaperFragment newInstance(Context context,CateModel cate){
		WallpaperFragment fragment = new WallpaperFragment();
		Bundle args = new Bundle();
		args.putSerializable("BUNDLE_CATEMODEL", cate);
		fragment.setArguments(args);
		// A fragment recreated by the system gets no context from here; onCreateView sets it from
		// getActivity() in any case.
		fragment.context = context;
		return fragment;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("WallpaperFragment","WallpaperFragmentonCreate");
        Bundle args = getArguments();
        if(args !=null && args.containsKey("BUNDLE_CATEMODEL")){
        	category = (CateModel)args.getSerializable("BUNDLE_CATEMODEL");
        	
        }	
        
        footerView = new FooterView(getActivity());
    }
	

	@Override
	public void onDetach() {
		super.onDetach();
		
		// clear the child fragment manager so a re-attached fragment does not reuse a stale one
		try {
		    Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
		    childFragmentManager.setAccessible(true);
		    // Every failure is swallowed, so if the field is absent the detach simply proceeds.
		    childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
		} catch (IllegalAccessException e) {
		} catch (Exception e) {
		
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	private ViewGroup container;


	private WallpaperManager repository(){
		return WallpaperManager.getInstance();
	}
	
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v("WallpaperFragment","WallpaperFragmentonCreateView");
		this.container = (ViewGroup) inflater.inflate(R.layout.fragment_wallpaper, container, false);
		context = getActivity();
		
		listView = (ListView)this.container.findViewById(R.id.listview);

		progressBar = (ProgressBar)this.container.findViewById(R.id.progressbar);
		
		loadWallpapers();
		
		return this.container;
	}




	private void loadWallpapers() {
		
		// Without a category no request is made and the spinner stays as the layout left it.
		if(category!= null){

			progressBar.setVisibility(View.VISIBLE);
			repository().loadWallpaperPage(category.cateId, page, 30, requestTime, new WallpaperFragmentRequestListener(this));
			
			
		}
		
		
	}
	

	/**
	 * Never returns null, but requires category to be set, since it reads category.cateId.
	 */
	private ArrayList<WallpaperItem> getCachedWallpapers() {
		
		ArrayList<WallpaperItem> cateItems = repository().getWallpapersByCate(category.cateId);
		
		if(cateItems == null){
			cateItems = new ArrayList<WallpaperItem>();
		}
		return cateItems;
	}

	final void showWallpapers(){
		ArrayList<WallpaperItem> items = getCachedWallpapers();
		
		if(items != null){
			// The first call builds the adapter and its click listener over this list; later calls
			// only hand the new list to the existing adapter.
			if(adapter == null){
				
				adapter = new WallpaperListAdapter(context,items);
				adapter.setOnWallpaperClickListener(new WallpaperItemClickListener(this,items));
				
				listView.setAdapter(adapter);
			}else{
				
				adapter.setWallpapers(items);
			}
		}
	}
}
