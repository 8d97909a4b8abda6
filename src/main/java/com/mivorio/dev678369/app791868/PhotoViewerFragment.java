/*
 * Builds one pager page from its arguments bundle. newInstance stores the path, title, caption and
 * caption visibility there, and onCreateView reads them back to fill the layout and to start the
 * photo's load through ImageLoader. setCaptionVisible changes the caption afterwards. The caption
 * view is held only between onCreateView and onDestroyView, and setCaptionVisible always writes
 * the new state into the arguments, so a page whose view is built again shows the caption as last
 * set.
 */
package com.mivorio.dev678369.app791868;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/** One page of the photo pager: the photo from assets, its title and its caption. */
public final class PhotoViewerFragment extends Fragment {
    private static final String PATH = "path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTION_VISIBLE = "captionVisible";

    private AdHelper adHelper;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
            boolean captionsVisible, AdHelper adHelper) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(PATH, path);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTION_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // adHelper is a plain field, not a bundle entry, so a fragment that the system creates
        // again from its arguments has none.
        fragment.adHelper = adHelper;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View page = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) page.findViewById(R.id.title)).setText(args.getString(TITLE));
        captionView = (TextView) page.findViewById(R.id.caption);
        captionView.setText(args.getString(CAPTION));
        captionView.setVisibility(args.getBoolean(CAPTION_VISIBLE) ? View.VISIBLE : View.GONE);

        String path = args.getString(PATH);
        ImageView photo = (ImageView) page.findViewById(R.id.photo);
        // The tag names the asset this view waits for; ImageLoadTask sets its decode only while
        // the tag still matches, then clears it.
        photo.setTag(path);
        BitmapDrawable cached = ImageLoader.getInstance(getActivity()).loadDrawable(path, new ImageLoadTask(photo, path));
        // On a cache hit the drawable is set here and the tag cleared as the task would; on a miss
        // loadDrawable has already queued the task, which sets it later.
        if (cached != null) {
            photo.setImageDrawable(cached);
            photo.setTag(null);
        }
        // A long press on the photo opens the screen's wallpaper and share menu.
        getActivity().registerForContextMenu(photo);
        return page;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        captionView = null;
    }

    public void setCaptionVisible(final boolean visible, boolean animate) {
        // Stored before the null check so that, with no view now, the next onCreateView still
        // shows the new state.
        getArguments().putBoolean(CAPTION_VISIBLE, visible);
        if (captionView == null) {
            return;
        }
        if (!animate) {
            captionView.setVisibility(visible ? View.VISIBLE : View.GONE);
            return;
        }
        // A local copy keeps the listener's view even if onDestroyView clears the field before the
        // fade ends.
        final TextView view = captionView;
        Animation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        fade.setDuration(300);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
        // Made visible first so that a fade-in from a GONE caption can be seen; the end listener
        // then sets the final state, GONE after a fade-out.
        view.setVisibility(View.VISIBLE);
        view.post(new AnimationStarter(view, fade));
    }
}
