/*
 * List adapter over UserProfilePresenter items whose a(parent, viewType) builds each row as a
 * UserCenterViewHolder, giving it this adapter and the listener passed at construction, so every
 * row reports to one shared listener.
 */
package com.dalsaria.health.fitness.ui.usercenter.adapters;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.dalsaria.health.fitness.ui.usercenter.holder.UserCenterViewHolder;
import com.dalsaria.health.fitness.ui.usercenter.profile.UserProfilePresenter;
import com.wangjie.seizerecyclerview.c_2;

public class MusicAdapterFactory extends ListAdapter<UserProfilePresenter> {
    private UserCenterViewHolder.UserCenterListener listener;

    public MusicAdapterFactory(UserCenterViewHolder.UserCenterListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public c_2 a(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row gets the same holder type.
        return new UserCenterViewHolder(parent, this, listener);
    }

}
