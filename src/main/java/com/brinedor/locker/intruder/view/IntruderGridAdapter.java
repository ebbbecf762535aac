/*
 * Supplies one ImageView per intruder photo for a GridView, each sized to the fixed width and
 * height given at construction and filled by decoding the photo file on every bind. Clicks go
 * through a GridItemClickListener created on each bind, which calls the OnItemClickListener set
 * here with the photo's position.
 */
package com.brinedor.locker.intruder.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinedor.locker.intruder.model.IntruderModel;
import com.brinedor.locker.theme.ThemeFiles;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

public class IntruderGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private int itemHeight;
    private int itemWidth;
    private ArrayList<IntruderModel> models;
    OnItemClickListener listener;
    private static class ViewHolder
    {

        private ImageView imageView;
    }

    public static interface OnItemClickListener
    {

        public abstract void onItemClick(int i);
    }



    public IntruderGridAdapter(Context context1, ArrayList<IntruderModel> arraylist, int i, int j)
    {
        context = context1;
        inflater = LayoutInflater.from(context1);
        // The caller's list is copied into a new ArrayList, so later changes to it do not reach
        // this adapter.
        models = new ArrayList();
        if(models != null)
        {
            models.addAll(arraylist);
        }
        itemWidth = i;
        itemHeight = j;
    }

    public int getCount()
    {
        if(models != null)
        {
            return models.size();
        } else
        {
            return 0;
        }
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        listener = itemClickListener;
    }

    public Object getItem(int i)
    {
        if(models != null)
        {
            return models.get(i);
        } else
        {
            return null;
        }
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    @SuppressLint({"InflateParams"})
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        ViewHolder holder;
        // Each view is inflated once and then reused; the holder stored in its tag spares repeated
        // findViewById calls.
        if(view == null)
        {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.view_intruder_grid_item, null);
            holder.imageView = (ImageView)view.findViewById(R.id.img_intruder);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder)view.getTag();
        }
        // Bound on every bind, so a recycled view reports the position it now shows.
        holder.imageView.setOnClickListener(new GridItemClickListener(this, i));
        // Size is applied on every bind so reused views take this adapter's cell size.
        ViewGroup.LayoutParams layoutparams = holder.imageView.getLayoutParams();
        layoutparams.width = itemWidth;
        layoutparams.height = itemHeight;
        holder.imageView.setLayoutParams(layoutparams);
        // The photo file is decoded synchronously on each bind, with no caching between binds.
        Bitmap bitmap = ThemeFiles.decodeBitmapFile(models.get(i).photoFilePath);
        holder.imageView.setImageBitmap(bitmap);
        return view;
    }


}
