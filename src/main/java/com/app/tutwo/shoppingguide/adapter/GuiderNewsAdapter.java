/*
 * Renders news items in one of two row layouts, chosen from each bean's cover URL string.
 * getItemViewType picks TYPE_TITLE for a single cover and TYPE_CONTENT for an empty or
 * comma-separated one. getView switches on the same choice to inflate item_grow_layout2 or
 * item_grow_layout and caches the matching holder in the view's tag. Covers are loaded with Glide
 * using centre-crop and a placeholder, and multi-cover rows fill up to three image slots from the
 * split URL list.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.grow.NewsListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GuiderNewsAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewsListBean.ListBean> list;

    // single cover image
    private final static int TYPE_TITLE = 0;
    // no cover or several comma-separated covers
    private final static int TYPE_CONTENT = 1;

    public GuiderNewsAdapter(Activity c, List<NewsListBean.ListBean> datas) {
        this.mContext = c;
        this.list = datas;
    }

    @Override
    public int getViewTypeCount() {
        // With two types the ListView keeps separate recycle pools, so a view handed back to
        // getView carries the holder class its type expects.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        NewsListBean.ListBean bean = list.get(position);
        // TextUtils.isEmpty covers both null and "". For example, "" gives TYPE_CONTENT,
        // "a.jpg,b.jpg" gives TYPE_CONTENT, and "a.jpg" gives TYPE_TITLE.
        if (TextUtils.isEmpty(bean.getCoverUrl())) {
            type = TYPE_CONTENT;
        } else if (bean.getCoverUrl().contains(",")) {
            type = TYPE_CONTENT;
        } else {
            type = TYPE_TITLE;
        }
        return type;
    }

    @Override
    public int getCount() {
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        NewsListBean.ListBean bean = list.get(i);
        NewsViewHolder holder = null;
        NewsViewHolder2 holder2 = null;
        // Built on each getView call and shared by every image load in this row.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.deafult_news_image_bg);
        // Recomputing the type keeps this choice in step with the recycle pool, so the tag cast
        // below matches the inflated layout.
        switch (getItemViewType(i)) {
            case TYPE_TITLE:
                if (view == null) {
                    holder2 = new NewsViewHolder2();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_grow_layout2, null);
                    holder2.tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    holder2.tvTime = (TextView) view.findViewById(R.id.tv_time);
                    holder2.image1 = (ImageView) view.findViewById(R.id.img1);
                    view.setTag(holder2);
                } else {
                    holder2 = (NewsViewHolder2) view.getTag();
                }
                holder2.tvTitle.setText(bean.getTitle());
                holder2.tvTime.setText(bean.getPubDateTStr());

                // The one-cover layout shows the whole cover URL in its single image slot.
                Glide.with(mContext).load(bean.getCoverUrl()).apply(options).into(holder2.image1);
                break;
            case TYPE_CONTENT:
                if (view == null) {
                    holder = new NewsViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_grow_layout, null);
                    holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
                    holder.image1 = (ImageView) view.findViewById(R.id.img1);
                    holder.image2 = (ImageView) view.findViewById(R.id.img2);
                    holder.image3 = (ImageView) view.findViewById(R.id.img3);
                    holder.llconvert = (LinearLayout) view.findViewById(R.id.ll_convert);
                    view.setTag(holder);
                } else {
                    holder = (NewsViewHolder) view.getTag();
                }
                holder.tvTitle.setText(bean.getTitle());
                holder.tvTime.setText(bean.getPubDateTStr());

                // An empty cover hides the whole image strip; the else branch sets it back to GONE
                // so a recycled row does not keep a visible strip.
                if (!TextUtils.isEmpty(bean.getCoverUrl())) {
                    holder.llconvert.setVisibility(View.VISIBLE);

                    String str = bean.getCoverUrl();
                    // Java's split drops trailing empty pieces, so "a,b,c,d" fills three slots and
                    // ignores d, while "a," yields one piece and shows only image1.
                    if (str.contains(",")) {
                        String[] urls = str.split(",");
                        if (urls.length > 2) {
                            holder.image1.setVisibility(View.VISIBLE);
                            holder.image2.setVisibility(View.VISIBLE);
                            holder.image3.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(urls[0]).apply(options).into(holder.image1);
                            Glide.with(mContext).load(urls[1]).apply(options).into(holder.image2);
                            Glide.with(mContext).load(urls[2]).apply(options).into(holder.image3);
                        } else {
                            holder.image1.setVisibility(View.VISIBLE);
                            // Unused slots become INVISIBLE rather than GONE, so they keep their
                            // place in the strip. For example, "a,b" shows image1 and image2 and
                            // leaves image3 blank.
                            holder.image2.setVisibility(urls.length > 1 ? View.VISIBLE : View.INVISIBLE);
                            holder.image3.setVisibility(View.INVISIBLE);
                            Glide.with(mContext).load(urls[0]).apply(options).into(holder.image1);
                            if (urls.length > 1) {
                                Glide.with(mContext).load(urls[1]).apply(options).into(holder.image2);
                            }
                        }
                    } else {
                        holder.image1.setVisibility(View.VISIBLE);
                        holder.image2.setVisibility(View.INVISIBLE);
                        holder.image3.setVisibility(View.INVISIBLE);
                        Glide.with(mContext).load(str).apply(options).into(holder.image1);
                    }
                } else {
                    holder.llconvert.setVisibility(View.GONE);
                }

                break;
        }

        return view;
    }

    static class NewsViewHolder {
        TextView tvTitle;
        TextView tvTime;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        LinearLayout llconvert;
    }

    static class NewsViewHolder2 {
        TextView tvTitle;
        TextView tvTime;
        ImageView image1;
    }
}
