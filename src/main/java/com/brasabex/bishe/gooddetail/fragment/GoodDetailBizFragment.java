/*
 * Base for the sections of the good detail page. A subclass supplies its layout id, finds its
 * views in initViews once the view exists, and fills them in bindGoodDetail. setGoodDetail stores
 * the detail and binds right away only while the fragment is added to an activity.
 */
package com.brasabex.bishe.gooddetail.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.common.image.ImageLoaderFactory;
import com.brasabex.bishe.gooddetail.data.GoodDetailDO;

import in.srain.cube.image.ImageLoader;

abstract public class GoodDetailBizFragment extends Fragment {

    protected GoodDetailDO goodDetail;
    protected ImageLoader imageLoader;
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout attributes are not applied here.
        rootView = inflater.inflate(getLayoutResId(), null);
        imageLoader = ImageLoaderFactory.create(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The stored detail is not bound here, so a detail set before the view existed must be
        // read by the subclass itself in initViews.
        initViews();
    }

    public void setGoodDetail(GoodDetailDO goodDetail) {
        // A null detail is ignored and the previous one is kept.
        if (goodDetail != null) {
            this.goodDetail = goodDetail;

            if (getActivity() != null && isAdded()) {
                bindGoodDetail(this.goodDetail);
            }
        }
    }

    abstract protected int getLayoutResId();

    abstract protected void initViews();

    abstract protected void bindGoodDetail(@NonNull GoodDetailDO goodDetail);
}
