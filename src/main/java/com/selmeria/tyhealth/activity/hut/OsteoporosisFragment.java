package com.selmeria.tyhealth.activity.hut;

import android.support.v4.app.Fragment;

/**
 * 全身骨质：宿主只留了这一页的位置，骨质结果由骨密度页（DensityFragment）显示。
 */
public class OsteoporosisFragment extends Fragment {
}
