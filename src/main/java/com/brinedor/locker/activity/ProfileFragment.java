package com.brinedor.locker.activity;

import android.support.v4.app.Fragment;

/**
 * Profile page. Only its receiver (ProfileReceiver) refers to it; no screen shows it.
 */
public class ProfileFragment extends Fragment {
}
