/*
 * Holds a User model through ModelWrapper, plus two settings kept beside it: a list of MusicItem
 * entries and a PlayerType. The untyped setModel override casts its argument to User and passes it
 * through setUserModel to the superclass, so any other type fails with ClassCastException at the
 * cast.
 */
package com.dalsaria.health.fitness.ui.usercenter.profile;

import android.support.annotation.af;

import com.dalsaria.health.fitness.provider.wrapper.ModelWrapper;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.ui.usercenter.dialogs.music.MusicItem;
import com.dalsaria.hqplayer.constant.PlayerType;

import java.util.ArrayList;
import java.util.List;

public class UserProfilePresenter extends ModelWrapper {

    /**
     * Starts as an empty list; setItems stores the given reference as is, so passing null there
     * replaces this default with null.
     */
    List<MusicItem>items=new ArrayList<>();

    /**
     * Null until setPlayerType is called; nothing in this class gives it a default.
     */
    PlayerType playerType;

    @Override
    public void setModel(@af Object o) {
        setUserModel((User)o );
    }

    public UserProfilePresenter(@af User model) {
        super( model );
    }

    public List<MusicItem> getItems() {
        return items;
    }

    public void setItems(List<MusicItem> items) {
        this.items = items;
    }

    public PlayerType getPlayerType() {
        return playerType;
    }

    public void setPlayerType(PlayerType playerType) {
        this.playerType = playerType;
    }

    public void setUserModel(@af User model) {
        super.setModel( model );
    }

}
