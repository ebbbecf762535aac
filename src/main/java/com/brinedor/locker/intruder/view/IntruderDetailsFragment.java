package com.brinedor.locker.intruder.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.locker.intruder.model.IntruderModel;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A page of the break-in details: the photo full size, with its day and time.
 */
public class IntruderDetailsFragment extends Fragment {

    private static final String ARG_INTRUDER = "intruder";

    public static IntruderDetailsFragment newInstance(Context context, IntruderModel model) {
        IntruderDetailsFragment fragment = new IntruderDetailsFragment();
        Bundle args = new Bundle();
        // The model is kept in the arguments, so the page can be rebuilt from them after the
        // fragment is recreated.
        args.putSerializable(ARG_INTRUDER, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_intruder_details, container, false);
        IntruderModel model = (IntruderModel) getArguments().getSerializable(ARG_INTRUDER);
        // Without a model, the page shows the bare layout.
        if (model != null) {
            ((TextView) v.findViewById(R.id.tv_intruder_time)).setText(model.intruderLongTime + " " + model.intruderShortTime);
            ImageLoader.getInstance().displayImage("file://" + model.photoFilePath, (ImageView) v.findViewById(R.id.img_intruder_photo));
        }
        return v;
    }
}
