/*
 * Shows one image per category. The background comes from a caller-supplied resource array, chosen
 * by matching the category name against eight fixed names. Each row stores its holder in the
 * view's tag, so findViewById runs only when the row is first inflated.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.custom.CategoryBean;

import java.util.List;

public class TripNewAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Read by fixed index 0 to 7, so it needs at least eight entries, ordered to match the name
     * checks in getView.
     */
    private int[] mRes;
    private List<CategoryBean> list ;

    public TripNewAdapter(Context context, int[] res, List<CategoryBean> list ) {
        this.mContext = context;
        this.mRes = res;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Both getItem and getItemId return the position itself rather than the CategoryBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TripNewViewHolder holder;
        // Only a freshly inflated row gets a new holder; a recycled row already carries its holder
        // in the tag.
        if (convertView == null) {
            holder = new TripNewViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_trip, null);
            holder.img = (ImageView) convertView
                    .findViewById(R.id.img_item);
            convertView.setTag(holder);
        } else {
            holder = (TripNewViewHolder) convertView.getTag();

        }
        CategoryBean bean = list.get( position );
        // Names are matched exactly. For example, a bean named 徒步登山 takes mRes[2], while a name
        // outside the eight leaves the image background untouched.
        if ("跑步运动".equals( bean.getName() )){
            holder.img.setBackgroundResource( mRes[0] );
        }else if ("极限运动".equals( bean.getName() )){
            holder.img.setBackgroundResource( mRes[1] );
        }else if ("徒步登山".equals( bean.getName() )){
            holder.img.setBackgroundResource( mRes[2] );
        }else if ("专业骑行".equals( bean.getName() )){
            holder.img.setBackgroundResource( mRes[3] );
        }else if ("水上运动".equals( bean.getName() )){
            holder.img.setBackgroundResource( mRes[4] );
        }else if ("自驾露营".equals( bean.getName() )){
            holder.img.setBackgroundResource( mRes[5] );
        }else if ("休闲垂钓".equals( bean.getName() )){
            holder.img.setBackgroundResource( mRes[6] );
        }else if ("旅行服务".equals( bean.getName() )){
            holder.img.setBackgroundResource( mRes[7] );
        }
        return convertView;
    }

    /**
     * Caches the single ImageView so a recycled row can skip the lookup.
     */
    static class TripNewViewHolder {
        ImageView img;
    }
}
