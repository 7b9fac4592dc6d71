/*
 * Draws the action-list section of the detail screen: a title that counts the actions, and a
 * horizontal list driven by a nested ActionAdapter. Each bind copies the training id, user and
 * action list from the outer ActionListAdapter into the nested one. Clicks inside the nested list
 * come back through ActionListener and go on to the outer adapter's ItemListener when one is set.
 */
package com.dalsaria.health.fitness.ui.detail.theme.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.ui.detail.theme.adapter.ActionAdapter;
import com.dalsaria.health.fitness.ui.detail.theme.adapter.ActionListAdapter;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.a_2;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.f_2;
import com.wangjie.seizerecyclerview.g;

public class MiddleDetailHolder extends c_2 implements ActionAdapter.ActionListener {

    private ActionListAdapter adapter;

    private FitTextView titleView;

    private DBHorizontalRecyclerView recyclerView;
    private ActionAdapter innerAdapter;

    public MiddleDetailHolder(ViewGroup parent, ActionListAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_middle_detail, parent, false));
        this.adapter = adapter;

        titleView = a.findViewById(R.id.activity_theme_detail_bottom_title_tv);
        recyclerView = a.findViewById(R.id.activity_theme_detail_recycler_view);

        // The nested adapter is built once here and reused on every bind, so binding only
        // refreshes its data and never creates adapters.
        a_2 groupAdapter = new a_2();
        innerAdapter = new ActionAdapter();
        innerAdapter.setListener(this);
        groupAdapter.a(new f_2[]{innerAdapter});
        recyclerView.setAdapter(groupAdapter);
    }

    @Override
    public void a(c_2 holder, g position) {
        TrainingInfo.InfoBean model = adapter.getItem(position.d()).getInfo();
        String id = adapter.getTrainingId();
        // Training ids "2" and "5" count the list as action groups and any other id counts it as
        // lessons: with 8 actions, id "5" gives the title "8组动作" and id "3" gives "8节课程".
        if (StringUtils.equal(id, "2") || StringUtils.equal(id, "5")) {
            titleView.setText(model.getActionList().size() + "组动作");
        } else {
            titleView.setText(model.getActionList().size() + "节课程");
        }

        innerAdapter.setUser(adapter.getUser());
        innerAdapter.setItems(model.getActionList());
        // The outer training id becomes the nested adapter's courseId.
        innerAdapter.setCourseId(id);
        innerAdapter.g();
    }

    @Override
    public void onItemClick(View view, int position, String title) {
        if (adapter.getListener() != null) {
            adapter.getListener().onItemClick(view, position, title);
        }
    }

    @Override
    public void onHeaderClick() {
        if (adapter.getListener() != null) {
            adapter.getListener().onMoreClick();
        }
    }

    public void setSelectedPosition(int position) {
        innerAdapter.m(position);
    }
}
