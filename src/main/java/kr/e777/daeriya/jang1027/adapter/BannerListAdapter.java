/*
 * Pages a ViewPager through image addresses: each page is a fresh ImageView that Glide fills
 * asynchronously, added to the container when created and removed when destroyed. The view itself
 * serves as the page key, which is why isViewFromObject compares identities.
 */
package kr.e777.daeriya.jang1027.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

// A page per banner image
public class BannerListAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Held by reference, so later changes to this list reach the pager only after
     * notifyDataSetChanged.
     */
    private final ArrayList<String> bannerList;

    public BannerListAdapter(Context context, ArrayList<String> bannerList) {
        this.context = context;
        this.bannerList = bannerList;
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(bannerList.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
