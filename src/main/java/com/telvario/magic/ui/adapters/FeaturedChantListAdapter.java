/*
 * Binds chant entries to rows of two kinds: a video row when an entry's video flag is set, and a
 * standard row otherwise. getItemViewType picks the type from that flag, and onCreateViewHolder
 * inflates and skins the matching layout. onBindViewHolder then casts the holder to the matching
 * class, so all three must agree on the codes 1001 and 1002. Clicks on goods images and on the
 * follow area go to the two listener fields, which are read when the click happens, so they can be
 * set before or after binding.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import callback.GoodsClickListener;
import callback.ValueListener;

import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.MallHomeData;

import java.util.List;

import listener.DebouncedClickListener;

import skin.SkinManager;

public class FeaturedChantListAdapter extends BaseLoadAdapter {

	public Context context;
	public GoodsClickListener goodsClickListener;
	/**
	 * Receives the chant's id when the follow area of a standard row is clicked; while it is null
	 * such clicks do nothing.
	 */
	public ValueListener jumpToStoreListener;

	/**
	 * The list passed to the constructor is held as is, not copied. A null list counts as zero
	 * rows in getItemCount, but getItemViewType and binding index into it without a check.
	 */
	public List<MallHomeData.ChantInfoRspListBean> chants;

	public FeaturedChantListAdapter(List<MallHomeData.ChantInfoRspListBean> data, Context context) {
		this.context = context;
		this.chants = data;
	}

	@Override
	public int getItemCount() {
		return chants == null ? 0 : chants.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Code 1002 selects the video layout and holder, and 1001 the standard one.
		if (chants.get(position).video) {
			return 1002;
		} else {
			return 1001;
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (getItemViewType(position) == 1001) {
			final MallHomeData.ChantInfoRspListBean chant = chants.get(position);
			ChantHolder chantHolder = (ChantHolder) holder;
			ImageLoader2.loadWithTransition(context, chantHolder.logoImage, chant.logoImg);
			// All three goods images are cleared first, so a null goods list leaves them empty. Only
			// the first three goods are shown, and slots past the list size stay empty in this bind.
			final List<MallHomeData.GoodsResDTOListBean> goodsList = (List<MallHomeData.GoodsResDTOListBean>) chant.chantGoodsResDTOList;
			for (ImageView goodsImage : new ImageView[]{chantHolder.goodsImage1, chantHolder.goodsImage2, chantHolder.goodsImage3}) {
				goodsImage.setImageDrawable(null);
				goodsImage.setOnClickListener(null);
			}
			if (goodsList != null) {
				if (goodsList.size() > 0) {
					// The first slot prefers mallGoodsEspImg and falls back to mallGoodsListImg,
					// while the second and third slots check the two fields in the opposite order.
					if (goodsList.get(0).mallGoodsEspImg != null) {
						ImageLoader2.loadPng(context, chantHolder.goodsImage1, goodsList.get(0).mallGoodsEspImg);
					} else {
						ImageLoader2.loadPng(context, chantHolder.goodsImage1, goodsList.get(0).mallGoodsListImg);
					}
					// The handler uses goodsList captured in this bind, so a click reports the id
					// of the goods shown when the row was last bound.
					chantHolder.goodsImage1.setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onSafeClick(View v) {
							if (goodsClickListener != null) {
								goodsClickListener.onGoodsClick(goodsList.get(0).mallGoodsId);
							}
						}
					});
				}
				if (goodsList.size() > 1) {
					if (goodsList.get(1).mallGoodsListImg != null) {
						ImageLoader2.loadPng(context, chantHolder.goodsImage2, goodsList.get(1).mallGoodsListImg);
					} else {
						ImageLoader2.loadPng(context, chantHolder.goodsImage2, goodsList.get(1).mallGoodsEspImg);
					}
					chantHolder.goodsImage2.setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onSafeClick(View v) {
							if (goodsClickListener != null) {
								goodsClickListener.onGoodsClick(goodsList.get(1).mallGoodsId);
							}
						}
					});
				}
				if (goodsList.size() > 2) {
					if (goodsList.get(2).mallGoodsListImg != null) {
						ImageLoader2.loadPng(context, chantHolder.goodsImage3, goodsList.get(2).mallGoodsListImg);
					} else {
						ImageLoader2.loadPng(context, chantHolder.goodsImage3, goodsList.get(2).mallGoodsEspImg);
					}
					chantHolder.goodsImage3.setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onSafeClick(View v) {
							if (goodsClickListener != null) {
								goodsClickListener.onGoodsClick(goodsList.get(2).mallGoodsId);
							}
						}
					});
				}
			}
			// Visibility is set in both branches because a reused holder may still show the badge
			// from an earlier chant; isV equal to 1 is the only value that shows it.
			if (chant.isV == 1) {
				chantHolder.vImage.setVisibility(View.VISIBLE);
				ImageLoader2.loadPlaceholder(context, chantHolder.vImage, chant.vLogo);
			} else {
				chantHolder.vImage.setVisibility(View.GONE);
			}
			chantHolder.nameText.setText(chant.name);
			// followNum is turned into text with String.valueOf and placed into the
			// label_follow_num format string.
			chantHolder.followText.setText(context.getString(R.string.label_follow_num, String.valueOf(chant.followNum)));

			// findViewById on a view whose own id matches returns that view, so the listener is
			// set on followLayout itself; a click passes chant.id to jumpToStoreListener.
			chantHolder.followLayout.findViewById(R.id.follow_layout).setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onSafeClick(View v) {
					if (jumpToStoreListener != null) {
						jumpToStoreListener.onValueSelected(chant.id);
					}
				}
			});
		} else {
			final MallHomeData.ChantInfoRspListBean chant = chants.get(position);
			ChantVideoHolder chantHolder = (ChantVideoHolder) holder;
			// Video rows show only the cover, loaded to fit 700 by 324, the name as the title and
			// the introduction text.
			ImageLoader2.loadFit(context, chantHolder.coverImage, chant.logoImg, 700, 324);
			TextUtils.isEmpty(chant.alyResId);
			chantHolder.titleText.setText(chant.name);
			chantHolder.introText.setText(chant.introduce);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == 1001) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_live_stream_item, parent, false);
			SkinManager.getInstance().apply(view);
			return new ChantHolder(view);
		} else if (viewType == 1002) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_video_item, parent, false);
			SkinManager.getInstance().apply(view);
			return new ChantVideoHolder(view);
		} else {
			// Any type other than 1001 or 1002 gets a bare View wrapped in a BaseHolder.
			return new BaseHolder(new View(context));
		}
	}

	/**
	 * Looks up the standard row's views once per inflated layout, so binding does no view lookups.
	 */
	public class ChantHolder extends RecyclerView.ViewHolder {

		public ImageView logoImage;
		public ImageView goodsImage1;
		public ImageView goodsImage2;
		public ImageView goodsImage3;
		public TextView nameText;
		public TextView followText;
		public ImageView vImage;
		public LinearLayout followLayout;

		public ChantHolder(View view) {
			super(view);
			logoImage = view.findViewById(R.id.logo_image);
			goodsImage1 = view.findViewById(R.id.goods_image_1);
			goodsImage2 = view.findViewById(R.id.goods_image_2);
			goodsImage3 = view.findViewById(R.id.goods_image_3);
			nameText = view.findViewById(R.id.name_text);
			followText = view.findViewById(R.id.follow_text);
			vImage = view.findViewById(R.id.v_image);
			followLayout = view.findViewById(R.id.follow_layout);
		}
	}

	/**
	 * Holds the title, introduction and cover views of a video row.
	 */
	public class ChantVideoHolder extends RecyclerView.ViewHolder {

		public TextView titleText;
		public TextView introText;
		public ImageView coverImage;

		public ChantVideoHolder(View view) {
			super(view);
			titleText = view.findViewById(R.id.title_text);
			introText = view.findViewById(R.id.intro_text);
			coverImage = view.findViewById(R.id.cover_image);
			ImageView playIcon = view.findViewById(R.id.play_image);
		}
	}

	public void setOnGoodsClickListener(GoodsClickListener goodsClickListener) {
		this.goodsClickListener = goodsClickListener;
	}

	public void setOnJumpToStoreListener(ValueListener jumpToStoreListener) {
		this.jumpToStoreListener = jumpToStoreListener;
	}
}
