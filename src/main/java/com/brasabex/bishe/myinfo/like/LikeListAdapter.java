/*
 * Recycler adapter for the liked-brand list that inflates each row into a LikeItemViewHolder and
 * binds a MyLikeItemDO's logo and name to it. The divider's left margin depends on whether the row
 * is the last one, so binding rewrites the divider's layout params every time.
 */
package com.brasabex.bishe.myinfo.like;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.myinfo.data.MyLikeItemDO;

public class LikeListAdapter extends BaseRecyclerAdapter<MyLikeItemDO> {

    public LikeListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int type) {
        View root = inflater.inflate(R.layout.my_like_list_item, null);
        if (root != null) {
            return new LikeItemViewHolder(root);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A missing holder, a holder of another type, or an item that is not a MyLikeItemDO skips
        // binding and leaves the row as it was.
        if (holder == null || !(holder instanceof LikeItemViewHolder) || !(getItem(position) instanceof MyLikeItemDO)) {
            return;
        }
        MyLikeItemDO data = getItem(position);
        LikeItemViewHolder likeHolder = (LikeItemViewHolder) holder;

        // An empty or null logo URL skips the image load entirely.
        if (!TextUtils.isEmpty(data.getBrandLogo())) {
            likeHolder.logoImage.loadImage(imageLoader, data.getBrandLogo());
        }
        likeHolder.brandNameText.setText(data.getBrandName());
        // The last item's divider spans the full width; the others are indented
        if (getItemCount() == position + 1) {
            setMargins(likeHolder.divider, 0, 0, 0, 0);
        } else {
            // The indent is 14 density-independent units converted to pixels, so at density 2.0 it
            // is 28 px. Both branches set the margin because a recycled holder may still carry the
            // other case's margin.
            setMargins(likeHolder.divider, (int) (14 * HaiApplication.density), 0, 0, 0);
        }
    }


    /**
     * Changes the view's existing params and sets them back so layout picks up the change. The
     * cast needs the divider's parent to supply MarginLayoutParams.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams p =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        p.setMargins(left, top, right, bottom);
        view.setLayoutParams(p);
    }
}
