/*
 * List of app groups keyed by initial character. Each row is a header, a letter or for '%' the
 * recent icon, above a non-scrolling grid of BubbleViews. A SideBar lists the same keys in the
 * same sorted order. The constructor groups PrefKeys.allApps, so that list has to be filled before
 * this view is inflated. SectionAdapter.updateGroups replaces the list's adapter and the side bar
 * keys together.
 */
package com.brinedor.locker.notification.reminder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.locker.prefs.PrefKeys;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SortAppsCustomizeView extends LinearLayout  implements View.OnKeyListener{

  ListView listView;
  SectionAdapter adapter;
  SideBar sideBar;

  AppClickListener clickListener;
  
  public static interface AppClickListener{  
      public void onAppClick(LauncherAppInfo appInfo);
  }
  
  public void setClickViewLisener(AppClickListener listener){
	  clickListener = listener;
  }
  
  public SortAppsCustomizeView(Context context) {
      this(context, null);
  }

  public SortAppsCustomizeView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
  }

  public SortAppsCustomizeView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);

      initViews(context);
      // When the shared list is null, an empty adapter is used and the side bar gets no
      // characters. It then draws nothing and ignores touches.
      ArrayList<LauncherAppInfo> infos = PrefKeys.allApps;
      if(infos!= null){
    	  HashMap groups = AppIndexGrouper.groupByInitial(infos);
          adapter = new SectionAdapter(groups,getContext());
          listView.setAdapter(adapter);
          List<Character> keys = new ArrayList<Character>();
	      for(Object key:groups.keySet()){
	    		  keys.add((Character)key);
	      }
	      // Sorted the same way as SectionAdapter's letters, so side bar slot i and list position
	      // i hold the same key.
	      Collections.sort(keys);
	      
	      sideBar.setDisplayChar(keys.toArray(new Character[keys.size()]));
      }else{
    	  HashMap groups = new HashMap<Character, ArrayList<LauncherAppInfo>>();
          adapter = new SectionAdapter(groups,getContext());
          listView.setAdapter(adapter);
      }
      // The side bar listener is constructed with this view.
      sideBar.setOnTouchingLetterChangedListener(new SortAppsCustomizeViewSideBarListener(this)); 
      listView.setOnScrollListener(scrollListener);
  }
  
  private void initViews(Context context){
	  // Inflating with this view as root attaches the layout's children to this LinearLayout.
	  View v = View.inflate(context, R.layout.foto_apps_sort_customize_application,this);
	  listView = (ListView)v.findViewById(R.id.foto_apps_listview);
	  sideBar = (SideBar)v.findViewById(R.id.foto_apps_slid);
  }  
  
  public SectionAdapter getAppListAdatper(){
	  return adapter;
  }
  
  /**
   * One list row per group. letters holds the group keys sorted, mapping each row position to its
   * key.
   */
  public class SectionAdapter extends BaseAdapter {
	    
	    private HashMap groups;   
	    private Context context;
	    private List<Character> letters;   
	    
	    public SectionAdapter(HashMap groups,Context context){   
	        this.groups = groups;   
	        this.context = context;
	        letters = new ArrayList<Character>();   
	        for(Object key:groups.keySet()){   
	            letters.add((Character)key);   
	        }   
	        Collections.sort(letters);   
	    }   
	    
	    /**
	     * 更新group
	     * @param groups
	     */
	    public synchronized void updateGroups(HashMap groups){
	    	// Builds a new adapter with its own sorted letters and puts it on the list. From then
	    	// on, the list and getAppListAdatper both use the new instance.
	    	adapter = new SectionAdapter(groups,getContext());
	    	listView.setAdapter(adapter);
	    	List<Character> keys = new ArrayList<Character>();
	        for(Object key:groups.keySet()){
	        		keys.add((Character)key);
	        }
	        Collections.sort(keys);
	      
	        // setDisplayChar does not redraw, so the new keys show on the side bar's next
	        // invalidate.
	        sideBar.setDisplayChar(keys.toArray(new Character[keys.size()]));
	    	
	    	this.groups = groups;   
	        List<Character> sortedLetters = new ArrayList<Character>();   
	        for(Object key:this.groups.keySet()){   
	            sortedLetters.add((Character)key);   
	        }   
	        Collections.sort(sortedLetters);   
	        notifyDataSetChanged();   
	    }

	    public int getCount() {   
	        return groups.size();   
	    }   	
	    
	    public Object getItem(int position) {   
	       return groups.get(letters.get(position));   
	    }   
	    
	    public long getItemId(int position) {   
	        return position;   
	    }   
	    
	    /**
	     * Recycled rows keep their views in a ViewHolder stored as the row's tag, so the lookups
	     * happen only when a row is first inflated.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) {   
	    	//如果convertview没有被重用，则新建一个holder
	    	if(convertView == null){
	    		convertView = View
						.inflate(context, R.layout.foto_apps_listview_item, null);
				ViewHolder holder = new ViewHolder();
				holder.grid = (NoScrollGridview)convertView.findViewById(R.id.foto_apps_gridview);
				holder.label = (TextView)convertView.findViewById(R.id.foto_index_label_text);
				holder.icon = (ImageView)convertView.findViewById(R.id.foto_index_label_image);
				//保存holder
				convertView.setTag(holder);
	    	}
	    	//得到该position对应的holder
	    	ViewHolder holder =(ViewHolder) convertView.getTag();
	    	
	        // The '%' group shows the large recent icon and hides the text label. Every other key
	        // shows its letter.
	        if(letters.get(position).charValue() == '%'){
	        	holder.label.setVisibility(View.GONE);
	        	holder.icon.setVisibility(View.VISIBLE);
	        	holder.icon.setImageResource(R.drawable.foto_index_recently_large);

	        }else{
	        	holder.label.setVisibility(View.VISIBLE);		        	
	        	holder.icon.setVisibility(View.GONE);
	        	holder.label.setText(""+String.valueOf(letters.get(position)));
	        }
	                  
	        // A null group leaves a recycled row's grid with whatever adapter it had before.
	        ArrayList group = (ArrayList)getItem(position);   
	        
	        if(group!= null){
	        	// Each bind creates a fresh grid adapter over that group's list.
	        	AppGridAdapter gridadapter = new AppGridAdapter(context,group);
	        	holder.grid.setAdapter(gridadapter);
	        }

	        return convertView;   
	    } 
	    
	    /**
	     * Returns -1 for a key with no group, otherwise its row. With letters ['%', 'A', 'B'],
	     * positionOf('B') returns 2.
	     */
	    public int positionOf(char c){   
	        if(!letters.contains(c)){   
	            return -1;   
	        }   
	        return letters.indexOf(c);   
	    }  
	    
	    /**
	     * Positions outside 0 to getCount() - 1 give null.
	     */
	    public Character getLetter(int position){
	    	if(position >= 0 && position < getCount() && letters!= null )
	    		return letters.get(position);
	    	else return null;
	    }  
	 
  }
  
  /**
   * Grid adapter over one group's list, used as given. getView inflates a new bubble every time
   * and builds its listener from this adapter. owner refers to the enclosing view.
   */
  class AppGridAdapter extends BaseAdapter{
	  final SortAppsCustomizeView owner = SortAppsCustomizeView.this;
	  List<LauncherAppInfo> apps;
	  Context context;


	  public AppGridAdapter(Context context,ArrayList<LauncherAppInfo> apps){
		  this.apps = apps;
		  this.context = context;

	  }
		
		@Override
		public int getCount() {
			return apps.size();
		}

		@Override
		public Object getItem(int position) {
			return apps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {		
			View view = View
					.inflate(context, R.layout.foto_apps_customize_application, null);
		     BubbleView bubble = (BubbleView)view.findViewById(R.id.bubb);
		     bubble.setClickViewLisener(new BubbleGridClickListener(this));
		     bubble.setModel(apps.get(position));		     
			return view;
		}
	  
  }

  /**
   * Always returns false, so key events are never handled here.
   */
  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
      return false;
  }
  
  /**
   * Caches a row's label, icon and grid so that rebinding skips findViewById.
   */
  static class ViewHolder{
	     private TextView label;
	     private ImageView icon;
	     private NoScrollGridview grid;
  }
  
 /**
  * Field initializers run before the constructor body, so this listener already exists when the
  * constructor installs it on the list. It is constructed with this view.
  */
 public AbsListView.OnScrollListener scrollListener = new IndexScrollListener(this);
 }
