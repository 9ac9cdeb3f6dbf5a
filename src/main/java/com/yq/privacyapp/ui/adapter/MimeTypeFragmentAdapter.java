/*
 * Serves two ViewPager2 pages: picture albums at position 0 and video albums at position 1. Each
 * fragment is created once and kept, so the getters return the same instance the pager was given.
 */
package com.yq.privacyapp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import bridavan.PicAlbumsFragment;
import video.VideoAlbumFragment;

public class MimeTypeFragmentAdapter extends FragmentStateAdapter {

    private PicAlbumsFragment fragmentPicAlbums;
    private VideoAlbumFragment fragmentVideoAlbums;

    public MimeTypeFragmentAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            // Created on first request and reused after that.
            if (fragmentPicAlbums == null){
                fragmentPicAlbums = new PicAlbumsFragment();
            }
            return fragmentPicAlbums;
        } else if (position == 1) {
            if (fragmentVideoAlbums == null){
                fragmentVideoAlbums = new VideoAlbumFragment();
            }
            return fragmentVideoAlbums;
        } else {
            return null;
        }
    }

    /**
     * Returns null until the pager has requested position 0.
     */
    public PicAlbumsFragment getFragmentBridaVan() {
        return fragmentPicAlbums;
    }

    /**
     * Returns null until the pager has requested position 1.
     */
    public VideoAlbumFragment getFragmentVideoAlbum() {
        return fragmentVideoAlbums;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
