/*
 * Builds, for each RecyclerView row, a block of image thumbnails that is created in code at bind
 * time. onCreateViewHolder inflates gv_dynamic_image. onBindViewHolder adds horizontal rows made
 * by createImageLayout to the row's ll_main container and fills them with ImageViews from
 * createImage. A click on a thumbnail goes to the listener set through setOnItemClickListener,
 * along with the thumbnail's index.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.task.TaskPassBackBean;
import com.app.tutwo.shoppingguide.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class DynamicImageAdapter extends RecyclerView.Adapter<DynamicImageAdapter.ViewHolder> {

    /**
     * Starts as an empty list. setList only swaps the reference and does not call
     * notifyDataSetChanged, so callers refresh the adapter themselves.
     */
    private List<TaskPassBackBean.ItemListBean> list=new ArrayList<>();
    private LayoutInflater mInflater;
    private Activity mContext;

    public DynamicImageAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
        mContext=context;
    }

    public void setList(List<TaskPassBackBean.ItemListBean> list) {
        this.list = list;
    }

    /**
     * Holds the group title and ll_main, the container that onBindViewHolder appends image rows
     * to.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_group;
        LinearLayout llMain;
        public ViewHolder(View view) {
            super(view);
            tv_group= (TextView) view.findViewById(R.id.tv_group);
            llMain= (LinearLayout) view.findViewById(R.id.ll_main);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_dynamic_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Divisor for a per-column width. The loop in onBindViewHolder wraps rows with its own literal
     * 4, so changing this constant alone does not move the wrap point.
     */
    static final int WEIGHT = 4;
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LinearLayout childLayout=null;
        int w=holder.llMain.getWidth()/WEIGHT;
        // Read by position, so position must be below list.size(). The item's passback info and
        // its image string must be non-null for the contains check below.
        TaskPassBackBean.ItemListBean itemListBean=list.get(position);
        String imgUrl=itemListBean.getPassBackInfo().getImgUrl();
        String[] imgUrls=null;
        if (imgUrl.contains(",")){
            imgUrls=imgUrl.split(",");
        }
        // Places seven thumbnails and starts a new row when i%4 is 0, that is at i=0 and i=4. This
        // gives a first row of four images (0–3) and a second row of three (4–6). childLayout is
        // set before any addView because i=0 always creates a row first.
        for (int i=0;i<7;i++){
            if (i%4==0){
                childLayout = createImageLayout();
                childLayout.setPadding(5, 5, 5, 5);
                holder.llMain.addView(childLayout);
            }
            View view=createImage(i,childLayout.getWidth()/WEIGHT);
            childLayout.addView(view);
        }
    }


    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Null until setOnItemClickListener is called. The click handlers read it at click time, so a
     * listener set after binding still gets clicks.
     */
    protected GridImageAdapter.OnItemClickListener mItemClickListener;


    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setOnItemClickListener(GridImageAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    public interface  OnItemClickListener{
        void onItemClick(int position, View v);
    }

    /**
     * A horizontal row that matches the parent's width, with a height from
     * ScreenUtils.dip2px(mContext, 72f). Each image uses the same size, so one line of images fits
     * in each row.
     */
    public LinearLayout createImageLayout(){
        LinearLayout childLayout = new LinearLayout(mContext);
        childLayout.setOrientation(LinearLayout.HORIZONTAL);
        childLayout.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext,72f)));
        return childLayout;
    }


    /**
     * 动态创建ImageView（带监听事件）
     * @param index
     * @return
     */
    public View createImage(final int index,int width) {
        int w=mContext.getWindowManager().getDefaultDisplay().getWidth();
        ImageView imageView = new ImageView(mContext);
        // Each handler captures its own final index, so a click reports the loop index 0–6 and the
        // clicked view.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(index, v);
                }
            }
        });
        // The right and bottom padding spaces neighbouring thumbnails inside the fixed-size
        // square.
        imageView.setPadding(0, 0, 20, 5);
        imageView.setLayoutParams(
                new ViewGroup.LayoutParams(ScreenUtils.dip2px(mContext,72f), ScreenUtils.dip2px(mContext,72f)));
        // centerCrop fills the square and crops the overflow. The address loaded is fixed in code
        // and is not taken from the bound item.
        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(mContext).load("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/" +
                "it/u=1045570639,546326319&fm=26&gp=0.jpg").apply(options).into(imageView);
        return imageView;
    }


}
