/*
 * Supplies the page view for a convenientbanner carousel whose items are image URLs: createView
 * inflates one page and keeps its ImageView, and UpdateUI loads the given URL into that view with
 * Glide. createView has to run first, because UpdateUI uses the ImageView it stored.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.app.tutwo.shoppingguide.R;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class NetworkImageHolderView implements Holder<String> {

	private View rootview;
	private ImageView imageView;

	@Override
	public View createView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootview = inflater.inflate(R.layout.goods_item_head_img,null);
		imageView = (ImageView) rootview.findViewById(R.id.item_head_img);
		return rootview;
	}

	@Override
	public void UpdateUI(Context context, int position, String data) {
		// Shows a placeholder until loading finishes, scales the image to fit inside the view, and
		// caches the decoded result on disk.
		RequestOptions options = new RequestOptions()
				.fitCenter()
				.placeholder(R.mipmap.goods_no_pic_big)
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
		Glide.with(context)
				.load(data)
				.apply(options)
				.into(imageView);
	}
}
